/*
 * Shows one taker record (photo, name, relationship, phone and status) and lets the user approve,
 * reject or edit it. The record comes from the "takerData" extra or is fetched by id through
 * requestTaker. Either way it ends in bindViews, which fills the views from the shared taker
 * field. updateApproval posts a decision as a form; its callback reloads the record and broadcasts
 * ACTION_REFRESH on RxBus. A subscriber registered in onCreate reloads on ACTION_REFRESH events
 * whose tag matches this activity's TAG, then reposts them under the tag field.
 */
package com.syrorix.pms.view.activity.classm;

import com.syrorix.pms.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.FormBody;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
public class TakerApprovalActivity extends SchoolBaseActivity{

    public ImageView photoView;
    public TextView nameView;
    public TextView relationshipView;
    public TextView phoneView;
    public TextView statusView;
    public LinearLayout rejectLayout;
    public LinearLayout approveLayout;
    public LinearLayout modifyLayout;
    /**
     * The record currently on screen. Each successful requestTaker replaces the whole object. The
     * click handlers dereference it without a null check, so it has to be set before they run.
     */
    public TakerInfo taker;
    
    /**
     * Tapping the photo opens ImageActivity with index 0 and the taker's photo URL; a second tap
     * within the double-click window is dropped.
     */
    private void onNavigateBackClicked(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        ImageActivity.newInstance(TakerApprovalActivity.this, 0, taker.getPhotoUrl());
    }

    private void onRejectClick(View v) {
        updateApproval("N");
    }

    private void onApproveClick(View v) {
        updateApproval("Y");
    }

