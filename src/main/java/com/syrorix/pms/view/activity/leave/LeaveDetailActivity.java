/*
 * Shows a single leave request opened from a scanned QR code. initData reads the "qr_code" extra
 * and decodes it with AppUtil; on success the returned message becomes the leave id, and
 * loadLeaveDetail fetches the full record. A successful fetch replaces leaveInfo, and initView
 * fills in the fields, status stamp, attachment strip, approval timeline and one action button.
 * For holders of the "door-keeper" permission, that button records the departure time and later
 * the return time. Both registrations go through sub, which posts checkLeave, then fetches the
 * detail again, replaces leaveInfo and reruns initView on the same views.
 */
package com.syrorix.pms.view.activity.leave;

import android.content.DialogInterface;
import android.graphics.Color;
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

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.model.leave.ApproverInfo;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.pms.core.model.leave.LeaveInfoDTO;
import com.syrorix.pms.core.model.leave.NodeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.view.NameTextView;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.Date;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
public class LeaveDetailActivity extends SchoolBaseActivity {
    /**
     * Starts as an object holding only the id decoded from the QR code, then is replaced by the
     * server record after each successful detail fetch. Every request reads its id, and initView
     * reads all its other fields.
     */
    public LeaveInfo leaveInfo;

    /**
     * Null until initView runs; showErrorSnack anchors its snackbar to this view.
     */
    public NameTextView nameTextView;
    /**
     * Set in initView and read through getBottomLayout so the button row can be hidden before the
     * view is rebuilt.
     */
    public LinearLayout bottomLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_activity_leave_detail);
        // The title set next is temporary; initView replaces it with the submitter's name once the
        // detail arrives.
        initData();
        setTitle(getString(R.string.school_leave_detail));
    }

    @Override
    public void showError(String error) {
        // sub calls showError from inside its flatMap, which runs on an io thread, so the snackbar
        // is posted to the UI thread.
        runOnUiThread(() -> showErrorSnack(error));
    }

    private void showErrorSnack(String error) {
        SnackBarUtils.errorShort(nameTextView, error);
    }

    /**
     * The request runs on an io thread and results arrive on the main thread. Each retry hook
     * below calls this method again, starting a fresh subscription.
     */
    public final void loadLeaveDetail() {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .leaveDetail(leaveInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<LeaveInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is passed to markDisposable before the progress layout
                        // is shown.
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<LeaveInfo> result) {
                        // 200 shows the record, 404 shows the empty layout with a retry, and any
                        // other code shows the server's message with a retry.
                        switch (result.getRet()) {
                            case 200:
                                showContent();
                                // leaveInfo must be replaced before initView, because initView
                                // reads every displayed value from it.
                                setLeaveInfo(result.getData());
                                initView();
                                break;
                            case 404:
                                showProgressLayoutEmpty(() -> retryAfterEmpty());
                                break;
                            default:
                                showProgressLayoutError(result.getMsg(), () -> retryAfterFailure());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on transport or parsing failures rather than on server codes,
                        // and offers its own retry.
                        showProgressLayoutError(e, () -> retryAfterError());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // All three retry hooks restart the identical request; only the layout that
                    // offered them differs.
                    private void retryAfterEmpty() {
                        loadLeaveDetail();
                    }

                    private void retryAfterFailure() {
                        loadLeaveDetail();
                    }

                    private void retryAfterError() {
                        loadLeaveDetail();
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        String qr_code = getIntent().getStringExtra("qr_code");
        if (TextUtils.isEmpty(qr_code)) {
            // A null callback is passed, so no retry is offered for a missing or unreadable code.
            showProgressLayoutEmpty(getString(R.string.school_qrcode_error), null);
            return;
        }
        // A null result means the code could not be decoded at all; a decoded code can still be
        // rejected through its ret value.
        QrCodeInfo qrCodeInfo = AppUtil.decryptLeaveQrCode(qr_code, 60 * 24L, LeaveDetailActivity.this);
        if (qrCodeInfo == null) {
            showProgressLayoutEmpty(getString(R.string.school_qrcode_error), null);
            return;
        }
        if (qrCodeInfo.getRet() != 200) {
            // For a rejected code, the decoder's own message is shown as the empty-layout text.
            showProgressLayoutEmpty(qrCodeInfo.getMsg(), null);
            return;
        }
        // On success the message field carries the leave id. For example, ret 200 with msg "abc"
        // produces a request for leave "abc".
        String s = qrCodeInfo.getMsg();
        if (TextUtils.isEmpty(s)) {
            showProgressLayoutEmpty(getString(R.string.school_qrcode_error), null);
            return;
        }
        // Only the id is set here; the other fields stay unset until loadLeaveDetail returns.
        leaveInfo = new LeaveInfo();
        leaveInfo.setId(s);
        loadLeaveDetail();
    }

    @Override
    public void initView() {
        // Reached when the server answered 200 but returned no data.
        if (leaveInfo == null) {
            finish();
            return;
        }
        // The title names the submitter, or uses the "me" string when the current user created the
        // leave.
        setTitle(String.format(getString(R.string.school_submit_leave_s), userId.equals(leaveInfo.getCreateBy()) ? getString(R.string.school_me) : leaveInfo.getCreateByName()));
        setDisplayHomeAsUpEnabled(true);
        // The views are looked up on every call because initView reruns after each departure or
        // return registration.
        nameTextView = findViewById(R.id.imageView);
        ImageView statusImage = findViewById(R.id.imageView1);
        TextView leave = findViewById(R.id.textView1);
        TextView leaveType = findViewById(R.id.textView2);
        TextView startTime = findViewById(R.id.textView3);
        TextView endTime = findViewById(R.id.textView4);
        TextView shenQingTime = findViewById(R.id.textView5);
        TextView status = findViewById(R.id.textView10);
        TextView lixiaoTime = findViewById(R.id.textView11);
        TextView huixiaoTime = findViewById(R.id.textView12);
        TextView shiChang = findViewById(R.id.textView6);
        TextView leaveReason = findViewById(R.id.textView7);
        TextView leaveSend = findViewById(R.id.textView8);
        RecyclerView imageList = findViewById(R.id.recyclerView);
        RecyclerView approverList = findViewById(R.id.recyclerView1);
        bottomLayout = findViewById(R.id.linearLayout);
        MaterialButton registerReturn = findViewById(R.id.subButton);

        nameTextView.setText(leaveInfo.getCreateByName());
        leave.setText(String.format("%s", leaveInfo.getCreateByName()));
        leaveType.setText(AppUtil.getCSStr(String.format(getString(R.string.school_leave_type_s), leaveInfo.getTypeName()), 5));
        startTime.setText(AppUtil.getCSStr(String.format(getString(R.string.school_start_time_s), DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getStartTime())), 5));
        endTime.setText(AppUtil.getCSStr(String.format(getString(R.string.school_end_time_s), DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getEndTime())), 5));
        // The creation-time row is optional and is hidden when the server sends no value.
        if (leaveInfo.getCreateTime() == null) {
            shenQingTime.setVisibility(View.GONE);
        } else {
            shenQingTime.setText(AppUtil.getCSStr(String.format(getString(R.string.school_shenqing_time_s), DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getCreateTime())), 5));
            shenQingTime.setVisibility(View.VISIBLE);
        }
        // The departure-time row and the return-time row each appear only once that time has been
        // recorded.
        if (leaveInfo.getRealStartTime() != null) {
            lixiaoTime.setVisibility(View.VISIBLE);
            lixiaoTime.setText(String.format(getString(R.string.school_lixiao_time_s), DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getRealStartTime())));
        } else {
            lixiaoTime.setVisibility(View.GONE);
        }
        if (leaveInfo.getRealEndTime() != null) {
            huixiaoTime.setVisibility(View.VISIBLE);
            huixiaoTime.setText(String.format(getString(R.string.school_huixiao_time_s), DateFormat.format("yyyy-MM-dd HH:mm", leaveInfo.getRealEndTime())));
        } else {
            huixiaoTime.setVisibility(View.GONE);
        }
        shiChang.setText(AppUtil.getCSStr(String.format(getString(R.string.school_shichang_tian_s), String.valueOf(leaveInfo.getDay())), 6));
        leaveReason.setText(AppUtil.getCSStr(String.format(getString(R.string.school_qingjia_shiyou_s), leaveInfo.getReason()), 5));

        // The button acts as a small state machine. With no departure time it records the
        // departure through onNavigateBackClicked and registerLeave. With a departure but no
        // return it records the return. With both times set, the row is hidden and the listener is
        // cleared.
        if (leaveInfo.getRealStartTime() == null) {
            registerReturn.setText(getString(R.string.school_dengji_lixiao));
            registerReturn.setOnClickListener(v -> onNavigateBackClicked(v));
        } else if (leaveInfo.getRealEndTime() == null) {
            registerReturn.setText(getString(R.string.school_dengji_huixiao));
            registerReturn.setOnClickListener(v -> onRegisterReturnClick(v));
        } else {
            bottomLayout.setVisibility(View.GONE);
            registerReturn.setOnClickListener(null);
        }
        // This check runs after the state machine and overrides it: without "door-keeper" the row
        // is hidden whatever the leave state.
        if (!permissions.contains("door-keeper")) {
            bottomLayout.setVisibility(View.GONE);
            registerReturn.setOnClickListener(null);
        }

        // Collects the names of non-primary approvers, each followed by a full-width comma. The
        // trailing comma is then removed with substring; for example, approvers A and B give
        // "A，B，", which becomes "A，B".
        StringBuilder sb = new StringBuilder();
        for (ApproverInfo approver : leaveInfo.getApprovers()) {
            if (approver.isPrimary()) {
                continue;
            }
            sb.append(approver.getApproverName());
            sb.append("，");
        }
        // The builder is empty when every approver is primary or there are none, and then the row
        // is hidden.
        if (TextUtils.isEmpty(sb.toString())) {
            leaveSend.setVisibility(View.GONE);
        } else {
            leaveSend.setText(AppUtil.getCSStr(String.format(getString(R.string.school_chaosongren_s), sb.substring(0, sb.length() - 1)), 4));
        }

        // An empty status or "R" counts as waiting. "Y", "N" and "D" each set their own text,
        // colour and stamp image. Any other value leaves the status view as the layout defines it.
        if (!TextUtils.isEmpty(leaveInfo.getApproveStatus()) && !"R".equals(leaveInfo.getApproveStatus())) {
            switch (leaveInfo.getApproveStatus()) {
                case "Y":
                    status.setText(getString(R.string.school_shenpitongguo));
                    status.setTextColor(Color.parseColor("#5BB75B"));
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.leave_ic_shenpi_tongguo);
                    break;
                case "N":
                    status.setText(getString(R.string.school_shenpijujue));
                    status.setTextColor(Color.parseColor("#DA4F49"));
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.leave_ic_shenpi_weitongguo);
                    break;
                case "D":
                    status.setText(getString(R.string.school_yichexiao));
                    status.setTextColor(Color.parseColor("#999999"));
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.leave_ic_tuzhang_yichehui);
                    break;
            }

        } else {
            // While waiting, the current assignee is named, or the literal "我" is shown when that
            // assignee is the current user.
            status.setText(String.format(getString(R.string.school_dengdai_shengpi_s), userId.equals(leaveInfo.getAssigneeId()) ? "我" : leaveInfo.getAssigneeName()));
            status.setTextColor(Color.parseColor("#c6a300"));
            statusImage.setVisibility(View.GONE);
        }

        // With no attachments the strip is hidden, but the adapter is still created below with the
        // same list.
        if (leaveInfo.getAttachments() == null || leaveInfo.getAttachments().size() == 0) {
            imageList.setVisibility(View.GONE);
        }
        imageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        imageList.setAdapter(new CommonRVAdapter<String>(this, leaveInfo.getAttachments(), R.layout.leave_activity_leavedetail_image_item) {

            private void openImage(int position, View v) {
                // Opens the image viewer at the tapped position, passing every attachment URL as
                // an array so the viewer can page through them.
                ImageActivity.newInstance(LeaveDetailActivity.this, position, datas.toArray(new String[]{}));
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, String s) {
                holder.setImageUrl(R.id.imageView, s);
                holder.setOnClickListener(v -> openImage(position, v));
            }
        });
        imageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageList.setNestedScrollingEnabled(false);
        imageList.setHasFixedSize(true);


        approverList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each approval node becomes one row of a vertical timeline, with connector lines above
        // and below the avatar.
        approverList.setAdapter(new CommonRVAdapter<NodeInfo>(this, leaveInfo.getNodes(), R.layout.leave_activity_leavedetail_approver_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, NodeInfo nodeInfo) {
                // The first row hides its top line and the last row hides its bottom line. With a
                // single node the position-0 branch wins, so its bottom line stays visible.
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
                NameTextView imageView = holder.getView(R.id.imageView);
                // The avatar falls back to an "unknown" string when the node has no assignee name.
                // The label instead falls back to the raw assignee id, or shows "me" for the
                // current user.
                imageView.setText(nodeInfo.getAssigneeName() == null ? getString(R.string.school_weizhi) : nodeInfo.getAssigneeName());
                if (userId.equals(nodeInfo.getAssigneeId())) {
                    holder.setText(R.id.textView1, getString(R.string.school_me));
                } else {
                    holder.setText(R.id.textView1, nodeInfo.getAssigneeName() == null ? nodeInfo.getAssigneeId() : nodeInfo.getAssigneeName());
                }
                View view = holder.getView(R.id.linBottom);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The bottom spacer is 8dp when there is no comment, and 0 when the comment text
                // is shown beneath the row.
                if (TextUtils.isEmpty(nodeInfo.getComment())) {
                    layoutParams.height = DensityUtils.dp2px(LeaveDetailActivity.this, 8.0F);
                    view.setLayoutParams(layoutParams);
                    holder.setVisibility(R.id.textView4, View.GONE);
                    holder.setText(R.id.textView4, "");
                } else {
                    layoutParams.height = 0;
                    view.setLayoutParams(layoutParams);
                    holder.setVisibility(R.id.textView4, View.VISIBLE);
                    holder.setText(R.id.textView4, nodeInfo.getComment());
                }
                // The last node first shows its activity name. If it is still open, that name is
                // coloured yellow. If it has ended, the text is replaced according to the overall
                // approveStatus read through getLeaveInfo.
                if (position == datas.size() - 1) {
                    holder.setText(R.id.textView2, nodeInfo.getActivityName());
                    if (nodeInfo.getEndTime() == null) {
                        holder.setTextColor(R.id.textView2, Color.parseColor("#c6a300"));
                    } else {
                        switch (getLeaveInfo().getApproveStatus()) {
                            case "Y":
                                holder.setText(R.id.textView2, getString(R.string.school_yitongguo));
                                holder.setTextColor(R.id.textView2, Color.parseColor("#5BB75B"));
                                break;
                            case "D":
                                holder.setText(R.id.textView2, getString(R.string.school_beichexiao));
                                holder.setTextColor(R.id.textView2, Color.parseColor("#666666"));
                                // A withdrawn leave shows the node's delete reason in the comment
                                // slot, stretching the spacer to MATCH_PARENT; without a reason it
                                // reverts to the 8dp spacer.
                                if (TextUtils.isEmpty(nodeInfo.getDeleteReason())) {
                                    layoutParams.height = DensityUtils.dp2px(LeaveDetailActivity.this, 8.0F);
                                    view.setLayoutParams(layoutParams);
                                    holder.setVisibility(R.id.textView4, View.GONE);
                                    holder.setText(R.id.textView4, "");
                                } else {
                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    view.setLayoutParams(layoutParams);
                                    holder.setVisibility(R.id.textView4, View.VISIBLE);
                                    holder.setText(R.id.textView4, nodeInfo.getDeleteReason());
                                }
                                break;
                            case "N":
                                holder.setText(R.id.textView2, getString(R.string.school_yijujue));
                                holder.setTextColor(R.id.textView2, Color.parseColor("#DA4F49"));
                                break;
                        }

                    }
                } else {
                    // Earlier nodes are labelled by activity id: "approving" reads as handed over
                    // and "apply" as the request start. Other ids set no label text here.
                    switch (nodeInfo.getActivityId()) {
                        case "approving":
                            holder.setText(R.id.textView2, getString(R.string.school_yizhuanjiao));
                            holder.setTextColor(R.id.textView2, Color.parseColor("#53cead"));
                            break;
                        case "apply":
                            holder.setText(R.id.textView2, getString(R.string.school_faqishenqing));
                            holder.setTextColor(R.id.textView2, Color.parseColor("#333333"));
                            break;
                    }
                }

                if (nodeInfo.getEndTime() == null) {
                    // An open node shows how long it has waited: the current time minus its start
                    // time, in milliseconds. For example, a node started 90000 ms ago passes 90000
                    // to getDurationInMillis.
                    holder.setText(R.id.textView3, getString(R.string.school_yidengdai) + AppUtil.getDurationInMillis(new Date().getTime() - nodeInfo.getStartTime().getTime(), LeaveDetailActivity.this));
                } else {
                    holder.setText(R.id.textView3, DateFormat.format("yyyy-MM-dd HH:mm", nodeInfo.getEndTime()));
                }
            }
        });
        approverList.setLayoutManager(new LinearLayoutManager(this));
        // initView reruns on the same RecyclerView after each registration, so the divider is
        // added only once; otherwise a new divider would stack on each rebuild.
        if (approverList.getItemDecorationCount() == 0) {
            // Dividers are 1px, inset 64dp and 16dp, and are also drawn after the last row.
            approverList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).color(Color.parseColor("#FFDDDDDD")).margin(DensityUtils.dp2px(this, 64.0F), DensityUtils.dp2px(this, 16.0F)).showLastDivider().build());
        }
        approverList.setNestedScrollingEnabled(false);
        approverList.setHasFixedSize(true);
    }

    private void onRegisterReturnClick(View v) {
        registerReturn();
    }

    /**
     * Despite its name, this handler records the departure time through registerLeave.
     */
    private void onNavigateBackClicked(View v) {
        registerLeave();
    }

    public final void registerLeave() {
        // Sends the id with realStartTime set to the current time. registerReturn uses the same
        // checkLeave call but sets realEndTime instead, so only the field that is set tells the
        // two requests apart.
        LeaveInfoDTO leaveInfoDTO = new LeaveInfoDTO();
        leaveInfoDTO.setId(leaveInfo.getId());
        leaveInfoDTO.setRealStartTime(new Date());
        sub(RetrofitClient.getInstance().create(SchoolApiService.class).checkLeave(leaveInfoDTO));
    }

    public final void registerReturn() {
        LeaveInfoDTO leaveInfoDTO = new LeaveInfoDTO();
        leaveInfoDTO.setId(leaveInfo.getId());
        leaveInfoDTO.setRealEndTime(new Date());
        sub(RetrofitClient.getInstance().create(SchoolApiService.class).checkLeave(leaveInfoDTO));
    }

    /**
     * Posts the check request, then flatMaps into a fresh detail fetch regardless of the check's
     * result code. A failing check only adds an error snackbar from the io thread, before the
     * reload's own outcome is handled on the main thread.
     */
    public void sub(Observable<Result> observable) {
        observable
                .subscribeOn(Schedulers.io())
                .flatMap(result -> {
                    // Reload the leave detail whether or not the check succeeded
                    if (result.getRet() == 200) {
                        return RetrofitClient.getInstance().create(SchoolApiService.class).leaveDetail(leaveInfo.getId());
                    } else {
                        showError(result.getMsg());
                        return RetrofitClient.getInstance().create(SchoolApiService.class).leaveDetail(leaveInfo.getId());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<LeaveInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // A blocking loading dialog replaces the full-page progress layout used by
                        // loadLeaveDetail.
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<LeaveInfo> result) {
                        // 200 rebuilds the view; any other code dismisses the dialog and shows the message.
                        switch (result.getRet()) {
                            case 200:
                                // The rebuild is deferred until loadingProgressDone reports that
                                // the dialog has finished.
                                loadingProgressDone(di -> onLoadingDone(result, di));
                                break;
                            default:
                                loadingProgressDismiss();
                                showError(result.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // A failure with an empty message falls back to a generic unknown-error
                        // string; otherwise ExceptionHandler turns the throwable into display
                        // text.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError(getString(R.string.school_weizhicuowu));
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    private void onLoadingDone(Result<LeaveInfo> result, DialogInterface di) {
                        // Replaces the record and hides the button row before rerunning initView,
                        // which reapplies the row's visibility rules.
                        setLeaveInfo(result.getData());
                        if (getBottomLayout() != null) {
                            getBottomLayout().setVisibility(View.GONE);
                        }
                        initView();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The timeline adapter reads the status through this getter when a row is bound, so it sees
     * whichever record is current at that moment.
     */
    private LeaveInfo getLeaveInfo() {
        return leaveInfo;
    }

    private void setLeaveInfo(LeaveInfo leaveInfo) {
        this.leaveInfo = leaveInfo;
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }
}
