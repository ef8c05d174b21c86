/*
 * Holds one drive entry and the row view model that lists it, and turns each option in the sheet
 * into an action: send through the share screen, download, share to a space or collect, move,
 * rename and delete. Move, share and collect all load the target space's root folder and then open
 * a selection list with the entry and the chosen SelectionType. Rename and delete first ask in a
 * dialog, then call the API; on success, rename updates the row in place and delete refreshes the
 * parent folder. Most actions end by dismissing the hosting sheet.
 */
package com.syrorix.drive;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.oss.EduOSSClient;
import com.syrorix.drive.oss.EduOSSClientFactory;
import com.syrorix.drive.selection.DriveSelectionListFragment;
import com.syrorix.drive.type.SelectionType;
import com.syrorix.edu.base.util.StringUtils;

import java.util.List;

import unnamed.AppManager;
import unnamed.DialogCallback;
import unnamed.DriveRepository;

/**
 * 网盘文件功能(ViewModel)
 *
 */
public class DriveFileOptionsViewModel extends ViewModelObservable {

    /**
     * Set by the sheet before use; every getter and action dereferences it.
     */
    public DriveResponseData responseData;

    public void setResponseData(DriveResponseData responseData) {
        this.responseData = responseData;
    }

    public DriveItemViewModel driveItemViewModel;

    public void setDriveItemViewModel(DriveItemViewModel driveItemViewModel) {
        this.driveItemViewModel = driveItemViewModel;
    }

    public DriveFileOptionsViewModel(@NonNull Application application) {
        super(application);
    }

    public String getFileName() {
        return responseData.name;
    }

    public Drawable getFileType() {
        return null;
    }

    public boolean isFile() {
        return responseData.isFile();
    }

    public String getFileSize() {
        // A null size yields null rather than text; a non-numeric size still makes parseLong
        // throw.
        if (null != responseData.size) {
            return StringUtils.getFileDisplaySize(Long.parseLong(responseData.size));
        }
        return null;
    }

    public String getFileTime() {
        return responseData.modifyTime;
    }

    public void dismissClicked(View v) {
        DialogFragment fragment = (DialogFragment) getFragment();
        if (null != fragment) {
            // Allowing state loss keeps the dismiss from throwing when it runs after the host has
            // saved its state, as it can from network callbacks that pass a null view.
            fragment.dismissAllowingStateLoss();
        }
    }

