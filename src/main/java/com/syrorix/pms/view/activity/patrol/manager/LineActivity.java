/*
 * Edits a patrol line, meaning its name, its remark and its ordered list of patrol points, and
 * sends it to the server as a new line or an update. onCreate runs initView, which binds the views
 * and the drag helper, and then initData, which fills the form from the "data" extra or starts a
 * blank line, and builds the row adapter over lineInfo's points. Points arrive through RxBus
 * events tagged with this activity's TAG. Each row can be removed, and in sort mode rows can be
 * reordered by dragging. saveLine turns the current order into sequence numbers before sending.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.LineInfo;
import com.syrorix.pms.core.model.patrol.LineInfoDTO;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.model.patrol.PointTargetInfoDTO;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;
import com.syrorix.util.VibrateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
public class LineActivity extends SchoolBaseActivity {


    public EditText nameEdit;
    public EditText remarkEdit;
    public TextView pointCountTv;

    /**
     * The line being edited. Its points list is handed to the adapter as its data and is the list
     * that onMove reorders.
     */
    public LineInfo lineInfo;
    public MaterialButton deleteButton;
    public RecyclerView recyclerView;
    /**
     * Created in initView before initData builds the adapter, whose move handles call startDrag on
     * it.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * When true, each row shows its move handle. The sort label toggles it and redraws every row.
     */
    public boolean sortMode = false;

    /**
     * The submit button saves the line; validation and the request happen in saveLine.
     */
    private void onNavigateBackClicked(View v) {
        saveLine();
    }

    /**
     * Asks for confirmation and, on yes, sends a delete request for the current line's id. The
     * delete button is only made visible in the branch of initData that has an id.
     */
    public final void showDeleteConfirm() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(getString(R.string.school_delete_w))
                .setPositiveButton(getString(R.string.school_yes), (dialog, which) -> {
                    // Passes true as the second argument, where the add and update calls pass
                    // false.
                    subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).deleteLine(lineInfo.getId()), true);
                })
                .setNegativeButton(getString(R.string.school_no), null)
                .show();
    }

    private void onDeleteClick(View v) {
        showDeleteConfirm();
    }

    /**
     * Validates the form, copies the name and remark into lineInfo, builds a LineInfoDTO, and
     * sends an add request when the line has no id or an update request otherwise. A repeat tap
     * inside the double-click window does nothing.
     */
    public final void saveLine() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        String name = nameEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();

        // The name is trimmed first, so a name of only spaces also stops the save with an error
        // snackbar.
        if (TextUtils.isEmpty(name)) {
            showError(getString(R.string.school_plase_input_patrol_line_name));
            return;
        }

        // A line needs at least one point; with none, no request is sent.
        if (lineInfo.getPoints().isEmpty()) {
            showError(getString(R.string.school_plase_select_point));
            return;
        }

        lineInfo.setName(name).setRemark(remark);

        LineInfoDTO dto = new LineInfoDTO();
        dto.setId(lineInfo.getId()).setName(lineInfo.getName()).setRemark(lineInfo.getRemark()).setSchoolId(lineInfo.getSchoolId());
        dto.setPoints(new ArrayList<>());

        // Each point's sequence number is its current list position as text, so the dragged order
        // is what gets saved. For example, three points are sent with "0", "1" and "2".
        for (int i = 0; i < lineInfo.getPoints().size(); i++) {
            PointInfo point = lineInfo.getPoints().get(i);
            dto.getPoints().add(new PointTargetInfoDTO().setPointId(point.getId()).setSn(String.valueOf(i)));
        }

        // An empty id means create mode, so the creator is recorded; otherwise the modifier is
        // recorded.
        if (TextUtils.isEmpty(lineInfo.getId())) {
            lineInfo.setCreateBy(userId);
            dto.setCreateBy(lineInfo.getCreateBy());
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addLine(dto), false);
        } else {
            lineInfo.setModifyBy(userId);
            dto.setModifyBy(lineInfo.getModifyBy());
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateLine(dto), false);
        }
    }

    @Override
    public Object getRxBusData(String id) {
        // Stores the given id on lineInfo and returns the result of setId.
        return lineInfo.setId(id);
    }

    @Override
    public void initData() {
        super.initData();
        // The "data" extra is used for editing only when it carries an id. A missing extra, or one
        // with an empty id, falls to the create branch.
        lineInfo = (LineInfo) getIntent().getSerializableExtra("data");
        if (lineInfo != null && !TextUtils.isEmpty(lineInfo.getId())) {
            setTitle(getString(R.string.school_update_patrol_line));
            nameEdit.setText(lineInfo.getName());
            // Puts the cursor after the prefilled text.
            nameEdit.setSelection(nameEdit.length());
            remarkEdit.setText(lineInfo.getRemark());
            remarkEdit.setSelection(remarkEdit.length());
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            lineInfo = new LineInfo();
            // A new line takes the activity's schoolId, which saveLine later copies into the DTO.
            lineInfo.setSchoolId(schoolId);
            setTitle(getString(R.string.school_add_patrol_line));
            deleteButton.setVisibility(View.GONE);
        }

        // Ensures the list is non-null, so the count label, the adapter and saveLine can call
        // size() and isEmpty() without a null check.
        if (lineInfo.getPoints() == null) {
            lineInfo.setPoints(new ArrayList<>());
        }

        pointCountTv.setText(String.format(getString(R.string.school_point_d), lineInfo.getPoints().size()));

        // convert runs for each bound row and sets that row's listeners again every time, so the
        // listeners always use the holder currently showing the row.
        mAdapter = new CommonRVAdapter<PointInfo>(this, lineInfo.getPoints(), R.layout.patrol_activity_line_point_list_item) {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public void convert(int position, CommonRVViewHolder viewHolder, PointInfo data) {
                viewHolder.setText(R.id.name, data.getName());
                // The handle is shown only in sort mode. onSortToggleClick rebinds all rows so
                // this check runs again.
                if (sortMode) {
                    viewHolder.setVisibility(R.id.moveImg, View.VISIBLE);
                } else {
                    viewHolder.setVisibility(R.id.moveImg, View.GONE);
                }

                viewHolder.setOnClickListener(R.id.delImg, (View view) -> deletePoint(viewHolder, view));
                viewHolder.getView(R.id.moveImg).setOnTouchListener((View view, MotionEvent event) -> onMoveTouch(viewHolder, view, event));
                viewHolder.itemView.setOnLongClickListener((View view) -> onItemLongClick(view));
            }

            private void deletePoint(CommonRVViewHolder viewHolder, View view) {
                recyclerView.requestFocus();
                // The position is read when the tap happens, not at bind time, so it still matches
                // after drags have moved the row.
                remove(viewHolder.getAdapterPosition());
                // Refreshes the count label from lineInfo's points after the removal.
                pointCountTv.setText(String.format(getString(R.string.school_point_d), lineInfo.getPoints().size()));
            }

            private boolean onItemLongClick(View view) {
                VibrateUtils.vibrate(LineActivity.this, 60);
                // Returns false so the long click is not reported as consumed; the vibration is
                // only feedback.
                return false;
            }


            private boolean onMoveTouch(CommonRVViewHolder viewHolder, View view, MotionEvent event) {
                // Only the first touch on the handle starts a drag and consumes the event; later
                // events in the gesture return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(viewHolder);
                    return true;
                }

                return false;
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers of size 1 with 16dp margins on both sides, also drawn below the last row.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration
                .Builder(this)
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 16))
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(mAdapter);
    }

    private void onToggleListClick(View v) {
        // A hidden list is expanded and its label arrow points up. A visible list is collapsed to
        // zero height and the arrow points right.
        if (recyclerView.getVisibility() == View.GONE) {
            pointCountTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pms_ic_keyboard_arrow_up_black_24dp, 0, 0, 0);
            AppUtil.startHeightAnimation(recyclerView, true, true, 0, AppUtil.getViewHeight(recyclerView));

        } else {
            pointCountTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pms_ic_keyboard_arrow_right_gray_24dp, 0, 0, 0);
            AppUtil.startHeightAnimation(recyclerView, false, false, AppUtil.getViewHeight(recyclerView), 0);
        }
    }

    /**
     * Opens CheckPointListActivity with the current line and this activity's TAG, the same value
     * the RxBus filter in onCreate checks for.
     */
    private void onAddPointClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CheckPointListActivity.class);
        intent.putExtra("data", lineInfo);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    private void onSortToggleClick(View v) {
        // Flips sort mode and rebinds every row so each one shows or hides its move handle.
        sortMode = !sortMode;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the views and click handlers and sets up drag reordering. It must run before initData,
     * which writes into these views and gives recyclerView its adapter.
     */
    @Override
    public void initView() {
        super.initView();
        nameEdit = findViewById(R.id.editText1);
        remarkEdit = findViewById(R.id.editText2);
        pointCountTv = findViewById(R.id.pointTv);
        recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.subButton).setOnClickListener(v -> onNavigateBackClicked(v));

        deleteButton = findViewById(R.id.delButton);
        deleteButton.setOnClickListener(v -> onDeleteClick(v));

        pointCountTv.setOnClickListener(v -> onToggleListClick(v));

        findViewById(R.id.addPoint).setOnClickListener(v -> onAddPointClick(v));

        findViewById(R.id.pxTv).setOnClickListener(v -> onSortToggleClick(v));

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {//允许上下的拖动
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0; //不允许左右滑动
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
                // A row needs to pass over another by only a tenth of its size to trigger onMove,
                // instead of ItemTouchHelper's default of half.
                return .1f;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder src, @NonNull RecyclerView.ViewHolder dst) {
                final int sourcePos = src.getAdapterPosition();//得到拖动ViewHolder的position
                final int targetPos = dst.getAdapterPosition();//得到目标ViewHolder的position
                //更新数据源
                if (sourcePos < targetPos) {
                    // Swapping one step at a time shifts each row between the two positions by
                    // one, matching what notifyItemMoved animates. Moving from 1 to 3 swaps 1 with
                    // 2, then 2 with 3, so the dragged point lands at 3 and the old rows 2 and 3
                    // move up to 1 and 2.
                    for (int i = sourcePos; i < targetPos; i++) {
                        Collections.swap(lineInfo.getPoints(), i, i + 1);
                    }
                } else {
                    for (int i = sourcePos; i > targetPos; i--) {
                        Collections.swap(lineInfo.getPoints(), i, i - 1);
                    }
                }
                // Returning true tells ItemTouchHelper the move was applied, so the drag continues
                // from the new position.
                mAdapter.notifyItemMoved(sourcePos, targetPos);
                return true;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //在手指松开的时候还原颜色
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#FAFAFC"));
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Any non-idle drag state turns the row white; clearView restores the colour when
                // the row is released.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //改变背景颜色
                    viewHolder.itemView.setBackgroundColor(Color.WHITE);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_line);

        // Views are bound before data is loaded, because initData fills these views.
        initView();
        initData();

        // Events are delivered on the main thread because onNext touches the adapter and views.
        // The disposable is handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Handles only events that carry this activity's TAG and the
                            // ACTION_SELECT action and have an ArraySet payload. The set replaces
                            // the whole point list rather than adding to it.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)) {
                                if ("ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action)) {
                                    if (rxBusPostInfo.getData() != null && rxBusPostInfo.getData() instanceof ArraySet) {
                                        mAdapter.clear();
                                        for (Object pointInfo : (ArraySet) rxBusPostInfo.getData()) {
                                            mAdapter.add(pointInfo);
                                        }
                                        // The count is re-read after the list has been rebuilt.
                                        pointCountTv.setText(String.format(Locale.CHINA, getString(R.string.school_point_d), lineInfo.getPoints().size()));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling an event is printed and not rethrown.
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
    public void showError(String message) {
        // Errors appear as a short snackbar anchored on the name field.
        SnackBarUtils.errorShort(nameEdit, message);
    }

}
