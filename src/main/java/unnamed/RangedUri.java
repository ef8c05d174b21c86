package unnamed;

import com.google.android.exoplayer2.util.UriUtil;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * An Initialization or SegmentBase URI, which may have a byte range associated with it.
 */
public final class RangedUri {

    public final String referenceUri;

    public final long start;

    public final long length;

    /**
     * Zero means the hash has not been computed yet.
     */
    public int hashCache;

    /**
     * @param referenceUri The reference URI.
     * @param start        The (zero based) start of the range.
     * @param length       The length of the range, or -1 to denote that the
     *                     range extends to the end of the resource.
     */
    public RangedUri(@Nullable String referenceUri, long start, long length) {
        // A null reference is stored as "", so equals and hashCode never meet a null referenceUri.
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    /**
     * Attempts to merge this {@link RangedUri} with another. A merge is successful if the ranges
     * are adjacent and specify the same URI.
     *
     * @param other    The {@link RangedUri} to merge with.
     * @param baseUri  The base URI.
     * @return The merged {@link RangedUri}, or null if the merge failed.
     */
    public @Nullable RangedUri merge(@Nullable RangedUri other, String baseUri) {
        // Both sides are resolved against baseUri before comparing. Different relative references
        // to the same resolved URI can therefore merge, and the result holds the resolved string.
        String resolvedUri = getUriString(baseUri);
        if (other == null || !resolvedUri.equals(other.getUriString(baseUri))) {
            return null;
        }
        long left;
        // This range must be bounded and end exactly where other starts. For example, start 0 and
        // length 100 merged with start 100 and length 50 gives start 0 and length 150. If either
        // length is -1, the merged length is -1.
        if (length != -1L && start + length == other.start) {
            left = start;
            long length = this.length;
            long rangeLength = other.length;
            return new RangedUri(resolvedUri, left, length == -1L || rangeLength == -1L ? -1L : length + rangeLength);
        } else if (other.length != -1L && other.start + other.length == start) {
            left = other.start;
            long length = this.length;
            long rangeLength = other.length;
            return new RangedUri(resolvedUri, left, length == -1L || rangeLength == -1L ? -1L : length + rangeLength);
        } else {
            return null;
        }
    }

    /**
     * @see UriUtil#resolveToUri(String, String)
     */
    public Uri getUri(String baseUri) {
        return UriUtil.resolveToUri(baseUri, referenceUri);
    }

    /**
     * @see UriUtil#resolve(String, String)
     */
    public String getUriString(String baseUri) {
        return UriUtil.resolve(baseUri, referenceUri);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RangedUri other = (RangedUri) obj;
        return start == other.start
                && length == other.length
                && referenceUri.equals(other.referenceUri);
    }

    @Override
    public int hashCode() {
        //懒初始化
        if (hashCache == 0) {
            // A computed hash of 0 is recomputed on every call, because 0 doubles as "not cached".
            // The long fields are truncated to int here.
            int result = 17;
            result = 31 * result + (int) start;
            result = 31 * result + (int) length;
            result = 31 * result + referenceUri.hashCode();
            hashCache = result;
        }
        return hashCache;
    }

    @Override
    public String toString() {
        return "RangedUri(" +
                "referenceUri=" + referenceUri +
                ", start=" + start +
                ", length=" + length +
                ')';
    }

}
