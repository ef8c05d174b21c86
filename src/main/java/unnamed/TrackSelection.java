package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.List;

/**
 * A track selection for a {@link TrackGroup}.
 */
public interface TrackSelection {
    /** Returns the group to which the selected tracks belong. */
    TrackGroup a();

    int b();

    boolean c(int p0, long p1);

    void d();

    /** Returns the format of the track at the given index in the selection. */
    Format e(int p0);

    void f();

    int g(int p0);

    int h(long p0, List<? extends MediaChunk> p1);

    int i(Format p0);

    void j(long p0, long p1, long p2, List<? extends MediaChunk> p3, MediaChunkIterator[] p4);

    int k();

    Format l();

    int length();

    int m();

    void n(float p0);

    @Deprecated
    void o(long p0, long p1, long p2);

    @Nullable
    Object p();

    int q(int p0);

    /**
     * Called on a factory to create a track selection.
     */
    interface a {
        /**
         * Factories build a new selection over a group. The trailing int values arrive as a
         * variable-length array, which the signature allows to be empty.
         */
        TrackSelection a(TrackGroup p0, BandwidthMeter p1, int... p2);
    }
}
