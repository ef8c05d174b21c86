/*
 * Lets the user pick a node of a school's assignment tree (a grade, a class or all teachers) and
 * then bind that node to a gate time group, or clear its binding. Loading the school list builds a
 * ViewPager with one page per school. Each page's tree view model is handed the adapter's shared
 * selectedItem LiveData, and that LiveData's observer reveals the time-group bar whenever it holds
 * a node. Tapping a time group or the confirm button asks for confirmation, saves one device
 * registration for the school on the current page, updates the node's shown binding on success and
 * then reloads the school list. Confirm, a checked time group and the bar's first child all end in
 * resetSelection, which clears the selection and hides the bar.
 */
package cn.com.syrorix.edu.ui.settings.gate;

import com.syrorix.commontools.util.ToastUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupItemViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupListViewModel;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppManager;
import unnamed.ActivityCallback;
import unnamed.ClassFilterItem;
import unnamed.DeviceRegistration;
import unnamed.DialogUtils;
import unnamed.ApiResult;
import unnamed.ObservableCallback;
import unnamed.PersonType;
import unnamed.SchoolInfo;
import unnamed.GradeItem;
import unnamed.Timetable;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.ViewModelBinder;

/**
 * The views and the adapter are filled in by onCreateContentView and loadMachines, so they stay
 * null until the content view is built and the first school list arrives.
 */
