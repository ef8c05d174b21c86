/*
 * Looks up an image that Glide has already cached for a path, without downloading it, and hands
 * the cached file to observers of liveData. The lookup runs in doInBackground on a worker thread.
 * onPostExecute then sets the result on the main thread, so observers receive null when nothing
 * was found.
 */
package com.syrorix.edu.im.task;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.base.glide.GlideApp;
import com.syrorix.edu.base.glide.IGlideOptions;

import java.io.File;
import java.util.concurrent.ExecutionException;

import unnamed.AppContextHolder;
import unnamed.GlideRequestOptions;

public class GlideCacheFileGetTask extends AsyncTask<String,Void,File> {
    public MutableLiveData<File> liveData=new MutableLiveData<>();

    public MutableLiveData<File> getLiveData() {
        return liveData;
    }

    @Override
    public File doInBackground(String... paths) {
        try {
            // get() blocks until the cache-only lookup finishes, which this can do because it runs
            // off the main thread. Only paths[0] is read.
            return  GlideApp.with(AppContextHolder.INSTANCE.getApplication())
                    .downloadOnly()
                    .load(IGlideOptions.getModel(paths[0])).apply(new GlideRequestOptions().onlyRetrieveFromCache(true)).submit()
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // Reached when the lookup fails or is interrupted, and this null is still posted to
        // liveData.
        return null;
    }

    @Override
    public void onPostExecute(File file) {
        liveData.setValue(file);
    }
}
