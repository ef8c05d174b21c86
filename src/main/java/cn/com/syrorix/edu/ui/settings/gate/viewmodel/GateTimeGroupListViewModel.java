/*
 * Loads the current school's gate time groups from the API into a list of item view models, and
 * opens the screen for adding a new group. loadGroups marks status as loading. When the reply
 * arrives it replaces groups with one item per returned Timetable. Each item receives the groups
 * LiveData, the checked flag and this object as its callback.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.NetworkStatus;
import unnamed.ObservableCallback;
import unnamed.Timetable;

public class GateTimeGroupListViewModel extends LiveListViewModel implements ObservableCallback {
    public final MutableLiveData<List<GateTimeGroupItemViewModel>> groups = new MutableLiveData<>();
    public final MutableLiveData<NetworkStatus> status = new MutableLiveData<>();

    public GateTimeGroupListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadGroups(boolean checked) {
        // Set before the request so the view can show progress; the callback below overwrites it
        // on every reply.
        status.setValue(NetworkStatus.loading());

        new ICallback<List<Timetable>>() {
            @Override
            public void onCallback(ApiResult<List<Timetable>> data) {
                if (data.isSuccess()) {
                    Application application = getApplication();
                    List<GateTimeGroupItemViewModel> groupItems = new ArrayList<>();
                    // A successful reply with null data still publishes an empty list, so old rows
                    // are cleared; on failure groups keeps its previous value.
                    if (data.getData() != null) {
                        for (Timetable item : data.getData()) {
                            GateTimeGroupItemViewModel groupItemViewModel = new GateTimeGroupItemViewModel(application,
                                    item,
                                    groups,
                                    checked,
                                    GateTimeGroupListViewModel.this);
                            groupItems.add(groupItemViewModel);
                        }
                    }
                    groups.setValue(groupItems);
                }
                // Runs for success and failure alike, and after groups is set, so an observer
                // reacting to the final status already sees the new list.
                status.setValue(NetworkStatus.fromResult(data));
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().getTimeGroups(AppManager.INSTANCE.getCurrentSchoolId()));
    }

    /**
     * Opens a SimpleFragment titled for adding, hosting the group-set layout with
     * GateTimeGroupSetViewModel as its view model; the last argument passed is null.
     */
    public void onAddGroupClick(View view) {
        SimpleFragment.start(getActivity2(),
                getApplication().getString(R.string.gate_time_group_add),
                R.layout.fragment_gate_time_group_set,
                BR.gateTimeGroupSetVM,
                GateTimeGroupSetViewModel.class,
                null);
    }

    @Override
    public void onValueChanged(ViewModelObservable observable, boolean isLongPress) {

    }
}
