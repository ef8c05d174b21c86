package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/**
 * A popup menu over a list of items, shown by onClick at the clicked view. Picking an item makes it
 * the selected one and tells the listener.
 */
public class Selector<T, L extends List<T>> {
    public final Listener<T> listener;
    public L items;
    public T selected;

    public Selector(Listener<T> listener) {
        this.listener = listener;
    }

    public void setItems(L items) {
        this.items = items;
    }

    public T getSelected() {
        return selected;
    }

    public void select(T item) {
        selected = item;
        if (listener != null) {
            listener.onSelected(item);
        }
    }

    public void onClick(View view) {
        if (items == null || items.isEmpty()) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        for (int i = 0; i < items.size(); i++) {
            popupMenu.getMenu().add(Menu.NONE, i, i, String.valueOf(items.get(i)));
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            select(items.get(menuItem.getItemId()));
            return true;
        });
        popupMenu.show();
    }

    public interface Listener<T> {
        void onSelected(T item);
    }
}
