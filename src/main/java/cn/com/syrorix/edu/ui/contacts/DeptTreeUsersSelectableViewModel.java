/*
 * Drives a selectable department tree screen. On refresh it loads the department's flat node list,
 * rebuilds the item tree under a hidden root, and publishes the top-level rows as a flat list
 * wrapped in a Resource. Clicking a department row expands or collapses it by inserting its direct
 * children, or removing its visible descendants, right below it with a matching list-change
 * action; clicking a user row toggles its check. Ids passed through bind preselect users, and the
 * disabled flag is handed to every item. The OK menu walks the tree from the root, gathers checked
 * users and returns them to the calling activity.
 */
package cn.com.syrorix.edu.ui.contacts;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.commontools.Resource;
import com.syrorix.databindingtools.LiveDataHolder;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.R;
import com.syrorix.edu.im.CheckBoxStatus;
import com.syrorix.edu.im.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.pms.core.model.DeptInfo;
import unnamed.DeptTreeNode;
import unnamed.OnItemCheckListener;
import unnamed.SelectedUser;
import unnamed.TeacherDeptProfileStore;
import unnamed.UserDetail;
import unnamed.AppManager;

public class DeptTreeUsersSelectableViewModel extends LiveListViewModel implements
        SimpleFragment.SimpleViewModel, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnItemCheckListener {
    /**
     * Hidden root of the current tree, replaced on each successful load; it is never part of the
     * displayed list.
     */
    public DeptTreeUsersSelectableItemViewModel rootItem;
    /**
     * Flat list of the rows currently shown, in display order; toggleNode edits this list in
     * place.
     */
    public MutableLiveData<Resource<List<DeptTreeUsersSelectableItemViewModel>>> resourceItems = new MutableLiveData<>();
    /**
     * Ids of users marked checked when the tree is built, read when a load response arrives.
     */
    public ArrayList<String> selectedIds;
    public boolean disabled;

    public DeptTreeUsersSelectableViewModel(@NonNull Application application) {
        super(application);
        setOnRefreshListener(this);
        // The load starts here, before bind can set selectedIds and disabled; the tree is built in
        // the response callback and uses whatever values those fields hold at that moment.
        onRefresh();
        setVariableIdAndResourceIdAndResource(86, R.layout.list_item_dept_users_selectable, resourceItems);
        setItemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        Resource<List<DeptTreeUsersSelectableItemViewModel>> resource = resourceItems.getValue();
        if (resource != null) {
            List<DeptTreeUsersSelectableItemViewModel> deptInfos = resource.getData();
            if (deptInfos != null) {
                DeptTreeUsersSelectableItemViewModel item = deptInfos.get(position);
                if (item != null) {
                    // Departments expand or collapse; users toggle their own check through the
                    // item's onClick, which does not use the view, so passing null is fine.
                    if (item.isGroup()) {
                        toggleNode(item, deptInfos.indexOf(item));
                    } else {
                        item.onClick(null);
                    }
                }
            }
        }
    }

    @Override
    public void onItemChecked(ViewModelObservable vm, boolean checkOrExpand) {
        if (vm instanceof DeptTreeUsersSelectableItemViewModel) {
            DeptTreeUsersSelectableItemViewModel item = (DeptTreeUsersSelectableItemViewModel) vm;
            Resource<List<DeptTreeUsersSelectableItemViewModel>> resource = resourceItems.getValue();
            if (resource != null) {
                List<DeptTreeUsersSelectableItemViewModel> data = resource.getData();
                if (data != null) {
                    // Finds the item's current row, so toggleNode can place inserted or removed
                    // rows directly after it.
                    int position = data.indexOf(item);
                    toggleNode(item, position);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public void bind(Bundle data, ViewDataBinding binding) {
        // With no arguments both fields keep their defaults: no preselection and enabled items.
        if (data != null) {
            selectedIds = data.getStringArrayList("extra_data");
            disabled = data.getBoolean("extra_disable");
        }
    }

    public final void buildChildren(DeptTreeUsersSelectableItemViewModel node, List<DeptTreeNode> data) {
        if (node.isGroup()) {
            List<DeptTreeUsersSelectableItemViewModel> children = new ArrayList<>();
            for (DeptTreeNode item : data) {
                // Each call scans the whole flat list for entries whose parentId equals this
                // department's id, so children keep the order they have in the data.
                if (TextUtils.equals(node.dept.id, item.parentId)) {
                    if (item.isParent) {
                        DeptInfo deptInfo = new DeptInfo();
                        deptInfo.id = item.id;
                        deptInfo.name = item.name;
                        DeptTreeUsersSelectableItemViewModel newNode =
                                new DeptTreeUsersSelectableItemViewModel(node,
                                        deptInfo, this, this.disabled);
                        // The sub-department's children are built first, so refreshStatus(false)
                        // can derive its status from the preselected users beneath it without
                        // notifying.
                        buildChildren(newNode, data);
                        newNode.refreshStatus(false);
                        children.add(newNode);
                    } else {
                        UserDetail userDetail = new UserDetail();
                        userDetail.id = item.id;
                        userDetail.name = item.name;
                        userDetail.avatar = item.avatar;
                        userDetail.phone = item.phone;
                        userDetail.sex = item.sex;
                        userDetail.photo = item.photo;
                        DeptTreeUsersSelectableItemViewModel newNode =
                                new DeptTreeUsersSelectableItemViewModel(node,
                                        userDetail, this, this.disabled);
                        if (selectedIds != null && selectedIds.contains(userDetail.id)) {
                            // Preselection is stored without notification, before the row is added
                            // to its parent.
                            newNode.setStatus(CheckBoxStatus.ON);
                        }
                        children.add(newNode);
                    }
                }
            }
            // A department with no matching entries gets an empty list rather than null.
            node.setChildren(children);
        }
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_ok;
    }

    @Override
    public void onMenuClicked(MenuItem item) {
        if (item.getItemId() == R.id.menu_ok) {
            FragmentActivity activity = (FragmentActivity) getActivity();
            if (activity != null) {
                Intent intent = new Intent();
                ArrayList<SelectedUser> selectedUsers = new ArrayList<>();
                // Passing null as the root starts the walk from rootItem.
                collectSelected(selectedUsers, null);
                intent.putExtra("extra_data", selectedUsers);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    public final void collectSelected(@NonNull List<SelectedUser> selectedIds, DeptTreeUsersSelectableItemViewModel root) {
        // Only user rows contribute, and only when ON; department status is never read, so a
        // partly checked department adds just its checked users. Departments, and a null root,
        // recurse into their children.
        if (root != null && root.user != null) {
            if (root.getStatus() == CheckBoxStatus.ON) {
                selectedIds.add(new SelectedUser(root.user.id, root.user.name));
            }
        } else {
            List<DeptTreeUsersSelectableItemViewModel> children = null;
            if (root != null) {
                children = root.getChildren();
            } else if (rootItem != null) {
                children = rootItem.getChildren();
            }
            if (children != null && children.size() > 0) {
                for (DeptTreeUsersSelectableItemViewModel item : children) {
                    collectSelected(selectedIds, item);
                }
            }
        }
    }

    public final void toggleNode(DeptTreeUsersSelectableItemViewModel node, int index) {
        if (!node.isGroup()) {
            // A user row opens that user's profile screen instead of expanding.
            UserInfoActivity.start(getActivity(), node.user.id, null, UserInfoActivity.DetailLevel.ALL_WITH_REAL_PHOTO);
        } else {
            boolean expanded = node.isExpanded();
            Resource<List<DeptTreeUsersSelectableItemViewModel>> resource = resourceItems.getValue();
            if (resource != null) {
                List<DeptTreeUsersSelectableItemViewModel> data = resource.getData();
                if (data != null) {
                    List<DeptTreeUsersSelectableItemViewModel> children = node.getChildren();
                    if (children != null && children.size() > 0) {
                        if (expanded) {
                            List<DeptTreeUsersSelectableItemViewModel> visible = new ArrayList<>();
                            node.collectVisible(visible);
                            // Collapsing removes every shown descendant. Example: a node at index
                            // 3 with two children, one of them expanded with three children of its
                            // own, removes five rows starting at index 4.
                            setListChangedAction(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.REMOVE, index + 1, visible.size()));
                            data.removeAll(visible);
                        } else {
                            // Expanding inserts only the direct children. Example: four children
                            // after index 3 fill positions 4 to 7.
                            setListChangedAction(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT, index + 1, children.size()));
                            data.addAll(index + 1, children);
                        }
                        // Re-posts the same resource so observers see the edited list together
                        // with the recorded change action.
                        resourceItems.setValue(resourceItems.getValue());
                    }
                }
            }
            // The flag flips even when the node has no children or the list is unavailable.
            node.setExpanded(!expanded);
        }
    }

    @Override
    public void onRefresh() {
        TeacherDeptProfile profile = AppManager.INSTANCE.getProfileStore(TeacherDeptProfileStore.class)
                .getLiveData().getValue();
        // Without a loaded profile there is no department id to fetch, so the refresh just ends.
        if (profile != null) {
            // The loading state keeps the previously shown rows, if there are any.
            resourceItems.setValue(Resource.loading(resourceItems.getValue() != null ? resourceItems.getValue().getData() : null));
            final String deptId = profile.getDeptId();
            AppManager.INSTANCE.getDeptRepository().getDepts(deptId)
                    .enqueue(resource -> {
                        if (resource.isOk()) {
                            DeptInfo root = new DeptInfo();
                            root.id = deptId;
                            // A new root holding only the id replaces the old tree, so earlier
                            // expansion and check state is not carried over; checks come only from
                            // selectedIds.
                            rootItem = new DeptTreeUsersSelectableItemViewModel(null, root, this, disabled);
                            // The root itself is not shown, so its children start at depth 0.
                            rootItem.setDepth(-1);
                            buildChildren(rootItem, resource.getData());
                            // Copies the top-level children, so later inserts and removals in the
                            // displayed list leave the root's children unchanged.
                            ArrayList<DeptTreeUsersSelectableItemViewModel> children = new ArrayList<>(rootItem.getChildren());
                            resourceItems.setValue(Resource.success(children));
                        } else {
                            // A failed response keeps the current rows inside the new Resource.
                            resourceItems.setValue(Resource.parse(resource, resourceItems.getValue() != null ?
                                    resourceItems.getValue().getData() : null));
                        }
                        // The refresh status is reset only once the response reports its end.
                        if (resource.isEnd()) {
                            setRefreshStatus(-1);
                        }
                    });
        } else {
            setRefreshStatus(-1);
        }
    }
}
