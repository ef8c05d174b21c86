/*
 * Hands out one TimestampAdjuster per integer id, creating it on first request and reusing it
 * until clear drops all of them.
 */
package unnamed;

import com.google.android.exoplayer2.util.TimestampAdjuster;

import android.util.SparseArray;

/**
 * A container of objects indexed by integers with lazy instantiation.
 */

public final class SparseObjectCache {
    public final SparseArray<TimestampAdjuster> entries = new SparseArray<>();

    public TimestampAdjuster getOrCreate(int id) {
        TimestampAdjuster object = this.entries.get(id);
        if (object == null) {
            // Each new adjuster gets Long.MAX_VALUE as its constructor argument.
            object = new TimestampAdjuster(9223372036854775807L);
            this.entries.put(id, object);
        }
        return object;
    }

    public void clear() {
        this.entries.clear();
    }
}
