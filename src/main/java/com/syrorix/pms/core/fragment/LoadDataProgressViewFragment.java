/*
 * Abstract base fragment that routes a list screen's loading states to the inherited progress
 * layout and to an optional blocking LoadingProgress dialog. Subclasses supply initView and an
 * adapter in mAdapter, through which addItem and clear feed the list, while initData reads the
 * school, department and user ids from shared preferences. onViewCreated runs initView and then
 * initData only while data is empty, so a view rebuilt over an already filled list keeps its
 * earlier setup. The dialog lives in loadingProgress, and each dismiss or done path nulls it so a
 * second call does nothing.
 */
package com.syrorix.pms.core.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.fragment.ProgressFragment;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import unnamed.PagedListLoader;
import unnamed.LoadDataView;

public abstract class LoadDataProgressViewFragment extends ProgressFragment implements LoadDataView {
    /**
     * Null until a subclass assigns it; addItem and clear dereference it directly, so it must be
     * set before either runs.
     */
    public CommonRVAdapter mAdapter = null;
    public List data = new ArrayList();
    public String schoolId = "";
    public String deptId = "";
    public String userId = "";
    public String userName = "";
    public String filter = "";
    public String tag = "";
    public PagedListLoader loadDataPresenter = null;

    public LoadingProgress loadingProgress;

    @Override
    public void addItem(Object item) {
        mAdapter.add(item);
    }

    @Override
    public void clear() {
        mAdapter.clear();
    }

    /**
     * Does nothing while the fragment is detached, leaving each id at its previous value, empty by
     * default.
     */
    public void initData() {
        if (getContext() != null) {
            schoolId = SharedPreferenceUtils.get(getContext(), "school_code", "");
            deptId = SharedPreferenceUtils.get(getContext(), "dept_id", "");
            userId = SharedPreferenceUtils.get(getContext(), "user_id", "");
        }
    }

    /**
     * Nulling the field after dismiss makes repeat calls harmless and lets showLoadingProgress
     * create a fresh dialog next time.
     */
    public void loadingProgressDismiss() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone() {
        if (loadingProgress != null) {
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public abstract void initView();

    @Override
    public void markDisposable(Disposable disposable) {
        super.markDisposable(disposable);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty list means the data was filled before this view was created, so the views
        // are not set up again and preferences are not re-read.
        if (data.size() > 0) {
            return;
        }
        initView();
        initData();
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    public void showLoadingProgress() {
        // getContext is null once the fragment is detached; in that case no dialog is created and
        // loadingProgress keeps its old value.
        if (getContext() == null) {
            return;
        }
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(false);
        loadingProgress.show();
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    public void showProgressLayoutEmpty(String txt, ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(txt, onRetryListen);
    }

    @Override
    public void showProgressLayoutError(String msg, ProgressLayout.OnRetryListen onRetryListen) {
        super.showError(msg, onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(onRetryListen);
    }

    @Override
    public void showProgressLayoutError(Throwable e, ProgressLayout.OnRetryListen onRetryListen) {
        // A throwable with a null or empty message would give a blank error page, so a fixed text
        // is shown instead; otherwise the throwable itself is passed on.
        if (TextUtils.isEmpty(e.getMessage())) {
            super.showError("未知错误", onRetryListen);
        } else {
            super.showError(e, onRetryListen);
        }
    }

    //CallBack
    public void loadingProgressDismiss(DialogInterface.OnDismissListener listener) {
        // The listener is set before dismiss so it is attached when the dialog closes; with no
        // dialog open the listener is never called.
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(listener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone(DialogInterface.OnDismissListener listener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(listener);
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void showLoadingProgress(boolean cancellable) {
        if (getContext() == null) {
            return;
        }
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(cancellable);
        loadingProgress.show();
    }

    @Override
    public void loadDateCommit() {

    }

}
