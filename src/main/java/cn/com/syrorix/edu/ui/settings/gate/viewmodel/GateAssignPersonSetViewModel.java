/*
 * Drives a screen that gives gate machines a time group and assigns people to them. The
 * constructor builds three child list models: a person tree, a horizontal strip of time groups,
 * and a machine list that loadMachines fills from the current school's machines. Tapping a machine
 * selects it and, through onValueChanged, makes it selectedItem and sets checked. Checking a time
 * group then gives that group to selectedItem and clears the pending selection. submitAssign sends
 * one registration for each selected machine that has a time group.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import com.syrorix.commontools.util.ToastUtils;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.DeviceRegistration;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.NetworkStatus;
import unnamed.ObservableCallback;
import unnamed.SchoolInfo;
import com.syrorix.commontools.util.ToastUtils;

public class GateAssignPersonSetViewModel extends ViewModelObservable implements SimpleFragment.ViewModelHolder, ObservableCallback {
    /**
     * True from the moment a machine is selected until clearSelection runs; write it through
     * setChecked so bound views are notified.
     */
    public boolean checked;
    /**
     * Machine most recently selected, which receives the next checked time group; null when no
     * pick is pending.
     */
    public GateMachineItemViewModel selectedItem;

    /**
     * Machine rows; loadMachines replaces the whole list, and only when the request succeeds.
     */
    public final MutableLiveData<List<GateMachineItemViewModel>> items = new MutableLiveData<>();
    /**
     * Status of the machine request, shown by personList next to items.
     */
    public final MutableLiveData<NetworkStatus> state = new MutableLiveData<>();

    public final AssignTreeViewModel assignTree;
    public final GateTimeGroupListViewModel timeGroupList;
    public final LiveListViewModel personList;

    public GateAssignPersonSetViewModel(@NonNull Application application) {
        super(application);
        // assign person tree
        this.assignTree = new AssignTreeViewModel(application);
        this.assignTree.setData(null, true, null);
        // display timetable groups
        this.timeGroupList = new GateTimeGroupListViewModel(application) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(application, RecyclerView.HORIZONTAL, false);
            }

            @Override
            public void onValueChanged(ViewModelObservable target, boolean changed) {
                super.onValueChanged(target, changed);
                // Only a time group that has just become checked acts here. It is given to the
                // pending machine and unchecked again, so the strip works as a picker rather than
                // holding a choice. clearSelection then keeps that machine selected because it now
                // has a time group.
                if (target instanceof GateTimeGroupItemViewModel && changed) {
                    if (selectedItem != null) {
                        // update the selected machine status
                        selectedItem.setTimeGroup(((GateTimeGroupItemViewModel) target).timeGroup);
                    }
                    ((GateTimeGroupItemViewModel) target).setChecked(false);
                    clearSelection();
                }
            }
        };
        timeGroupList.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(application, R.color.chip_bg_unchecked)));
        timeGroupList.bindData(124, R.layout.list_item_gate_time_group_selection, timeGroupList.groups, timeGroupList.status);
        timeGroupList.loadGroups(true);
        // display face machines
        this.personList = new LiveListViewModel(application);
        // The machine list observes items and state directly, so loadMachines updates it with no
        // further calls.
        personList.bindData(BR.gateMachineItemVM, R.layout.list_item_gate_machine, items, state);
        personList.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // This guards against a tap before the first successful load. select, unlike
                // setSelected, also calls back into onValueChanged of this model.
                if (GateAssignPersonSetViewModel.this.items.getValue() != null) {
                    GateAssignPersonSetViewModel.this.items.getValue().get(position).select(
                            !GateAssignPersonSetViewModel.this.items.getValue().get(position).isSelected()
                    );
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
        loadMachines();
        attachChildren(assignTree, timeGroupList, personList);
    }

    @Override
    public int getMenuRes() {
        // Returns 0, and onMenuItemSelected below ignores every selection.
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {

    }

    @Override
    public void onBindingReady(Bundle extras, ViewDataBinding binding) {
        // nothing to do
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    /**
     * Every write of checked goes through here so bound views hear of the change.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(256);
    }

    /**
     * Ends the pending pick. A machine left without a time group is unselected, while one that got
     * a time group stays selected for submitAssign. setSelected is used rather than select, so
     * onValueChanged is not called and the time group is not cleared.
     */
    public void clearSelection() {
        if (selectedItem != null) {
            if (selectedItem.getTimeGroup() == null) {
                selectedItem.setSelected(false);
            }
            selectedItem = null;
        }
        setChecked(false);
    }

    public final void loadMachines() {
        // Status goes to loading before the request starts, so the list can show progress while it
        // waits.
        state.setValue(NetworkStatus.loading());
        AppManager.INSTANCE.getApiService().getSchoolMachines(AppManager.INSTANCE.getCurrentSchoolId())
                .enqueue(new ICallback<List<SchoolInfo>>() {
                    @Override
                    public void onCallback(ApiResult<List<SchoolInfo>> result) {
                        // Only a successful result updates the list; the status is always updated.
                        if (result.isSuccess()) {
                            Application context = getApplication();
                            List<GateMachineItemViewModel> list = new ArrayList<>();
                            if (result.getData() != null) {
                                for (SchoolInfo e : result.getData()) {
                                    // Each row gets this model as its listener, which routes its
                                    // select calls into onValueChanged.
                                    list.add(new GateMachineItemViewModel(context, e, GateAssignPersonSetViewModel.this));
                                }
                            }
                            items.setValue(list);
                        }
                        state.setValue(NetworkStatus.fromResult(result));
                    }
                });
    }

    /**
     * Submit assign, the logic is here
     * process:
     * 1. ensure necessary conditions are met
     * 2. send message to server
     */
    public void submitAssign() {
        // Every selected machine with a time group gets its own copy of each person group, tagged
        // with that machine's time group id. For example, 3 groups and 2 selected machines send 2
        // registrations of 3 groups each.
        ArrayList<DeviceRegistration.PersonGroup> groups = assignTree.getBindings();
        // An empty tree binding stops here with a prompt to pick people, and nothing is sent.
        if (groups.size() > 0) {
            // loop to find if user has selected which gate machine
            String school = AppManager.INSTANCE.getCurrentSchoolId();
            String teacherId = AppManager.INSTANCE.getProfileOrDefault().getUserId();
            List<DeviceRegistration> deviceRegs = new ArrayList<>();
            List<GateMachineItemViewModel> machines = items.getValue();
            if (machines != null) {
                for (GateMachineItemViewModel e : machines) {
                    // Selected machines still without a time group are skipped. If every selected
                    // machine lacks one, deviceRegs stays empty and the prompt to pick a machine
                    // is shown.
                    if (e.isSelected() && e.getTimeGroup() != null) {
                        ArrayList<DeviceRegistration.PersonGroup> personGroups = new ArrayList<>(groups.size());
                        for (DeviceRegistration.PersonGroup pg : groups) {
                            // Each person group goes through clone with this machine's time group
                            // id, which builds a separate list for each machine.
                            personGroups.add(pg.clone(e.getTimeGroup().id));
                        }
                        DeviceRegistration reg = new DeviceRegistration(e.machine.id, school, teacherId, personGroups);
                        deviceRegs.add(reg);
                    }
                }
            }
            // All registrations go to the server in a single saveDeviceAssignments call.
            if (deviceRegs.size() > 0) {
                new ActivityCallback<String>(getActivity2()) {
                    @Override
                    public boolean onResult(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            // On success a toast is shown and the activity closes; a failed result
                            // leaves the screen open.
                            FragmentActivity activity = (FragmentActivity) getActivity();
                            if (activity != null) {
                                ToastUtils.show(getActivity(), activity.getString(R.string.gate_set_success));
                                activity.finish();
                            }
                        }
                        return false;
                    }
                }.executeByCall(AppManager.INSTANCE.getApiService().saveDeviceAssignments(deviceRegs));
            } else {
                ToastUtils.show(getActivity2(), R.string.gate_msg_pls_select_machine);
            }
        } else {
            ToastUtils.show(getActivity2(), R.string.gate_msg_pls_select_person);
        }
    }

    @Override
    public void onValueChanged(ViewModelObservable target, boolean changed) {
        // Called by machine rows. Selecting a row makes it the pending machine; unselecting it
        // drops its time group, so it is left out of submitAssign.
        if (target instanceof GateMachineItemViewModel) {
            GateMachineItemViewModel mvm = (GateMachineItemViewModel) target;
            if (changed) {
                this.selectedItem = mvm;
                setChecked(true);
            } else {
                // clear selection time group
                mvm.setTimeGroup(null);
            }
        }
    }
}
