package com.syrorix.component.image.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import org.xmlpull.v1.XmlPullParser;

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
        // FileProvider URIs are /<path name>/<path below that entry>. The entry of that name in
        // res/xml/file_paths.xml gives the root (by its tag) and the folder below it; the file is
        // made canonical, as the provider resolves it.
        java.util.List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        String rest = uri.getPath().substring(segments.get(0).length() + 2);
        java.util.List<String> tags = java.util.Arrays.asList("files-path", "cache-path", "external-files-path",
                "external-cache-path", "external-path");
        File[] roots = {context.getFilesDir(), context.getCacheDir(), context.getExternalFilesDir(null),
                context.getExternalCacheDir(), android.os.Environment.getExternalStorageDirectory()};
        try (XmlResourceParser paths = context.getResources().getXml(R.xml.file_paths)) {
            while (paths.next() != XmlPullParser.END_DOCUMENT) {
                int root = tags.indexOf(paths.getName());
                if (root >= 0 && roots[root] != null && segments.get(0).equals(paths.getAttributeValue(null, "name"))) {
                    File file = new File(new File(roots[root], paths.getAttributeValue(null, "path")), rest).getCanonicalFile();
                    return file.exists() ? file.getPath() : null;
                }
            }
        } catch (Exception e) {
            return null;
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
