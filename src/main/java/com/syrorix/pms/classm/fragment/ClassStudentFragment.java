/*
 * Lists the students of one class with avatar, name, subject chips, a gender icon and a marker for
 * students with guardians or takers, and opens a detail screen on tap. The class arrives through
 * newInstance and is also saved in the arguments, so onCreate can restore it and rebuild the
 * StudentListPresenter when those fields are empty. initData shows progress and asks the presenter
 * to load students by class id. After loading, loadDateCommit posts student and guardian counts to
 * the class screen over RxBus. The fragment also listens on RxBus for refresh events carrying its
 * own TAG, and either replaces one edited student in place or reloads the whole list.
 */
package com.syrorix.pms.classm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.pms.view.activity.classm.ClassActivity;
import com.syrorix.pms.view.activity.classm.StudentDetailActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import unnamed.StudentListPresenter;
import io.reactivex.Observer;
public class ClassStudentFragment extends AppBaseFragment {
    public RecyclerView studentList;

    public ClassInfo classInfo = null;

    public static ClassStudentFragment newInstance(ClassInfo classInfo) {
        // classInfo is also kept in the arguments and the presenter is recreated in onCreate.
        // initData dereferences classInfo, so it must not be null.
        ClassStudentFragment fragment = new ClassStudentFragment();
        fragment.classInfo = classInfo;
        Bundle args = new Bundle();
        args.putSerializable("classData", classInfo);
        fragment.setArguments(args);
        // The presenter is set here for a fresh instance; onCreate builds one only when this field
        // is still null.
        fragment.loadDataPresenter = new StudentListPresenter(fragment);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.classm_fragment_student_list;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        loadDataPresenter.load(classInfo.getId());
    }


