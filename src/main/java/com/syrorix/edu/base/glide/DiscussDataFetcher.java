/*
 * Builds one composite image from a DiscussPhoto's comma-separated photo list and serves it to
 * Glide as a stream. The image is cached as a PNG in the discuss picture folder, so later loads of
 * the same list read that file instead of rebuilding it. Glide calls loadData, which reports
 * either the opened stream or the error through the callback. The stream is kept in a field so
 * that cleanup can close it later.
 */
package com.syrorix.edu.base.glide;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.syrorix.commontools.util.FileUtils;
import com.syrorix.edu.base.util.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import unnamed.AppContextHolder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

public class DiscussDataFetcher implements DataFetcher<InputStream> {
    public final DiscussPhoto model;
    private InputStream stream;

    public DiscussDataFetcher(DiscussPhoto model) {
        this.model = model;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        // A null list is reported to the callback as a NullPointerException instead of being
        // thrown.
        if(model.photos==null){
            callback.onLoadFailed(new NullPointerException());
        }else {
            String[]photos = model.photos.split(",");
            Application ctx = AppContextHolder.INSTANCE.getApplication();
            // The file name is the decimal hashCode of the bracketed list text. For example, "a,b"
            // splits to [a, b], whose Arrays.toString form is "[a, b]", so the same list always
            // maps to the same file.
            String fname = String.valueOf(Arrays.toString(photos).hashCode());
            File cacheFile = new File(FileUtils.getPictureFolder(ctx, FileUtils.PictureType.discuss),fname );
            if(cacheFile.exists()){
                try {
                    stream = new FileInputStream(cacheFile);
                    callback.onDataReady(stream);
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                }
            }else {
                FileOutputStream fw = null;
                try {
                    Bitmap bitmap = BitmapUtils.genDiscussBitmap(ctx,photos,null);
                    fw = new FileOutputStream(cacheFile);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    if(bitmap.compress(Bitmap.CompressFormat.PNG,100,fw)){
                        stream = new FileInputStream(cacheFile);
                        callback.onDataReady(stream);
                    }else {
                        // The half-written file is removed so that the next request regenerates
                        // the image instead of reading a broken cache entry.
                        cacheFile.delete();
                        callback.onLoadFailed(new IOException("bitmap compress failed"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // Any failure while building or writing the image also deletes the file, so
                    // the exists() check never hands a partial file to a later load.
                    cacheFile.delete();
                    callback.onLoadFailed(e);
                }finally {
                    try {
                        if(fw!=null){
                            fw.flush();
                            fw.close();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void cleanup() {
        // The stream is nulled after closing, so a second cleanup call does nothing.
        if(stream!=null){
            try {
                stream.close();
            }catch (IOException e){
                e.printStackTrace();
            }
            stream = null;
        }
    }

    @Override
    public void cancel() {

    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the data comes from the device, not from the network.
        return DataSource.LOCAL;
    }
}
