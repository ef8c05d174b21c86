/*
 * Loads the user's root drive folders and shows them as a live list that swipe-to-refresh can
 * reload. The constructor wires the list to liveResource, registers itself as the refresh listener
 * and starts the first load right away. Each refresh marks liveResource as loading and asks
 * DriveRepository for the root folders. The callback caches each returned entry in the repository
 * under its business key, wraps it in a DriveMainItemViewModel and posts the result back to
 * liveResource.
 */
package com.syrorix.drive;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.Resource;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.TopMarginItemDecoration;

import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.DriveRepository;
import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

public class DriveMainListViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener, SimpleFragment.SimpleViewModel {
    public final MutableLiveData<Resource<List<DriveMainItemViewModel>>> liveResource = new MutableLiveData<>();
    public DriveMainListViewModel(@NonNull Application application) {
        super(application);
        // No decoration is set while the data source and first refresh are wired up.
        setDividerType(DividerType.CUSTOM, null);
        setVariableIdAndResourceIdAndResource(BR.mainItemVM, R.layout.drive_list_item_main, liveResource);
        setOnRefreshListener(this);
        // The first load starts inside the constructor, so the list shows a loading state as soon
        // as the view model exists.
        onRefresh();
        // The 30dp top-margin decoration is installed only after the first refresh has been
        // started, replacing the earlier null decoration.
        setDividerType(DividerType.CUSTOM, new TopMarginItemDecoration(CommonUtils.dp2px(application, 30.0F)));
    }

    @Override
    public void onRefresh() {
        // The loading state keeps the previous list data, so items already shown stay visible
        // during a refresh; on the first call there is no value and null is used.
        liveResource.setValue(Resource.loading(liveResource.getValue() != null ? liveResource.getValue().getData() : null));
        AppManager.INSTANCE.getService(DriveRepository.class).getRootFolders(AppManager.INSTANCE.getProfileOrDefault().getUserId())
                .enqueue(new ICallback<List<DriveResponseData>>() {
                    @Override
                    public void onCallback(ApiResult<List<DriveResponseData>> result) {
                        Resource<List<DriveResponseData>> resource = new Resource<>(result.status, result.data, result.code, result.message, true);
                        // Once the response is final, -1 is passed to setRefreshStatus; this
                        // happens on success and failure alike.
                        if (resource.isEnd()) {
                            setRefreshStatus(-1);
                        }
                        List<DriveMainItemViewModel> value = null;
                        // Only an OK result is mapped; on failure value stays null and
                        // Resource.parse receives no list.
                        if (resource.isOk()) {
                            DriveRepository store = AppManager.INSTANCE.getService(DriveRepository.class);
                            value =  Stream.ofNullable(resource.getData())
                                    .map(data -> {
                                        // root entries are addressed by their root id
                                        data.id = data.rootId;
                                        // Each root entry is cached in the repository under its
                                        // businessKey, with id already set to rootId, so code that
                                        // looks it up later by that key sees the root id.
                                        store.put(data.businessKey, data);
                                        return new DriveMainItemViewModel(getApplication(), data);
                                    })
                                    .collect(Collectors.toList());
                        }
                        // The final status, code and message come from the response, and the data
                        // is the mapped list of item view models.
                        liveResource.setValue(Resource.parse(resource, value));
                    }
                });
    }

    @Override
    public void bind(Bundle extras, ViewDataBinding binding) {

    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onMenuClicked(MenuItem item) {

    }
}
