/*
 * Loads the device's image rows through a support LoaderManager and groups them into
 * PhotoDirectory buckets for a caller-supplied callback. getPhotoDirs registers
 * DirectoryLoaderCallbacks under the fixed loader id INDEX_ALL_PHOTOS, the loader framework asks
 * those callbacks for a PhotoDirectoryLoader, and the resulting Cursor comes back to
 * onLoadFinished, which builds the list and hands it on. stopLoader destroys the loader under that
 * same id.
 */
package com.syrorix.photo.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.syrorix.photo.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreHelper {

    public static void getPhotoDirs(FragmentActivity activity, PhotosResultCallback callback) {
        // initLoader reuses a loader already registered under this id and hands its existing
        // result to the new callbacks instead of starting a fresh query, so stopLoader is needed
        // before a reload.
        activity.getSupportLoaderManager()
                .initLoader(INDEX_ALL_PHOTOS, new Bundle(), new DirectoryLoaderCallbacks(activity, callback));
    }

    public static void stopLoader(FragmentActivity activity) {
        activity.getSupportLoaderManager().destroyLoader(INDEX_ALL_PHOTOS);
    }

    /**
     * Adapts the loader lifecycle to PhotosResultCallback; context is used only to construct the
     * loader.
     */
    public static class DirectoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public Context context;
        public PhotosResultCallback callback;

        public DirectoryLoaderCallbacks(Context context, PhotosResultCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new PhotoDirectoryLoader(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null cursor ends here without any callback, so callers get nothing rather than an
            // empty list.
            if (data == null) {
                return;
            }

            List<PhotoDirectory> directories = new ArrayList<>();
            // Aggregate entry with id "ALL" that collects every accepted image and is later placed
            // first in the list.
            PhotoDirectory photoDirectoryAll = new PhotoDirectory();
            photoDirectoryAll.setName("所有图片");
            photoDirectoryAll.setId("ALL");
            while (data.moveToNext()) {
                int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int size = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                // Rows whose size is below 1 byte are skipped entirely, so they appear neither in
                // their bucket nor in the aggregate.
                if (size < 1) continue;

                PhotoDirectory photoDirectory = new PhotoDirectory();
                photoDirectory.setId(bucketId);
                photoDirectory.setName(name);
                // Grouping relies on PhotoDirectory equality through contains and indexOf. The
                // first row of a bucket sets its cover path and date added, and later rows of that
                // bucket only add their photo to the stored instance.
                if (!directories.contains(photoDirectory)) {
                    photoDirectory.setCoverPath(path);
                    photoDirectory.addPhoto(imageId, path);
                    photoDirectory.setDateAdded(data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
                    directories.add(photoDirectory);
                } else {
                    directories.get(directories.indexOf(photoDirectory)).addPhoto(imageId, path);
                }

                photoDirectoryAll.addPhoto(imageId, path);
            }

            // The aggregate cover is the first accepted image in cursor order; with no accepted
            // rows it has no cover but is still inserted.
            if (photoDirectoryAll.getPhotoPaths().size() > 0) {
                photoDirectoryAll.setCoverPath(photoDirectoryAll.getPhotoPaths().get(0));
            }
            // Inserted after the loop so bucket order follows first appearance in the cursor, e.g.
            // rows in buckets A, B, A give [ALL, A, B].
            directories.add(0, photoDirectoryAll);

            if (callback != null) {
                callback.onResultCallback(directories);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);

    }

    /**
     * Loader id shared by getPhotoDirs and stopLoader.
     */
    public static final int INDEX_ALL_PHOTOS = 0;
}
