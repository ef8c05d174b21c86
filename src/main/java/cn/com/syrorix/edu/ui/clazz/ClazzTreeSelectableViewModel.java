/*
 * Drives a class picker that shows either a single school root, which expands into grades and
 * classes, or a flat list of the current user's classes in the profile's school. Rows live in the
 * treeItems LiveData; row taps arrive at onItemClick and expand requests from nodes arrive at
 * setBusy. toggleExpand splices children in or out of that list, recording an adapter action
 * before re-posting it. On the done action, the checked nodes are gathered into a class list and a
 * grade-to-classes map and returned to the calling activity.
 */
package cn.com.syrorix.edu.ui.clazz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.ClassFilterItem;
import unnamed.GradeClassMap;
import unnamed.GradeItem;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.SchoolInfo;
import unnamed.TeacherDeptListRepository;
import unnamed.ViewModelListener;

/**
 * Holds the tree as a flat list in treeItems. A node's visible descendants sit directly after it, and
 * expanding or collapsing inserts or removes that contiguous run.
 */
public class ClazzTreeSelectableViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder, OnItemClickListener, ViewModelListener {

    /**
     * toggleExpand mutates this same list instance in place and re-posts it; an index in it is the
     * adapter position.
     */
    public MutableLiveData<ApiResult<List<ClazzTreeSelectableItemViewModel>>> treeItems;
    /**
     * Set only in school mode; in class-list mode every row is its own root.
     */
    public ClazzTreeSelectableItemViewModel rootItem;

