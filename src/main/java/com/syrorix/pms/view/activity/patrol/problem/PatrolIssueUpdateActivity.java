/*
 * Edits an existing patrol hazard record passed in as the "data" intent extra, and can submit the
 * changes or delete the record. The remark field writes each edit straight into exceptionInfo. The
 * photo view's add and delete requests come back through addPhotoOf and deletePhotoOf: an add
 * uploads the photo and records it with action "a", and a delete marks the matching photo with
 * action "d". exceptionInfo is the one shared state, and submitUpdate reads the remark and the
 * photo actions from it to build the update request, so nothing but uploads reaches the server
 * before submit is pressed. initView must run after exceptionInfo is set, which initData ensures.
 */
package com.syrorix.pms.view.activity.patrol.problem;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.PhotoInfo;
import com.syrorix.pms.core.model.patrol.ExceptionDTO;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.model.patrol.PhotoDTO;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Luban;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
/**
 * 巡检隐患修改
 */
public class PatrolIssueUpdateActivity extends SchoolBaseActivity {

    public TextView dateTextView;

    public EditText remarkEditText;
    public NetPhotoView photoView;

    /**
     * Record being edited; the text watcher, uploads and deletions change its remark and photo
     * list in place, and submitUpdate reads them back.
     */
    public ExceptionInfo exceptionInfo;

    /**
     * Entry point for the photo view's add request; the callback is answered only after the upload
     * returns ret 200, so a failed upload adds nothing to the view.
     */
    public static void addPhotoOf(PatrolIssueUpdateActivity activity, NetPhotoInfo info, NetPhotoView.NetPhotoAddCallBack callBack) {
        activity.uploadPhoto(info, callBack);
    }

    /**
     * Only marks the photo locally; the deletion reaches the server when submitUpdate sends the
     * record.
     */
    public static void deletePhotoOf(PatrolIssueUpdateActivity activity, NetPhotoInfo info, NetPhotoView.NetPhotoDeleteCallBack callBack) {
        activity.markPhotoDeleted(info, callBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_issue_update);
        initData();
        getSwipeBackLayout().setEdgeSize(100);
        setTitle("修改记录");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra closes the screen before any view is looked up, so initView never runs
        // with a null record.
        exceptionInfo = (ExceptionInfo) getIntent().getSerializableExtra("data");
        if (exceptionInfo == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    public void initView() {
        dateTextView = findViewById(R.id.textView1);
        remarkEditText = findViewById(R.id.editText2);
        photoView = findViewById(R.id.netPhotoView);
        dateTextView.setText(String.format("%s %s", exceptionInfo.getPointName(), exceptionInfo.getTargetName()));
        remarkEditText.setText(exceptionInfo.getRemark());
        // Places the cursor after the existing remark text.
        remarkEditText.setSelection(remarkEditText.length());
        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors every edit into the record, so submitUpdate checks and sends the current
                // text without reading the field.
                exceptionInfo.setRemark(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        List<NetPhotoInfo> photoInfos = new ArrayList<>();
        NetPhotoInfo info;
        PhotoInfo photoInfo;
        // Builds the photo view's list from the record, flagging each entry as already having a
        // remote photo.
        for (int i = 0; i < exceptionInfo.getPhotos().size(); i++) {
            photoInfo = exceptionInfo.getPhotos().get(i);
            // Photos already marked for deletion are left out so they do not show again.
            if ("d".equalsIgnoreCase(photoInfo.getAction())) continue;
            info = new NetPhotoInfo()
                    .setId(photoInfo.getId())
                    .setHasPhoto(true)
                    .setPhotoUrl(photoInfo.getUrl());
            photoInfos.add(info);
        }
        photoView.setPhotoInfos(photoInfos);
        photoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo info, NetPhotoView.NetPhotoAddCallBack callBack) {
                addPhotoOf(PatrolIssueUpdateActivity.this, info, callBack);
            }

            @Override
            public void deletePhoto(NetPhotoInfo info, NetPhotoView.NetPhotoDeleteCallBack callBack) {
                deletePhotoOf(PatrolIssueUpdateActivity.this, info, callBack);
            }
        });
        // The submit button saves the edits, while the delete button asks for confirmation first.
        findViewById(R.id.subButton).setOnClickListener(v -> onNavigateBackClicked(v));
        findViewById(R.id.delButton).setOnClickListener(v -> onDeleteClick(v));
    }

    private void onNavigateBackClicked(View v) {
        submitUpdate();
    }

    private void onDeleteClick(View v) {
        showDeleteConfirm();
    }

