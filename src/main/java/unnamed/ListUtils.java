/*
 * Emptiness check for any collection that accepts null; both methods give the same answer.
 */
package unnamed;

import java.util.Collection;

public class ListUtils {
    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return isEmpty(collection);
    }
}
