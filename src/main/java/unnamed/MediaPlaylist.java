package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.Collections;
import java.util.List;

/**
 * Represents a media playlist.
 */
public final class MediaPlaylist extends Playlist {

    /**
     * Media segment reference.
     */
    public static final class Segment implements  Comparable<Long>{

        public final String url;

        @Nullable
        public final Segment initializationSegment;

        /**
         * The duration of the segment in microseconds.
         */
        public final long durationUs;

        /**
         * The relative discontinuity sequence of the segment.
         */
        public final int relativeDiscontinuitySequence;

        /**
         * The start time of the segment in microseconds, relative to the start of the playlist.
         */
        public final long startTimeUs;

        /**
         * DRM initialization data for sample decryption, or null.
         */
        @Nullable
        public final DrmInitData drmInitData;

        @Nullable
        public final String encryptionKeyUri;

        @Nullable
        public final String encryptionIv;

        /**
         * Byte range offset of this segment
         */
        public final long byteRangeOffset;

        /**
         * Byte range length of this segment
         */
        public final long byteRangeLength;

        public final boolean hasGapTag;

        /**
         * Short form for a plain byte range: no initialization segment, empty title, zero
         * duration, discontinuity -1, start time set to the unset marker -9223372036854775807L, no
         * DRM or encryption, and no gap tag.
         */
        public Segment(String url, long byteRangeOffset, long byteRangeLength) {
            this(url, null, "", 0, -1, -9223372036854775807L, null, null, null, byteRangeOffset, byteRangeLength,
                    false);
        }

        /**
         * Compares this segment's start time with a time in microseconds. A list ordered by start
         * time can then be searched with Collections.binarySearch using a Long key.
         */
        @Override
        public int compareTo(@NonNull Long o) {
            if (startTimeUs > o)
                return 1;

            if (startTimeUs < o) {
                return -1;
            }

            return 0;
        }

        public Segment(
                String url,
                @Nullable Segment initializationSegment,
                String title,
                long durationUs,
                int relativeDiscontinuitySequence,
                long startTimeUs,
                @Nullable DrmInitData drmInitData,
                @Nullable String encryptionKeyUri,
                @Nullable String encryptionIv,
                long byteRangeOffset,
                long byteRangeLength,
                boolean hasGapTag) {
            this.url = url;
            this.initializationSegment = initializationSegment;
            this.durationUs = durationUs;
            this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
            this.startTimeUs = startTimeUs;
            this.drmInitData = drmInitData;
            this.encryptionKeyUri = encryptionKeyUri;
            this.encryptionIv = encryptionIv;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
            this.hasGapTag = hasGapTag;
        }
    }

    /** The type of the playlist. */
    public final int playlistType;

    /**
     * The start offset in microseconds.
     */
    public final long startOffsetUs;


    public final boolean hasDiscontinuitySequence;

    /** The discontinuity sequence number of the first media segment in the playlist. */
    public final int discontinuitySequence;

    public final long mediaSequence;

    /**
     * The compatibility version.
     */
    public final int version;

    /**
     * The target duration in microseconds.
     */

    public final long targetDurationUs;


    public final boolean hasEndTag;


    public final boolean hasProgramDateTime;


    /** The DRM initialization data, or null. */
    @Nullable
    public final DrmInitData protectionSchemes;

    /** The media segments. */
    public final List<Segment> segments;

    /** The total duration of the playlist in microseconds. */
    public final long durationUs;

    /**
     * The start time in microseconds, relative to the start of the playlist.
     */
    public final long startTimeUs;

