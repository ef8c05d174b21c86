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

    /**
     * The MIME type of the file at path, from its name's extension.
     */
    public static String getMimeType(String path) {
        return extractMime(path);
    }

    public static boolean isVideoMime(String mime) {
        return isVideo(mime);
    }

    public static boolean isGif(String path) {
        return "image/gif".equals(extractMime(path));
    }

    public static boolean isImage(String mime) {
        return isPhoto(mime);
    }
}
