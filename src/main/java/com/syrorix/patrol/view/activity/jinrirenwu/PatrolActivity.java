/*
 * Shows today's patrol tasks for the current organization and user. Each row shows its target,
 * time window and remark, plus a status chosen from the current time and completion rate; group
 * tasks also get a horizontal list of assigned users. onCreate assigns the presenter before
 * initView and initData, and initData loads by organizationId and userId. A bus subscription
 * reloads with the same ids on refresh posts for this page or the line page. A row tap opens the
 * line page with this page's TAG and the task id, and onStop reports how long the page was open.
 */
package com.syrorix.patrol.view.activity.jinrirenwu;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.patrol.presenter.compl.jinrirenwu.PatrolTaskPresenterCompl;
import com.syrorix.util.DoubleClickUtils;

import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDateTime;


public class PatrolActivity extends AppBaseActivity<PatrolTaskInfo> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before initData at the end of onCreate, since both initData and the bus
        // subscriber call it.
        loadDataPresenter = new PatrolTaskPresenterCompl(this);
        setContentView(R.layout.patrol_activity_patrol);
        setTitle("今日任务");

        initView();
        initData();

        // Reload the tasks when a refresh is posted for this page or the line page
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo item) {
                        try {
                            // Accepts this page's TAG or PatrolLineActivity's simple class name,
                            // case-insensitively, with action ACTION_REFRESH, so a refresh posted
                            // under the line page's name also reloads this list. The catch keeps a
                            // failing reload from escaping onNext.
                            if ((TAG.equalsIgnoreCase(item.tag) || PatrolLineActivity.class.getSimpleName().equalsIgnoreCase(item.tag)) && "ACTION_REFRESH".equalsIgnoreCase(item.action))
                                loadDataPresenter.onRefresh(organizationId, userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();

        // Each stop reports the stay from activityStartTime to now, both as yyyy-MM-dd HH:mm:ss,
        // under fixed module and page labels.
        ServiceFactory.instance.trackingService.onPageStayEvent(
                "巡检",
                "今日任务",
                activityStartTime.toString("yyyy-MM-dd HH:mm:ss"),
                LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss")
        );
    }

    private CharSequence getCountText(PatrolTaskInfo item) {
        // This builds "completed/total" over the points. For example, 3 of 5 completed gives
        // "3/5". A null point list is shown as "0/0".
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item.getPointCountText());
        // Both spans run from the start up to, but not including, the slash. For "3/5" only "3" is
        // enlarged by 1.2 and recoloured, while "/5" keeps the row's style.
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, spannableString.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.patrol_textColor_sign_history_SubTitle)), 0, spannableString.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void initData() {
        super.initData();

        showProgress();
        // Both ids scope the load and are passed again to onRefresh when a refresh is posted.
        loadDataPresenter.loadData(organizationId, userId);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(this, data, R.layout.patrol_activity_patrol_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo item) {
                // The target prefers the line name. Without one, it joins the point names with
                // commas and passes them, with the activity's filter, to
                // AppUtil.getCharSequenceStr. With neither, the text is cleared so a recycled row
                // shows no earlier task's target.
                if (!TextUtils.isEmpty(item.getLineName())) {
                    holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjlx);
                    holder.setText(R.id.target, item.getLineName());
                } else if (item.getPoints() != null && item.getPoints().size() > 0) {
                    holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjd);
                    holder.setText(R.id.target, AppUtil.getCharSequenceStr(PatrolActivity.this, Stream.of(item.getPoints()).map(PatrolTaskInfo.Point::getName).collect(Collectors.joining(",")), PatrolActivity.this.filter));
                } else {
                    holder.setText(R.id.target, "");
                }

                // Shows the window as start and end hour:minute, for example 08:30 - 17:00.
                holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", item.getStartTime()), DateFormat.format("HH:mm", item.getEndTime())));

                // Both branches set visibility because rows are recycled; otherwise a row that
                // once showed a remark would keep it visible.
                if (TextUtils.isEmpty(item.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                    holder.setText(R.id.remark, item.getRemark());
                }

                // Times of day as HHmm numbers, compared to pick the task status
                long startTime = Long.parseLong(DateFormat.format("HHmm", item.getStartTime()).toString());
                long endTime = Long.parseLong(DateFormat.format("HHmm", item.getEndTime()).toString());
                long now = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
                // Resets the row to the plain status label first; only the in-progress case below
                // swaps in the progress bar and count.
                holder.setVisibility(R.id.progressBar, View.GONE);
                holder.setVisibility(R.id.countTv, View.GONE);
                holder.setVisibility(R.id.status, View.VISIBLE);

                // Cases run in order: a rate of exactly 1.0 means done whatever the time, before
                // the start means not started, up to and including the end means in progress, and
                // after the end means overdue. For example, start 08:30, end 17:00 and now 09:15
                // give 830, 1700 and 915, so the row is in progress and a rate of 0.6 sets the bar
                // to 60.
                if (item.getRate() == 1.0f) {
                    holder.setText(R.id.status, "已完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                } else if (now < startTime) {
                    holder.setText(R.id.status, "未开始");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                } else if (now <= endTime) {
                    holder.setVisibility(R.id.progressBar, View.VISIBLE);
                    holder.setVisibility(R.id.countTv, View.VISIBLE);
                    holder.setVisibility(R.id.status, View.GONE);
                    ((ProgressBar) holder.getView(R.id.progressBar)).setProgress((int) (item.getRate() * 100f));
                    holder.setText(R.id.countTv, getCountText(item));
                } else {
                    // The else branch is reached only with a rate above 1.0, since exactly 1.0 is
                    // caught first; the status is then hidden.
                    if (item.getRate() < 1.0f) {
                        holder.setText(R.id.status, "已超时");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ycs);
                    } else {
                        holder.setText(R.id.status, "");
                        holder.setVisibility(R.id.status, View.GONE);
                    }
                }

                // The nested user list is rebuilt on every bind from the task's own users.
                RecyclerView recyclerViewUsers = (RecyclerView) holder.getView(R.id.recyclerView);

                // Only tasks whose allocate type is "group", compared case-insensitively, with at
                // least one user show the strip. Otherwise the strip is hidden and its adapter
                // cleared, so a recycled row keeps no earlier task's users.
                if ("group".equalsIgnoreCase(item.getAllocateType()) && item.getUsers().size() > 0) {
                    recyclerViewUsers.setVisibility(View.VISIBLE);

                    CommonRVAdapter<PatrolTaskInfo.User> mAdapter = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolActivity.this, item.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                        @Override
                        public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo.User item) {
                            // Each user chip gives NameImageView both the name and the photo URL,
                            // and shows the name again beneath it.
                            NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                            imageView.setText(item.getName());
                            imageView.setPhotoUrl(item.getPhotoUrl());
                            holder.setText(R.id.textView1, item.getName());
                        }
                    };
                    recyclerViewUsers.setLayoutManager(new LinearLayoutManager(PatrolActivity.this, RecyclerView.HORIZONTAL, false));
                    recyclerViewUsers.setAdapter(mAdapter);
                } else {
                    recyclerViewUsers.setVisibility(View.GONE);
                    recyclerViewUsers.setAdapter(null);
                }

                holder.setOnClickListener(v -> onItemClick(item, v));
            }

            private void onItemClick(PatrolTaskInfo item, View v) {
                if (DoubleClickUtils.isDoubleClick())
                    return;
                // Uses an explicit intent to the line page, carrying this page's TAG under "TAG"
                // and the task id under "id".
                Intent intent = new Intent();
                intent.setClass(PatrolActivity.this, PatrolLineActivity.class);
                intent.putExtra("TAG", PatrolActivity.this.TAG);
                intent.putExtra("id", item.getId());
                PatrolActivity.this.startActivity(intent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

}
