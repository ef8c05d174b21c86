package unnamed;

/**
 * A staff member of the contact tree as the REST API sends it, under the dept it belongs to.
 */
public class User {
    public String id;
    public String name;
    public String deptId;
    public String phoneNumber;
    public String photoUrl;
}
