/*
 * Compresses an image file into a new file. A Builder collects the output path or directory, the
 * listener and source paths; build() copies the output settings into a Luban, and compressFile
 * picks an output file and hands the source and that file to ImageCompressor3. The output file is
 * the fixed outputPath when one is set. Otherwise it gets a timestamp-plus-random name inside
 * outputDir, which falls back first to an external cache subdirectory and then to the internal
 * cache directory. handleMessage relays what codes 0, 1 and 2 to the listener's success, start and
 * error callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ImageCompressor for Android
 */
public class Luban implements Handler.Callback {
    private static final String TAG = "Luban";
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    public CompressionListener listener;
    public String outputPath;
    public String outputDir;


    public Luban(Builder builder) {
        this.outputPath = builder.outputPath;
        outputDir = builder.outputDir;
        listener = builder.listener;
        int quality = builder.quality;
        Handler mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 创建构造器,
     * 使用 {@link Builder#compressFile(String)}
     * or {@link #compressFileWith(Luban, String, Context)}
     * 来进行图片压缩
     *
     * @param context context
     */
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }


    /**
     * Runs the whole compression on the calling thread. The name generated from srcPath is
     * appended to the generated file name whenever no fixed outputPath is set.
     */
    @WorkerThread
    public final File compressFile(String srcPath, Context context) throws IOException {
        File outputFile = generateOutputFile(context, CacheNameGenerator.generate(srcPath));
        return new ImageCompressor3(srcPath, outputFile).compressAndSave();
    }

    public static File compressFileWith(Luban compressor, String srcPath, Context context) throws IOException {
        return compressor.compressFile(srcPath, context);
    }

    @Nullable
    public final File getCacheDir(Context context) {
        return getExternalDir(context, DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * Returns the named subdirectory of the external cache directory, or null when there is no
     * external cache or the directory can't be created and doesn't already exist as a directory.
     */
    @Nullable
    public final File getExternalDir(Context context, String photoCacheDir) {
        File result = null;
        File root;
        root = context.getExternalCacheDir();
        if (root == null) {
            Log.isLoggable(TAG, Log.ERROR);
        } else {
            result = new File(root, photoCacheDir);
            if (!result.mkdirs()
                    && (!result.exists() || !result.isDirectory())) {
                result = null;
            }
        }
        return result;
    }

    /**
     * ensure output file
     */
    public final File generateOutputFile(Context context, String ext) {
        String path;
        if (!TextUtils.isEmpty(outputPath)) {
            path = outputPath;
        } else {
            if (TextUtils.isEmpty(outputDir)) {
                File cacheDir = getCacheDir(context);
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }
                // Stores the resolved directory in outputDir, so later calls reuse it without
                // checking the cache directories again.
                outputDir = cacheDir.getAbsolutePath();
            }
            // The random part is 0 to 999 and is not padded; for example, time 1234 and random 56
            // with an empty ext give 123456.jpg.
            path = outputDir + "/" + System.currentTimeMillis()
                    + (int) (Math.random() * 1000)
                    + (TextUtils.isEmpty(ext) ? ".jpg" : ext);
        }
        return new File(path);
    }

    //-------------------------------------------------------- callback

    @Override
    public boolean handleMessage(Message msg) {
        // Without a listener the message is ignored; both paths return false.
        if (listener == null) return false;
        switch (msg.what) {
            case 0:
                listener.onSuccess((File) msg.obj);
                break;
            case 1:
                listener.onStart();
                break;
            case 2:
                listener.onError((Throwable) msg.obj);
                break;
        }
        return false;
    }

    /**
     * Of the settings collected here, the Luban constructor reads only outputPath, outputDir,
     * listener and quality.
     */
    public static class Builder {
        public Context context;
        public String outputPath;
        public String outputDir;
        public CompressionListener listener;
        public List<String> ignoreFiles;
        public List<String> paths = new ArrayList<>();
        public int quality = 100;


        public Builder(Context context) {
            this.context = context;
            this.ignoreFiles = new ArrayList<>();
        }

        /**
         * return file
         * suggest async
         */
        public File compressFile(String path) throws IOException {
            // Each call builds a fresh Luban, so setter changes made between calls apply to the
            // next compression.
            Luban imageCompressor = this.build();
            return compressFileWith(imageCompressor, path, context);
        }

        public final Luban build() {
            return new Luban(this);
        }

        /**
         * Adds a source path; compress it with {@link #get(String)}.
         */
        public Builder load(String path) {
            this.paths.add(path);
            return this;
        }

        /**
         * Compresses the given source path synchronously and returns the new file.
         */
        public File get(String path) throws IOException {
            // Compresses only the given path; paths added with load are not consulted.
            return compressFile(path);
        }

        public Builder setOutputPath(String path) {
            this.outputPath = path;
            return this;
        }
    }
}
