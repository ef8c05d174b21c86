/*
 * Contract for a player that takes listeners, an enabled flag, position, buffered position and
 * duration values, and track selection input, plus a listener interface for duration changes,
 * position discontinuities and completed seeks.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface Player {

    void addListener(PlayerListener listener);

    void setEnabled(boolean enabled);
    void setPosition(long currentPositionUs);
    void setBufferedPosition(long bufferedPositionUs);
    void setDuration(long bufferingUs);
    void selectTracks(@Nullable long[] times, @Nullable boolean[] filtering, int buffered);
    /**
     * Receives position updates from a {@link Player}.
     */
    interface PlayerListener {
        void onDurationChanged(Player player, long durationUs);
        void onPositionDiscontinuity(Player player, long newPositionUs);
        void onSeekCompleted(Player player, long positionUs, boolean scrubbing);
    }
}