    public ClazzTreeSelectableViewModel(@NonNull Application application) {
        super(application);
        treeItems = new MutableLiveData<>();
        bindPagedData(BR.clazzTreeSelectableItemVM, R.layout.list_item_clazz_selectable, treeItems);
        setItemClickListener(this);
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_clazz_selection;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            FragmentActivity activity = (FragmentActivity) getActivity2();
            if (activity != null) {
                Intent data = new Intent();

                // LinkedHashMap keeps grades in the order the walk reaches them.
                LinkedHashMap<GradeItem, ArrayList<ClassFilterItem>> map = new LinkedHashMap<>();
                ArrayList<ClassFilterItem> classFilterItems = new ArrayList<>();

                // From the root, the whole tree is walked, including collapsed branches that have
                // no rows in the list.
                if (rootItem != null) {
                    collectSelected(map, classFilterItems, rootItem);
                } else if (treeItems.getValue() != null && treeItems.getValue().getData() != null) {
                    for (ClazzTreeSelectableItemViewModel itemViewModel : treeItems.getValue().getData()) {
                        collectSelected(map, classFilterItems, itemViewModel);
                    }
                }

                // The class list is always attached, possibly empty; the grade map is attached
                // only when at least one checked grade was found.
                data.putExtra("extra_data", classFilterItems);
                if (map.size() > 0) {
                    GradeClassMap wrapper = new GradeClassMap();
                    wrapper.map = map;
                    data.putExtra("extra_data_second", wrapper);
                }
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }

    /**
     * A checked class adds itself. A checked grade is taken whole: its class children go into the
     * map under it, not into the flat list, and the walk stops there. Unchecked nodes are
     * descended into. Example: an unchecked school, grade A checked with classes 1 and 2, and
     * grade B unchecked with class 3 checked give map {A: [1, 2]} and list [3].
     */
    public final void collectSelected(@NonNull HashMap<GradeItem, ArrayList<ClassFilterItem>> map, @NonNull List<ClassFilterItem> classFilterItems, ClazzTreeSelectableItemViewModel itemViewModel) {
        if (itemViewModel.isChecked()) {
            if (itemViewModel.data instanceof ClassFilterItem) {
                ClassFilterItem data = (ClassFilterItem) itemViewModel.data;
                classFilterItems.add(data);
            } else if (itemViewModel.data instanceof GradeItem) {
                GradeItem data = (GradeItem) itemViewModel.data;
                List<ClazzTreeSelectableItemViewModel> value = itemViewModel.getChildren();
                ArrayList<ClassFilterItem> classFilterList = new ArrayList<>();
                if (value != null) {
                    for (ClazzTreeSelectableItemViewModel vv : value) {
                        if (vv.data instanceof ClassFilterItem) {
                            classFilterList.add((ClassFilterItem) vv.data);
                        }
                    }
                }
                map.put(data, classFilterList);
            }
        } else {
            List<ClazzTreeSelectableItemViewModel> value = itemViewModel.getChildren();
            if (value != null && value.size() > 0) {
                for (ClazzTreeSelectableItemViewModel vv : value) {
                    collectSelected(map, classFilterItems, vv);
                }
            }
        }
    }

    /**
     * Raw-typed accessor used by the anonymous response callback in onBindingReady.
     */
    public static MutableLiveData getItems(ClazzTreeSelectableViewModel clazzTreeSelectableViewModel) {
        return clazzTreeSelectableViewModel.treeItems;
    }

    @Override
    public void onBindingReady(Bundle args, ViewDataBinding binding) {
        Application application = getApplication();
        TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        if (profile != null) {
            // A true extra_type selects school mode; a missing bundle or key selects class-list
            // mode.
            boolean schoolStudentsFlag = args != null && args.getBoolean("extra_type");
            if (schoolStudentsFlag) {
                String schoolId = profile.getSchoolId();
                SchoolInfo gi = new SchoolInfo();
                gi.id = schoolId;
                // The root carries the profile's school id and the grade_all label.
                gi.name = application.getString(R.string.grade_all);
                rootItem = new ClazzTreeSelectableItemViewModel(null, gi, this);
                treeItems.setValue(ApiResult.success(new ArrayList<>(Collections.singletonList(rootItem))));
                // The root is the only row, so its position is 0; being unloaded, it fetches
                // grades first and then expands.
                toggleExpand(rootItem, 0);
            } else {
                AppManager.INSTANCE.getApiService().getClassList(AppManager.INSTANCE.getProfileOrDefault().getUserId())
                        .enqueue(new ICallback<List<ClassFilterItem>>() {
                            @Override
                            public void onCallback(ApiResult<List<ClassFilterItem>> result) {
                                if (result != null) {
                                    if (result.isSuccess() && result.getData() != null) {
                                        List<ClazzTreeSelectableItemViewModel> list = new ArrayList<>();
                                        for (int i = 0; i < result.getData().size(); i++) {
                                            ClassFilterItem f = result.getData().get(i);
                                            // Keeps only classes in the profile's school;
                                            // TextUtils.equals also treats two nulls as equal.
                                            if (TextUtils.equals(profile.getSchoolId(), f.schoolId)) {
                                                list.add(new ClazzTreeSelectableItemViewModel(null, f, ClazzTreeSelectableViewModel.this));
                                            }
                                        }

                                        getItems(ClazzTreeSelectableViewModel.this).setValue(ApiResult.success(list));
                                    } else {
                                        // Failure keeps the error from the response; a null result
                                        // leaves the list unchanged.
                                        getItems(ClazzTreeSelectableViewModel.this).setValue(ApiResult.fromFailure(result, null));
                                    }

                                }
                            }
                        });

                // The empty text is set at once, before the response arrives.
                setEmptyText(application.getString(R.string.msg_empty_class));
            }

        } else {
            // Without a profile, the screen shows an error and no rows.
            treeItems.setValue(ApiResult.error(application.getString(R.string.msg_empty_school), null));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        ApiResult<List<ClazzTreeSelectableItemViewModel>> value = treeItems.getValue();
        if (value != null) {
            List<ClazzTreeSelectableItemViewModel> result = value.getData();
            if (result != null) {
                ClazzTreeSelectableItemViewModel cs = result.get(position);
                if (cs != null) {
                    // A row tap flips the node as if its checkbox changed; for a school row, this
                    // expands or collapses instead.
                    cs.onCheckedChanged(null, !cs.isChecked());
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void setBusy(ViewModelObservable vm, boolean busy) {
        // The busy flag is not used; toggleExpand reads the node's current expanded state, and
        // indexOf supplies its row.
        if (vm instanceof ClazzTreeSelectableItemViewModel) {
            ClazzTreeSelectableItemViewModel item = (ClazzTreeSelectableItemViewModel) vm;
            ApiResult<List<ClazzTreeSelectableItemViewModel>> value = treeItems.getValue();
            if (value != null) {
                List<ClazzTreeSelectableItemViewModel> result = value.getData();
                if (result != null) {
                    int position = result.indexOf(item);
                    toggleExpand(item, position);
                }
            }
        }
    }

    // Inserts or removes the node's children below it in the flat list; loads them first if needed.
    public final void toggleExpand(ClazzTreeSelectableItemViewModel vm, int position) {
        // An unloaded node loads first, then re-enters with the same position on success; on
        // failure nothing changes.
        if (vm.isLoaded()) {
            // This is the state before the toggle, so true means the node is collapsing now.
            boolean expand = vm.isExpanded();
            ApiResult<List<ClazzTreeSelectableItemViewModel>> value = this.treeItems.getValue();
            if (value != null) {
                List<ClazzTreeSelectableItemViewModel> result = value.getData();
                if (result != null) {
                    List<ClazzTreeSelectableItemViewModel> children = vm.getChildren();
                    if (children != null && children.size() > 0) {
                        if (expand) {
                            List<ClazzTreeSelectableItemViewModel> tempRemoved = new ArrayList<>();
                            // The node's visible descendants sit right after it, so removal starts
                            // at position + 1. Example: a school at 0 with two grades, the first
                            // expanded with 3 classes, removes 5 rows starting at 1.
                            vm.collectVisibleChildren(tempRemoved);
                            // The adapter action is recorded before the list is mutated and
                            // re-posted.
                            setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.REMOVE, position + 1, tempRemoved.size()));
                            result.removeAll(tempRemoved);
                        } else {
                            // Only direct children are inserted. Their expanded flags are unset at
                            // creation or cleared by an earlier collapse, so none of them has rows
                            // to show.
                            setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT, position + 1, children.size()));
                            result.addAll(position + 1, children);
                        }
                        // Re-posts the mutated list so its observers run.
                        treeItems.setValue(treeItems.getValue());
                    }
                }
            }
            // Flipped even when there were no children to splice.
            vm.setExpanded(!expand);
        } else {
            vm.loadChildren((code, result) -> {
                if (code >= 0) {
                    toggleExpand(vm, position);
                }
            });
        }

    }
}
