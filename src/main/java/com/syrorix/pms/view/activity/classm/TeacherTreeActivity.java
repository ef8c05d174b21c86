/*
 * Shows a school's departments and teachers as a collapsible nested list and lets the user pick
 * one teacher. loadTree fetches the department list and the teacher list in parallel.
 * buildTreeInfo and buildChildren link them into a tree under a root whose id is schoolId, and
 * onNext hands the top level to the root adapter. setupRecycler binds each department row with its
 * own nested RecyclerView one layer deeper, and records every bound row view in itemViews. Typing
 * a query sets the inherited filter: findMatch uses it to open the departments holding the first
 * matching teacher, and scrollToItem uses the recorded views to bring that teacher into sight.
 * Clicking a teacher posts it on RxBus and closes the screen.
 */
package com.syrorix.pms.view.activity.classm;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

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
import com.syrorix.pms.core.model.TreeInfo;
import com.syrorix.pms.core.model.patrol.PatrolTreeInfoQUERY;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.Observable;
import io.reactivex.Observer;
public class TeacherTreeActivity extends SchoolBaseActivity {
    public RecyclerView recyclerView;
    /**
     * Base spacing in pixels (8dp), set in initView; every row padding is a multiple of it.
     */
    public int itemPadding;
    /**
     * Backing list of the top-level adapter, and the list findMatch starts its search from.
     */
    public ArrayList<TreeInfo> treeInfoList = new ArrayList<>();//树结构数据
    /**
     * Maps a node id to the row view it was last bound to, filled in convert and read by
     * scrollToItem; an id whose row has never been bound is absent.
     */
    public Map<String, View> itemViews = new HashMap<>();


    /**
     * Copies only the fields that departments and teachers share; treeType is not set here but by
     * buildChildren when the node is linked into the tree.
     */
    public final TreeInfo toTreeInfo(PatrolTreeInfoQUERY patrolTreeInfo) {
        TreeInfo treeInfo = new TreeInfo()
                .setId(patrolTreeInfo.getId())
                .setName(patrolTreeInfo.getName())
                .setParentId(patrolTreeInfo.getParentId())
                .setDeptId(patrolTreeInfo.getDeptId())
                .setPhotoUrl(patrolTreeInfo.getPhotoUrl())
                .setSex(patrolTreeInfo.getSex());
        return treeInfo;
    }

    /**
     * Depth-first search for the first teacher whose name contains the filter. A teacher node is
     * tested directly, while a department searches its own teachers before its sub-departments.
     * When a match lies under a department, that department is opened, and so is each enclosing
     * department as the recursion returns, so the whole path becomes visible. Returns null when
     * nothing matches.
     */
    public final TreeInfo findMatch(ArrayList<TreeInfo> list) {
        for (TreeInfo treeInfo : list) {
            if (treeInfo.getTreeType() == 1) {//员工
                if (treeInfo.getName().contains(filter)) {
                    return treeInfo;
                }
                continue;
            }
            //部门
            TreeInfo match = findMatch(treeInfo.getUsers());
            if (null == match) {
                match = findMatch(treeInfo.getDepts());
            }
            if (null != match) {
                String id = match.getId();
                treeInfo.setOpen(true);
                // Rebinds so the opened departments show their child lists before the scroll is
                // measured.
                mAdapter.notifyDataSetChanged();
                // Posted so the scroll runs after the rebind has laid out the matched row and
                // recorded it in itemViews.
                recyclerView.post(() -> {
                    scrollToItem(id);
                });
                return match;
            }
        }
        return null;
    }

    // Scrolls the list so that the item's view sits a little below the toolbar
    private void scrollToItem(String id) {
        View view = itemViews.get(id);
        if (view == null) {
            return;
        }
        // location[1] is the row's top edge in window coordinates.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Example: a row at y=900 with a 200px toolbar and 100dp equal to 300px gives offset 500,
        // so the list scrolls by 400 and the row ends at y=500. A negative result scrolls up.
        int offset = toolbar.getHeight() + DensityUtils.dp2px(this, 100.0F);
        recyclerView.scrollBy(0, location[1] - offset);
    }

