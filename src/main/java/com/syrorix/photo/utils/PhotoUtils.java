/*
 * Static helpers for the photo flow: checking that a path exists, naming a new JPEG in the app's
 * external cache, turning a Uri into a file path, and launching a camera app. In NetPhotoView, a
 * file from genOutputPhotoFile is wrapped in a Uri and passed to startCamera as the capture
 * target.
 */
package com.syrorix.photo.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoUtils {

    public static boolean fileIsExists(String path) {
        // Null and whitespace-only paths return false, as does any exception thrown during the
        // check, such as a SecurityException; a directory that exists counts as existing.
        if (path == null || path.trim().length() <= 0) {
            return false;
        }
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static File genOutputPhotoFile(Context context) {
        File dir = context.getExternalCacheDir();
        // Returns null when there is no external cache dir or it cannot be created, so callers
        // must handle a null File.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            // 创建文件失败
            return null;
        }

        // The name has one-second resolution, so two calls within the same second return the same
        // File.
        String timeStamp = new SimpleDateFormat("yyyMMdd_HHmmss", Locale.CHINA).format(new Date());

        return new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    @Nullable
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null Uri gives a null path.
        if (null == uri) {
            return null;
        }
        // Below API 24 the path part of the URI is returned for every scheme but content, with no
        // query; a content URI is looked up below as on later versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String data = null;
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare path, the same as a file Uri.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for the DATA column; data stays null if there is no cursor, no
            // row, or no such column.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed after the read. Schemes other than file and content fall
                // through and return null.
                cursor.close();
            }
        }
        return data;
    }

    public static void startCamera(Activity activity, Uri output, int requestCode) {
        // 检查存储卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE, so a toast is
            // shown instead of startActivityForResult throwing ActivityNotFoundException.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // 启动相机程序
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.putExtra("orientation", 0);
                // With EXTRA_OUTPUT set, the camera writes the image to output instead of
                // returning it in the result intent, and the result arrives in the activity's
                // onActivityResult with requestCode.
                activity.startActivityForResult(intent, requestCode);

            } else {
                Toast.makeText(activity, "没有安装相机程序", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "没有储存卡", Toast.LENGTH_SHORT).show();
        }
    }
}
