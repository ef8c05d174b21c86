package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface CuesListener {

    /**
     * Called when there is change in the {@link Cue}s.
     *
     * @param cues The {@link Cue}s.
     */
    void onCues(List<Cue> cues);

}
