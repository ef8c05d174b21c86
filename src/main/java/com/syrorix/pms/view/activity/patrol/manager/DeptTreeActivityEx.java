/*
 * Shows a school's departments and teachers as an expandable, multi-select tree and hands the
 * chosen teachers back over RxBus. fetchTree runs the department and teacher requests in parallel.
 * buildTreeInfo and attachChildren then nest the results under a school root, which is stored in
 * rootTrees before initView binds it. buildTreeAdapter gives each tree level its own RecyclerView
 * and adapter, indented by depth. selectedUsers is the one selection set shared by every level; it
 * is seeded from the launching intent and posted when the user taps done. Search text goes to
 * findMatchingTree, which expands the path to the first matching teacher and scrolls to it.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.TreeInfo;
import com.syrorix.pms.core.model.patrol.PatrolTreeInfo;
import com.syrorix.pms.core.model.patrol.PatrolTreeInfoQUERY;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Priority;
import io.reactivex.Observable;
import io.reactivex.Observer;
public class DeptTreeActivityEx extends SchoolBaseActivity {
    public RecyclerView recyclerView;
    /**
     * Holds the school root node once a non-empty tree has loaded; the root adapter binds this
     * list and findMatchingTree searches it.
     */
    public ArrayList<PatrolTreeInfo> rootTrees = new ArrayList<>();
    //预选的老师
    public ArraySet<PatrolTreeInfo> selectedUsers = new ArraySet<>();
    /**
     * Base indent unit: 8dp converted to pixels in initView. Rows are padded by multiples of this
     * value.
     */
    public int indentPx;

    /**
     * Runs on the io thread as the zip combiner. The tree is filled only when both responses
     * report 200. Otherwise a root with no children attached is returned, and onNext shows the
     * empty layout for it.
     */
    private PatrolTreeInfo buildTreeInfo(Result<ArrayList<PatrolTreeInfoQUERY>> deptResult, Result<ArrayList<PatrolTreeInfoQUERY>> teacherResult) throws Exception {
        PatrolTreeInfo data = new PatrolTreeInfo();
        if (deptResult.getRet() == 200 && teacherResult.getRet() == 200) {
            ArrayList<PatrolTreeInfo> depts = new ArrayList<>();
            ArrayList<PatrolTreeInfo> teachers = new ArrayList<>();
            for (PatrolTreeInfoQUERY dept : deptResult.getData()) {
                depts.add(toTreeInfo(dept));
            }
            for (PatrolTreeInfoQUERY dept : teacherResult.getData()) {
                teachers.add(toTreeInfo(dept));
            }

            // The root stands for the school itself. It is marked open so its departments show at
            // once, and typed 0 so attachChildren accepts it.
            data.setId(schoolId);
            data.setName(schoolName);
            data.setOpen(true);
            data.setTreeType(0);
            attachChildren(data, depts, teachers);
        }
        return data;
    }


    /**
     * Scrolls by the row's window y minus (toolbar height + 100dp), placing the row just under the
     * toolbar. Example: row at y=900, toolbar 168px, 100dp=300px gives scrollBy(0, 432). The
     * method returns without scrolling if the node has never been bound to a view.
     */
    private void scrollToInfo(PatrolTreeInfo info) {
        final View view = info.getView();
        if (view == null) {
            return;
        }
        int ret[] = new int[2];
        view.getLocationInWindow(ret);
        int topHeight = toolbar.getHeight() + DensityUtils.dp2px(DeptTreeActivityEx.this, 100);
        recyclerView.scrollBy(0, ret[1] - topHeight);
    }


    /**
     * Builds and attaches the adapter for one tree level. It recurses through convert, so every
     * bound row creates a nested adapter for its children at depth + 1.
     */
    public final CommonRVAdapter buildTreeAdapter(RecyclerView recyclerView, ArrayList<PatrolTreeInfo> trees, final int depth) {
        CommonRVAdapter<PatrolTreeInfo> adapter = new CommonRVAdapter<PatrolTreeInfo>(DeptTreeActivityEx.this,
                trees, R.layout.patrol_activity_dept_tree_item) {
            // Acts as a toggle. A selected user's box is set unchecked and an unselected one's
            // checked, and the checkbox listener then updates selectedUsers.
            private void updateCheckState(PatrolTreeInfo user, CheckBox checkBox, View view) {
                if (selectedUsers.contains(user)) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }

            }

            private void onCheckChanged(PatrolTreeInfo user, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedUsers.add(user);
                } else {
                    selectedUsers.remove(user);
                }
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTreeInfo item) {
                // Each row owns a child RecyclerView. The child adapter is rebuilt on every bind,
                // so it always reflects item.getTrees().
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                buildTreeAdapter(recyclerView, item.getTrees(), depth + 1);
                if (item.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView.setVisibility(View.GONE);
                }

                switch (item.getTreeType()) {
                    case 0:
                        ViewSwitcher viewSwitcher = (ViewSwitcher) holder.getView(R.id.viewSwitcher);
                        viewSwitcher.setDisplayedChild(0);
                        // Left padding grows with depth. With indentPx at 8dp, depth 1 gets 16dp
                        // and depth 3 gets 48dp, while the other sides stay fixed.
                        holder.getView(R.id.deptLinearLayout).setPadding(depth * indentPx * 2, indentPx, indentPx * 2, indentPx);
                        holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                        holder.setVisibility(R.id.userLinearLayout, View.GONE);
                        holder.setText(R.id.name1, item.getName());

                        // Toggles the node and updates only this row's arrow and child list,
                        // without notifying the adapter.
                        holder.setOnClickListener(R.id.deptLinearLayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                item.setOpen(!item.isOpen());

                                if (item.isOpen()) {
                                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                        break;

                    case 1:
                        holder.getView(R.id.userLinearLayout).setPadding(depth * indentPx * 2, indentPx, indentPx * 2, indentPx);
                        holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                        holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                        // Loads the teacher photo as a circle, using the default male image both
                        // while loading and on error.
                        RequestOptions requestOptions = RequestOptions
                                .circleCropTransform()
                                .error(R.drawable.classm_ic_default_male)
                                .placeholder(R.drawable.classm_ic_default_male)
                                .priority(Priority.NORMAL);
                        RequestManager glideRequests = Glide.with(DeptTreeActivityEx.this);
                        glideRequests
                                .load(item.getPhotoUrl())
                                .apply(requestOptions)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into((ImageView) holder.getView(R.id.imageView2));
                        // The current search filter is passed along so the displayed name can
                        // reflect the query.
                        holder.setText(R.id.name2, AppUtil.getCharSequenceStr(DeptTreeActivityEx.this, item.getName(), filter));

                        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox2);
                        // The listener is replaced before setChecked below. That way the checked
                        // state set here, and any later change to a recycled checkbox, updates the
                        // item bound now rather than a previous one.
                        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));
                        if (selectedUsers.contains(item)) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                        // Tapping anywhere on the teacher row toggles its selection through
                        // updateCheckState.
                        holder.setOnClickListener(R.id.userLinearLayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateCheckState(item, checkBox, v);
                            }
                        });

                        break;
                }
                // Records the bound row so scrollToInfo can find this node on screen.
                item.setView(holder.itemView);

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(DeptTreeActivityEx.this));
        recyclerView.setAdapter(adapter);
        // Keeps the first adapter created as mAdapter; the nested adapters created later never
        // replace it.
        if (mAdapter == null) {
            mAdapter = adapter;
        }
        return adapter;
    }

    /**
     * Copies only the query fields. The tree type is assigned later by attachChildren, so entries
     * that are never attached keep whatever default PatrolTreeInfo has.
     */
    public final PatrolTreeInfo toTreeInfo(PatrolTreeInfoQUERY dept) {
        return new PatrolTreeInfo()
                .setId(dept.getId())
                .setName(dept.getName())
                .setParentId(dept.getParentId())
                .setDeptId(dept.getDeptId())
                .setPhotoUrl(dept.getPhotoUrl())
                .setSex(dept.getSex());
    }

    /**
     * Depth-first search for the first teacher (type 1) whose name contains filter; the match is
     * case-sensitive. When the match lies under a department, each department on the way back up
     * is opened, the root adapter is refreshed and a scroll to the match is posted. Returns null
     * if nothing matches.
     */
    public final PatrolTreeInfo findMatchingTree(ArrayList<PatrolTreeInfo> data) {
        for (PatrolTreeInfo treeInfo : data) {
            if (treeInfo.getTreeType() == 1) {
                if (treeInfo.getName().contains(filter)) {
                    return treeInfo;
                }
            } else {
                PatrolTreeInfo newTreeInfo = findMatchingTree(treeInfo.getTrees());
                if (newTreeInfo != null) {
                    treeInfo.setOpen(true);
                    mAdapter.notifyDataSetChanged();
                    // Posted so the scroll runs after the refreshed list has been laid out.
                    recyclerView.post(() -> {
                        scrollToInfo(newTreeInfo);
                    });
                    return newTreeInfo;
                }
            }
        }

        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // Preselected teachers carry only id and name. Whether they match tree nodes in
        // selectedUsers therefore depends on how PatrolTreeInfo defines equality.
        ArrayList<TreeInfo> users = (ArrayList<TreeInfo>) getIntent().getSerializableExtra("users");
        if (users != null) {
            for (TreeInfo user : users) {
                selectedUsers.add(new PatrolTreeInfo().setId(user.getId()).setName(user.getName()));
            }
        }
        fetchTree();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        indentPx = DensityUtils.dp2px(DeptTreeActivityEx.this, 8);
        // Binds rootTrees at depth 1. onNext calls this again after adding the loaded root, which
        // rebuilds the root adapter.
        mAdapter = buildTreeAdapter(recyclerView, rootTrees, 1);
    }


    /**
     * zip emits only after both requests return, combining them through buildTreeInfo. An error
     * from either request reaches onError.
     */
    public final void fetchTree() {
        Observable
                .zip(
                        RetrofitClient.getInstance().create(SchoolApiService.class).getDeptsPatrol(userId, schoolId, true),
                        RetrofitClient.getInstance().create(SchoolApiService.class).getTeachersPatrol(userId, schoolId),
                        (deptResult, teacherResult) -> buildTreeInfo(deptResult, teacherResult)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PatrolTreeInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(PatrolTreeInfo patrolTreeInfo) {
                        // A root with no children, including one returned after a non-200
                        // response, shows the empty state with a retry.
                        if (patrolTreeInfo.getTrees().size() == 0) {
                            showProgressLayoutEmpty(getString(R.string.school_no_person_data), () -> retryAfterEmpty());
                        } else {
                            showContent();
                            // The root is added to rootTrees only when it has children; initView
                            // then rebinds the list.
                            rootTrees.add(patrolTreeInfo);
                            initView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> retryAfterError());

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void retryAfterError() {
                        fetchTree();
                    }

                    private void retryAfterEmpty() {
                        fetchTree();
                    }


                });

    }


    /**
     * Recursively attaches departments whose parentId equals this node's id, ignoring case, and
     * then teachers whose deptId matches. Subdepartments therefore list before the teachers of the
     * same department. Example: a root with id "S1" takes department A with parentId "s1", and A
     * then takes a teacher whose deptId is A's id. Nodes not of type 0 are skipped.
     */
    public final void attachChildren(PatrolTreeInfo info, ArrayList<PatrolTreeInfo> allDepts, ArrayList<PatrolTreeInfo> allTeachers) {
        if (info.getTreeType() != 0) {
            return;
        }
        for (PatrolTreeInfo deptInfo : allDepts) {
            if (info.getId().equalsIgnoreCase(deptInfo.getParentId())) {
                deptInfo.setTreeType(0);
                info.getTrees().add(deptInfo);
                attachChildren(deptInfo, allDepts, allTeachers);
            }
        }
        for (PatrolTreeInfo userInfo : allTeachers) {
            if (info.getId().equalsIgnoreCase(userInfo.getDeptId())) {
                userInfo.setTreeType(1);
                info.getTrees().add(userInfo);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_dept_tree);
        setTitle(getString(R.string.school_select_person));
        // initData reads the preselected users and starts the fetch.
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patrol_menu_done_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // At least one teacher must be chosen; otherwise a snackbar is shown and the activity
            // stays open.
            if (selectedUsers.size() == 0) {
                SnackBarUtils.errorShort(recyclerView, getString(R.string.school_plase_select_person));
                return false;
            } else {
                // Sends the whole selection, tagged with tag and "ACTION_SELECT", to listeners on
                // RxBus, then closes.
                RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(selectedUsers));
                finish();
                return true;

            }
        } else if (item.getItemId() == R.id.action_search) {
            // Configures the SearchView each time the search item is selected, and filters live as
            // the text changes.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint(getString(R.string.school_plase_input));
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (recyclerView == null) {
                        return true;
                    }

                    // Stored for convert and findMatchingTree to use; a null query becomes empty.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }

                    if (TextUtils.isEmpty(filter)) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Expands and scrolls to the first matching teacher only; any later
                        // matches are not shown.
                        findMatchingTree(rootTrees);
                    }
                    return true;
                }
            });
            return true;
        } else {
            return false;
        }
    }

}
