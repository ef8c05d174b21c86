package unnamed;

/**
 * Whether the app is in the background; the main screen sets it back to the foreground on resume.
 */
public enum AppLifecycle {
    INSTANCE;

    public boolean inBackground;

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }
}
