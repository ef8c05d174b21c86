/*
 * Backs one upload row, exposing the name, sizes, progress, icon, start time and status of a
 * DriveUpload for data binding. Once setLifecycleOwner runs, it observes the OSS client's live
 * data for this upload's _id. Each update replaces driveUpload and refreshes all bindings. The
 * action button toggles between pause and start. A long press on a row that is not uploading asks
 * for confirmation, then deletes the record from the box and from the shared list.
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

import cn.com.syrorix.edu.repository2.entity.DriveUpload;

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

public class UploadItemViewModel extends ViewModelObservable implements View.OnLongClickListener, Observer<DriveUpload> {
    public DriveUpload driveUpload;
    public final MutableLiveData<List<ViewModelObservable>> liveListData;

    public UploadItemViewModel(@NonNull Application application, DriveUpload driveUpload, MutableLiveData<List<ViewModelObservable>> liveListData) {
        super(application);
        this.driveUpload = driveUpload;
        this.liveListData = liveListData;
    }

    /**
     * Returns the percent as an integer. For example, 512 of 2048 bytes gives 512*100/2048 = 25.
     * Multiplying before dividing keeps the integer division from truncating to 0, and a zero
     * total returns 0 instead of dividing by zero.
     */
    public int getProgress() {
        if (driveUpload.getTotalSize() != 0) {
            return (int) (driveUpload.getCurrentSize() * 100 / driveUpload.getTotalSize());
        } else return 0;
    }

    public String getName() {
        return driveUpload.getName();
    }

    public String getCurrentSize() {
        return StringUtils.getFileDisplaySize(driveUpload.getCurrentSize());
    }

    public String getTotalSize() {
        return StringUtils.getFileDisplaySize(driveUpload.getTotalSize());
    }

    public Drawable getIcon() {
        return ContextCompat.getDrawable(getActivity(), DriveItemViewModel.getTypeImageResId(driveUpload.getExt(), true));
    }

    public void onActionClicked(View view) {
        // Only a LOADING upload is paused; any other status, including FINISH, is passed to
        // startUpload.
        if (driveUpload.getStatus() == Status.LOADING) {
            EduOSSClientFactory.get(getApplication()).pauseUpload(driveUpload);
        } else {
            EduOSSClientFactory.get(getApplication()).startUpload(driveUpload);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A running upload shows no dialog, but the long press is still consumed because the
        // method returns true.
        if (driveUpload.getStatus() != Status.LOADING) {
            AlertUtils.alertDelete(getActivity(), getApplication().getString(R.string.drive_delete_record_title), getApplication().getString(R.string.drive_msg_confirm_delete_record), (dialog, which) -> {
                // The record is marked deleted and paused before it is removed from the box, and
                // then it is dropped from the shared list.
                driveUpload.setDeleted(true);
                EduOSSClientFactory.get(getApplication()).pauseUpload(driveUpload);
                AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).remove(driveUpload);
                if (liveListData.getValue() != null) {
                    liveListData.getValue().remove(this);
                }
                // Setting the same list again makes the observers of liveListData redraw after the
                // in-place removal.
                liveListData.setValue(liveListData.getValue());
            });
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Live updates start only after this call; until then the row shows the DriveUpload it was
        // built with.
        EduOSSClientFactory.get(getApplication()).getUploadingLiveTask(driveUpload._id).observe(lifecycleOwner, this);
    }


    public String getTime() {
        return driveUpload.getStartTime();
    }

    public Status getStatus() {
        return driveUpload.getStatus();
    }

    @Override
    public void onChanged(DriveUpload data) {
        driveUpload = data;
        // BR._all refreshes every bound field, since new data can change any of them.
        notifyPropertyChanged(BR._all);
    }

    public boolean isFinish() {
        return getStatus() == Status.FINISH;
    }

    public DriveUpload getDriveUpload() {
        return driveUpload;
    }
}
