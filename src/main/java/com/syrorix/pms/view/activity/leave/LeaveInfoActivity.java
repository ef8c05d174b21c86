/*
 * Shows one leave request, fetched from the server by the id in the intent extra "leaveId", and
 * offers actions that depend on whether the signed-in user created the request or is its current
 * assignee. onCreate calls initData, which reads the user id and calls reloadLeaveDetail; a
 * successful response is stored in leaveInfo and initView then binds every view, button, status
 * stamp, QR code, attachment and approval-step row. onCreate also listens on RxBus: refresh events
 * tagged with LeaveListFragment's name reload the request, and select events tagged with this
 * screen's TAG come from the user picker opened by the transfer button and lead to
 * ConformLeaveActivity. The userId and leaveInfo fields are shared by all these paths, and
 * initView must only run once leaveInfo holds a loaded request.
 */
package com.syrorix.pms.view.activity.leave;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrorix.base.activity.ProgressActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.leave.fragment.LeaveListFragment;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.UserInfo;
import com.syrorix.pms.core.model.leave.ApproverInfo;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.pms.core.model.leave.NodeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.util.QRCodeUtil;
import com.syrorix.pms.core.view.NameTextView;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
/**
 * 请假信息
 */

public class LeaveInfoActivity extends ProgressActivity implements View.OnClickListener {

    /**
     * Id of the signed-in user, read in initData with "" as the default. It is compared with the
     * creator and assignee ids to decide which actions are shown, and with a picked user to block
     * transferring to oneself.
     */
    public String userId;
    public TextView applicantText;
    public TextView leaveTypeText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView createTimeText;
    public TextView durationText;
    public TextView reasonText;
    public TextView approversText;
    public TextView historyText;
    public RecyclerView attachmentsList;
    public RecyclerView approversList;
    public ImageView qrCodeImage;
    public TextView statusText;
    public ImageView statusStamp;
    public NameTextView creatorNameText;
    public LinearLayout approvalLayout;
    public LinearLayout remindLayout;
    public LinearLayout withdrawLayout;
    public LinearLayout editLayout;
    public LinearLayout transferLayout;
    public LinearLayout approveLayout;
    public LinearLayout rejectLayout;
    public LinearLayout resubmitLayout;
    public View topDivider;
    public View bottomDivider;

