/*
 * Hosts one page of the destination picker. Callers build its arguments with generateArgs, and
 * onCreateView reads them back. It hands a query body, the selection type, the selected items and
 * the source folder id to DriveSelectionListViewModel, which loads and shows the folder. Pages
 * open each other for deeper folders. A result code of 300, set when the action finishes without
 * failures, is passed back up so every page in the chain closes.
 */
package com.syrorix.drive.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.type.SelectionType;

import unnamed.DriveQueryRequestBody;
import com.annimon.stream.Stream;

public class DriveSelectionListFragment extends IFragment {
    public static final String EXTRA_DRIVE_SELECTION_BUSINESS_KEY = "extra_drive_selection_business_key";
    public static final String EXTRA_DRIVE_SELECTION_BUSINESS_TYPE = "extra_drive_selection_business_type";
    public static final String EXTRA_DRIVE_SELECTION_FROM_FOLDER_ID = "extra_drive_selection_from_folder_id";
    public static final String EXTRA_DRIVE_SELECTION_CUR_FOLDER_ID = "extra_drive_selection_cur_folder_id";
    public static final String EXTRA_DRIVE_SELECTION_SELECTED_DATA = "extra_drive_selection_selected_data";
    public static final String EXTRA_DRIVE_SELECTION_TYPE = "extra_drive_selection_type";

    /**
     * Packs the six values under the EXTRA_ keys that onCreateView reads. Key and type identify
     * the business scope, and id is the folder to list. The selection type is stored as a
     * Serializable, so it must be read back with getSerializable.
     */
    public static Bundle generateArgs(
            String key,
            String type,
            String fromFolderId,
            String id,
            DriveResponseData[] responseDataArray,
            SelectionType selectionType
    ) {
        Bundle args = new Bundle();
        args.putString(EXTRA_DRIVE_SELECTION_BUSINESS_KEY, key);
        args.putString(EXTRA_DRIVE_SELECTION_BUSINESS_TYPE, type);
        args.putString(EXTRA_DRIVE_SELECTION_FROM_FOLDER_ID, fromFolderId);
        args.putString(EXTRA_DRIVE_SELECTION_CUR_FOLDER_ID, id);
        args.putParcelableArray(EXTRA_DRIVE_SELECTION_SELECTED_DATA, responseDataArray);
        args.putSerializable(EXTRA_DRIVE_SELECTION_TYPE, selectionType);
        return args;
    }

    /**
     * Set inside the bind callback, so it is null until onCreateView has bound the view model.
     */
    public DriveSelectionListViewModel driveListViewModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A page opened from this one reports 300 after its action finished with no failures. This
        // page repeats the same result to its own caller and closes, so the whole stack of picker
        // pages unwinds.
        if (resultCode == 300) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(resultCode);
                activity.finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drive_fragment_selection_list, container, false);
        // The callback receives the bound view model. Without arguments it never gets a query
        // body, so no load is started.
        BindingUtil.bindViewModel(this, view, BR.driveSelectionListVM, DriveSelectionListViewModel.class, (driveListViewModel -> {
            this.driveListViewModel = driveListViewModel;
            Bundle args = getArguments();
            if (args != null) {
                String key = args.getString(EXTRA_DRIVE_SELECTION_BUSINESS_KEY);
                String type = args.getString(EXTRA_DRIVE_SELECTION_BUSINESS_TYPE);
                String fromFolderId = args.getString(EXTRA_DRIVE_SELECTION_FROM_FOLDER_ID);
                String id = args.getString(EXTRA_DRIVE_SELECTION_CUR_FOLDER_ID);

                Parcelable[] parcelableArray = args.getParcelableArray(EXTRA_DRIVE_SELECTION_SELECTED_DATA);
                SelectionType selectionType = (SelectionType) args.getSerializable(EXTRA_DRIVE_SELECTION_TYPE);
                // getParcelableArray returns a Parcelable[], which cannot be cast to
                // DriveResponseData[], so each element is copied into a new typed array.
                DriveResponseData[] responseDataArray = Stream.of(parcelableArray).toArray(DriveResponseData[]::new);
                driveListViewModel.setDriveQueryRequestBody(new DriveQueryRequestBody(key, type, id), selectionType, responseDataArray, fromFolderId);
            }
        }));
        return view;
    }

}
