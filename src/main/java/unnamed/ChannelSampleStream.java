package unnamed;

import java.io.IOException;

/**
 * A {@link q10} that reads the samples of one track from a {@link v30}.
 */
public final class ChannelSampleStream implements q10 {

  private final v30 sampleQueue;

  /**
   * 指定媒体轨道的索引
   */
  private final int track;

  /**
   * Index of the bound sample queue, or -1 if unbound. With -2 {@link #a()} throws; with -3 the
   * stream is ready but reads nothing.
   */
  private int index;

  /**
   * Creates a new instance.
   *
   * @param sampleQueue The {@link v30} underlying the stream.
   * @param track The track for which this instance reads samples.
   */
  public ChannelSampleStream(v30 sampleQueue, int track) {
    this.sampleQueue = sampleQueue;
    this.track = track;
    this.index = -1;
  }

  /** Readies the sample stream for reading samples. */
  public void b() {
    // Binding is only expected while the stream is unbound (-1).
    m90.a(index == -1);
    index = sampleQueue.u(track);
  }

  /** Disables the sample stream, releasing any resources it holds. */
  public void d() {
    // Any bound or special state, including -2 and -3, releases the track and returns to -1.
    if (index != -1) {
      sampleQueue.Z(track);
      index = -1;
    }
  }

  @Override
  public boolean isReady() {
    // -3 counts as ready, so callers read immediately and get -3 from g() instead of waiting.
    return index == -3
        || (c() && sampleQueue.G(index));
  }

  @Override
  public void a() throws IOException {
    if (index == -2) {
      // Only -2 fails. The message carries field g of the first format in this track's group.
      String id = sampleQueue.r().a(track).a(0).g;
      throw new w30(id);
    }
    sampleQueue.J();
  }

  @Override
  public int g(os formatHolder, su buffer, boolean formatRequired) {
    if (c()) {
      return sampleQueue.Q(index, formatHolder, buffer, formatRequired);
    }

    /*
        索引 = -1, -2, -3;
     */
    return -3;
  }

  @Override
  public int k(long positionUs) {
    // Skipping while unbound skips 0 samples.
    return c() ? sampleQueue.Y(index, positionUs) : 0;
  }

  // Internal stuff.

  /**
   * Whether a sample queue is bound.
   */
  private boolean c() {
    return index != -1 && index != -3
        && index != -2;
  }
}