    public final void loadTree() {
        // Both requests run on the io scheduler and are zipped, so onNext fires only once both
        // have answered; an error in either one goes to onError.
        Observable
                .zip(
                        RetrofitClient
                                .getInstance()
                                .create(SchoolApiService.class)
                                .getDeptsPatrol(
                                        userId
                                        , schoolId
                                        , true
                                ),
                        RetrofitClient
                                .getInstance()
                                .create(SchoolApiService.class)
                                .getTeachersPatrol(
                                        userId
                                        , schoolId
                                ),
                        (deptsDataResult, treeInfoResult) -> buildTreeInfo(deptsDataResult, treeInfoResult)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TreeInfo>() {
                    // Both retry paths reload both lists from scratch.
                    private void retryEmpty() {
                        loadTree();
                    }

                    private void retryError() {
                        loadTree();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class, then shows the progress
                        // view.
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(TreeInfo treeInfo) {
                        // An empty top level, whether from empty data or from buildTreeInfo seeing
                        // a non-200 result, shows the empty view with a retry action.
                        if (treeInfo.getDepts().size() == 0 && treeInfo.getUsers().size() == 0) {
                            //显示emptyView
                            showProgressLayoutEmpty(getString(R.string.school_no_teacher_data), () -> retryEmpty());
                        } else {
                            showContent();
                            // Clears first so a retry does not append a second copy; departments
                            // are added before teachers placed directly under the school.
                            mAdapter.clear();
                            for (TreeInfo deptTree : treeInfo.getDepts()) {
                                mAdapter.add(deptTree);
                            }
                            for (TreeInfo userTree : treeInfo.getUsers()) {
                                mAdapter.add(userTree);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> retryError());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;
    }

    @Override
    public void initData() {
        super.initData();
        loadTree();
    }

    @Override
    public void initView() {
        itemPadding = DensityUtils.dp2px(this, 8);
        recyclerView = findViewById(R.id.recyclerView);
        // Layer 1 is the top level. Because this runs first, its adapter becomes mAdapter if none
        // is set yet.
        setupRecycler(recyclerView, treeInfoList, 1);
    }

    /**
     * Binds a list of nodes to a RecyclerView at the given nesting depth. Each row builds a child
     * adapter at layer + 1 over its sub-departments followed by its teachers, so the tree becomes
     * nested RecyclerViews. Only the first adapter created while mAdapter is null is kept in
     * mAdapter; nested adapters are not stored.
     */
    public final void setupRecycler(RecyclerView recyclerView, List<TreeInfo> list, final int layer) {
        CommonRVAdapter<TreeInfo> adapter = new CommonRVAdapter<TreeInfo>(this, list, R.layout.classm_activity_teacher_tree_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, TreeInfo treeInfo) {
                itemViews.put(treeInfo.getId(), holder.itemView);
                RecyclerView recyclerView1 = holder.getView(R.id.recyclerView);

                //赋值
                List<TreeInfo> list = new ArrayList<>();
                list.addAll(treeInfo.getDepts());
                list.addAll(treeInfo.getUsers());
                setupRecycler(recyclerView1, list, layer + 1);

                //图标
                if (treeInfo.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView1.setVisibility(View.GONE);
                }

                switch (treeInfo.getTreeType()) {
                    case 1: {//员工
                        // Indent grows with depth: left padding is layer * 2 * itemPadding (32dp
                        // at layer 2 with the 8dp base), while the right padding stays at 16dp.
                        holder.getView(R.id.userLinearLayout).setPadding(layer * itemPadding * 2, itemPadding, itemPadding * 2, itemPadding);
                        holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                        holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                        // Loads the photo cropped to a circle. The female default drawable is used
                        // for placeholder and error when sex equals "female" ignoring case;
                        // otherwise the other default is used.
                        Glide.with(TeacherTreeActivity.this)
                                .load(treeInfo.getPhotoUrl())
                                .apply(
                                        RequestOptions.circleCropTransform()
                                                .error("female".equalsIgnoreCase(treeInfo.getSex()) ? R.drawable.classm_ic_default_teacher_w : R.drawable.classm_ic_default_teacher)
                                                .placeholder("female".equalsIgnoreCase(treeInfo.getSex()) ? R.drawable.classm_ic_default_teacher_w : R.drawable.classm_ic_default_teacher)
                                                .priority(Priority.NORMAL)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into((ImageView) holder.getView(R.id.imageView2));
                        // The name is passed to getCharSequenceStr together with the current
                        // filter, so each bind redraws it against the latest query.
                        holder.setText(R.id.name2, AppUtil.getCharSequenceStr(TeacherTreeActivity.this, treeInfo.getName(), filter));
                        holder.setOnClickListener(v -> {
                            onItemClick(treeInfo, v);
                        });
                        break;
                    }
                    case 0: {//部门
                        ((ViewSwitcher) holder.getView(R.id.viewSwitcher)).setDisplayedChild(0);
                        holder.getView(R.id.deptLinearLayout).setPadding(layer * itemPadding * 2, itemPadding, itemPadding * 2, itemPadding);
                        holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                        holder.setVisibility(R.id.userLinearLayout, View.GONE);
                        holder.setText(R.id.name1, treeInfo.getName());
                        holder.setOnClickListener(R.id.deptLinearLayout, v -> {
                            // The toggle changes the node itself, so the state survives rebinding.
                            // The height animation runs between 0 and the child list's measured
                            // height, opening or closing it in place without a rebind.
                            treeInfo.setOpen(!treeInfo.isOpen());
                            if (treeInfo.isOpen()) {
                                holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                                AppUtil.startHeightAnimation(recyclerView1, true, true, 0, AppUtil.getViewHeight(recyclerView1));
                            } else {
                                holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                                AppUtil.startHeightAnimation(recyclerView1, false, false, AppUtil.getViewHeight(recyclerView1), 0);
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        if (null == mAdapter) {
            mAdapter = adapter;
        }
        // Every nested list gets its own vertical LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(TreeInfo treeInfo, View v) {
        // Repeated taps are ignored, so the selection is posted and the screen finished only once.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Sends the chosen teacher to RxBus listeners with this screen's tag and action
        // ACTION_SELECT, then closes the screen.
        RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(treeInfo));
        finish();
    }

    /**
     * 获取treeType==0的数据
     */
    public final void buildChildren(TreeInfo treeInfo, ArrayList<TreeInfo> deptTrees, ArrayList<TreeInfo> teacherTrees) {
        // Only department nodes (treeType 0) collect children, so the root must carry treeType 0
        // for anything to be built.
        if (treeInfo.getTreeType() != 0) {
            return;
        }
        //获取部门树的子部门
        for (TreeInfo deptTree : deptTrees) {
            if (treeInfo.getId().equalsIgnoreCase(deptTree.getParentId())) {
                deptTree.setTreeType(0);
                treeInfo.getDepts().add(deptTree);
                buildChildren(deptTree, deptTrees, teacherTrees);
            }
        }
        //获取部门中的员工
        for (TreeInfo teacherTree : teacherTrees) {
            if (treeInfo.getId().equalsIgnoreCase(teacherTree.getDeptId())) {
                teacherTree.setTreeType(1);
                treeInfo.getUsers().add(teacherTree);
            }
        }
    }

    /**
     * Runs on the io thread inside the zip. The root takes schoolId as its id, so top-level
     * departments are those whose parentId equals it. Unless both results have ret 200, no
     * children are added to the root.
     */
    private TreeInfo buildTreeInfo(Result<ArrayList<PatrolTreeInfoQUERY>> deptsDataResult, Result<ArrayList<PatrolTreeInfoQUERY>> teachersDataResult) throws Exception {
        TreeInfo root = new TreeInfo();
        root.setId(schoolId);
        if (deptsDataResult.getRet() == 200 && teachersDataResult.getRet() == 200) {
            //封装部门树
            ArrayList<TreeInfo> deptTrees = new ArrayList<>();
            for (PatrolTreeInfoQUERY patrolTreeInfo : deptsDataResult.getData()) {
                deptTrees.add(toTreeInfo(patrolTreeInfo));
            }

            //封装员工树
            ArrayList<TreeInfo> teacherTrees = new ArrayList<>();
            for (PatrolTreeInfoQUERY patrolTreeInfo : teachersDataResult.getData()) {
                teacherTrees.add(toTreeInfo(patrolTreeInfo));
            }
            //查找部门子节点
            buildChildren(
                    root
                    , deptTrees
                    , teacherTrees
            );
        }
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because loadTree fills mAdapter, which setupRecycler
        // assigns.
        setContentView(R.layout.patrol_activity_dept_tree);
        setTitle(getString(R.string.school_select_teacher));
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The query listener is attached when the search item is selected, not when the menu
            // is created.
            final androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) item.getActionView();
            searchView.setQueryHint(getString(R.string.school_plase_input));
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Ignores typing before initView has found the list.
                    if (null == recyclerView) {
                        return true;
                    }
                    filter = newText;
                    if (null == filter) {
                        filter = "";
                    }
                    // An empty query only rebinds, which redraws names against the empty filter;
                    // departments that were opened stay open.
                    if (TextUtils.isEmpty(filter)) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        TreeInfo match = findMatch(treeInfoList);
                        // findMatch rebinds and scrolls only for matches inside a department.
                        if (null == match || treeInfoList.contains(match)) {
                            mAdapter.notifyDataSetChanged();
                            // A top-level teacher has no department to open, so the scroll is
                            // posted here, after the rebind.
                            if (null != match) {
                                String id = match.getId();
                                recyclerView.post(() -> scrollToItem(id));
                            }
                        }
                    }
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a short snackbar anchored on the list.
        SnackBarUtils.errorShort(recyclerView, msg);
    }
}
