/*
 * Shows the current user's classes as cards in a vertical list, each with a grid of shortcut tiles
 * that open class screens. The presenter loads classes for userId, schoolId and filter and hands
 * each one to addItem, which attaches the tiles before adding the class to mAdapter. initView
 * binds each card and builds a fresh four-column tile adapter over that class's app list. The
 * pending-taker count is fetched per class afterwards and shows a badge once the outer adapter
 * rebinds. An RxBus subscription set up in onCreate reloads the list when a matching refresh event
 * arrives.
 */
package com.syrorix.pms.classm.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.AppInfo;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.classm.ClassActivity;
import com.syrorix.pms.view.activity.classm.ClassScheduleActivity;
import com.syrorix.pms.view.activity.classm.ClassSeatingActivity;
import com.syrorix.pms.view.activity.classm.StudentDetailActivity;
import com.syrorix.pms.view.activity.classm.TakerListActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;

import unnamed.ClassManagementPresenter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.ServiceLocator;

/**
 * 班级管理
 */
public class ClassManagementFragment extends AppBaseFragment implements DialogInterface.OnClickListener {

    /**
     * Found in initView inside the progress layout; showError also uses it as the Snackbar anchor.
     */
    public RecyclerView recyclerView;

    /**
     * initData uses loadDataPresenter directly, so the presenter must be attached here, or in
     * onCreate when the system recreates the fragment, before the fragment starts.
     */
    public static ClassManagementFragment newInstance() {
        ClassManagementFragment fragment = new ClassManagementFragment();
        fragment.loadDataPresenter = new ClassManagementPresenter(fragment);
        return fragment;
    }

    @Override
    public void addItem(Object o) {
        // Presenter items are cast to ClassInfo, so any other type fails here with
        // ClassCastException.
        final ClassInfo classInfo = (ClassInfo) o;
        // The app list is replaced rather than appended to, so each delivered class starts with
        // exactly the tiles built below.
        classInfo.setApps(new ArrayList<>());

        AppInfo rosterApp = new AppInfo();
        rosterApp.name = "班级名单";
        rosterApp.logoRes = R.drawable.classm_ic_rectangle;
        classInfo.getApps().add(rosterApp);

        // The comparison ignores case; a class whose head teacher id is null or different gets
        // only the roster tile.
        if (userId.equalsIgnoreCase(classInfo.getHeadTeacherId())) {
            AppInfo takerApp = new AppInfo();
            takerApp.name = "接送人管理";
            takerApp.logoRes = R.drawable.classm_ic_icon_jsrgl;
            classInfo.getApps().add(takerApp);
            // The pending-taker count arrives asynchronously and is written into takerApp later, after
            // the item is already in the adapter.
            loadTakerCount(classInfo.getId(), takerApp);
        }

        // The object is added only after its tiles exist, so its first bind already shows them.
        mAdapter.add(o);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.classm_fragment_class_management;
    }

    @Override
    public void initData() {
        super.initData();
        // Progress is shown before the request so the layout stays in its loading state until the
        // presenter reports data, an empty result or an error.
        showProgress();
        loadDataPresenter.load(userId, schoolId, filter);
    }


