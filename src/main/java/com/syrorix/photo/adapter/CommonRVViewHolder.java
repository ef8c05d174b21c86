/*
 * Row holder that caches the child views of its itemView, looked up either by resource id or by
 * tag, so each key walks the view tree only once. The setters fetch their target through getView
 * and return the holder itself, so calls can be chained inside an adapter's convert. setText and
 * setTextColor skip a missing view, while the other per-view setters call on the result directly.
 */
package com.syrorix.photo.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class CommonRVViewHolder extends RecyclerView.ViewHolder {
    /**
     * 支持使用ID获取控件
     */
    public final SparseArrayCompat<View> views;
    /**
     * 支持给控件设置隐藏标签，使用标签获取控件
     */
    public final Map<String, View> viewMap;

    public CommonRVViewHolder(View itemView) {
        super(itemView);
        views = new SparseArrayCompat<>();
        viewMap = new HashMap<>();
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, so a missing id is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller picks T, and a type mismatch surfaces as a ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    /**
     * 通过viewTag获取控件
     *
     * @param viewTag
     * @return
     */
    public <T extends View> T getView(String viewTag) {
        View view = viewMap.get(viewTag);
        if (view == null) {
            // findViewWithTag compares each view's tag to viewTag with equals.
            view = itemView.findViewWithTag(viewTag);
            viewMap.put(viewTag, view);
        }
        return (T) view;
    }

    public View inflate(int layoutId) {
        // With a null root and no attach, the returned view has no parent and the layout_
        // attributes of its XML root are not applied.
        return LayoutInflater.from(itemView.getContext()).inflate(layoutId, null, false);
    }

    public CommonRVViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        // Linkify.ALL detects every link kind Linkify supports in the current text.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public CommonRVViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public CommonRVViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonRVViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public CommonRVViewHolder setImageResource(int viewId, int imgResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imgResId);
        return this;
    }

    public CommonRVViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public CommonRVViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        // Unlike the background, image, click and visibility setters, a missing view is skipped
        // here.
        if (null != view) {
            view.setText(value);
        }
        return this;
    }

    public CommonRVViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        if (null != view) {
            view.setTextColor(textColor);
        }
        return this;
    }

    public CommonRVViewHolder setVisibility(int viewId, int visible) {
        View view = getView(viewId);
        view.setVisibility(visible);
        return this;
    }

    public Map<String, View> getViewMap() {
        return viewMap;
    }

    public CommonRVViewHolder setOnClickListener(View.OnClickListener listener) {
        // Sets a click listener on the whole row, separate from the per-child
        // setOnClickListener(int, ...).
        itemView.setOnClickListener(listener);
        return this;
    }

    public CommonRVViewHolder setText(String tag, String text) {
        // An empty tag or null text leaves the view unchanged, so passing null does not clear the
        // text.
        if (!TextUtils.isEmpty(tag) && null != text) {
            TextView view = getView(tag);
            if (null != view) {
                view.setText(text);
            }
        }
        return this;
    }

    public CommonRVViewHolder setTextColor(String tag, int textColor) {
        TextView view = getView(tag);
        if (null != view) {
            view.setTextColor(textColor);
        }
        return this;
    }
}
