/*
 * Base presenter for paged lists that fetches one page through a subclass-supplied Observable and
 * shows the outcome in an ILoadDataProgressView. onRefresh resets the page number to 1 and
 * onLoadMore advances it, and both then call loadData. loadData runs the request on the IO
 * scheduler, delivers the result on the Android main thread and maps the response code to content,
 * empty or error states. The fields pi, ps and disposable are shared state between these calls; a
 * page that fails or comes back empty is rolled back so the next load-more asks for it again.
 */
package com.syrorix.patrol.presenter.api;

import com.annimon.stream.Stream;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import com.syrorix.net.model.Result;
import com.syrorix.patrol.view.api.ILoadDataProgressView;

import java.util.ArrayList;


/***
 * 数据加载P层抽象类
 * @param <T> 列表项类型
 */
public abstract class ILoadDataPresenter<T> {
    /**
     * View that receives every state change; it is called from main-thread callbacks, so its
     * methods may touch the UI directly.
     */
    public ILoadDataProgressView iView;
    //页号
    public int pi = 1;
    //单页数据量
    public int ps = 20;
    //当前请求Disposable，新请求订阅时取消上一次请求
    public Disposable disposable;

    public ILoadDataPresenter(ILoadDataProgressView iView) {
        this.iView = iView;
    }

    /**
     * The args are passed through unchanged to getObservable and captured by the retry lambdas, so
     * a retry repeats the same query with the current pi.
     */
    public void loadData(Object... args) {
        Observable<Result<ArrayList<T>>> observable = getObservable(pi, ps, args);
        // A subclass returns null to signal bad arguments or an unsupported case; nothing is
        // subscribed and the view gets no further callback from this call.
        if (observable == null)
            return;

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<T>>>() {

                    // The four retry helpers behave the same and only name the cause; each
                    // re-enters loadData, which starts a fresh subscription.
                    private void retryAfterUnknownError(Object... args) {
                        loadData(args);
                    }

                    private void retryAfterErrorMessage(Object... args) {
                        loadData(args);
                    }

                    private void retryAfterEmpty(Object... args) {
                        loadData(args);
                    }

                    private void retryAfterServerError(Object... args) {
                        loadData(args);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete fires only after a normal end of the stream; onError calls
                        // loadDateCommit itself, so each finished request commits exactly once.
                        iView.loadDateCommit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        iView.onCompleted();
                        // The whole-layout error is shown only for the first page; on a failed
                        // later page the list already shown stays visible.
                        if (pi == 1) {
                            iView.clear();
                            if (TextUtils.isEmpty(e.getMessage())) {
                                iView.showProgressLayoutError("未知错误", () -> retryAfterUnknownError(args));
                            } else {
                                iView.showProgressLayoutError(e, () -> retryAfterErrorMessage(args));
                            }
                        }
                        // Rolls back the increment made by onLoadMore: from pi=2, load-more sets
                        // 3, the request fails, pi returns to 2 and the next load-more asks for
                        // page 3 again.
                        if (pi > 1) {
                            --pi;
                        }
                        iView.loadDateCommit();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The previous request is disposed before the new one is stored, so a late
                        // reply from an older page cannot add items after a refresh.
                        iView.markDisposable(disposable);
                        if (ILoadDataPresenter.this.disposable != null) {
                            ILoadDataPresenter.this.disposable.dispose();
                            ILoadDataPresenter.this.disposable = null;
                        }
                        ILoadDataPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Result<ArrayList<T>> result) {
                        iView.onCompleted();
                        // 200 means data, 404 means an empty result and any other code is a
                        // server-side failure carrying a message in getMsg.
                        switch (result.getRet()) {
                            case 200:
                                iView.showContent();
                                // The list is cleared only on page 1, after the reply arrives, so
                                // a refresh keeps old items on screen until new ones are ready;
                                // later pages append.
                                if (pi == 1) {
                                    iView.clear();
                                }
                                Stream.of(result.getData())
                                        .forEach(iView::addItem);
                                break;
                            case 404:
                                //加载数据为空
                                if (pi == 1) {
                                    iView.clear();
                                    iView.showProgressLayoutEmpty(() -> retryAfterEmpty(args));
                                }
                                if (pi > 1) {
                                    --pi;
                                }
                                break;
                            default:
                                //获取数据失败
                                if (pi == 1) {
                                    iView.clear();
                                    iView.showProgressLayoutError(result.getMsg(), () -> retryAfterServerError(args));
                                }
                                if (pi > 1) {
                                    --pi;
                                }
                                break;
                        }
                    }
                });
    }

    public abstract Observable<Result<ArrayList<T>>> getObservable(int pageIndex, int pageSize, Object... args);

    public void onRefresh(Object... args) {
        pi = 1;
        loadData(args);
    }

    public void onLoadMore(Object... args) {
        ++pi;
        loadData(args);
    }
}
