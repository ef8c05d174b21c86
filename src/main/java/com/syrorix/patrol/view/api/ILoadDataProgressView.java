package com.syrorix.patrol.view.api;

import com.syrorix.base.view.progress.ProgressLayout;

/**
 * A list screen that ILoadDataPresenter fills page by page: it shows progress, content, an empty
 * or an error layout with a retry, and takes the loaded items one by one.
 */
public interface ILoadDataProgressView extends IBaseView {
    void showProgress();

    void showContent();

    void showProgressLayoutEmpty(ProgressLayout.OnRetryListen retryListen);

    void showProgressLayoutEmpty(String emptyMsg, ProgressLayout.OnRetryListen retryListen);

    void showProgressLayoutError(String errorMsg, ProgressLayout.OnRetryListen retryListen);

    void showProgressLayoutError(Throwable throwable, ProgressLayout.OnRetryListen retryListen);

    /** Called when a request has answered or failed, before its items are handled. */
    void onCompleted();

    /** Called when a request has ended, on success and on failure. */
    void loadDateCommit();

    void clear();

    void addItem(Object item);
}
