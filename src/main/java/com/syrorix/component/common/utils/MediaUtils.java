package com.syrorix.component.common.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MediaUtils {
    /**
     * The MIME type from the file name's extension, or null when it has none or it is unknown.
     */
    public static String extractMime(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    public static boolean isPhoto(String mime) {
        return mime != null && mime.startsWith("image/");
    }

    public static boolean isVideo(String mime) {
        return mime != null && mime.startsWith("video/");
    }
}
