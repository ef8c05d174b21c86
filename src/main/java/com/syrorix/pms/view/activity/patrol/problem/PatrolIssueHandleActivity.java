/*
 * Lets a user record how an issue's order was handled, with a required remark and photos, then
 * submits them as a RepairDTO. The issue arrives as the "data" extra. initData closes the screen
 * without it; otherwise initView fills the editor and the photo grid from the order. Edits go
 * straight into the order held by exceptionInfo: the remark on every keystroke, uploaded photos
 * appended with action "a", and removed photos marked "d". submitRepair later reads that state and
 * sends only photos whose action is set.
 */
package com.syrorix.pms.view.activity.patrol.problem;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.PhotoInfo;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.model.patrol.PhotoDTO;
import com.syrorix.pms.core.model.patrol.RepairDTO;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Luban;
import io.reactivex.Observable;
import io.reactivex.Observer;
public class PatrolIssueHandleActivity extends SchoolBaseActivity {
    public EditText remarkEdit;
    public NetPhotoView photoView;
    /**
     * Its order is the working copy that the text watcher and the photo add and delete callbacks
     * change, and that submitRepair reads.
     */
    public ExceptionInfo exceptionInfo;

    @Override
    public void initView() {
        remarkEdit = findViewById(R.id.editText);
        photoView = findViewById(R.id.netPhotoView);
        // Starts from any remark already on the order and places the cursor at its end.
        remarkEdit.setText(exceptionInfo.getOrder().getRemark());
        remarkEdit.setSelection(remarkEdit.length());
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the order's remark equal to the field's text, so submitRepair reads the
                // remark from the order, not from the EditText.
                exceptionInfo.getOrder().setRemark(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        List<NetPhotoInfo> photoInfoList = new ArrayList<>();
        for (int i=0;i<exceptionInfo.getOrder().getPhotos().size();i++) {
            PhotoInfo photoInfo = exceptionInfo.getOrder().getPhotos().get(i);
            // Photos already marked "d" are left out of the grid. All others appear as existing
            // server photos, with their id and URL.
            if (!"d".equalsIgnoreCase(photoInfo.getAction())) {
                photoInfoList.add(new NetPhotoInfo().setId(photoInfo.getId())
                        .setHasPhoto(true)
                        .setPhotoUrl(photoInfo.getUrl()));
            }
        }
        photoView.setPhotoInfos(photoInfoList);
        photoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
                uploadPhoto(netPhotoInfo, callBack);
            }
            @Override
            public void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack) {
                markPhotoDeleted(netPhotoInfo, callBack);
            }
        });
        // The submit button goes through onNavigateBackClicked, which only calls submitRepair.
        findViewById(R.id.subButton).setOnClickListener(this::onNavigateBackClicked);
    }

    private void onNavigateBackClicked(View view) {
        submitRepair();
    }

    public final void submitRepair() {
        // An empty remark is rejected with an error before any photo check.
        if (TextUtils.isEmpty(exceptionInfo.getOrder().getRemark())) {
            showError("请输入处理内容");
            return;
        }
        RepairDTO repairDTO = new RepairDTO()
                .setId(exceptionInfo.getOrder().getId())
                .setUserId(userId)
                .setRemark(exceptionInfo.getOrder().getRemark());
        // Stays true unless at least one photo lacks the "d" action. So an empty list, or one
        // where every photo is deleted, is rejected.
        boolean isDeleted = true;
        for (PhotoInfo photoInfo : exceptionInfo.getOrder().getPhotos()) {
            if (!"d".equalsIgnoreCase(photoInfo.getAction())) {
                isDeleted = false;
            }
            // Photos with no action are not sent; only photos marked "a" or "d" go into the DTO.
            // For example, with A (no action), B ("d") and C ("a"), the check passes because of A,
            // and B and C are sent.
            if (TextUtils.isEmpty(photoInfo.getAction())) {
                continue;
            }
            PhotoDTO photoDTO = new PhotoDTO();
            photoDTO.setId(photoInfo.getId()).setAction(photoInfo.getAction());
            repairDTO.getPhotos().add(photoDTO);
        }
        if (isDeleted) {
            showError("请拍摄异常照片");
            return;
        }
        // The request is sent through the base class's subSubscribe, using repairException.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).repairException(repairDTO), false);
    }

    @Override
    public void initData() {
        super.initData();
        exceptionInfo = (ExceptionInfo) getIntent().getSerializableExtra("data");
        if (exceptionInfo == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_issue_handle);
        initData();
        getSwipeBackLayout().setEdgeSize(100);
        setTitle("隐患处理");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compresses the picked photo with Luban and uploads the compressed copy to the order-photos
     * endpoint. On success it reports the server id and URL to the photo view and records the
     * photo on the order. Compression and upload run on the IO scheduler, and results arrive on
     * the main thread.
     */
    public final void uploadPhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
        // A one-slot holder that the lambda can fill, because the lambda cannot assign a local
        // variable. The observer uses it to delete the compressed copy afterwards.
        final File[] files = new File[1];
        Observable.fromCallable(() -> compressPhoto(photoInfo))
                .flatMap(file -> {
                    File originFile = new File(photoInfo.getFilePath());
                    if (originFile.exists()) {
                        // deleteOnExit only schedules the original file for removal when the JVM
                        // exits normally. The file stays on disk until then.
                        originFile.deleteOnExit();
                    }
                    files[0] = file;
                    return RetrofitClient.getInstance().upload("api/patrol/attachments/order/photos", new File[]{file}, null, null);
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
                    public void onNext(Result intgerResult) {
                        // Only ret 200 counts as success. The data is then read as a map holding
                        // "photoUrl" and "id" strings.
                        if (intgerResult.getRet() == 200) {
                            Map<String, Object> map = (Map<String, Object>) intgerResult.getData();
                            String photoUrl = (String) map.get("photoUrl");
                            String id = (String) map.get("id");
                            callBack.addPhoto(photoInfo.setHasPhoto(true)
                                    .setPhotoUrl(photoUrl)
                                    .setId(id));
                            // 绑定内存
                            exceptionInfo.getOrder().getPhotos().add(new PhotoInfo()
                                    .setId(id)
                                    .setUrl(photoUrl)
                                    .setAction("a"));
                        } else {
                            PatrolIssueHandleActivity.this.showError(intgerResult.getMsg());
                        }
                        // The compressed copy is deleted once the response is handled, whatever
                        // the result.
                        for (File file : files) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress indicator is dismissed here, since onComplete does not
                        // follow an error. A null message falls back to a generic error text.
                        loadingProgressDismiss();
                        e.printStackTrace();
                        if (e.getMessage() == null) {
                            PatrolIssueHandleActivity.this.showError("未知异常");
                        } else {
                            PatrolIssueHandleActivity.this.showError(ExceptionHandler.handle(e));
                        }
                        // the compressed file is missing when compression itself failed
                        for (File file : files) {
                            if (file != null) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        PatrolIssueHandleActivity.this.loadingProgressDismiss();
                    }
                });
    }

    /**
     * Runs inside fromCallable, so an exception thrown while compressing reaches onError and no
     * upload starts.
     */
    private File compressPhoto(NetPhotoInfo photoInfo) throws Exception {
        Luban.Builder builder = Luban.createBuilder(this);
        builder.load(photoInfo.getFilePath());
        return builder.get(photoInfo.getFilePath());
    }

    /**
     * Marks "d" on every order photo whose id matches, ignoring case. So a photo uploaded in this
     * session and then removed is sent as deleted. A photo with no match is only removed from the
     * view.
     */
    public final void markPhotoDeleted(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack) {
        for (PhotoInfo orderPhoto : exceptionInfo.getOrder().getPhotos()) {
            if (photoInfo.getId().equalsIgnoreCase(orderPhoto.getId())) {
                orderPhoto.setAction("d");
            }
        }
        callBack.deletePhoto(photoInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the photo view after the base class handles it.
        photoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a long error snackbar anchored to the remark field.
        SnackBarUtils.errorLong(remarkEdit, msg);
    }
}
