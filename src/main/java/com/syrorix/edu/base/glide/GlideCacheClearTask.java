/*
 * Clears Glide's disk cache off the main thread, because Glide requires clearDiskCache to run on a
 * background thread.
 */
package com.syrorix.edu.base.glide;

import android.os.AsyncTask;

import unnamed.AppContextHolder;

public class GlideCacheClearTask extends AsyncTask<Void,Void,Void> {
    @Override
    public Void doInBackground(Void... voids) {
        GlideApp.get(AppContextHolder.INSTANCE.getApplication()).clearDiskCache();
        return null;
    }
}
