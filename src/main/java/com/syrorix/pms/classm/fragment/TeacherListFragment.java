/*
 * Shows the teachers of one class in a list, each row with a photo, the name, a head-teacher mark
 * and chips for the teacher's subjects. Loading runs through loadDataPresenter with the class id.
 * On each committed load, loadDateCommit posts the current row count on RxBus for ClassActivity.
 * When the current user is the class's head teacher, every subject chip shows a close icon; after
 * a confirm dialog it calls the deleteSubject API and, on success, reloads the list. An RxBus
 * subscription set up in onCreate takes ACTION_REFRESH posts tagged with this fragment's TAG, and
 * either swaps one teacher in place or reloads the whole list.
 */
package com.syrorix.pms.classm.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.ClassTeacherSubjectDTO;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.pms.core.model.classm.TeacherInfo;
import com.syrorix.pms.view.activity.classm.ClassActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.HashMap;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PagedListLoader;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import unnamed.TeacherListPresenter;
import io.reactivex.Observer;
public class TeacherListFragment extends AppBaseFragment {


    public RecyclerView recyclerView;
    /**
     * Set by newInstance, and read back from the "classData" argument in onCreate when the system
     * recreates the fragment without newInstance. initData, the adapter and the delete call read
     * it without a null check.
     */
    public ClassInfo classInfo;
    /**
     * Anchor view for the error snackbar in showError. It is kept only in this field and not in
     * the arguments, so onCreate has nothing to restore it from.
     */
    public View anchorView;

    /**
     * Stores classInfo both in the field and in the arguments bundle. It also creates the
     * presenter, so initData can call load right away.
     */
    public static TeacherListFragment newInstance(ClassInfo classInfo, View anchorView) {
        TeacherListFragment fragment = new TeacherListFragment();
        fragment.classInfo = classInfo;
        Bundle args = new Bundle();
        args.putSerializable("classData", classInfo);
        fragment.setArguments(args);
        fragment.loadDataPresenter = new TeacherListPresenter(fragment);
        fragment.anchorView = anchorView;
        return fragment;
    }

    /**
     * Static bridge to addSubjectChips for code that holds only the fragment. The raw List is
     * passed on unchecked as a List of SubjectInfo.
     */
    public static void bindSubjectChips(TeacherListFragment fragment, ChipGroup chipGroup, List list, TeacherInfo teacherInfo) {
        fragment.addSubjectChips(chipGroup, list, teacherInfo);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.classm_fragment_teacher_list;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        // Starts the load for this class after showing the progress view. The rows arrive later
        // through the inherited data list, and loadDateCommit then reports the count.
        loadDataPresenter.load(classInfo.getId());
    }

