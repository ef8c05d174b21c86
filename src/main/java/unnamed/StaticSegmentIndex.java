/*
 * Answers every TimeMath query as if the period held one segment. getField returns the same
 * RangedUri for any time, add passes elapsedUs through, and the other methods return fixed values.
 */
package unnamed;

/**
 * An {@link TimeMath} that defines a single segment.
 */
public final class StaticSegmentIndex implements TimeMath {

  public final RangedUri segment;

  public StaticSegmentIndex(RangedUri segment) {
    this.segment = segment;
  }

  @Override
  public RangedUri getField(long timeUs) {
    return segment;
  }

  @Override
  public long roundDown(long periodDurationUs) {
    return 0;
  }

  @Override
  public long add(long periodDurationUs, long elapsedUs) {
    // Ignores the period duration and returns elapsedUs unchanged.
    return elapsedUs;
  }

  @Override
  public long subtract(long subtractedUs, long subtractionUs) {
    return 0;
  }

  @Override
  public boolean isLenient() {
    return true;
  }

  @Override
  public long getMaximum() {
    return 0;
  }

  @Override
  public int getValue(long field) {
    return 1;
  }
}
