/*
 * Backs a section header in the download list; one is built for unfinished downloads and one for
 * finished ones. Its title counts the matching item rows in the list it shares with
 * DownloadListViewModel. Only the unfinished header subscribes to the ObjectBox query for records
 * with status LOADING. Each result replaces downloadingTask and refreshes the bindings, so the
 * button switches between pause all and start all. Clicking it pauses those records, or starts
 * every PREPARE record.
 */
package com.syrorix.drive.transfer;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.DriveDownload;

import com.syrorix.commontools.Status;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.oss.EduOSSClientFactory;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import unnamed.AppManager;
import io.objectbox.reactive.DataObserver;
import unnamed.DriveDownloadProperties;
import com.annimon.stream.Stream;
import io.objectbox.reactive.DataSubscription;

public class DownloadGroupViewModel extends ViewModelObservable implements DataObserver<List<DriveDownload>> {
    public DataSubscription subscription;
    public List<DriveDownload> downloadingTask;
    public final MutableLiveData<List<ViewModelObservable>> liveListData;
    public final boolean loading;

    public DownloadGroupViewModel(@NonNull Application application, boolean loading, MutableLiveData<List<ViewModelObservable>> liveListData) {
        super(application);
        this.liveListData = liveListData;
        this.loading = loading;
        if (loading) {
            QueryBuilder<DriveDownload> builder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).query();
            builder.equal(DriveDownloadProperties.status, Status.LOADING.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
            // ObjectBox delivers the current result once and again after each change to
            // DriveDownload, each time through onData. The subscription is kept so onCleared can
            // cancel it.
            subscription = builder.build().subscribe().observer(this);
        }

    }

    /**
     * True only for the header built with loading set, since only that header creates a
     * subscription.
     */
    public boolean isLoading() {
        return subscription != null;
    }

    @Bindable
    public String getAction()
    {
        return getApplication().getString(isSomeTaskDownloading() ? R.string.drive_pause_all : R.string.drive_start_all);
    }

    public boolean isSomeTaskDownloading() {
        return downloadingTask != null && downloadingTask.size() > 0;
    }


    @Override
    public void onCleared() {
        if (subscription != null) {
            subscription.cancel();
        }
        super.onCleared();
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.drive_list_item_download_group, BR.downloadGroupVM);
    }

    /**
     * Counts item rows in the shared list and skips header rows. For example, [header, LOADING,
     * PREPARE, header, FINISH] gives 2 for the unfinished header and 1 for the finished one.
     */
    public String getName() {
        return getApplication().getString(loading ? R.string.drive_downloading_summary : R.string.drive_downloaded_summary,
                Stream.of(liveListData.getValue()).filter(observable -> {
                    if (observable instanceof DownloadItemViewModel) {
                        Status status = ((DownloadItemViewModel) observable).getStatus();
                        if (loading) {
                            return status != Status.FINISH;
                        } else {
                            return status == Status.FINISH;
                        }
                    }
                    return false;
                }).count()
        );
    }

    @Override
    public void onData(List<DriveDownload> data) {
        downloadingTask = data;
        notifyChange();
    }

    public void onActionClicked(View view) {
        // Does nothing before the first query result, and always does nothing for the finished
        // header, whose downloadingTask stays null.
        if (downloadingTask != null) {
            if (downloadingTask.size() > 0) {
                for (DriveDownload download : downloadingTask) {
                    EduOSSClientFactory.get(getApplication()).pauseDownload(download);
                }
            } else {
                // With nothing downloading, every record waiting in PREPARE is started; records in
                // other states are left alone.
                QueryBuilder<DriveDownload> builder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).query();
                builder.equal(DriveDownloadProperties.status, Status.PREPARE.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                List<DriveDownload> downloadList = builder.build().find();
                for (DriveDownload download : downloadList) {
                    EduOSSClientFactory.get(getApplication()).startDownload(download);
                }
            }
        }
    }
}
