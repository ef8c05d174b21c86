/*
 * Drives the read-only contacts tree by joining two requests, one for a school's departments and
 * one for its users, into nested rows. The top level of these rows becomes the flat list shown by
 * a bound adapter. Rows open and close in place by inserting or removing their visible
 * descendants, user rows open a profile screen, and pull-to-refresh reruns both requests.
 * deptResult and userResult hold the latest replies, and refreshGeneration tags each refresh so
 * that buildTree joins only replies from the same one.
 */
package cn.com.syrorix.edu.ui.contacts;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.search.GlobalSearchFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.Dept;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.TeacherDeptListRepository;
import unnamed.User;

public class DeptTreeViewModel extends LiveListViewModel
        implements SimpleFragment.ViewModelHolder, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    public MutableLiveData<ApiResult<List<DeptTreeItemViewModel>>> treeData;
    public ApiResult<List<Dept>> deptResult;
    public ApiResult<List<User>> userResult;
    /**
     * Raised on each refresh; a callback whose captured value no longer matches belongs to an
     * older refresh and is dropped.
     */
    private int refreshGeneration;

    public DeptTreeViewModel(@NonNull Application application) {
        super(application);
        treeData = new MutableLiveData<>();
        setOnRefreshListener(this);
        onRefresh();
        bindPagedData(BR.deptTreeItemVM, R.layout.list_item_dept, treeData);
        setItemClickListener(this);
    }

    // Takes the matching depts and users out of the lists and builds their subtrees
    public final List<DeptTreeItemViewModel> buildChildren(
            String parentId,
            int level,
            List<Dept> depts,
            List<User> users) {
        // After a match, i-- keeps the entry that shifted into slot i from being skipped. Because
        // matches are removed, each department or user lands in at most one place. At each level,
        // departments come before users. With school S, departments A (parent S) and B (parent A)
        // and users u1 (dept A) and u2 (dept S) give a top level of A then u2, with B and u1 under
        // A.
        List<DeptTreeItemViewModel> children = new ArrayList<>();
        if (depts != null) {
            for (int i = 0; i < depts.size(); i++) {
                Dept dept = depts.get(i);
                if (TextUtils.equals(dept.parentId, parentId)) {
                    children.add(new DeptTreeItemViewModel(level, dept));
                    depts.remove(i--);
                }
            }
        }
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                User user = users.get(i);
                if (TextUtils.equals(user.deptId, parentId)) {
                    children.add(new DeptTreeItemViewModel(level, user));
                    users.remove(i--);
                }
            }
        }
        // Recursion starts only after both scans, so each level is complete first. Every
        // department is made expandable, even one that ends up with no children. Entries whose
        // parent chain never reaches the starting id stay in the lists and are left out of the
        // tree.
        for (DeptTreeItemViewModel model : children) {
            if (model.dept != null) {
                model.setChildren(buildChildren(model.dept.id, model.level + 1, depts, users));
                model.setExpandable(true);
            }
        }
        return children;
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (menuItem.getItemId() == R.id.action_search) {
                Bundle args = new Bundle();
                args.putBoolean("args_only_contact", true);
                PlaceholderActivity.startWithFade(
                        activity,
                        activity.getString(R.string.contacts),
                        GlobalSearchFragment.class,
                        args);
            }
        }
    }

    public final DeptTreeItemViewModel getItemAt(int position) {
        ApiResult<List<DeptTreeItemViewModel>> result = treeData.getValue();
        // Returns null until a result with data has been published.
        if (result != null && result.getData() != null) {
            return result.getData().get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onRefresh() {
        TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        if (profile != null) {
            // Keeps any rows already shown while marking the tree as loading.
            treeData.setValue(ApiResult.loading(treeData.getValue() != null ? treeData.getValue().getData() : null));
            // Both replies are cleared so that buildTree waits for fresh answers to both requests.
            deptResult = null;
            userResult = null;
            final String schoolId = profile.getSchoolId();
            final int generation = ++refreshGeneration;
            AppManager.INSTANCE.getApiService().getDepts(schoolId).enqueue(new ICallback<List<Dept>>() {
                @Override
                public void onCallback(ApiResult<List<Dept>> result) {
                    if (generation != refreshGeneration) {
                        return;
                    }
                    deptResult = result;
                    buildTree(schoolId);
                }
            });
            AppManager.INSTANCE.getApiService().getUserTree(
                    AppManager.INSTANCE.getProfileOrDefault().getUserId(), schoolId).enqueue(new ICallback<List<User>>() {
                @Override
                public void onCallback(ApiResult<List<User>> result) {
                    if (generation != refreshGeneration) {
                        return;
                    }
                    userResult = result;
                    buildTree(schoolId);
                }
            });
        } else {
            // Without a profile no request is made, and the header call that a finished build
            // makes is made directly.
            setHeaderHeight(-1);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        DeptTreeItemViewModel item = getItemAt(position);
        if (item != null) {
            toggleItem(item, position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_contact_tree;
    }

    @Override
    public void onBindingReady(Bundle savedInstanceState, ViewDataBinding viewDataBinding) {

    }

    /**
     * Uses the same expand and collapse scheme as the picker. Collapsing removes every visible
     * descendant after position, expanding inserts only direct children, and the expanded flag
     * flips even for an empty department. User rows open the user's profile screen instead.
     */
    public final void toggleItem(DeptTreeItemViewModel item, int position) {
        if (item.isDept()) {
            if (item.isExpandable()) {
                boolean expanded = item.isExpanded();
                ApiResult<List<DeptTreeItemViewModel>> result = treeData.getValue();
                if (result != null) {
                    List<DeptTreeItemViewModel> list = result.getData();
                    if (list != null) {
                        List<DeptTreeItemViewModel> children = item.getChildren();
                        if (children != null && children.size() > 0) {
                            if (expanded) {
                                List<DeptTreeItemViewModel> flattenList = new ArrayList<>();
                                item.flattenChildren(flattenList);
                                setPendingAdapterState(
                                        new LiveDataHolder.ListChangedAction(
                                                LiveDataHolder.ListChangedType.REMOVE,
                                                position + 1,
                                                flattenList.size()));
                                list.removeAll(flattenList);
                            } else {
                                setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT, position + 1,
                                        children.size()));
                                list.addAll(position + 1, children);
                            }
                            // Setting the same result object again only triggers observers after
                            // the in-place edit.
                            treeData.setValue(treeData.getValue());
                        }
                    }
                }
                item.setExpanded(!expanded);
            }
        } else {
            UserInfoActivity.start(getActivity(), item.user.id, null);
        }
    }

    // Runs once both requests have answered
    public final void buildTree(String schoolId) {
        // Both replies must be present; the reply that arrives first only stores itself.
        if (deptResult != null && userResult != null) {
            if (deptResult.isSuccess() && userResult.isSuccess()) {
                List<Dept> depts = deptResult.getData();
                List<User> users = userResult.getData();
                // Top-level rows are those whose parent id is the school id, placed at level 1.
                // buildChildren takes entries out of these reply lists as it places them.
                treeData.setValue(
                        ApiResult.completed(
                                buildChildren(schoolId, 1, depts, users)));
            } else if (deptResult.isError() || deptResult.isLoading()) {
                treeData.setValue(ApiResult.fromResult(deptResult, null));
            } else if (userResult.isError() || userResult.isLoading()) {
                treeData.setValue(ApiResult.fromResult(userResult, null));
            }
            // The header call waits until both requests have finished, whatever their outcome.
            if (deptResult.isDone() && userResult.isDone()) {
                setHeaderHeight(-1);
            }
        }
    }
}
