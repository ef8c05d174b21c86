package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;

import java.io.IOException;

/**
 * Media渲染器接口
 * <p>
 * A renderer for a track.
 */
public interface TrackRenderer extends PlayerMessage.Target {
    /**
     * Returns the track type handled by this renderer.
     *
     * @return The track type.
     */
    int getTrackType();

    /**
     * 返回渲染器的当前状态
     *
     * @return The current state.
     */
    int getState();

    /**
     * 返回能力
     * Returns the {@link RendererCapabilities} of this renderer.
     *
     * @return The {@link RendererCapabilities} of this renderer.
     */
    RendererCapabilities getCapabilities();

    /**
     * Sets the index of this renderer.
     *
     * @param index The index.
     */
    void setIndex(int index);

    /**
     * Replaces the {@link SampleStream} to be consumed.
     *
     * @param offsetUs The offset to be added to timestamps of buffers read from {@code stream}.
     * @throws ExoPlaybackException If an error occurs.
     */
    void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException;

    /**
     * Returns the {@link SampleStream} being consumed.
     *
     * @return The {@link SampleStream} being consumed.
     */
    SampleStream getStream();

    /**
     * Returns whether the current {@link SampleStream} has been read to the end.
     *
     * @return Whether the current stream has been read to the end.
     */
    boolean hasReadStreamToEnd();

    /**
     * Returns whether the renderer has finished rendering.
     *
     * @return Whether the renderer has ended.
     */
    boolean isEnded();

    /**
     * Returns whether the current stream is the final one.
     *
     * @return Whether the current stream is final.
     */
    boolean isCurrentStreamFinal();

    /**
     * Throws an error that's preventing the renderer from reading from its {@link SampleStream}.
     */
    void maybeThrowStreamError() throws IOException;

    /**
     * Notifies the renderer that it should start rendering.
     *
     * @throws ExoPlaybackException If an error occurs.
     */
    void start() throws ExoPlaybackException;

    /**
     * Sets the speed at which the renderer should be iterated.
     *
     * @param speed The factor by which playback is sped up.
     * @throws ExoPlaybackException If an error occurs.
     */
    void setPlaybackSpeed(float speed) throws ExoPlaybackException;

    /**
     * Returns the {@link MediaClock} that this renderer is using.
     *
     * @return the {@link MediaClock} that this renderer is using.
     */
    MediaClock getMediaClock();

    /**
     * No checked exception is declared here, so implementations must answer without throwing
     * ExoPlaybackException, unlike start or render.
     */
    public boolean isReady();

    /**
     * Resets the renderer's position.
     *
     * @param positionUs The new position in micro-seconds.
     * @throws ExoPlaybackException If an error occurs.
     */
    void resetPosition(long positionUs) throws ExoPlaybackException;

    /**
     * Renders the media.
     *
     * @param positionUs               The current media time in micro-seconds.
     * @param elapsedRealtimeUs        The elapsed real time in micro-seconds.
     * @throws ExoPlaybackException If an error occurs.
     */
    void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    /**
     * Disables the renderer.
     */
    void disable();

    /**
     * Notifies the renderer that it should stop performing operations.
     *
     * @throws ExoPlaybackException If an error occurs.
     */
    void stop() throws ExoPlaybackException;

    /**
     * Enables the renderer.
     *
     * @param offsetUs    The offset to be added to timestamps of buffers read from {@code stream}.
     * @throws ExoPlaybackException If an error occurs.
     */
    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, long offsetUs) throws ExoPlaybackException;

    /**
     * Called when the renderer is reset.
     */
    void reset();
}
