/*
 * Hosts the leave screens. A bottom navigation bar swaps LeaveApprovalFragment instances with
 * modes 0, 1 and 2 into the home_vp container, and a floating button opens AddLeaveActivity. The
 * second navigation item carries a badge with the pending-approval total from the myApproval call.
 * The badge is refreshed at startup, whenever the sp_leave item is chosen, and whenever an
 * "ACTION_REFRESH" event arrives on RxBus, such as the one ConformLeaveActivity posts after a
 * successful submit.
 */
package com.syrorix.pms.view.activity.leave;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.base.activity.ToolbarActivity;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.leave.fragment.LeaveApprovalFragment;
import com.syrorix.pms.leave.fragment.LeaveListFragment;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.pms.core.util.DialogUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SharedPreferenceUtils;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
/**
 * @ClassName LeaveActivity
 * @Description 请假
 */

public class LeaveActivity extends ToolbarActivity implements BottomNavigationView.OnNavigationItemSelectedListener, DialogUtil.OnClickListener {
    public FragmentManager fragmentManager = null;
    public BottomNavigationView bottomMenu = null;
    /**
     * Holds the item id last handled by onNavigationItemSelected. It starts at -1, so the first
     * tap on any item is processed even though the mode-0 fragment is already shown.
     */
    public int selectedItemId = -1;
    /**
     * Read once from shared preferences under "user_id" with "" as default, and sent as the first
     * argument of every badge request.
     */
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_activity_app_home);
        initToolbar();
        setDisplayHomeAsUpEnabled(true);
        setTitle("");
        // initData binds the views and fires the first badge request, so bottomMenu exists before
        // any bus event can reach updatePendingBadge.
        initData();

        // Listens for RxBusPostInfo on the main thread. Only the action is checked,
        // case-insensitively, so a refresh from any screen updates the badge. Errors on this
        // stream are ignored.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo rxBusPostInfo) {
                        if ("ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                            updatePendingBadge();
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

    public final void initToolbar() {
        //隐藏默认的toolbar
        getToolBar().setVisibility(View.GONE);
        //初始化toobal
        toolbar = (Toolbar) findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);

        //设置主页面的toobar title
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(getString(R.string.school_leave));
    }

    @Override
    public void initData() {
        super.initData();
        // An empty userId is still sent; no check is made before the badge request.
        userId = SharedPreferenceUtils.get(LeaveActivity.this, "user_id", "");
        initView();
        updatePendingBadge();
    }

    @Override
    public void initView() {
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        bottomMenu = (BottomNavigationView) findViewById(R.id.bottom_menu);

        fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        // Mode 0 is placed directly, without going through onNavigationItemSelected, so
        // selectedItemId remains -1.
        fragment = LeaveApprovalFragment.newInstance(0);
        transaction.replace(R.id.home_vp, fragment);
        transaction.commit();
        bottomMenu.setOnNavigationItemSelectedListener(this);

        // The floating button always opens an empty leave form.
        fab.setOnClickListener((View view) -> startAddLeave(view));
    }

    /**
     * Callback from DialogUtil.OnClickListener; it closes the activity.
     */
    @Override
    public void onClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Repeated taps on the current item are ignored so the fragment is not rebuilt.
        if (item.getItemId() == selectedItemId) return true;

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        int itemId = item.getItemId();
        if (itemId == R.id.my_leave) {
            fragment = LeaveApprovalFragment.newInstance(0);
            transaction.replace(R.id.home_vp, fragment);
            transaction.commit();
        } else if (itemId == R.id.sp_leave) {
            // Choosing sp_leave also re-queries the pending count, so the badge matches the list
            // being opened.
            updatePendingBadge();
            fragment = LeaveApprovalFragment.newInstance(1);
            transaction.replace(R.id.home_vp, fragment);
            transaction.commit();
        } else if (itemId == R.id.cs_leave) {
            fragment = LeaveApprovalFragment.newInstance(2);
            transaction.replace(R.id.home_vp, fragment);
            transaction.commit();
        }

        // Recorded even if the id matches none of the three branches, in which case no transaction
        // is committed.
        selectedItemId = item.getItemId();

        return true;
    }

    private void startAddLeave(View view) {
        Intent intent = new Intent();
        // Tags the launch with LeaveListFragment's simple name and a fresh LeaveInfo, so the form
        // starts blank.
        intent.putExtra("TAG", LeaveListFragment.class.getSimpleName());
        intent.putExtra("data", new LeaveInfo());
        intent.setClass(LeaveActivity.this, AddLeaveActivity.class);
        startActivity(intent);
    }

    /**
     * 更新待审批假条数量
     */
    public final void updatePendingBadge() {
        // Only the total of the response is used, not the returned list.
        RetrofitClient.getInstance().create(SchoolApiService.class).myApproval(userId, "", 0, 1, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<LeaveInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the new request and disposes the previous one held in
                        // disposable, so overlapping refreshes cannot apply an older count after a
                        // newer one.
                        markDisposable(d);
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(Result<ArrayList<LeaveInfo>> result) {
                        long count = result.getTotal();
                        // Takes bottomMenu's first child (the menu container) and, within it, the
                        // item view at index 1, which is the second navigation item.
                        BottomNavigationItemView leaveItemView = (BottomNavigationItemView) ((ViewGroup) bottomMenu.getChildAt(0)).getChildAt(1);

                        //移除之前的 Badge
                        try {
                            //尽量确保 badge 下标，以防错误移除其他 View
                            leaveItemView.removeViewAt(2);
                        } catch (Exception e) {
                        }

                        // The earlier removeViewAt(2) runs before this check, so a total of 0
                        // clears the old badge. It assumes the badge added last time is the item's
                        // third child; the exception thrown when there is none is swallowed.
                        if (count <= 0) return;
                        TextView badge = new TextView(LeaveActivity.this);

                        //设置 Badge 位置
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                DensityUtils.dp2px(LeaveActivity.this, 14),
                                DensityUtils.dp2px(LeaveActivity.this, 14));
                        // Draws a 14dp square anchored at the top centre of the item, shifted 16dp
                        // right and 4dp down.
                        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        params.leftMargin = DensityUtils.dp2px(LeaveActivity.this, 16);
                        params.topMargin = DensityUtils.dp2px(LeaveActivity.this, 4);
                        badge.setLayoutParams(params);

                        badge.setGravity(Gravity.CENTER);
                        badge.setBackgroundResource(R.drawable.leave_tv_count_bg);
                        badge.setTextColor(Color.WHITE);
                        badge.setTextSize(8);
                        // Totals above 99 are shown as 99; for example, a total of 150 displays
                        // "99".
                        badge.setText(String.valueOf(count > 99 ? 99 : count));
                        leaveItemView.addView(badge);
                    }

                    // On failure the existing badge, if any, has not been removed and stays
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Holds the most recent badge request so the next call can dispose it.
     */
    public Disposable disposable;
}
