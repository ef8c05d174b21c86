/*
 * Polls AudioTrack.getTimestamp at a rate set by an integer state and keeps a 64-bit frame
 * position built from the track's wrapping counter. The caller passes the current time to
 * maybePollTimestamp. It polls only once sampleIntervalUs has passed since the last poll, then
 * moves between states: 0 waits for a first fresh timestamp, 1 waits for the position to advance,
 * 2 keeps polling rarely, 3 means no timestamp is available, and 4 is paused. setState sets the
 * interval for each state. Below API 19 there is no poller, the state stays 3 and the getters
 * return sentinel values.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.Nullable;

public final class AudioPositionTracker {
    public int playState;
    public long sampleIntervalUs;
    public long startSystemTimeUs;
    public long lastFramePosition;
    public long lastCheckTime;

    @Nullable
    public final TimestampPoller timestampPoller;

    public AudioPositionTracker(AudioTrack audioTrack) {
        if (Util.SDK_INT >= 19) {
            timestampPoller = new TimestampPoller(audioTrack);
            reset();
        } else {
            timestampPoller = null;
            // With no poller, reset() does nothing and maybePollTimestamp returns early, so this
            // state never changes.
            setState(3);
        }
    }

    /**
     * Only the paused state is left here; every other state keeps its progress.
     */
    public void resetIfPaused() {
        if (playState == 4) {
            reset();
        }
    }

    public long getFramePosition() {
        return timestampPoller != null ? timestampPoller.getExtendedFramePosition() : -1L;
    }

    public long getTimestampSystemTimeUs() {
        return timestampPoller != null ? timestampPoller.getSystemTimeUs() : -9223372036854775807L;
    }

    public boolean isInTransientState() {
        return playState == 1 || playState == 2;
    }

    public boolean isStalled() {
        return playState == 2;
    }

    public boolean maybePollTimestamp(long systemTimeUs) {
        // After a reset lastCheckTime is 0, so the next call polls at once. Otherwise, with
        // lastCheckTime 1,000,000 and a 5,000 µs interval, a call at 1,003,000 returns false
        // without polling.
        if (timestampPoller == null || systemTimeUs - lastCheckTime < sampleIntervalUs) {
            return false;
        }
        lastCheckTime = systemTimeUs;
        boolean z = timestampPoller.pollTimestamp();
        switch (playState) {
            case 0:
                if (z) {
                    // A timestamp taken before the current reset began is stale: it is ignored,
                    // the state stays 0 and the call returns false even though the poll succeeded.
                    if (timestampPoller.getSystemTimeUs() < startSystemTimeUs) {
                        return false;
                    }
                    // The first fresh position is kept so that state 1 can require a later, larger
                    // position before moving to state 2.
                    lastFramePosition = timestampPoller.getExtendedFramePosition();
                    setState(1);
                } else if (systemTimeUs - startSystemTimeUs > 500000L) {
                    // No timestamp arrived within 500 ms
                    setState(3);
                }
                break;
            case 1:
                if (z) {
                    if (timestampPoller.getExtendedFramePosition() > lastFramePosition) {
                        setState(2);
                    }
                } else {
                    // Losing the timestamp in state 1 or 2 restarts detection from state 0.
                    reset();
                }
                break;
            case 2:
                if (!z) {
                    reset();
                }
                break;
            case 3:
                // A timestamp that appears while in state 3 restarts detection from state 0.
                if (z) {
                    reset();
                }
                break;
            case 4:
                break;
            default:
                throw new IllegalStateException();
        }
        // The result is whether the poll succeeded, whatever state change it caused.
        return z;
    }

    public void pause() {
        setState(4);
    }

    public void reset() {
        if (timestampPoller != null) {
            setState(0);
        }
    }

    /**
     * Intervals per state: 5 ms in 0 and 1, 10 s in 2 and 3, and 500 ms in 4. Entering state 0
     * also clears lastCheckTime and records the start time in microseconds, for comparison with
     * getSystemTimeUs. Any other state throws.
     */
    public final void setState(int state) {
        this.playState = state;
        switch (state) {
            case 0:
                lastCheckTime = 0L;
                lastFramePosition = -1L;
                startSystemTimeUs = System.nanoTime() / 1000L;
                sampleIntervalUs = 5000L;
                break;
            case 1:
                sampleIntervalUs = 5000L;
                break;
            case 2:
            case 3:
                sampleIntervalUs = 10000000L;
                break;
            case 4:
                sampleIntervalUs = 500000L;
                break;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Reuses one AudioTimestamp for every poll. A failed poll leaves the extended position and
     * wrap count unchanged.
     */
    @TargetApi(19)
    public static final class TimestampPoller {
        public final AudioTimestamp audioTimestamp;
        public final AudioTrack audioTrack;
        public long lastFramePosition;
        public long wrapCount;
        public long extendedFramePosition;

        public TimestampPoller(AudioTrack audioTrack) {
            this.audioTrack = audioTrack;
            audioTimestamp = new AudioTimestamp();
        }

        public long getExtendedFramePosition() {
            return extendedFramePosition;
        }

        public long getSystemTimeUs() {
            return audioTimestamp.nanoTime / 1000L;
        }

        public boolean pollTimestamp() {
            boolean z = audioTrack.getTimestamp(audioTimestamp);
            if (z) {
                long j = audioTimestamp.framePosition;
                // The frame position is a 32-bit counter; count wraparounds to extend it
                if (lastFramePosition > j) {
                    wrapCount++;
                }
                lastFramePosition = j;
                // For example, a previous read of 4,294,967,000 and a new read of 200 raise
                // wrapCount to 1, giving 200 + 4,294,967,296 = 4,294,967,496.
                extendedFramePosition = j + (wrapCount << 32);
            }
            return z;
        }
    }
}
