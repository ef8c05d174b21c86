package unnamed;

import java.io.Serializable;

/**
 * A user picked in the dept tree, handed back in the picker's result intent.
 */
public class SelectedUser implements Serializable {
    public String id;
    public String name;

    public SelectedUser(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
