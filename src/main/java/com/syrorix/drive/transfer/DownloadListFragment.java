/*
 * Shows the download history as one flat list: a header row for unfinished downloads followed by
 * their rows, then a header for finished ones followed by theirs. DownloadListViewModel rebuilds
 * the list from the ObjectBox store whenever the OSS client signals a change. It publishes the
 * list through one MutableLiveData that the header and item view models also hold, so their counts
 * and deletions act on the same list.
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

import cn.com.syrorix.edu.repository2.entity.DriveDownload;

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
import unnamed.DriveDownloadProperties;

//下载记录
public class DownloadListFragment extends IFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_live_binding_max_height, container, false);
        // The bind callback has nothing to add, because the view model loads in its constructor.
        BindingUtil.bindViewModel(this, view, BR.liveVM, DownloadListViewModel.class, listViewModel -> {

        });
        return view;
    }

    public static class DownloadListViewModel extends LiveListViewModel implements Observer<Void> {

        /**
         * The single list instance that liveListData carries; onRefresh clears and refills it in
         * place.
         */
        public List<ViewModelObservable> downloadItemViewModelList = new ArrayList<>();
        public MutableLiveData<List<ViewModelObservable>> liveListData;
        /**
         * Both headers are created the first time they are needed and reused across refreshes, so
         * the unfinished header's query subscription is made once.
         */
        private DownloadGroupViewModel loadingGroupViewModel;
        private DownloadGroupViewModel finishedGroupViewModel;

        public DownloadListViewModel(@NonNull Application application) {
            super(application);
            liveListData = new MutableLiveData<>();
            liveListData.setValue(downloadItemViewModelList);

            MutableLiveData<ResourceStatus> resourceStatusLiveData = new MutableLiveData<>();
            // Records are read from the local store synchronously, so the status is finished from
            // the start and is never set to loading.
            resourceStatusLiveData.setValue(ResourceStatus.finish());
            setVariableIdAndResourceIdAndList(com.syrorix.drive.BR.downloadItemVM, R.layout.drive_list_item_download, liveListData, resourceStatusLiveData);
            onRefresh();
            setEmptyImageResId(R.drawable.drive_img_download_empty);
            setEmptyListText(application.getString(R.string.drive_msg_download_empty));
        }

        private void onRefresh() {
            QueryBuilder<DriveDownload> builder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).query();
            // Sorts newest start time first; the split below keeps that order inside each section.
            builder.orderDesc(DriveDownloadProperties.startTime);
            List<DriveDownload> downloads = builder.build().find();
            List<ViewModelObservable> loadingList = new ArrayList<>();
            List<ViewModelObservable> unloadingList = new ArrayList<>();
            for (DriveDownload download : downloads) {
                DownloadItemViewModel model = new DownloadItemViewModel(getApplication(), download, liveListData);
                // Only FINISH goes to the finished section; every other status counts as
                // unfinished.
                if (download.getStatus() == Status.FINISH) {
                    unloadingList.add(model);
                } else {
                    loadingList.add(model);
                }
            }
            // A section with no records gets no header, so with no records at all the list is left
            // empty.
            downloadItemViewModelList.clear();

            //加载未完成
            if (loadingList.size() > 0) {
                if (loadingGroupViewModel == null) {
                    loadingGroupViewModel = new DownloadGroupViewModel(getApplication(), true, liveListData);
                }
                downloadItemViewModelList.add(loadingGroupViewModel);
                downloadItemViewModelList.addAll(loadingList);
            }
            //加载完成
            if (unloadingList.size() > 0) {
                if (finishedGroupViewModel == null) {
                    finishedGroupViewModel = new DownloadGroupViewModel(getApplication(), false, liveListData);
                }
                downloadItemViewModelList.add(finishedGroupViewModel);
                downloadItemViewModelList.addAll(unloadingList);
            }

            liveListData.setValue(downloadItemViewModelList);
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            // Each signal from the OSS client rebuilds the whole list and creates new item view
            // models.
            EduOSSClientFactory.get(getApplication()).getChangedDownloadLiveSignalData().observe(lifecycleOwner, this);
        }

        @Override
        public void onChanged(Void aVoid) {
            onRefresh();
        }
    }
}