    public MediaPlaylist(
            int playlistType,
            String baseUri,
            List<String> tags,
            long startTimeUs,
            long startOffsetUs,
            boolean hasDiscontinuitySequence,
            int discontinuitySequence,
            long mediaSequence,
            int version,
            long targetDurationUs,
            boolean hasIndependentSegments,
            boolean hasEndTag,
            boolean hasProgramDateTime,
            @Nullable DrmInitData protectionSchemes,
            List<Segment> segments) {
        super(baseUri, tags, hasIndependentSegments);
        this.playlistType = playlistType;
        this.startOffsetUs = startOffsetUs;
        this.hasDiscontinuitySequence = hasDiscontinuitySequence;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.hasEndTag = hasEndTag;
        this.hasProgramDateTime = hasProgramDateTime;
        this.protectionSchemes = protectionSchemes;
        // This is a read-only view, not a copy. Later changes to the caller's list still show
        // through it.
        this.segments = Collections.unmodifiableList(segments);
        // Total duration is where the last segment ends, so segments must be ordered by start
        // time. Example: last start 20_000_000 plus duration 6_000_000 gives 26_000_000. An empty
        // list gives 0.
        if (!segments.isEmpty()) {
            Segment last = segments.get(segments.size() - 1);
            durationUs = last.startTimeUs + last.durationUs;
        } else {
            durationUs = 0;
        }
        // -9223372036854775807L marks an unset time; negative values count back from the end.
        if (startTimeUs == -9223372036854775807L) {
            this.startTimeUs = -9223372036854775807L;
        } else {
            // Example: with durationUs 26_000_000, a start of -6_000_000 resolves to 20_000_000.
            this.startTimeUs = startTimeUs >= 0 ? startTimeUs : durationUs + startTimeUs;
        }
    }

    /**
     * Stream keys never change anything here. applyStreamKeys returns this instance unchanged, so
     * the same object comes back.
     */
    @Override
    public Object copy(List streamKeys) {
        applyStreamKeys(streamKeys);
        return this;
    }

    /**
     * Returns a playlist identical to this one except that it will be marked as ended.
     *
     * <p>If this playlist is already ended then the current instance is returned.
     */
    public MediaPlaylist copyWithEndTag() {
        // Passes the already resolved startTimeUs and the read-only segments view back into the
        // constructor, which wraps them again.
        return hasEndTag
                ? this
                : new MediaPlaylist(
                playlistType,
                baseUri,
                tags,
                startTimeUs,
                startOffsetUs,
                hasDiscontinuitySequence,
                discontinuitySequence,
                mediaSequence,
                version,
                targetDurationUs,
                hasIndependentSegments,
                /* hasEndTag= */ true,
                hasProgramDateTime,
                protectionSchemes,
                segments);
    }

    /** Returns the end time of the playlist in microseconds. */
    public long getEndTimeUs() {
        // Example: startOffsetUs 10_000_000 plus durationUs 26_000_000 gives 36_000_000.
        return startOffsetUs + durationUs;
    }

    /**
     * Returns a new instance with the provided {@link #startOffsetUs} and {@link
     * #discontinuitySequence}, marked as having a discontinuity sequence.
     */
    public MediaPlaylist copyWithDiscontinuity(long startOffsetUs, int discontinuitySequence) {
        return new MediaPlaylist(
                playlistType,
                baseUri,
                tags,
                startTimeUs,
                startOffsetUs,
                /* hasDiscontinuitySequence= */ true,
                discontinuitySequence,
                mediaSequence,
                version,
                targetDurationUs,
                hasIndependentSegments,
                hasEndTag,
                hasProgramDateTime,
                protectionSchemes,
                segments);
    }

    /**
     * Returns whether this playlist is newer than the {@code other} playlist.
     *
     * @param other The other playlist.
     * @return Whether this playlist is newer.
     */
    public boolean isNewerThan(@Nullable MediaPlaylist other) {
        // A null other always counts as older. A higher media sequence wins first. On a tie, more
        // segments wins. With equal counts, only gaining the end tag makes this one newer.
        if (other == null || mediaSequence > other.mediaSequence) {
            return true;
        }
        if (mediaSequence < other.mediaSequence) {
            return false;
        }
        int segmentCount = segments.size();
        int otherSegmentCount = other.segments.size();
        return segmentCount > otherSegmentCount
                || (segmentCount == otherSegmentCount && hasEndTag && !other.hasEndTag);
    }

    public MediaPlaylist applyStreamKeys(List<ListEntry> streamKeys) {
        return this;
    }
}
