/*
 * Shows the students of one class as a list and lets the user pick one. onCreate creates the
 * StudentListPresenter, then initView builds the list and its adapter before initData reads the
 * ClassInfo passed under the "data" extra and asks the presenter to load students by class id.
 * Each row shows an avatar, the name, subject chips and a gender icon. Tapping a row posts the
 * chosen StudentInfo on RxBus with action "ACTION_SELECT" and this activity's tag, then closes the
 * screen. Errors and empty states go through the base activity, with the empty text fixed to the
 * no-student message.
 */
package com.syrorix.pms.view.activity.classm;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import unnamed.StudentListPresenter;

public class ClassStudentSelectListActivity extends SchoolBaseActivity {
    public RecyclerView recyclerView;

    public ClassInfo classInfo;

    /**
     * Fills a row's ChipGroup with one small, read-only chip per subject. The group is emptied
     * first because the RecyclerView reuses row views, so chips from an earlier student would
     * otherwise pile up.
     */
    public final void addSubjectChips(ChipGroup chipGroup, List<SubjectInfo> subjectInfos) {
        chipGroup.removeAllViews();
        for (SubjectInfo childItem : subjectInfos) {
            Chip chip = new Chip(this);
            // Disabled so the chips only display subjects and take no touches.
            chip.setEnabled(false);
            // The height is fixed at 18dp, converted to pixels for the device density, and the
            // width follows the text.
            ChipGroup.LayoutParams mLp = new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 18));
            chip.setLayoutParams(mLp);
            chip.setChipStartPadding(0);
            chip.setChipEndPadding(0);
            chip.setText(childItem.getName());
            chip.setTextSize(12f);
            chip.setTextColor(Color.WHITE);
            chip.setCheckedIconVisible(false);//隐藏勾号
            chip.setCloseIconVisible(false);
            chip.setChipBackgroundColorResource(R.color.pms_head_portrait_bg);
            chip.setChipStrokeColorResource(R.color.pms_head_portrait_bg);
            chip.setChipStrokeWidth(2);
            chipGroup.addView(chip);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The caller must pass a ClassInfo under "data", because its id is used for the load
        // below.
        classInfo = (ClassInfo) getIntent().getSerializableExtra("data");

        // Progress is shown before the request, so the screen has a loading state until the
        // presenter answers.
        showProgress();
        loadDataPresenter.load(classInfo.getId());
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Rows are bound from the inherited data list, one StudentInfo per row, using the student
        // list item layout.
        mAdapter = new CommonRVAdapter<StudentInfo>(this, data, R.layout.classm_fragment_student_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, StudentInfo item) {
                // Loads the photo cropped to a circle. The placeholder and error image are chosen
                // by sex: "female" in any case gets the female default, and every other value,
                // including null, gets the male default.
                Glide.with(ClassStudentSelectListActivity.this).load(item.getPhotoUrl())
                        .apply(RequestOptions.circleCropTransform().placeholder("female".equalsIgnoreCase(item.getSex()) ? R.drawable.classm_ic_default_female : R.drawable.classm_ic_default_male).error("female".equalsIgnoreCase(item.getSex()) ? R.drawable.classm_ic_default_female : R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView1));
                holder.setText(R.id.textView1, item.getName());

                // Because && binds tighter than ||, the marker shows when either the guardian list
                // or the taker list is non-null and non-empty. For example, a student with no
                // guardians but one taker still shows it.
                if (item.getGuardians() != null && item.getGuardians().size() > 0 || item.getTakers() != null && item.getTakers().size() > 0) {
                    holder.setVisibility(R.id.value2, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.value2, View.GONE);
                }

                // Only null hides the chips; an empty subject list leaves the group visible with
                // no chips in it.
                if (item.getSubjects() == null) {
                    holder.setVisibility(R.id.chipGroup, View.GONE);
                } else {
                    holder.setVisibility(R.id.chipGroup, View.VISIBLE);
                    addSubjectChips((ChipGroup) holder.getView(R.id.chipGroup), item.getSubjects());
                }

                // Calling equalsIgnoreCase on the literal means a null sex falls through to the
                // last branch instead of throwing.
                if ("male".equalsIgnoreCase(item.getSex())) {
                    holder.setVisibility(R.id.imageView2, View.VISIBLE);
                    holder.setImageResource(R.id.imageView2, R.drawable.classm_ic_nan);
                } else if ("female".equalsIgnoreCase(item.getSex())) {
                    holder.setVisibility(R.id.imageView2, View.VISIBLE);
                    holder.setImageResource(R.id.imageView2, R.drawable.classm_ic_nv);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the row.
                    holder.setVisibility(R.id.imageView2, View.INVISIBLE);
                }

                holder.setOnClickListener(v -> {
                    selectStudent(item);
                });
            }

            private void selectStudent(StudentInfo item) {
                // A tap that DoubleClickUtils treats as a repeat is ignored, so one pick posts one
                // event.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // The receiver tells whose request this is by the tag, and it gets the whole
                // StudentInfo of the tapped row as data.
                RxBus.get().post(new RxBusPostInfo()
                        .setData(item)
                        .setAction("ACTION_SELECT")
                        .setTag(ClassStudentSelectListActivity.this.tag)
                );

                // The screen closes right after posting, so each visit yields at most one pick.
                finish();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .showLastDivider()
                .margin(DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 16))
                .color(Color.parseColor("#dddddd"))
                .build();
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before initData, which calls it.
        loadDataPresenter = new StudentListPresenter(this);

        setContentView(R.layout.classm_fragment_student_list);
        setTitle(getString(R.string.school_select_student));

        // initView must run before initData, so that recyclerView and the adapter exist when the
        // load starts and when showError anchors to recyclerView.
        initView();
        initData();
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    @Override
    public void showProgressLayoutEmpty(String msg, ProgressLayout.OnRetryListen onRetryListen) {
        // The passed message is ignored, so both empty-state overloads show the same no-student
        // text.
        super.showProgressLayoutEmpty(getString(R.string.school_no_student_data), onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        super.showProgressLayoutEmpty(getString(R.string.school_no_student_data), onRetryListen);
    }
}
