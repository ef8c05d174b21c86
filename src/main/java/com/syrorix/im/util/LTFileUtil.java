package com.syrorix.im.util;

import android.graphics.BitmapFactory;

import java.io.File;

import unnamed.BoxStoreHolder;

/**
 * Where the chat keeps attachment files: the app folder, then the user, then the kind
 * (picture, voice, video, location, file), then "guid_name".
 */
public final class LTFileUtil {
    private LTFileUtil() {
    }

    /**
     * The text after the last dot of the file name, or "" when it has none.
     */
    public static String getExtensionName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getDestPath(String kind, String guid, String name) {
        File dir = new File(new File(BoxStoreHolder.getSettings().getAppFolder(),
                String.valueOf(BoxStoreHolder.getDbName())), kind);
        dir.mkdirs();
        return new File(dir, guid + "_" + name).getAbsolutePath();
    }

    public static String getPictureDestPath(String guid, String name) {
        return getDestPath("picture", guid, name);
    }

    public static String getVoiceDestPath(String guid, String name) {
        return getDestPath("voice", guid, name);
    }

    public static String getVideoDestPath(String guid, String name) {
        return getDestPath("video", guid, name);
    }

    public static String getLocationDestPath(String guid, String name) {
        return getDestPath("location", guid, name);
    }

    public static String getFileDestPath(String guid, String name) {
        return getDestPath("file", guid, name);
    }

    /**
     * The picture's width and height in pixels (0, 0 when it is no picture).
     */
    public static int[] getPicWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
