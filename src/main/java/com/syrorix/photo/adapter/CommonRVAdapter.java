/*
 * Base RecyclerView adapter over a list owned by the caller, where subclasses fill each row in
 * convert. A null element marks a footer: getItemViewType reports VIEW_FOOTER for it,
 * onCreateViewHolder inflates the progress layout for that type, and onBindViewHolder skips
 * convert for it. The add, remove and clear methods change the list while holding a lock on it and
 * then send the matching RecyclerView notification, so adapter positions stay in step with the
 * list.
 */
package com.syrorix.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.photo.R;

import java.util.List;

public abstract class CommonRVAdapter<T> extends RecyclerView.Adapter<CommonRVViewHolder> {

    public Context context;

    public LayoutInflater inflater;
    /**
     * The constructor stores the caller's list itself, so changes the caller makes outside these
     * methods reach the view without any notification.
     */
    public final List<T> datas;
    /**
     * -1 stands for no checked row; the adapter only stores this value for subclasses and callers.
     */
    public int checkedPosition = -1;
    /**
     * Set lazily in onCreateViewHolder, so it stays null until the first holder is created, and
     * addFooter skips scrolling until then.
     */
    public RecyclerView recyclerView;

    public int itemLayoutId;             // 列表项Layout资源id

    public final int VIEW_ITEM = 1;      // 列表项布局类型
    /**
     * Returned for null elements; any view type other than VIEW_ITEM gets the progress layout in
     * onCreateViewHolder.
     */
    public final int VIEW_FOOTER = 99;   // 底部布局

    public CommonRVAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.datas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * 转换(填充)方法
     *
     * @param position
     * @param holder
     * @param item
     */
    public abstract void convert(int position, CommonRVViewHolder holder, T item);

    /**
     * 添加一项
     *
     * @param item
     * @return
     */
    public boolean add(T item) {
        if (datas != null) {
            synchronized (datas) {
                // The old size is the index of the appended element: with 3 items the new one
                // lands at position 3.
                int oldSize = datas.size();
                boolean added = datas.add(item);
                // Notifies only when the list reports that it changed.
                if (added)
                    notifyItemInserted(oldSize);
                return added;
            }
        }
        return false;
    }

    /**
     * 在指定位置添加一项
     *
     * @param pos
     * @param item
     */
    public void add(int pos, T item) {
        if (datas != null) {
            synchronized (datas) {
                // pos must lie in 0..size; an out-of-range index throws from the list before any
                // notification is sent.
                datas.add(pos, item);
                notifyItemInserted(pos);
            }
        }
    }

    /**
     * 移除一项
     *
     * @param position
     * @return
     */
    public T remove(int position) {
        // An empty list returns null without touching anything; a non-empty list still needs
        // position within range.
        if (datas != null && datas.size() > 0) {
            synchronized (datas) {
                T removed = datas.remove(position);
                notifyItemRemoved(position);
                return removed;
            }
        }
        return null;
    }

    public void clear() {
        if (datas != null && datas.size() > 0) {
            synchronized (datas) {
                datas.clear();
                // Every position is gone, so the whole data set is reported as changed rather than
                // item by item.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加底部
     */
    public void addFooter() {
        // Appending null makes the last row the footer that isFooter and getItemViewType detect.
        add(null);
        if (null != recyclerView) {
            // Scrolls to the new footer: with 5 real items the footer sits at position 5.
            recyclerView.smoothScrollToPosition(datas.size() - 1);
        }
    }

    /**
     * 移除底部
     */
    public void removeFooter() {
        if (null != datas) {
            // Removes whatever element is last, relying on the footer having been appended at the
            // end.
            remove(datas.size() - 1);
        }
    }

    public boolean isFooter(int position) {
        // Any null element counts as a footer, wherever it sits.
        return datas.get(position) == null;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if (datas != null)
            return datas.size();

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return VIEW_FOOTER;
        }
        return VIEW_ITEM;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void onBindViewHolder(CommonRVViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Footer rows get no convert call and show the progress layout as inflated.
        if (getItemViewType(position) == VIEW_ITEM) {
            convert(position, holder, datas.get(position));
        }
    }

    @Override
    public CommonRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonRVViewHolder viewHolder;
        if (viewType == VIEW_ITEM) {
            // itemLayoutId is read at creation time, so setItemLayoutId affects only holders
            // created afterwards.
            viewHolder = new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
        } else {
            viewHolder = new CommonRVViewHolder(inflater.inflate(R.layout.base_item_progress, parent, false));
        }
        // Keeps the first parent that is a RecyclerView; later parents are ignored.
        if (null == recyclerView && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        return viewHolder;
    }
}
