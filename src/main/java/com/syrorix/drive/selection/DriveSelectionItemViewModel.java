/*
 * Backs one folder or file row in the destination picker. It formats the row's size and icon from
 * a DriveResponseData and, on click, opens a deeper picker page for that entry. The selection
 * type, the items being moved or copied, and the source folder id pass unchanged into every page
 * opened from it.
 */
package com.syrorix.drive.selection;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.DriveItemViewModel;
import com.syrorix.drive.type.SelectionType;
import com.syrorix.edu.base.util.StringUtils;

public class DriveSelectionItemViewModel extends ViewModelObservable {
    public final DriveResponseData responseData;
    public final SelectionType selectionType;
    public final DriveResponseData[] responseDataArray;
    public final String fromFolderId;


    public DriveSelectionItemViewModel(@NonNull Application application,
                                       DriveResponseData data,
                                       SelectionType selectionType,
                                       DriveResponseData[] responseDataArray,
                                       String fromFolderId
    ) {
        super(application);
        responseData = data;
        this.selectionType = selectionType;
        this.responseDataArray = responseDataArray;
        this.fromFolderId = fromFolderId;
    }


    /**
     * Returns a display size only for files, and null for folders. The size field is parsed as a
     * decimal long, so a file entry must hold digits there.
     */
    public String getFileSize() {
        if (responseData.isFile()) {
            return StringUtils.getFileDisplaySize(Long.parseLong(responseData.size));
        }
        return null;
    }

    public Drawable getIcon() {
        return ContextCompat.getDrawable(getActivity(), DriveItemViewModel.getTypeImageResId(responseData.ext, responseData.isFile()));
    }

    /**
     * Drills into the clicked entry. Its id becomes the new page's current folder, the selected
     * items, selection type and source folder pass through unchanged, and the type's text titles
     * the new page.
     */
    public void onItemClicked(View view) {
        Bundle args = DriveSelectionListFragment.generateArgs(
                responseData.businessKey,
                responseData.businessType,
                fromFolderId,
                responseData.id,
                responseDataArray,
                selectionType
        );
        PlaceholderActivity.start(getActivity(), selectionType.toString(), DriveSelectionListFragment.class, args);
    }

}
