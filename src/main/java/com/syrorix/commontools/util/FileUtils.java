/*
 * File helpers: reading a file's extension, formatting byte counts for display, copying a file
 * through channels, and reading a whole file into memory. They also resolve folders under the
 * app's external files directory, such as audio, config, crash reports, downloads and picture
 * types, and create each folder on first use. The two enums name folders by their constant names
 * through getFolder and getPictureFolder.
 */
package com.syrorix.commontools.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    /**
     * Constant names are used as folder names by getFolder, such as "logs" or "crash".
     */
    public enum FileType {
        logs, crash
    }

    /**
     * The part of the name after its last dot, or "" when there is none.
     */
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // Only a dot after the last path separator counts: "a.b/file" gives "" because its dot
        // lies in the folder name.
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        // Examples: "x.tar.gz" gives "gz", ".bashrc" gives "bashrc", and "name." gives "" because
        // nothing follows the dot.
        return dot > slash ? fileName.substring(dot + 1) : "";
    }

    /**
     * A byte count for people: 512 B, 1.5 KB, 2.0 MB, 1.1 GB.
     */
    public static String formatSize(long bytes) {
        // Values below 1024, including negative ones, stay in whole bytes.
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        // Locale.ROOT keeps the decimal separator a dot whatever the device language is.
        return String.format(java.util.Locale.ROOT, "%.1f %s", value, units[unit]);
    }

    public static boolean copy(File from, File to) {
        boolean result = true;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel in = null, out = null;
        try {
            fileInputStream = new FileInputStream(from);
            fileOutputStream = new FileOutputStream(to);
            in = fileInputStream.getChannel();
            out = fileOutputStream.getChannel();
            // transferTo may move fewer bytes than asked for, so the loop keeps going from the new
            // position until the whole source is copied.
            for (long i = 0; i < in.size(); ) {
                i += in.transferTo(i, in.size(), out);
            }
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } catch (final IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            // A failure while closing also counts as a failed copy.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                result = false;
            }
        }

        // After any failure the partly written target is removed, so a false result leaves no
        // half-copied file behind.
        if (!result && to.exists()) {
            to.delete();
        }
        return result;
    }

    public static byte[] file2bytes(final String fileName) {
        final File file = new File(fileName);

        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // The size is cast to int, so the whole file has to fit in one array.
            final int length = (int) file.length();

            final byte[] bytes = new byte[length];
            int offset = 0;
            int numRead = 0;
            // read may return fewer bytes than asked for, so reading repeats until the buffer is
            // full or the stream ends.
            while (offset < length && (numRead = fileInputStream.read(bytes, offset, length - offset)) != -1) {
                offset += numRead;
            }
            // 未读满文件长度时返回null
            if (offset < length) {
                return null;
            }

            return bytes;
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static File getAudioFolder(final Context context) {
        return getFilePath(context, "audio");
    }

    public static File getBusinessFolder(Context context) {
        return getFilePath(context, "business");
    }

    public static File getConfigFolder(final Context context) {
        return getFilePath(context, "config");
    }

    public static File getCrashReportFolder(final Context context) {
        return getFilePath(context, "crash-report");
    }

    public static File getDownloadFolder(final Context context) {
        return getFilePath(context, "download");
    }

    public static File getExternalPictureFolder() {
        // A shared public pictures path, not the app's own folder; unlike the app folders below,
        // it is not created here.
        return Environment.getExternalStoragePublicDirectory("pictures/edu");
    }

    public static File getFilePath(Context context, String dirName) {
        // Returns null when external storage is not available, and callers get that null back.
        File file = context.getExternalFilesDir(dirName);
        if (file != null) {
            if (!file.exists()) {
                // The result of mkdirs is not checked, so the returned folder may still be missing
                // if creation failed.
                file.mkdirs();
            }
        }
        return file;
    }

    public static File getFolder(Context context, FileType type) {
        return getFilePath(context, type.name());
    }

    public static File getIMFolder(final Context context) {
        return getFilePath(context, "im");
    }

    public static File getPictureFolder(final Context context, final PictureType type) {
        // Nested under pictures, for example "pictures/scan_code".
        return getFilePath(context, "pictures/".concat(type.name()));
    }

    public static File getShareFolder(Context context) {
        return getFilePath(context, "share");
    }

    public static File getSharedFolder(Context context) {
        return getFilePath(context, "shared");
    }

    /**
     * Constant names become subfolder names under pictures through getPictureFolder.
     */
    public enum PictureType {
        scan_code,
        discuss,
        location,
        compress,
        map
    }
}
