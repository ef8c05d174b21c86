package unnamed;

/**
 * The record of a file uploaded to OSS, sent to the drive server so that it lists the file.
 */
public class DataServerRequest {
    public final String businessKey;
    public final String businessType;
    public final String parentId;
    public final String name;
    public final String createBy;
    public final String objectName;
    public final String md5;
    public final String size;
    public final String ext;

    public DataServerRequest(String businessKey, String businessType, String parentId, String name, String createBy,
                             String objectName, String md5, String size, String ext) {
        this.businessKey = businessKey;
        this.businessType = businessType;
        this.parentId = parentId;
        this.name = name;
        this.createBy = createBy;
        this.objectName = objectName;
        this.md5 = md5;
        this.size = size;
        this.ext = ext;
    }
}
