package unnamed;

/**
 * All three fields are final and set only in the constructor.
 */
public class ItemRecord {
    public final ItemSource origin;
    public final String label;
    public final int index;

    public ItemRecord(ItemSource origin, String label, int index) {
        this.origin = origin;
        this.label = label;
        this.index = index;
    }
}
