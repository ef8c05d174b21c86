/*
 * Lets the user process or reject one step of a work order, with a remark and uploaded photos.
 * initData reads the order and the bohui flag from the Intent, then labels the title and button
 * either with 驳回 or with the first task's activity name. Photos added in NetPhotoView are
 * compressed and uploaded, and their returned URLs are kept in photos; deleting a photo drops its
 * URL. submit checks remark and photo rules that depend on bohui and the first task's activityId,
 * then sends the request to chuli or queren.
 */
package com.syrorix.patrol.view.activity.order;

import com.annimon.stream.Stream;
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

import com.google.android.material.button.MaterialButton;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.OrderNodeInfo;
import com.syrorix.patrol.core.model.OrderOperationDTO;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.util.DoubleClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Luban;

public class OrderOperationActivity extends AppBaseActivity {

    /**
     * When true the screen rejects the step: result "N" is sent and a remark becomes required.
     */
    public boolean bohui;
    public EditText remark;
    public OrderInfo orderInfo;
    public MaterialButton subButton;
    public NetPhotoView netPhotoView;

    /**
     * URLs returned by the upload, in the order added, handed to the request as they are.
     */
    public final List<String> photos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order_operation);
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();

        orderInfo = (OrderInfo) getIntent().getSerializableExtra("data");

        bohui = getIntent().getBooleanExtra("bohui", false);
        // Without an order, the title and button labels stay unset and the screen stays open.
        if (orderInfo == null) {
            return;
        }

        if (bohui) {
            subButton.setText("驳回");
            setTitle("驳回");
        } else {
            // Falls back to an empty node when there are no tasks, so the label is whatever a
            // fresh OrderNodeInfo returns.
            OrderNodeInfo node = Stream.of(orderInfo.getTasks()).findFirst().orElse(new OrderNodeInfo());
            String activityName = node.getActivityName();
            subButton.setText(activityName);
            setTitle(activityName);
        }
    }

    @Override
    public void initView() {
        remark = findViewById(R.id.remark);
        subButton = findViewById(R.id.subButton);
        netPhotoView = findViewById(R.id.netPhotoView);

        subButton = findViewById(R.id.subButton);
        subButton.setOnClickListener(this::onSubmitClick);

        netPhotoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {

            @Override
            public void addPhoto(NetPhotoInfo selectPhotoInfo, NetPhotoView.NetPhotoAddCallBack netPhotoAddCallBack) {
                OrderOperationActivity.this.addPhoto(selectPhotoInfo, netPhotoAddCallBack);
            }

            @Override
            public void deletePhoto(NetPhotoInfo deletePhotoInfo, NetPhotoView.NetPhotoDeleteCallBack netPhotoDeleteCallBack) {
                OrderOperationActivity.this.deletePhoto(deletePhotoInfo, netPhotoDeleteCallBack);
            }
        });
    }

    private void onSubmitClick(final View view) {
        submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to NetPhotoView without filtering by requestCode.
        netPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    private void deletePhoto(NetPhotoInfo info, NetPhotoView.NetPhotoDeleteCallBack back) {
        // The view is updated first. photos.remove then drops the first equal URL, and nothing is
        // sent to the server.
        back.deletePhoto(info);
        photos.remove(info.getPhotoUrl());
    }

    private void addPhoto(final NetPhotoInfo info, final NetPhotoView.NetPhotoAddCallBack callBack) {
        // One-slot holder, because the lambda cannot reassign a captured local. It lets the
        // callbacks delete the compressed file.
        final File[] filesSa = new File[1];
        // Compression and upload both run on the io scheduler, and results arrive on the main
        // thread.
        Observable.fromCallable(() -> compressPhoto(info))
            .flatMap(file -> {
                // The source file is deleted as soon as compression returns, before the upload
                // result is known.
                File old = new File(info.getFilePath());
                if (old.exists()) {
                    old.delete();
                }
                filesSa[0] = file;
                Map<String, String> map = new HashMap<>();
                map.put("bucket", "patrol");
                // Uploads only the compressed file, with a single form field bucket=patrol.
                return RetrofitClient.getInstance().upload("file-server/upload", new File[]{file}, map, null);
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
                    //实现上传代码处理返回结果
                    loadingProgressDismiss();
                    if (result.getRet() == 200) {
                        // On ret 200 the data is read as the stored photo's URL string. The info
                        // is marked as having a photo and handed to the view before the URL is
                        // recorded.
                        String photoPath = (String) result.getData();
                        callBack.addPhoto(info.setHasPhoto(true).setPhotoUrl(photoPath));
                        photos.add(photoPath);
                    } else {
                        showError(result.getMsg());
                    }
                    // filesSa[0] is set before the upload starts, so it is non-null by the time
                    // onNext runs.
                    for (File file : filesSa) {
                        file.delete();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    //网络up失败处理
                    loadingProgressDismiss();
                    e.printStackTrace();
                    // A failure with no message gets a fixed text; all others are passed through
                    // ExceptionHandler.
                    if (e.getMessage() == null) {
                        showError("未知异常");
                    } else {
                        showError(ExceptionHandler.handle(e));
                    }
                    // Here the slot may still be null, for example when compression threw, hence
                    // the check.
                    for (File file : filesSa) {
                        if (file != null) {
                            file.delete();
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Runs on the io thread through fromCallable, so a thrown exception reaches onError.
     */
    private File compressPhoto(NetPhotoInfo info) throws Exception {
        //压缩照片
        Luban.Builder builder = Luban.createBuilder(this);
        return builder.compressFile(info.getFilePath());
    }

    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        OrderOperationDTO dto = new OrderOperationDTO();

        // Read once. Its activityId chooses the rules and the endpoint, and its id fills taskId.
        OrderNodeInfo firstNode = Stream.of(orderInfo.getTasks()).findFirst().orElse(new OrderNodeInfo());
        String activityId = firstNode.getActivityId();

        // Remark rule: a remark is required when rejecting or when the step is "handle".
        if (bohui || "handle".equals(activityId)) {
            if (TextUtils.isEmpty(remark.getText().toString())) {
                showError("请输入备注");
                return;
            }
        }

        // Photo rule: a "handle" step needs at least one uploaded photo, whether or not it is a
        // rejection.
        if ("handle".equals(activityId)) {
            if (photos.size() == 0) {
                showError("请拍摄照片");
                return;
            }
        }

        dto.setOrderId(orderInfo.getId());
        dto.setResult(bohui ? "N" : "Y");
        dto.setUserId(userId);

        dto.setPhotos(photos);

        dto.setComment(remark.getText().toString());

        // Uses the same orElse fallback node as above.
        dto.setTaskId(firstNode.getId());

        // The endpoint is chosen by step: handle goes to chuli and confirm goes to queren.
        // Example: bohui true on a confirm step needs a remark but no photo, and sends result N to
        // queren. Any other activityId sends nothing and shows no message.
        if ("handle".equals(activityId)) {
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).chuli(dto), false);
        } else if ("confirm".equals(activityId)) {
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).queren(dto), false);
        }
    }

}
