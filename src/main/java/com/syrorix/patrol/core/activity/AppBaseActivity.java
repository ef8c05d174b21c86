/*
 * Base screen for the patrol module, generic in the list item type T. It wraps each subclass
 * layout in a shared frame with a toolbar and a progress/empty/error helper, and loads the
 * signed-in user's profile in initData. It also offers helpers for a modal loading dialog, for
 * starting screens with a TAG extra, and for list updates through mAdapter. subSubscribe ties
 * these together for write requests: it shows the dialog on subscribe, and on a 200 result closes
 * the dialog, posts an ACTION_REFRESH event on RxBus carrying this screen's tag, and finishes the
 * screen.
 */
package com.syrorix.patrol.core.activity;

import com.annimon.stream.Stream;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;

import org.joda.time.LocalDateTime;


public abstract class AppBaseActivity<T> extends SwipeBackActivity implements ILoadDataProgressView {
    public Toolbar toolbar = null;
    /**
     * Null until a subclass assigns it; clear and addItem dereference it, so it must be set before
     * those callbacks arrive.
     */
    public CommonRVAdapter<T> mAdapter = null;
    public ArrayList<T> data = new ArrayList<>();
    public String deptId = "";
    public String deptName = "";
    public String organizationId = "";
    public String userId = "";
    public String userName = "";
    public ArrayList<String> permissions = new ArrayList<>();
    public String role = "";
    public String filter = "";  // 过滤
    public ILoadDataPresenter<T> loadDataPresenter = null;
    /**
     * Set in initData from the incoming TAG extra and attached to the ACTION_REFRESH events posted
     * by subSubscribe; it becomes null if the starting Intent had no TAG extra.
     */
    public String tag = "";
    /**
     * Holds at most one dialog at a time; the dismiss and done helpers set it back to null, so a
     * second call to either does nothing.
     */
    public LoadingProgress loadingProgress;
    public LocalDateTime activityStartTime;
    public ProgressLayoutHelper progressLayoutHelper = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, including a return from another screen, so it holds the most
        // recent start rather than the first.
        activityStartTime = LocalDateTime.now();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The shared base layout is set instead of layoutResID, so that findViewById below finds
        // the frame and toolbar; the subclass layout is then inflated into that frame, and the
        // progress helper is built on the same frame.
        super.setContentView(R.layout.patrol_school_base_activity_layout);
        FrameLayout baseFrameLayout = findViewById(R.id.baseFrameLayout);
        progressLayoutHelper = new ProgressLayoutHelper(baseFrameLayout);

