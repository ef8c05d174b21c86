package unnamed;

import android.view.View;

/**
 * A tap on a page of the image viewer; true when the tap was handled.
 */
public interface ViewClickListener2 {
    boolean onItemClick(int position, View view);

    default void onClick(int position, View view) {
        onItemClick(position, view);
    }
}
