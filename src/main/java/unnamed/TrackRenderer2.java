/*
 * Extends ChunkSource with a settable Listener2; its Factory builds one from an IoAction,
 * controller, track type, selection, formats and an optional transfer listener.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface TrackRenderer2 extends ChunkSource {
    interface Factory {
        TrackRenderer2 create(IoAction ds, Listener2 controller, int trackType, TrackSelection selection,
                              TrackFormat[] formats, @Nullable TransferListener transferListener);

    }

    void setListener(Listener2 listener2);
}