    @Override
    public void initView() {
        // The list is looked up inside progressLayout, so the base class must have inflated
        // progressLayout before initView runs.
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // The adapter is bound to the inherited data list. convert fills one recycled row per
        // call.
        mAdapter = new CommonRVAdapter<TeacherInfo>(getContext(), data, R.layout.classm_fragment_teacher_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final TeacherInfo data) {
                // getContext returns null once the fragment is detached. In that case the row
                // skips Glide and sets the default drawable directly.
                if (TeacherListFragment.this.getContext() != null) {
                    Glide.with(TeacherListFragment.this.getContext())
                            .load(data.getPhotoUrl())
                            .apply(new RequestOptions()
                                    .placeholder("female".equalsIgnoreCase(data.getSex()) ? R.drawable.classm_ic_default_teacher_w : R.drawable.classm_ic_default_teacher)
                                    .error("female".equalsIgnoreCase(data.getSex()) ? R.drawable.classm_ic_default_teacher_w : R.drawable.classm_ic_default_teacher)
                                    .priority(Priority.NORMAL)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView1));
                } else {
                    holder.setImageResource(R.id.imageView1, "female".equalsIgnoreCase(data.getSex()) ? R.drawable.classm_ic_default_teacher_w : R.drawable.classm_ic_default_teacher);
                }

                holder.setText(R.id.textView1, data.getName());
                // 班主任显示标记
                if (data.getId().equalsIgnoreCase(classInfo.getHeadTeacherId())) {
                    holder.setVisibility(R.id.value2, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.value2, View.GONE);
                }
                // Only a null list hides the group. An empty list keeps the group visible but with
                // no chips, because addSubjectChips clears it first.
                if (data.getSubjects() == null) {
                    holder.setVisibility(R.id.chipGroup, View.GONE);
                } else {
                    holder.setVisibility(R.id.chipGroup, View.VISIBLE);
                    // Chips are rebuilt on every bind because rows are recycled, and a reused
                    // ChipGroup would otherwise still hold the previous teacher's chips.
                    addSubjectChips((ChipGroup) holder.getView(R.id.chipGroup), data.getSubjects(), data);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Without a context, the divider is skipped, but the layout manager and adapter are
        // already set, so the list still works.
        if (getContext() == null) return;
        // A 16dp margin on each side, converted to pixels for the current screen density.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .size(1)
                .showLastDivider()
                .margin(DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16))
                .color(Color.parseColor("#dddddd"))
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Addresses the post to ClassActivity by its simple class name, with ACTION_REFRESH and a map
     * payload of "teacherCount" = adapter item count. For example, after a load of 5 teachers the
     * payload is teacherCount=5.
     */
    public final void notifyTeacherCountChanged() {
        RxBusPostInfo rxBusPostInfo = new RxBusPostInfo();
        rxBusPostInfo.tag = ClassActivity.class.getSimpleName();
        rxBusPostInfo.action = "ACTION_REFRESH";
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("teacherCount", mAdapter.getItemCount());
        rxBusPostInfo.setData(payload);
        RxBus.get().post(rxBusPostInfo);
    }

    /**
     * Clears the group, then adds one chip per subject; it returns silently when detached. Every
     * chip's close listener captures its own teacher and subject, so confirming deletes exactly
     * that pairing.
     */
    public final void addSubjectChips(ChipGroup chipGroup, List<SubjectInfo> list, TeacherInfo teacherInfo) {
        if (getContext() == null) return;
        chipGroup.removeAllViews();
        for (SubjectInfo r : list) {
            Chip chip = new Chip(getContext());
            chip.setEnabled(false);
            // Chip height is fixed at 36dp converted to pixels; the width wraps the subject name.
            chip.setLayoutParams(new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getContext(), 36)));
            chip.setChipStartPadding(0);
            chip.setChipEndPadding(0);
            chip.setText(r.getName());
            chip.setTextSize(12);
            chip.setTextColor(Color.WHITE);
            chip.setCheckedIconVisible(false);
            // userId comes from the base class. The close icon shows on all chips only when the
            // current user equals the head teacher id (case ignored).
            if (userId.equalsIgnoreCase(classInfo.getHeadTeacherId())) {
                chip.setCloseIconVisible(true);
            } else {
                chip.setCloseIconVisible(false);
            }
            chip.setCloseIconTintResource(R.color.pms_chip_close_icon_tint);
            chip.setOnCloseIconClickListener(v -> confirmDeleteSubject(teacherInfo, r, v));
            chip.setChipBackgroundColorResource(R.color.pms_head_portrait_bg);
            chip.setChipStrokeColorResource(R.color.pms_head_portrait_bg);
            chip.setChipStrokeWidth(2);
            chipGroup.addView(chip);
        }
    }

    /**
     * Only the positive button leads to the delete request; the negative button just closes the
     * dialog.
     */
    private void confirmDeleteSubject(TeacherInfo teacherInfo, SubjectInfo r, View v) {
        new AlertDialog.Builder(getContext())
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> deleteSubject2(teacherInfo, r, dialog, which))
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * The body names the current user as creator, plus the class, teacher and subject ids. dialog
     * and which are not read. The request runs on the IO scheduler and its result is handled on
     * the main thread.
     */
    private void deleteSubject2(TeacherInfo teacherInfo, SubjectInfo r, DialogInterface dialog, int which) {
        ClassTeacherSubjectDTO body = new ClassTeacherSubjectDTO();
        body
                .setCreateBy(userId)
                .setClassId(classInfo.getId())
                .setTeacherId(teacherInfo.getId())
                .setSubjectId(r.getId());
        RetrofitClient
                .getInstance()
                .create(SchoolApiService.class)
                .deleteSubject(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered through markDisposable before the loading
                        // indicator shows.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Result result) {
                        // ret 200 reloads the list and marks loading done. ret 500 dismisses
                        // loading and shows the server message. Any other code matches no case, so
                        // neither step runs.
                        switch (result.getRet()) {
                            case 200:
                                // getDeletePresenter returns the same loadDataPresenter. Reloading
                                // by class id makes the deleted subject disappear from the chips.
                                getDeletePresenter(TeacherListFragment.this).refresh(getClassInfo(TeacherListFragment.this).getId());
                                loadingProgressDone();
                                break;
                            case 500:
                                loadingProgressDismiss();
                                showError(result.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // An exception with no message shows a fixed fallback text. Otherwise
                        // ExceptionHandler.handle turns it into the text shown.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError("未知错误");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }
                });
    }

    @Override
    public void loadDateCommit() {
        notifyTeacherCountChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores classInfo only when the field is empty, which happens after recreation because
        // newInstance is not called then.
        if (classInfo == null && getArguments() != null) {
            classInfo = (ClassInfo) getArguments().getSerializable("classData");
        }
        if (loadDataPresenter == null) {
            loadDataPresenter = new TeacherListPresenter(this);
        }
        setHasOptionsMenu(true);
        // The subscription is registered through markDisposable. Results are observed on the main
        // thread, so the adapter changes below run on the UI thread.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        try {
                            // Only posts carrying this fragment's TAG and the ACTION_REFRESH
                            // action are handled; all others are ignored.
                            if (TeacherListFragment.this.TAG.equalsIgnoreCase(postInfo.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {

                                    // If the payload is not a TeacherInfo, the cast throws
                                    // ClassCastException, the catch below swallows it, and nothing
                                    // is refreshed.
                                    TeacherInfo teacherInfo = (TeacherInfo) postInfo.getData();
                                    // A payload with an id is matched by id against the current
                                    // rows. If it is found, that one row is replaced and the
                                    // method returns. If no row matches, or the payload is null or
                                    // has no id, the whole list is reloaded.
                                    if (teacherInfo != null && !TextUtils.isEmpty(teacherInfo.getId())) {
                                        for (TeacherInfo t : (List<TeacherInfo>) getTeacherList(TeacherListFragment.this)) {
                                            if (t.getId().equals(teacherInfo.getId())) {
                                                // getTeacherItems and getTeacherList both return the
                                                // same data list, so the index is the row position.
                                                // For example, a match at position 3 is removed, the
                                                // new object is inserted at 3, and only row 3 is
                                                // redrawn.
                                                int index = getTeacherItems(TeacherListFragment.this).indexOf(t);
                                                getItemAdapter(TeacherListFragment.this)
                                                        .remove(index);
                                                getAddAdapter(TeacherListFragment.this)
                                                        .add(index, teacherInfo);
                                                getNotifyAdapter(TeacherListFragment.this)
                                                        .notifyItemChanged(index);
                                                return;
                                            }
                                        }
                                        getRefreshPresenter(TeacherListFragment.this).refresh(getClassInfo(TeacherListFragment.this).getId());
                                    } else {
                                        getPresenter(TeacherListFragment.this).refresh(getClassInfo(TeacherListFragment.this).getId());
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Errors are only printed. Because onNext does not rethrow, the bus
                            // subscription stays active for later posts.
                            ex.printStackTrace();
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

    /**
     * These static accessors expose the fragment's fields. Several names return the same object:
     * data, mAdapter and loadDataPresenter each have more than one accessor.
     */
    public static List getTeacherItems(TeacherListFragment fragment) {
        return fragment.data;
    }

    public static CommonRVAdapter getItemAdapter(TeacherListFragment fragment) {
        return fragment.mAdapter;
    }

    public static CommonRVAdapter getAddAdapter(TeacherListFragment fragment) {
        return fragment.mAdapter;
    }

    public static CommonRVAdapter getNotifyAdapter(TeacherListFragment fragment) {
        return fragment.mAdapter;
    }

    public static List getTeacherList(TeacherListFragment fragment) {
        return fragment.data;
    }

    /**
     * getRefreshPresenter, getPresenter and getDeletePresenter all return loadDataPresenter, typed
     * as PagedListLoader.
     */
    public static PagedListLoader getRefreshPresenter(TeacherListFragment fragment) {
        return fragment.loadDataPresenter;
    }

    public static ClassInfo getClassInfo(TeacherListFragment fragment) {
        return fragment.classInfo;
    }

    public static PagedListLoader getPresenter(TeacherListFragment fragment) {
        return fragment.loadDataPresenter;
    }

    public static PagedListLoader getDeletePresenter(TeacherListFragment fragment) {
        return fragment.loadDataPresenter;
    }

    @Override
    public void showError(String errorMsg) {
        SnackBarUtils.errorShort(anchorView, errorMsg);
    }

    @Override
    public void showProgressLayoutEmpty(String emptyMsg, ProgressLayout.OnRetryListen listener) {
        super.showEmpty("暂无学生数据", listener);
    }

    /**
     * 空布局
     */
    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen listener) {
        super.showEmpty("暂无学生数据", listener);
    }
}
