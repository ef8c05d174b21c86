/*
 * Wraps a list of items and returns that same list, not a copy, from getItems.
 */
package unnamed;

import java.util.List;

public class ItemListHolder implements ItemListProvider {
    public final List<ListItem> items;

    public ItemListHolder(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public List<ListItem> getItems() {
        return items;
    }
}
