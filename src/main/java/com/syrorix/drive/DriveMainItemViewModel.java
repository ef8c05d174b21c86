/*
 * Backs one storage-space card that shows the used and total size and a type icon. A click opens
 * DriveListFragment with the space's DriveResponseData.
 */
package com.syrorix.drive;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.base.util.StringUtils;

public class DriveMainItemViewModel extends ViewModelObservable {

    public final DriveResponseData responseData;

    public DriveMainItemViewModel(@NonNull Application application, DriveResponseData responseData) {
        super(application);
        this.responseData = responseData;
    }

    public String getTotalSpace() {
        return "/" + StringUtils.getFileDisplaySize(responseData.total);
    }

    public int getUsedPercent() {
        // A zero total yields 0 instead of dividing by zero. 100L makes the product long, and
        // integer division truncates: capacity 250 of total 1000 gives 25, and 999 of 1000 gives
        // 99.
        return responseData.total == 0 ? 0 : (int) (responseData.capacity * 100L / responseData.total);
    }

    public String getUsedSpace() {
        return StringUtils.getFileDisplaySize(responseData.capacity);
    }

    public void onItemClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", responseData);
        PlaceholderActivity.start(getActivity(), responseData.name, DriveListFragment.class, bundle);
    }

    public Drawable getIcon() {
        int resId = getIconResId(responseData.businessType);
        // Returns null when getIconResId finds no icon.
        return resId == 0 ? null : ContextCompat.getDrawable(getActivity(), resId);
    }

    public static int getIconResId(String type) {
        // Maps the "user", "class" and "school" business types to their icons; any other type,
        // including null, gives 0.
        return "user".equals(type) ? R.drawable.drive_img_space_user : "class".equals(type) ? R.drawable.drive_img_space_class : "school".equals(type) ? R.drawable.drive_img_space_school : 0;
    }
}
