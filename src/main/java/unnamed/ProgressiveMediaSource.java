package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

/** Provides one period that loads data from a {@link Uri}. */
public final class ProgressiveMediaSource extends BaseMediaSource
  implements ProgressiveMediaPeriod.Listener {

  /** Factory for creating {@link ProgressiveMediaSource} instances from a {@link Uri}. */
  public static final class Factory {

    public final DataSource.Factory dataSourceFactory;

    public LoadErrorPolicy extractorsFactory;
    @Nullable public ExtractorsFactory loadErrorHandlingPolicy;
    public int continueLoadingCheckIntervalBytes;
    @Nullable public String customCacheKey;
    @Nullable public Object tag;
    public boolean created;

    /**
     * Creates a new factory for {@link ProgressiveMediaSource}s.
     *
     * @param dataSourceFactory A {@link DataSource.Factory} to create {@link DataSource} instances
     *     for requesting media data.
     */
    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
      extractorsFactory = new DefaultLoadErrorPolicy();
      continueLoadingCheckIntervalBytes = DEFAULT_LOADING_CHECK_INTERVAL_BYTES;
    }

    /**
     * Returns a new {@link ProgressiveMediaSource} using the current parameters.
     *
     * @param uri The {@link Uri} to extract media data from.
     * @return The newly built {@link ProgressiveMediaSource}.
     */
    public ProgressiveMediaSource createMediaSource(Uri uri) {
      // Once a source exists, setLoadErrorHandlingPolicy fails its state check, so every source
      // from this factory gets the same settings.
      created = true;
      // Filled in on first use and kept in the field, so later sources from this factory share
      // this same instance.
      if (loadErrorHandlingPolicy == null) {
        loadErrorHandlingPolicy = new DefaultExtractorsFactory();
      }
      return new ProgressiveMediaSource(
        uri,
        dataSourceFactory,
        loadErrorHandlingPolicy,
        extractorsFactory,
        customCacheKey,
        continueLoadingCheckIntervalBytes,
        tag);
    }

    /**
     * Sets the {@link ExtractorsFactory} to use. The default value is a
     * {@link DefaultExtractorsFactory}.
     *
     * @param loadErrorHandlingPolicy An {@link ExtractorsFactory}.
     * @return This factory, for convenience.
     */
    public Factory setLoadErrorHandlingPolicy(ExtractorsFactory loadErrorHandlingPolicy) {
      // Only allowed before the first createMediaSource call.
      Assertions.checkState(!created);
      this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
      return this;
    }
  }

  /** The default number of bytes loaded between checks for continued loading. */
  public static final int DEFAULT_LOADING_CHECK_INTERVAL_BYTES = 1024 * 1024;

  public final Uri uri;
  public final DataSource.Factory dataSourceFactory;
  public final ExtractorsFactory loadErrorHandlingPolicy;
  public final String customCacheKey;
  public final int continueLoadingCheckIntervalBytes;
  @Nullable public final Object tag;

  public final LoadErrorPolicy extractorsFactory;
  public boolean timelineStatic;
  public long timelineDurationUs;
  @Nullable public TransferListener mediaTransferListener;

  public ProgressiveMediaSource(
    Uri uri,
    DataSource.Factory dataSourceFactory,
    ExtractorsFactory loadErrorHandlingPolicy,
    LoadErrorPolicy extractorsFactory,
    @Nullable String customCacheKey,
    int continueLoadingCheckIntervalBytes,
    @Nullable Object tag) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
    this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    this.extractorsFactory = extractorsFactory;
    this.customCacheKey = customCacheKey;
    this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    // Duration not known yet.
    timelineDurationUs = -9223372036854775807L;
    this.tag = tag;
  }

  /**
   * Called by periods with the latest duration and static flag; the timeline is republished only
   * when either differs from what was last published.
   */
  @Override
  public void updateTimeline(long timelineDurationUs, boolean timelineStatic) {
    // An unknown duration keeps the previously known one.
    if (timelineDurationUs == -9223372036854775807L) {
      timelineDurationUs = this.timelineDurationUs;
    }
    if (this.timelineDurationUs == timelineDurationUs && this.timelineStatic == timelineStatic) {
      // Suppress no-op source info changes.
      return;
    }
    notifySourceInfoRefreshed(timelineDurationUs, timelineStatic);
  }

  // MediaSource implementation.

  @Override
  public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator) {
    DataSource dataSource = dataSourceFactory.create();
    // Null until prepareSourceInternal supplies a listener; in that case the new DataSource gets
    // none.
    TransferListener transferListener = this.mediaTransferListener;
    if (transferListener != null) {
      dataSource.addTransferListener(transferListener);
    }
    // createExtractors is called once per period; each period also gets its own DataSource.
    return new ProgressiveMediaPeriod(
      uri,
      dataSource,
      loadErrorHandlingPolicy.createExtractors(),
      extractorsFactory,
      createEventDispatcherForWindow(id),
      this,
      allocator,
      customCacheKey,
      continueLoadingCheckIntervalBytes);
  }

  /**
   * Only periods from createPeriod may be passed; any other MediaPeriod type fails the cast.
   */
  @Override
  public void releasePeriod(MediaPeriod mediaPeriod) {
    ((ProgressiveMediaPeriod) mediaPeriod).release();
  }

  @Override
  public void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource, @Nullable TransferListener transferListener) {
    // Kept for periods created later. The first timeline is always non-static and carries whatever
    // duration is stored, initially the unknown sentinel.
    mediaTransferListener = transferListener;
    notifySourceInfoRefreshed(timelineDurationUs, /* isTimelineStatic= */ false);
  }

  @Override
  public void maybeThrowSourceInfoRefreshError() throws IOException {
    // Do nothing.
  }

  @Override
  public void releaseSourceInternal() {
    // do nothing.
  }

  /**
   * Stores the values before publishing so updateTimeline compares against what listeners last
   * saw.
   */
  public final void notifySourceInfoRefreshed(long timelineDurationUs, boolean timelineStatic) {
    this.timelineDurationUs = timelineDurationUs;
    this.timelineStatic = timelineStatic;
    refreshSourceInfo(
        new SinglePeriodTimeline(timelineDurationUs,
            timelineStatic,
            false,
            tag),
        null);
  }
}
