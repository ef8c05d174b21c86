/*
 * Drives a single folder view of a cloud drive. setDriveResponseData takes the folder and builds
 * the DriveQueryRequestBody. setDataSource then wraps each DriveResponseData that the repository
 * returns in a DriveItemViewModel held by itemVMListLiveData. Sort order, the classify filter,
 * upload signals, deletion and folder creation all change or reuse that one request body and
 * re-issue the query through DriveRepository. selectedLiveData is the single selection set shared
 * with every item view model; the multiple-choice actions read it and then leave multiple-choice
 * mode through the hosting DriveListFragment. setDriveResponseData must run before any action that
 * dereferences driveQueryRequestBody or driveResponseData.
 */
package com.syrorix.drive;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syrorix.commontools.LiveResource;
import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ResourceStatus;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.classify.DriveClassifyDialogFragment;
import com.syrorix.drive.oss.EduOSSClientFactory;
import com.syrorix.drive.selection.DriveSelectionListFragment;
import com.syrorix.drive.type.DriveClassifyType;
import com.syrorix.drive.type.DriveFileSortType;
import com.syrorix.drive.type.SelectionType;
import com.syrorix.edu.base.EduException;
import com.syrorix.edu.base.ui.FileSelectorFragment;
import com.syrorix.pickphoto.PickUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AppManager;
import unnamed.CreateFolderRequestBody;
import unnamed.DialogCallback;
import unnamed.DriveRepository;
import unnamed.DriveQueryRequestBody;
import com.annimon.stream.Stream;

/**
 * Implements Observer<Void> so that the upload signal observed in setLifecycleOwner arrives in
 * onChanged and reloads the list.
 */
public class DriveListViewModel extends LiveListViewModel implements Observer<Void> {

    /**
     * Current folder. Its businessKey, businessType and id seed the request body, and uploads,
     * moves, the share check and searches read it again.
     */
    public DriveResponseData driveResponseData;
    public DriveFileSortType fileSortType = DriveFileSortType.NAME;
    /**
     * True when the current sort is descending. It is reset to false whenever a different sort
     * type is chosen in setFileSortType.
     */
    public boolean sortByDesc;
    public boolean multipleChoiceMode;
    /**
     * Selects both the RecyclerView layout manager (two-column grid or linear) and the item layout
     * used for every DriveItemViewModel.
     */
    public boolean displayTypeGrid;
    public final MediatorLiveData<List<DriveItemViewModel>> itemVMListLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<ResourceStatus> resourceStatusLiveData = new MediatorLiveData<>();
    public final MutableLiveData<RecyclerView.LayoutManager> liveLayoutManager = new MutableLiveData<>();
    public MutableLiveData<DriveClassifyType> selectedLiveType = new MutableLiveData<>();
    /**
     * The LiveResource currently attached to the two mediators. It is kept so setDataSource can
     * detach its sources before attaching a new query's; without that, an old query would keep
     * feeding the list.
     */
    public LiveResource<List<DriveResponseData>> lastLiveResource;
    public DriveQueryRequestBody driveQueryRequestBody;
    public DriveRepository driveManager;
    /**
     * Applies a new classify filter to the request body and re-queries. The null check covers a
     * type that arrives before setDriveResponseData has built the body.
     */
    public Observer<DriveClassifyType> classifyTypeObserver = type -> {
        if (driveQueryRequestBody != null) {
            driveQueryRequestBody.setDriveType(type.value);
            notifyPropertyChanged(BR.selectedFileType);
            AppManager.INSTANCE.getService(DriveRepository.class).query(driveQueryRequestBody);
        }
    };
    /**
     * The same Set instance is passed to every DriveItemViewModel, so selections made on items are
     * the ones the multiple-choice actions read.
     */
    public final MutableLiveData<Set<DriveResponseData>> selectedLiveData = new MutableLiveData<>();

    public DriveListViewModel(@NonNull Application application) {
        super(application);
        driveManager = AppManager.INSTANCE.getService(DriveRepository.class);
        setEmptyImageResId(R.drawable.drive_img_list_empty);
        setEmptyListText(application.getString(R.string.drive_msg_list_empty));
        setDividerType(DividerType.CUSTOM, null);
        setVariableIdAndResourceIdAndList(BR.driveItemVM, R.layout.drive_list_item,
                itemVMListLiveData, resourceStatusLiveData);
        // Starts as an empty set rather than null, so the first batch of items already has a set
        // to share.
        selectedLiveData.setValue(new HashSet<>());
        // Links selectedLiveData to the two selection-dependent bindable property ids.
        bindSources(selectedLiveData, BR.multipleChoiceDownloadEnable, BR.multipleChoiceSelectedSomeone);
    }

