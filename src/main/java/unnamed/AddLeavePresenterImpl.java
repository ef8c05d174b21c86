/*
 * Loads the leave types into the type view and submits a leave request while the list view shows
 * progress and errors. Network work runs on the io scheduler and its results come back on the main
 * thread. Every subscription goes into one CompositeDisposable that detach disposes. In RxJava a
 * disposed CompositeDisposable disposes anything added later, so a load or submit made after
 * detach does not run its callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.PhotoInfo;
import com.syrorix.photo.PhotoView;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.pms.core.model.leave.LeaveTypeInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The photos are uploaded first (file-server/upload, bucket "leave") and their urls become the
 * request's attachments; then the request is posted. A saved request closes the form.
 */
public class AddLeavePresenterImpl implements AddLeavePresenter {
    private final LeaveTypeView typeView;
    private final ListDataView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AddLeavePresenterImpl(LeaveTypeView typeView, ListDataView view) {
        this.typeView = typeView;
        this.view = view;
    }

    @Override
    public void loadLeaveTypes() {
        // The types are requested with the arguments 1 and -1, as the service defines them.
        disposables.add(RetrofitClient.getInstance().create(SchoolApiService.class)
                .leaveTypes(1, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The types are needed both as a 200 return and as non-null data. A 200 answer
                    // with no data also goes to showError with the server's message.
                    if (result.getRet() == 200 && result.getData() != null) {
                        for (LeaveTypeInfo type : result.getData()) {
                            typeView.addTypeItem(type);
                        }
                    } else {
                        view.showError(result.getMsg());
                    }
                }, e -> view.showError(ExceptionHandler.handle(e))));
    }

    @Override
    public void submit(Context context, LeaveInfo leaveInfo, PhotoView photoView, String userId, String userName) {
        // Each outcome below, whether success, server error or exception, calls
        // loadingProgressDone to close this progress.
        view.showLoadingProgress();
        Map<String, String> params = new HashMap<>();
        params.put("bucket", "leave");
        // Only photos where hasPhoto is true are uploaded. concatMap sends them one at a time and
        // keeps their order, so the urls line up with the photos.
        disposables.add(Observable.fromIterable(photoView.photoInfos)
                .filter(PhotoInfo::hasPhoto)
                .concatMap(photo -> RetrofitClient.getInstance().upload("file-server/upload", new File[]{new File(photo.getPath())}, params, null))
                .map(result -> {
                    // Throwing here ends the chain in the error handler, so after a failed upload
                    // no request is posted.
                    if (result.getRet() != 200) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    Object data = result.getData();
                    // A map answer gives its "url" entry, and any other answer gives its own
                    // string form. For example, a map without "url" yields "null".
                    return data instanceof Map ? String.valueOf(((Map) data).get("url")) : String.valueOf(data);
                })
                .toList()
                .flatMapObservable(urls -> {
                    // toList emits once even when no photo was uploaded, so the request is still
                    // posted with the attachments it already had. The new urls go after them.
                    leaveInfo.getAttachments().addAll(urls);
                    // An empty id is a new request; otherwise the request is updated.
                    if (TextUtils.isEmpty(leaveInfo.getId())) {
                        leaveInfo.setCreateBy(userId);
                        leaveInfo.setCreateByName(userName);
                        return RetrofitClient.getInstance().create(SchoolApiService.class).addLeaves(leaveInfo);
                    }
                    leaveInfo.setModifyBy(userId);
                    leaveInfo.setModifyByName(userName);
                    return RetrofitClient.getInstance().create(SchoolApiService.class).updateLeaves(leaveInfo);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Result result) -> {
                    // On success the dismiss listener is set with 0 before the progress is closed.
                    if (result.getRet() == 200) {
                        view.setDismissListener(0);
                        view.loadingProgressDone();
                    } else {
                        view.loadingProgressDone();
                        // An empty or null server message is shown as "error".
                        view.showError(TextUtils.isEmpty(result.getMsg()) ? "error" : result.getMsg());
                    }
                }, e -> {
                    view.loadingProgressDone();
                    view.showError(ExceptionHandler.handle(e));
                }));
    }

    @Override
    public void detach(Object view) {
        // The view argument is not read. All of this presenter's subscriptions are disposed.
        disposables.dispose();
    }
}
