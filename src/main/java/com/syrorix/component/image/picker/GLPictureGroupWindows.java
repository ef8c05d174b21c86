/*
 * Full-screen popup that lists photo groups in a vertical RecyclerView, each row with a cover
 * image, the group name, a picture count and a radio mark on the current group. Cover path, count
 * and current group are all fetched from the GroupCoverListener at bind time, so the list shows
 * the listener's state. A tap reports the chosen group to the listener and closes the popup. The
 * list is refreshed each time the popup is shown.
 */
package com.syrorix.component.image.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.component.common.adapter.BaseViewAdapter;
import com.syrorix.component.common.adapter.CacheViewHolder;
import com.syrorix.component.common.adapter.RecyclerAdapterWithHF;
import com.syrorix.component.common.divide.SimpleItemDecoration;
import com.syrorix.component.common.utils.DimenUtils;

import java.util.List;

import com.bumptech.glide.Glide;

public class GLPictureGroupWindows extends PopupWindow {
    public Context context;
    public CoverAdapter adapter;
    public GroupCoverListener listener = null;

    public GLPictureGroupWindows(Context ctx, GroupCoverListener listener, List<String> source) {
        super(ctx);
        this.context = ctx;
        this.listener = listener;
        // Inflated with no parent, so the root layout parameters are not applied from a container;
        // the popup size is set explicitly below.
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.picker_pic_group, null);
        setContentView(mMenuView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // A transparent drawable lets the full-screen window draw the layout's own backdrop.
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.MenuAnimation);
        adapter = new CoverAdapter(context, source);
        // Focusable so the popup takes key input, such as back, while open.
        setFocusable(true);
        RecyclerView group_list = mMenuView.findViewById(R.id.group_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        group_list.setLayoutManager(linearLayoutManager);
        // Dividers are 0.5dp light grey lines with 10dp vertical padding, drawn above the first
        // item but not after the last.
        SimpleItemDecoration decoration = new SimpleItemDecoration();
        decoration.setColorDrawable(Color.parseColor("#cecece"));
        decoration.setDivideMode(0);
        decoration.setStrokeWidth(DimenUtils.dpToPxInt(context, 0.5F));
        decoration.showHeaderDecoration(true);
        decoration.showFooterDecoration(false);
        decoration.setDivideVerticalPadding(DimenUtils.dpToPxInt(context, 10));
        group_list.addItemDecoration(decoration);
        // The plain adapter is wrapped so clicks come through onItemClick, which then looks up the
        // group by position in the inner adapter.
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapter) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                // The listener gets the group before the popup closes.
                listener.changePicGroup(GLPictureGroupWindows.this.adapter.getItem(position));
                GLPictureGroupWindows.this.dismiss();
            }
        };
        group_list.setAdapter(mAdapter);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Rows are rebound before showing so counts and the radio mark follow the listener's
        // current state.
        if(adapter!=null)adapter.notifyDataSetChanged();
        super.showAtLocation(parent, gravity, x, y);
    }

    public class CoverAdapter extends BaseViewAdapter<String> {
        public CoverAdapter(Context ctx, List<String> source) {
            super(ctx, source);
        }

        @NonNull
        @Override
        public CacheViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CacheViewHolder(createView(parent, R.layout.picker_list_item_gl_pic_group));
        }

        @Override
        public void onBindViewHolder(CacheViewHolder holder, int position) {
            ImageView cover = holder.imageView(R.id.cover);
            TextView group_tv = holder.textView(R.id.group_tv);
            TextView num_tv = holder.textView(R.id.num_tv);
            AppCompatRadioButton radioButton = (AppCompatRadioButton) holder.view(R.id.check_rb);
            String group = getItem(position);
            Glide.with(GLPictureGroupWindows.this.context)
                    .load(Uri.parse(String.format("file://%s", listener.getCoverPicture(group))))
                    .into(cover);
            group_tv.setText(group);
            num_tv.setText(String.valueOf(listener.getPicsInGroup(group)));
            // TextUtils.equals treats two nulls as equal and null against text as unequal, so the
            // radio mark appears only on the matching group.
            if (TextUtils.equals(group, listener.getSelectedGroup())) {
                radioButton.setChecked(true);
                radioButton.setVisibility(View.VISIBLE);
            } else {
                radioButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks through which the popup asks the host for each group's cover path, picture count
     * and current selection, and reports a chosen group.
     */
    public interface GroupCoverListener {
        /**
         * 获得相册封面路径
         */
        String getCoverPicture(String group);

        /**
         * 获得相册中相片数量
         */
        int getPicsInGroup(String group);

        /**
         * 选中更改相册
         */
        void changePicGroup(String group);

        /**
         * 获得选中相册
         */
        String getSelectedGroup();
    }
}
