package unnamed;

import com.syrorix.base.view.progress.ProgressLayout;

import io.reactivex.disposables.Disposable;

/**
 * A screen that shows a list loaded page by page (PagedListLoader): it takes the rows, shows the
 * progress, content, empty and error states, and keeps the requests to dispose of.
 */
public interface PagedListView {
    void clear();

    void addItem(Object item);

    void showContent();

    void showProgress();

    void showError(String msg);

    void showProgressLayoutError(String msg, ProgressLayout.OnRetryListen retryListen);

    void showProgressLayoutError(Throwable e, ProgressLayout.OnRetryListen retryListen);

    void showProgressLayoutEmpty(ProgressLayout.OnRetryListen retryListen);

    void onCompleted();

    void loadDateCommit();

    void markDisposable(Disposable disposable);
}
