package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One dept of the contacts tree (DeptTreeActivity) with what GET api/depts/{deptId}/contacts
 * gives for it: its child depts and its staff. Empty until loaded.
 */
public class DeptNode {
    public String id;
    public String name;
    public List<DeptNode> depts = new ArrayList<>();
    @SerializedName("contacts")
    public List<User> users = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<DeptNode> getDepts() {
        return depts;
    }

    public List<User> getUsers() {
        return users;
    }
}
