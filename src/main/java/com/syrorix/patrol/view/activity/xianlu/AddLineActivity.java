/*
 * Creates a new patrol line or edits an existing one: a name, a remark and an ordered list of
 * points that the user can reorder by dragging. initView must run before initData, because
 * initData fills editText1 and editText2, hides delButton and adds points through mAdapter. Points
 * are chosen in PickLineOrPointActivity, and the selection is merged back when an RxBus
 * ACTION_SELECT event carrying a list arrives for this screen's TAG. Submitting builds a fresh
 * LineInfo from the fields and the current order of points, then calls addLine or updateLine
 * depending on whether the line already has an id. Deleting asks for confirmation first.
 */
package com.syrorix.patrol.view.activity.xianlu;

import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.view.activity.PickLineOrPointActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;


public class AddLineActivity extends AppBaseActivity<PointInfo> {

    public EditText editText1, editText2;
    public RecyclerView recyclerView;
    public TextView pointTv, addPoint;
    public MaterialButton delButton;
    public ItemTouchHelper mItemTouchHelper;
    /**
     * Holds the line passed in through the "data" extra, or an empty LineInfo when creating. Only
     * its id is read when saving or deleting; the name, remark and points on screen are the values
     * that get sent.
     */
    public LineInfo lineInfo;

    @Override
    public void initData() {
        super.initData();
        lineInfo = (LineInfo) getIntent().getSerializableExtra("data");
        // With no line passed in the screen is in create mode: the delete button is hidden, so
        // onDeleteConfirmed can only run for an existing line.
        if (lineInfo == null) {
            setTitle("新增线路");
            lineInfo = new LineInfo();
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改线路");
            editText1.setText(lineInfo.getName());
            editText2.setText(lineInfo.getRemark());
            // Points are added through the adapter rather than straight into data, so the list
            // shows them. The header count is then set from data, which now holds those points.
            for (PointInfo info : lineInfo.getPoints()) {
                mAdapter.add(info);
            }
            pointTv.setText(String.format(Locale.CHINA, "巡检点(%d)", data.size()));
        }
    }

    @Override
    public void initView() {
        editText1 = findViewById(R.id.editText1);
        editText2 = findViewById(R.id.editText2);
        pointTv = findViewById(R.id.pointTv);
        recyclerView = findViewById(R.id.recyclerView);
        addPoint = findViewById(R.id.addPoint);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClicked);
        delButton = findViewById(R.id.delButton);
        delButton.setOnClickListener(this::onDeleteClicked);
        addPoint.setOnClickListener(this::onAddPointClicked);
        pointTv.setOnClickListener(this::onPointHeaderClicked);
        // Each row shows the point name, a delete icon and a drag handle. Removing a row and
        // dragging it both work through the holder's current adapter position, so they stay
        // correct after earlier moves.
        mAdapter = new CommonRVAdapter<PointInfo>(this, data, R.layout.patrol_activity_line_point_list_item) {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointInfo info) {
                holder.setText(R.id.name, info.getName());
                holder.setOnClickListener(R.id.delImg, view -> onRemovePointClicked(holder, view));
                holder.getView(R.id.moveImg).setOnTouchListener((view, event) -> onDragHandleTouch(holder, view, event));
            }

