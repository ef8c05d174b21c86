package unnamed;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

/**
 * Sets up the SearchView a menu holds as an action view: hint, listener, and whether it opens
 * expanded. Null when the menu has none.
 */
public class SearchViews {
    public static SearchView createSearchView(Activity activity, Menu menu, String hint, boolean expanded,
                                              SearchView.OnQueryTextListener listener) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getActionView() instanceof SearchView) {
                SearchView searchView = (SearchView) item.getActionView();
                searchView.setQueryHint(hint);
                searchView.setOnQueryTextListener(listener);
                if (expanded) {
                    item.expandActionView();
                }
                return searchView;
            }
        }
        return null;
    }
}
