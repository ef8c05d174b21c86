/*
 * Click listener bound to one position: each click passes that fixed position and the clicked view
 * to the callback, so one callback can serve many views.
 */
package unnamed;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final OnItemClickCallback callback;
    public final int position;

    public IndexClickListener(OnItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface OnItemClickCallback {
        void onItemClick(int position, View view);
    }
}
