package unnamed;

import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/** Wraps another {@link TimeIndex}, shifting its times by a constant offset. */
public abstract class OffsetSeekMap extends OutputBuffer implements TimeIndex {

    public TimeIndex index;
    public long offset;

    @Override
    public long getTimeUs(int timeUs) {
        // Wrapped times are shifted out by offset, while getCuesAt and getIndex shift query times
        // back in. With offset 1000, outer time 1500 reads the wrapped index at 500.
        return index.getTimeUs(timeUs) + offset;
    }

    @Override
    public List<Cue> getCuesAt(long timeUs) {
        return index.getCuesAt(timeUs - offset);
    }

    @Override
    public int getCount() {
        return index.getCount();
    }

    @Override
    public void clear() {
        super.clear();
        // After clear, every call that delegates to index fails until initialize runs again.
        index = null;
    }

    /**
     * Initializes the wrapping instance.
     *
     * @param timeUs The time of this instance.
     * @param index The wrapped index.
     * @param startOffsetUs The offset to apply, or {@link Long#MAX_VALUE} to use {@code timeUs}.
     */
    public void initialize(
            long timeUs, TimeIndex index, long startOffsetUs) {

        this.timeUs = timeUs;
        this.index = index;
        // Long.MAX_VALUE means the offset equals timeUs.
        this.offset = startOffsetUs == Long.MAX_VALUE ? timeUs : startOffsetUs;
    }

    @Override
    public int getIndex(long timeUs) {
        return index.getIndex(timeUs - offset);
    }
}
