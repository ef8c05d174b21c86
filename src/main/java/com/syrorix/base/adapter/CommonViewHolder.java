/*
 * Row holder for the ListView adapter. It inflates the row layout once, stores itself as the row
 * view's tag and caches child views by id, so a recycled row reuses both the holder and its
 * lookups. CommonAdapter reaches it through get, and subclasses then fill the row with chainable
 * setters.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorix.base.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
/**
 * ===============================================
 * 类描述：通用ViewHolder类
 * <p>
 */
public class CommonViewHolder{

    public final SparseArray<View> views;

    public View convertView;
    public Context context;
    /**
     * Set only when the holder is created; get does not update it on reuse, so for recycled rows
     * it can differ from the row's current position.
     */
    public int position;
    public LayoutInflater inflater;

    public CommonViewHolder(Context context, LayoutInflater inflater, ViewGroup parent, int layoutId, int position){

        this.context = context;
        this.position = position;
        this.inflater = inflater;
        this.views = new SparseArray<View>();
        // The parent supplies layout params without attaching, since ListView adds the row itself;
        // the tag set next is what get reads back.
        convertView = inflater.inflate(layoutId, parent, false);
        // 设置tag
        convertView.setTag(this);

    }

    public static CommonViewHolder get(Context context, LayoutInflater inflater, View convertView, ViewGroup parent, int layoutId, int position){

        // A new row gets a new holder; a recycled one returns the holder in its tag, which holds
        // only if every convertView came from this constructor.
        if(convertView == null){
            return new CommonViewHolder(context, inflater, parent, layoutId, position);
        }
        return (CommonViewHolder) convertView.getTag();

    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public<T extends View> T getView(int viewId){
        View view = views.get(viewId);
        if(null == view){
            // A null result is cached as well, but it reads back as a miss, so the lookup runs
            // again next time.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View inflate(int layoutId) {
        // No parent, so the inflated root's layout params are ignored until the caller attaches
        // it.
        return inflater.inflate(layoutId, null, false);
    }

    public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public CommonViewHolder setImageUrl(int viewId, String url){
        ImageView view = (ImageView) getView(viewId);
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

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // No null check here, so the id must exist in the row layout.
        view.setText(text);
        return this;
    }

}
