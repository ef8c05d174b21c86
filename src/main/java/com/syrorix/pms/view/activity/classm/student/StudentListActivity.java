/*
 * Shows a list of students passed in the "data" extra and returns the tapped one as an RxBus
 * ACTION_SELECT event, then closes. initView builds the adapter and initData fills it, so initView
 * must run first. Each row shows the student's photo and name. A marker appears when the student
 * has any guardians. Each subject the student has becomes a disabled chip.
 */
package com.syrorix.pms.view.activity.classm.student;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
public class StudentListActivity extends SchoolBaseActivity<StudentInfo> {
    @Override
    public void initData() {
        super.initData();
        // If the extra is missing, the activity closes at once with nothing posted.
        ArrayList<StudentInfo> sList = (ArrayList<StudentInfo>) getIntent().getSerializableExtra("data");
        if (sList == null) {
            finish();
            return;
        }
        // Each student is added through mAdapter rather than straight into data, so the adapter
        // hears of every insertion.
        for (StudentInfo s : sList) {
            mAdapter.add(s);
        }
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<StudentInfo>(this, data, R.layout.classm_fragment_student_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final StudentInfo item) {
                Glide.with(StudentListActivity.this).load(item.getPhotoUrl())
                        .apply(RequestOptions.centerInsideTransform()
                                .error(R.drawable.classm_ic_default_male)
                                .priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView1));
                holder.setText(R.id.textView1, item.getName());
                // The marker shows only for a non-empty guardian list. GONE removes its space for
                // a null or empty list.
                if (item.getGuardians() != null && item.getGuardians().size() > 0) {
                    holder.setVisibility(R.id.value2, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.value2, View.GONE);
                }

                // A null subject list hides the chip group. An empty list leaves the group visible
                // but with no chips.
                if (item.getSubjects() == null) {
                    holder.setVisibility(R.id.chipGroup, View.GONE);
                } else {
                    holder.setVisibility(R.id.chipGroup, View.VISIBLE);
                    addSubjectChips((ChipGroup) holder.getView(R.id.chipGroup), item.getSubjects());
                }

                holder.setOnClickListener(view -> {
                    if (DoubleClickUtils.isDoubleClick())
                        return;
                    // The whole StudentInfo is posted with this activity's tag before the screen
                    // closes.
                    RxBus.get().post(new RxBusPostInfo()
                            .setTag(StudentListActivity.this.tag)
                            .setAction("ACTION_SELECT")
                            .setData(item));
                    StudentListActivity.this.finish();
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The divider has size 1 and 16dp insets on each side, and one is also drawn after the
        // last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1).showLastDivider().margin(DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 16)).color(Color.parseColor("#dddddd")).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.classm_activity_student_list);
        setTitle(getString(R.string.school_select_student));
        initView();
        initData();
    }

    private void addSubjectChips(ChipGroup chipGroup, List<SubjectInfo> subjects) {
        // Row views are recycled, so the chips from an earlier student must be removed first;
        // otherwise chips would pile up on each rebind.
        chipGroup.removeAllViews();
        for (SubjectInfo subject : subjects) {
            Chip chip = new Chip(this);
            // Disabled chips serve only as labels and do not respond to touch.
            chip.setEnabled(false);
            // The chip height is 36dp, converted to pixels for the current screen density.
            chip.setLayoutParams(new ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(StudentListActivity.this, 36)));
            chip.setChipStartPadding(0F);
            chip.setChipEndPadding(0f);
            chip.setText(subject.getName());
            chip.setTextSize(12f);
            chip.setTextColor(Color.WHITE);
            chip.setCheckedIconVisible(false);
            chip.setCloseIconVisible(false);
            chip.setChipBackgroundColorResource(R.color.pms_head_portrait_bg);
            chip.setChipStrokeColorResource(R.color.pms_head_portrait_bg);
            chip.setChipStrokeWidth(2f);
            chipGroup.addView(chip);
        }
    }
}