    /**
     * Stays null until the first response with ret 200, then is replaced on each reload before
     * initView rebuilds the screen from it.
     */
    public LeaveInfo leaveInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_activity_leave_info);

        // initData starts the request before the toolbar is set up. Results are delivered through
        // the main-thread scheduler, so initView runs only after onCreate has finished.
        initData();
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);
        // The action bar title is blanked because the toolbar_title TextView shows the heading
        // instead.
        setTitle("");

        // This subscription stays open for the screen's lifetime, and its Disposable is handed to
        // markDisposable. Events are observed on the main thread so the handlers can touch views
        // and start activities.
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
                        if (LeaveListFragment.class.getSimpleName().equalsIgnoreCase(rxBusPostInfo.tag)
                                && "ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                            // Falls back to the intent's id when no load has succeeded yet, so a
                            // refresh still works after a failed first request.
                            reloadLeaveDetail(leaveInfo != null ? leaveInfo.getId() : getIntent().getStringExtra("leaveId"));
                        } else if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)
                                && "ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action)) {
                            // The cast assumes that select events carrying this screen's TAG hold
                            // a UserInfo, as sent back by the picker that onClick starts with that
                            // TAG.
                            UserInfo userInfo = (UserInfo) rxBusPostInfo.getData();
                            // Picking oneself only shows a warning snackbar, and no transfer
                            // screen opens.
                            if (userId.equalsIgnoreCase(userInfo.getId())) {
                                SnackBarUtils.warningShort(creatorNameText, getString(R.string.school_bukezhuanjiao_ziji));
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(LeaveInfoActivity.this, ConformLeaveActivity.class);
                                intent.putExtra("data", leaveInfo);
                                intent.putExtra("toUser", userInfo);
                                // TYPE 4 is transfer. onClick uses 1, 3 and 2 for withdraw,
                                // approve and reject.
                                intent.putExtra("TYPE", 4);
                                // Passes LeaveListFragment's name, the same tag the refresh branch
                                // above listens for.
                                intent.putExtra("TAG", LeaveListFragment.class.getSimpleName());
                                startActivity(intent);
                            }
                        }
                    }

                    // Errors are swallowed. Under RxJava rules an error also ends this
                    // subscription, so no later bus events would arrive.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initData() {

        // Read before the request starts so that userId is set by the time initView or a bus event
        // uses it.
        userId = SharedPreferenceUtils.get(this, "user_id", "");

        String leaveId = getIntent().getStringExtra("leaveId");
        String tag = getIntent().getStringExtra("TAG");

        // Without an id there is nothing to load, so the screen closes. The return leaves only
        // initData, and onCreate still runs setupToolbar and subscribes to RxBus.
        if (TextUtils.isEmpty(leaveId)) {
            finish();
            return;
        }

        reloadLeaveDetail(leaveId);
    }

    @Override
    public void initView() {

        // Guards against a ret-200 response whose data is null, which closes the screen instead of
        // crashing on the reads below.
        if (leaveInfo == null) {
            finish();
            return;
        }

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        // The heading names the submitter and uses the "me" string when the current user created
        // the request.
        toolbarTitle.setText(String.format(getString(R.string.school_submit_leave_s),
                userId.equals(leaveInfo.getCreateBy()) ? getString(R.string.school_me) : leaveInfo.getCreateByName()));

        // The layout uses generic ids, so these assignments are the only mapping from each field
        // to its view. The real start and end texts are locals because nothing outside initView
        // uses them.
        qrCodeImage = findViewById(R.id.qr_code_img);
        creatorNameText = findViewById(R.id.imageView);
        statusStamp = findViewById(R.id.imageView1);
        applicantText = findViewById(R.id.textView1);
        leaveTypeText = findViewById(R.id.textView2);
        startTimeText = findViewById(R.id.textView3);
        endTimeText = findViewById(R.id.textView4);
        createTimeText = findViewById(R.id.textView5);
        statusText = findViewById(R.id.textView10);
        TextView realStartTimeText = findViewById(R.id.textView11);
        TextView realEndTimeText = findViewById(R.id.textView12);
        durationText = findViewById(R.id.textView6);
        reasonText = findViewById(R.id.textView7);
        approversText = findViewById(R.id.textView8);
        historyText = findViewById(R.id.textView9);
        attachmentsList = findViewById(R.id.recyclerView);
        approversList = findViewById(R.id.recyclerView1);
        approvalLayout = findViewById(R.id.linearLayout);
        remindLayout = findViewById(R.id.butL1);
        withdrawLayout = findViewById(R.id.butL2);
        editLayout = findViewById(R.id.butL3);
        transferLayout = findViewById(R.id.butL4);
        approveLayout = findViewById(R.id.butL5);
        rejectLayout = findViewById(R.id.butL6);
        resubmitLayout = findViewById(R.id.butL7);
        topDivider = findViewById(R.id.line2);
        bottomDivider = findViewById(R.id.line3);

        // Listeners are set again on each reload. Setting the same listener again just replaces
        // the earlier one.
        historyText.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        transferLayout.setOnClickListener(this);
        approveLayout.setOnClickListener(this);
        rejectLayout.setOnClickListener(this);
        resubmitLayout.setOnClickListener(this);

        // Remind, withdraw and edit are offered to the creator only.
        if (userId.equals(leaveInfo.getCreateBy())) {
            remindLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            remindLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        }

        // Transfer, approve, reject and the history link are shown only while the request is
        // pending (status empty or "R") and the current user is the assignee. For example, status
        // "R" with a matching assigneeId shows them, while status "Y" hides them for everyone.
        if ((!TextUtils.isEmpty(leaveInfo.getApproveStatus()) && !"R".equals(leaveInfo.getApproveStatus()))
                || !userId.equals(leaveInfo.getAssigneeId())) {
            transferLayout.setVisibility(View.GONE);
            approveLayout.setVisibility(View.GONE);
            rejectLayout.setVisibility(View.GONE);
            historyText.setVisibility(View.GONE);
            topDivider.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.GONE);
        } else {
            transferLayout.setVisibility(View.VISIBLE);
            approveLayout.setVisibility(View.VISIBLE);
            rejectLayout.setVisibility(View.VISIBLE);
            historyText.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }

        // An approved request overrides the rules above: every action is hidden and only resubmit
        // is shown. Resubmit is made visible only here and never hidden in code, so for other
        // statuses it keeps whatever state it already has.
        if ("Y".equals(leaveInfo.getApproveStatus())) {
            remindLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            transferLayout.setVisibility(View.GONE);
            approveLayout.setVisibility(View.GONE);
            rejectLayout.setVisibility(View.GONE);
            resubmitLayout.setVisibility(View.VISIBLE);
        }

        // Runs last so that it wins: the whole action bar is hidden for withdrawn ("D") or
        // rejected ("N") requests, and for users who are neither creator nor assignee.
        if ("D".equals(leaveInfo.getApproveStatus()) || "N".equals(leaveInfo.getApproveStatus())
                || (!userId.equals(leaveInfo.getCreateBy()) && !userId.equals(leaveInfo.getAssigneeId()))) {
            approvalLayout.setVisibility(View.GONE);
        }

        creatorNameText.setText(leaveInfo.getCreateByName());
        applicantText.setText(String.format("%s", leaveInfo.getCreateByName()));
        leaveTypeText.setText(
                AppUtil.getCSStr(
                        String.format(getString(R.string.school_leave_type_s),
                                leaveInfo.getTypeName()),
                        5
                )
        );
        startTimeText.setText(
                AppUtil.getCSStr(
                        String.format(getString(R.string.school_start_time_s),
                                DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getStartTime())),
                        5
                )
        );
        endTimeText.setText(
                AppUtil.getCSStr(
                        String.format(getString(R.string.school_end_time_s),
                                DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getEndTime())),
                        5
                )
        );

        // The create time can be null, in which case its row is hidden rather than formatted.
        if (leaveInfo.getCreateTime() == null) {
            createTimeText.setVisibility(View.GONE);
        } else {
            createTimeText.setText(
                    AppUtil.getCSStr(
                            String.format(getString(R.string.school_shenqing_time_s),
                                    DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getCreateTime())),
                            5
                    )
            );
            createTimeText.setVisibility(View.VISIBLE);
        }

        // The actual start and end times only exist for some requests. Each row is hidden when its
        // time is null.
        if (leaveInfo.getRealStartTime() != null) {
            realStartTimeText.setText(
                    String.format(getString(R.string.school_lixiao_time_s),
                            DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getRealStartTime())
                    )
            );

        } else {
            realStartTimeText.setVisibility(View.GONE);
        }

        if (leaveInfo.getRealEndTime() != null) {
            realEndTimeText.setText(
                    String.format(getString(R.string.school_huixiao_time_s),
                            DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getRealEndTime())
                    )
            );

        } else {
            realEndTimeText.setVisibility(View.GONE);
        }

        durationText.setText(
                AppUtil.getCSStr(
                        String.format(getString(R.string.school_shichang_tian_s),
                                String.valueOf(leaveInfo.getDay())),
                        6
                )
        );
        reasonText.setText(
                AppUtil.getCSStr(
                        String.format(getString(R.string.school_qingjia_shiyou_s),
                                leaveInfo.getReason()),
                        5
                )
        );

        // Collects the names of non-primary approvers (shown as the cc list), each followed by a
        // full-width comma.
        StringBuilder approverNames = new StringBuilder();
        for (ApproverInfo approver : leaveInfo.getApprovers()) {
            if (!approver.isPrimary()) {
                approverNames.append(approver.getApproverName()).append("，");
            }
        }

        // With no non-primary approvers the builder is empty and the row is hidden.
        if (TextUtils.isEmpty(approverNames.toString())) {
            approversText.setVisibility(View.GONE);
        } else {
            // The substring drops the trailing comma, so two approvers A and B become "A，B" rather
            // than "A，B，".
            approversText.setText(
                    AppUtil.getCSStr(
                            String.format(getString(R.string.school_chaosongren_s),
                                    approverNames.substring(
                                            0,
                                            approverNames.length() - 1)),
                            4
                    )
            );
        }

        // An empty status or "R" means the request is still waiting. The text names the assignee,
        // or "我" when that is the current user, and the stamp is hidden.
        if (TextUtils.isEmpty(leaveInfo.getApproveStatus())
                || "R".equals(leaveInfo.getApproveStatus())) {
            statusText.setText(String.format(getString(R.string.school_dengdai_shengpi_s),
                    userId.equals(leaveInfo.getAssigneeId()) ? "我" : leaveInfo.getAssigneeName()));
            statusText.setTextColor(Color.parseColor("#c6a300"));
            statusStamp.setVisibility(View.GONE);
        } else {
            // Only "Y", "N" and "D" are handled. Any other non-empty status leaves the status text
            // and stamp as they were.
            switch (leaveInfo.getApproveStatus()) {
                case "Y":
                    statusText.setText(getString(R.string.school_shenpitongguo));
                    statusText.setTextColor(Color.parseColor("#5BB75B"));
                    statusStamp.setVisibility(View.VISIBLE);
                    statusStamp.setImageResource(R.drawable.leave_ic_shenpi_tongguo);
                    if (userId.equalsIgnoreCase(leaveInfo.getCreateBy())) {
                        // Each date is turned into a yyyyMMdd number. Because year, month and day
                        // are zero-padded and ordered from most to least significant, comparing
                        // these numbers compares calendar days while ignoring time of day.
                        long nowDate = Long.valueOf(DateFormat.format("yyyyMMdd", Calendar.getInstance().getTime()).toString());
                        long startDate = Long.valueOf(DateFormat.format("yyyyMMdd", leaveInfo.getStartTime()).toString());
                        long endDate = Long.valueOf(DateFormat.format("yyyyMMdd", leaveInfo.getEndTime()).toString());
                        // The QR code is shown only to the creator of an approved request, on days
                        // from the start day to the end day inclusive.
                        if (nowDate <= endDate && nowDate >= startDate) {
                            qrCodeImage.setImageBitmap(generateQrCodeImage());
                            qrCodeImage.setVisibility(View.VISIBLE);
                            // Tapping the code builds a new bitmap for the same leave id through
                            // generateQrCodeImage.
                            qrCodeImage.setOnClickListener(v -> {
                                qrCodeImage.setImageBitmap(generateQrCodeImage());
                            });
                        }
                    }
                    break;
                case "N":
                    statusText.setText(getString(R.string.school_shenpijujue));
                    statusText.setTextColor(Color.parseColor("#DA4F49"));
                    statusStamp.setVisibility(View.VISIBLE);
                    statusStamp.setImageResource(R.drawable.leave_ic_shenpi_weitongguo);
                    break;
                case "D":
                    statusText.setText(getString(R.string.school_yichexiao));
                    statusText.setTextColor(Color.parseColor("#999999"));
                    statusStamp.setVisibility(View.VISIBLE);
                    statusStamp.setImageResource(R.drawable.leave_ic_tuzhang_yichehui);
                    break;
            }
        }

        // The list is hidden when there are no attachments, but the adapter below is still
        // attached.
        if (leaveInfo.getAttachments() == null || leaveInfo.getAttachments().size() == 0) {
            attachmentsList.setVisibility(View.GONE);
        }
        attachmentsList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        CommonRVAdapter<String> attachmentsAdapter = new CommonRVAdapter<String>(this, leaveInfo.getAttachments(), R.layout.leave_activity_leavedetail_image_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, String item) {
                holder.setImageUrl(R.id.imageView, item);
                holder.setOnClickListener(view -> openImage(position, view));
            }

            private void openImage(int position, View view) {
                // Opens the image viewer at the tapped index with every attachment URL, taken from
                // the adapter's datas list, so the user can swipe between them.
                ImageActivity.newInstance(LeaveInfoActivity.this, position, datas.toArray(new String[0]));
            }
        };
        attachmentsList.setAdapter(attachmentsAdapter);
        attachmentsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        attachmentsList.setNestedScrollingEnabled(false);
        attachmentsList.setHasFixedSize(true);

        approversList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each row is one approval step, drawn as a timeline with connector views above (linTop)
        // and below (linBottom) the step.
        CommonRVAdapter approversAdapter = new CommonRVAdapter<NodeInfo>(this, leaveInfo.getNodes(), R.layout.leave_activity_leavedetail_approver_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, NodeInfo item) {
                // The first row hides its top connector and the last hides its bottom one, so the
                // lines only join neighbouring steps. With a single step, position 0 matches
                // first, so its bottom connector stays visible.
                if (position == 0) {
                    holder.setVisibility(R.id.linTop, View.INVISIBLE);
                    holder.setVisibility(R.id.linBottom, View.VISIBLE);
                } else if (position == datas.size() - 1) {
                    holder.setVisibility(R.id.linTop, View.VISIBLE);
                    holder.setVisibility(R.id.linBottom, View.INVISIBLE);
                } else {
                    holder.setVisibility(R.id.linTop, View.VISIBLE);
                    holder.setVisibility(R.id.linBottom, View.VISIBLE);
                }
                ((NameTextView) holder.getView(R.id.imageView)).setText(item.getAssigneeName() == null ? getString(R.string.school_weizhi) : item.getAssigneeName());
                if (userId.equals(item.getAssigneeId())) {
                    holder.setText(R.id.textView1, getString(R.string.school_me));
                } else {
                    holder.setText(R.id.textView1, item.getAssigneeName() == null ? item.getAssigneeId() : item.getAssigneeName());
                }
                View linB = holder.getView(R.id.linBottom);
                ViewGroup.LayoutParams param = linB.getLayoutParams();
                // Both branches set height, visibility and text because row holders are reused.
                // With no comment the bottom connector gets 8dp, and with a comment it collapses
                // to 0 while the comment text is shown.
                if (TextUtils.isEmpty(item.getComment())) {
                    param.height = DensityUtils.dp2px(LeaveInfoActivity.this, 8.0f);
                    linB.setLayoutParams(param);
                    holder.setVisibility(R.id.textView4, View.GONE);
                    holder.setText(R.id.textView4, "");
                } else {
                    param.height = 0;
                    linB.setLayoutParams(param);
                    holder.setVisibility(R.id.textView4, View.VISIBLE);
                    holder.setText(R.id.textView4, item.getComment());
                }
                // The last row is the newest step. While it has no end time it shows the step's
                // activity name in amber. Once it has ended, its label reflects the overall leave
                // status.
                if (position == datas.size() - 1) {
                    holder.setText(R.id.textView2, item.getActivityName());
                    if (item.getEndTime() == null) {
                        //若审批环节结束时间为Null
                        holder.setTextColor(R.id.textView2, Color.parseColor("#c6a300"));
                    } else {
                        //若审批环节结束时间不为空且最后一个节点请假流程状态为同意、拒绝或撤销
                        switch (leaveInfo.getApproveStatus()) {
                            case "Y":
                                holder.setText(R.id.textView2, getString(R.string.school_yitongguo));
                                holder.setTextColor(R.id.textView2, Color.parseColor("#5BB75B"));
                                break;
                            case "N":
                                holder.setText(R.id.textView2, getString(R.string.school_yijujue));
                                holder.setTextColor(R.id.textView2, Color.parseColor("#DA4F49"));
                                break;
                            case "D":
                                holder.setText(R.id.textView2, getString(R.string.school_beichexiao));
                                holder.setTextColor(R.id.textView2, Color.parseColor("#666666"));
                                // For a withdrawn request the delete reason replaces the comment
                                // layout set above. With a reason, the connector is stretched to
                                // MATCH_PARENT and the reason is shown.
                                if (TextUtils.isEmpty(item.getDeleteReason())) {
                                    param.height = DensityUtils.dp2px(LeaveInfoActivity.this, 8.0f);
                                    linB.setLayoutParams(param);
                                    holder.setVisibility(R.id.textView4, View.GONE);
                                    holder.setText(R.id.textView4, "");
                                } else {
                                    param.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    linB.setLayoutParams(param);
                                    holder.setVisibility(R.id.textView4, View.VISIBLE);
                                    holder.setText(R.id.textView4, item.getDeleteReason());
                                }
                                break;
                        }
                    }
                } else {
                    // Earlier steps are labelled by activity id: "apply" as the submission and
                    // "approving" as a transfer. Other ids leave the label text unset here.
                    switch (item.getActivityId()) {
                        case "apply":
                            //发起申请
                            holder.setText(R.id.textView2, getString(R.string.school_faqishenqing));
                            holder.setTextColor(R.id.textView2, Color.parseColor("#333333"));
                            break;
                        case "approving":
                            //转交
                            holder.setText(R.id.textView2, getString(R.string.school_yizhuanjiao));
                            holder.setTextColor(R.id.textView2, Color.parseColor("#53cead"));
                            break;
                    }
                }
                // For an unfinished step this shows how long it has waited: the current time minus
                // the step's start time, in milliseconds. For example, a step started 90 minutes
                // ago passes 5,400,000 to AppUtil.getDurationInMillis. An ended step shows its end
                // time instead.
                if (item.getEndTime() == null) {//环节结束时间为null时，显示已等待的时长
                    holder.setText(R.id.textView3, getString(R.string.school_yidengdai) +
                            AppUtil.getDurationInMillis((new Date().getTime() - item.getStartTime().getTime()), LeaveInfoActivity.this));
                } else
                    holder.setText(R.id.textView3, DateFormat.format("yyyy-MM-dd HH:mm", item.getEndTime()));
            }
        };
        approversList.setAdapter(approversAdapter);
        approversList.setLayoutManager(new LinearLayoutManager(this));
        // Divider lines between steps, with the two margins given in dp and converted to pixels.
        // showLastDivider also draws one under the final row.
        HorizontalDividerItemDecoration deco = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 64), DensityUtils.dp2px(this, 16))
                .showLastDivider()
                .build();
        // initView runs again on every successful reload, so without this check a new divider
        // decoration would be stacked each time.
        if (approversList.getItemDecorationCount() == 0) {
            approversList.addItemDecoration(deco);
        }
        approversList.setNestedScrollingEnabled(false);
        approversList.setHasFixedSize(true);
    }

    /**
     * Hides the base activity's toolbar and uses the one in this layout as the action bar. The
     * "leave detail" title set here is replaced by the submitter heading once initView runs.
     */
    public final void setupToolbar() {
        getToolBar().setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getText(R.string.school_leave_detail));
    }

    @Override
    public void onClick(View v) {
        // Taps that DoubleClickUtils treats as repeats are dropped, so one tap cannot open the
        // same screen twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.textView9) { //审批履历
            Intent intent = new Intent();
            intent.setClass(this, ShowTaHistoryActivity.class);
            intent.putExtra("data", leaveInfo);
            startActivity(intent);
        } else if (id == R.id.butL1) { //催办
            // Reminding only shows a confirmation snackbar in this code, and no request is sent.
            SnackBarUtils.successShort(creatorNameText, getString(R.string.school_yicuiban));
        } else if (id == R.id.butL2) { //撤销
            Intent intent = new Intent();
            intent.setClass(this, ConformLeaveActivity.class);
            intent.putExtra("data", leaveInfo);
            // TYPE tells ConformLeaveActivity which action to confirm: 1 for withdraw here, 3 for
            // approve and 2 for reject below, and 4 for transfer in the RxBus handler.
            intent.putExtra("TYPE", 1);
            intent.putExtra("TAG", LeaveListFragment.class.getSimpleName());
            startActivity(intent);
        } else if (id == R.id.butL3 //修改
                || id == R.id.butL7) { //重新提交
            Intent intent = new Intent();
            // Edit and resubmit share one path: both open AddLeaveActivity with the current
            // request.
            intent.setClass(this, AddLeaveActivity.class);
            intent.putExtra("data", leaveInfo);
            intent.putExtra("TAG", LeaveListFragment.class.getSimpleName());
            startActivity(intent);
        } else if (id == R.id.butL4) { //转交
            Intent intent = new Intent();
            // Sends this screen's TAG so that the picked user comes back through the ACTION_SELECT
            // branch of the RxBus subscription.
            intent.putExtra("TAG", TAG);
            intent.setClass(this, UserListActivity.class);
            startActivity(intent);
        } else if (id == R.id.butL5) { //同意
            Intent intent = new Intent();
            intent.setClass(this, ConformLeaveActivity.class);
            intent.putExtra("data", leaveInfo);
            intent.putExtra("TYPE", 3);
            intent.putExtra("TAG", LeaveListFragment.class.getSimpleName());
            startActivity(intent);
        } else if (id == R.id.butL6) { //拒绝
            Intent intent = new Intent();
            intent.setClass(this, ConformLeaveActivity.class);
            intent.putExtra("data", leaveInfo);
            intent.putExtra("TYPE", 2);
            intent.putExtra("TAG", LeaveListFragment.class.getSimpleName());
            startActivity(intent);
        }
    }

    /**
     * Builds the payload from a QrCodeInfo with action "LeaveDetail", the leave id as msg and ret
     * 200. It is serialized with Gson, passed through AppUtil.encrypt and prefixed with
     * "edu#leave#". The bitmap is square with a side of half the real screen width, so a
     * 1080-pixel-wide display gives 540×540. leaveInfo must already be loaded.
     */
    public final Bitmap generateQrCodeImage() {
        Point realDisplaySize = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getRealSize(realDisplaySize);
        QrCodeInfo qrInfo = new QrCodeInfo();
        qrInfo.setAction("LeaveDetail");
        qrInfo.setMsg(leaveInfo.getId());
        qrInfo.setRet(200);
        String qrContent = String.format("edu#leave#%s", AppUtil.encrypt(new Gson().toJson(qrInfo)));
        return QRCodeUtil.createQRCodeBitmap(qrContent, realDisplaySize.x / 2, realDisplaySize.x / 2);
    }

    /**
     * Each call sends a new detail request and shows the progress view on subscribe. ret 200 shows
     * the content and rebuilds the screen, 404 shows an empty state saying the request was
     * deleted, any other ret shows the server's message, and a transport failure shows the
     * throwable. Every one of the non-success states offers a retry that calls this method again
     * with the same id.
     */
    public final void reloadLeaveDetail(String leaveId) {
        RetrofitClient.getInstance()
                .create(SchoolApiService.class)
                .leaveDetail(leaveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<LeaveInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<LeaveInfo> leaveInfoResult) {
                        switch (leaveInfoResult.getRet()) {
                            case 200:
                                showContent();
                                // leaveInfo must be assigned before initView, which reads it and
                                // closes the screen if it is null.
                                leaveInfo = leaveInfoResult.getData();
                                initView();
                                break;
                            case 404:
                                showEmpty(getString(R.string.school_leave_deleted),
                                        () -> retryOnDeleted(leaveId));
                                break;
                            default:
                                showError(leaveInfoResult.getMsg(),
                                        () -> retryOnMessage(leaveId));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e,
                                () -> retryOnThrowable(leaveId));
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The three retry helpers behave the same way: each repeats the request for
                    // the id this call was made with.
                    private void retryOnDeleted(String leaveId) {
                        reloadLeaveDetail(leaveId);
                    }

                    private void retryOnMessage(String leaveId) {
                        reloadLeaveDetail(leaveId);
                    }

                    private void retryOnThrowable(String leaveId) {
                        reloadLeaveDetail(leaveId);
                    }

                });
    }
}
