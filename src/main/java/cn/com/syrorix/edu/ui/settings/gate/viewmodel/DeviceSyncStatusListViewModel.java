/*
 * Shows a device's sync status list, fetched from the API by device id and reloaded by
 * pull-to-refresh. onBindingReady reads the id from the extras and runs the first load. onRefresh
 * posts every callback result, done or not, to the live data the list is bound to.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;

import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.SyncItem;

public class DeviceSyncStatusListViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder, SwipeRefreshLayout.OnRefreshListener {
    public final MutableLiveData<ApiResult<List<SyncItem>>> syncStatusLiveData;
    // 通过extra传入的设备id
    public String deviceId;
    public DeviceSyncStatusListViewModel(@NonNull Application application) {
        super(application);
        syncStatusLiveData = new MutableLiveData();
        bindPagedData(84, R.layout.list_item_gate_device_sync_status, syncStatusLiveData);
        setOnRefreshListener(this);
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onBindingReady(Bundle extras, ViewDataBinding binding) {
        // Without extras, deviceId stays null and nothing is loaded at this point.
        if (extras != null) {
            deviceId = extras.getString("extra_id");
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        AppManager.INSTANCE.getApiService().getDeviceSyncStatus(deviceId).enqueue(new ICallback<List<SyncItem>>() {
            @Override
            public void onCallback(ApiResult<List<SyncItem>> result) {
                if (result.isDone()) {
                    // Runs only for a finished result; results that are not done still reach the
                    // list through the next line.
                    DeviceSyncStatusListViewModel.this.setHeaderHeight(-1);
                }
                syncStatusLiveData.setValue(result);
            }
        });
    }
}
