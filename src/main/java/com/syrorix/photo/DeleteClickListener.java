/*
 * Handles a tap on a cell's delete icon. It asks the optional PhotoChangedListener for consent,
 * removes the cell from the shared adapter and clears its images, then lowers the photo count,
 * restoring the trailing add slot if the list had been full.
 */
package com.syrorix.photo;

import android.view.View;
import android.widget.ImageView;

import com.syrorix.photo.adapter.CommonRVViewHolder;

public class DeleteClickListener implements View.OnClickListener {
    private final PhotoInfo info;
    private final CommonRVViewHolder holder;
    private final PhotoAdapter photoAdapter;
    private final ImageView deleteView;
    private final ImageView photoImage;

    public DeleteClickListener(PhotoAdapter photoAdapter, PhotoInfo info, CommonRVViewHolder holder, ImageView deleteView, ImageView photoImage) {
        this.photoAdapter = photoAdapter;
        this.info = info;
        this.holder = holder;
        this.deleteView = deleteView;
        this.photoImage = photoImage;
    }

    @Override
    public void onClick(View view) {
        // A tap on the add slot, which holds no photo, does nothing.
        if (info.hasPhoto()) {
            if (photoAdapter.photoView.photoChangedListener != null
                    && !photoAdapter.photoView.photoChangedListener.deletePhoto(info.getPath())) {
                // A listener that returns false vetoes the removal and leaves everything
                // unchanged.
                return;
            }
            photoAdapter.photoView.adapter.remove(holder.getAdapterPosition());
            deleteView.setImageBitmap(null);
            photoImage.setImageBitmap(null);
            photoAdapter.photoView.photoSize--;
            // Example: with maxSize 3 and three photos there is no add slot; after the decrement 2
            // + 1 == 3, so an empty add slot is appended.
            if (photoAdapter.photoView.photoSize + 1 == photoAdapter.photoView.maxSize) {
                photoAdapter.photoView.adapter.add(new PhotoInfo());
            }
        }
    }
}
