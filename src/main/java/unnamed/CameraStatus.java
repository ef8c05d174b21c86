package unnamed;

/** The state of the connection to the camera relay (CameraRepository). */
public enum CameraStatus {
    CONNECTING, SUCCESS, FAILED
}
