/*
 * RecyclerView holder that finds child views by id or by tag, caches them, and offers chainable
 * setters for text, colours, images, visibility and clicks. itemView is searched only when a key's
 * cached entry is null; later calls reuse the cached view for as long as the holder lives. Image
 * setters load URLs or Base64 bytes through Glide with shared loading and error drawables.
 */
package com.syrorix.base.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.R;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
/**
 * ===============================================
 * 类描述：通用ViewHolder类
 * <p>
 */
public class CommonRVViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache filled by getView(int), keyed by view id.
     */
    public final SparseArrayCompat<View> views;
    /**
     * Cache filled by getView(String), keyed by tag.
     */
    public final Map<String, View> viewMap;

    public CommonRVViewHolder(View itemView){
        super(itemView);
        views = new SparseArrayCompat<>();
        viewMap = new HashMap<>();
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public<T extends View> T getView(int viewId){
        View view = views.get(viewId);
        // A missing id is stored as null, which reads back as a miss, so each later call searches
        // itemView again.
        if(null == view){
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong expected type only fails with ClassCastException where the
        // caller uses the result.
        return (T) view;
    }

    /**
     * 通过tag获取控件
     */
    @SuppressWarnings("unchecked")
    public<T extends View> T getView(String tag){
        View view = viewMap.get(tag);
        if(null == view){
            // findViewWithTag matches by equals against each view's tag, so the string must equal
            // the tag set on the view.
            view = itemView.findViewWithTag(tag);
            viewMap.put(tag, view);
        }
        return (T) view;
    }

    public Map<String, View> getViewMap() { return viewMap; }

    public View inflate(int layoutId) {
        // Inflated with no parent, so the root's XML layout params are not applied; the caller
        // attaches the result.
        return LayoutInflater.from(itemView.getContext()).inflate(layoutId, null, false);
    }

    public CommonRVViewHolder linkify(int viewId){
        TextView view = getView(viewId);
        // Links are found in the text the view shows now, so call this after setText.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public CommonRVViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public CommonRVViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonRVViewHolder setImageBase64(int viewId, String imageBase64){
        ImageView view = (ImageView) getView(viewId);
        // Malformed Base64 makes decode throw IllegalArgumentException before Glide is reached.
        byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
        // Glide ties the request to the view, so a recycled row's earlier load is replaced by this
        // one; a failed load shows the error drawable.
        Glide.with(view.getContext())
                .load(bytes)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.base_ic_img_loading)
                        .error(R.drawable.base_ic_img_load_error)
                        .priority(Priority.NORMAL)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view)
        ;
        return this;
    }

    public CommonRVViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public CommonRVViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public CommonRVViewHolder setImageUrl(int viewId, String url){
        ImageView view = (ImageView) getView(viewId);
        // Same options as setImageBase64, loading from a URL string instead of decoded bytes.
        Glide.with(view.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.base_ic_img_loading)
                        .error(R.drawable.base_ic_img_load_error)
                        .priority(Priority.NORMAL)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view)
        ;
        return this;
    }

    public CommonRVViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonRVViewHolder setText(int viewId, CharSequence text) {
        TextView view = (TextView) getView(viewId);
        // A missing view is skipped; setters without this check need the id to exist in the
        // layout.
        if(null != view) view.setText(text);
        return this;
    }

    public CommonRVViewHolder setTextColor(int viewId, int textColor) {
        TextView view = (TextView) getView(viewId);
        if(null != view) view.setTextColor(textColor);
        return this;
    }

    public CommonRVViewHolder setVisibility(int viewId, int visiable) {
        getView(viewId).setVisibility(visiable);
        return this;
    }

    public CommonRVViewHolder setOnClickListener(View.OnClickListener listener) {
        // Click handler for the whole row, separate from the per-view overload.
        itemView.setOnClickListener(listener);
        return this;
    }

    public CommonRVViewHolder setText(String tag, CharSequence text) {
        // An empty tag or null text leaves the view as it is, so a reused holder keeps its
        // previous text.
        if(!TextUtils.isEmpty(tag) && null != text) {
            TextView view = (TextView) getView(tag);
            if(view != null) view.setText(text);
        }
        return this;
    }

    public CommonRVViewHolder setTextColor(String tag, int textColor) {
        TextView view = (TextView) getView(tag);
        if(null != view) view.setTextColor(textColor);
        return this;
    }

}
