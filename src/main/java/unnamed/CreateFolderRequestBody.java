package unnamed;

/**
 * A new folder: its space, its parent folder, its name and who creates it.
 */
public class CreateFolderRequestBody {
    public final String businessKey;
    public final String businessType;
    public final String parentId;
    public final String name;
    public final String createBy;

    public CreateFolderRequestBody(String businessKey, String businessType, String parentId, String name, String createBy) {
        this.businessKey = businessKey;
        this.businessType = businessType;
        this.parentId = parentId;
        this.name = name;
        this.createBy = createBy;
    }
}
