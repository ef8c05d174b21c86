package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Assertions;

public abstract class TrackSelector {

  /**
   * This interface has no methods, so implementations receive no callbacks.
   */
  public interface InvalidationListener {

  }

  
  /**
   * Null until setInfo is called.
   */
  @Nullable public BandwidthMeter info;

  /** Returns the info set by {@link #setInfo}, which must not be null. */
  public final BandwidthMeter getInfo() {
    BandwidthMeter info = this.info;
    Assertions.checkNotNull(info);
    return info;
  }

  /**
   * Initializes the selector.
   *
   * @param listener An invalidation listener; it is not kept.
   * @param info The info to keep.
   */
  public final void setInfo(InvalidationListener listener, BandwidthMeter info) {
    // The listener is ignored; only info is stored.
    this.info = info;
  }

  /**
   * Performs a track selection.
   *
   * @param renderers The renderers for which the track selection should be made.
   * @param trackGroups The available track groups.
   * @return A {@link TrackSelectorResult} for the renderers.
   * @throws ExoPlaybackException If the selection could not be made.
   */
  public abstract TrackSelectorResult selectTracks(RendererCapabilities[] renderers,
      TrackGroupArray trackGroups) throws ExoPlaybackException;

  /**
   * Called when a selected track is activated.
   *
   * @param playbackInfo An opaque playback information object.
   */
  public abstract void onTrackActivated(Object playbackInfo);
}
