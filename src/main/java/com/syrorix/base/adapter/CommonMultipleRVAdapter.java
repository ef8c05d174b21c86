/*
 * RecyclerView adapter whose rows may use different layouts, picked from a viewType-to-layout map,
 * with subclasses filling each row in convert. Each list mutator locks on the data list and sends
 * the matching insert, remove or full-change notification while holding the lock. The RecyclerView
 * is captured the first time a holder is created, and addFooter needs it for scrolling.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * ===============================================
 * 类描述：通用RecyclerView多Item Adapter类
 * <p>
 */
public abstract class CommonMultipleRVAdapter<T> extends RecyclerView.Adapter<CommonRVViewHolder> {

    public final int     VIEW_ITEM = 1;
    public final int     VIEW_FOOTER = 99;

    public Context       context;
    public LayoutInflater    inflater;
    public final List<T>       datas;
    public Map<Integer, Integer> itemLayouts;
    /**
     * Only stored and returned here; it stays -1 until setCheckedPosition is called.
     */
    public int checkedPosition = -1;
    public RecyclerView recyclerView;

    /**
     * @param itemLayouts HashMap[viewType, ItemLayoutID]
     */
    public CommonMultipleRVAdapter(Context context, List<T> datas, Map<Integer, Integer> itemLayouts){

        this.context            = context;
        this.inflater           = LayoutInflater.from(context);
        this.datas              = datas;
        this.itemLayouts        = itemLayouts;

    }

    public abstract void convert(int position, CommonRVViewHolder holder, T item);

    @Override
    public void onBindViewHolder(CommonRVViewHolder holder, int position) {

        if(holder == null) return;

        // No view type check is made, so a null footer entry added by addFooter reaches convert as
        // a null item.
        convert(position, holder, datas.get(position));

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public CommonRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The map needs an entry for every type getItemViewType returns; without an override here,
        // RecyclerView's default gives 0 for every row.
        CommonRVViewHolder viewHolder = new CommonRVViewHolder(inflater.inflate(itemLayouts.get(viewType), parent, false));

        // Keeps the first RecyclerView seen as parent so addFooter can scroll; before any holder
        // exists, scrolling is skipped.
        if(recyclerView == null && parent instanceof RecyclerView) recyclerView = (RecyclerView)parent;

        return viewHolder;
    }

    public boolean add(T object){
        if(datas != null){
            synchronized (datas){
                // start is the index the appended item gets, e.g. 5 for a list of five, and is the
                // position reported as inserted.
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
        // The footer is a null entry at the end of the list; after adding it, the list scrolls to
        // the last position, which is that footer.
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
        // An empty list returns null without touching it; on a non-empty list an index out of
        // range still throws from List.remove.
        if(datas != null && datas.size() > 0){
            synchronized (datas){
                t = datas.remove(index);
                notifyItemRemoved(index);
            }
        }
        return t;
    }

    public void removeFooter(){
        // Removes the last entry whatever it holds; nothing checks that it is the null footer.
        if(datas != null) remove(datas.size() - 1);
    }

    public void clear(){
        if(datas != null && datas.size() > 0){
            synchronized (datas){
                datas.clear();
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

}
