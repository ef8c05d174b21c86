/*
 * One row of the recycle-bin list: it wraps a deleted item's server data, supplies its icon and
 * days remaining, and restores it after the user confirms. A successful restore refreshes the
 * parent folder in the repository. It then sets the list's shared recoveredLiveState to true,
 * which makes the list reload.
 */
package com.syrorix.drive.recycle;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.DriveItemViewModel;
import com.syrorix.drive.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppManager;
import unnamed.DialogCallback;
import unnamed.DriveRepository;

public class RecycleItemViewModel extends ViewModelObservable {
    public final DriveResponseData responseData;

    /**
     * The same instance is given to every row of one list, so any row's restore triggers a list
     * refresh.
     */
    public MutableLiveData<Boolean> recoveredLiveState;

    public RecycleItemViewModel(@NonNull Application application, DriveResponseData data, MutableLiveData<Boolean> recoveredLiveState) {
        super(application);
        this.responseData = data;
        this.recoveredLiveState = recoveredLiveState;
    }

    /**
     * Runs the recover call with a progress dialog; nothing changes on failure.
     */
    private void recover() {
        new DialogCallback<String>(getActivity(), getApplication().getString(R.string.recovering), true) {

            @Override
            public boolean onDialogCallback(Resource<String> resource) {
                if (resource.isOk()) {
                    AppManager.INSTANCE.getService(DriveRepository.class).refreshFolder(responseData.parentId, responseData.businessKey);
                    recoveredLiveState.setValue(true);
                }
                return false;
            }
        }
                .executeByCall(AppManager.INSTANCE.getApiService().recoverFile(responseData.id));
    }

    public Drawable getFileIcon() {
        return ContextCompat.getDrawable(getActivity(), DriveItemViewModel.getTypeImageResId(responseData.ext, responseData.isFile()));
    }

    /**
     * Parses modifyTime in the local zone, subtracts it from server time, and takes whole days
     * elapsed from 30. For example, 2.5 days ago gives 2 and "28" plus the day text. Past 30 days
     * the number goes negative, and a parse failure returns null.
     */
    public String getTimeLeft() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = format.parse(responseData.modifyTime);
            if (date != null) {
                long delta = AppManager.INSTANCE.getServerTimeMillis() - date.getTime();
                // The l suffixes keep the divisor in long arithmetic.
                delta = 30 - delta / (60 * 60 * 24l * 1000l);
                return delta + getApplication().getString(R.string.day);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * recover runs only from the positive button; cancel does nothing.
     */
    public void recoverClicked(View view) {
        AlertUtils.alert(getActivity(),
                R.string.recover,
                R.string.drive_confirm_recover_file,
                R.string.ok,
                R.string.cancel,
                (dialog, which) -> recover(),
                null);
    }

}
