/*
 * Hosts the patrol-exception screen: a bottom navigation bar switches which LeaveApprovalFragment
 * (index 0, 1 or 2) fills the home_vp container, and two tabs carry red count badges. initView
 * shows the first tab's fragment and installs this activity as the navigation listener. initData
 * then hides or shows the third tab by the "admin-patrol" permission and fills the badges.
 * refreshBadges asks the API for totals and redraws a badge TextView inside the tab's item view.
 * It runs again whenever an RxBus post tagged with HiddenProblemListFragment's simple name carries
 * ACTION_REFRESH.
 */
package com.syrorix.pms.view.activity.patrol.problem;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.view.fragment.tabs.HiddenProblemListFragment;
import com.syrorix.pms.view.fragment.tabs.LeaveApprovalFragment;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.util.DensityUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
public class PatrolIssueActivity extends SchoolBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    //底部导航的fragment管理者
    public FragmentManager fragmentManager = null;
    public BottomNavigationView bottomMenu = null;
    //初始为-1，表示尚未记录选中的item
    public int selectedItemId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_handle_issue_home);
        setTitle("点位异常");
        // initView must run before initData, because initData and refreshBadges read bottomMenu,
        // which is only assigned in initView.
        initView();
        initData();

        //设置刷新
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(final RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Both tag and action are compared ignoring case, and both must match;
                            // any other RxBus post of this type is ignored.
                            if (HiddenProblemListFragment.class.getSimpleName().equalsIgnoreCase(rxBusPostInfo.tag)
                                    && "ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                //刷新
                                PatrolIssueActivity.this.refreshBadges();
                            }
                        } catch (Exception e) {
                            // An exception raised while refreshing is only printed, so it never
                            // leaves onNext.
                            e.printStackTrace();
                        }
                    }

                    // Bus errors are dropped; the screen simply stops receiving refresh requests.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initView() {
        // The 4dp toolbar elevation belongs to the first tab; onNavigationItemSelected sets it
        // back to 4dp or to 0 when tabs change.
        toolbar.setTranslationZ(DensityUtils.dp2px(this, 4));
        bottomMenu = findViewById(R.id.bottom_menu);
        //第一次进入选中的内容
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Fragment index 0 pairs with R.id.my_submit here and in onNavigationItemSelected; change
        // both together.
        Fragment fragment = LeaveApprovalFragment.newInstance(0);
        beginTransaction.replace(R.id.home_vp, fragment);
        beginTransaction.commit();
        // Recording the first tab means a later tap on it is treated as a reselect and does not
        // rebuild the fragment.
        selectedItemId = R.id.my_submit;
        bottomMenu.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Menu item 2 is the tab whose badge shows the unallocated count, and refreshBadges gates
        // that request on the same permission.
        if (permissions.contains("admin-patrol")) {
            bottomMenu.getMenu().getItem(2).setVisible(true);
        } else {
            bottomMenu.getMenu().getItem(2).setVisible(false);
        }
        refreshBadges();
    }

    /**
     * Issues up to two independent requests, pending always and unallocated only with
     * "admin-patrol", each updating one tab's badge when its response arrives on the main thread.
     * Either request can finish first.
     */
    public final void refreshBadges() {
        //待处理数量
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolExceptions(schoolId, userId, "1", this.filter, "pending", 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(final Result result) {
                        // Only the total of the response is used; the listed records are ignored.
                        final long total = result.getTotal();
                        // The navigation view's first child holds the item views, and child 1 of
                        // it is the second tab, which shows the pending count.
                        final BottomNavigationItemView itemView = (BottomNavigationItemView) ((ViewGroup) PatrolIssueActivity.this.bottomMenu.getChildAt(0)).getChildAt(1);
                        try {
                            // The badge is expected at child index 2 of the item view, so it is
                            // removed before any new one is added and repeated refreshes do not
                            // stack badges. When no such child exists the exception is swallowed.
                            itemView.removeViewAt(2);
                        } catch (Exception e) {
                            //ignore
                        }
                        // A zero or negative total leaves the tab without a badge.
                        if (total > 0) {
                            TextView tv = new TextView(PatrolIssueActivity.this);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(PatrolIssueActivity.this, 14), DensityUtils.dp2px(PatrolIssueActivity.this, 14));
                            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                            params.leftMargin = DensityUtils.dp2px(PatrolIssueActivity.this, 16);
                            params.topMargin = DensityUtils.dp2px(PatrolIssueActivity.this, 4);
                            tv.setLayoutParams(params);
                            tv.setGravity(Gravity.CENTER);
                            tv.setBackgroundResource(R.drawable.leave_tv_count_bg);
                            tv.setTextColor(Color.WHITE);
                            tv.setTextSize(8f);
                            // The text is capped at two digits: a total of 5 shows "5", while 150
                            // shows "99".
                            tv.setText(String.valueOf(total > 99 ? 99 : total));
                            itemView.addView(tv);
                        }
                    }

                    // A failed count request leaves whatever badge the tab already had.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        if (permissions.contains("admin-patrol")) {
            //待分配数量
            RetrofitClient.getInstance().create(SchoolApiService.class)
                    .patrolExceptions(schoolId, userId, "2", filter, "unallocated", 1, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            markDisposable(d);
                        }

                        @Override
                        public void onNext(final Result result) {
                            final long total = result.getTotal();
                            // Same badge logic as above, but on child 2, the third tab, for the
                            // unallocated count.
                            final BottomNavigationItemView itemView = (BottomNavigationItemView) ((ViewGroup) PatrolIssueActivity.this.bottomMenu.getChildAt(0)).getChildAt(2);
                            try {
                                itemView.removeViewAt(2);
                            } catch (Exception e) {
                                //ignore
                            }
                            if (total > 0) {
                                TextView tv = new TextView(PatrolIssueActivity.this);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(PatrolIssueActivity.this, 14), DensityUtils.dp2px(PatrolIssueActivity.this, 14));
                                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                                params.leftMargin = DensityUtils.dp2px(PatrolIssueActivity.this, 16);
                                params.topMargin = DensityUtils.dp2px(PatrolIssueActivity.this, 4);
                                tv.setLayoutParams(params);
                                tv.setGravity(Gravity.CENTER);
                                tv.setBackgroundResource(R.drawable.leave_tv_count_bg);
                                tv.setTextColor(Color.WHITE);
                                tv.setTextSize(8f);
                                tv.setText(String.valueOf(total > 99 ? 99 : total));
                                itemView.addView(tv);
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
    }

    /**
     * Replaces the container's fragment with the one for the tapped tab and always returns true so
     * the tapped item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Tapping the already-selected tab keeps the current fragment and its state.
        if (item.getItemId() == selectedItemId) {
            return true;
        }
        // 开启事务
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Fragment fragment;
        int itemId = item.getItemId();
        if (itemId == R.id.my_submit) {
            fragment = LeaveApprovalFragment.newInstance(0);
            // 替换
            beginTransaction.replace(R.id.home_vp, fragment);
            //确定事务提交，提交后内容才能被ui线程负责完成显示逻辑
            beginTransaction.commit();
            // Only the first tab raises the toolbar by 4dp; the other two lay it flat at 0.
            toolbar.setTranslationZ(DensityUtils.dp2px(this, 4));
        } else if (itemId == R.id.my_handle) {
            fragment = LeaveApprovalFragment.newInstance(1);
            beginTransaction.replace(R.id.home_vp, fragment);
            beginTransaction.commit();
            toolbar.setTranslationZ(0.f);
        } else if (itemId == R.id.my_assigned) {
            fragment = LeaveApprovalFragment.newInstance(2);
            beginTransaction.replace(R.id.home_vp, fragment);
            beginTransaction.commit();
            toolbar.setTranslationZ(0.f);
        }
        // The new id is stored after the switch so the reselect check above compares against the
        // tab now on screen.
        selectedItemId = item.getItemId();
        return true;
    }
}
