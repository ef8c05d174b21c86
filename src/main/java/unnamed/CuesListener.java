package unnamed;

import java.util.List;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface CuesListener {

    /**
     * Called when there is change in the {@link BaseTextCue}s.
     *
     * @param cues The {@link BaseTextCue}s.
     */
    void onCues(List<BaseTextCue> cues);

}