    /**
     * Opens TakerActivity with the whole current record and this activity's TAG. A later
     * ACTION_REFRESH carrying that TAG reaches the subscriber in onCreate.
     */
    private void onModifyClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(TakerApprovalActivity.this, TakerActivity.class);
        intent.putExtra("TAG", TAG);
        intent.putExtra("takerData", taker);
        startActivity(intent);
    }

    /**
     * Must run on the main thread after initView, since it writes to every view field.
     * taker.getStudent() must be non-null, because the title formats the student's name.
     */
    public final void bindViews() {
        nameView.setText(taker.getName());
        relationshipView.setText(taker.getRelationship());
        phoneView.setText(taker.getPhoneNumber());
        setTitle(String.format(Locale.CHINA, getString(R.string.school_taker_s), taker.getStudent().getName()));
        Glide.with(this)
                .load(taker.getPhotoUrl())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView);
        // Approved takers additionally show whether the transfer has taken effect
        switch (taker.getApprovalStatus()) {
            case "Y":
                switch (taker.getTransferStatus()) {
                    case "1":
                        statusView.setText(getString(R.string.school_yishengxiao));
                        statusView.setTextColor(ContextCompat.getColor(this, R.color.tp_status_ok));
                        break;
                    case "0":
                        statusView.setText(getString(R.string.school_shenhetongguo_tongbushibai));
                        statusView.setTextColor(ContextCompat.getColor(this, R.color.tp_status_refuse));
                        break;
                    default:
                        statusView.setText(getString(R.string.school_shenhetongguo_tongbuzhong));
                        statusView.setTextColor(ContextCompat.getColor(this, R.color.pms_head_portrait_bg));
                        break;
                }

                break;
            case "N":
                statusView.setText(getString(R.string.school_shenheweitongguo));
                statusView.setTextColor(ContextCompat.getColor(this, R.color.tp_status_refuse));
                break;
            default:
                statusView.setText(getString(R.string.school_shenhezhong));
                statusView.setTextColor(ContextCompat.getColor(this, R.color.tp_status_wait));
                break;
        }
        // Only a pending record ("P", any case) offers reject and approve. Once a decision is
        // stored and reloaded, both buttons disappear.
        if ("P".equalsIgnoreCase(taker.getApprovalStatus())) {
            rejectLayout.setVisibility(View.VISIBLE);
            approveLayout.setVisibility(View.VISIBLE);
        } else {
            rejectLayout.setVisibility(View.GONE);
            approveLayout.setVisibility(View.GONE);
        }
        // Editing is offered only to the user who created the record, compared case-insensitively.
        // userId must be non-null here.
        if (userId.equalsIgnoreCase(taker.getCreateBy())) {
            modifyLayout.setVisibility(View.VISIBLE);
        } else {
            modifyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The reject and approve buttons both land here with "N" or "Y". The double-click guard is
     * applied here, not in those handlers. A record without an id is never sent.
     */
    public final void updateApproval(String approval) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(taker.getId())) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("approvalStatus", approval);
        builder.add("id", taker.getId());
        builder.add("modifyBy", userId);
        // refreshAfterUpdate is passed as the result callback.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateTaker(builder.build()), false,
                this::refreshAfterUpdate);
    }

    @Override
    public Object getRxBusData(String id) {
        // Stores the id on the current record and returns whatever setId yields, which becomes the
        // RxBus event's data.
        return taker.setId(id);
    }

    @Override
    public void showError(String reason) {
        SnackBarUtils.errorShort(nameView, reason);
    }

    /**
     * The reload uses the id already on the record. The id handed to this callback is written onto
     * the record only afterwards, inside getRxBusData, as part of the broadcast.
     */
    private void refreshAfterUpdate(String id) {
        requestTaker(taker.getId(), true);
        RxBus.get().post(new RxBusPostInfo().setAction("ACTION_REFRESH").setTag(tag).setData(getRxBusData(id)));
    }

    /**
     * Fetches the taker list for an id on the io scheduler and handles the results on the main
     * thread. Only the first element is used. With showProgress set, a loading dialog wraps the
     * call.
     */
    public final void requestTaker(String id, final boolean showProgress) {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .takers(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TakerInfo>>>() {

                    private void retryLoad(String id, boolean showProgress) {
                        requestTaker(id, showProgress);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the base activity cancel the request
                        // along with its other subscriptions.
                        markDisposable(d);
                        if (showProgress) showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<TakerInfo>> result) {
                        if (showProgress) loadingProgressDismiss();
                        showContent();
                        // A non-200 ret, null data or an empty list is treated as a deleted record
                        // and shown as the empty layout. In that case the previous taker stays in
                        // place.
                        if (result.getRet() == 200 && result.getData() != null && !result.getData().isEmpty()) {
                            taker = result.getData().get(0);
                            bindViews();
                        } else {
                            showProgressLayoutEmpty(getString(R.string.school_taker_is_deleted), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retry re-issues the same request with the same id and progress flag.
                        showProgressLayoutError(e, () -> retryLoad(id, showProgress));
                        if (showProgress) loadingProgressDismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // A passed-in record is shown at once without a network call. Otherwise only the "id"
        // extra can supply the record.
        taker = (TakerInfo) getIntent().getSerializableExtra("takerData");
        if (taker == null) {
            String id = getIntent().getStringExtra("id");
            if (TextUtils.isEmpty(id)) {
                showProgressLayoutError("缺省ID", null);
            } else {
                // Here the full-screen progress layout is used, so requestTaker is told not to
                // show its own dialog on top.
                showProgress();
                requestTaker(id, false);
            }
        } else {
            // A separately passed student replaces the one inside the record, and bindViews reads
            // that student for the title.
            StudentInfo studentInfo = (StudentInfo) getIntent().getSerializableExtra("studentData");
            if (studentInfo != null) {
                taker.setStudent(studentInfo);
            }
            bindViews();
        }
    }

    @Override
    public void initView() {
        photoView = findViewById(R.id.imageView);
        nameView = findViewById(R.id.editText2);
        relationshipView = findViewById(R.id.editText3);
        phoneView = findViewById(R.id.editText4);
        statusView = findViewById(R.id.editText5);
        photoView.setOnClickListener(this::onNavigateBackClicked);
        rejectLayout = findViewById(R.id.jujue);
        rejectLayout.setOnClickListener(this::onRejectClick);
        approveLayout = findViewById(R.id.tongyi);
        approveLayout.setOnClickListener(this::onApproveClick);
        modifyLayout = findViewById(R.id.xiugai);
        modifyLayout.setOnClickListener(this::onModifyClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_taker_approval);
        // initView must come before initData, because initData can call bindViews straight away,
        // and that needs the view fields set.
        initView();
        initData();
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusInfo) {
                        // Only refresh events addressed to this activity's TAG trigger a reload.
                        // The same event object is then re-tagged with the tag field and posted
                        // again.
                        if (TakerApprovalActivity.this.TAG.equalsIgnoreCase(rxBusInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(rxBusInfo.action)) {
                            requestTaker(taker.getId(), true);
                            RxBus.get().post(rxBusInfo
                                    .setAction("ACTION_REFRESH")
                                    .setTag(TakerApprovalActivity.this.tag));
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
