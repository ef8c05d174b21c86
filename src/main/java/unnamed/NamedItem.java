package unnamed;

import java.io.Serializable;

/**
 * Serializable so instances can go into a Bundle or Intent extra.
 */
public class NamedItem implements Serializable {
    public String name;
    public String id;

    public String getName() {
        return name;
    }

    /**
     * The name, so pickers that list items by toString show it.
     */
    @Override
    public String toString() {
        return getName();
    }
}
