/*
 * Shows every stored upload in one bound list and rebuilds it whenever the OSS client signals an
 * upload change. The fragment only inflates a layout and binds an UploadListViewModel to it. The
 * view model queries all DriveUpload records newest first and wraps each in an
 * UploadItemViewModel. It then splits them into an unfinished and a finished section, each led by
 * an UploadGroupViewModel header. Items and headers share one liveListData, which the rows use to
 * count or remove themselves.
 */
package com.syrorix.drive.transfer;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.commontools.ResourceStatus;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.ui.IFragment;
import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.R;
import com.syrorix.drive.oss.EduOSSClientFactory;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.DriveUploadProperties;

public class UploadListFragment extends IFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_list_live_binding_max_height, container, false);
        BindingUtil.bindViewModel(this, v, BR.liveVM, UploadListViewModel.class, uploadListViewModel -> {
        });

        return v;
    }


    public static class UploadListViewModel extends LiveListViewModel implements Observer<Void> {
        public MutableLiveData<List<ViewModelObservable>> liveListData;
        /**
         * The same list instance is cleared and refilled on each refresh and set back into
         * liveListData, so a row that removes itself edits the list on screen.
         */
        public List<ViewModelObservable> uploadItemViewModelList = new ArrayList<>();

        public UploadListViewModel(@NonNull Application application) {
            super(application);
            // liveListData must exist before onRefresh, because every row and header built there
            // keeps a reference to it.
            liveListData = new MutableLiveData<>();
            liveListData.setValue(uploadItemViewModelList);
            MutableLiveData<ResourceStatus> status = new MutableLiveData<>();
            // The query is synchronous, so the resource status is set to finish once.
            status.setValue(ResourceStatus.finish());
            setVariableIdAndResourceIdAndList(com.syrorix.drive.BR.uploadItemVM, R.layout.drive_list_item_upload, liveListData, status);
            setDividerType(DividerType.CUSTOM, null);
            onRefresh();
            setEmptyImageResId(R.drawable.drive_img_upload_empty);
            setEmptyListText(application.getString(R.string.drive_msg_upload_empty));
        }

        // rebuilds the list: unfinished uploads first, then finished ones, each under a group header
        private void onRefresh() {
            QueryBuilder<DriveUpload> queryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).query();
            // Sorted newest first, so within each section the upload started most recently is at
            // the top.
            queryBuilder.orderDesc(DriveUploadProperties.startTime);
            List<DriveUpload> uploadList = queryBuilder.build().find();
            List<UploadItemViewModel> loadingList = new ArrayList<>();
            List<UploadItemViewModel> finishList = new ArrayList<>();
            for (DriveUpload driveUpload : uploadList) {
                UploadItemViewModel uploadItemViewModel = new UploadItemViewModel(getApplication(), driveUpload, liveListData);
                // Any status other than FINISH goes into the unfinished section, including paused
                // or prepared uploads.
                if (driveUpload.getStatus() == Status.FINISH) {
                    finishList.add(uploadItemViewModel);
                } else {
                    loadingList.add(uploadItemViewModel);
                }
            }
            uploadItemViewModelList.clear();
            // A header is added only for a non-empty section. For example, 2 running and 0
            // finished uploads give [uploading header, item, item] with no finished header.
            if (loadingList.size() > 0) {
                uploadItemViewModelList.add(new UploadGroupViewModel(getApplication(), true, liveListData));
                uploadItemViewModelList.addAll(loadingList);
            }
            if (finishList.size() > 0) {
                uploadItemViewModelList.add(new UploadGroupViewModel(getApplication(), false, liveListData));
                uploadItemViewModelList.addAll(finishList);
            }
            liveListData.setValue(uploadItemViewModelList);
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            // Each signal triggers a full re-query and rebuild through onChanged; single rows are
            // not patched.
            EduOSSClientFactory.get(getApplication()).getChangedUploadLiveSignalData().observe(lifecycleOwner, this);
        }

        @Override
        public void onChanged(Void aVoid) {
            onRefresh();
        }
    }
}
