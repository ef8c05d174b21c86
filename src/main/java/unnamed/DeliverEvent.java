package unnamed;

/** The camera relay's answers (CameraMessage "__event" is "rsp-" plus one of these). */
public enum DeliverEvent {
    online, cameras, snapshot, stream
}
