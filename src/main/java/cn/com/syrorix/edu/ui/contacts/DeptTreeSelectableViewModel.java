/*
 * Drives the department picker screen, a flat list of selectable department rows shown by a bound
 * adapter and opened or closed in place. The list starts with one synthetic root for the whole
 * school, whose children are fetched at once. The first expand of each row fetches its
 * sub-departments; later expands only insert or remove rows. Row taps toggle selection, expand
 * taps come back through setBusy, and the done menu action returns the chosen departments to the
 * calling activity.
 */
package cn.com.syrorix.edu.ui.contacts;

import cn.com.syrorix.edu.BR;
import com.syrorix.commontools.util.ToastUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.ContactDirectory;
import unnamed.Dept;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.TeacherDeptListRepository;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.ViewModelListener;

public class DeptTreeSelectableViewModel extends LiveListViewModel
        implements SimpleFragment.ViewModelHolder, OnItemClickListener, ViewModelListener {

    public MutableLiveData<ApiResult<List<DeptTreeSelectableItemViewModel>>> treeData;
    public DeptTreeSelectableItemViewModel rootItem;

    public DeptTreeSelectableViewModel(@NonNull Application application) {
        super(application);
        treeData = new MutableLiveData<>();
        bindPagedData(BR.deptTreeSelectableItemVM, R.layout.list_item_dept_selectable, treeData);
        setItemClickListener(this);
        // Without a loaded profile there is no school id to root the tree, so the list shows a
        // load failure instead.
        TeacherDeptProfile teacherDeptProfile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        if (teacherDeptProfile != null) {
            String schoolId = teacherDeptProfile.getSchoolId();
            Dept dept = new Dept();
            // The root's id is the school id, so selecting the root returns a Dept carrying that
            // id.
            dept.id = schoolId;
            dept.name=application.getString(R.string.all_dept);
            rootItem = new DeptTreeSelectableItemViewModel(null, dept, this);
            treeData.setValue(
                    ApiResult.success(
                            new ArrayList<>(Collections.singletonList(
                                    rootItem))));
            // The root is not expandable yet, so this call starts the fetch of the top-level
            // departments.
            expandItem(rootItem, 0);
        } else {
            treeData.setValue(ApiResult.error(application.getString(R.string.load_fail), null));
        }
    }

    /**
     * A checked department is added alone, without its descendants; only unchecked ones are
     * searched deeper. With the root unchecked, child A checked, and child B unchecked but its
     * child B1 checked, the result is A then B1.
     */
    public final void collectCheckedDepts(@NonNull List<Dept> checkedUsers,
                                          DeptTreeSelectableItemViewModel model) {
        if (model.isChecked()) {
            checkedUsers.add(model.dept);
        } else {
            List<DeptTreeSelectableItemViewModel> children = model.getChildren();
            if (children != null && children.size() > 0) {
                for (DeptTreeSelectableItemViewModel child : children) {
                    collectCheckedDepts(checkedUsers, child);
                }
            }
        }
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_done) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent();
                ArrayList<Dept> users = new ArrayList<>();
                collectCheckedDepts(users, rootItem);
                // The selection is returned under the key extra_data; with the root checked it
                // holds only the root.
                intent.putExtra("extra_data", users);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Treats expandable as meaning the children were already fetched. If so, it toggles the
     * visible rows. Otherwise it fetches the children first, then calls itself again with the same
     * position.
     */
    public final void expandItem(DeptTreeSelectableItemViewModel item, int position) {
        if (item.isExpandable()) {
            boolean expanded = item.isExpanded();
            ApiResult<List<DeptTreeSelectableItemViewModel>> result = treeData.getValue();
            if (result != null) {
                List<DeptTreeSelectableItemViewModel> list = result.getData();
                if (list != null) {
                    List<DeptTreeSelectableItemViewModel> children = item.getChildren();
                    if (children != null && children.size() > 0) {
                        if (expanded) {
                            List<DeptTreeSelectableItemViewModel> flattenList = new ArrayList<>();
                            // Gathers every visible row below the item, nested open rows included;
                            // they form one block right after position, and removeAll takes them
                            // out by value.
                            item.flattenChildren(flattenList);
                            // The pending change is recorded before the list is changed and
                            // republished, so the adapter updates exactly this range.
                            setPendingAdapterState(
                                    new LiveDataHolder.ListChangedAction(
                                            LiveDataHolder.ListChangedType.REMOVE,
                                            position + 1,
                                            flattenList.size()));
                            list.removeAll(flattenList);
                        } else {
                            // Only direct children are inserted, because any earlier collapse
                            // cleared their own expanded flags, so no deeper rows are showing.
                            setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT, position + 1,
                                    children.size()));
                            list.addAll(position + 1, children);
                        }
                        // Setting the same result object again only triggers observers after the
                        // in-place edit.
                        treeData.setValue(treeData.getValue());
                    }
                }
            }
            // Flips even when there are no children, so an empty department changes its flag
            // without changing any rows.
            item.setExpanded(!expanded);
        } else {
            item.setLoading(true);
            AppManager.INSTANCE.getApiService().getDeptContacts(item.dept.id).enqueue(new ICallback<ContactDirectory>() {
                @Override
                public void onCallback(ApiResult<ContactDirectory> result) {
                    if (result.isDone()) {
                        item.setLoading(false);
                        // A reply for an item that already got its children is skipped.
                        if (result.isSuccess() && !item.isExpandable()) {
                            List<DeptTreeSelectableItemViewModel> children = new ArrayList<>();
                            ContactDirectory directory = result.getData();
                            if (directory != null && directory.depts != null) {
                                for (Dept dept : directory.depts) {
                                    DeptTreeSelectableItemViewModel model = new DeptTreeSelectableItemViewModel(item, dept, DeptTreeSelectableViewModel.this);
                                    // New children of a checked row start checked; setChecked is
                                    // enough because these rows are not bound yet.
                                    if (item.isChecked()) {
                                        model.setChecked(true);
                                    }
                                    children.add(model);
                                }
                            }
                            if (children.size() <= 0) {
                                // The item is still marked expandable with an empty list, which
                                // hides its expand control.
                                ToastUtils.show(getActivity(), getApplication().getString(R.string.no_dept));
                            }
                            item.setChildren(children);
                            item.setExpandable(true);

                            // The item is now expandable, so this call takes the first branch and
                            // inserts the new rows.
                            expandItem(item, position);

                        }
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        ApiResult<List<DeptTreeSelectableItemViewModel>> result = treeData.getValue();
        if (result != null) {
            List<DeptTreeSelectableItemViewModel> list = result.getData();
            if (list != null) {
                DeptTreeSelectableItemViewModel item = list.get(position);
                if (item != null) {
                    // A row tap flips the selection through the same path as the checkbox, with no
                    // button passed.
                    item.onCheckedChanged(null, !item.isChecked());
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_contact_selection;
    }

    @Override
    public void onBindingReady(Bundle savedInstanceState, ViewDataBinding viewDataBinding) {

    }

    @Override
    public void setBusy(ViewModelObservable observable, boolean busy) {
        if (observable instanceof DeptTreeSelectableItemViewModel) {
            DeptTreeSelectableItemViewModel item = (DeptTreeSelectableItemViewModel) observable;
            ApiResult<List<DeptTreeSelectableItemViewModel>> result = treeData.getValue();
            if (result != null) {
                List<DeptTreeSelectableItemViewModel> list = result.getData();
                if (list != null) {
                    expandItem(item, list.indexOf(item));
                }
            }
        }
    }
}