    public final void showDeleteConfirm() {
        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> deleteException2(dialog,which))
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * Runs only from the dialog's positive button; the record id goes both into the request and to
     * subSubscribe.
     */
    private void deleteException2(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).deleteException(exceptionInfo.getId()),
                true, exceptionInfo.getId());
    }

    public final void uploadPhoto(NetPhotoInfo info, NetPhotoView.NetPhotoAddCallBack callBack) {
        // One-element holder lets the lambda hand the compressed file to the observer, which
        // deletes it once the upload ends either way.
        File[] tempFiles = new File[1];
        // Compression runs inside fromCallable, so with subscribeOn(io) it executes off the main
        // thread, and results come back on the main thread.
        Observable.fromCallable(() -> compressPhoto(info))
                .flatMap(file -> {
                    File temp = new File(info.getFilePath());
                    // The source photo is only scheduled for deletion at VM exit, not removed now.
                    if (temp.exists()) temp.deleteOnExit();
                    tempFiles[0] = file;
                    return RetrofitClient
                            .getInstance()
                            .upload("api/patrol/attachments/exception/photos", new File[]{file}, null, null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        // Only a ret of 200 counts as success; the data is then read as a map
                        // carrying the new photo's "photoUrl" and "id".
                        if (result.getRet() == 200) {
                            Map<String, String> map = (Map<String, String>) result.getData();
                            String photoUrl = map.get("photoUrl");
                            String id = map.get("id");
                            callBack.addPhoto(info.setHasPhoto(true).setPhotoUrl(photoUrl).setId(id));
                            // Recorded with action "a" so submitUpdate sends it as an added photo.
                            exceptionInfo.getPhotos().add(new PhotoInfo().setId(id).setUrl(photoUrl).setAction("a"));
                        } else {
                            showError(result.getMsg());
                        }
                        // The compressed file is removed whether or not the server accepted it.
                        for (File file : tempFiles) if (file != null) file.delete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        e.printStackTrace();
                        // A throwable without a message gets a generic text; otherwise
                        // ExceptionHandler turns it into the shown message.
                        if (e.getMessage() == null) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                        for (File file : tempFiles) if (file != null) file.delete();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the progress after a successful stream; onError closes it on
                        // failure.
                        loadingProgressDismiss();
                    }
                });
    }

    /**
     * Marks with action "d" every photo in the record whose id matches the removed one, ignoring
     * case, then tells the view to drop it; info must carry an id. A photo added in this session
     * and then removed is therefore sent as "d", not left out of the request.
     */
    public final void markPhotoDeleted(NetPhotoInfo info, NetPhotoView.NetPhotoDeleteCallBack callBack) {
        for (PhotoInfo photoInfo : exceptionInfo.getPhotos()) {
            if (info.getId().equalsIgnoreCase(photoInfo.getId())) {
                photoInfo.setAction("d");
            }
        }
        callBack.deletePhoto(info);
    }

    /**
     * Returns the file the Luban builder yields for the photo's path; an exception here reaches
     * the observer's onError through fromCallable.
     */
    private File compressPhoto(NetPhotoInfo info) throws Exception {
        Luban.Builder builder = Luban.createBuilder(this);
        builder.load(info.getFilePath());
        return builder.get(info.getFilePath());
    }

    /**
     * Sends the edited remark and the photo changes; an empty remark, or a record with no photo
     * left, stops before any request is made.
     */
    public final void submitUpdate() {
        if (TextUtils.isEmpty(exceptionInfo.getRemark())) {
            SnackBarUtils.errorShort(remarkEditText, "请输入隐患内容");
            return;
        }

        boolean hasNoPhoto = true;
        ExceptionDTO dto = new ExceptionDTO().setId(exceptionInfo.getId())
                .setRemark(exceptionInfo.getRemark());
        PhotoDTO photoDTO;
        // Trace: photos [p1 with no action, p2 "d", p3 "a"] set hasNoPhoto to false because of p1,
        // and the request lists only p2 and p3, since unchanged photos are skipped. If every photo
        // is "d" or the list is empty, the user is asked to take a photo and nothing is sent.
        for (PhotoInfo info : exceptionInfo.getPhotos()) {
            if (!"d".equalsIgnoreCase(info.getAction())) hasNoPhoto = false;
            if (TextUtils.isEmpty(info.getAction())) continue;
            photoDTO = new PhotoDTO();
            photoDTO.setId(info.getId()).setAction(info.getAction());
            dto.getPhotos().add(photoDTO);
        }
        if (hasNoPhoto) {
            SnackBarUtils.errorShort(remarkEditText, "请拍摄异常照片");
            return;
        }
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateException(dto), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on after the base class, whatever its request code.
        photoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorLong(dateTextView, msg);
    }
}
