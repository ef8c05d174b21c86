/*
 * Collects a reason and submits one of four leave-request actions, chosen by the integer "TYPE"
 * extra in the launching intent. onCreate binds the toolbar title, then the input field and
 * button, and only then reads the intent extras, because initData writes into both views. Tapping
 * submit picks a SchoolApiService call for the type and hands it to subscribeApproval. That method
 * runs the call off the main thread behind a progress dialog. On success it posts an
 * "ACTION_REFRESH" RxBus event tagged with the caller's TAG and closes the screen.
 */
package com.syrorix.pms.view.activity.leave;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.activity.ToolbarActivity;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.UserInfo;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
/**
 * @ClassName ConformLeaveActivity
 */
public class ConformLeaveActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * The trimmed text of this field is sent as the reason in every submit call, and the field
     * also anchors the error snackbars.
     */
    public EditText reasonEdit;
    public TextView titleView;
    //请假数据
    public LeaveInfo leave;
    //撤销、拒绝、同意、转审
    public int type;
    //转审目标人物
    public UserInfo targetUser;
    public String TAG;//用来标识是哪个Fragment跳转过来的，以便这边提交完成后可以回到刷新原来的界面


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_activity_comform_leave);
        initToolbar();
        setTitle("");
        setDisplayHomeAsUpEnabled(true);
        // initView must run before initData, because initData sets a hint on reasonEdit, which
        // stays null until initView binds it.
        initView();
        initData();
    }

    /**
     * Hides the base class toolbar in favour of the layout's own and binds titleView, which
     * initData later fills per type.
     */
    public final void initToolbar() {
        //隐藏默认的toolbar
        getToolBar().setVisibility(View.GONE);
        //初始化toobal
        toolbar = (Toolbar) findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);

        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("");
    }

    @Override
    public void initData() {
        // Reads the extras "data", "TAG", "toUser" and "TYPE". TYPE defaults to -1, which matches
        // no case here or in submit, so the title stays empty and the button does nothing.
        leave = (LeaveInfo) getIntent().getSerializableExtra("data");
        TAG = getIntent().getStringExtra("TAG");
        targetUser = (UserInfo) getIntent().getSerializableExtra("toUser");
        type = getIntent().getIntExtra("TYPE", -1);
        switch (type) {
            case 1:
                titleView.setText(getString(R.string.school_add_chexiaoyuanyin));
                reasonEdit.setHint(getString(R.string.school_plase_input_chexiaoyuanyin));
                break;
            case 2:
                titleView.setText(getString(R.string.school_add_shenpiyijian));
                reasonEdit.setHint(getString(R.string.school_plase_input_jujueyuanyin));
                break;
            case 3:
                titleView.setText(getString(R.string.school_add_shenpiyijian));
                reasonEdit.setHint(getString(R.string.school_plase_input_tongyiyuanyin));
                break;
            case 4:
                // Only type 4 reads targetUser, so callers must pass "toUser" for that type; the
                // name is formatted into the title string and also passed separately to
                // AppUtil.getCharSequenceStr.
                titleView.setText(AppUtil.getCharSequenceStr(ConformLeaveActivity.this, String.format(getString(R.string.school_zhuanjiao_shenhe_s_w), targetUser.getName()), targetUser.getName()));
                reasonEdit.setHint(getString(R.string.school_plase_input_zhuanshenyuanyin));
                break;

        }
    }

    @Override
    public void initView() {
        reasonEdit = (EditText) findViewById(R.id.editText);
        MaterialButton btn = (MaterialButton) findViewById(R.id.subButton);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The submit button is the only view registered with this listener.
        if (v.getId() == R.id.subButton) {
            submit();
        }
    }

    public final void submit() {
        //1-取消请假/2-驳回请假/3-同意请假/4-转交请假
        switch (type) {
            // Types 2, 3 and 4 all call leavesApprove with the task id of the last entry in
            // leave.getNodes(), so the leave must carry at least one node. They differ only in the
            // flag ("N", "Y", "R") and in the user id, which is "" except for type 4.
            case 3:
                subscribeApproval(RetrofitClient.getInstance().create(SchoolApiService.class).leavesApprove(reasonEdit.getText().toString().trim(), "Y", leave.getNodes().get(leave.getNodes().size() - 1).getTaskId(), "", leave.getCreateBy(), leave.getId()));
                break;
            case 1:
                // Cancelling needs only the process instance id, not a task id or creator.
                subscribeApproval(RetrofitClient.getInstance().create(SchoolApiService.class).leavesCancel(reasonEdit.getText().toString().trim(), leave.getProcessInstanceId()));
                break;
            case 2:
                subscribeApproval(RetrofitClient.getInstance().create(SchoolApiService.class).leavesApprove(reasonEdit.getText().toString().trim(), "N", leave.getNodes().get(leave.getNodes().size() - 1).getTaskId(), "", leave.getCreateBy(), leave.getId()));
                break;
            case 4:
                subscribeApproval(RetrofitClient.getInstance().create(SchoolApiService.class).leavesApprove(reasonEdit.getText().toString().trim(), "R", leave.getNodes().get(leave.getNodes().size() - 1).getTaskId(), targetUser.getId(), leave.getCreateBy(), leave.getId()));
                break;
        }
    }

    public final void subscribeApproval(Observable<Result> observable) {
        LoadingProgress loadingProgress = new LoadingProgress(ConformLeaveActivity.this);
        // The dialog cannot be cancelled, so the user cannot dismiss it while the request is still
        // running.
        loadingProgress.setCancellable(false);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity's markDisposable before
                        // the dialog is shown.
                        markDisposable(d);
                        loadingProgress.show();
                    }

                    @Override
                    public void onNext(Result result) {
                        // Any ret other than 200 counts as failure: the dialog closes, the
                        // server's msg is shown, and the screen stays open so the user can retry.
                        if (result.getRet() != 200) {
                            loadingProgress.dismiss();
                            SnackBarUtils.errorShort(reasonEdit, result.getMsg());
                        } else {
                            // The refresh event and finish() run only when the dialog is
                            // dismissed; the listener is attached before done() so that dismissal
                            // is not missed.
                            loadingProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    RxBusPostInfo rxBusPostInfo = new RxBusPostInfo();
                                    // The caller's TAG travels with the event so listeners can
                                    // tell which list to refresh; LeaveActivity reacts to the
                                    // action alone and ignores the tag.
                                    rxBusPostInfo.tag = TAG;
                                    rxBusPostInfo.action = "ACTION_REFRESH";
                                    RxBus.get().post(rxBusPostInfo);
                                    finish();
                                }
                            });
                            loadingProgress.done();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are turned into a message by
                        // ExceptionHandler.handle, and the screen stays open.
                        loadingProgress.dismiss();
                        SnackBarUtils.errorShort(reasonEdit, ExceptionHandler.handle(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
