/*
 * Binds a list to ListView rows that share one layout. getView gets a recycled or new
 * CommonViewHolder for the row and hands it, with the item at that position, to the subclass's
 * convert. The list is held by reference, not copied.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ===============================================
 * 类描述：通用Adapter类
 * <p>
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<T> datas;
    public final int itemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId){

        this.context            = context;
        this.inflater           = LayoutInflater.from(context);
        this.datas              = datas;
        this.itemLayoutId       = itemLayoutId;

    }

    public abstract void convert(int position, CommonViewHolder holder, T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for and getItem's null branch is only
        // reached through direct calls.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Android passes a non-null convertView when a row is recycled; the holder then comes from
        // that view's tag instead of inflating itemLayoutId again.
        CommonViewHolder holder = getViewHolder(position, convertView, parent);
        convert(position, holder, getItem(position));
        return holder.getConvertView();

    }

    private CommonViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return CommonViewHolder.get(context, inflater, convertView, parent, itemLayoutId, position);
    }

}
