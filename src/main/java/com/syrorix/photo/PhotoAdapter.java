/*
 * Binds each PhotoInfo to a cell of the photo strip, using the PhotoView it was built for as
 * shared state. A cell with a photo shows a delete icon and loads the image file through Glide;
 * the empty entry is drawn as the add button. Every bind attaches fresh click listeners that
 * capture the entry and the holder, and these carry out deleting and adding against the
 * PhotoView's list and counters.
 */
package com.syrorix.photo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syrorix.photo.adapter.CommonRVAdapter;
import com.syrorix.photo.adapter.CommonRVViewHolder;

import java.io.File;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
public class PhotoAdapter extends CommonRVAdapter<PhotoInfo> {
    /**
     * Public so that the click listeners can reach the view's list, counters and launch state.
     */
    public final PhotoView photoView;

    public PhotoAdapter(PhotoView mPhotoView, Context context, List<PhotoInfo> infos, int layoutResId) {
        super(context, infos, layoutResId);
        this.photoView = mPhotoView;
    }

    // Gives the click listeners access to the adapter's protected context
    Context getAdapterContext() {
        return context;
    }

    @Override
    public void convert(final int pos, final CommonRVViewHolder holder, final PhotoInfo info) {
        final ImageView deleteView = holder.getView(R.id.iv_del);
        final ImageView photoImage = holder.getView(R.id.iv_photo);
        if (info.hasPhoto()) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setImageResource(R.drawable.ques_ic_action_delete);
            // Images are center-cropped with no animation, with both source and transformed data
            // cached on disk, and a placeholder shown while loading and on error.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.photo_ic_img_loading)
                    .error(R.drawable.photo_ic_img_load_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(photoView.getContext())
                    .load(new File(info.getPath()))
                    .apply(options)
                    .into(photoImage);
        } else {
            // Holders are recycled, so both branches set the delete icon's visibility explicitly,
            // and the photo branch restores the icon image that a delete clears.
            deleteView.setVisibility(View.GONE);
            photoImage.setImageResource(R.drawable.photo_btn_add);
        }
        // New listeners are made on every bind so they refer to the entry now shown in this
        // recycled holder.
        deleteView.setOnClickListener(new DeleteClickListener(this, info, holder, deleteView, photoImage));
        photoImage.setOnClickListener(new ItemClickListener(this, info, holder));
    }
}
