package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CameraMessage {
    /**
     * Gson maps these double-underscore JSON keys onto the fields.
     */
    @SerializedName("__event")
    public String event;
    @SerializedName("__from")
    public String from;
    public List<String> cameras;
    public String dataUrl;
    public String cameraIp;
    public String stream;
    public String stream2;
    public String error;

    /**
     * Event named after the "rsp-" prefix of the event string.
     * @return DeliverEvent, or null if the event has no "rsp-" prefix
     */
    public DeliverEvent getDeliverEvent() {
        if (event != null && event.startsWith("rsp-")) {
            // Drops the four-character "rsp-" prefix. valueOf throws IllegalArgumentException if
            // the rest matches no constant.
            return DeliverEvent.valueOf(event.substring(4));
        }
        return null;
    }
}
