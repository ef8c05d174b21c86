package com.syrorix.component.image.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for the picker's files, through the app's file provider
 * (authority "&lt;package&gt;.fileprovider", paths in res/xml/file_paths.xml), and the way back
 * from a URI to a file path.
 */
public class GLPickerFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    public static Uri getFileUri(Context context, String path) {
        return getUriForFile(context, new File(path));
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    /**
     * The file behind a URI of this app's provider, or null for another authority.
     */
    public static String parseOwnUri(Context context, Uri uri) {
        if (uri == null || !TextUtils.equals(uri.getAuthority(), getAuthority(context))) {
            return null;
        }
        // FileProvider URIs are /<path name>/<path below that root>.
        java.util.List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        String rest = uri.getPath().substring(segments.get(0).length() + 2);
        for (File root : new File[]{context.getFilesDir(), context.getCacheDir(), context.getExternalFilesDir(null),
                context.getExternalCacheDir(), android.os.Environment.getExternalStorageDirectory()}) {
            if (root != null) {
                File file = new File(root, rest);
                if (file.exists()) {
                    return file.getAbsolutePath();
                }
            }
        }
        return null;
    }

    /**
     * The file path behind a file:, own-provider or media-store URI, or null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String own = parseOwnUri(context, uri);
        if (own != null) {
            return own;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
