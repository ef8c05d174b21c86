/*
 * Shows the approval details of one pickup person for one student and lets the user approve,
 * reject, edit or delete that record. initData reads the id and studentId extras and calls
 * loadTakers, which stores the first returned record in the shared takerInfo field and calls
 * refreshTaker to fill the views. The click handlers and refreshTaker all read takerInfo, so they
 * depend on a load having finished. Approving or rejecting sends a TakerDTO through updateTaker,
 * then reloads and posts an ACTION_REFRESH RxBus event that carries the updated record. A bus
 * subscription also reloads when a refresh addressed to this activity's TAG arrives.
 */
package com.syrorix.pms.view.activity.classm.taker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.TakerDTO;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.edu.base.glide.GlideApp;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
/**
 * @describe 接送人审批详情
 */
public class TakerApprovalActivity extends SchoolBaseActivity {

    /**
     * Bound in initView and written only by refreshTaker after each successful load.
     */
    public TextView nameView, relationshipView, phoneView, statusView;
    public ImageView photoView;

    /**
     * The refuse and agree buttons are made visible by refreshTaker only while the approval status
     * is "P".
     */
    public LinearLayout refuseLayout, agreeLayout;
    public LinearLayout editLayout, deleteLayout;

    /**
     * Replaced on every response with code 200, or set to an empty TakerInfo when the returned
     * list is empty.
     */
    public TakerInfo takerInfo;

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Both extras are required, because the detail request is keyed by the taker id together
        // with the student id.
        String id = intent.getStringExtra("id");
        String studentId = intent.getStringExtra("studentId");
        // The progress layout is shown first, so the error state or showContent can then replace
        // it.
        showProgress();
        if (TextUtils.isEmpty(id)) {
            // The retry callback does nothing, because retrying cannot supply a missing extra.
            showProgressLayoutError("缺少ID", () -> {
            });
        } else if (TextUtils.isEmpty(studentId)) {
            showProgressLayoutError("缺少学生ID", () -> {
            });
        } else {
            //加载数据
            loadTakers(id, studentId, false);
        }
    }


    @Override
    public void initView() {
        photoView = findViewById(R.id.imageView);
        nameView = findViewById(R.id.editText2);
        relationshipView = findViewById(R.id.editText3);
        phoneView = findViewById(R.id.editText4);
        statusView = findViewById(R.id.editText5);
        photoView.setOnClickListener(this::onPhotoClick);
        refuseLayout = findViewById(R.id.jujue);
        refuseLayout.setOnClickListener(this::onRejectClick);
        agreeLayout = findViewById(R.id.tongyi);
        agreeLayout.setOnClickListener(this::onAgreeClick);
        editLayout = findViewById(R.id.xiugai);
        deleteLayout = findViewById(R.id.delete);
        editLayout.setOnClickListener(this::startEditActivity);
        deleteLayout.setOnClickListener(this::showDeleteDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_taker_approval);
        setTitle("接送人");
        // initView runs before initData, so the views exist before a load result reaches
        // refreshTaker.
        initView();
        initData();
        // The subscription is handed to markDisposable, and it delivers events on the main thread,
        // so the handler may touch views.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        // Only events with this activity's TAG and the ACTION_REFRESH action are
                        // handled; all other bus traffic is ignored.
                        if (TAG.equalsIgnoreCase(postInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                            loadTakers(takerInfo.getId(), takerInfo.getStudent().getId(), true);
                            // The same refresh is posted again under the tag field, so listeners
                            // on that tag also reload.
                            RxBus.get().post(postInfo.setAction("ACTION_REFRESH").setTag(tag));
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
    public Object getRxBusData(String approvalStatus) {
        // This changes the status on the shared takerInfo before returning it, so the posted data
        // carries the new status even before the reload response arrives.
        takerInfo.setApprovalStatus(approvalStatus);
        return takerInfo;
    }


    /**
     * 显示错误信息
     */
    @Override
    public void showError(String errorMsg) {
        // The snackbar is anchored on nameView, which gives it a view to attach to.
        SnackBarUtils.errorShort(nameView, errorMsg);
    }

    /**
     * 接送人审批拒绝点击事件
     */
    private void onRejectClick(View v) {
        // "N" is the rejected status, matching the "N" case in refreshTaker.
        submitApproval("N");
    }

    /**
     * 接送人审批同意点击事件
     */
    private void onAgreeClick(View v) {
        // "Y" is the approved status; after approval the shown label depends on the transfer
        // status.
        submitApproval("Y");
    }

    /**
     * 提交接送人审批结果
     */
    private void submitApproval(final String approvalStatus) {
        // Repeated taps within the double-click window are dropped, so the request is not sent
        // twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // No request is made while the id is empty, for example after a 200 response with an empty
        // list left an empty TakerInfo.
        if (TextUtils.isEmpty(takerInfo.getId())) {
            return;
        }
        // The DTO carries only the id and the new status, so no other field of the record is sent.
        final TakerDTO dto = new TakerDTO()
                .setId(takerInfo.getId())
                .setApprovalStatus(approvalStatus);
        final SchoolApiService apiService = RetrofitClient.getInstance().create(SchoolApiService.class);
        // The request is addressed by the student id; on success the callback reloads the record
        // and notifies listeners with the status that was sent.
        subSubscribe(apiService.updateTaker(takerInfo.getStudent().getId(), dto), false, s -> refreshAfterApproval(approvalStatus));
    }


    /**
     * 审批提交后重新加载并通知刷新
     */
    private void refreshAfterApproval(String approvalStatus) {
        // Passing true shows the loading dialog over the content that is already visible during
        // the reload.
        loadTakers(takerInfo.getId(), takerInfo.getStudent().getId(), true);
        // The posted event is tagged with tag and carries takerInfo with its approval status
        // already set by getRxBusData.
        RxBus.get().post(new RxBusPostInfo().setAction("ACTION_REFRESH").setTag(tag).setData(getRxBusData(approvalStatus)));
    }

    /**
     * 加载接送人数据
     */
    private void loadTakers(String id, String studentId, boolean isFirstLoadData) {
        // The request runs on the io scheduler, and its result is handled on the main thread.
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .takersByIdAndStudentId(id, studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TakerInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // isFirstLoadData is true only for reloads started by this class; the
                        // initial call from initData passes false.
                        if (isFirstLoadData) showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<TakerInfo>> result) {
                        if (isFirstLoadData) loadingProgressDismiss();
                        if (result.getRet() == 200) {
                            // Only the first element is used; an empty list gives a new TakerInfo,
                            // so refreshTaker still runs with empty fields.
                            takerInfo = Stream.of(result.getData()).findFirst().orElse(new TakerInfo());
                            refreshTaker();
                            showContent();
                        } else if (result.getRet() == 404) {
                            // Code 404 is shown as an empty state saying the taker is deleted,
                            // with a retry that repeats the same arguments.
                            showProgressLayoutEmpty(getString(R.string.school_taker_is_deleted), () -> loadTakers(id, studentId, isFirstLoadData));
                        } else {
                            // Any other code shows the server message, with a retry that repeats
                            // the same call.
                            showProgressLayoutError(result.getMsg(), () -> loadTakers(id, studentId, isFirstLoadData));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> loadTakers(id, studentId, isFirstLoadData));
                        // The dialog is dismissed only when onSubscribe opened it, that is when
                        // isFirstLoadData is true.
                        if (isFirstLoadData) loadingProgressDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点击头像放大
     */
    private void onPhotoClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Opens the image viewer at index 0 with the single photo URL.
        ImageActivity.newInstance(this, 0, takerInfo.getPhotoUrl());
    }

    private void showDeleteDialog(View view) {
        // For example, student 小明 with relationship 爸爸 gives the prompt "是否删除小明的爸爸".
        new AlertDialog.Builder(this)
                .setMessage(String.format(Locale.CHINA, "是否删除%s的%s", takerInfo.getStudent().getName(), takerInfo.getRelationship()))
                .setPositiveButton("是", this::onDeleteConfirmed)
                .setNegativeButton("否", null)
                .show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        final SchoolApiService apiService = RetrofitClient.getInstance().create(SchoolApiService.class);
        // The delete request is addressed by the student id and the taker id; nothing runs here
        // after it completes.
        subSubscribe(apiService.deleteTaker(takerInfo.getStudent().getId(), takerInfo.getId()), true);
    }

    private void startEditActivity(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, AddTakerActivity.class);
        // The edit screen receives this activity's TAG and the current record, and the bus handler
        // in onCreate listens for refreshes on that TAG.
        intent.putExtra("TAG", TAG);
        intent.putExtra("takerData", takerInfo);
        startActivity(intent);
    }

    private void refreshTaker() {
        nameView.setText(takerInfo.getName());
        relationshipView.setText(takerInfo.getRelationship());
        phoneView.setText(takerInfo.getPhoneNumber());
        // The title is the school_taker_s format filled with the student's name.
        setTitle(String.format(Locale.CHINA, getString(R.string.school_taker_s), takerInfo.getStudent().getName()));
        // The photo is center-cropped, and the default male image is used if loading fails.
        GlideApp.with(this)
                .load(takerInfo.getPhotoUrl())
                .apply(RequestOptions.centerCropTransform().error(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView);
        // "N" means rejected; "Y" depends on the transfer status: "Y" effective, "N" sync failed,
        // anything else syncing. Every other approval status is shown as under review.
        switch (takerInfo.getApprovalStatus()) {
            case "N":
                statusView.setText(getString(R.string.school_shenheweitongguo));
                statusView.setTextColor(ContextCompat.getColor(this, R.color.tp_status_refuse));
                break;
            case "Y":
                switch (takerInfo.getTransferStatus()) {
                    default:
                        statusView.setText(getString(R.string.school_shenhetongguo_tongbuzhong));
                        statusView.setTextColor(ContextCompat.getColor(this, R.color.pms_head_portrait_bg));
                        break;
                    case "Y":
                        statusView.setText(getString(R.string.school_yishengxiao));
                        statusView.setTextColor(ContextCompat.getColor(this, R.color.tp_status_ok));
                        break;
                    case "N":
                        statusView.setText(getString(R.string.school_shenhetongguo_tongbushibai));
                        statusView.setTextColor(ContextCompat.getColor(this, R.color.tp_status_refuse));
                        break;
                }
                break;
            default:
                statusView.setText(getString(R.string.school_shenhezhong));
                statusView.setTextColor(ContextCompat.getColor(this, R.color.tp_status_wait));
                break;
        }
        // The comparison ignores case; for example "p" shows both buttons here, while the switch
        // above treats it as under review.
        if (!"P".equalsIgnoreCase(takerInfo.getApprovalStatus())) {
            refuseLayout.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.GONE);
        } else {
            refuseLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
        }
    }
}