    public DriveResponseData getDriveResponseData() {
        return driveResponseData;
    }

    @Bindable
    public String getSelectedFileType() {
        DriveClassifyType type = selectedLiveType.getValue();
        return type != null ? type.toString() : null;
    }

    @Bindable
    public String getSelectedSortType() {
        // Concatenates the active sort type's label with the shared sort suffix, so the text
        // changes only when fileSortType changes.
        return getApplication().getString(fileSortType.textResId) + getApplication().getString(R.string.drive_sort);
    }

    @Bindable
    public boolean isSortByDesc() {
        return sortByDesc;
    }

    @Bindable
    public boolean isDisplayTypeGrid() {
        return displayTypeGrid;
    }

    public MutableLiveData<Set<DriveResponseData>> getSelectedLiveData() {
        return selectedLiveData;
    }

    @Bindable
    public boolean isMultipleChoiceSelectedSomeone() {
        // True once at least one item is selected, whether file or folder.
        return selectedLiveData.getValue() != null && selectedLiveData.getValue().size() > 0;
    }

    @Bindable
    public boolean isMultipleChoiceDownloadEnable() {
        // Download needs at least one selected file; a selection that holds only folders keeps
        // this false.
        return isMultipleChoiceSelectedSomeone() && Stream.ofNullable(selectedLiveData.getValue()).anyMatch(DriveResponseData::isFile);
    }

    public boolean isMultipleChoiceMode() {
        return multipleChoiceMode;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every upload change signal reaches onChanged and reloads the current folder. Both
        // observers follow the given owner's lifecycle.
        EduOSSClientFactory.get(getApplication()).getChangedUploadLiveSignalData().observe(getLifecycleOwner(), this);
        selectedLiveType.observe(lifecycleOwner, classifyTypeObserver);
    }

    private void setDataSource() {
        if (lastLiveResource != null) {
            itemVMListLiveData.removeSource(lastLiveResource.dataLiveData);
            resourceStatusLiveData.removeSource(lastLiveResource.resourceStatusLiveData);
        }
        // Switches to a fresh LiveResource for the current request body. Refreshes elsewhere call
        // query without reattaching, so only this method changes which LiveResource feeds the
        // list.
        lastLiveResource = driveManager.query(driveQueryRequestBody);
        // Each emission rebuilds every item view model, using the grid or list layout and the
        // multiple-choice flag in effect at that moment. A null list becomes an empty list, not
        // null.
        itemVMListLiveData.addSource(lastLiveResource.dataLiveData, responseDataList -> {
            List<DriveItemViewModel> types = new ArrayList<>();
            if (responseDataList != null) {
                for (DriveResponseData driveResponseData : responseDataList) {
                    DriveItemViewModel itemViewModel = new DriveItemViewModel(getApplication(), driveResponseData,
                            new ViewModelObservable.BindHolder(displayTypeGrid ? R.layout.drive_list_item_grid : R.layout.drive_list_item, BR.driveItemVM), selectedLiveData);
                    itemViewModel.setMultipleChoiceMode(isMultipleChoiceMode());
                    types.add(itemViewModel);
                }
            }

            itemVMListLiveData.setValue(types);
        });
        // Load status is forwarded unchanged.
        resourceStatusLiveData.addSource(lastLiveResource.resourceStatusLiveData, resourceStatusLiveData::setValue);
    }

    public void setDriveResponseData(DriveResponseData driveResponseData) {
        this.driveResponseData = driveResponseData;
        // Builds a new request body for each folder, with the folder's id as parent. The current
        // sort order carries over, while the classify filter resets to ALL.
        driveQueryRequestBody = new DriveQueryRequestBody(driveResponseData.businessKey, driveResponseData.businessType, driveResponseData.id);
        driveQueryRequestBody.setOrderBy(fileSortType.value, sortByDesc);
        driveQueryRequestBody.setDriveType(DriveClassifyType.ALL.value);
        // Set after the body exists, so classifyTypeObserver finds a non-null body when it
        // receives ALL.
        selectedLiveType.setValue(DriveClassifyType.ALL);
        setDataSource();
    }

