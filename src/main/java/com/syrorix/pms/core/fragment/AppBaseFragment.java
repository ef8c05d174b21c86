/*
 * Base fragment that implements the LoadDataView callbacks and keeps the per-user values read from
 * shared preferences. addItem and clear forward to the shared adapter, and initData loads school,
 * department, user and permissions. Subclasses supply initView. onViewCreated calls initView and
 * then initData only while data is empty, so a view rebuilt for a fragment that still holds items
 * skips both calls. The show, dismiss and done methods share the loadingProgress field, and each
 * dismiss or done sets it back to null, so a repeat call does nothing.
 */
package com.syrorix.pms.core.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.fragment.ProgressFragment;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.pms.R;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadDataView;
import io.reactivex.disposables.Disposable;
import unnamed.NamedValue;
import unnamed.PagedListLoader;

public abstract class AppBaseFragment extends ProgressFragment implements LoadDataView
{
    /**
     * Dialog currently shown by showLoadingProgress, or null when none is tracked.
     */
    public LoadingProgress loadingProgress;
    /**
     * addItem and clear do nothing while this is null, so a subclass has to assign it, for example
     * in initView.
     */
    public CommonRVAdapter mAdapter = null;
    /**
     * While this holds at least one item, onViewCreated returns early without calling initView or
     * initData.
     */
    public List data = new ArrayList();
    /**
     * These stay "" until initData runs with a context. The default passed to each preference read
     * is also "", so a missing key gives "".
     */
    public String schoolId = "";
    public String schoolName = "";
    public String deptId = "";
    public String deptName = "";
    public String userId = "";
    public String userName = "";
    public String filter = "";
    public String tag = "";
    public PagedListLoader loadDataPresenter = null;
    /**
     * Null until initData runs with a context. After that it is never null.
     */
    public ArrayList<String> permissions;

    @Override
    public void addItem(Object item)
    {
        if(mAdapter != null)
        {
            mAdapter.add(item);
        }
    }

    @Override
    public void clear()
    {
        if(mAdapter != null)
        {
            mAdapter.clear();
        }
    }

    @Override
    public void loadDateCommit()
    {

    }

    @Override
    public void markDisposable(Disposable disposable)
    {
        super.markDisposable(disposable);
    }

    public void initData()
    {
        // Without a context nothing is read, and the fields keep their previous values.
        if(getContext() != null)
        {
            schoolId = SharedPreferenceUtils.get(getContext(), "school_code", "");
            schoolName = SharedPreferenceUtils.get(getContext(), "school_name", "");
            deptId = SharedPreferenceUtils.get(getContext(), "dept_id", "");
            deptName = SharedPreferenceUtils.get(getContext(), "dept_name", "");
            userId = SharedPreferenceUtils.get(getContext(), "user_id", "");
            userName = SharedPreferenceUtils.get(getContext(), "user_name", "");
            try
            {
                // Permissions are stored as a JSON array string. A parse exception gives an empty
                // list. Gson returns null for an empty or missing stored value, and the null check
                // below turns that case into an empty list too.
                permissions = new Gson().fromJson(SharedPreferenceUtils.get(getContext(), "permissions", ""), new TypeToken<ArrayList<String>>()
                {
                }.getType());
            }
            catch(Exception ex)
            {
                permissions = new ArrayList<>();
            }
            if(null == permissions)
            {
                permissions = new ArrayList<>();
            }
        }
    }

    public abstract void initView();

    @Override
    public void onCompleted()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Lets this fragment and its subclasses add items to the options menu.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if(data.size() > 0)
        {
            return;
        }
        else
        {
            // initView runs first, so view setup cannot yet read the preference fields that
            // initData fills.
            initView();
            initData();
        }
    }

    @Override
    public void showContent()
    {
        super.showContent();
    }

    @Override
    public void showError(String message)
    {
        // Shows the message as a short error snackbar on progressLayout, rather than switching the
        // layout to its error state.
        SnackBarUtils.errorShort(progressLayout, message);
    }

    public void showLoadingProgress()
    {
        if(getContext() == null)
        {
            return;
        }
        // Unlike showLoadingProgress(boolean), this first dismisses any dialog still held, so at
        // most one is tracked.
        loadingProgressDismiss();
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(false);
        loadingProgress.show();
    }

    @Override
    public void showProgress()
    {
        super.showProgress();
    }

    public void showProgressLayoutEmpty(String msg, ProgressLayout.OnRetryListen retryListen)
    {
        super.showEmpty(msg, retryListen);
    }

    @Override
    public void showProgressLayoutError(String msg, ProgressLayout.OnRetryListen retryListen)
    {
        super.showError(msg, retryListen);
    }

    public void startActivity(Class clz, NamedValue... extras)
    {
        Intent intent = new Intent(getContext(), clz);
        // The fragment's TAG is always added under the "TAG" key, before any caller extras. A null
        // or empty extras array adds nothing more.
        intent.putExtra("TAG", TAG);
        if(null != extras)
        {
            if(extras.length > 0)
            {
                for(int i = 0; i < extras.length; i++)
                {
                    intent.putExtra(extras[i].key, extras[i].value);
                }
            }
        }
        startActivity(intent);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen retryListen)
    {
        super.showEmpty(retryListen);
    }

    @Override
    public void showProgressLayoutError(Throwable e, ProgressLayout.OnRetryListen retryListen)
    {
        // e must be non-null because getMessage is called on it. A null or empty message shows the
        // school_weizhicuowu string resource with the same retry listener.
        if(TextUtils.isEmpty(e.getMessage()))
        {
            super.showError(getString(R.string.school_weizhicuowu), retryListen);
        }
        else
        {
            super.showError(e, retryListen);
        }
    }

    public void loadingProgressDismiss(DialogInterface.OnDismissListener onDismissListener)
    {
        if(null != loadingProgress)
        {
            // The listener is attached before dismiss() is called. If no dialog is held, the
            // listener is neither attached nor kept.
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDismiss()
    {
        if(null != loadingProgress)
        {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone(DialogInterface.OnDismissListener onDismissListener)
    {
        if(null != loadingProgress)
        {
            loadingProgress.setOnDismissListener(onDismissListener);
            // Same as the dismiss variant, but ends the dialog through done() instead of
            // dismiss().
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone()
    {
        if(null != loadingProgress)
        {
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void showLoadingProgress(boolean cancelable)
    {
        if(getContext() == null)
        {
            return;
        }
        // Here the caller chooses whether the dialog can be cancelled. Any dialog already held is
        // replaced in the field without being dismissed first.
        loadingProgress = new LoadingProgress(getContext());
        loadingProgress.setCancellable(cancelable);
        loadingProgress.show();
    }
}
