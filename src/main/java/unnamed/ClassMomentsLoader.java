/*
 * Fetches pages of class-circle items from the school API and feeds them to a PagedListView on the
 * main thread. loadNextPage and refresh set the inherited page counter and then call load, which
 * builds the request from page and pageSize and runs it on the io scheduler. Each new subscription
 * disposes the one kept in the shared disposable field, so a newer load cancels one still in
 * flight. On page 1 a failure shows an empty or error layout with a retry that calls load again;
 * on later pages it only rolls page back.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.circle.ClassCircleInfo;

import java.util.ArrayList;

/**
 * Loads class moments page by page. page advances before a load and is rolled back when that
 * page fails.
 */
public class ClassMomentsLoader extends PagedListLoader  {

    public ClassMomentsLoader(PagedListView view) {
        super(view);
    }

    @Override
    public Observable<Result<ArrayList<ClassCircleInfo>>> request(int page, int size, Object... args) {
        // args must hold at least four Strings in the order classId, userId, score, timestamp.
        // Fewer throws ArrayIndexOutOfBoundsException, and a non-String value throws
        // ClassCastException.
        String classId = (String) args[0];
        String userId = (String) args[1];
        String score = (String) args[2];
        String timestamp = (String) args[3];
        return RetrofitClient.getInstance().create(SchoolApiService.class).classMoments(classId, userId, score, timestamp, page, size);
    }

    @Override
    public void load(Object... args) {
        Observable<Result<ArrayList<ClassCircleInfo>>> observable = this.request(this.page, this.pageSize, args);
        // A null observable ends the call with no view update, and page keeps whatever value the
        // caller set before load.
        if (observable == null) {
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassCircleInfo>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The view gets every disposable. The loader then disposes its own
                        // previous subscription, so an older page cannot add items after a newer
                        // request has started.
                        view.markDisposable(d);
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassCircleInfo>> viewModelResult) {
                        // The view's loading state ends before the result code is checked, so it
                        // ends for success and failure alike.
                        view.onCompleted();
                        switch (viewModelResult.getRet()) {
                            case 200: {
                                view.showContent();
                                // Page 1 clears the list before adding, so a refresh replaces the
                                // content while later pages append. A null data list adds nothing
                                // and shows no empty layout.
                                if (page == 1) {
                                    view.clear();
                                }
                                ArrayList<ClassCircleInfo> data = viewModelResult.getData();
                                if (data != null) {
                                    for (ClassCircleInfo iItem : data) {
                                        view.addItem(iItem);
                                    }
                                }
                                break;
                            }
                            case 404: {
                                if (page == 1) {
                                    view.clear();
                                    view.showProgressLayoutEmpty(() -> retryEmpty(args));
                                }
                                // Undoes the increment from loadNextPage so the same page is
                                // requested again. Example: if page 3 fails, page returns to 2
                                // and the next loadNextPage asks for 3.
                                if (page > 1) {
                                    page--;
                                }
                                break;
                            }
                            // Any code other than 200 or 404 lands here. On page 1 the server's
                            // message is shown with a retry, and later pages roll back as in the
                            // 404 case.
                            default: {
                                if (page == 1) {
                                    view.clear();
                                    view.showProgressLayoutError(viewModelResult.getMsg(), () -> retryError(args));
                                }
                                if (page > 1) {
                                    page--;
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onCompleted();
                        if (page == 1) {
                            view.clear();
                            // A null or empty message gets the fixed text "error"; otherwise the
                            // throwable itself is handed to the view.
                            if (TextUtils.isEmpty(throwable.getMessage())) {
                                view.showProgressLayoutError("error", () -> retryErrorMessage(args));
                            } else {
                                view.showProgressLayoutError(throwable, () -> retryException(args));
                            }
                        }
                        if (page > 1) {
                            page--;
                        }
                        // RxJava ends a stream with either onError or onComplete, so
                        // loadDateCommit appears in both to run once per load.
                        view.loadDateCommit();
                    }

                    @Override
                    public void onComplete() {
                        view.loadDateCommit();
                    }

                    // The retries reload with the same args and the current page.
                    private void retryEmpty(Object[] args) {
                        load(args);
                    }

                    private void retryErrorMessage(Object[] args) {
                        load(args);
                    }

                    private void retryError(Object[] args) {
                        load(args);
                    }

                    private void retryException(Object[] args) {
                        load(args);
                    }
                });
    }

    @Override
    public void loadNextPage(Object... args) {
        // Example: page 2 becomes 3 and load requests page 3. If that fails, the handlers set it
        // back to 2.
        this.page += 1;
        this.load(args);
    }

    @Override
    public void refresh(Object... args) {
        // Setting page to 1 makes the success handler clear the view before it adds items, and it
        // makes failures show the full-page layouts.
        this.page = 1;
        this.load(args);
    }
}
