/*
 * Splits a path on '/'. Null, empty or slash-free input comes back as a one-element array holding
 * it unchanged.
 */
package unnamed;

import android.text.TextUtils;

public class PathUtils {
    /**
     * 分割 Path 字符串
     */
    public static String[] splitPath(String path) {
        if (!TextUtils.isEmpty(path) && path.contains("/")) {
            return path.split("/");
        } else {
            return new String[]{path};
        }
    }
}
