/*
 * RecyclerView adapter backed by a database Cursor. The row count is the cursor's count, and each
 * bound row moves the cursor to its position and passes that cursor to the subclass's convert.
 * Every row shares the same Cursor object, so convert must read columns at once rather than keep
 * the cursor. swapCursor closes the current cursor before installing the new one and refreshing
 * all rows.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.R;

/**
 * ===============================================
 * 类描述：通用RecyclerView Cursor Adapter类
 * <p>
 */
public abstract class CommonRVCursorAdapter extends RecyclerView.Adapter<CommonRVViewHolder> {

    public final int     VIEW_ITEM = 1;
    /**
     * The footer id is 0 here, but getItemViewType returns VIEW_ITEM for every row, so the
     * progress layout is used only if a subclass returns 0.
     */
    public final int     VIEW_FOOTER = 0;

    public Context context                   = null;
    public LayoutInflater inflater           = null;
    public Cursor cursor                     = null;
    public int     itemLayoutId                = -1;
    public RecyclerView recyclerView           = null;
    public int checkedPosition                 = -1;

    public CommonRVCursorAdapter(Context context, Cursor cursor, int itemLayoutId){

        this.context            = context;
        this.inflater           = LayoutInflater.from(context);
        this.cursor             = cursor;
        this.itemLayoutId       = itemLayoutId;

    }

    public Cursor getCursor() { return cursor; }

    public Cursor getItem(int pos)
    {
        // On a null or closed cursor nothing moves, and the same cursor, possibly null, is
        // returned.
        if (cursor != null && false == cursor.isClosed())
            cursor.moveToPosition(pos);
        return cursor;
    }

    public int getItemLayoutId() { return itemLayoutId; }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(int position, CommonRVViewHolder holder, Cursor cursor);

    @Override
    public void onBindViewHolder(CommonRVViewHolder holder, int position) {
        if(holder == null) return;
        switch (getItemViewType(position)) {
            case    VIEW_FOOTER:
                break;
            case    VIEW_ITEM:
                convert(position, holder, getItem(position));break;
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor gives zero rows, so no binding happens until swapCursor supplies one.
        if(cursor != null)
            return cursor.getCount();
        return 0;
    }

    @Override
    public CommonRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonRVViewHolder viewHolder = null;

        // Keeps the first RecyclerView parent in the public field for subclasses.
        if(recyclerView == null && parent instanceof RecyclerView)
            recyclerView = (RecyclerView) parent;

        switch (viewType) {
            case VIEW_FOOTER:
                viewHolder = new CommonRVViewHolder(inflater.inflate(R.layout.base_item_progress, parent, false));
                break;
            case VIEW_ITEM:
                viewHolder = new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
                break;
            default:
                viewHolder = new CommonRVViewHolder(inflater.inflate(itemLayoutId, parent, false));
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // 所有Item均为普通类型
        return VIEW_ITEM;
    }

    public void swapCursor(Cursor newCursor)
    {
        // The replaced cursor is closed here, so the caller must not use it afterwards; a null
        // newCursor leaves the adapter with zero rows.
        if (cursor != null)
        {
            cursor.close();
            cursor = null;
        }
        cursor = newCursor;
        notifyDataSetChanged();
        return ;
    }

    // 点击临时保存位置
    public int getCheckedPosition() { return checkedPosition; }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }
}
