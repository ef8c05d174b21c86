/*
 * Lets the user confirm a repair with a remark and photos. The repair comes from the Serializable
 * "DATA" extra, and the screen finishes without it. Each added photo is compressed off the main
 * thread, its original file removed, and the copy uploaded to the "patrol" bucket. The returned
 * URL is then recorded in the repair's confirm photos with action "a"; deleting a photo marks
 * matching entries "d". submit sends only photos that carry an action, after checking the remark
 * and photo count, and getRxBusData exposes the submitted remark and photos as a ConfirmInfo.
 */
package com.syrorix.patrol.view.activity.weixiu;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.ConfirmInfo;
import com.syrorix.patrol.core.model.PhotoInfo;
import com.syrorix.patrol.core.model.RepairConfirmDTO;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.Luban;

public class RepairConfirmActivity extends AppBaseActivity {
    public EditText editText;
    public NetPhotoView netPhotoView;
    public RepairInfo repairInfo;
    public RepairConfirmDTO dto;

    private File compressPhoto(NetPhotoInfo photoInfo) throws Exception {
        Luban.Builder builder = Luban.createBuilder(this);
        return builder.compressFile(photoInfo.getFilePath());
    }

    // Compresses the photo, removes the original and uploads the compressed copy
    private void addPhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack updateUICallback) {

        // A one-element array lets the lambda keep the compressed file for cleanup in the
        // observer.
        final File[] compressed = new File[1];
        Observable.fromCallable(() -> compressPhoto(photoInfo)).flatMap(f -> {
            File original = new File(photoInfo.getFilePath());
            // The original is deleted before the upload starts, whether or not the upload
            // succeeds.
            if (original.exists()) {
                original.delete();
            }
            compressed[0] = f;
            Map<String, String> params = new HashMap<>();
            params.put("bucket", "patrol");
            return RetrofitClient.getInstance().upload("file-server/upload", new File[]{f}, params, null);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
                showLoadingProgress();
            }

            @Override
            public void onNext(Result r) {
                if (r.getRet() == 200) {
                    // The upload's data is taken as the stored file URL.
                    String url = (String) r.getData();
                    updateUICallback.addPhoto(photoInfo.setHasPhoto(true).setPhotoUrl(url));
                    repairInfo.getConfirm().getPhotos().add(new PhotoInfo().setUrl(url).setAction("a"));
                } else {
                    showError(r.getMsg());
                }
                // The compressed slot is always filled by now, because the upload ran after
                // compression.
                for (File f : compressed
                ) {
                    f.delete();
                }

            }

            @Override
            public void onError(Throwable e) {
                loadingProgressDismiss();
                e.printStackTrace();
                // An exception with no message gets a generic text.
                if (e.getMessage() == null) {
                    showError("未知异常");
                } else {
                    showError(ExceptionHandler.handle(e));
                }
                for (File f : compressed
                ) {
                    // The slot is still null if compression itself failed.
                    if (f != null) {
                        f.delete();
                    }
                }
            }

            @Override
            public void onComplete() {
                loadingProgressDismiss();
            }
        });


    }

    // Marks the matching uploaded photo as deleted
    private void deletePhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoDeleteCallBack deleteCallBack) {
        for (PhotoInfo info : repairInfo.getConfirm().getPhotos()
        ) {
            // The URL is matched without case, and every matching entry gets "d". Entries are kept
            // rather than removed, so submit still sends them.
            if (photoInfo.getPhotoUrl().equalsIgnoreCase(info.getUrl())) {
                info.setAction("d");
            }
        }
        deleteCallBack.deletePhoto(photoInfo);

    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void submit() {

        // dto is assigned before the checks below, so getRxBusData reflects the latest attempt
        // even when a check stops it.
        dto = new RepairConfirmDTO();
        // Only photos that were added or deleted are sent
        for (PhotoInfo info : repairInfo.getConfirm().getPhotos()
        ) {
            if (!TextUtils.isEmpty(info.getAction())) {
                dto.getPhotos().add(info);
            }
        }

        dto.setRepairId(repairInfo.getId());
        dto.setRemark(editText.getText().toString().trim());
        if (TextUtils.isEmpty(dto.getRemark())) {
            showError("请输入备注");
            return;
        }
        // The count comes from the photo view, not from the action-marked list.
        if (netPhotoView.getPhotoSize() == 0) {
            showError("请拍摄照片");
            return;
        }
        PatrolApiService patrolApiService = RetrofitClient.getInstance().create(PatrolApiService.class);
        dto.setCreateBy(userId);
        dto.setDepartmentId(deptId);
        dto.setOrganizationId(organizationId);
        subSubscribe(patrolApiService.addRepairConfirm(dto), false);
    }

    @Override
    public Object getRxBusData(String tag) {
        if (dto == null) {
            return null;
        }
        return new ConfirmInfo().setCreateByName(userName)
                .setCreateTime(new Date()).setPhotos(dto.getPhotos())
                .setRemark(dto.getRemark());
    }

    @Override
    public void initData() {
        super.initData();
        // With no repair, the screen finishes and the rest of setup is skipped.
        repairInfo = (RepairInfo) getIntent().getSerializableExtra("DATA");
        if (repairInfo == null) {
            finish();
            return;
        }
        // A confirm object always exists after this, which addPhoto, deletePhoto and submit rely
        // on.
        if (repairInfo.getConfirm() == null) {
            repairInfo.setConfirm(new ConfirmInfo());
        }


    }

    @Override
    public void initView() {


        editText = findViewById(R.id.editText);

        netPhotoView = findViewById(R.id.netPhotoView);
        // The view starts empty, so photos already on the repair's confirm are not shown.
        netPhotoView.setPhotoInfos(new ArrayList<>());
        netPhotoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
            @Override
            public void addPhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack updateUICallback) {

                RepairConfirmActivity.this.addPhoto(photoInfo, updateUICallback);
            }

            @Override
            public void deletePhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoDeleteCallBack
                    deleteCallBack) {
                RepairConfirmActivity.this.deletePhoto(photoInfo, deleteCallBack);
            }
        });
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the photo view.
        netPhotoView.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("维修处理");
        setContentView(R.layout.patrol_activity_repair_confirm);
        // Views are created before initData reads the repair. The listeners touch repairInfo only
        // on user action, after initData has run.
        initView();
        initData();

    }

    @Override
    public void showError(String error) {
        // Errors appear as a short snackbar anchored to editText, which initView must already have
        // set.
        SnackBarUtils.errorShort(editText, error);
    }
}
