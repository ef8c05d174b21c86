/*
 * Base fragment for screens that list items of type T, built on ProgressFragment and serving as
 * the ILoadDataProgressView a presenter drives. When the view is created it calls the subclass's
 * initView and then initData, which copies the current user's id, name, department, organization
 * and permissions from ServiceFactory's user profile service into public fields. It skips both
 * calls when data already holds items. Presenter callbacks addItem and clear go straight to
 * mAdapter. A single LoadingProgress dialog is kept in loadingProgress: showLoadingProgress
 * replaces it, and the dismiss and done variants close it and null the field. The startActivity
 * helpers build intents that carry this fragment's TAG.
 */
package com.syrorix.patrol.core.fragment;

import io.reactivex.disposables.Disposable;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.fragment.ProgressFragment;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.presenter.api.ILoadDataPresenter;
import com.syrorix.patrol.view.api.ILoadDataProgressView;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;


public abstract class AppBaseFragment<T> extends ProgressFragment implements ILoadDataProgressView {

    /**
     * Stays null until a subclass assigns it, normally in initView, and addItem and clear
     * dereference it without a check, so a presenter must not call them earlier.
     */
    public CommonRVAdapter<T> mAdapter = null;
    /**
     * Only its size is read here: a non-empty list makes onViewCreated skip both initView and
     * initData.
     */
    public ArrayList<T> data = new ArrayList<>();
    public String deptId = "";
    public String userId = "";
    public String userName = "";
    public String organizationId = "";
    public ArrayList<String> permissions = new ArrayList<>();
    public String role = "";
    public String filter = "";
    public String tag = "";
    public ILoadDataPresenter loadDataPresenter = null;
    public LoadingProgress loadingProgress;

    @Override
    public void onCompleted() {

    }

    @Override
    public void loadDateCommit() {

    }

    @Override
    public void addItem(Object item) {
        // The cast to T is unchecked, so whatever the presenter passes reaches the adapter as
        // given.
        mAdapter.add((T) item);
    }

    @Override
    public void clear() {
        mAdapter.clear();
    }

    public abstract void initView();

    /**
     * Each call overwrites the user fields with the profile service's current values;
     * getSelectedTeacher is read twice, once for the department and once for the school id.
     */
    public void initData() {
        userId = ServiceFactory.instance.userProfileService.getUserId();
        userName = ServiceFactory.instance.userProfileService.getUserName();
        deptId = ServiceFactory.instance.userProfileService.getSelectedTeacher().deptId;
        organizationId = ServiceFactory.instance.userProfileService.getSelectedTeacher().schoolId;
        // Clearing first keeps repeated initData calls, such as after a reload, from duplicating
        // entries in permissions.
        permissions.clear();
        permissions.addAll(ServiceFactory.instance.userProfileService.getPermissions());
    }

    /**
     * Nulling the field after dismissing makes a second call a no-op and makes the next
     * showLoadingProgress build a fresh dialog.
     */
    public void loadingProgressDismiss() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDismiss(DialogInterface.OnDismissListener listener) {
        if (loadingProgress != null) {
            // The listener is attached before dismiss so it fires for this very dismissal.
            loadingProgress.setOnDismissListener(listener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    /**
     * Same as loadingProgressDismiss, but closes the dialog through LoadingProgress.done() instead
     * of dismiss().
     */
    public void loadingProgressDone() {
        if (loadingProgress != null) {
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone(DialogInterface.OnDismissListener listener) {
        if (loadingProgress != null) {
            // Attached before done() so the listener sees the dismissal that done() triggers.
            loadingProgress.setOnDismissListener(listener);
            loadingProgress.done();
            loadingProgress = null;
        }
    }


    /**
     * Defaults to a dialog the user cannot cancel.
     */
    public void showLoadingProgress() {
        showLoadingProgress(false);
    }

    /**
     * Returns silently when the fragment has no context. Any dialog already showing is dismissed
     * first. The caller chooses whether the user can cancel the dialog.
     */
    public void showLoadingProgress(boolean cancellable) {
        if (getContext() == null) {
            return;
        }
        // The old dialog is dismissed before the field is replaced; otherwise it would stay on
        // screen with nothing left to close it.
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(cancellable);
        loadingProgress.show();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (data.size() > 0) {// data already present, skip initialisation
            return;
        }
        // initView runs first so a subclass can create mAdapter before any data arrives; initData
        // only fills fields and touches no views.
        initView();
        initData();
    }


    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void showError(String error) {
        // A null or empty message falls back to a fixed text, shown as a short error snackbar on
        // the inherited progressLayout.
        if (TextUtils.isEmpty(error)) {
            SnackBarUtils.errorShort(progressLayout, "未知错误");
        } else {
            SnackBarUtils.errorShort(progressLayout, error);
        }
    }


    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen listener) {
        super.showEmpty(listener);
    }

    @Override
    public void showProgressLayoutError(Throwable error, ProgressLayout.OnRetryListen listener) {
        // The Throwable itself must be non-null, since getMessage is called on it; only a null
        // message takes the fixed-text branch.
        if (error.getMessage() == null) {
            super.showError("未知错误", listener);
        } else {
            super.showError(error, listener);
        }
    }

    @Override
    public void showProgressLayoutEmpty(String emptyText, ProgressLayout.OnRetryListen listener) {
        super.showEmpty(emptyText, listener);
    }

    @Override
    public void showProgressLayoutError(String error, ProgressLayout.OnRetryListen listener) {
        super.showError(error, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the hosting activity deliver options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public void markDisposable(Disposable d) {
        super.markDisposable(d);
    }

    /**
     * Puts the inherited TAG under the key "TAG" and then each Extra's key and value; a null or
     * empty extras array adds nothing more. A later Extra with the same key overwrites an earlier
     * one.
     */
    public void startActivity(Class clazz, Extra... extras) {

        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra("TAG", TAG);
        if (extras!=null && extras.length>0){
            for(Extra extra:extras){
                intent.putExtra(extra.key,extra.value);
            }
        }
        startActivity(intent);

    }

    public void startActivityNoDoubleCLick(Class clazz, EduExtra... extras) {
        // Returns without launching when DoubleClickUtils reports a repeated click. Unlike
        // startActivity, it takes EduExtra pairs instead of Extra.
        if (DoubleClickUtils.isDoubleClick()){
            return;
        }
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra("TAG", TAG);
        if (extras!=null && extras.length>0){
            for (EduExtra extra:extras){
                intent.putExtra(extra.key,extra.value);
            }
        }
        startActivity(intent);

    }

}
