package unnamed;

/**
 * A school camera as the backend lists it (RepositoryConfig.getCameraList); online is set on the
 * phone from the camera relay's list of cameras it reaches.
 */
public class CameraInfo {
    public String id;
    public String name;
    public String ip;
    public String schoolId;
    /** The tab the camera is listed under (a gate, a building...). */
    public String group;
    public transient boolean online;

    public String getIp() {
        return ip;
    }

    public String getGroup() {
        return group;
    }
}
