/*
 * Drives the destination picker list and its action. setDriveQueryRequestBody must run first: it
 * stores the query, selection type, selected items and source folder, starts the repository load,
 * and maps each loaded DriveResponseData to a DriveSelectionItemViewModel row. onOkClicked then
 * moves or copies every selected item into the current folder, one request at a time.
 * onCreateClicked adds a subfolder and reloads the list. On full success the activity result is
 * set to 300 and the page finishes, and DriveSelectionListFragment passes that back through
 * earlier pages.
 */
package com.syrorix.drive.selection;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.LiveResource;
import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.type.DriveFileSortType;
import com.syrorix.drive.type.SelectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.AppManager;
import unnamed.DialogCallback;
import unnamed.CreateFolderRequestBody;
import unnamed.DriveRepository;
import unnamed.DriveQueryRequestBody;

public class DriveSelectionListViewModel extends LiveListViewModel {
    public String fromFolderId;
    public SelectionType selectionType;
    public DriveResponseData[] responseDataArray;
    public DriveQueryRequestBody driveQueryRequestBody;
    public DriveRepository driveManager;
    /**
     * Created by the first setDriveQueryRequestBody call. Once it is non-null, later calls refresh
     * the list instead of rebuilding it.
     */
    public LiveResource<List<DriveResponseData>> liveResource;


    public DriveSelectionListViewModel(@NonNull Application application) {
        super(application);
        driveManager = AppManager.INSTANCE.getService(DriveRepository.class);
        setDividerType(LiveListViewModel.DividerType.CUSTOM, null);
    }


    /**
     * Creates a folder with the user's name under the current folder, in the same business scope,
     * owned by the signed-in or default profile's user. Only an OK result reloads the list.
     */
    public void createFolder(String name) {
        DialogCallback<String> dialogCallback = new DialogCallback<String>(getActivity()) {
            @Override
            public boolean onDialogCallback(Resource<String> resource) {
                if (resource.isOk()) {
                    DriveSelectionListViewModel.this.onRefresh();
                }
                return false;
            }
        };
        dialogCallback.executeByCall(AppManager.INSTANCE.getApiService().createFolder(new CreateFolderRequestBody(driveQueryRequestBody.getBusinessKey(),
                driveQueryRequestBody.businessType,
                driveQueryRequestBody.getParentId(),
                name,
                AppManager.INSTANCE.getProfileOrDefault().getUserId()
        )));
    }

    /**
     * Gives the localized verb for share, move or collect, used in progress, toast and success
     * messages. Any other selection type gives null.
     */
    private String getTypeText() {
        switch (selectionType) {
            case SHARE_TO:
                return getApplication().getString(R.string.drive_share);
            case MOVE_TO:
                return getApplication().getString(R.string.drive_move);
            case COLLECT_TO:
                return getApplication().getString(R.string.drive_collect);
        }
        return null;
    }


    /**
     * Builds the confirm button label by joining the selection type's own text with the move-here
     * string.
     */
    public String getActionText() {
        return selectionType.toString() + getApplication().getString(R.string.drive_move_here);
    }

    public void onCreateClicked(View view) {
        AlertUtils.alertInputView(getActivity(), R.string.drive_create_folder, 0, null, (dialog, name) -> {
            createFolder(name);
        });
    }

