/*
 * Describes one cached span by key, a position value kept in lastModified, length and last access
 * time, with an optional backing file. Entries sort by key and then by that position, and an entry
 * without a file counts as memory only.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class CacheEntry implements Comparable<CacheEntry> {

    public final String key;
    public final long lastModified;
    public final long length; // -1 if length unknown.
    public final boolean hasFile;
    @Nullable
    public final File file;
    public final long lastAccessed;

    public CacheEntry(
            String key,
            long cachePosition,
            long cacheLength,
            long lastTouchTimestamp,
            @Nullable File file) {
        this.key = key;
        // lastModified receives the cachePosition argument, and compareTo orders entries by it
        // within one key.
        this.lastModified = cachePosition;
        this.length = cacheLength;
        this.hasFile = file != null;
        this.file = file;
        this.lastAccessed = lastTouchTimestamp;
    }

    /**
     * Compares by {@link #key}, then by {@link #lastModified}.
     *
     * <p>Note: This class has a natural ordering that is inconsistent with equals.
     */
    @Override
    public int compareTo(@NonNull CacheEntry another) {
        if (!key.equals(another.key)) {
            return key.compareTo(another.key);
        }
        long diff = lastModified - another.lastModified;
        // Reduces the difference to its sign instead of casting it to int, so 100 against 40 gives
        // 1.
        return diff == 0 ? 0 : ((diff < 0) ? -1 : 1);
    }

    public boolean isMemoryOnly() {return !hasFile;}

    public boolean isLengthUnknown() {
        return length == -1;
    }

}
