/*
 * Time index for a fixed set of cues with one event at time zero: any time at or after zero yields
 * the whole entries list, and earlier times yield an empty list.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public final class FixedSegmentIndex implements TimeIndex {

    public final List<Cue> entries;

    public FixedSegmentIndex(List<Cue> entries) {
        this.entries = entries;
    }

    @Override
    public long getTimeUs(int index) {
        // Only index 0 exists, matching getCount() of 1; any other index fails the argument check
        // and throws.
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List<Cue> getCuesAt(long timeUs) {
        return timeUs >= 0 ? entries : Collections.emptyList();
    }

    @Override
    public int getIndex(long timeUs) {
        // Before zero, the single event at index 0 still lies ahead; from zero on, no event
        // remains, which is reported as -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
