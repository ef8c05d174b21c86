/*
 * A TimeIndex with one event at time 0 whose cue list is either a single segment or empty. Times
 * before 0 map to index 0, times from 0 on map to -1, and cues are returned only from time 0
 * onward.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class SingleSegmentIndex implements TimeIndex {

    public final List<Cue> segments;

    /**
     * @param segment The only segment in the index.
     */

    public SingleSegmentIndex(Cue segment) {

        segments = Collections.singletonList(segment);
    }

    @Override
    public int getIndex(long timeUs) {
        // For example -5 gives 0 and 0 or any later time gives -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public long getTimeUs(int index) {
        // Only index 0 is valid; any other index fails Assertions.checkArgument.
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List<Cue> getCuesAt(long timeUs) {
        return timeUs >= 0 ? segments : Collections.emptyList();
    }

    /**
     * Constructs an empty index.
     */
    public SingleSegmentIndex() {
        segments = Collections.emptyList();
    }

    /**
     * Shared empty instance; it still reports a count of 1 and an event at 0 but returns no cues.
     */
    public static final SingleSegmentIndex EMPTY = new SingleSegmentIndex();
}