    /**
     * Runs the action on one item per call and starts the next from the callback once this request
     * ends. Requests therefore never overlap, and all of them share one progress dialog. failCount
     * grows by one for each error. When the iterator is empty the dialog closes and the outcome is
     * decided. For example, three items with one failure end with a failure toast and the page
     * left open, while zero failures set result 300 and finish.
     */
    private void doAction(IProgressDialog progressDialog, Iterator<DriveResponseData> iterator, int failCount) {
        if (iterator.hasNext()) {
            DriveResponseData responseData = iterator.next();
            DialogCallback<String> dialogCallback = new DialogCallback<String>(getActivity(), progressDialog) {
                @Override
                public boolean onDialogCallback(Resource<String> resource) {
                    if (resource.isEnd()) {
                        // The next request is started first. The toast below still names this item
                        // because responseData was taken before the iterator advanced.
                        DriveSelectionListViewModel.this.doAction(progressDialog, iterator, resource.isError() ? failCount + 1 : failCount);
                        if (resource.isError()) {
                            ToastUtils.show(getActivity(), DriveSelectionListViewModel.this.getTypeText() + responseData.name + DriveSelectionListViewModel.this.getApplication().getString(R.string.fail) + ": " + resource.message);
                        }
                    }
                    return true;
                }

                // the shared progress dialog stays open until all items are done
                @Override
                public boolean dismissDialog(Resource<String> resource) {
                    return false;
                }
            };
            // MOVE_TO moves; every other type, share and collect included, copies into the current
            // folder.
            dialogCallback.executeByCall(selectionType == SelectionType.MOVE_TO
                    ? AppManager.INSTANCE.getApiService().moveToFolder(responseData.id, driveQueryRequestBody.getParentId())
                    : AppManager.INSTANCE.getApiService().copyToFolder(responseData.id, driveQueryRequestBody.getParentId()));
        } else {
            progressDialog.dismiss();
            if (selectionType == SelectionType.MOVE_TO) {
                // After a move the source folder is reloaded so it stops listing the moved items.
                AppManager.INSTANCE.getService(DriveRepository.class).refreshFolder(fromFolderId, driveQueryRequestBody.getBusinessKey());
            }
            // With an empty selection this branch runs on the first call, so the page reports
            // success without sending any request.
            if (failCount <= 0) {
                FragmentActivity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    activity.setResult(300);
                    DialogCallback.showStatusAndFinish(activity, R.drawable.ic_ok, getTypeText() + getApplication().getString(R.string.success));
                }
            }

        }
    }

    public void onOkClicked(View view) {
        IProgressDialog progressDialog = new IProgressDialog(getActivity(), getApplication().getString(R.string.drive_doing) + getTypeText());
        doAction(progressDialog, Arrays.asList(responseDataArray).iterator(), 0);
    }

    /**
     * Needs driveQueryRequestBody to have been set by setDriveQueryRequestBody, and reloads the
     * same folder with it.
     */
    public void onRefresh() {
        driveManager.loadList(driveQueryRequestBody);
    }

    public void setDriveQueryRequestBody(DriveQueryRequestBody driveQueryRequestBody
            , SelectionType selectionType
            , DriveResponseData[] responseDataArray
            , String fromFolderId
    ) {
        // Name ordering is applied to the body before it is stored, so the first load and every
        // later refresh use it.
        driveQueryRequestBody.setOrderBy(DriveFileSortType.NAME.value, false);
        this.driveQueryRequestBody = driveQueryRequestBody;
        this.selectionType = selectionType;
        this.responseDataArray = responseDataArray;
        this.fromFolderId = fromFolderId;
        if (liveResource == null) {
            liveResource = driveManager.loadList(driveQueryRequestBody);
            LiveData<List<ViewModelObservable>> itemViewModelLiveData = Transformations.map(liveResource.dataLiveData, responseDataList -> {
                List<ViewModelObservable> itemViewModelList = new ArrayList<>();
                // A null list from the repository yields an empty row list rather than null.
                if (responseDataList != null) {
                    for (DriveResponseData responseData : responseDataList) {
                        itemViewModelList.add(new DriveSelectionItemViewModel(getApplication(), responseData, selectionType, responseDataArray, fromFolderId));
                    }
                }
                return itemViewModelList;
            });
            setVariableIdAndResourceIdAndList(BR.driveSelectionItemVM, R.layout.drive_list_item_selection,
                    itemViewModelLiveData, liveResource.resourceStatusLiveData);
        } else {
            onRefresh();
        }
    }
}
