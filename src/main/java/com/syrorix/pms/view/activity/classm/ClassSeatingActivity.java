/*
 * Shows a class's seating chart as a grid of seats that can be rearranged by dragging one seat
 * onto another or by tapping a seat and picking a student. Startup reads the class from the
 * intent, fetches its students, lays them out in list order in rows of six, and only then builds
 * the grid adapter and drag helper. The seats list is shared by the adapter, the drag callback and
 * the event handler, and swapSeats keeps each seat's 1-based row and column fields matched to its
 * list index. A tapped seat's position is stored until the picked student comes back as an RxBus
 * event tagged with this activity's TAG.
 */
package com.syrorix.pms.view.activity.classm;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.ClassSeatingInfo;
import com.syrorix.pms.core.model.classm.ClassSeatingTemplateInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.util.KeyBoardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.bumptech.glide.Priority;
/**
 * 班级座位表
 */
public class ClassSeatingActivity extends SwipeBackActivity {

    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Created in onCreate before initData, because loadStudents shows the progress state as soon
     * as the request is subscribed.
     */
    public ProgressLayoutHelper progressHelper = null;
    /**
     * Built only after a successful load, so code that runs before that point must not use it.
     */
    public CommonRVAdapter<ClassSeatingInfo> adapter = null;
    public RecyclerView recyclerView;
    /**
     * Row-major seat list backing the adapter: index = (row - 1) * columns + (column - 1), with
     * rows and columns counted from 1 inside each seat.
     */
    public List<ClassSeatingInfo> seats = new ArrayList<>();
    /**
     * Replaced on each load; its column count drives the grid span, the tap-to-index arithmetic
     * and the RxBus handler's index math.
     */
    public ClassSeatingTemplateInfo template;
    /**
     * 0-based position of the last tapped seat, and -1 until a seat has been tapped; the RxBus
     * handler reads it together with selectedRow.
     */
    public int selectedColumn = -1;
    public int selectedRow = -1;
    public ClassInfo classInfo;
    /**
     * Also passed to StudentListActivity as the "data" extra, so the picker offers the same list
     * that was laid out.
     */
    public ArrayList<StudentInfo> students;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_class_seating);
        // The toolbar must be set up before initData, which writes the class title into titleView.
        initToolbar();
        progressHelper = new ProgressLayoutHelper(this);
        initData();
        // The bus subscription is registered once here, not on each reload, so retries do not add
        // duplicate handlers.
        reg();
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        setTitle("");

        titleView = findViewById(R.id.toolbar_title);
        setDisplayHomeAsUpEnabled(true);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
        // The navigation listener is set whatever the flag is, so tapping the icon still closes
        // the screen if the arrow is hidden.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        // Closes the soft keyboard for the focused view before leaving, so it does not stay up on
        // the previous screen.
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        finish();
    }

    @Override
    public void initData() {
        classInfo = (ClassInfo) getIntent().getSerializableExtra("data");
        // A class without an id cannot be queried, so the screen closes instead of loading.
        if (classInfo == null || TextUtils.isEmpty(classInfo.getId())) {
            finish();
            return;
        }
        // Grade and name are joined with no separator.
        titleView.setText(String.format(Locale.CHINA, "%s%s", classInfo.getGrade(), classInfo.getName()));
        loadStudents();
    }

    /**
     * Called from the success branch of loadStudents after fillSeatsFromStudents, so template and
     * seats are already final for this load.
     */
    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CommonRVAdapter<ClassSeatingInfo>(this, seats, R.layout.classm_activity_seating_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, ClassSeatingInfo item) {

                // Rows are recycled, so every branch sets both the image and the name visibility;
                // otherwise a reused row could keep another student's photo or name.
                if (TextUtils.isEmpty(item.getStudentId())) {
                    holder.setImageResource(R.id.def_img, R.drawable.classm_ic_def_zwb);
                    holder.setVisibility(R.id.def_img, View.VISIBLE);
                    holder.setText(R.id.name, "");
                    holder.setVisibility(R.id.name, View.GONE);
                } else if (TextUtils.isEmpty(item.getPhotoUrl())) {
                    // A student without a photo is shown by name only, with the image hidden.
                    holder.setVisibility(R.id.def_img, View.GONE);
                    holder.setText(R.id.name, item.getStudentName());
                    holder.setVisibility(R.id.name, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.def_img, View.VISIBLE);
                    // The photo is cropped to a circle, and a default avatar is shown if the load
                    // fails.
                    Glide.with(ClassSeatingActivity.this)
                            .load(item.getPhotoUrl())
                            .apply(RequestOptions.circleCropTransform().error(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.def_img));
                    holder.setText(R.id.name, "");
                    holder.setVisibility(R.id.name, View.GONE);
                }
                holder.setOnClickListener(view -> {
                    { // 点击某个位置，进行同学选择
                        // Converts the flat adapter position back to a grid cell; with 6 columns,
                        // position 14 gives column 2 and row 2 (both 0-based), which the bus
                        // handler turns back into 2 * 6 + 2 = 14.
                        selectedColumn = holder.getAdapterPosition() % template.getColumn();
                        selectedRow = holder.getAdapterPosition() / template.getColumn();
                        Intent intent = new Intent();
                        intent.setClass(ClassSeatingActivity.this, StudentListActivity.class);
                        intent.putExtra("data", students);
                        // The TAG extra is how the picked student's bus event is matched back to
                        // this screen in reg().
                        intent.putExtra("TAG", ClassSeatingActivity.this.TAG);
                        ClassSeatingActivity.this.startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // The grid span comes from the template, so seats wrap into rows of exactly that many.
        recyclerView.setLayoutManager(new GridLayoutManager(this, template.getColumn()));
        recyclerView.setHasFixedSize(true);
        attachDragHelper();
    }

    /**
     * Can be called again by the retry callbacks; each call starts from a fresh placeholder grid
     * and a new request.
     */
    public final void loadStudents() {
        // A 5 by 8 placeholder of 40 empty seats; fillSeatsFromStudents replaces it on success.
        template = new ClassSeatingTemplateInfo();
        template.setColumn(5);
        template.setRow(8);
        seats.clear();
        for (int i = 0; i < template.getColumn() * template.getRow(); i++) {
            seats.add(new ClassSeatingInfo());
        }
        RetrofitClient.getInstance()
                .create(SchoolApiService.class)
                .students(classInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<StudentInfo>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity through markDisposable so it
                        // can be tracked along with the bus subscription.
                        markDisposable(d);
                        progressHelper.showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<StudentInfo>> result) {
                        progressHelper.showContent();
                        // Branches on the server's own ret code rather than the HTTP status: 200
                        // builds the grid, 404 means the class has no students, anything else
                        // shows the server message.
                        switch (result.getRet()) {
                            case 200:
                                students = result.getData();
                                fillSeatsFromStudents();
                                initView();
                                break;
                            case 404:
                                // The empty and error views each take a retry callback that simply
                                // repeats the whole load.
                                progressHelper.showEmpty(getString(R.string.school_no_student_data), this::retryAfterEmpty);
                                break;
                            default:
                                progressHelper.showError(result.getMsg(), this::retryAfterFailure);
                        }
                    }

                    private void retryAfterEmpty() {
                        loadStudents();
                    }

                    private void retryAfterFailure() {
                        loadStudents();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A Throwable with no message falls back to a generic error string so the
                        // error view is never blank.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            progressHelper.showError(getString(R.string.school_weizhicuowu), this::retryAfterUnknownError);
                        } else {
                            progressHelper.showError(e, this::retryAfterException);
                        }
                    }

                    private void retryAfterException() {
                        loadStudents();
                    }

                    private void retryAfterUnknownError() {
                        loadStudents();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Row count is the student count divided by six and rounded up. For 13 students, 13 / 6 = 2
     * and 13 % 6 = 1, giving 3 rows and 18 seats, of which indexes 13 to 17 stay empty. With no
     * students, the row count is 0 and the grid has no seats.
     */
    public final void fillSeatsFromStudents() {
        template = new ClassSeatingTemplateInfo();
        template.setColumn(6);
        int row = students.size() / 6; //最后一排单独处理
        if (students.size() % 6 > 0) {
            row += 1;
        }
        template.setRow(row);

        seats.clear();
        // Seats past the end of the student list get no student id, which convert() shows as an
        // empty seat.
        for (int i = 0; i < template.getColumn() * template.getRow(); i++) {
            ClassSeatingInfo info = new ClassSeatingInfo();
            if (students.size() > i) {
                info.setStudentId(students.get(i).getId());
                info.setStudentName(students.get(i).getName());
                info.setPhotoUrl(students.get(i).getPhotoUrl());
            }

            // Row and column are stored 1-based: with 6 columns, index 13 becomes column 13 % 6 +
            // 1 = 2 and row 13 / 6 + 1 = 3.
            info.setColumn(i % template.getColumn() + 1);
            info.setRow(i / template.getColumn() + 1);

            seats.add(info);
        }
    }

    /**
     * Dragging never moves items while the finger is down: onMove only records and highlights the
     * seat under the dragged item, and the swap happens once, on release, in clearView.
     */
    public final void attachDragHelper() {
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // toPosition stays -1 when no target is chosen, and clearView reads that as "do not
            // swap".
            int fromPosition = -1, toPosition = -1;
            RecyclerView.ViewHolder selectedHolder;

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                // A grid can be dragged in all four directions; any other layout only vertically.
                // Swiping is turned off by the 0 swipe flags.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            // Returning false tells ItemTouchHelper that nothing moved, so the dragged item keeps
            // its adapter position and fromPosition stays its real index throughout the drag.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {

                { //处理前一个选中的item
                    // Only one target is highlighted at a time, so the previous one is restored
                    // first.
                    if (selectedHolder != null) {
                        selectedHolder.itemView.setBackgroundResource(R.drawable.photo_item_detail_child_selector);
                        ((TextView) selectedHolder.itemView.findViewById(R.id.name)).setTextColor(Color.parseColor("#333333"));
                    }
                }

                //更新position
                fromPosition = viewHolder.getAdapterPosition();
                toPosition = target.getAdapterPosition();

                selectedHolder = target;
                target.itemView.setBackgroundResource(R.color.pms_textColor_sign_history_SubTitle);
                ((TextView) target.itemView.findViewById(R.id.name)).setTextColor(Color.WHITE);

                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // On the idle state the holder can be null, so the holder is only touched when a
                // drag starts. A new drag clears any target left from the last one.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //滑动之前把item提上来
                    viewHolder.itemView.setAlpha(0.7f);
                    fromPosition = -1;
                    toPosition = -1;
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

                // Restores the opacity lowered when the drag began.
                viewHolder.itemView.setAlpha(1);

                // A swap happens only if a target was still set at release; onChildDrawOver clears
                // it when the item is dropped back near where it started.
                if (toPosition != -1) {
                    //处理adapter
                    swapSeats(fromPosition, toPosition);
                    {
                        if (selectedHolder != null) {
                            selectedHolder.itemView.setBackgroundResource(R.drawable.photo_item_detail_child_selector);
                            ((TextView) selectedHolder.itemView.findViewById(R.id.name)).setTextColor(Color.parseColor("#333333"));
                        }
                    }
                    System.out.println(seats);
                }
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // Drag animations get zero duration, so on release the item returns at once
                // instead of sliding back before the swap is shown.
                if (ItemTouchHelper.ANIMATION_TYPE_DRAG == animationType) {
                    return 0;
                } else {
                    return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
                }
            }

            @Override
            public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                        float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Dragging back to within 40 pixels of the start in both directions, while still
                // touching, cancels the chosen target.
                super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                //判断是否选中
                if (toPosition != -1
                        && isCurrentlyActive
                        && (dX > -40
                        && dX < 40
                        && dY > -40
                        && dY < 40)
                ) {
                    //取消选中
                    if (selectedHolder != null) {
                        // Clearing toPosition here is what stops clearView from swapping.
                        toPosition = -1;
                        selectedHolder.itemView.setBackgroundResource(R.drawable.photo_item_detail_child_selector);
                        ((TextView) selectedHolder.itemView.findViewById(R.id.name)).setTextColor(Color.parseColor("#333333"));
                        selectedHolder = null;
                    }
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Swaps two seats both in the list and in their stored row and column, so each seat's fields
     * keep matching its new index.
     */
    private void swapSeats(int fromPosition, int toPosition) {
        ClassSeatingInfo from = seats.get(fromPosition);
        ClassSeatingInfo to = seats.get(toPosition);
        int row = from.getRow();
        int column = from.getColumn();
        from.setColumn(to.getColumn());
        from.setRow(to.getRow());
        to.setColumn(column);
        to.setRow(row);
        Collections.swap(seats, fromPosition, toPosition);
        // Two adapter moves give a net swap. With from 2 and to 7, moving 2 to 7 shifts items 3 to
        // 7 up by one, so the item that was at 7 is now at 6 (toPosition - 1), and moving 6 back
        // to 2 finishes the swap. The case where from is greater than to is the mirror image, with
        // the item at toPosition + 1 moved to fromPosition.
        if (fromPosition > toPosition) {
            adapter.notifyItemMoved(fromPosition, toPosition);
            // 那么从fromPosition到toPosition，对应的位置应该都是 倒数第二个要显示的内容 应该是toPosition + 1
            adapter.notifyItemMoved(toPosition + 1, fromPosition);
        } else {
            adapter.notifyItemMoved(fromPosition, toPosition);
            adapter.notifyItemMoved(toPosition - 1, fromPosition);
        }
    }

    /**
     * Lets the student picker report its choice back to this screen through RxBus events.
     */
    private void reg() {
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo info) {
                        // Only events carrying this activity's TAG and the ACTION_SELECT action
                        // are handled; all others are ignored.
                        if (TAG.equalsIgnoreCase(info.tag)) {
                            if ("ACTION_SELECT".equalsIgnoreCase(info.action)) {
                                StudentInfo studentInfo = (StudentInfo) info.getData();

                                // Rebuilds the tapped seat's index from its stored 0-based row and
                                // column and the current column count.
                                int oldPosition = selectedRow * template.getColumn() + selectedColumn;
                                // If the picked student is already seated, the student is swapped
                                // into the tapped seat and the handler returns, so no student ever
                                // appears twice.
                                for (int i = 0; i < seats.size(); i++) {
                                    if (studentInfo.getId().equalsIgnoreCase(seats.get(i).getStudentId())) {
                                        if (oldPosition != i) {
                                            swapSeats(oldPosition, i);
                                        }
                                        return;
                                    }
                                }

                                // 判断新位置上是否已经有学生
                                ClassSeatingInfo old = seats.get(oldPosition);
                                if (!TextUtils.isEmpty(old.getId())) {
                                }

                                // Otherwise a new seat is built for the picked student at the
                                // tapped cell, using 1-based row and column like the other seats.
                                ClassSeatingInfo newSeat = new ClassSeatingInfo();
                                newSeat.setStudentId(studentInfo.getId());
                                newSeat.setStudentName(studentInfo.getName());
                                newSeat.setPhotoUrl(studentInfo.getPhotoUrl());
                                newSeat.setColumn(selectedColumn + 1);
                                newSeat.setRow(selectedRow + 1);
                                // Replaces the seat at the tapped index through the adapter by
                                // removing it and inserting the new seat at the same index.
                                adapter.remove(selectedRow * template.getColumn() + selectedColumn);
                                adapter.add(selectedRow * template.getColumn() + selectedColumn, newSeat);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
