/*
 * Lists the photo persons for one id in the current school, as a pull-to-refresh list bound to
 * result. The id arrives in the screen extras under "extra_id". onBindingReady stores it and
 * starts the first load, and each later refresh repeats the request with the stored id.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.PhotoPerson;

public class GatePhotoPersonListViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder,
        SwipeRefreshLayout.OnRefreshListener {
    public final MutableLiveData<ApiResult<List<GatePhotoPersonItemViewModel>>> result = new MutableLiveData<>();

    /**
     * Stays null until extras are given; onRefresh sends whatever it holds at that moment.
     */
    public String personId;

    public GatePhotoPersonListViewModel(@NonNull Application application) {
        super(application);
        bindPagedData(BR.personItemVM, R.layout.list_item_gate_photo_person, result);
        setOnRefreshListener(this);
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {

    }

    @Override
    public void onBindingReady(Bundle extras, ViewDataBinding binding) {
        // Without extras nothing is loaded until a pull to refresh, and that request is sent with
        // a null personId.
        if (extras != null) {
            personId = extras.getString("extra_id");
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Loading keeps the rows already shown, so the list does not go empty while it waits.
        result.setValue(ApiResult.loading(result.getValue() != null ? result.getValue().getData() : null));
        AppManager.INSTANCE.getApiService().getGatePhotoPersons(AppManager.INSTANCE.getCurrentSchoolId(), personId)
                .enqueue(new ICallback<List<PhotoPerson>>() {
                    @Override
                    public void onCallback(ApiResult<List<PhotoPerson>> data) {
                        // Results that are not yet finished are ignored. The header height is
                        // reset once for success and failure alike.
                        if (data.isFinished()) {
                            setHeaderHeight(-1);
                            if (data.isSuccess()) {
                                List<GatePhotoPersonItemViewModel> list = new ArrayList<>();
                                if (data.getData() != null) {
                                    Application context = getApplication();
                                    for (PhotoPerson e : data.getData()) {
                                        list.add(new GatePhotoPersonItemViewModel(context, e));
                                    }
                                }
                                result.setValue(ApiResult.success(list));
                            } else {
                                // A failure keeps the previous rows and carries the error from
                                // data.
                                result.setValue(ApiResult.error(data, result.getValue() != null ? result.getValue().getData() : null));
                            }
                        }
                    }
                });
    }
}