public class GateSetByMachineFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MachineBindingSetPagerAdapter pagerAdapter;
    public LinearLayout timeGroupLayout;
    // Shows the time group bar once a tree item has been selected
    public Observer<AssignTreeItemViewModel> selectionObserver = item -> {
        // resetSelection posts null into the selection, so this test keeps a cleared selection
        // from reopening the bar; hiding the bar is left to resetSelection.
        if (item != null) {
            timeGroupLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Called after every assign or cancel action; the adapter is null until the first successful
     * load, and the bar is hidden in either case.
     */
    public void resetSelection() {
        if (pagerAdapter != null) {
            pagerAdapter.selectedItem.setValue(null);
        }
        timeGroupLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches the machine sites of the current school; the first successful, non-null result
     * creates the adapter and tabs, and later results replace the adapter's list.
     */
    public final void loadMachines() {
        Activity activity = getActivity();
        if (activity != null) {
            ActivityCallback<List<SchoolInfo>> callback = new ActivityCallback<List<SchoolInfo>>(activity, activity.getString(R.string.text_machine_all_school), true) {
                @Override
                public void onCanceled() {
                    super.onCanceled();
                    // Cancelling the load closes the hosting activity, because the screen has
                    // nothing to show without the school list.
                    Activity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }

                @Override
                public boolean onResult(ApiResult<List<SchoolInfo>> result) {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            // The adapter is built only once, so the selection observer is
                            // registered only once; reloads swap the list and rely on
                            // getItemPosition returning POSITION_NONE to rebuild the pages.
                            if (viewPager.getAdapter() == null) {
                                pagerAdapter = new MachineBindingSetPagerAdapter(GateSetByMachineFragment.this, result.getData(), selectionObserver);
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager);
                            } else {
                                pagerAdapter.items = result.getData();
                                pagerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return false;
                }
            };
            callback.executeByCall(AppManager.INSTANCE.getApiService().getSchoolMachines(AppManager.INSTANCE.getCurrentSchoolId()));
        }
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_machine_binding_set, container, false);
        Activity activity = getActivity();
        if (activity instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) activity).hideToolbarElevation();
        }

        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        timeGroupLayout = rootView.findViewById(R.id.layout_time_group);
        // Child 0 of the bar dismisses the selection without assigning anything.
        timeGroupLayout.getChildAt(0).setOnClickListener(v -> resetSelection());
        View confirm = rootView.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(v -> {
            if (pagerAdapter != null) {
                // The school comes from the page now shown; passing no time group makes
                // confirmAssign ask to clear the binding, and a null selection makes assignMachine
                // do nothing.
                confirmAssign(pagerAdapter.items.get(viewPager.getCurrentItem()), pagerAdapter.selectedItem.getValue(), null);
            }
            // The reset runs before the dialog is answered, which is fine because school and item
            // were already passed along and are captured by the dialog's lambda.
            resetSelection();
        });

        // Binds the horizontal time-group list into child 2 of the bar, so picking a group there
        // is the other way to assign.
        ViewModelBinder.bindFragment(this, timeGroupLayout.getChildAt(2), 164, SelectionGateTimeGroupListViewModel.class, viewModel -> {
            viewModel.setOnSelectedChangeListener((observable, isChecked) -> {
                // Only a check starts an assignment; the item is then unchecked so the same group
                // can be picked again, and the uncheck event fails this test.
                if (observable instanceof GateTimeGroupItemViewModel && isChecked) {
                    if (pagerAdapter != null) {
                        confirmAssign(pagerAdapter.items.get(viewPager.getCurrentItem()), pagerAdapter.selectedItem.getValue(), (GateTimeGroupItemViewModel) observable);
                    }
                    resetSelection();
                    ((GateTimeGroupItemViewModel) observable).setChecked(false);
                }
            });
            viewModel.setBackgroundColor(R.color.whiteBackground);
            viewModel.bindData(124, R.layout.list_item_gate_time_group_selection, viewModel.groups, viewModel.status);
            viewModel.loadGroups(true);
        });

        loadMachines();
        return rootView;
    }

    /**
     * The dialog text depends on whether a time group is given (assign or clear), and
     * assignMachine runs only from the positive button.
     */
    public final void confirmAssign(SchoolInfo school, AssignTreeItemViewModel item, GateTimeGroupItemViewModel timeGroupItem) {
        DialogUtils.showConfirmDialog(getActivity(), getString((timeGroupItem == null ? R.string.tip_msg_gate_assign_clear_confirm : R.string.tip_msg_gate_assign_confirm)), (dialog, which) -> assignMachine(school, item, timeGroupItem), null);
    }

    public void assignMachine(SchoolInfo school, AssignTreeItemViewModel item, GateTimeGroupItemViewModel timeGroupItem) {
        // Without both a school and a selected node nothing is sent.
        if (school != null && item != null) {
            // A null time group sends a null time-group id, which the clear message in
            // confirmAssign describes as clearing the binding.
            Timetable timeGroup = (timeGroupItem != null ? timeGroupItem.timeGroup : null);
            String unit = AppManager.INSTANCE.getCurrentSchoolId();
            String user = AppManager.INSTANCE.getProfileOrDefault().getUserId();
            PersonType personType = null;
            Integer grade = null;
            String classId = null;
            ArrayList<DeviceRegistration.PersonGroup> personGroups = new ArrayList<>(1);
            // Maps the node type to one person group: a STUDENT_CLASS node gives taker with
            // classId set and grade null, STUDENT_GRADE gives taker with the grade, and
            // ALL_TEACHER gives teacher with neither; any other type leaves personType null and
            // skips the request.
            switch (item.type) {
                case STUDENT_GRADE:
                    personType = PersonType.taker;
                    grade = ((GradeItem) item.data).getGrade();
                    break;
                case ALL_TEACHER:
                    personType = PersonType.teacher;
                    break;
                case STUDENT_CLASS:
                    personType = PersonType.taker;
                    classId = ((ClassFilterItem) item.data).id;
                    break;
            }
            if (personType != null) {
                personGroups.add(new DeviceRegistration.PersonGroup(personType, grade, classId, timeGroup != null ? timeGroup.id : null));

                // Exactly one registration is sent, tying the school id to the current unit id,
                // the current user and the single person group.
                List<DeviceRegistration> devices = Collections.singletonList(new DeviceRegistration(school.id, unit, user, personGroups));
                new ActivityCallback<String>(getActivity()) {
                    @Override
                    public boolean onResult(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            Activity activity = (FragmentActivity) getActivity();
                            if (activity != null) {
                                ToastUtils.show(activity, activity.getString(R.string.tip_msg_gate_assign_action_success));
                                // On success the node's shown binding is updated locally at once,
                                // with the chosen group's id and name, or with null when clearing.
                                if (timeGroup != null) {
                                    SchoolInfo.ClassTimeGroup bindTimeGroup = new SchoolInfo.ClassTimeGroup();
                                    bindTimeGroup.timeGroupId = timeGroup.id;
                                    bindTimeGroup.timeGroupName = timeGroup.name;
                                    item.bindTimeGroup(bindTimeGroup, true);
                                } else {
                                    item.bindTimeGroup(null, true);
                                }
                                item.setSummary(null);
                                // Refetches the schools so every page is rebuilt from server data;
                                // this reuses the existing adapter instead of creating a new one.
                                new ICallback<List<SchoolInfo>>() {
                                    @Override
                                    public void onCallback(ApiResult<List<SchoolInfo>> result) {
                                        if (result.isSuccess()) {
                                            if (result.getData() != null) {
                                                pagerAdapter.items = result.getData();
                                                pagerAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }.executeByCall(AppManager.INSTANCE.getApiService().getSchoolMachines(AppManager.INSTANCE.getCurrentSchoolId()));
                            }
                        }
                        return false;
                    }
                }.executeByCall(AppManager.INSTANCE.getApiService().saveDeviceAssignments(devices));
            }
        }
    }

    /**
     * Serves one page per SchoolInfo, titled by its address. All pages share selectedItem, so at
     * most one node across all schools is selected at a time, and its observer is tied to the
     * fragment's lifecycle.
     */
    public static class MachineBindingSetPagerAdapter extends PagerAdapter {
        public final MutableLiveData<AssignTreeItemViewModel> selectedItem = new MutableLiveData<>();
        public Fragment fragment;
        public List<SchoolInfo> items;
        public ViewModelProvider viewModelProvider;

        public MachineBindingSetPagerAdapter(Fragment fragment, List<SchoolInfo> items, Observer<AssignTreeItemViewModel> observer) {
            this.fragment = fragment;
            this.items = items;
            // View models are keyed by school id in the fragment's store, so a page rebuilt for
            // the same school gets the same tree view model back.
            this.viewModelProvider = new ViewModelProvider(fragment);
            this.selectedItem.observe(fragment, observer);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).address;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            SchoolInfo school = items.get(position);

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_machine_binding_set, container, false);
            ViewDataBinding binding = DataBindingUtil.bind(itemView);
            AssignTreeViewModel viewModel = viewModelProvider.get(school.id, AssignTreeViewModel.class);
            // The shared selection is passed to each page's view model.
            viewModel.setData(school, false, selectedItem);
            viewModel.setLifecycleOwner(fragment);
            if (binding != null) {
                binding.setVariable(164, viewModel);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager destroy and re-create every page on
            // notifyDataSetChanged, so a replaced school list is actually shown.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page is identified by its root view, the same object instantiateItem returns.
            return view == o;
        }
    }

    /**
     * The time-group list laid out horizontally for the bar, with one extra listener for selection
     * changes.
     */
    public static class SelectionGateTimeGroupListViewModel extends GateTimeGroupListViewModel {
        public ObservableCallback selectedChangeListener;

        public SelectionGateTimeGroupListViewModel(@NonNull Application application) {
            super(application);
        }

        @Override
        public RecyclerView.LayoutManager getLayoutManager() {
            return new LinearLayoutManager(AppManager.INSTANCE.getApplication(), RecyclerView.HORIZONTAL, false);
        }

        // Forwards selection changes to the listener set by the fragment
        @Override
        public void onValueChanged(ViewModelObservable observable, boolean isChecked) {
            // The base class handles the change before the fragment's listener reacts to it.
            super.onValueChanged(observable, isChecked);
            // Read once into a local so the null check and the call use the same listener.
            ObservableCallback listener = selectedChangeListener;
            if (listener != null) {
                listener.onValueChanged(observable, isChecked);
            }
        }

        public void setOnSelectedChangeListener(ObservableCallback listener) {
            selectedChangeListener = listener;
        }
    }
}
