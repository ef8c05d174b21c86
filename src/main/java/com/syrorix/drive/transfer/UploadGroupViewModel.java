/*
 * Backs a group header row in the upload list, showing a count and a pause-all or start-all
 * action. A header built with loading true subscribes to an ObjectBox query for uploads whose
 * status is LOADING. Each result arrives in onData, is kept in uploadingTask, and triggers
 * notifyChange so that getAction re-renders. onActionClicked pauses every running upload or, when
 * none are running, starts every upload with status PREPARE through the OSS client. getName counts
 * the item rows in the shared list, and onCleared cancels the subscription.
 */
package com.syrorix.drive.transfer;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.commontools.Status;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.oss.EduOSSClientFactory;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import unnamed.AppManager;
import io.objectbox.reactive.DataObserver;
import unnamed.DriveUploadProperties;
import com.annimon.stream.Stream;
import io.objectbox.reactive.DataSubscription;

public class UploadGroupViewModel extends ViewModelObservable implements DataObserver<List<DriveUpload>> {

    public final boolean loading;
    /**
     * This list is shared with the item rows and the list view model; this class only reads it, to
     * count rows.
     */
    public final MutableLiveData<List<ViewModelObservable>> liveListData;
    public DataSubscription subscription;
    /**
     * Stays null until the first query result arrives, and always stays null for headers built
     * with loading false.
     */
    public List<DriveUpload> uploadingTask;

    public UploadGroupViewModel(@NonNull Application application, boolean loading, MutableLiveData<List<ViewModelObservable>> liveListData) {
        super(application);
        this.liveListData = liveListData;
        this.loading = loading;
        if (loading) {
            // watch the uploads that are currently running
            QueryBuilder<DriveUpload> queryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).query();
            queryBuilder.equal(DriveUploadProperties.status, Status.LOADING.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
            // The subscription delivers the current matches and then each later change to this
            // object's onData.
            subscription = queryBuilder.build().subscribe().observer(this);
        }
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.drive_list_item_upload_group, BR.uploadGroupVM);
    }

    /**
     * True only for a header built with loading true, because only that path creates a
     * subscription.
     */
    public boolean isLoading() {
        return subscription != null;
    }

    @Bindable
    public String getAction() {
        // The label switches from pause-all to start-all once onData reports an empty list.
        return getApplication().getString(isSomeTaskUploading() ? R.string.drive_pause_all : R.string.drive_start_all);
    }

    public boolean isSomeTaskUploading(){
        return uploadingTask != null && uploadingTask.size()>0;
    }

    public void onActionClicked(View view) {
        // A null uploadingTask means no result has arrived yet or this is the finished group, so
        // the click does nothing.
        if(uploadingTask != null) {
            if (uploadingTask.size() > 0) {
                for (DriveUpload driveUpload : uploadingTask) {
                    EduOSSClientFactory.get(getApplication()).pauseUpload(driveUpload);
                }
            } else {
                // The PREPARE query runs fresh on each click; it is not observed.
                QueryBuilder<DriveUpload> queryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).query();
                queryBuilder.equal(DriveUploadProperties.status, Status.PREPARE.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                List<DriveUpload> driveUploadList = queryBuilder.build().find();
                for (DriveUpload driveUpload : driveUploadList) {
                    EduOSSClientFactory.get(getApplication()).startUpload(driveUpload);
                }
            }
        }
    }

    public String getName() {
        // Counts item rows by status and skips header rows. For example, 3 unfinished and 2
        // finished items give 3 on the uploading header and 2 on the finished header.
        return getApplication().getString(loading ? R.string.drive_uploading_summary : R.string.drive_uploaded_summary, Stream.of(liveListData.getValue()).filter(viewModelObservable -> {
            if (viewModelObservable instanceof UploadItemViewModel) {
                Status status = ((UploadItemViewModel) viewModelObservable).getStatus();
                if (loading) {
                    return status != Status.FINISH;
                } else {
                    return status == Status.FINISH;
                }
            } else {
                return false;
            }
        }).count());
    }

    @Override
    public void onCleared() {
        if (subscription != null) {
            // Cancelling stops the query from calling back into this header after it has been
            // cleared.
            subscription.cancel();
        }
        super.onCleared();
    }

    @Override
    public void onData(List<DriveUpload> data) {
        uploadingTask = data;
        // notifyChange refreshes every bound property, including getAction.
        notifyChange();
    }
}