            // Touching the handle starts dragging the item
            @SuppressLint("ClickableViewAccessibility")
            private boolean onDragHandleTouch(CommonRVViewHolder holder, View view, MotionEvent event) {
                // Only ACTION_DOWN is consumed, and it starts the drag at once without a long
                // press. Every other event returns false and falls through to normal handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            }

            private void onRemovePointClicked(CommonRVViewHolder holder, View view) {
                recyclerView.requestFocus();
                // getAdapterPosition gives the row's position at the moment of the tap rather than
                // when it was bound, so the right point is removed even after drags or earlier
                // removals.
                mAdapter.remove(holder.getAdapterPosition());
                // The header is rebuilt from the outer activity's data list, so it shows the count
                // left after the removal.
                pointTv.setText(String.format(Locale.CHINA, "巡检点(%d)", AddLineActivity.this.data.size()));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#dddddd"))
                .margin(DensityUtils.dp2px(this, 16.0F))
                .showLastDivider()
                .build());

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Rows can move only up and down, and the swipe flags are 0, so onSwiped is never
                // reached and swiping cannot remove a point.
                final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                //得到当拖拽的viewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();
                //拿到当前拖拽到的item的position
                int toPosition = target.getAdapterPosition();
                // Moves the dragged point one step at a time so the other rows shift by one. For
                // example, moving from 1 to 3 swaps (1,2) and then (2,3): [A,B,C,D] becomes
                // [A,C,D,B]. Moving from 3 to 1 swaps (3,2) and then (2,1): [A,B,C,D] becomes
                // [A,D,B,C].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(data, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(data, i, i - 1);
                    }
                }
                // The adapter is told about a single move so that the view animates it. data
                // already holds the new order, and addOrUpdate sends point ids in that order.
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            //选中Item的时候开始调用
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The row being dragged gets a white background. The idle state fires when the
                // drag ends, and clearView below restores the normal color at that point.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.WHITE);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            //松手后调用，就当拖拽结束后调用，相当于onDragEnd()
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#FAFAFC"));
            }

            @Override
            public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
                // A row counts as moved after the dragged item covers 10% of the target, so rows
                // reorder with little motion.
                return 0.1f;
            }

        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void onPointHeaderClicked(View view) {
        // The header works as a toggle. When the list is gone its height is animated from 0 up to
        // the measured height and the arrow points up; otherwise the height is animated down to 0
        // and the arrow points right.
        if (recyclerView.getVisibility() == View.GONE) {
            pointTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.patrol_ic_keyboard_arrow_up_black_24dp, 0, 0, 0);
            AppUtil.startHeightAnimation(recyclerView, true, true, 0, AppUtil.getViewHeight(recyclerView));
        } else {
            pointTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp, 0, 0, 0);
            AppUtil.startHeightAnimation(recyclerView, false, false, AppUtil.getViewHeight(recyclerView), 0);
        }
    }

    private void onAddPointClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // The current points are sent as "pointList" to the picker, and the user's choice comes
        // back through the ACTION_SELECT handler in onCreate.
        startActivityEx(PickLineOrPointActivity.class, new Extra("pointList", data));
    }

    private void onDeleteClicked(View view) {
        delete();
    }

    private void onSubmitClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        addOrUpdate();
    }

    private void addOrUpdate() {
        // A fresh LineInfo is built for each submit so the name, remark and point ids come only
        // from what is on screen. Only the id is copied from lineInfo.
        LineInfo info = new LineInfo();
        info.setId(lineInfo.getId());
        info.setName(editText1.getText().toString().trim());
        info.setRemark(editText2.getText().toString().trim());
        // The name is trimmed before this check, so a name made only of spaces is rejected. An
        // empty point list is rejected next, before any request is made.
        if (TextUtils.isEmpty(info.getName())) {
            showError("请输入线路名称");
            return;
        }
        if (data.size() == 0) {
            showError("请选择点位");
            return;
        }
        // Point ids are added in the list's current order, so the order set by dragging is the
        // order that is saved.
        Stream.of(data).forEach(item -> info.getPointIds().add(item.getId()));
        info.setDepartmentId(deptId);
        info.setOrganizationId(organizationId);
        // An empty or null id means a new line, which calls addLine and sets createBy. Otherwise
        // it calls updateLine and sets modifyBy. Both pass false to subSubscribe, while delete
        // passes true.
        if (TextUtils.isEmpty(info.getId())) {
            info.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addLine(info), false);
        } else {
            info.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updateLine(info), false);
        }
    }

    private void delete() {
        if (DoubleClickUtils.isDoubleClick()) return;
        // The delete request is sent only from the positive button. The negative button has a null
        // listener and just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", this::onDeleteConfirmed)
                .setNegativeButton("否", null)
                .show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deleteLine(lineInfo.getId()), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_add_line);
        initView();
        initData();
        // Listens on RxBus for the whole life of the activity and hands the subscription to
        // markDisposable.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo data) {
                        try {
                            if (TAG.equalsIgnoreCase(data.tag)
                                    && "ACTION_SELECT".equalsIgnoreCase(data.action)
                                    && data.getData() != null && data.getData() instanceof ArrayList) {
                                ArrayList<PointInfo> origin = (ArrayList<PointInfo>) data.getData();
                                // Removes points that are no longer selected, walking from the end
                                // so that each removal does not shift the indexes still to be
                                // checked. Both contains checks use PointInfo.equals.
                                for (int i = AddLineActivity.this.data.size() - 1; i >= 0; i--) {
                                    if (!origin.contains(AddLineActivity.this.data.get(i))) {
                                        mAdapter.remove(i);
                                    }
                                }

                                // Adds newly selected points to the end, in the picker's order.
                                // Points kept from before stay in their dragged order. For
                                // example, data [A,B,C] with selection [B,C,D] becomes [B,C,D].
                                for (PointInfo info : origin) {
                                    if (!AddLineActivity.this.data.contains(info)) {
                                        mAdapter.add(info);
                                    }
                                }
                                pointTv.setText(String.format(Locale.CHINA, "巡检点(%d)", AddLineActivity.this.data.size()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void showError(String error) {
        // Errors are shown in a snackbar anchored to the name field.
        SnackBarUtils.errorShort(editText1, error);
    }
}
