package unnamed;

import java.util.List;

/**
 * Time-indexed lists of {@link r40}.
 */
public interface TimeIndex {

  /**
   * Times are in microseconds, as the Us suffix shows.
   */
  int getIndex(long timeUs);

  long getTimeUs(int index);

  List<r40> getCuesAt(long timeUs);

  int getCount();

}
