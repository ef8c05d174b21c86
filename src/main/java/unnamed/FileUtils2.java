/*
 * Resolves each of the app's folders and creates it when missing through made, so every getter
 * returns a folder path. The kind folders all sit under getStorageDir's folder.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders, each created on first use: the cache, the app's own storage and its kinds
 * (voice, share, download, export and the DirType folders), and the public download folder.
 */
public final class FileUtils2 {
    public enum DirType {
        location, picture, voice, video, file
    }

    public enum FileType {
        crash
    }

    private FileUtils2() {
    }

    /**
     * mkdirs also creates missing parents; the same File is returned whether or not it now exists.
     */
    private static File made(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCacheDir(Context context) {
        // Prefers the external cache and falls back to internal storage when the external one is
        // unavailable and comes back null.
        File dir = context.getExternalCacheDir();
        return made(dir != null ? dir : context.getCacheDir());
    }

    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return made(dir != null ? dir : context.getFilesDir());
    }

    /**
     * The folder is named after the enum constant, so DirType.picture gives <storage>/picture.
     * Renaming a constant moves the folder.
     */
    public static File getDirectory(Context context, DirType type) {
        return made(new File(getStorageDir(context), type.name()));
    }

    public static File getVoiceDir(Context context) {
        return getDirectory(context, DirType.voice);
    }

    public static File getShareDir(Context context) {
        return made(new File(getStorageDir(context), "share"));
    }

    public static File getDownloadDir(Context context) {
        return made(new File(getStorageDir(context), "download"));
    }

    public static File getExportDirectory(Context context) {
        return made(new File(getStorageDir(context), "export"));
    }

    /**
     * A shared folder outside the app's own storage, not tied to any context.
     */
    public static File getDownloadDirectory() {
        return made(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }
}
