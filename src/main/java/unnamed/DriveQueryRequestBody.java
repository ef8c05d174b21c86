package unnamed;

/**
 * What a drive folder listing asks for: the space (businessKey, businessType), the folder, the type
 * filter and the sort order.
 */
public class DriveQueryRequestBody {
    public String businessKey;
    public String businessType;
    public String parentId;
    public String driveType;
    public String orderBy;
    public boolean desc;

    public DriveQueryRequestBody(String businessKey, String businessType, String parentId) {
        this.businessKey = businessKey;
        this.businessType = businessType;
        this.parentId = parentId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public void setOrderBy(String orderBy, boolean desc) {
        this.orderBy = orderBy;
        this.desc = desc;
    }
}