    @Override
    public void initView() {
        // Without a host activity the method returns early, and neither recyclerView nor mAdapter
        // is created.
        if (getActivity() == null) return;

        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"));
        mAdapter = new CommonRVAdapter<ClassInfo>(getContext(), data, R.layout.classm_activity_class_management_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ClassInfo item) {
                // Grade and name are joined first, so the filter text is matched against the
                // combined title.
                holder.setText(R.id.textView1, AppUtil.getCharSequenceStr(ClassManagementFragment.this.getContext(), item.getGrade() + item.getName(), filter));

                // Subject names are joined with "、" and the trailing separator is cut off;
                // subjects Math and Art become "Math、Art", and a null or empty list yields "".
                StringBuilder subjectNames = new StringBuilder();
                if (item.getSubjects() != null) {
                    for (SubjectInfo subject : item.getSubjects()) {
                        subjectNames.append(subject.getName()).append("、");
                    }
                    if (subjectNames.length() > 0) {
                        subjectNames = new StringBuilder(subjectNames.substring(0, subjectNames.length() - 1));
                    }
                }

                // If the user is this class's head teacher, the "班主任  " prefix is placed before
                // the subject list.
                holder.setText(R.id.textView2, (userId.equalsIgnoreCase(item.getHeadTeacherId()) ? "班主任  " : "") + subjectNames);

                RecyclerView appRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                // A new tile adapter is made on every bind over the item's own app list, so counts
                // written into its AppInfo objects appear whenever the outer adapter rebinds.
                CommonRVAdapter appAdapter = new CommonRVAdapter<AppInfo>(ClassManagementFragment.this.getContext(), item.getApps(), R.layout.classm_activity_class_management_appinfo_item) {
                    @Override
                    public void convert(int position, CommonRVViewHolder holder, AppInfo appInfo) {
                        RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
                        if (ClassManagementFragment.this.getContext() != null)
                            Glide.with(ClassManagementFragment.this.getContext()).load(appInfo.logoRes).apply(options).into((ImageView) holder.getView(R.id.imageView));
                        holder.setText(R.id.textView, appInfo.name);

                        // The badge is visible only for a positive count; zero or a negative count
                        // hides it.
                        if (appInfo.count > 0) {
                            holder.setVisibility(R.id.countImg, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.countImg, View.GONE);
                        }
                        holder.setOnClickListener(v -> {
                            // Rapid repeat taps are dropped, so one tap opens a single screen.
                            if (DoubleClickUtils.isDoubleClick()) {
                                return;
                            }

                            if (ClassManagementFragment.this.getContext() == null) return;

                            Intent intent;
                            // Dispatch is by the tile's display name, so a name set in addItem
                            // must match a case label exactly or the tap does nothing; every
                            // branch passes the whole ClassInfo as the "data" extra.
                            switch (appInfo.name) {
                                case "班级名单":
                                    intent = new Intent();
                                    intent.putExtra("data", item);
                                    intent.setClass(ClassManagementFragment.this.getContext(), ClassActivity.class);
                                    ClassManagementFragment.this.startActivity(intent);
                                    break;
                                case "课程表":
                                    intent = new Intent();
                                    intent.putExtra("data", item);
                                    intent.setClass(ClassManagementFragment.this.getContext(), ClassScheduleActivity.class);
                                    ClassManagementFragment.this.startActivity(intent);
                                    break;
                                case "座位表":
                                    intent = new Intent();
                                    intent.putExtra("data", item);
                                    intent.setClass(ClassManagementFragment.this.getContext(), ClassSeatingActivity.class);
                                    ClassManagementFragment.this.startActivity(intent);
                                    break;
                                case "接送人管理":
                                    intent = new Intent();
                                    intent.putExtra("data", item);
                                    intent.setClass(ClassManagementFragment.this.getContext(), TakerListActivity.class);
                                    ClassManagementFragment.this.startActivity(intent);
                                    break;
                            }

                        });
                    }
                };
                // Four tiles per row.
                appRecyclerView.setLayoutManager(new GridLayoutManager(ClassManagementFragment.this.getContext(), 4));
                appRecyclerView.setAdapter(appAdapter);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Both overloads show the same fixed empty-state text; the second overload does not use its
     * title argument.
     */
    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen listener) {
        super.showEmpty("暂无班级数据", listener);
    }

    @Override
    public void showProgressLayoutEmpty(String title, ProgressLayout.OnRetryListen listener) {
        super.showEmpty("暂无班级数据", listener);
    }

    @Override
    public void showError(String message) {
        SnackBarUtils.errorShort(recyclerView, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment it uses the no-argument constructor and
        // newInstance never runs, so the presenter is attached here instead.
        if (loadDataPresenter == null) {
            loadDataPresenter = new ClassManagementPresenter(this);
        }

        // Events are delivered on the main thread because the handler starts a presenter refresh
        // that updates the list; the subscription's Disposable is passed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ClassManagementFragment.this.markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        // Tags are compared, ignoring case, with the simple class names of
                        // TransferPersonFragment and StudentDetailActivity, and the action must be
                        // "ACTION_REFRESH"; any other event is ignored.
                        if ((TransferPersonFragment.class.getSimpleName().equalsIgnoreCase(postInfo.tag) || StudentDetailActivity.class.getSimpleName().equalsIgnoreCase(postInfo.tag)) && "ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                            loadDataPresenter.refresh(userId, schoolId, filter);
                            // Besides reloading the list, the shared school service is asked to
                            // refresh its count.
                            ServiceLocator.instance.schoolService.refreshEduCount();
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
     * 获取申请其接送人的数量
     */
    public void loadTakerCount(String classId, AppInfo f) {

        // Only the total is read from the result, not the returned list; it is cast to int and
        // stored in the tile's count.
        RetrofitClient.getInstance().create(SchoolApiService.class).takers(classId, "", 1, 1, "P")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TakerInfo>>>() {
                    @Override
                    public void onNext(Result<ArrayList<TakerInfo>> result) {
                        f.count = (int) result.getTotal();
                        // Rebinds every class card, which rebuilds each tile grid so the new count
                        // can toggle the badge.
                        mAdapter.notifyDataSetChanged();
                    }

                    // A failed request leaves the tile's count as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ClassManagementFragment.this.markDisposable(d);
                    }
                });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button of a dialog using this listener closes the host activity, if the fragment is
        // still attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
