package unnamed;

/**
 * One picture or video of the device's gallery, as the picker lists it.
 */
public class PicItem {
    public String path;
    /**
     * When it was added, in seconds.
     */
    public long date;
    /**
     * Length of a video in milliseconds.
     */
    public int duration;
    public boolean isVideo;

    public String getPath() {
        return path;
    }
}
