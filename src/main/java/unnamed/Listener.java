/*
 * Callbacks keyed by an int unit id for track formats, samples and reads from an InputSource;
 * EMPTY is a shared DefaultListener.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface Listener {
    Listener EMPTY = new DefaultListener();

    boolean onTracksWithFlag(int unitId, List<TrackFormat> formats, boolean z);

    boolean onTracks(int unitId, List<TrackFormat> formats);

    void onSample(int unitId, SampleData sampleData);

    boolean readData(int unitId, InputSource source, int dataLength, boolean exact) throws IOException;
}
