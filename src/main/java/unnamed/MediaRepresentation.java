/*
 * Describes one media representation: its format, base URL, descriptor list, initialization
 * segment and presentation time offset, and how its segments are located. create picks the
 * concrete subclass from the runtime type of segmentBase, and the base constructor asks
 * segmentBase for the initialization segment and the offset. MultiSegmentRepresentation keeps an
 * explicit index segment or, when there is none, a static index over one range.
 * SingleSegmentRepresentation is its own TimeMath index and forwards each call to its MultiSegment
 * base.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

abstract public class MediaRepresentation {
    /**
     * Delegates to create with no custom cache key, so a MultiSegmentRepresentation built this way
     * derives its key from contentId.
     */
    public static MediaRepresentation createSingleSegment(String contentId, long revisionId, Format format, String baseUrl, SegmentSource segmentBase, List<MediaDescriptor> descriptors) {
        return create(contentId, revisionId, format, baseUrl, segmentBase, descriptors, null);
    }

    /**
     * SegmentSource.SingleSegment yields a MultiSegmentRepresentation with content length -1L, and
     * SegmentSource.MultiSegment yields a SingleSegmentRepresentation, which drops customCacheKey.
     * Any other type, null included, throws IllegalArgumentException because instanceof is false
     * for null.
     */
    public static MediaRepresentation create(String contentId, long revisionId, Format format, String baseUrl, SegmentSource segmentBase, List<MediaDescriptor> descriptors, String customCacheKey) {
        if (segmentBase instanceof SegmentSource.SingleSegment) {
            return new MultiSegmentRepresentation(contentId, revisionId, format, baseUrl, (SegmentSource.SingleSegment) segmentBase, descriptors, customCacheKey, -1L);
        }
        if (segmentBase instanceof SegmentSource.MultiSegment) {
            return new SingleSegmentRepresentation(contentId, revisionId, format, baseUrl, (SegmentSource.MultiSegment) segmentBase, descriptors);
        }
        throw new IllegalArgumentException("segmentBase must be of type SingleSegmentBase or MultiSegmentBase");
    }

    public final Format format;
    public final List<MediaDescriptor> descriptors;
    public final long presentationTimeOffset;
    public final RangedUri initializationSegment;
    public final String baseUrl;

    public abstract String getCacheKey();

    public abstract RangedUri getIndexSegment();

    public abstract TimeMath getSegmentIndex();

    public RangedUri getInitializationSegment() {
        return initializationSegment;
    }

    /**
     * Runs before a subclass constructor body, so getInitialization receives this while subclass
     * fields such as segmentBase or cacheKey are still unset.
     */
    public MediaRepresentation(String contentId, long revisionId, Format format, String baseUrl, SegmentSource segmentBase, List<MediaDescriptor> descriptors) {
        this.format = format;
        this.baseUrl = baseUrl;
        // null descriptors become an empty list; otherwise the list is wrapped read-only, and
        // later changes to the caller's list show through the wrapper.
        this.descriptors = descriptors == null ? Collections.emptyList() : Collections.unmodifiableList(descriptors);
        initializationSegment = segmentBase.getInitialization(this);
        presentationTimeOffset = segmentBase.getPresentationTimeOffset();
    }

    public static class MultiSegmentRepresentation extends MediaRepresentation {
        public final StaticSegmentIndex segmentIndex;
        public final RangedUri indexSegment;
        public final String cacheKey;

        public MultiSegmentRepresentation(String contentId, long revisionId, Format format, String baseUrl, SegmentSource.SingleSegment segmentBase, List<MediaDescriptor> descriptors, String customCacheKey, long contentLength) {
            super(contentId, revisionId, format, baseUrl, segmentBase, descriptors);
            Uri.parse(baseUrl);
            indexSegment = segmentBase.getIndex();
            // A custom key wins; otherwise contentId, format.a and revisionId are joined by dots,
            // e.g. contentId "clip" with revisionId 3 gives "clip.", then format.a, then ".3".
            // With neither present the key is null.
            this.cacheKey = (customCacheKey != null)
                    ? customCacheKey
                    : (contentId != null)
                    ? (contentId + "." + format.a + "." + revisionId)
                    : null;
            // An index is built only when there is no index segment, spanning 0 to contentLength
            // of a RangedUri with a null reference; when an index segment exists, getSegmentIndex
            // returns null.
            segmentIndex = (indexSegment == null)
                    ? new StaticSegmentIndex(new RangedUri(null, 0L, contentLength))
                    : null;
        }

        @Override
        public String getCacheKey() {
            return cacheKey;
        }

        @Override
        public TimeMath getSegmentIndex() {
            return segmentIndex;
        }

        @Override
        public RangedUri getIndexSegment() {
            return indexSegment;
        }
    }

    /**
     * Acts as its own TimeMath index: each method passes straight through to segmentBase, and
     * getField also passes this as the representation.
     */
    public static class SingleSegmentRepresentation extends MediaRepresentation implements TimeMath {
        public final SegmentSource.MultiSegment segmentBase;

        public SingleSegmentRepresentation(String contentId, long revisionId, Format format, String baseUrl, SegmentSource.MultiSegment segmentBase, List<MediaDescriptor> descriptors) {
            super(contentId, revisionId, format, baseUrl, segmentBase, descriptors);
            this.segmentBase = segmentBase;
        }

        @Override
        public long roundDown(long timeUs) {
            return segmentBase.roundDown(timeUs);
        }

        @Override
        public long add(long timeUs, long duration) {
            return segmentBase.add(timeUs, duration);
        }

        @Override
        public RangedUri getField(long timeUs) {
            return segmentBase.getField(this, timeUs);
        }

        @Override
        public long subtract(long timeUs, long duration) {
            return segmentBase.subtract(timeUs, duration);
        }

        @Override
        public boolean isLenient() {
            return segmentBase.isLenient();
        }

        @Override
        public long getMaximum() {
            return segmentBase.getMaximum();
        }

        @Override
        public int getValue(long firstSamplePreviousTimeUs) {
            return segmentBase.getValue(firstSamplePreviousTimeUs);
        }

        /**
         * This type has neither a cache key nor a separate index segment, so both getters return
         * null.
         */
        @Override
        public String getCacheKey() {
            return null;
        }

        @Override
        public TimeMath getSegmentIndex() {
            return this;
        }

        @Override
        public RangedUri getIndexSegment() {
            return null;
        }
    }
}
