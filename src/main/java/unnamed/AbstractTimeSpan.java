package unnamed;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

/**
 * The constructor ignores both arguments, so subclasses get no bounds from here.
 */
public abstract class AbstractTimeSpan implements MediaChunkIterator {

    // The bounds are not stored.
    public AbstractTimeSpan(long startTimeUs, long endTimeUs) {
    }
}
