package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {

  /**
   * This interface has no methods, so implementations receive no callbacks.
   */
  public interface InvalidationListener {

  }

  
  /**
   * Null until setInfo is called.
   */
  @Nullable public TrackInfo info;

  /** Returns the info set by {@link #setInfo}, which must not be null. */
  public final TrackInfo getInfo() {
    TrackInfo info = this.info;
    Assertions.checkNotNull(info);
    return info;
  }

  /**
   * Initializes the selector.
   *
   * @param listener An invalidation listener; it is not kept.
   * @param info The info to keep.
   */
  public final void setInfo(InvalidationListener listener, TrackInfo info) {
    // The listener is ignored; only info is stored.
    this.info = info;
  }

  /**
   * Performs a track selection.
   *
   * @param renderers The renderers for which the track selection should be made.
   * @param trackGroups The available track groups.
   * @return A {@link SelectionResult} for the renderers.
   * @throws SelectionException If the selection could not be made.
   */
  public abstract SelectionResult selectTracks(RendererInfo[] renderers,
      TrackGroupArray trackGroups) throws SelectionException;

  /**
   * Called when a selected track is activated.
   *
   * @param playbackInfo An opaque playback information object.
   */
  public abstract void onTrackActivated(Object playbackInfo);
}
