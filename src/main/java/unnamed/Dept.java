package unnamed;

import java.io.Serializable;

/**
 * A department of the school as the REST API sends it. A top-level dept has the school id as its
 * parent. Serializable: the dept picker hands the checked ones back in its result intent.
 */
public class Dept implements Serializable {
    public String id;
    public String name;
    public String parentId;

    public String getName() {
        return name;
    }
}
