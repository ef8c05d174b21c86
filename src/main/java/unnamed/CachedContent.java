package unnamed;

import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.TreeSet;

/**
 * Holds one cache key: its spans ordered in a TreeSet, its metadata and a lock flag.
 */
public final class CachedContent {

    public final int id;
    public final String key;
    public final TreeSet<CacheSpan> spans;

    public boolean locked;
    public ContentMetadata metadata;

    public CachedContent(int id, String key) {
        this.id = id;
        this.key = key;
        this.metadata = ContentMetadata.c;
        spans = new TreeSet<>();
    }

    public static CachedContent readFrom(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String key = input.readUTF();
        CachedContent content = new CachedContent(id, key);
        // Before version 2, only a content length was stored, and it is turned into metadata here.
        // writeTo always writes the metadata form.
        if (version < 2) {
            long length = input.readLong();
            ContentMetadataMutations mutations = new ContentMetadataMutations();
            ContentMetadataCodec.setContentLength(mutations, length);
            content.applyMetadataMutation(mutations);
        } else {
            content.metadata = ContentMetadata.h(input);
        }
        return content;
    }

    public void addSpan(CacheSpan span) {
        spans.add(span);
    }

    public boolean applyMetadataMutation(ContentMetadataMutations mutations) {
        ContentMetadata oldMetadata = metadata;
        metadata = oldMetadata.e(mutations);
        return !metadata.equals(oldMetadata);
    }


    /**
     * Returns how many bytes from position are covered by adjoining spans, capped at length. Spans
     * run from lastModified to lastModified + length. Example: with spans [100,150) and [150,300),
     * position 100 and length 500, the second span starts at 150, not past it, so the result is
     * min(300 - 100, 500) = 200.
     */
    public long getAvailableLength(long position, long length) {
        CacheSpan span = findSpan(position);
        if (span.isMemoryOnly()) {
            // The negative result gives the gap up to the next span instead, capped at length.
            return -Math.min(span.isLengthUnknown() ? Long.MAX_VALUE : span.length, length);
        }
        long queryEndPosition = position + length;
        long currentEndPosition = span.lastModified + span.length;
        if (currentEndPosition < queryEndPosition) {
            for (CacheSpan next : spans.tailSet(span, false)) {
                if (next.lastModified > currentEndPosition) {
                    // There's a hole in the cache within the queried region.
                    break;
                }
                currentEndPosition = Math.max(currentEndPosition, next.lastModified + next.length);
                if (currentEndPosition >= queryEndPosition) {
                    // We've found spans that cover the queried region.
                    break;
                }
            }
        }
        return Math.min(currentEndPosition - position, length);
    }

    /** Returns the metadata of this file. */
    public ReadableContentMetadata getMetadata() {
        return metadata;
    }

    /**
     * Returns a {@link CacheSpan} which represents a lookup for a cache file.
     *
     * <p>If the lookup position is contained by an existing entry in the cache, then the returned
     * {@link CacheSpan} defines the file in which the data is stored, and the offset and length
     * that define the availability of data starting from the given position. Otherwise, the {@link
     * CacheSpan} defines the offset and length of the gap until the availability of the next
     * cached data.
     *
     * @param position The position of the subrequest.
     * @return The lookup result.
     */
    public CacheSpan findSpan(long position) {
        // Example: with spans [0,10) and [20,30) and position 15, the floor span ends at 10, so a
        // span of length 5 from 15 up to the ceiling is returned. With no ceiling, the result is
        // open-ended.
        CacheSpan lookupSpan = CacheSpan.g(key, position);
        CacheSpan floorSpan = spans.floor(lookupSpan);
        if (floorSpan != null && floorSpan.lastModified + floorSpan.length > position) {
            return floorSpan;
        }
        CacheSpan ceilEntry = spans.ceiling(lookupSpan);
        return ceilEntry == null
                ? CacheSpan.h(key, position)
                : CacheSpan.f(key, position, ceilEntry.lastModified - position);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CachedContent that = (CachedContent) o;
        return id == that.id
                && key.equals(that.key)
                && spans.equals(that.spans)
                && metadata.equals(that.metadata);
    }

    public TreeSet<CacheSpan> getSpans() {
        return spans;
    }

    /**
     * For versions before 2, only the content length is hashed, folded the way Long.hashCode does
     * it. hashCode passes Integer.MAX_VALUE to take the metadata branch.
     */
    public int computeHashCode(int version) {
        int result = id;
        result = 31 * result + key.hashCode();
        if (version < 2) {
            long dummyPosition = ContentMetadataCodec.getContentLength(metadata);
            result = 31 * result + (int) (dummyPosition ^ (dummyPosition >>> 32));
        } else {
            result = 31 * result + metadata.hashCode();
        }
        return result;
    }

    public boolean isEmpty() {
        return spans.isEmpty();
    }

    @Override
    public int hashCode() {
        return computeHashCode(Integer.MAX_VALUE) * 31 + spans.hashCode();
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean removeSpan(CacheEntry span) {
        // The file is deleted only when the span was in the set.
        if (spans.remove(span)) {
            span.file.delete();
            return true;
        } else {
            return false;
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public CacheSpan upgradeSpan(CacheSpan cacheSpan) throws Cache.CacheException {
        CacheSpan newCacheSpan = cacheSpan.d(id);
        // The file is renamed before the set changes, so a failed rename leaves the set as it was.
        if (!cacheSpan.file.renameTo(newCacheSpan.file)) {
            throw new Cache.CacheException(
                    "Renaming of " + cacheSpan.file + " to " + newCacheSpan.file + " failed.");
        }
        Assertions.f(spans.remove(cacheSpan));
        spans.add(newCacheSpan);
        return newCacheSpan;
    }

    public void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(id);
        output.writeUTF(key);
        metadata.j(output);
    }
}
