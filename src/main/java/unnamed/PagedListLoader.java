/*
 * Drives page-by-page loading of a list into a PagedListView. A subclass builds the request for
 * the current page; load subscribes on the io scheduler and handles results on the Android main
 * thread. The page field is shared across calls: refresh resets it to 1, loadNextPage increments
 * it, and a failure past page 1 decrements it again. Page 1 results replace the view's items,
 * while later pages append to them.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.syrorix.net.model.Result;

import java.util.ArrayList;

public abstract class PagedListLoader<T>{
    /**
     * 1-based page number; only page 1 clears the view and shows the empty or error layouts.
     */
    public int page=1;
    public int pageSize=20;
    public PagedListView view;
    public Disposable disposable;
    /**
     * Returning null makes load return without subscribing or touching the view.
     */
    public abstract Observable<Result<ArrayList<T>>> request(int page, int pageSize, Object... extras);

    public PagedListLoader(PagedListView view){
        this.view=view;
    }

    public void load(Object ...extras){
        Observable<Result<ArrayList<T>>> observable = request(page,pageSize,extras);
        if(observable==null){
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<T>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The view receives each subscription first; the loader then disposes its
                        // own earlier one, so an older request still running can no longer deliver
                        // into the list.
                        view.markDisposable(d);
                        if(disposable!=null){
                            disposable.dispose();
                            disposable=null;
                        }
                        disposable=d;
                    }

                    @Override
                    public void onNext(Result<ArrayList<T>> res) {
                        view.onCompleted();
                        switch (res.getRet()){
                            // Success: page 1 clears the old items before appending, and a null
                            // data list adds nothing but still shows content.
                            case 200:

                                view.showContent();
                                if(page==1){
                                    view.clear();
                                }
                                ArrayList<T> data = res.getData();
                                if(data!=null){
                                    for (T t : data) {
                                        view.addItem(t);
                                    }
                                }

                                break;
                            // Nothing found: only page 1 shows the empty layout. A later page
                            // steps back, e.g. page 3 becomes 2, so the next loadNextPage asks for
                            // page 3 again.
                            case 404:
                                if(page==1){
                                    view.clear();
                                    view.showProgressLayoutEmpty(()-> retryOnEmpty(extras));
                                }
                                if(page>1){
                                    page--;
                                }
                                break;
                            default:
                                if(page==1){
                                    view.clear();
                                    view.showProgressLayoutError(res.getMsg(),()-> retryOnFailure(extras));
                                }
                                if(page>1){
                                    page--;
                                }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCompleted();
                        if (page == 1) {
                            view.clear();
                            // A null or empty message falls back to the literal text error;
                            // otherwise the throwable itself goes to the view.
                            if(TextUtils.isEmpty(e.getMessage())){
                                view.showProgressLayoutError("error", () -> retryOnErrorMessage(extras));
                            }else{
                                view.showProgressLayoutError(e, () -> retryOnException(extras));
                            }

                        }
                        if (page > 1) {
                            page--;
                        }
                        // Called here as well as in onComplete, because RxJava does not call
                        // onComplete after onError.
                        view.loadDateCommit();
                    }

                    // Each retry reloads with the same extras at the current page, which a failure
                    // has already rolled back.
                    private void retryOnErrorMessage(Object[] extras) {
                        load(extras);
                    }

                    private void retryOnException(Object[] extras) {
                        load(extras);
                    }

                    private void retryOnEmpty(Object[] extras) {
                        load(extras);
                    }

                    private void retryOnFailure(Object[] extras) {
                        load(extras);
                    }

                    @Override
                    public void onComplete() {
                        // 处理数据加载完成
                        view.loadDateCommit();
                    }


                });
    }

    public void loadNextPage(Object ...extras){
        // The page is incremented before the request, and the callbacks undo it if that page
        // fails.
        page++;
        load(extras);
    }

    public void refresh(Object ...extras){
        page=1;
        load(extras);
    }
}
