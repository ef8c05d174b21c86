package unnamed;

/** A camera recording the relay plays back: its stream URL and id, its start time and speed. */
public class PlaybackInfo {
    public String stream;
    public String streamId;
    public String startTime;
    public String speed;
}
