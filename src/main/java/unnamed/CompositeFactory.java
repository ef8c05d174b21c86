/*
 * Gives ExoPlayer a factory that merges several SequenceableLoader instances into one, so the
 * player can drive them as a single loader.
 */
package unnamed;

import com.google.android.exoplayer2.source.CompositeSequenceableLoader;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.SequenceableLoader;

/**
 * Wraps any number of sources, including none, in one CompositeSequenceableLoader.
 */
public final class CompositeFactory implements CompositeSequenceableLoaderFactory {
    @Override
    public SequenceableLoader createCompositeSequenceableLoader(SequenceableLoader... sources) {
        // Passes the varargs array to the constructor, making a new composite on every call.
        return new CompositeSequenceableLoader(sources);
    }
}