    /**
     * A null path or a missing file is ignored silently. A name already among the listed items
     * raises an alert and nothing is uploaded; for example, a.pdf cannot be uploaded into a folder
     * that already lists a.pdf.
     */
    public void uploadFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                List itemViewModels = items.getValue();
                if (itemViewModels != null) {
                    for (DriveItemViewModel itemViewModel : (List<DriveItemViewModel>) itemViewModels) {
                        if (file.getName().equals(itemViewModel.responseData.name)) {
                            AlertUtils.alert(getActivity(), getApplication().getString(R.string.drive_msg_file_exists));
                            return;
                        }
                    }
                }

                // Looks up the business record for the space's businessKey first. The upload
                // starts only when that lookup returns data; a null result drops the upload
                // without a message.
                AppManager.INSTANCE.getService(DriveRepository.class).queryBusiness(driveResponseData.businessKey, ((code, data) -> {
                    if (data != null) {
                        try {
                            EduOSSClientFactory.get(getApplication()).startUpload(data, driveResponseData, path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            AlertUtils.alert(getActivity(), getApplication().getString(R.string.drive_upload_fail) + ": " +
                                    getApplication().getString(R.string.drive_file_exception));
                        } catch (EduException e) {
                            AlertUtils.alert(getActivity(), getApplication().getString(R.string.drive_upload_fail) + ": " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }));
            }
        }
    }

    /**
     * Toggles the mode and pushes the new flag into each existing item. Leaving the mode empties
     * the shared selection set in place.
     */
    public void changeMultipleChoiceMode() {
        multipleChoiceMode = !multipleChoiceMode;
        Stream.ofNullable(itemVMListLiveData.getValue()).forEach(itemViewModel -> itemViewModel.setMultipleChoiceModeAndNotify(multipleChoiceMode));
        if (!multipleChoiceMode) {
            if (selectedLiveData.getValue() != null) {
                selectedLiveData.getValue().clear();
            }
        }
    }

    /**
     * Goes through the hosting DriveListFragment so the fragment's own handling runs. Does nothing
     * when no fragment is attached.
     */
    private void changeMultipleChoiceModeByFragment() {
        DriveListFragment fragment = (DriveListFragment) getFragment();
        if (fragment != null) {
            fragment.changeMultipleChoiceMode();
        }
    }

    /**
     * Choosing the current type flips the direction; any other type starts ascending. For example,
     * NAME ascending becomes NAME descending on a tap of NAME, and a tap of SIZE then gives SIZE
     * ascending. The comparison must run before fileSortType is reassigned.
     */
    private void setFileSortType(DriveFileSortType type) {
        if (this.fileSortType == type) {
            sortByDesc = !sortByDesc;
        } else {
            sortByDesc = false;
        }
        driveQueryRequestBody.setOrderBy(type.value, sortByDesc);
        this.fileSortType = type;
        // Re-queries with the updated body, then refreshes the sort label and direction bindings.
        AppManager.INSTANCE.getService(DriveRepository.class).query(driveQueryRequestBody);
        notifyPropertyChanged(BR.selectedSortType);
        notifyPropertyChanged(BR.sortByDesc);
    }

    public LiveData<RecyclerView.LayoutManager> getLiveLayoutManager() {
        return liveLayoutManager;
    }

    public void setItemsAllSelect(boolean selected) {
        Stream.ofNullable(items.getValue()).forEach(o -> {
            DriveItemViewModel itemViewModel = (DriveItemViewModel) o;
            itemViewModel.setSelectedAndNotify(selected);
        });
    }

    public void displayTypeClicked(View view) {
        // Switches between a two-column GridLayoutManager and a LinearLayoutManager, then gives
        // each existing item the matching item layout.
        displayTypeGrid = !displayTypeGrid;
        liveLayoutManager.setValue(displayTypeGrid ? new GridLayoutManager(getActivity(), 2) : new LinearLayoutManager(getActivity()));
        notifyPropertyChanged(com.syrorix.databindingtools.BR.layoutManager);
        Stream.ofNullable(itemVMListLiveData.getValue()).forEach(driveItemViewModel -> driveItemViewModel.setBindHolder(new ViewModelObservable.BindHolder(displayTypeGrid ? R.layout.drive_list_item_grid : R.layout.drive_list_item, BR.driveItemVM)));
        // Re-posting the unchanged list makes its observers run again, so the new bind holders are
        // picked up without a new query.
        itemVMListLiveData.setValue(itemVMListLiveData.getValue());
        notifyPropertyChanged(BR.displayTypeGrid);
    }

    public void onCreateClicked(View view) {
        showOperationDialog();
    }

    public void onFileTypeClicked(View arrowView) {
        DriveClassifyDialogFragment classifyDialogFragment = new DriveClassifyDialogFragment();
        classifyDialogFragment.setArrowView(arrowView);
        classifyDialogFragment.setSelectedLiveType(selectedLiveType);
        // The dialog receives the shared selectedLiveType, so any type it sets reaches
        // classifyTypeObserver and triggers a re-query.
        classifyDialogFragment.show(getFragment().getChildFragmentManager(), "dialog_drive_classify");
    }

    public void onMultipleChoiceDeleteClicked(View view) {
        AlertUtils.alertDelete(getActivity(),
                getApplication().getString(R.string.delete_file_title),
                getApplication().getString(R.string.drive_delete_files_confirm),
                (dialog, which) -> {
                    IProgressDialog progressDialog = new IProgressDialog(getActivity(),
                            getApplication().getString(R.string.drive_deleting));
                    // Deletion starts only after confirmation and walks the live selection set
                    // directly. The set must stay unchanged until the chain finishes, or the
                    // iterator's next call throws ConcurrentModificationException.
                    Set<DriveResponseData> dataSet = selectedLiveData.getValue();
                    if (dataSet != null) {
                        delete(progressDialog, dataSet.iterator(), 0);
                    }
                });
    }

    /**
     * Deletes one item per call and starts the next deletion from the previous one's end callback,
     * so requests run strictly one after another. failCount carries the number of failures.
     * Example: with three items where the second fails, failCount goes 0, 1, 1, one failure toast
     * appears and no success toast.
     */
    private void delete(IProgressDialog progressDialog, Iterator<DriveResponseData> iterator, int failCount) {
        if (iterator.hasNext()) {
            DriveResponseData data = iterator.next();
            new DialogCallback<String>(getActivity(), progressDialog) {
                @Override
                public boolean onDialogCallback(Resource<String> resource) {
                    if (resource.isEnd()) {
                        // Continues whether this delete succeeded or failed, so one failure does
                        // not stop the remaining deletions.
                        delete(progressDialog, iterator, resource.isError() ? failCount + 1 : failCount);
                        if (resource.isError()) {
                            ToastUtils.show(getActivity(),
                                    getApplication().getString(R.string.delete)
                                            + data.name
                                            + getApplication().getString(R.string.fail) + "："
                                            + resource.message);
                        }
                    }
                    return true;
                }

                @Override
                public boolean dismissDialog(Resource<String> result) {
                    // Returns false for every result; the shared progress dialog is dismissed only
                    // in the final branch below.
                    return false;
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().deleteFile(data.id));
        } else {
            // The iterator is exhausted: close the progress dialog, reload the folder and leave
            // multiple-choice mode. The success toast appears only when there were no failures.
            progressDialog.dismiss();
            AppManager.INSTANCE.getService(DriveRepository.class).query(driveQueryRequestBody);
            changeMultipleChoiceModeByFragment();
            if (failCount <= 0) {
                ToastUtils.show(getActivity(), R.string.delete_success);
            }
        }
    }

    public void onMultipleChoiceMoveClicked(View view) {
        // Moves within the current space, so the source key and type are those of the open folder.
        gotoSelectionFragment(driveResponseData.businessKey, driveResponseData.businessType, SelectionType.MOVE_TO);
    }

    /**
     * Resolves the business record for the source key, then opens DriveSelectionListFragment with
     * the source space, the current folder id, the record's id, the selected items and the
     * operation. If the lookup returns null, nothing opens and multiple-choice mode stays on.
     */
    private void gotoSelectionFragment(String sourceBusinessKey, String sourceBusinessType, SelectionType selectionType) {
        AppManager.INSTANCE.getService(DriveRepository.class).queryBusiness(sourceBusinessKey,
                ((code, data) -> {
                    if (data != null) {
                        Bundle bundle = DriveSelectionListFragment.generateArgs(sourceBusinessKey, sourceBusinessType, driveResponseData.id,
                                data.id, Stream.ofNullable(selectedLiveData.getValue()).toArray(DriveResponseData[]::new), selectionType);
                        PlaceholderActivity.start(getActivity(), selectionType.toString(), DriveSelectionListFragment.class, bundle);
                        changeMultipleChoiceModeByFragment();
                    }
                }));
    }

    public void onMultipleChoiceDownloadClicked(View view) {
        // Only files are downloaded; selected folders are skipped. Each new DriveDownload is
        // handed to the item view models whose responseData equals that file.
        Stream.ofNullable(selectedLiveData.getValue()).filter(DriveResponseData::isFile).forEach(responseData -> {
            DriveDownload download = EduOSSClientFactory.get(getApplication()).startDownload(responseData);
            Stream.ofNullable(itemVMListLiveData.getValue()).filter(itemViewModel -> responseData.equals(itemViewModel.responseData)).forEach(itemViewModel -> {
                itemViewModel.onChanged(download);
            });
        });
        changeMultipleChoiceModeByFragment();
    }

    public void onMultipleChoiceSendClicked(View view) {
        Set<DriveResponseData> selected = selectedLiveData.getValue();
        if (selected != null) {
            // Multiple-choice mode is left even when no activity is attached or the share class
            // cannot be found.
            Activity activity = (FragmentActivity) getActivity();
            if (activity != null) {
                try {
                    // The share screen lives in the IM module, so it is resolved at runtime
                    Class<?> shareActivityClass = Class.forName("com.syrorix.edu.im.ui.share.ShareActivity");
                    Intent intent = new Intent(getActivity(), shareActivityClass);
                    intent.putExtra("extra_drives", (Parcelable[]) Stream.of(selected).toArray(DriveResponseData[]::new));
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            changeMultipleChoiceModeByFragment();
        }
    }

    public void onMultipleChoiceShareClicked(View view) {
        // In a "user" space, the selection is shared to one of the user's share spaces, picked
        // from a dialog. In any other space, it is collected into the user's own space, using the
        // user id as business key and "user" as type.
        if (isShareToText()) {
            new DialogCallback<List<DriveResponseData>>(getActivity(), getApplication().getString(R.string.querying), true) {
                @Override
                public boolean onDialogCallback(Resource<List<DriveResponseData>> resource) {
                    if (resource.isOk()) {
                        // The picker is shown only when the share-space query succeeds.
                        showShareSpaceDialog(resource.getData());
                    }
                    return false;
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().queryShareSpaces(AppManager.INSTANCE.getProfileOrDefault().getUserId()));
        } else {
            gotoSelectionFragment(AppManager.INSTANCE.getProfileOrDefault().getUserId(),
                    "user", SelectionType.COLLECT_TO);
        }
    }

    @Override
    public void onChanged(Void unused) {
        // Any upload change reloads the current folder.
        onRefresh();
    }

    public void onRefresh() {
        // Re-issues the query with the current body without reattaching sources; the returned
        // LiveResource is not used here.
        driveManager.query(driveQueryRequestBody);
    }

    public boolean isShareToText() {
        return "user".equals(driveResponseData.businessType);
    }

    private void showShareSpaceDialog(List<DriveResponseData> shareSpaces) {
        ShareSpaceListDialogFragment dialogFragment = new ShareSpaceListDialogFragment();
        dialogFragment.setShareSpaceList(shareSpaces);
        // The chosen share space becomes the source of a SHARE_TO selection.
        dialogFragment.setClickedCallback((position, data) -> gotoSelectionFragment(data.businessKey, data.businessType, SelectionType.SHARE_TO));
        dialogFragment.show(getFragment().getChildFragmentManager(), "share_space_dialog_fragment");
    }

    private void showOperationDialog() {
        // Builds a bottom sheet offering photo, video, document and new-folder actions. Each
        // option launches its picker or input and then closes the sheet, and any view missing from
        // the layout simply gets no listener.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.drive_dialog_upload_options);
        View closeView = dialog.findViewById(R.id.iv_upload_options_close);
        if (closeView != null) {
            closeView.setOnClickListener(v -> dialog.dismiss());
        }
        View photo = dialog.findViewById(R.id.tv_upload_options_picture);
        if (photo != null) {
            photo.setOnClickListener(v -> {
                PickUtils.startPhotosPick((FragmentActivity) getActivity(), 9);
                dialog.dismiss();
            });
        }

        View video = dialog.findViewById(R.id.tv_upload_options_video);
        if (video != null) {
            video.setOnClickListener(v -> {
                PickUtils.startVideosPick((FragmentActivity) getActivity(), 1);
                dialog.dismiss();
            });
        }
        View sdcard = dialog.findViewById(R.id.tv_upload_options_document);
        if (sdcard != null) {
            sdcard.setOnClickListener(v -> {
                FileSelectorFragment.start(getFragment());
                dialog.dismiss();
            });
        }

        View createFolder = dialog.findViewById(R.id.layout_upload_options_create_folder);
        if (createFolder != null) {
            createFolder.setOnClickListener(v -> {
                // The entered name goes to createFolder, which validates it.
                AlertUtils.alertInputView(getActivity(), R.string.drive_create_folder, 0, null, ((which, input) -> createFolder(input)));
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    public void createFolder(String name) {
        // An empty or null name shows a toast and sends no request.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getActivity(), R.string.drive_msg_file_name_empty);
            return;
        }

        // Creates the folder under the current folder (the request body's parent id) in the same
        // business space, under the current user id. On success, the list reloads.
        new DialogCallback<String>(getActivity()) {
            @Override
            public boolean onDialogCallback(Resource<String> resource) {
                if (resource.isOk()) {
                    onRefresh();
                    ToastUtils.show(getActivity(), R.string.drive_create_folder_success);
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().createFolder(
                new CreateFolderRequestBody(driveQueryRequestBody.getBusinessKey(),
                        driveQueryRequestBody.businessType, driveQueryRequestBody.getParentId(),
                        name, AppManager.INSTANCE.getProfileOrDefault().getUserId())));
    }

    public void onSortTypeClicked(View arrowView) {
        // The arrow turns 180 degrees while the sheet is open. The dismiss override turns it back
        // for every way the sheet closes, including the close button and each sort row.
        ViewPropertyAnimator animator = arrowView.animate();
        animator.rotation(180).start();

        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme){
            @Override
            public void dismiss() {
                arrowView.animate().rotation(0).start();
                super.dismiss();
            }
        };
        dialog.setContentView(R.layout.drive_dialog_sort_types);
        View closeView = dialog.findViewById(R.id.iv_sort_types_close);
        if (closeView != null) {
            closeView.setOnClickListener(v -> dialog.dismiss());
        }
        CheckedTextView sortName = dialog.findViewById(R.id.tv_sort_types_name);
        ImageView sortNameSelection = dialog.findViewById(R.id.iv_sort_types_name);
        if (sortNameSelection != null) {
            // Each row's indicator is visible only for the active sort type. Its rotation shows
            // the direction: 180 for descending, 0 for ascending.
            sortNameSelection.setVisibility(fileSortType == DriveFileSortType.NAME ? View.VISIBLE : View.INVISIBLE);
            sortNameSelection.setRotation(sortByDesc ? 180 : 0);
        }
        if (sortName != null) {
            sortName.setChecked(fileSortType == DriveFileSortType.NAME);
            sortName.setOnClickListener(v -> {
                // Tapping the active row flips the direction, while tapping another row switches
                // to that type ascending, as handled in setFileSortType.
                setFileSortType(DriveFileSortType.NAME);
                dialog.dismiss();
            });
        }
        CheckedTextView sortTime = dialog.findViewById(R.id.tv_sort_types_time);
        ImageView sortTimeSelection = dialog.findViewById(R.id.iv_sort_types_time);
        if (sortTimeSelection != null) {
            sortTimeSelection.setVisibility(fileSortType == DriveFileSortType.MODIFY_TIME ? View.VISIBLE : View.INVISIBLE);
            sortTimeSelection.setRotation(sortByDesc ? 180 : 0);
        }
        if (sortTime != null) {
            sortTime.setChecked(fileSortType == DriveFileSortType.MODIFY_TIME);
            sortTime.setOnClickListener(v -> {
                setFileSortType(DriveFileSortType.MODIFY_TIME);
                dialog.dismiss();
            });
        }
        CheckedTextView sortSize = dialog.findViewById(R.id.tv_sort_types_size);
        ImageView sortSizeSelection = dialog.findViewById(R.id.iv_sort_types_size);
        if (sortSizeSelection != null) {
            sortSizeSelection.setVisibility(fileSortType == DriveFileSortType.SIZE ? View.VISIBLE : View.INVISIBLE);
            sortSizeSelection.setRotation(sortByDesc ? 180 : 0);
        }
        if (sortSize != null) {
            sortSize.setChecked(fileSortType == DriveFileSortType.SIZE);
            sortSize.setOnClickListener(v -> {
                setFileSortType(DriveFileSortType.SIZE);
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    public void globalSearchClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_toolbar", true);
        // The search is scoped to the business key of the current space.
        bundle.putString("extra_data", driveQueryRequestBody.businessKey);
        SimpleFragment.start(getActivity(), "", R.layout.drive_fragment_search, BR.driveSearchListVM,
                DriveSearchListViewModel.class, bundle);
    }
}
