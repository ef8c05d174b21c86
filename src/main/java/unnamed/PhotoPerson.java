package unnamed;

/**
 * A person whose face photo a gate device holds (the device's photo list): name, photo, whether
 * the photo reached the device (syncStatus 1) and the device's status text and remark.
 */
public class PhotoPerson {
    public String id;
    public String name;
    public String photoUrl;
    public int syncStatus;
    public String status;
    public String desc;

    public String getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
