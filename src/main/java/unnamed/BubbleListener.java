package unnamed;

/**
 * Hears the swipe that BubbleOptions configures: the slide fraction, the scroll state, whether
 * the finish is taken over, and a cancelled swipe (PlayerDialog forwards them).
 */
public interface BubbleListener {
    void onSlide(float percent);

    void onStateChanged(int state);

    boolean interceptFinish();

    void onCancel();
}
