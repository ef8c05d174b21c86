/*
 * Fetches the organization's departments and staff as a flat list, rebuilds them into a tree, and
 * shows it as nested RecyclerViews in which each department row holds its own child list one
 * indent level deeper. loadDeptTreeData links the response under a new root through getTreeInfo
 * and feeds the root's children into mAdapter. loadView builds the adapter for one level, and
 * binding a row builds its children's adapter in turn. User rows read and toggle checkedUsers, and
 * every row records its view in views. The search action walks the tree with findFilterUser, opens
 * departments on the way, remembers hits in filterUsers and scrolls to each new hit with
 * scrollToItem.
 */
package com.syrorix.patrol.view.activity.paiban;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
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

import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Picks people from an organization's department tree. The selected set checkedUsers is posted back with
 * ACTION_SELECT.
 */
public class DeptTreeActivity extends AppBaseActivity<TreeInfo> {

    /**
     * Preselected users from the intent are copies, so membership checks against tree nodes rely
     * on TreeInfo's equals and hashCode.
     */
    public ArraySet<TreeInfo> checkedUsers = new ArraySet<>();
    public NestedScrollView nestedScrollView;
    public RecyclerView recyclerView;
    /**
     * Base spacing in pixels (8dp), set in initView before any row binds; row padding and indents
     * are multiples of it.
     */
    public int padding;
    /**
     * Overwritten on every bind, so each node maps to the view that last showed it; scrollToItem
     * reads it.
     */
    public Map<TreeInfo, View> views = new HashMap<>();

    /**
     * Scrolls so the node's row lands at toolbar height plus 100dp from the window top. E.g.
     * toolbar 168px and 100dp = 300px give a target of 468; a row at y 1500 scrolls by 1032px, and
     * a row above the target gives a negative value and scrolls up. Nodes never bound have no view
     * and are skipped.
     */
    private void scrollToItem(TreeInfo treeInfo) {
        View view = views.get(treeInfo);
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int top = toolbar.getHeight() + DensityUtils.dp2px(this, 100);
        nestedScrollView.smoothScrollBy(0, location[1] - top);
    }

    /**
     * Search hits already visited in this round; excluding them lets each submit advance to the
     * next match.
     */
    public List<TreeInfo> filterUsers = new ArrayList<>();

    /**
     * Depth-first search for the first leaf whose name contains filter and is not in filterUsers.
     * Each department on the path to a hit is marked open as the recursion returns, so the hit
     * becomes visible after the next rebind. Returns null when no unvisited match is left.
     */
    private TreeInfo findFilterUser(ArrayList<TreeInfo> data) {
        TreeInfo found = null;
        for (TreeInfo item : data) {
            if (!item.isParent()) {
                if (item.getName().contains(filter) && !filterUsers.contains(item)) {
                    found = item;
                    break;
                }
            } else {
                found = findFilterUser(item.getTrees());
                if (found != null) {
                    item.setOpen(true);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Every entry whose parentId equals this node's id, ignoring case, becomes a child, and
     * departments recurse into their own children. Each level scans the whole list, and entries
     * not reachable from the starting id are left out of the tree.
     */
    private void getTreeInfo(TreeInfo treeInfo, ArrayList<TreeInfo> users) {
        if (treeInfo.isParent() && users != null) {
            for (TreeInfo user : users) {
                if (treeInfo.getId().equalsIgnoreCase(user.getParentId())) {
                    treeInfo.getTrees().add(user);
                    if (user.isParent()) {
                        getTreeInfo(user, users);
                    }
                }
            }
        }
    }

    private void loadDeptTreeData() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .deptTree(organizationId, true, true, "teacher", "staff", "patrol")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TreeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<TreeInfo>> arrayListResult) {
                        // A new root per response, so a retry never adds to an old tree. A ret
                        // other than 200 or 500 leaves the root empty and ends in the empty state
                        // below.
                        TreeInfo organizationInfo = new TreeInfo();
                        if (arrayListResult.getRet() == 200) {
                            organizationInfo.setId(organizationId);
                            organizationInfo.setParent(true);
                            getTreeInfo(organizationInfo, arrayListResult.getData());
                        } else if (arrayListResult.getRet() == 500) {
                            showProgressLayoutError(arrayListResult.getMsg(), () -> {
                                retryAfterServerError();
                            });
                            return;
                        }
                        // Also reached when the call succeeds but no entry hangs under
                        // organizationId.
                        if (organizationInfo.getTrees().size() == 0) {
                            showProgressLayoutEmpty("未检索到人员", () -> {
                                retryAfterEmpty();
                            });
                            return;
                        }
                        showContent();
                        // Only top-level nodes go into the root adapter; deeper levels are reached
                        // through each row's own child list.
                        Stream.of(organizationInfo.getTrees()).forEach(mAdapter::add);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> {
                            retryAfterError();
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Each retry, whatever the failure, restarts the whole request.
                    private void retryAfterError() {
                        loadDeptTreeData();
                    }

                    private void retryAfterEmpty() {
                        loadDeptTreeData();
                    }

                    private void retryAfterServerError() {
                        loadDeptTreeData();
                    }
                });
    }

    /**
     * Builds and attaches the adapter for one tree level. level sets the left indent as level *
     * padding * 2, so with 8dp padding level 1 indents 16dp and level 3 indents 48dp.
     */
    private CommonRVAdapter<TreeInfo> loadView(RecyclerView recyclerView, ArrayList<TreeInfo> treeInfos, final int level) {
        CommonRVAdapter<TreeInfo> tAdapter = new CommonRVAdapter<TreeInfo>(this, treeInfos, R.layout.patrol_activity_dept_tree_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, TreeInfo item) {
                RecyclerView deptRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                // Each bind makes a new adapter for this row's children at level + 1, so rebinding
                // the root rebuilds every branch from the nodes' current open flags.
                loadView(deptRecyclerView, item.getTrees(), level + 1);
                if (item.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    deptRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    deptRecyclerView.setVisibility(View.GONE);
                }
                if (item.isParent()) {
                    ViewSwitcher viewSwitcher = (ViewSwitcher) holder.getView(R.id.viewSwitcher);
                    viewSwitcher.setDisplayedChild(0);
                    holder.getView(R.id.deptLinearLayout).setPadding(level * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, item.getName());
                    // Toggles the stored open flag and updates the arrow and child list in place,
                    // without a rebind.
                    View.OnClickListener onClickListener = v -> {
                        item.setOpen(!item.isOpen());
                        if (item.isOpen()) {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                            deptRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                            deptRecyclerView.setVisibility(View.GONE);
                        }

                    };
                    holder.setOnClickListener(R.id.deptLinearLayout, onClickListener);
                } else {
                    holder.getView(R.id.userLinearLayout).setPadding(level * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    //头像
                    Glide.with(DeptTreeActivity.this)
                            .load(item.getPhotoUrl())
                            .apply(RequestOptions.centerCropTransform()
                                    .error(R.drawable.patrol_ic_default_male)
                                    .placeholder(R.drawable.patrol_ic_default_male)
                                    .priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView2));
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(DeptTreeActivity.this, item.getName(), filter));
                    CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox2);
                    // The listener is set before setChecked, so setChecked runs updateSelection
                    // for this same item. That call only repeats checkedUsers's current membership.
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(item, buttonView, isChecked));
                    if (checkedUsers.contains(item)) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    holder.setOnClickListener(R.id.userLinearLayout, v -> toggleSelection(item, checkBox, v));
                }
                views.put(item, holder.itemView);
            }

