/*
 * An activity that shows the department contact tree for the signed-in teacher's department in a
 * RecyclerView. onCreate reads the current TeacherDeptProfile and closes with a toast if there is
 * none. Otherwise it sets the root node's id and starts loadDepts. loadDepts fetches a node's
 * departments and users only when the node has neither. A DeptCallback on the main thread receives
 * the result. createAdapter lists a node's departments followed by its users in a DeptTreeAdapter,
 * and the adapter field keeps the first one created.
 */
package cn.com.syrorix.edu.ui.contacts;

import com.syrorix.commontools.util.ToastUtils;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ViewSwitcher;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.ui.BaseActivity;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.util.SnackBarUtils;
import com.syrorix.component.common.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppManager;
import unnamed.DeptTreeAdapter;
import unnamed.DeptCallback;
import unnamed.DeptNode;
import unnamed.TeacherDeptListRepository;
import com.syrorix.commontools.util.ToastUtils;

public class DeptTreeActivity extends BaseActivity {


    //<editor-fold desc="Data">

    public DeptNode tree = new DeptNode();
    public CommonRVAdapter adapter;

    //</editor-fold>

    //<editor-fold desc="View">

    public ProgressLayoutHelper progressHelper;

    /**
     * Eight dp converted to pixels in initView.
     */
    public int padding;

    public RecyclerView deptRecycler;

    //</editor-fold>


    public void initData() {
        loadDepts(tree, null, deptRecycler, null);
    }

    public void initView() {
        // With no tree there is nothing to show, so the recycler is not set up.
        if (tree == null) {
            return;
        }
        this.padding = DimenUtils.dpToPxInt(this, 8.0F);

        deptRecycler = (RecyclerView) findViewById(R.id.dept_recycler);
        // The root list is built with view type 1.
        createAdapter(deptRecycler, tree, null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContent(R.layout.list_dept_tree, true);
        setTitle("\u901a\u8baf\u5f55");

        // Reads the profile LiveData's current value, so a profile that has not yet been delivered
        // counts as missing.
        TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        if (profile != null) {
            this.deptId = profile.getDeptId();
        } else {
            ToastUtils.show(this, "\u60a8\u8fd8\u672a\u7ed1\u5b9a\u5230\u4efb\u4f55\u5b66\u6821\u548c\u673a\u6784");
            // The activity closes before deptId or the progress helper are set, and the return
            // keeps the rest of onCreate from running.
            finish();
            return;
        }

        progressHelper = new ProgressLayoutHelper(this);
        tree.setId(deptId);

        initData();
    }

    public void showError(String msg) {
        // The snackbar is anchored to deptRecycler, so it needs initView to have found the
        // recycler.
        SnackBarUtils.errorShort(deptRecycler, msg);
    }

    public String deptId;

    public final void loadDepts(DeptNode pd, @Nullable CommonRVAdapter pna, RecyclerView recycler, ViewSwitcher switcher) {


        // A node with no departments and no users is treated as not yet loaded. A node that
        // already has children only shows its recycler, if there is one.
        if (pd.getDepts().size() == 0 && pd.getUsers().size() == 0) {
            // The request runs on the io scheduler. Its result is delivered on the main thread to
            // a DeptCallback, which gets the switcher, node, parent adapter and recycler.
            AppManager.INSTANCE.getApiService().getContacts(pd.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeptCallback(this, switcher, pd, pna, recycler));
        } else {
            if (recycler != null) {
                recycler.setVisibility(View.VISIBLE);
            }
        }
    }

    public final CommonRVAdapter createAdapter(RecyclerView recycler, DeptNode deptNode,
                                               @Nullable CommonRVAdapter pna,
                                               int viewType) {
        // Departments come first and users after them. Null lists are skipped.
        List datas = new ArrayList<>();
        if (deptNode.getDepts() != null) {
            datas.addAll(deptNode.getDepts());
        }
        if (deptNode.getUsers() != null) {
            datas.addAll(deptNode.getUsers());
        }
        CommonRVAdapter<DeptNode> rootAdapter = new DeptTreeAdapter(
                this,
                this,
                datas,
                R.layout.item_dept_tree,
                viewType);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(rootAdapter);

        // Only the first adapter built, normally the root's, is kept in the field. Later calls
        // just return theirs.
        if (adapter == null) {
            adapter = rootAdapter;
        }

        return rootAdapter;
    }
}
