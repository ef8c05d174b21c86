/*
 * Time index with exactly one entry, at time 0, whose cues are the given list. That list is
 * returned for any non-negative time.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

/**
 * An implementation of {@link TimeIndex} as a list of {@link Cue}s.
 */
public final class SingleRepresentationIndex implements TimeIndex {

    public final List<Cue> representations;

    public SingleRepresentationIndex(List<Cue> representations) {
        this.representations = Collections.unmodifiableList(representations);
    }

    @Override
    public long getTimeUs(int cueIndex) {
        // Only index 0 exists, so any other argument fails the assertion.
        Assertions.checkArgument(cueIndex == 0);
        return 0;
    }

    @Override
    public List<Cue> getCuesAt(long timeUs) {
        return timeUs >= 0 ? representations : Collections.emptyList();
    }

    @Override
    public int getIndex(long timeUs) {
        // Negative times map to index 0, and any time at or after 0 gives -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getCount() {
        return 1;
    }

}