    @Override
    public void initView() {
        studentList = (RecyclerView) progressLayout.findViewById(R.id.recyclerView);
        // The adapter binds over the inherited data list, which postRefreshEvent and the RxBus
        // handler also read.
        mAdapter = new CommonRVAdapter<StudentInfo>(getContext(), data,
                R.layout.classm_fragment_student_list_item) {

            private void openStudentDetail(StudentInfo mData, View v) {
                // A tap that DoubleClickUtils reports as a double click is dropped, and so is a
                // tap on a fragment with no context.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (ClassStudentFragment.this.getContext() == null) {
                    return;
                }
                Intent i = new Intent();
                i.setClass(ClassStudentFragment.this.getContext(), StudentDetailActivity.class);
                i.putExtra("data", mData);
                i.putExtra("classData", classInfo);
                // The fragment's TAG travels with the intent; the RxBus handler in onCreate only
                // acts on events whose tag equals this TAG.
                i.putExtra("TAG", ClassStudentFragment.this.TAG);
                ClassStudentFragment.this.startActivity(i);
            }


            @Override
            public void convert(int position, CommonRVViewHolder holder, StudentInfo dataBean) {
                // Glide needs a context, so without one the row shows a gender-based default image
                // instead of loading the photo. With a context, the photo is cropped to a circle
                // and the default child picture serves as both placeholder and error image.
                if (ClassStudentFragment.this.getContext() != null) {

                    Glide.with(ClassStudentFragment.this.getContext())
                            .load(dataBean.getPhotoUrl())
                            .apply(RequestOptions
                                    .circleCropTransform()
                                    .error(R.drawable.school_ic_default_child)
                                    .placeholder(R.drawable.school_ic_default_child)
                                    .priority(Priority.NORMAL)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView1));
                } else {
                    holder.setImageResource(R.id.imageView1,
                            "female".equalsIgnoreCase(dataBean.getSex())?
                                    R.drawable.classm_ic_default_female :
                                    R.drawable.classm_ic_default_male
                    );
                }


                holder.setText(R.id.textView1, dataBean.getName());
                // The marker shows when the student has at least one guardian or at least one
                // taker; null and empty lists both count as none.
                if ((dataBean.getGuardians() != null && dataBean.getGuardians().size() > 0) ||
                        (dataBean.getTakers() != null && dataBean.getTakers().size() > 0)) {
                    holder.setVisibility(R.id.value2, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.value2, View.GONE);
                }

                // A subject list that is non-null but empty keeps the group visible with no chips
                // in it.
                if (dataBean.getSubjects() == null) {
                    holder.setVisibility(R.id.chipGroup, View.GONE);
                } else {
                    holder.setVisibility(R.id.chipGroup, View.VISIBLE);
                    fillSubjectChips((ChipGroup) holder.getView(R.id.chipGroup), dataBean.getSubjects());
                }


                if ("male".equalsIgnoreCase(dataBean.getSex())) {
                    holder.setVisibility(R.id.imageView2, View.VISIBLE);
                    holder.setImageResource(R.id.imageView2, R.drawable.classm_ic_nan);
                } else if ("female".equalsIgnoreCase(dataBean.getSex())) {
                    holder.setVisibility(R.id.imageView2, View.VISIBLE);
                    holder.setImageResource(R.id.imageView2, R.drawable.classm_ic_nv);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space reserved when sex is
                    // neither male nor female.
                    holder.setVisibility(R.id.imageView2, View.INVISIBLE);
                }

                holder.setOnClickListener(v -> openStudentDetail(dataBean, v));
            }
        };


        studentList.setLayoutManager(new LinearLayoutManager(getContext()));
        studentList.setAdapter(mAdapter);

        // The adapter is attached before this check, so a detached fragment still gets a working
        // list, just without dividers.
        if(getContext() == null) {
            return;
        }
        // The divider lines are one unit thick, inset 16dp on both sides, and also drawn after the
        // last row.
        HorizontalDividerItemDecoration dividerItemDecoration =
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .size(1)
                        .showLastDivider()
                        .margin(DensityUtils.dp2px(getContext(), 16),
                                DensityUtils.dp2px(getContext(), 16))
                        .color(Color.parseColor("#dddddd"))
                        .build();

        studentList.addItemDecoration(dividerItemDecoration);


    }


    /**
     * The event is addressed to ClassActivity by its simple class name. Example: three students,
     * two of whom have guardians, post studentCount 3 and parentCount 2. Takers are not counted
     * here, unlike the row marker.
     */
    public final void postRefreshEvent() {
        RxBusPostInfo eventInfo = new RxBusPostInfo();
        eventInfo.tag = ClassActivity.class.getSimpleName();
        eventInfo.action = "ACTION_REFRESH";
        Map<String, Integer> data = new HashMap<>();
        data.put("studentCount", mAdapter.getItemCount());
        int count = 0;
        for(StudentInfo info : (List<StudentInfo>) this.data) {
            if(info.getGuardians() != null && info.getGuardians().size() > 0) {
                count++;
            }
        }
        data.put("parentCount", count);
        eventInfo.setData(data);
        RxBus.get().post(eventInfo);
    }


    public final void fillSubjectChips(ChipGroup chipGroup, List<SubjectInfo> list) {
        // Rows are recycled, so chips left from an earlier student are removed before new ones are
        // added; without a context the group stays empty.
        chipGroup.removeAllViews();
        if (getContext() == null) {
            return;
        }

        for (SubjectInfo info : list) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.school_defult_chip, chipGroup, false);
            // The chips are disabled so they only display subject names.
            chip.setEnabled(false);
            chip.setText(info.getName());
            chipGroup.addView(chip);
        }
    }

    @Override
    public void loadDateCommit() {
        postRefreshEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a fragment is recreated through its empty constructor, the fields set by
        // newInstance are empty. The class is therefore read back from the arguments and the
        // presenter rebuilt, both before super.onCreate runs.
        if (classInfo == null && getArguments() != null) {
            classInfo = (ClassInfo) getArguments().getSerializable("classData");
        }
        if (loadDataPresenter == null) {
            loadDataPresenter = new StudentListPresenter(this);
        }
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Events are delivered on the main thread because onNext changes the adapter; the
        // subscription is handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {

                        // Tag and action are matched ignoring case, and the payload is expected to
                        // be a StudentInfo or null.
                        if (ClassStudentFragment.this.TAG.equalsIgnoreCase(rxBusPostInfo.tag)
                                && "ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)
                        ) {
                            StudentInfo studentInfo = (StudentInfo) rxBusPostInfo.getData();

                            // A refresh with no student, or with a student that has no id, reloads
                            // the whole class.
                            if(studentInfo == null || TextUtils.isEmpty(studentInfo.getId())) {
                                loadDataPresenter.load(classInfo.getId());
                                return;
                            }


                            // Every listed student needs a non-null id for this comparison. A
                            // match is replaced at the same index, which keeps the list order, and
                            // the scan stops there; if nothing matches, the class is reloaded.
                            for(StudentInfo info : (List<StudentInfo>) data) {
                                if(info.getId().equals(studentInfo.getId())) {
                                    int index = data.indexOf(info);

                                    mAdapter.remove(index);
                                    mAdapter.add(index, studentInfo);
                                    mAdapter.notifyItemChanged(index);
                                    return;
                                }
                            }

                            //student not exists
                            loadDataPresenter.load(classInfo.getId());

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
        // The snackbar is anchored to the list so it appears over this fragment's content.
        SnackBarUtils.errorShort(studentList, error);
    }

    @Override
    public void showProgressLayoutEmpty(String title, ProgressLayout.OnRetryListen listen) {
        // The title passed in is ignored; both overloads show the same fixed no-students text.
        super.showEmpty("暂无学生数据", listen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen listen) {
        super.showEmpty("暂无学生数据", listen);
    }
}
