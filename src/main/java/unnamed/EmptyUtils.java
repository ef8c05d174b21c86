/*
 * Null-or-empty checks for arrays, maps and collections; each check tests null first, so length or
 * isEmpty never runs on a null reference.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isArrayEmptyOrNull(Object[] arr) {
        return isNull(arr) || arr.length == 0;
    }

    public static boolean isMapEmptyOrNull(Map<?, ?> map) {
        return isNull(map) || map.isEmpty();
    }

    public static boolean isEmptyOrNull(Collection<?> list) {
        return isNull(list) || list.isEmpty();
    }
}
