/*
 * Builds and drives the person-assignment tree as a flat list of rows for a data-bound list
 * adapter. setData seeds two roots, loadChildren fetches grades and then classes from the API, and
 * toggleExpand splices a row's children into or out of the flat list directly below that row. This
 * view model is the check listener and the click listener of every row, so checking a row pushes
 * the value to its children, and expand clicks come back through setBusy. Class time groups are
 * matched from options, and getBindings walks down from both roots, turning the topmost selected
 * rows into person groups. setData must run before the other methods, because the roots, options
 * and mode are set there.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ChatUtils;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.ClassFilterItem;
import unnamed.DeviceRegistration;
import unnamed.GradeItem;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.ObservableCallback;
import unnamed.PersonType;
import unnamed.SchoolInfo;
import unnamed.TeacherDeptListRepository;
import unnamed.ViewModelListener;

public class AssignTreeViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder, ObservableCallback, OnItemClickListener, ViewModelListener {
    // 显示一个用于和用户交互的列表
    public MutableLiveData<ApiResult<List<AssignTreeItemViewModel>>> itemsLiveData;
    /**
     * Roots created by setData; getBindings starts its walk from these two rows.
     */
    public AssignTreeItemViewModel allTeacherItem;
    public AssignTreeItemViewModel allTakerItem;
    public SchoolInfo options;
    /**
     * Passed to each row as its checkable flag. It also decides whether nested rows are loaded
     * eagerly and whether grade summaries are computed.
     */
    public boolean singleSelect;
    public MutableLiveData<AssignTreeItemViewModel> clickLiveData; // 单选用的选择回调
    /**
     * Read once, when the view model is built, from the repository's current value; loadChildren
     * uses its school id for both requests.
     */
    public TeacherDeptProfile deptProfile;

    public AssignTreeViewModel(@NonNull Application application) {
        super(application);
        itemsLiveData = new MutableLiveData<>();
        bindPagedData(BR.assignTreeItemVM, R.layout.list_item_gate_assign_person, itemsLiveData);
        setItemClickListener(this);
        deptProfile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
    }

    /**
     * For the all-teachers root, returns the first group of the teacher binding. For a class row,
     * returns the taker group whose id equals the class id, and keeps scanning later bindings if
     * none matches. Other types and null options give null.
     */
    public SchoolInfo.ClassTimeGroup findTimeGroup(AssignTreeItemViewModel model) {
        if (options != null && options.personTypeBindings != null) {
            for (SchoolInfo.PersonTypeBinding personTypeBinding : options.personTypeBindings) {
                PersonType personType = personTypeBinding.getPersonType();
                if (model.type == AssignTreeItemViewModel.ItemType.ALL_TEACHER && personType == PersonType.teacher) {
                    return personTypeBinding.classTimeGroups != null && personTypeBinding.classTimeGroups.size() > 0 ? personTypeBinding.classTimeGroups.get(0) : null;
                }
                if (model.type == AssignTreeItemViewModel.ItemType.STUDENT_CLASS && personType == PersonType.taker) {
                    // Class rows are created only in loadChildren, and always with a
                    // ClassFilterItem as data.
                    ClassFilterItem item = (ClassFilterItem) model.data;
                    if (personTypeBinding.classTimeGroups != null) {
                        for (SchoolInfo.ClassTimeGroup ctg : personTypeBinding.classTimeGroups) {
                            if (TextUtils.equals(item.id, ctg.id)) {
                                return ctg;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A selected row stands for its whole subtree, so its children are not visited; only
     * unselected rows are searched deeper. Example: with all takers selected, one taker group is
     * emitted and no grade or class groups.
     */
    public final void collectBindings(List<AssignTreeItemViewModel> children, List<DeviceRegistration.PersonGroup> all) {
        if (children == null) {
            return;
        }
        for (AssignTreeItemViewModel item : children) {
            if (item.isSelected()) {
                DeviceRegistration.PersonGroup group = null;
                switch (item.type) {
                    case ALL_TEACHER:
                        group = new DeviceRegistration.PersonGroup(PersonType.teacher, null, null);
                        break;
                    case ALL_TAKER:
                        group = new DeviceRegistration.PersonGroup(PersonType.taker, -1, null);
                        break;
                    case STUDENT_GRADE:
                        GradeItem gradeItem = (GradeItem) item.data;
                        group = new DeviceRegistration.PersonGroup(PersonType.taker, gradeItem.getGrade(), null);
                        break;
                    case STUDENT_CLASS:
                        ClassFilterItem classFilterItem = (ClassFilterItem) item.data;
                        group = new DeviceRegistration.PersonGroup(PersonType.taker, null, classFilterItem.id);
                        break;
                }
                all.add(group);
            } else {
                collectBindings(item.getChildren(), all);
            }
        }
    }

    public ArrayList<DeviceRegistration.PersonGroup> getBindings() {
        ArrayList<DeviceRegistration.PersonGroup> all = new ArrayList();
        // Both roots must exist, so setData has to have run before this is called.
        collectBindings(Arrays.asList(allTeacherItem, allTakerItem), all);
        return all;
    }

    /**
     * Rows that are not yet loaded are loaded first; the request callback then comes back here
     * with the row's position.
     */
    public final void toggleExpand(AssignTreeItemViewModel item, int position) {
        if (item.isLoaded()) {
            boolean expanded = item.isExpanded();
            List<AssignTreeItemViewModel> children = item.getChildren();

            ApiResult<List<AssignTreeItemViewModel>> value = itemsLiveData.getValue();
            if (value != null) {
                List<AssignTreeItemViewModel> items = value.getData();
                if (items != null && children != null && children.size() > 0) {
                    if (expanded) {
                        // 收起
                        List<AssignTreeItemViewModel> all = new ArrayList<>();
                        // The descendants that are shown form one block directly below the row, so
                        // the REMOVE action starts at position + 1 with their count. Example: all
                        // takers at index 1 with 3 grades, one of them expanded to 4 classes,
                        // removes 7 rows starting at index 2.
                        item.collectExpanded(all);
                        // 将所有已显示的子孙节点从列表中删除
                        setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.REMOVE, position + 1, all.size()));
                        items.removeAll(all);

                    } else {
                        // 展开
                        int count = children.size();
                        // Only the direct children are inserted; their own expanded flags were
                        // cleared when this row last collapsed, so no grandchildren need to
                        // follow.
                        setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT, position + 1, count));
                        items.addAll(position + 1, children);
                    }
                    // Posting the same value again makes observers run, and they apply the pending
                    // adapter action set just above.
                    itemsLiveData.setValue(itemsLiveData.getValue());
                }
            }
            // The flag flips even when there was no list or there were no children, so the row's
            // expanded state still toggles.
            item.setExpanded(!expanded);
        } else {
            // 首次无论如何都展开
            loadChildren(item, true, position);
        }
    }

    /**
     * Only all-takers and grade rows are fetched. expand is true when the user triggered the load,
     * and false for eager preloads of nested rows.
     */
    public final void loadChildren(AssignTreeItemViewModel item, boolean expand, int position) {
        if (item.type == AssignTreeItemViewModel.ItemType.ALL_TAKER) {
            item.setLoading(true);
            AppManager.INSTANCE.getApiService().getGrades(deptProfile.getSchoolId()).enqueue(new ICallback<List<GradeItem>>() {
                @Override
                public void onCallback(ApiResult<List<GradeItem>> result) {
                    // Nothing happens until the result is done. On failure, loading is cleared but
                    // loaded stays false, so the next toggle calls loadChildren again.
                    if (result.isDone()) {
                        item.setLoading(false);
                        if (result.isSuccess()) {
                            List<AssignTreeItemViewModel> items = new ArrayList<>();
                            if (result.getData() != null) {
                                for (GradeItem gradeItem : result.getData()) {
                                    // Each child gets this view model as both of its listeners,
                                    // and singleSelect as its checkable flag.
                                    AssignTreeItemViewModel childItem = new AssignTreeItemViewModel(item.level + 1, AssignTreeItemViewModel.ItemType.STUDENT_GRADE, gradeItem, AssignTreeViewModel.this, AssignTreeViewModel.this, singleSelect, clickLiveData);

                                    // 子节点继承父节点的选中状态
                                    if (item.isSelected()) {
                                        // Uses setSelected without notifying, because this row is
                                        // not on screen yet.
                                        childItem.setSelected(true);
                                    }
                                    items.add(childItem);
                                    // In multi-select mode each grade fetches its classes at once,
                                    // so its time-group summary is ready before the user expands
                                    // it.
                                    if (!singleSelect) {
                                        // 继续加载子节点
                                        loadChildren(childItem, false, position);
                                    }
                                }
                            }
                            // Children and loaded must be set before toggleExpand runs; otherwise
                            // it would see the row as unloaded and start another load.
                            item.setChildren(items);
                            item.setLoaded(true);
                            if (expand) {
                                // 默认toggle展开
                                toggleExpand(item, position);
                            }
                        }
                    }
                }
            });
        } else if (item.type == AssignTreeItemViewModel.ItemType.STUDENT_GRADE) {
            item.setLoading(true);
            GradeItem gradeItem = (GradeItem) item.data;
            AppManager.INSTANCE.getApiService().getClasses(deptProfile.getSchoolId(), gradeItem.getGrade()).enqueue(new ICallback<List<ClassFilterItem>>() {
                @Override
                public void onCallback(ApiResult<List<ClassFilterItem>> result) {
                    if (result.isDone()) {
                        item.setLoading(false);
                        if (result.isSuccess()) {
                            List<AssignTreeItemViewModel> items = new ArrayList<>();
                            // 收集所有时间组；若所有班级属于同一时间组，则将其绑定到年级节点
                            HashMap<String, Integer> tgItemCount = new HashMap<>();
                            HashMap<String, SchoolInfo.ClassTimeGroup> tgs = new HashMap<>();
                            if (result.getData() != null) {
                                // Sorts the returned list in place by class name, so rows appear
                                // in that order.
                                Collections.sort(result.getData(), (o1, o2) -> {
                                    return ChatUtils.compareNames(o1.name, o2.name);
                                });
                                for (ClassFilterItem classItem : result.getData()) {
                                    AssignTreeItemViewModel childItem = new AssignTreeItemViewModel(item.level + 1, AssignTreeItemViewModel.ItemType.STUDENT_CLASS, classItem, AssignTreeViewModel.this, AssignTreeViewModel.this, singleSelect, clickLiveData);
                                    SchoolInfo.ClassTimeGroup tg = findTimeGroup(childItem);
                                    if (tg != null) {
                                        // false, because the child row is not in the list or bound
                                        // to a view yet.
                                        childItem.bindTimeGroup(tg, false);

                                        // Counts how many classes fall in each time group, keyed
                                        // by the group's id; tgs keeps one group object per id.
                                        Integer total = tgItemCount.get(tg.timeGroupId);
                                        if (total == null) {
                                            total = 0;
                                        }
                                        total = total + 1;
                                        tgItemCount.put(tg.timeGroupId, total);

                                        tgs.put(tg.timeGroupId, tg);
                                    }
                                    // 子节点继承父节点的选中状态
                                    if (item.isSelected()) {
                                        childItem.setSelected(true);
                                    }
                                    items.add(childItem);
                                    if (!singleSelect) {
                                        loadChildren(childItem, false, position);
                                    }
                                }
                            }
                            item.setChildren(items);
                            item.setLoaded(true);
                            // Summaries and grade-level binding are computed only in multi-select
                            // mode.
                            if (!singleSelect) {
                                int total = items.size();
                                int itemTgCount = 0;
                                for (Integer i : tgItemCount.values()) {
                                    if (i != null) {
                                        itemTgCount += i;
                                    }
                                }
                                // Example: 5 classes all in group A give {A:5}, and 5 equals the
                                // total, so the grade takes group A. 3 in A and 1 in B give a sum
                                // of 4 over two groups, and 3 in A with 2 unbound give a sum of 3
                                // short of 5; both show the summary string formatted with the sum
                                // and 5. With no classes, the map is empty and the summary shows 0
                                // of 0.
                                if (tgItemCount.size() == 1 && total == itemTgCount) {
                                    SchoolInfo.ClassTimeGroup tg = tgs.values().iterator().next();
                                    item.bindTimeGroup(tg, true);
                                } else {
                                    item.setSummary(AssignTreeViewModel.this.getApplication().getString(R.string.no_one_class6, itemTgCount, total));
                                }
                            }
                            if (expand) {
                                // 默认toggle展开
                                ApiResult<List<AssignTreeItemViewModel>> current = itemsLiveData.getValue();
                                // The grade's position may have changed since the click, so it is
                                // looked up again; if the grade is not in the flat list, it is
                                // loaded but not expanded.
                                int index = current != null && current.getData() != null ? current.getData().indexOf(item) : -1;
                                if (index >= 0) {
                                    toggleExpand(item, index);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the whole tree with two fresh roots, so earlier rows and selections are dropped.
     */
    public void setData(SchoolInfo options, boolean singleSelect, MutableLiveData<AssignTreeItemViewModel> clickLiveData) {
        this.options = options;
        this.singleSelect = singleSelect;
        this.clickLiveData = clickLiveData;
        // 只添加根
        allTeacherItem = new AssignTreeItemViewModel(0, AssignTreeItemViewModel.ItemType.ALL_TEACHER, getApplication().getString(R.string.all_teacher2), this, this, singleSelect, clickLiveData);
        allTakerItem = new AssignTreeItemViewModel(0, AssignTreeItemViewModel.ItemType.ALL_TAKER, getApplication().getString(R.string.all_student2), this, this, singleSelect, clickLiveData);

        List<AssignTreeItemViewModel> items = new ArrayList(Arrays.asList(allTeacherItem, allTakerItem));
        itemsLiveData.setValue(ApiResult.success(items));

        // 首次绑定分组信息
        SchoolInfo.ClassTimeGroup tg = findTimeGroup(allTeacherItem);
        if (tg != null) {
            // true, because this row is already in the posted list.
            allTeacherItem.bindTimeGroup(tg, true);
        }

        // Asks the adapter to redraw only the teacher row at index 0, which may just have received
        // a time group.
        setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.CHANGE, 0, 1));
        itemsLiveData.setValue(itemsLiveData.getValue());

        // 复选模式下自动展开
        if (!singleSelect) {
            // In multi-select mode the all-takers root, at index 1, is unloaded here, so this
            // starts the grade request and expands it when the request finishes.
            toggleExpand(allTakerItem, 1);
        }
    }

    /**
     * Called by a row's setChecked after the row has updated itself. Only its direct children are
     * updated, because applySelected does not call back into this method.
     */
    @Override
    public void onValueChanged(ViewModelObservable observable, boolean value) {
        if (observable instanceof AssignTreeItemViewModel) {
            AssignTreeItemViewModel changedItem = (AssignTreeItemViewModel) observable;
            // 将选中状态传递给子节点
            if (changedItem.getChildren() != null) {
                for (AssignTreeItemViewModel child : changedItem.getChildren()) {
                    child.applySelected(value);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        ApiResult<List<AssignTreeItemViewModel>> value = itemsLiveData.getValue();
        if (value != null) {
            List<AssignTreeItemViewModel> items = value.getData();
            if (items != null) {
                AssignTreeItemViewModel selectedItem = items.get(position);
                if (selectedItem != null) {
                    if (selectedItem.isSelectable()) {
                        boolean selected = selectedItem.isSelected();
                        selectedItem.setChecked(!selected);
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onBindingReady(Bundle bundle, ViewDataBinding binding) {

    }

    /**
     * The busy flag is ignored: the row is toggled at its current index in the flat list.
     */
    @Override
    public void setBusy(ViewModelObservable observable, boolean busy) {
        if (observable instanceof AssignTreeItemViewModel && itemsLiveData.getValue() != null) {
            List<AssignTreeItemViewModel> items = itemsLiveData.getValue().getData();
            if (items != null) {
                AssignTreeItemViewModel item = (AssignTreeItemViewModel) observable;
                int index = items.indexOf(item);
                toggleExpand(item, index);
            }
        }
    }
}
