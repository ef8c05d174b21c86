/*
 * Shows a school's departments as an expandable tree of nested lists and lets the user tick staff,
 * then posts the chosen set on RxBus. onCreate builds the top-level list first, and then
 * loadDepartments fetches the flat department list. addChildren links that list into a tree under
 * a school root node, and the root's children fill the top adapter. Every row binding builds a
 * nested adapter for that node's children. All rows read and write the shared selectedUsers set,
 * and every change rebinds from mAdapter, so department checkboxes recompute from it. Search opens
 * the branches on the path to the first leaf whose name matches and scrolls to it.
 */
package com.syrorix.pms.view.activity.shift;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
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
import com.syrorix.pms.core.model.TreeInfoEx;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.view.SchoolCheckBox;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
/**
 * 按部门树选择人员
 */
public class ShiftDeptTreeActivity extends SchoolBaseActivity<TreeInfoEx> {

    /**
     * Top-level list; scrollToItem and the search listener both post work onto it.
     */
    public RecyclerView recyclerView;
    /**
     * Base unit for row padding, 8dp converted to pixels.
     */
    public int indent;
    /**
     * Current selection, shared by every nested adapter; what the done action posts. Lookups use
     * HashSet equality on TreeInfoEx.
     */
    public Set<TreeInfoEx> selectedUsers = new HashSet<>();
    /**
     * Last view bound for each node, filled in convert; scrollToItem uses it to find where a node
     * sits on screen.
     */
    public Map<TreeInfoEx,View> itemViews = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_shift_activity_dept_tree);
        setTitle(getString(R.string.school_select_person));

        // initView must run before initData: loadDepartments adds rows through mAdapter, which
        // only exists once setupList has run.
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        ArrayList<TreeInfoEx> users = (ArrayList<TreeInfoEx>) getIntent().getSerializableExtra("users");
        if (users != null) {
            // Users passed in by the caller start out ticked. They match tree nodes only if they
            // compare equal under the set's equality.
            selectedUsers.addAll(users);
        }
        loadDepartments();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        indent = DensityUtils.dp2px(this, 8);
        setupList(recyclerView, data, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.school_menu_done_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // With nothing ticked, the user gets an error snackbar, and the screen stays open.
            if (selectedUsers.size() == 0) {
                SnackBarUtils.errorShort(recyclerView, getString(R.string.school_plase_select_person));
                return false;
            }
            // Receivers pick out this result by the activity's tag plus the "ACTION_SELECT"
            // action; the payload is the live selectedUsers set.
            RxBus.get().post(new RxBusPostInfo()
                    .setTag(tag)
                    .setAction("ACTION_SELECT")
                    .setData(selectedUsers)
            );
            finish();
            return true;
        }
        if (itemId == R.id.action_search) {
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
                    if (recyclerView == null) return true;
                    // filter is also read in convert when user names are drawn, so it must be set
                    // before any rebind.
                    filter = newText;
                    if (filter == null) filter = "";
                    if (TextUtils.isEmpty(filter)) {
                        // An empty query only rebinds the rows, so names are redrawn with the
                        // empty filter and nothing scrolls.
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                    // findFirstMatch opens branches and schedules its own scroll for nested
                    // matches; the scroll posted here covers a match sitting directly in the
                    // top-level list.
                    TreeInfoEx match = findFirstMatch(data);
                    if (match != null && data.contains(match)) {
                        recyclerView.post(() -> scrollToItem(match));
                    }
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 为机构加入子节点
     *
     * @param parent 机构
     * @param depts  所有部门
     */
    private void addChildren(TreeInfoEx parent, List<TreeInfoEx> depts) {
        // Only nodes flagged as parents get children. Each call rescans the whole flat list, and
        // matching is by id against parentId, ignoring case.
        if (!parent.isParent()) return;
        for (TreeInfoEx dept : depts) {
            if (parent.getId().equalsIgnoreCase(dept.getParentId())) {
                parent.getTrees().add(dept);
                // Recursing on each child that is itself a parent builds the full depth. For
                // example: school → dept A (parentId = school id) → dept B (parentId = A's id).
                if (dept.isParent()) addChildren(dept, depts);
            }
        }
    }

    private void scrollToItem(TreeInfoEx info) {
        View itemView = itemViews.get(info);
        if (itemView == null) return;
        // getLocationInWindow gives window coordinates, so location[1] is the row's current top
        // edge.
        int[] location = new int[2];
        itemView.getLocationInWindow(location);
        // Target is 100dp below the toolbar. A row at y=900px, with a 168px toolbar and 100dp =
        // 300px, gives scrollBy(0, 900 − 468 = 432).
        int top = toolbar.getHeight() + DensityUtils.dp2px(this, 100);
        recyclerView.scrollBy(0, location[1] - top);
    }

    private TreeInfoEx findFirstMatch(ArrayList<TreeInfoEx> items) {
        for (TreeInfoEx item : items) {
            // Only leaf (non-parent) nodes are tested against the filter, using a case-sensitive
            // substring check on the name.
            if (!item.isParent()) {
                if (item.getName().contains(filter)) {
                    return item;
                }
                continue;
            }
            TreeInfoEx info = findFirstMatch(item.getTrees());
            if (info != null) {
                // Every parent on the path to the match runs this on the way back up the
                // recursion, so all enclosing branches get opened.
                item.setOpen(true);
                mAdapter.notifyDataSetChanged();
                // The scroll is posted so it runs after the rebind lays the opened rows out; until
                // then itemViews holds no position for them.
                recyclerView.post(() -> scrollToItem(info));
                return info;
            }
        }
        return null;
    }

    private void loadDepartments() {
        RetrofitClient.getInstance()
                .create(SchoolApiService.class)
                .getDepartments(schoolId, true, "teacher", "staff")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TreeInfoEx>>>() {
                    @Override
                    public void onNext(Result<ArrayList<TreeInfoEx>> data) {
                        // Only ret 200 counts as success. Any other code shows the empty layout
                        // with a retry that reloads.
                        if (data.getRet() == 200) {
                            // Synthetic root for the school itself, whose id is schoolId so that
                            // top-level departments can attach to it. The root itself is never
                            // added as a row.
                            TreeInfoEx info = new TreeInfoEx();
                            info.setId(schoolId);
                            info.setName(schoolName);
                            info.setParent(true);
                            addChildren(info, data.getData());
                            // Only the root's children become top-level rows.
                            Stream.of(info.getTrees()).forEach(mAdapter::add);
                            showContent();
                        } else showProgressLayoutEmpty("未检索到人员", () -> loadDepartments());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show the error layout, and its retry action
                        // calls loadDepartments again.
                        showProgressLayoutError(e, () -> loadDepartments());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                        // The subscription goes to markDisposable, which the base activity
                        // manages.
                        markDisposable(handle);
                    }
                });
    }

    /**
     * Called again for every bound row, so each node's children get their own adapter one depth
     * deeper. The first adapter created, the top-level one, becomes mAdapter.
     */
    private void setupList(RecyclerView recyclerView, ArrayList<TreeInfoEx> data, int depth) {
        final CommonRVAdapter<TreeInfoEx> adapter = new CommonRVAdapter<TreeInfoEx>(this, data, R.layout.pms_shift_activity_dept_tree_item) {
            @Override
            public void convert(final int position, final CommonRVViewHolder holder, TreeInfoEx treeInfoEx) {

                RecyclerView recyclerView1 = (RecyclerView) holder.getView(R.id.recyclerView);

                // The nested adapter is rebuilt on every bind, so its rows always reflect the
                // current selectedUsers state.
                setupList(recyclerView1, treeInfoEx.getTrees(), depth + 1);

                if (treeInfoEx.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView1.setVisibility(View.GONE);
                }

                if (treeInfoEx.isParent()) {
                    // Left padding grows with depth: indent × depth × 2, so 16dp at depth 1 and
                    // 32dp at depth 2.
                    holder.getView(R.id.deptLinearLayout).setPadding(indent * depth * 2, indent, indent * 2, indent);
                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, treeInfoEx.getName());

                    // Toggling changes only this row's arrow and child list, with no rebind. The
                    // open flag lives on the node, so later binds keep it.
                    holder.setOnClickListener(R.id.deptLinearLayout, v -> {
                        treeInfoEx.setOpen(!treeInfoEx.isOpen());
                        if (treeInfoEx.isOpen()) {
                            holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                            recyclerView1.setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                            recyclerView1.setVisibility(View.GONE);
                        }
                    });

                    SchoolCheckBox checkbox = (SchoolCheckBox) holder.getView(R.id.checkbox1);
                    // The listener is cleared before setCheck, so restoring the state does not run
                    // onCheckChanged again.
                    checkbox.setOnCheckedChangeListener(null);
                    // Checkbox states used here: 0 is ticked, 1 is unticked and 2 is partly
                    // ticked. A department's state is derived from its leaves.
                    checkbox.setCheck(getCheckState(treeInfoEx.getTrees()));
                    checkbox.setOnCheckedChangeListener(id -> onCheckChanged(treeInfoEx, id));
                } else {
                    holder.getView(R.id.userLinearLayout).setPadding(indent * depth * 2, indent, indent * 2, indent);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    Glide.with(ShiftDeptTreeActivity.this).load(treeInfoEx.getPhoto())
                            .apply(RequestOptions.centerCropTransform()
                                    .error(R.drawable.classm_ic_default_male)
                                    .placeholder(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView2));
                    // The name is rendered together with the current search filter.
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(ShiftDeptTreeActivity.this, treeInfoEx.getName(), filter));

                    SchoolCheckBox checkbox = (SchoolCheckBox) holder.getView(R.id.checkbox2);
                    checkbox.setOnCheckedChangeListener(null);
                    // Leaf rows follow the same convention, ticked (0) exactly when the user is in
                    // selectedUsers.
                    if (selectedUsers.contains(treeInfoEx)) {
                        checkbox.setCheck(0);
                    } else {
                        checkbox.setCheck(1);
                    }
                    checkbox.setOnCheckedChangeListener(id -> onItemCheckChanged(treeInfoEx, id));
                    holder.setOnClickListener(R.id.userLinearLayout, v -> {
                        // Clicking the row sets the checkbox to the opposite of the user's current
                        // selection state.
                        syncCheck(treeInfoEx, checkbox, v);
                    });
                }

                itemViews.put(treeInfoEx, holder.itemView);
            }

            private void notifyAdapter() {
                mAdapter.notifyDataSetChanged();
            }

            // 点击人员行时切换复选框状态
            private void syncCheck(TreeInfoEx item, SchoolCheckBox checkbox, View v) {
                if (selectedUsers.contains(item)) {
                    checkbox.setCheck(1);
                } else {
                    checkbox.setCheck(0);
                }
            }

            // Ticked (0) adds the user and unticked (1) removes them. Any other state leaves the
            // set alone.
            private void onItemCheckChanged(TreeInfoEx item, int state) {
                switch (state) {
                    case 1:
                        selectedUsers.remove(item);
                        break;
                    case 0:
                        selectedUsers.add(item);
                        break;
                    default:
                        break;
                }

                // The rebind from the top adapter is what refreshes the ancestors' derived
                // checkbox states.
                ShiftDeptTreeActivity.this.recyclerView.post(() -> notifyAdapter());

                // 更新机构部门树视图
                mAdapter.notifyDataSetChanged();
            }

            private void onCheckChanged(TreeInfoEx item, int state) {

                // Gathers every leaf under the department, at any depth, so that ticking it
                // selects all the people below it.
                ArrayList<TreeInfoEx> items = collectParentNodes(item.getTrees());

                if (items.size() == 0) {
                    // An empty department shows this message.
                    showError("不能选择没有人员的机构");
                }

                switch (state) {
                    case 1:
                        Stream.of(items).forEach(selectedUsers::remove);
                        break;
                    case 0:
                        Stream.of(items).forEach(selectedUsers::add);
                        break;
                    default:
                        break;
                }

                mAdapter.notifyDataSetChanged();
            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        if (mAdapter == null) {
            mAdapter = adapter;
        }
    }

    /**
     * 获取选择状态
     */
    private int getCheckState(ArrayList<TreeInfoEx> items) {
        // 收集所有的人员节点
        ArrayList<TreeInfoEx> parents = collectParentNodes(items);
        // A department with no leaves shows as unticked.
        if(parents.size()==0) {
            //没有人员
            return 1;
        }else if(Stream.of(parents).allMatch(ShiftDeptTreeActivity.this::isUserSelected)){
            //所有人员都被选中了
            return 0;
        }else if(Stream.of(parents).anyMatch(ShiftDeptTreeActivity.this::isSelected)){
            //有人被选中
            return 2;
        }else{
            //没有人被选中
            return 1;
        }
    }

    /**
     * 收集所有人员节点
     */
    private ArrayList<TreeInfoEx> collectParentNodes(ArrayList<TreeInfoEx> items) {
        // Leaves are added first and then the leaves of each sub-department, by recursion through
        // addAllChildren.
        ArrayList<TreeInfoEx> results = new ArrayList<>();
        //非部门节点直接收集，部门节点递归收集其下人员
        Stream.of(items).filterNot(TreeInfoEx::isParent).forEach(results::add);
        Stream.of(items).filter(TreeInfoEx::isParent).forEach(u -> addAllChildren(results, u));
        return results;
    }

    private boolean isUserSelected(TreeInfoEx item) {
        return selectedUsers.contains(item);
    }

    private void addAllChildren(ArrayList results, TreeInfoEx u) {
        // Recurses into the sub-department's children, so leaves at every depth are collected.
        results.addAll(collectParentNodes(u.getTrees()));
    }

    /**
     * 是否已选中
     */
    private boolean isSelected(TreeInfoEx item) {
        // Same membership check as isUserSelected; getCheckState uses it for the any-selected
        // case.
        return selectedUsers.contains(item);
    }
}
