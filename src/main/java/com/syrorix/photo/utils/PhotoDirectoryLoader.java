/*
 * Queries the external images store off the main thread, as a CursorLoader does. It keeps only
 * rows whose MIME type is image/jpeg or image/png.
 */
package com.syrorix.photo.utils;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/** The device's JPEG and PNG pictures, newest first, with the columns MediaStoreHelper reads. */
public class PhotoDirectoryLoader extends CursorLoader {
    /**
     * The cursor holds just these six columns, so any other column is absent from it.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
    };

    public PhotoDirectoryLoader(Context context) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