        // Must run after the base layout is set, because setDisplayHomeAsUpEnabled dereferences
        // the toolbar found here.
        initToolBar();
        getLayoutInflater().inflate(layoutResID, baseFrameLayout);
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        // Swipe-back is turned off for every screen built on this layout; a subclass can turn it
        // on again afterwards.
        setSwipeBackEnable(false);
    }

    public void setDisplayHomeAsUpEnabled(boolean enable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
        // The listener is set whether enable is true or false, so tapping the navigation icon
        // always closes the keyboard and finishes the screen.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        // deptId, deptName and organizationId all come from the currently selected teacher; its
        // schoolId serves as the organization id that screens send to the API.
        userId = ServiceFactory.instance.userProfileService.getUserId();
        userName = ServiceFactory.instance.userProfileService.getUserName();
        deptId = ServiceFactory.instance.userProfileService.getSelectedTeacher().deptId;
        deptName = ServiceFactory.instance.userProfileService.getSelectedTeacher().deptName;
        organizationId = ServiceFactory.instance.userProfileService.getSelectedTeacher().schoolId;

        // Cleared before refilling, so a repeated initData does not duplicate permissions.
        permissions.clear();
        permissions.addAll(ServiceFactory.instance.userProfileService.getPermissions());

//        read bundle
        tag = getIntent().getStringExtra("TAG");
    }

    @Override
    public void showProgressLayoutError(String errorMsg, ProgressLayout.OnRetryListen retryListen) {
        progressLayoutHelper.showError(errorMsg, retryListen);
    }

    @Override
    public void showProgressLayoutEmpty(String emptyMsg, ProgressLayout.OnRetryListen retryListen)  {
        progressLayoutHelper.showEmpty(emptyMsg, retryListen);
    }

    @Override
    public void showProgress() {
        progressLayoutHelper.showProgress();
    }

    @Override
    public void showContent() {
        progressLayoutHelper.showContent();
    }

    public void showLoadingProgress() {
        // The no-argument form always makes the dialog non-cancellable.
        showLoadingProgress(false);
    }

    /**
     * Like the no-argument form, any dialog still held is dismissed first; the caller chooses
     * whether the user can cancel the new one.
     */
    public void showLoadingProgress(boolean cancelable) {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
        loadingProgress = new LoadingProgress(this);
        loadingProgress.setCancellable(cancelable);
        loadingProgress.show();
    }

    public void loadingProgressDismiss() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    /**
     * Same as loadingProgressDismiss, but ends the dialog through done() instead of dismiss(); it
     * does nothing when no dialog is held.
     */
    public void loadingProgressDone() {
        if (loadingProgress != null) {
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDismiss(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingProgress != null) {
            // The listener is attached before dismiss so that it fires for this close; when no
            // dialog is held, the listener is never attached or called.
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingProgress != null) {
            // Same order as above. subSubscribe relies on this listener to post the refresh and
            // finish the screen, so if no dialog is held at that moment, neither happens.
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    @Override
    public void onCompleted() {

    }

    public void startActivity(Class clazz, EduExtra... extras) {
        Intent intent = new Intent(this, clazz);
        // TAG here is a value inherited from a supertype, not the tag field read in initData; the
        // startActivityEx overload with a tag argument lets the caller choose the value.
        intent.putExtra("TAG", TAG);
        // A null extras array is skipped, so only the TAG entry is sent.
        if (extras != null && extras.length > 0) {
            for (EduExtra e : extras) {
                intent.putExtra(e.key, e.value);
            }
        }

        startActivity(intent);
    }

    public void startActivityEx(Class clazz, Extra... extras) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", TAG);
        // Copies this module's own Extra key/value pairs the same way the EduExtra forms copy
        // theirs.
        Stream.of(extras).forEach(e -> intent.putExtra(e.key, e.value));
        startActivity(intent);
    }

    public void startActivityEx(Class clazz, String tag, Extra... extras) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", tag);
        Stream.of(extras).forEach(e -> intent.putExtra(e.key, e.value));
        startActivity(intent);
    }

    public void startActivityNoDoubleCLick(Class clazz, EduExtra... extras) {
        // A tap that DoubleClickUtils judges to be a double click returns without starting
        // anything, so a fast repeated tap opens only one screen.
        if(DoubleClickUtils.isDoubleClick()){
            return;
        }
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", TAG);
        if (extras != null && extras.length > 0) {
            for (EduExtra e : extras) {
                intent.putExtra(e.key, e.value);
            }
        }

        startActivity(intent);
    }

    @Override
    public void clear() {
        // mAdapter is null by default, so a subclass must assign it before this is called.
        mAdapter.clear();
    }

    @Override
    public void addItem(Object object) {
        // The cast is unchecked, so callers must pass items of the adapter's type T.
        mAdapter.add((T) object);
    }

    @Override
    public void loadDateCommit(){
    }

    @Override
    public void markDisposable(Disposable disposable) {
        super.markDisposable(disposable);
    }

    public Object getRxBusData(String s) {
        // Returns null here. On a non-delete success, subSubscribe calls it with the response data
        // as a string and uses the result as the refresh event's data; a subclass can override it
        // to turn that string into a payload.
        return null;
    }

    @Override
    public void showError(String error) {
        // A null or empty error message is replaced with a fixed fallback text before the Snackbar
        // is shown.
        if (TextUtils.isEmpty(error)) {
            SnackBarUtils.errorShort(toolbar, "未知错误");
        } else {
            SnackBarUtils.errorShort(toolbar, error);
        }
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen retryListen) {
        progressLayoutHelper.showEmpty(retryListen);
    }

    @Override
    public void showProgressLayoutError(Throwable throwable, ProgressLayout.OnRetryListen retryListen) {
        // throwable must be non-null. If its message is null or empty, a fixed fallback text is
        // shown; otherwise the throwable itself is passed to the helper.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            progressLayoutHelper.showError("未知错误", retryListen);
        } else {
            progressLayoutHelper.showError(throwable, retryListen);
        }
    }

    public void subSubscribe(Observable<Result> observable, boolean isDelete) {
        // Passes an empty id, which fits when isDelete is false, since the id is only used for
        // deletes.
        subSubscribe(observable, isDelete, "");
    }

    public void subSubscribe(Observable<Result> observable, boolean isDelete, String id) {
        // The request runs on the IO scheduler and the callbacks arrive on the main thread, where
        // the dialog and Snackbar calls below must run.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    private void postRefresh(boolean isDelete, String s, String id, DialogInterface dialog) {
                        // Example: isDelete true with id "42" posts data null and delId "42";
                        // isDelete false posts getRxBusData(s) as data and delId null. The screen
                        // finishes right after the post.
                        RxBus.get().post(new RxBusPostInfo().setAction("ACTION_REFRESH").setTag(tag).setData(isDelete ? null : getRxBusData(s)).setDelId(isDelete ? id : null));
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is registered through markDisposable, and the loading
                        // dialog appears before any result arrives.
                        markDisposable(disposable);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {

                        // A null data field becomes an empty string, so getRxBusData never
                        // receives null.
                        String s = result.getData() == null ? "" : result.getData().toString();
                        // Ret code 200 is success; any other code is shown as an error.
                        switch (result.getRet()) {
                            case 200:// 成功
                                // The refresh and finish run in the dismiss listener, so they
                                // happen only after the dialog has closed.
                                loadingProgressDone(dialog -> {
                                    postRefresh(isDelete, s, id, dialog);
                                });

                                break;
                            // 500 has no branch of its own and is handled like every other non-200
                            // code: close the dialog, then show the server message.
                            case 500: //error
                            default:
                                loadingProgressDismiss();
                                showError(result.getMsg());
                                break;

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed request closes the dialog and shows an error, but posts no
                        // refresh and leaves the screen open.
                        loadingProgressDismiss();

                        if (TextUtils.isEmpty(throwable.getMessage())) {
                            showError("未知错误");
                        } else {
                            // ExceptionHandler.handle turns the throwable into the message string
                            // that is shown.
                            showError(ExceptionHandler.handle(throwable));
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
