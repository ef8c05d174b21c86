package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

/**
 * Provides {@link TrackOutput} instances.
 */
public interface MediaOutput {

    /**
     * Returns a {@link TrackOutput} for the given track id.
     *
     * @param id   A track identifier.
     * @param type The track type.
     * @return A {@link TrackOutput} for the given id.
     */
    TrackOutput createTrack(int id, int type);

    /**
     * Receives the SeekMap for the output's tracks.
     */
    void setListener(SeekMap seekMap);

    void release();
}
