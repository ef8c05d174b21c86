/*
 * Looks up cues through parallel arrays of cues and ascending start times in microseconds, using
 * binary search on the times.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class SeekTable implements TimeIndex {
    public final Cue[] cues;
    public final long[] timesUs;

    public SeekTable(Cue[] cues, long[] timesUs) {
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int getIndex(long timeUs) {
        // Finds the first time strictly greater than timeUs; for times 0, 1000 and 2000, a query
        // of 1000 gives 2, and 2500 falls past the end and returns -1.
        int index = Util.binarySearchCeil(timesUs, timeUs, false, false);
        return index < timesUs.length ? index : -1;
    }

    @Override
    public long getTimeUs(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < timesUs.length);
        return timesUs[index];
    }

    @Override
    public List<Cue> getCuesAt(long timeUs) {
        // Takes the last time at or before timeUs, so 1500 selects index 1; a query before the
        // first time, or one that lands on a null cue, gives an empty list.
        int index = Util.binarySearchFloor(timesUs, timeUs, true, false);
        if(index == -1 || cues[index] == null){
            return Collections.emptyList();
        }else {
            return Collections.singletonList(cues[index]);
        }
    }

    @Override
    public int getCount() {
        return timesUs.length;
    }
}
