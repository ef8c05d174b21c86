package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * A clock used to keep track of the current position of a media stream.
 */

public interface MediaClock {

    /**
     * Returns the current media time in microseconds.
     */
    long getPositionUs();

    /**
     * Sets the active {@link PlaybackParameters}. The actual new {@link PlaybackParameters} are
     * returned and may be different from those passed in.
     *
     * @param playbackParameters The playback parameters to set.
     */
    PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters);

    /**
     * Returns the active {@link PlaybackParameters}.
     */
    PlaybackParameters getPlaybackParameters();

}