            // Flips from set membership; the checkbox listener then adds or removes the item in
            // checkedUsers.
            private void toggleSelection(TreeInfo item, CheckBox checkBox, View v) {
                if (checkedUsers.contains(item)) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }

            private void updateSelection(TreeInfo item, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedUsers.add(item);
                } else {
                    checkedUsers.remove(item);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tAdapter);
        // Only the first call, for the root level, fills mAdapter; nested calls find it set and
        // leave it, so search refreshes always target the root level.
        if (mAdapter == null){
            mAdapter = tAdapter;
        }
        return tAdapter;
    }

    /**
     * On a hit it rebinds the root so newly opened departments show, records the hit, and posts
     * the scroll so it runs after layout has placed the row. With no further hit it clears
     * filterUsers and starts over from the first match, e.g. hits A and B give A, B, A on three
     * submits. If filterUsers is already empty no match exists at all, so it stops and the
     * recursion ends.
     */
    private void moveToUser() {
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        TreeInfo res = findFilterUser(data);
        if (res != null) {
            mAdapter.notifyDataSetChanged();
            filterUsers.add(res);
            recyclerView.post(() -> scrollToItem(res));
        } else {
            if (filterUsers.size() > 0) {
                filterUsers.clear();
                moveToUser();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The "users" extra is optional; only id and name are copied into checkedUsers.
        ArrayList<TreeInfo> users = (ArrayList<TreeInfo>) getIntent().getSerializableExtra("users");
        if (users != null) {
            for (TreeInfo user : users) {
                checkedUsers.add(new TreeInfo().setId(user.getId()).setName(user.getName()));
            }
        }
        loadDeptTreeData();
    }

    @Override
    public void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        padding = DensityUtils.dp2px(this, 8);
        // The tree starts at level 1 over data.
        mAdapter = loadView(recyclerView, data, 1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_dept_tree);
        setTitle("选择人员");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patrol_pms_menu_cx_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Posts the set itself, including preselected copies that may never have appeared in
            // the tree.
            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(checkedUsers));
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_search) {
            // The query listener is installed each time the search item is selected, replacing any
            // earlier one.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    moveToUser();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // A changed query starts a fresh round of hits; filter is never null after
                    // this, and the rebind refreshes the highlighted names before jumping to the
                    // first match.
                    filterUsers.clear();
                    filter = Optional.ofNullable(newText).orElse("");
                    mAdapter.notifyDataSetChanged();
                    moveToUser();
                    return true;
                }
            });
            return true;
        }
        return false;
    }
}
