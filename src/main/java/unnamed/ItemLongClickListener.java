package unnamed;

import android.view.View;

/**
 * A long press on a page of the image viewer.
 */
public interface ItemLongClickListener {
    void onItemLongClick(int position, View view);
}
