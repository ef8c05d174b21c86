/*
 * Holds an id and an action as two immutable string fields.
 */
package unnamed;

public class ItemAction {
    public final String id;
    public final String action;

    public ItemAction(String id, String action) {
        this.id = id;
        this.action = action;
    }
}
