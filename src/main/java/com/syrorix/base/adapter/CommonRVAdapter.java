/*
 * Single-layout RecyclerView adapter with an optional loading footer, where a null list entry is
 * shown with the shared progress layout instead of the item layout. getItemViewType maps null
 * entries to VIEW_FOOTER and the rest to VIEW_ITEM. onCreateViewHolder inflates by that type, and
 * onBindViewHolder calls the subclass's convert only for real items. List mutators lock on the
 * list and notify the matching change, and the RecyclerView captured at first holder creation lets
 * addFooter scroll to the footer.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.R;

import java.util.List;

/**
 * ===============================================
 * 类描述：通用RecyclerView Adapter类
 * <p>
 */
public abstract class CommonRVAdapter<T> extends RecyclerView.Adapter<CommonRVViewHolder> {

    /**
     * View type ids returned by getItemViewType; the footer id only needs to differ from the item
     * id.
     */
    public final int     VIEW_ITEM = 1;
    public final int     VIEW_FOOTER = 99;

    public Context       context;
    public LayoutInflater    inflater;
    public final List<T>       datas;
    /**
     * Not final: setItemLayoutId can change it, but only holders created afterwards use the new
     * layout.
     */
    public int           itemLayoutId;
    public int             checkedPosition = -1;
    public RecyclerView    recyclerView;

    public CommonRVAdapter(Context context, List<T> datas, int itemLayoutId){

        this.context            = context;
        this.inflater           = LayoutInflater.from(context);
        this.datas              = datas;
        this.itemLayoutId       = itemLayoutId;

    }

    public abstract void convert(int position, CommonRVViewHolder holder, T item);

    @Override
    public void onBindViewHolder(CommonRVViewHolder holder, int position) {

        if(holder == null) return;

        // Footer rows have nothing to bind, so convert never receives the null entry that marks a
        // footer.
        switch (getItemViewType(position)) {
            case    VIEW_ITEM:
                convert(position, holder, datas.get(position));break;
            case    VIEW_FOOTER:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public CommonRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonRVViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_ITEM: viewHolder = new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));break;
            case VIEW_FOOTER: viewHolder = new CommonRVViewHolder(inflater.inflate(R.layout.base_item_progress, parent, false));break;
            // Any other type falls back to the item layout.
            default: viewHolder = new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
        }

        if(recyclerView == null && parent instanceof RecyclerView) recyclerView = (RecyclerView)parent;

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // 判断当前Item类型
        boolean isFooter = isFooter(position);
        return isFooter ? VIEW_FOOTER : VIEW_ITEM;
    }

    public boolean isFooter(int position){
        // There is no null check on datas; this is safe because getItemCount returns 0 for a null
        // list, so RecyclerView asks for no position then.
        return datas.get(position) == null;
    }

    public boolean add(T object){
        if(datas != null){
            synchronized (datas){
                // start is the appended item's index, e.g. 3 for a list of three, reported as the
                // inserted position.
                int start = datas.size();
                if(datas.add(object)) {
                    notifyItemInserted(start);
                    return true;
                }
            }
        }
        return false;
    }

    public void addFooter(){
        // Appends null, which isFooter treats as the footer, then scrolls to it if a RecyclerView
        // has been captured.
        add(null);
        if(recyclerView != null) recyclerView.smoothScrollToPosition(datas.size() - 1);
    }

    public void add(int index, T object){
        if(datas != null){
            synchronized (datas){
                datas.add(index, object);
                notifyItemInserted(index);
            }
        }
    }

    public T remove(int index){
        T t = null;
        // Empty list gives null with no change; on a non-empty list an out-of-range index throws
        // from List.remove.
        if(datas != null && datas.size() > 0){
            synchronized (datas){
                t = datas.remove(index);
                notifyItemRemoved(index);
            }
        }
        return t;
    }

    public void removeFooter(){
        // Drops the last entry without checking it is a footer, so call it only after addFooter.
        if(datas != null) remove(datas.size() - 1);
    }

    public void clear(){
        if(datas != null && datas.size() > 0){
            synchronized (datas){
                datas.clear();
                // Every position is gone, so a full refresh replaces per-item notifications.
                notifyDataSetChanged();
            }
        }
    }

    public int getCheckedPosition(){
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition){
        this.checkedPosition = checkedPosition;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }
}
