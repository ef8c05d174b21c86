/*
 * Declares lookups between microsecond times, indices and cue lists, plus the index count.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Time-indexed lists of {@link Cue}.
 */
public interface TimeIndex {

  int getIndex(long timeUs);

  long getTimeUs(int index);

  List<Cue> getCuesAt(long timeUs);

  int getCount();

}
