/*
 * ListView adapter for a popup list of photo folders, each row showing a cover image loaded with
 * Glide, the folder name, its photo count and a mark when the folder is selected. getView reuses
 * rows through the holder stored in the view's tag, inflating a row and creating a holder only
 * when no recycled view is given, and then bind fills the holder from the directory at that
 * position.
 */
package com.syrorix.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorix.photo.R;
import com.syrorix.photo.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
public class PopupDirectoryListAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, which is used as passed in.
     */
    public List<PhotoDirectory> directories = new ArrayList<>();
    public RequestManager glide;

    public PopupDirectoryListAdapter(RequestManager glide, List<PhotoDirectory> directories) {
        this.directories = directories;
        this.glide = glide;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int i) {
        return directories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from PhotoDirectory.hashCode, which is built from id and name, so folders
        // with the same id and name share a row id and a folder with neither gets 0.
        return directories.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        PopupDirectoryViewHolder viewHolder;

        if (view == null) {
            View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picker_item_directory, viewGroup, false);
            viewHolder = new PopupDirectoryViewHolder(contentView);
            // The tag carries the holder so that a recycled view hands it back in the else branch.
            contentView.setTag(viewHolder);
            view = contentView;
        } else {
            viewHolder = (PopupDirectoryViewHolder) view.getTag();
        }
        viewHolder.bind(directories.get(i));
        return view;
    }

    public class PopupDirectoryViewHolder {

        public ImageView coverView;
        public TextView nameView;
        public TextView countView;
        public ImageView checkedView;

        public PopupDirectoryViewHolder(View rootView) {
            this.coverView = rootView.findViewById(R.id.iv_dir_cover);
            this.nameView = rootView.findViewById(R.id.tv_dir_name);
            this.countView = rootView.findViewById(R.id.tv_dir_count);
            this.checkedView = rootView.findViewById(R.id.imageView);
        }

        public void bind(PhotoDirectory directory) {
            // 显示图片
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .centerInside()
                    .override(800, 800)
                    .placeholder(R.drawable.photo_ic_img_loading)
                    .error(R.drawable.photo_ic_img_load_error);
            // applyDefaultRequestOptions sets the defaults on the shared RequestManager, so later
            // loads through it also get these options; thumbnail(0.1f) first shows a tenth-size
            // version until the image bounded to 800x800 arrives.
            glide.applyDefaultRequestOptions(options).load(directory.getCoverPath())
                    .thumbnail(0.1f)
                    .into(coverView);

            nameView.setText(directory.getName());
            // The photo count is followed by a counter suffix, e.g. 12 photos gives "12张".
            countView.setText(String.format(Locale.CHINA, "%1$d张", directory.getPhotos().size()));
            if (directory.isSelected()) {
                checkedView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the mark's space, so rows keep the same layout whether selected
                // or not.
                checkedView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
