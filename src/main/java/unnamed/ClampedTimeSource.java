/*
 * Builds a bitrate-based seek map from an MPEG audio header's bitrate and frame size over the
 * given byte range, and always reports a duration of -1L.
 */
package unnamed;

public final class ClampedTimeSource extends BitrateSeekMap implements Seeker.PositionMapper {

    public ClampedTimeSource(long firstFramePosition, long blockEndPosition, MpegAudioHeader header) {
        super(firstFramePosition, blockEndPosition, header.bitrate, header.frameSize);
    }

    @Override
    public long getAdjustedPositionUs(long timeUs) {
        return getTimeUsAtPosition(timeUs);
    }

    @Override
    public long getDurationUs() {
        return -1L;
    }
}
