/*
 * Shows the targets of one patrol point, identified by the "qrCode" extra, and lets the user mark
 * each target normal or exceptional, with a remark and photos, before submitting. When an existing
 * patrol record arrives as the "data" extra, the screen becomes read-only and offers deletion
 * instead. initData starts loadData, which fetches the point and then its targets, passes each
 * target through addItem and then appends a synthetic "-1" target via loadDateCommit. The adapter
 * binds each row straight to its TargetInfo, so remark edits, photo changes and switch toggles
 * write into the items in data, which submit later reads.
 */
package com.syrorix.patrol.view.activity.jiancha;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PatrolDTO;
import com.syrorix.patrol.core.model.PatrolExceptionInfo;
import com.syrorix.patrol.core.model.PatrolInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.TargetInfo;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDateTime;

import unnamed.Luban;

public class CheckActivity extends AppBaseActivity<TargetInfo> {

    /**
     * Read from the intent in initData; the activity finishes when it is empty, so every later
     * request has a non-empty code.
     */
    public String qrCode;
    /**
     * Set inside loadData's filter from the first element of the points response; the targets
     * onNext reads it, which works only because the filter let the item through.
     */
    public PointInfo pointInfo;
    /**
     * Non-null means an existing record is being viewed: initData hides linearLayout, rows are
     * disabled, the delete menu appears and addItem restores saved exceptions.
     */
    public PatrolInfo patrolInfo;
    public TextView name;
    public TextView area;
    public TextView address;
    public RecyclerView recyclerView;
    /**
     * Filled in convert with every NetPhotoView that gets bound, so onActivityResult can forward
     * camera and picker results to all of them.
     */
    public final Set<NetPhotoView> photoViews = new HashSet<>();

    private void onSubmitClicked(View v){
        submit();
    }

