/*
 * Binds DailyInfo entries to the rows of DailyListActivity's RecyclerView. A row whose entry has a
 * non-empty id shows a card with the type name, work day and remark. Its close icon is wired to
 * DeleteClickListener and the row itself to ItemClickListener. An entry without an id becomes the
 * empty-message row. The adapter keeps the activity so that those listeners can reach its
 * presenter and start new screens.
 */
package com.syrorix.pms.view.activity.pms;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.pms.DailyInfo;

import java.util.List;

public class DailyInfoAdapter extends CommonRVAdapter<DailyInfo> {

    /**
     * Read by DeleteClickListener and ItemClickListener for the dialog context, presenter access
     * and navigation.
     */
    public final DailyListActivity activity;
    public DailyInfoAdapter(DailyListActivity activity, Context context, List<DailyInfo> list, int layoutResId) {
        super(context, list, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(int position, CommonRVViewHolder holder, DailyInfo info) {

        // Each branch sets every view's visibility explicitly because RecyclerView reuses holders,
        // so a row bound as the placeholder may later show a real entry, and the reverse.
        if(!TextUtils.isEmpty(info.getId())) {
            holder.setVisibility(R.id.title_tv,View.GONE);
            holder.setVisibility(R.id.cardView, View.VISIBLE);
            holder.setVisibility(R.id.msg_tv,View.GONE);

            if(!TextUtils.isEmpty(info.getTypeName())) {
                holder.setVisibility(R.id.textView1, View.VISIBLE);
                holder.setText(R.id.textView1, info.getTypeName());
            }else{
                holder.setVisibility(R.id.textView1,View.GONE);
            }
            holder.setVisibility(R.id.textView2,View.GONE);

            if(info.getWorkDay()!=null) {
                holder.setVisibility(R.id.textView3,View.VISIBLE);
                holder.setText(R.id.textView3,
                        DateFormat.format("yyyy-MM-dd", info.getWorkDay()));
            } else{
                holder.setVisibility(R.id.textView3,View.GONE);
            }

            if(!TextUtils.isEmpty(info.getRemark())) {
                holder.setVisibility(R.id.textView4,View.VISIBLE);
                holder.setText(R.id.textView4,info.getRemark());
            }else{
                holder.setVisibility(R.id.textView4,View.GONE);
            }

            holder.setVisibility(R.id.textView5,View.GONE);

            holder.setVisibility(R.id.closeImageView,View.VISIBLE);
            // The holder, not the current position, is passed on so the index is read only when
            // deletion is confirmed, after earlier removals may have shifted it.
            holder.setOnClickListener(R.id.closeImageView,
                    new DeleteClickListener(this,info,holder));
            holder.setOnClickListener(new ItemClickListener(this,info));

        }else{
            // an item without id is the empty placeholder
            holder.setVisibility(R.id.cardView,View.GONE);
            holder.setVisibility(R.id.title_tv,View.GONE);
            holder.setVisibility(R.id.msg_tv,View.VISIBLE);
            holder.setOnClickListener(null);
        }
    }

}
