/*
 * Shows the issues recorded for one patrol point as a vertical list, each row with its first
 * photo, a status badge, point, target and remark text, reporter and time. onCreate creates the
 * presenter, sets the layout, builds the adapter in initView and then starts the load in initData
 * with the point id taken from the intent. The adapter is built over the inherited data list, so
 * the loaded issues reach the rows through that list. Tapping a row opens PatrolIssusInfoActivity
 * with that issue.
 */
package com.syrorix.pms.view.activity.patrol.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.model.patrol.PatrolPointInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DoubleClickUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.PatrolIssueHistoryPresenter;
import com.bumptech.glide.Priority;
public class PatrolIssueHistoryActivity extends SchoolBaseActivity {
    public PatrolPointInfo pointInfo;

    @Override
    public void initData() {
        super.initData();
        // The point must arrive as a Serializable under the pointInfo key; without it the title
        // and load calls below throw a NullPointerException.
        pointInfo = (PatrolPointInfo) getIntent().getSerializableExtra("pointInfo");
        setTitle(pointInfo.getName());
        showProgress();
        // The point id is the only input the presenter is given for this load.
        loadDataPresenter.load(pointInfo.getId());

    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<ExceptionInfo>(this, data, R.layout.prtrol_activity_point_issue_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, ExceptionInfo exceptionInfo) {
                // Only the first photo is shown as a thumbnail; with a null or empty list the
                // image view is hidden, which also clears a recycled row that showed a photo
                // before.
                if (exceptionInfo.getPhotos() != null && exceptionInfo.getPhotos().size() > 0) {
                    Glide.with(PatrolIssueHistoryActivity.this).load(exceptionInfo.getPhotos().get(0).getUrl())
                            .apply(RequestOptions.centerCropTransform().error(R.drawable.photo_ic_img_load_error).priority(Priority.NORMAL)).transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.imageView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageView, View.GONE);
                }

                // getOrder() and its status must be non-null, since a switch on a null String
                // throws; any status other than pending or completed hides the badge.
                switch (exceptionInfo.getOrder().getStatus()) {
                    case "pending":
                        holder.setText(R.id.status, "待处理");
                        holder.setBackgroundRes(R.id.status, R.color.tp_status_not_active);
                        holder.setVisibility(R.id.status, View.VISIBLE);
                        break;
                    case "completed":
                        holder.setText(R.id.status, "已处理");
                        holder.setBackgroundRes(R.id.status, R.color.tp_status_ok);
                        holder.setVisibility(R.id.status, View.VISIBLE);
                        break;
                    default:
                        holder.setVisibility(R.id.status, View.GONE);
                        break;
                }

                // Point, target and remark pass through AppUtil.getCharSequenceStr with the
                // inherited filter value, while the reporter name below is set as plain text.
                holder.setText(R.id.point, AppUtil.getCharSequenceStr(PatrolIssueHistoryActivity.this
                        , exceptionInfo.getPointName(), filter));
                holder.setText(R.id.target, AppUtil.getCharSequenceStr(PatrolIssueHistoryActivity.this
                        , exceptionInfo.getTargetName(), filter));
                holder.setText(R.id.remark, AppUtil.getCharSequenceStr(PatrolIssueHistoryActivity.this
                        , exceptionInfo.getRemark(), filter));
                holder.setText(R.id.name, exceptionInfo.getCreateByName());
                // The time reads as AppUtil's date text followed by a 24-hour clock, so a creation
                // time of 14:05 ends in " 14:05".
                holder.setText(R.id.time, AppUtil.getDateStr(exceptionInfo.getCreateTime(), PatrolIssueHistoryActivity.this)
                        + " " + DateFormat.format("HH:mm", exceptionInfo.getCreateTime()).toString());


                holder.setOnClickListener(v -> {
                    // Taps that DoubleClickUtils reports as repeats are dropped, so one tap opens
                    // one detail screen.
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(PatrolIssueHistoryActivity.this, PatrolIssusInfoActivity.class);
                    // Of these two extras, PatrolIssusInfoActivity as shown reads only data, which
                    // it casts back to ExceptionInfo.
                    intent.putExtra("TAG", TAG);
                    intent.putExtra("data", exceptionInfo);
                    startActivity(intent);
                });

            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData runs, because initData calls its load method;
        // initView runs first so the adapter exists before any load starts.
        loadDataPresenter = new PatrolIssueHistoryPresenter(this);
        setContentView(R.layout.patrol_activity_point_issue_list);
        initView();
        initData();
    }

}
