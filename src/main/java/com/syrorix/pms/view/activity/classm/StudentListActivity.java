/*
 * Shows a list of students passed in through the launching intent and lets the user pick one.
 * onCreate builds the toolbar, then the RecyclerView and its adapter over the students list, then
 * fills that adapter from the intent extra "data". This order matters because initData adds rows
 * through the adapter that initView creates. Each row shows a circular photo, the name, a marker
 * when the student has guardians, and one chip per subject. Tapping a row posts an "ACTION_SELECT"
 * event on RxBus, tagged with the intent's "TAG" extra so the listener can tell which request it
 * answers, and then closes the screen.
 */
package com.syrorix.pms.view.activity.classm;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
public class StudentListActivity extends SwipeBackActivity {

    /**
     * Stays null until initView runs, and initData dereferences it, so initData must never be
     * called before initView.
     */
    public CommonRVAdapter<StudentInfo> adapter = null;
    /**
     * Passed to the adapter as its item list; initData fills it through adapter.add.
     */
    public List<StudentInfo> students = new ArrayList<>();
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Copied into every selection event so subscribers can match the result to their own request;
     * it is null when the intent carried no "TAG" extra.
     */
    public String tag;

    /**
     * Rebuilds the chip row for one bound student, so a student with an empty subject list ends up
     * with an empty group. Each chip is disabled and 36dp high, so it only displays the subject
     * name and does not react to taps.
     */
    public final void addSubjectChips(ChipGroup chipGroup, List<SubjectInfo> subjects) {
        // Recycled rows must not keep the chips of a previously bound student
        chipGroup.removeAllViews();
        for (SubjectInfo item : subjects) {
            Chip chip = new Chip(this);
            chip.setEnabled(false);
            chip.setLayoutParams(new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(StudentListActivity.this, 36)));
            chip.setChipStartPadding(0);
            chip.setChipEndPadding(0);
            chip.setText(item.getName());
            chip.setTextSize(12);
            chip.setTextColor(Color.WHITE);
            chip.setCheckedIconVisible(false);
            chip.setCloseIconVisible(false);
            chip.setChipBackgroundColorResource(R.color.pms_head_portrait_bg);
            chip.setChipStrokeColorResource(R.color.pms_head_portrait_bg);
            chip.setChipStrokeWidth(2);
            chipGroup.addView(chip);
        }
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        this.setTitle("");
        ((TextView) (findViewById(R.id.toolbar_title))).setText(getString(R.string.school_select_student));
        setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        String userId = SharedPreferenceUtils.get(this, "user_id", "");
        tag = getIntent().getStringExtra("TAG");

        // A missing extra gives null and the screen closes at once, with nothing to pick. Any
        // extra that is not an ArrayList would fail here with a ClassCastException.
        ArrayList<StudentInfo> data = (ArrayList<StudentInfo>) getIntent().getSerializableExtra("data");
        if (data == null) {
            finish();
            return;
        }
        for (StudentInfo student : data) {
            adapter.add(student);
        }
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CommonRVAdapter<StudentInfo>(this, students, R.layout.classm_fragment_student_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final StudentInfo item) {
                // Photos are circle-cropped, and when loading fails the default male icon is shown
                // instead.
                Glide.with(StudentListActivity.this).load(item.getPhotoUrl()).apply(RequestOptions.circleCropTransform().error(R.drawable.classm_ic_default_male).priority(Priority.NORMAL)).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.imageView1));
                // 加载头像

                holder.setText(R.id.textView1, item.getName());

                // The guardian marker appears only for a non-null, non-empty guardian list. Both
                // branches set visibility, because a recycled row may still carry the previous
                // student's state.
                if (item.getGuardians() != null && item.getGuardians().size() > 0) {
                    holder.setVisibility(R.id.value2, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.value2, View.GONE);
                }
//               显示课程
                if (item.getSubjects() == null) {
                    // Only a null list hides the group; an empty list keeps it visible with no
                    // chips.
                    holder.setVisibility(R.id.chipGroup, View.GONE);
                } else {
                    holder.setVisibility(R.id.chipGroup, View.VISIBLE);
                    addSubjectChips((ChipGroup) holder.getView(R.id.chipGroup), item.getSubjects());
                }

                // The listener is rebound on every convert, so the captured item always matches
                // the row's current student.
                holder.setOnClickListener(v -> onItemClick(item, v));

            }

            private void onItemClick(final StudentInfo item, View view) {
                // Fast repeat taps are dropped, so a single tap posts only one selection event
                // before finishing.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                RxBusPostInfo postInfo = new RxBusPostInfo();
                postInfo.tag = tag;
                postInfo.action = "ACTION_SELECT";
                postInfo.setData(item);
                RxBus.get().post(postInfo);
                // Closing right after the post hands the selection back to whichever screen is
                // listening for this tag.
                finish();
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Divider of size 1 with 16dp insets on both sides, also drawn below the last row.
        RecyclerView.ItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .showLastDivider()
                .margin(DensityUtils.dp2px(this,16),DensityUtils.dp2px(this,16))
                .color(Color.parseColor("#dddddd"))
                .build();
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_student_list);

        this.initToolbar();
        this.initView();
        this.initData();
    }

    /**
     * Also wires the toolbar navigation button to onBackClick, even when there is no action bar.
     * The toolbar field must therefore already be assigned, as initToolbar does before calling
     * this.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        // Hides the soft keyboard for the focused view before leaving, so it does not stay open
        // after the screen closes.
        KeyBoardUtils.closeKeyboard(this, this.getCurrentFocus());
        finish();
    }
}
