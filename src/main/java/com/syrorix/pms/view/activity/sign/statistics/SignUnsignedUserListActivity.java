/*
 * Shows the users who did not sign in on one date, and each row can expand to show that user's
 * leave records. onCreate sets the layout and title, builds the adapter in initView, then runs
 * initData. initData reads the "date" extra and calls loadData, which queries with schoolId and
 * date on an IO thread and appends the results on the main thread. Each SignUnsignedInfo carries
 * its own open flag, and convert re-applies it on every bind, so the expanded state survives row
 * recycling.
 */
package com.syrorix.pms.view.activity.sign.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.sign.SignUnsignedInfo;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import com.annimon.stream.Stream;
public class SignUnsignedUserListActivity extends SchoolBaseActivity<SignUnsignedInfo> {

    /**
     * Taken from the launching intent and passed as is to the unsigned query; loadData is only
     * reached when it is non-empty.
     */
    public String date;

    @Override
    public void initData() {
        super.initData();

        date = getIntent().getStringExtra("date");

        // A missing or empty extra shows an error and returns, so no request is made.
        if (TextUtils.isEmpty(date)) {
            showError("缺少日期参数");
            return;
        }

        loadData();
    }

    @Override
    public void initView() {
        // mAdapter and data belong to the base activity; initView runs before initData, so the
        // adapter exists before loadData adds rows to it.
        mAdapter = new CommonRVAdapter<SignUnsignedInfo>(this, data, R.layout.school_activity_sign_statistics_user_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, SignUnsignedInfo item) {
                holder.setText(R.id.name, item.getUserName());
                TextView tv = holder.getView(R.id.value);
                RecyclerView rv = holder.getView(R.id.recyclerView);
                // A new inner adapter is set on every bind, because the row view may have been
                // recycled from a different user.
                rv.setAdapter(new CommonRVAdapter<SignUnsignedInfo.Leave>(SignUnsignedUserListActivity.this, item.getLeaves(), R.layout.school_fragment_sign_my_statistics_weiqiandao_item) {
                    @Override
                    public void convert(int position, CommonRVViewHolder holder, SignUnsignedInfo.Leave item) {
                        holder.setText(R.id.date, String.format("%s %s - %s", item.getTypeName(), item.getStartTime(), item.getEndTime()));
                        holder.setText(R.id.value, item.getReason());
                    }
                });
                rv.setLayoutManager(new LinearLayoutManager(SignUnsignedUserListActivity.this));
                rv.setNestedScrollingEnabled(false);
                // Recycled rows keep their decorations, so a divider is added only when none
                // exists; otherwise each bind would stack another one.
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(SignUnsignedUserListActivity.this)
                            .color(Color.parseColor("#ffcacaca"))
                            .size(1)
                            .marginResId(R.dimen.school_rv_item_line_margin)
                            .build());
                }

                // A user with no leaves gets no label, no arrow, a hidden list and no click
                // listener, which clears anything left over from a recycled row that had leaves.
                if (item.getLeaves().size() == 0) {
                    tv.setText("");
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    rv.setVisibility(View.GONE);
                    holder.setOnClickListener(null);
                } else {
                    tv.setText("请假");
                    if (item.isOpen()) {
                        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.school_ic_icon_up, 0);
                        rv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.school_ic_icon_down, 0);
                        rv.setVisibility(View.GONE);
                    }
                    // tv, rv and item are captured for this bind, so a tap toggles the row that
                    // currently shows this user.
                    holder.setOnClickListener(v -> toggleUserItem(tv, rv, item, v));
                }
            }

            private void toggleUserItem(TextView tv, RecyclerView rv, SignUnsignedInfo item, View v) {
                toggleOpen(tv, rv, item);
            }
        };
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .size(1)
                .marginResId(R.dimen.school_rv_item_line_margin)
                .color(Color.parseColor("#ffcacaca"))
                .showLastDivider()
                .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_sign_statistics_user_list);
        setTitle("未签到");
        initView();
        initData();
    }

    /**
     * Sets the arrow and list visibility from the current open flag, then inverts the flag. For
     * example, a closed item gets the up arrow and a visible list, and open becomes true. Views
     * and flag must change together, or the next bind would show a different state than the tap
     * did.
     */
    private void toggleOpen(TextView tv, RecyclerView rv, SignUnsignedInfo item) {
        if (item.isOpen()) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.school_ic_icon_down, 0);
            rv.setVisibility(View.GONE);
        } else {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.school_ic_icon_up, 0);
            rv.setVisibility(View.VISIBLE);
        }

        item.setOpen(!item.isOpen());
    }

    private void loadData() {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .unsigned(schoolId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<SignUnsignedInfo>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base activity's markDisposable before the
                        // progress view is shown.
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<SignUnsignedInfo>> result) {
                        // Only ret 200 counts as success; any other code shows the empty state,
                        // with a retry that calls loadData again.
                        if (result.getRet() == 200) {
                            showContent();
                            Stream.of(result.getData()).forEach(mAdapter::add);
                        } else {
                            showProgressLayoutEmpty("未查询到人员", SignUnsignedUserListActivity.this::loadData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network and parsing failures land here and offer the same retry as the
                        // empty state.
                        showProgressLayoutError(e, SignUnsignedUserListActivity.this::loadData);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
