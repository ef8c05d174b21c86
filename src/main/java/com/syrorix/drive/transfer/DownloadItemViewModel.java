/*
 * Backs one download record row. It formats name, start time, sizes and percentage from a
 * DriveDownload, and starts, pauses or deletes that record. Once setLifecycleOwner is called it
 * observes the OSS client's live task for the record's id, swaps in each new DriveDownload and
 * refreshes every bound property. Deleting removes the row from the list it shares with
 * DownloadListViewModel.
 */
package com.syrorix.drive.transfer;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.DriveDownload;

import com.syrorix.commontools.Status;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.BR;
import com.syrorix.drive.DriveItemViewModel;
import com.syrorix.drive.R;
import com.syrorix.drive.oss.EduOSSClientFactory;
import com.syrorix.edu.base.util.StringUtils;

import java.util.List;

import unnamed.AppManager;

public class DownloadItemViewModel extends ViewModelObservable implements View.OnLongClickListener, Observer<DriveDownload> {
    public DriveDownload driveDownload;
    public final MutableLiveData<List<ViewModelObservable>> liveListData;

    public DownloadItemViewModel(@NonNull Application application, DriveDownload driveDownload, MutableLiveData<List<ViewModelObservable>> liveListData) {
        super(application);
        this.driveDownload = driveDownload;
        this.liveListData = liveListData;
    }

    public Drawable getIcon() {
        return ContextCompat.getDrawable(getActivity(), DriveItemViewModel.getTypeImageResId(driveDownload.getExt(), true));
    }

    public String getName() {
        return driveDownload.getName();
    }

    public String getTime() {
        return driveDownload.getStartTime();
    }

    public String getCurrentSize() {
        return StringUtils.getFileDisplaySize(driveDownload.getCurrentSize());
    }

    public String getTotalSize() {
        return StringUtils.getFileDisplaySize(driveDownload.getTotalSize());
    }

    /**
     * Gives a whole percent, truncated; for example, 512 of 2048 bytes gives 25. A total of zero
     * returns 0 instead of dividing by zero.
     */
    public int getProgress() {
        if (driveDownload.getTotalSize() != 0) {
            return (int) (driveDownload.getCurrentSize() * 100 / driveDownload.getTotalSize());
        }
        return 0;
    }

    public Status getStatus() {
        return driveDownload.getStatus();
    }

    public DriveDownload getDriveDownload() {
        return driveDownload;
    }

    public boolean isFinish() {
        return getStatus() == Status.FINISH;
    }

    /**
     * Observation is tied to the given owner. Without this call the row keeps showing the record
     * it was built with.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        EduOSSClientFactory.get(getApplication())
                .getDownloadingLiveTask(driveDownload._id)
                .observe(lifecycleOwner, this);
    }

    /**
     * Only a LOADING record is paused; any other status, finished included, starts the download.
     */
    public void onActionClicked(View view) {
        if (driveDownload.getStatus() == Status.LOADING) {
            EduOSSClientFactory.get(getApplication()).pauseDownload(driveDownload);
        } else {
            EduOSSClientFactory.get(getApplication()).startDownload(driveDownload);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A record that is downloading offers no delete, and the long click is still consumed
        // either way.
        if (driveDownload.getStatus() != Status.LOADING) {
            AlertUtils.alertDelete(getActivity()
                    , getApplication().getString(R.string.drive_delete_record_title)
                    , getApplication().getString(R.string.drive_msg_confirm_delete_record), (dialog, which) -> {
                        // The record is flagged deleted and passed to pauseDownload before it is
                        // removed from the box.
                        driveDownload.setDeleted(true);
                        EduOSSClientFactory.get(getApplication()).pauseDownload(driveDownload);
                        AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).remove(driveDownload);

                        if (liveListData.getValue() != null) {
                            liveListData.getValue().remove(this);
                        }
                        // setValue with the same list instance notifies observers, so the list
                        // redraws without this row.
                        liveListData.setValue(liveListData.getValue());
                    });
        }
        return true;
    }

    @Override
    public void onChanged(DriveDownload driveDownload) {
        this.driveDownload = driveDownload;
        notifyPropertyChanged(BR._all);
    }
}
