package unnamed;

import java.io.Serializable;

/**
 * One row of a dept tree as a flat list: a dept (isParent) or a user under parentId. The dept
 * pickers rebuild the tree from these; a published form keeps its picked teachers as these.
 */
public class DeptTreeNode implements Serializable {
    public String id;
    public String name;
    public String parentId;
    public boolean isParent;
    public String avatar;
    public String phone;
    public String sex;
    public String photo;
}