    /**
     * Positive-button handler of the delete dialog; its arguments are unused. patrolInfo is
     * non-null here because the delete menu is inflated only when a record was passed in.
     */
    private void deleteCheck(DialogInterface dialogInterface, int which){
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deletePatrol(patrolInfo.getId()), true);
    }

    /**
     * Compresses the picked photo on an IO thread, deletes the original file and uploads the
     * compressed copy to the file server's "patrol" bucket. On a 200 reply the returned URL goes
     * both to the view's callback and to target's photo list, and submit requires that list to be
     * non-empty for exceptional targets.
     */
    private void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoAddCallBack callBack, TargetInfo target) {
        // Single-slot array because the lambdas cannot assign a local. It holds the compressed
        // file so both observer callbacks can delete it. It stays null if compression
        // throws before flatMap runs, which is why onError checks each entry for null.
        final File[] files = new File[1];//要删除的临时文件数组
        Observable.fromCallable(() -> compressPhoto(netPhotoInfo)) //压缩照片
                .flatMap(f -> {//删除原文件，上传压缩后的文件
                    // The original is deleted only after compression has returned, because
                    // compression reads it; if compression throws, the original is kept.
                    if (new File(netPhotoInfo.getFilePath()).exists()) {
                        new File(netPhotoInfo.getFilePath()).delete();
                    }
                    files[0] = f;
                    Map<String, String> params = new HashMap<>();
                    params.put("bucket", "patrol");
                    return RetrofitClient.getInstance().upload("file-server/upload", new File[]{f}, params, null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingProgressDismiss();
                        e.printStackTrace();
                        // A throwable without a message gets a fixed text instead of being passed
                        // to ExceptionHandler.
                        if (e.getMessage() == null) {
                            showError("未知异常");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                        //删除所有临时文件
                        for (File file : files) {
                            if (file != null) {
                                file.delete();
                            }
                        }
                    }
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(@NonNull Result result) {
                        loadingProgressDismiss();
                        // Only ret 200 counts as success, and its data is cast to the String URL
                        // of the stored file.
                        if (result.getRet() == 200) {
                            String photoUrl = (String) result.getData();
                            callBack.addPhoto(netPhotoInfo.setHasPhoto(true).setPhotoUrl(photoUrl));
                            // Mutates the target's list in place, so the photo is part of the next
                            // submit without any other bookkeeping.
                            target.getPhotos().add(photoUrl);
                        } else {
                            showError(result.getMsg());
                        }
                        //删除所有临时文件
                        for (File file : files) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Removes the entry equal to the photo's URL from the target, then updates the view; nothing
     * is sent to the server.
     */
    private void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack, TargetInfo target) {
        target.getPhotos().remove(netPhotoInfo.getPhotoUrl());
        callBack.deletePhoto(netPhotoInfo);
    }

    /**
     * Chains two requests: points(qrCode), then pointTargets(qrCode). The filter stops the chain,
     * so no target request is made, when ret is 500 or the point list is empty; each case shows an
     * empty layout whose retry calls loadData again. Otherwise the first point is stored and the
     * targets are fetched.
     */
    private void loadData(){
        RetrofitClient.getInstance().create(PatrolApiService.class).points(qrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> {
                    if (result.getRet() == 500) {
                        showProgressLayoutEmpty(result.getMsg(), this::loadData);//加载内容失败
                        return false;
                    } else {
                        // Only the first point is used, even if the response holds several.
                        Optional<PointInfo> infoOptional = Stream.of(result.getData()).findFirst();
                        if(infoOptional.isEmpty()){
                            showProgressLayoutEmpty("请先添加该点位", this::loadData);
                            return false;
                        }else {
                            pointInfo = infoOptional.get();
                        }
                        return true;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(result -> RetrofitClient.getInstance().create(PatrolApiService.class).pointTargets(qrCode))//加载点位
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TargetInfo>>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        showProgressLayoutError(e, CheckActivity.this::loadData);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(@NonNull Result<ArrayList<TargetInfo>> result) {
                        name.setText(pointInfo.getName());
                        area.setText(pointInfo.getAreaName());
                        address.setText(pointInfo.getAddress());
                        // 404 is handled like 200, showing content with whatever target list came
                        // back.
                        if (result.getRet() == 200 || result.getRet() == 404) {
                            showContent();
                            Stream.of(result.getData())
                                    .forEach(CheckActivity.this::addItem);
                            // Runs after the real targets are added, so the synthetic "-1" target
                            // is always last.
                            loadDateCommit();

                        } else {
                            showProgressLayoutError(result.getMsg(), CheckActivity.this::loadData);//加载内容失败
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Called inside fromCallable, so a thrown exception reaches the upload observer's onError
     * instead of crashing.
     */
    private File compressPhoto(NetPhotoInfo netPhotoInfo) throws Exception {
        Luban.Builder builder = Luban.createBuilder(this); // 接收上下文
        return builder.compressFile(netPhotoInfo.getFilePath());
    }

    /**
     * A double-click guard drops rapid repeats. Each exceptional target must have a non-empty
     * remark and at least one photo; the first one that fails shows an error naming it and cancels
     * the whole submit. Normal targets add nothing, so with A exceptional (remark, one photo) and
     * B normal, exceptions holds one entry for A.
     */
    private void submit(){
        if(DoubleClickUtils.isDoubleClick()) {
            return;
        }
        PatrolDTO patrolDTO = new PatrolDTO();
        patrolDTO.setQrCode(qrCode);
        patrolDTO.setUserId(userId);
        patrolDTO.setDepartmentId(deptId);
        PatrolDTO.ExceptionDTO exceptionDTO;
        for (TargetInfo targetInfo : data) {
            if (targetInfo.isException()) {//是否异常
                if (TextUtils.isEmpty(targetInfo.getExceptionRemark())) {
                    showError(String.format(Locale.CHINA, "请描述%s的异常信息", targetInfo.getName()));
                    return;
                }
                if (targetInfo.getPhotos().size() == 0) {
                    showError(String.format(Locale.CHINA, "请拍摄%s的照片", targetInfo.getName()));
                    return;
                }
                exceptionDTO = new PatrolDTO.ExceptionDTO()
                        .setTargetId(targetInfo.getId())
                        .setRemark(targetInfo.getExceptionRemark())
                        .setPhotos(targetInfo.getPhotos());
                patrolDTO.getExceptions().add(exceptionDTO);
            }
        }
        patrolDTO.setOrganizationId(organizationId);

        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addCheck(patrolDTO), false);
    }

    @Override
    public void initData() {
        super.initData();
        qrCode = getIntent().getStringExtra("qrCode");
        patrolInfo = (PatrolInfo) getIntent().getSerializableExtra("data");
        if (TextUtils.isEmpty(qrCode)) {
            // Stops before loadData; without a code neither request can identify a point.
            finish();
            return;
        }
        loadData();
        // In record view the screen's linearLayout is hidden; row controls are disabled separately
        // in convert.
        if (patrolInfo != null) {
            findViewById(R.id.linearLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        name = findViewById(R.id.name);
        area = findViewById(R.id.area);
        address = findViewById(R.id.address);
        recyclerView = findViewById(R.id.recyclerView);

        mAdapter = new CommonRVAdapter<TargetInfo>(this, data, R.layout.patrol_activity_patrol_target_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, TargetInfo item) {
                // A target with an empty name, like the synthetic one from loadDateCommit, is
                // shown as the fallback label.
                holder.setText(R.id.name, TextUtils.isEmpty(item.getName()) ? "其他" : item.getName());

                //异常信息
                EditText remark = holder.getView(R.id.remark);
                //内容
                TextWatcher oldWatcher = (TextWatcher) remark.getTag();
                if (oldWatcher != null) {
                    remark.removeTextChangedListener(oldWatcher);
                }
                remark.setText(item.getExceptionRemark() );
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each edit is written straight into the item, so submit reads remarks
                        // from data rather than from the views.
                        item.setExceptionRemark(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                remark.addTextChangedListener(watcher);
                remark.setTag(watcher);

                //拍照
                NetPhotoView photoView = holder.getView(R.id.netPhotoView);
                photoViews.add(photoView);
                // The photo strip is rebuilt from the item's URLs on every bind, so it always
                // matches the model after recycling.
                photoView.setPhotoInfos(Stream.of(item.getPhotos())
                        .map(s -> new NetPhotoInfo().setHasPhoto(true).
                                setPhotoUrl(s))
                        .toList());
                // The listener captures this row's item, so uploads and deletions change the
                // target that is shown now.
                photoView.setPhotoChangedListener(new NetPhotoView.NetPhotoChangedListener() {
                    @Override
                    public void addPhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoAddCallBack callBack) {
                        CheckActivity.this.addPhoto(netPhotoInfo, callBack, item);
                    }
                    @Override
                    public void deletePhoto(NetPhotoInfo netPhotoInfo, NetPhotoView.NetPhotoDeleteCallBack callBack) {
                        CheckActivity.this.deletePhoto(netPhotoInfo, callBack, item);
                    }
                });

                //开关
                SwitchCompat switchCompat = holder.getView(R.id.normal);
                switchCompat.setChecked(item.isException());
                // Record view: the switch, photos and remark are disabled, and focus and keyboard
                // handling are skipped below.
                if (patrolInfo != null) {
                    switchCompat.setEnabled(false);
                    photoView.setEnabled(false);
                    remark.setEnabled(false);
                }
                if(item.isException()){//异常
                    holder.setVisibility(R.id.linearLayout, View.VISIBLE);
                    if (patrolInfo == null) {
                        remark.requestFocus();
                    }
                }else {//正常
                    if (patrolInfo  == null) {
                        KeyBoardUtils.closeKeyboard(CheckActivity.this, remark);
                    }
                    holder.setVisibility(R.id.linearLayout, View.GONE);
                }
                if (patrolInfo == null) {
                    // The click flips the model flag rather than reading the switch's checked
                    // state, then shows or hides the detail area and opens or closes the keyboard
                    // to match.
                    switchCompat.setOnClickListener(v -> {
                        item.setException(!item.isException());
                        if(item.isException()){//异常
                            holder.setVisibility(R.id.linearLayout, View.VISIBLE);
                            remark.requestFocus();
                            KeyBoardUtils.openKeyboard(CheckActivity.this, remark);
                        }else{//正常
                            KeyBoardUtils.closeKeyboard(CheckActivity.this, remark);
                            holder.setVisibility(R.id.linearLayout, View.GONE);
                        }
                    });
                } else {
                    // Cleared so that a recycled switch keeps no toggle handler from an earlier
                    // binding.
                    switchCompat.setOnClickListener(null);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView runs before initData here, which both loadData and the linearLayout lookup
        // depend on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_check);
        setTitle("巡检项");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action exists only when viewing an existing record.
        if (patrolInfo != null) {
            getMenuInflater().inflate(R.menu.patrol_menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns false; the guard drops a second tap that comes too soon after the first,
        // so only one dialog opens.
        if (item.getItemId() == R.id.action_delete) {
            if (DoubleClickUtils.isDoubleClick()) {
                return false;
            }
            new AlertDialog.Builder(CheckActivity.this)
                    .setMessage("删除巡检记录")
                    .setPositiveButton("删除", (dialog, which) -> deleteCheck(dialog, which))
                    .setNegativeButton("取消", null)
                    .setCancelable(true)
                    .show();
        }
        return false;
    }

    @Override
    public void addItem(Object item) {
        TargetInfo info = (TargetInfo) item;
        if (patrolInfo != null) {
            for (PatrolExceptionInfo exceptionInfo : patrolInfo.getExceptions()) {
                if (info.getId().equals(exceptionInfo.getTargetId())) {
                    info.setException(true);
                    info.setExceptionRemark(exceptionInfo.getRemark());
                    info.setPhotos(exceptionInfo.getPhotos());
                    break;
                }
            }
        }

        mAdapter.add(info);
    }

    @Override
    public void showError(String errorMsg) {
        // Errors appear as a short snackbar anchored to the list.
        SnackBarUtils.errorShort(recyclerView, errorMsg);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {

    }

    @Override
    public void loadDateCommit() {
        boolean hasNormal = true;
        for (TargetInfo targetInfo : data) {
            if ("-1".equalsIgnoreCase(targetInfo.getId())) {
                hasNormal = false;
            }
        }
        if (hasNormal) {
            addItem(new TargetInfo()
                    .setId("-1")
                    .setName("其他"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports how long the page stayed open, with the start time and the current time both
        // formatted as yyyy-MM-dd HH:mm:ss.
        ServiceFactory.instance.trackingService.onPageStayEvent("巡检", "巡检上报", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Which view started the request is not tracked, so every collected photo view receives
        // the result.
        for (NetPhotoView photoView : photoViews) {
            photoView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