    public void sendToClicked(View v) {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            try {
                // Loaded by class name; the entry is sent as a one-element array under
                // "extra_drives", and the sheet closes even when the class is missing.
                Class clazz = Class.forName("com.syrorix.edu.im.ui.share.ShareActivity");
                Intent intent = new Intent(getActivity(), clazz);
                DriveResponseData[] drives = new DriveResponseData[]{responseData};
                intent.putExtra("extra_drives", drives);
                activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        dismissClicked(v);
    }

    public void downloadClicked(View v) {
        EduOSSClient client = EduOSSClientFactory.get(getApplication());
        DriveDownload download = client.startDownload(responseData);
        if (null != driveItemViewModel) {
            // Pushes the new record straight into the row so its status changes without waiting
            // for the next update.
            driveItemViewModel.onChanged(download);
        }
        dismissClicked(v);
    }

    public void shareToOrCollectClicked(View v) {
        // For an entry in the user's own drive, this lists the user's share spaces behind a
        // querying dialog and lets one be picked. For any other business type, the entry is
        // collected into the user's own drive with COLLECT_TO.
        if (isShareToText()) {
            new DialogCallback<List<DriveResponseData>>(getActivity(), getApplication().getString(R.string.querying), true) {
                @Override
                public boolean onDialogCallback(Resource<List<DriveResponseData>> resource) {
                    if (resource.isOk()) {
                        showShareSpaceDialog(resource.getData());
                    }
                    return false;
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().listShareSpaces(AppManager.INSTANCE.getProfileOrDefault().getUserId()));
        } else {
            gotoSelectionFragment(AppManager.INSTANCE.getProfileOrDefault().getUserId(), "user", SelectionType.COLLECT_TO);
        }
    }

    public boolean isShareToText() {
        return "user".equals(responseData.businessType);
    }

    public void moveClicked(View v) {
        gotoSelectionFragment(responseData.businessKey, responseData.businessType, SelectionType.MOVE_TO);
    }

    public void renameClicked(View v) {
        FragmentActivity activity = (FragmentActivity) getActivity();
        // The activity is captured before the sheet closes, so the input dialog and the rename
        // still work after dismissal.
        AlertUtils.alertInputView(activity, R.string.drive_rename, 0, null, (which, data) -> {
            renameTo(activity, data);
        });
        dismissClicked(v);
    }

    public void deleteClicked(View v) {
        FragmentActivity activity = (FragmentActivity) getActivity();
        AlertUtils.alertDelete(activity,
                getApplication().getString(R.string.delete_file_title),
                getApplication().getString(R.string.delete_file_confirm),
                (dialog, which) -> delete(activity));
        dismissClicked(v);
    }

    private void renameTo(FragmentActivity activity, String name) {
        // An empty name only shows a toast; no request is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity, R.string.drive_msg_file_name_empty);
            return;
        }
        new DialogCallback<String>(activity) {
            @Override
            public boolean onDialogCallback(Resource<String> resource) {
                if (resource.isOk()) {
                    if (null != driveItemViewModel) {
                        // The server gets the bare name, while the row re-appends the extension
                        // for files, e.g. name report with ext pdf shows report.pdf; folders take
                        // the name as typed.
                        if (driveItemViewModel.responseData.isFile()) {
                            driveItemViewModel.responseData.name = String.format("%s.%s", name, driveItemViewModel.responseData.ext);
                        } else {
                            driveItemViewModel.responseData.name = name;
                        }
                        driveItemViewModel.notifyChange();
                    }
                    dismissClicked(null);
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().renameFile(responseData.id, name));
    }

    private void delete(FragmentActivity activity) {
        new DialogCallback<String>(activity) {
            @Override
            public boolean onDialogCallback(Resource<String> resource) {
                if (resource.isOk()) {
                    // Refreshes the listing of the folder that held the entry, keyed by its parent
                    // id and business key.
                    AppManager.INSTANCE.getService(DriveRepository.class).refreshFolder(responseData.parentId, responseData.businessKey);
                    dismissClicked(null);
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().deleteFile(responseData.id));
    }

    private void showShareSpaceDialog(List<DriveResponseData> data) {
        ShareSpaceListDialogFragment dialogFragment = new ShareSpaceListDialogFragment();
        dialogFragment.setShareSpaceList(data);
        dialogFragment.setClickedCallback((position, item) -> {
            gotoSelectionFragment(item.businessKey, item.businessType, SelectionType.SHARE_TO);
        });
        // Attached to this sheet's child fragment manager, so the sheet must still be attached
        // when the space list arrives.
        dialogFragment.show(getFragment().getChildFragmentManager(), "share_space_dialog_fragment");
    }

    private void gotoSelectionFragment(String businessKey, String businessType, SelectionType selectionType) {
        // The root folder arrives through a callback. Only a non-null result opens the selection
        // list, passing the source parent id, the target root id and the entry; a failed load
        // leaves the sheet open.
        AppManager.INSTANCE.getService(DriveRepository.class).loadRootFolder(businessKey, (index, data) -> {
            if (null != data) {
                Bundle args = DriveSelectionListFragment.generateArgs(businessKey, businessType, responseData.parentId, data.id, new DriveResponseData[]{responseData}, selectionType);
                PlaceholderActivity.start(getActivity(), selectionType.toString(), DriveSelectionListFragment.class, args);
                dismissClicked(null);
            }
        });
    }

    /**
     * True for any business type other than school; for a school entry, true only when the current
     * user created it. For example, a school file made by another user gives false.
     */
    public boolean isMasterOptions() {
        return !TextUtils.equals("school", responseData.businessType) ||
                responseData.createBy.equals(AppManager.INSTANCE.getProfileOrDefault().getUserId());
    }
}
