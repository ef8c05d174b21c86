/*
 * Callback pair for start and stop events, with no arguments.
 */
package unnamed;

public interface PlaybackCallback {
    void onStart2();
    void onStop2();
}
