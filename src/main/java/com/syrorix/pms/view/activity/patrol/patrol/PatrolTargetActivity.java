/*
 * Screen for checking one patrol point: it resolves the point from the scanned code in the intent,
 * then lists the point's check targets and lets the user mark each one as abnormal with a remark
 * and photos before submitting a task. loadPoint fills the shared pointInfo and, on success,
 * starts the presenter load and loadExceptions; loadDateCommit then appends a catch-all row with
 * id "-1". The adapter binds each row's text field, photo view and switch straight to its
 * PatrolTargetInfo, so submitTask reads whatever the user entered without a separate save step.
 * Added photos are compressed and uploaded at once and recorded with action "a". Deleted photos
 * are only marked "d" locally, so the server learns of both through the submitted task.
 */
package com.syrorix.pms.view.activity.patrol.patrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.model.patrol.PatrolPointInfo;
import com.syrorix.pms.core.model.patrol.PatrolTargetInfo;
import com.syrorix.pms.core.model.patrol.PhotoDTO;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.model.patrol.TaskDTO;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import unnamed.Luban;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.PatrolTargetPresenter;

public class PatrolTargetActivity extends SchoolBaseActivity implements DialogInterface.OnClickListener {
    public RecyclerView recyclerView;
    public LinearLayout linearLayout;
    /**
     * Starts with only the QR code set, in initData. loadPoint copies the rest of the fields in
     * after a 200 reply, so submitTask and the history screen see an unfilled point until that
     * succeeds.
     */
    public PatrolPointInfo pointInfo = new PatrolPointInfo();
    /**
     * Every NetPhotoView bound by the adapter is added here and none is removed, so
     * onActivityResult can reach whichever row started a photo capture.
     */
    public Set<NetPhotoView> photoViews = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData runs, because a successful loadPoint calls
        // loadDataPresenter.load.
        loadDataPresenter = new PatrolTargetPresenter(this);
        setContentView(R.layout.patrol_activity_patrol_target);
        setTitle("检查项");
        // initView has to run before initData, since it creates mAdapter, which loadDateCommit
        // later adds the catch-all row to.
        initView();
        initData();
        toolbar.setElevation(2f);
    }

    @Override
    public void initData() {
        super.initData();
        // This code is the only point field known before the lookup; loadPoint queries the server
        // with it.
        pointInfo.setQrCode((String) getIntent().getSerializableExtra("pointCode"));
        loadPoint();
    }

    @Override
    public void initView() {
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // This layout is the banner that loadExceptions shows or hides; tapping it opens the issue
        // history for the current point.
        linearLayout.setOnClickListener(v -> onNavigateBackClicked(v));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PatrolTargetInfo>(this, data, R.layout.patrol_activity_patrol_target_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTargetInfo targetInfo) {
                // Targets without a name, such as the catch-all "-1" row added in loadDateCommit,
                // show the fallback label instead.
                holder.setText(R.id.name, TextUtils.isEmpty(targetInfo.getName()) ? "其他" : targetInfo.getName());
                holder.setText(R.id.targetRemark, targetInfo.getRemark());
                if (TextUtils.isEmpty(targetInfo.getRemark())) {
                    holder.setVisibility(R.id.targetRemark, View.GONE);
                } else {
                    holder.setVisibility(R.id.targetRemark, View.VISIBLE);
                }
                //异常信息
                EditText editText = (EditText) holder.getView(R.id.remark);
                // A recycled holder still carries the watcher from its previous bind in the
                // EditText tag. Removing it before setText stops that watcher from firing on
                // setText and writing this row's text into the previous row's target.
                TextWatcher textWatcher = (TextWatcher) editText.getTag();
                if (textWatcher != null) {
                    editText.removeTextChangedListener(textWatcher);
                }
                editText.setText(targetInfo.getExceptionInfo());
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Each keystroke is written straight into the bound target, which is where
                        // submitTask later reads the remark.
                        targetInfo.setExceptionInfo(charSequence.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                editText.addTextChangedListener(textWatcher);
                // The watcher is kept in the tag so the next bind of this view can detach it.
                editText.setTag(textWatcher);


                //图片
                NetPhotoView netPhotoView = (NetPhotoView) holder.getView(R.id.netPhotoView);
                photoViews.add(netPhotoView);
                List<NetPhotoInfo> photoInfos = new ArrayList<>();
                for (int i = 0; i < targetInfo.getPhotos().size(); i++) {
                    PatrolTargetInfo.PhotoInfo photo = targetInfo.getPhotos().get(i);
                    // Photos marked "d" are hidden from the view but stay in the target's list, so
                    // submitTask still sends their deletion.
                    if (!"d".equalsIgnoreCase(photo.getAction())) {
                        photoInfos.add(new NetPhotoInfo().setId(photo.getId()).setHasPhoto(true)
                                .setPhotoUrl(photo.getPhotoUrl()));
                    }
                }
                netPhotoView.setPhotoInfos(photoInfos);
                netPhotoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
                    @Override
                    public void addPhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoAddCallBack photoAddCallBack) {
                        uploadPhoto(photoInfo, photoAddCallBack, targetInfo);
                    }

                    @Override
                    public void deletePhoto(NetPhotoInfo photoInfo, NetPhotoView.NetPhotoDeleteCallBack photoDeleteCallBack) {
                        markPhotoDeleted(photoInfo, photoDeleteCallBack, targetInfo);
                    }
                });

                //开关
                SwitchCompat normal = (SwitchCompat) holder.getView(R.id.normal);
                // The switch's checked state mirrors isException, and the abnormal-detail layout
                // below is shown only for abnormal targets.
                normal.setChecked(targetInfo.isException());
                if (targetInfo.isException()) {
                    holder.setVisibility(R.id.linearLayout, View.VISIBLE);
                    editText.requestFocus();
                } else {
                    KeyBoardUtils.closeKeyboard(PatrolTargetActivity.this, editText);
                    holder.setVisibility(R.id.linearLayout, View.GONE);
                }
                // The click toggles the model first and then rebinds the row with
                // notifyItemChanged, so the visibility branch above shows or hides the detail
                // layout to match.
                normal.setOnClickListener(v -> {
                    targetInfo.setException(!targetInfo.isException());
                    if (targetInfo.isException()) {
                        editText.requestFocus();
                        KeyBoardUtils.openKeyboard(PatrolTargetActivity.this, editText);
                    } else {
                        KeyBoardUtils.closeKeyboard(PatrolTargetActivity.this, editText);
                    }
                    mAdapter.notifyItemChanged(position);
                });
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.subButton).setOnClickListener(v -> onSubmitClicked(v));
    }

    @Override
    public void loadDateCommit() {
        super.loadDateCommit();
        boolean needAddItem = true;
        ArrayList<PatrolTargetInfo> _data = (ArrayList<PatrolTargetInfo>) data;
        for (PatrolTargetInfo info : _data) {
            if ("-1".equalsIgnoreCase(info.getId())) {
                needAddItem = false;
            }
        }
        if (needAddItem) {
            mAdapter.add(new PatrolTargetInfo().setId(String.valueOf("-1")));
        }
        showContent();
    }

    /**
     * Looks the point up by QR code. On 200 it copies the first returned point into the existing
     * pointInfo, then loads the targets through the presenter and loads the exception banner. A
     * 404 shows the empty state and any other code shows the server message; every retry action
     * simply calls loadPoint again.
     */
    public final void loadPoint() {
        RetrofitClient.getInstance()
                .create(SchoolApiService.class)
                .pointByQrCode(pointInfo.getQrCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PointInfo>>>() {
                    @Override
                    public void onNext(Result<ArrayList<PointInfo>> result) {
                        switch (result.getRet()) {
                            case 200:
                                // A 200 reply is assumed to carry at least one point; only the
                                // first is used.
                                PointInfo loadedPoint = result.getData().get(0);
                                pointInfo.setId(loadedPoint.getId())
                                        .setSn(loadedPoint.getSn())
                                        .setAreaId(loadedPoint.getAreaId())
                                        .setAreaName(loadedPoint.getAreaName())
                                        .setName(loadedPoint.getName())
                                        .setRemark(loadedPoint.getRemark())
                                        .setAddress(loadedPoint.getAddress())
                                        .setQrCode(loadedPoint.getQrCode())
                                        .setSchoolId(loadedPoint.getSchoolId())
                                        .setCreateBy(loadedPoint.getCreateBy())
                                        .setCreateTime(loadedPoint.getCreateTime())
                                        .setModifyBy(loadedPoint.getModifyBy())
                                        .setModifyTime(loadedPoint.getModifyTime());
                                loadDataPresenter.load(pointInfo.getId());
                                loadExceptions();
                                break;
                            case 404:
                                showProgressLayoutEmpty("暂无数据", () -> retryOnEmpty());
                                break;
                            default:
                                showProgressLayoutError(result.getMsg(), () -> retryOnFailure());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A throwable with an empty message gets a generic text. Otherwise the
                        // throwable itself is passed to the error layout.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showProgressLayoutError("未知错误", () -> retryOnUnknownError());
                        } else {
                            showProgressLayoutError(e, () -> retryOnError());
                        }
                    }

                    private void retryOnUnknownError() {
                        loadPoint();
                    }

                    private void retryOnError() {
                        loadPoint();
                    }

                    private void retryOnEmpty() {
                        loadPoint();
                    }

                    private void retryOnFailure() {
                        loadPoint();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                        // The progress layout is shown as soon as the request is subscribed, and
                        // the disposable is registered with the base activity.
                        showProgress();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks for all exceptions recorded for this point. The history banner is shown only when the
     * reported total is above zero.
     */
    public final void loadExceptions() {
        RetrofitClient.getInstance()
                .create(SchoolApiService.class)
                .patrolExceptions(pointInfo.getId(), "all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ExceptionInfo>>>() {
                    @Override
                    public void onNext(Result<ArrayList<ExceptionInfo>> result) {
                        if (result.getTotal() > 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the banner keeps whatever visibility it had
                        // before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the task from every target flagged abnormal and skips targets that are not. The first
     * abnormal target without a remark, or without any photo whose action is "a", stops the whole
     * submission with a message. Example: upload two photos, then delete one; the actions are "a"
     * and "d", count is 1 and the target passes. Delete both and count is 0, so nothing is sent.
     */
    public final void submitTask() {
        TaskDTO taskDTO = new TaskDTO();
        taskDTO.setPointId(pointInfo.getId());
        taskDTO.setUserId(userId);
        taskDTO.setSchoolId(schoolId);
        for (PatrolTargetInfo info : (List<PatrolTargetInfo>) data) {
            if (info.isException()) {
                TaskDTO.ExceptionDTO exceptionDTO = new TaskDTO.ExceptionDTO();
                exceptionDTO.setTargetId(info.getId());
                if (TextUtils.isEmpty(info.getExceptionInfo())) {
                    showError("请输入" + (TextUtils.isEmpty(info.getName()) ? "其他" : info.getName()) + "的异常信息");
                    return;
                } else {
                    exceptionDTO.setRemark(info.getExceptionInfo());
                }
                int count = 0;
                // All photo entries are sent with their action, including "d", which is how
                // deletions reach the server.
                for (PatrolTargetInfo.PhotoInfo photo : info.getPhotos()) {
                    PhotoDTO photoDTO = new PhotoDTO();
                    photoDTO.setId(photo.getId());
                    photoDTO.setAction(photo.getAction());
                    exceptionDTO.getPhotos().add(photoDTO);
                    if ("a".equalsIgnoreCase(photo.getAction())) {
                        count++;
                    }
                }
                if (count == 0) {
                    showError("请拍摄" + (TextUtils.isEmpty(info.getName()) ? "其他" : info.getName()) + "的异常照片");
                    return;
                }
                taskDTO.getExceptions().add(exceptionDTO);
            }
        }
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).checkTask(taskDTO), false);
    }

    @Override
    public void showError(String likeError) {
        // Errors appear as a short snack bar anchored on the list.
        SnackBarUtils.errorShort(recyclerView, likeError);
    }

    private void onNavigateBackClicked(View v) {
        Intent intent = new Intent(this, PatrolIssueHistoryActivity.class);
        // The point is handed to the history screen as it stands, so before loadPoint succeeds
        // only its QR code is filled.
        intent.putExtra("TAG", TAG);
        intent.putExtra("pointInfo", pointInfo);
        startActivity(intent);
    }

    private void onSubmitClicked(View v) {
        submitTask();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity cannot tell which row started the capture, so the result goes to every
        // photo view collected during binding.
        for (NetPhotoView netPhotoView : photoViews) {
            netPhotoView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any button on a dialog that uses this activity as its listener closes the screen.
        finish();
    }

    /**
     * Compresses the picked file on the io scheduler, uploads the compressed copy, and on success
     * both updates the photo view and appends a PhotoInfo with action "a" to the target. The
     * loading dialog is dismissed in onComplete or onError.
     */
    public final void uploadPhoto(NetPhotoInfo photoInfo,
                             NetPhotoView.NetPhotoAddCallBack photoAddCallBack, PatrolTargetInfo patrolTargetInfo) {
        // A one-element array lets the lambda record the compressed file for the observer's
        // cleanup. It stays null if compression throws, which is why onError checks it.
        final File[] tempFiles = new File[1];
        Observable.fromCallable(() -> compressPhoto(photoInfo))
                .flatMap(compressPhotoFile -> {
                    File file = new File(photoInfo.getFilePath());
                    if (file.exists()) {
                        // deleteOnExit only schedules the original picture for removal when the VM
                        // exits; it is not deleted here.
                        file.deleteOnExit();
                    }
                    tempFiles[0] = compressPhotoFile;
                    return RetrofitClient.getInstance().upload("api/patrol/attachments/exception/photos", new File[]{compressPhotoFile}, null, null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.getRet() == 200) {
                            Map map = (Map) result.getData();
                            String url = (String) map.get("photoUrl");
                            String id = (String) map.get("id");
                            // The upload response map supplies the server id and URL, which are
                            // set on the same NetPhotoInfo the view passed in before the view is
                            // told about it.
                            photoAddCallBack.addPhoto(photoInfo.setHasPhoto(true).setPhotoUrl(url).setId(id));
                            patrolTargetInfo.getPhotos().add(new PatrolTargetInfo.PhotoInfo().setId(id)
                                    .setPhotoUrl(url).setAction("a"));
                        } else {
                            showError(result.getMsg());
                        }
                        // The compressed file is deleted whether the server accepted the upload
                        // or not.
                        for (File file : tempFiles) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        e.printStackTrace();
                        if (e.getMessage() == null) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                        // the compressed file is missing when compression itself failed
                        for (File file : tempFiles) {
                            if (file != null) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

    public final void markPhotoDeleted(NetPhotoInfo photoInfo,
                                  NetPhotoView.NetPhotoDeleteCallBack photoDeleteCallBack, PatrolTargetInfo patrolTargetInfo) {
        // Matching is by id, ignoring case, and every match is marked "d". The entry is kept so
        // that submitTask sends the deletion. photoInfo must carry a non-null id.
        for (PatrolTargetInfo.PhotoInfo photo : patrolTargetInfo.getPhotos()) {
            if (photoInfo.getId().equalsIgnoreCase(photo.getId())) {
                photo.setAction("d");
            }
        }
        // Only after the model is marked is the view told to drop the photo.
        photoDeleteCallBack.deletePhoto(photoInfo);
    }

    /**
     * Feeds the picture's path to the Luban builder and returns the File that builder.get gives
     * back. uploadPhoto uploads that file and deletes it afterwards.
     */
    private File compressPhoto(NetPhotoInfo photoInfo) throws Exception {
        Luban.Builder builder = Luban.createBuilder(this);
        builder.load(photoInfo.getFilePath());
        return builder.get(photoInfo.getFilePath());
    }
}
