/*
 * Lets the user pick one assignee for a work order from a department and user tree, then submits
 * the assignment. initData reads the order and any preselected users from the Intent.
 * loadDeptTreeData then fetches departments with their users and appends them to the top-level
 * adapter as open parent rows with user children. loadView renders each level into its own nested
 * RecyclerView. A tap on a user row records checkGroup and checkUser, which decide the visible
 * check mark and the assignee that submit sends. The search box writes filter, which name
 * rendering and moveToUser share, and scrollToItem finds rows through the views map filled during
 * binding.
 */
package com.syrorix.patrol.view.activity.order;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.OrderAssignDTO;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.OrderNodeInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


public class OrderAssignActivity extends AppBaseActivity<TreeInfo> {

    /**
     * Order being assigned, read from the "data" extra. Without it the screen finishes in
     * initData, and submit reads its id and tasks.
     */
    public OrderInfo orderInfo;

    public EditText remark;

    /**
     * Outermost list. Each nested level gets its own RecyclerView inside a row, and search
     * scrolling always moves this outer one.
     */
    public RecyclerView recyclerView;

    /**
     * Indent unit in pixels, from 8dp in initView. Rows are left-indented by index * padding * 2,
     * so depth 1 gets 16dp and depth 2 gets 32dp.
     */
    public int padding;

    /**
     * Users ticked through the hidden checkboxes, seeded from the "users" extra with copies
     * holding only id and name. Matching them against tree items depends on TreeInfo's hashCode
     * and equals, which ArraySet uses for lookups.
     */
    public final ArraySet<TreeInfo> checkedUsers = new ArraySet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order_assign);
        setTitle("分配人员");
        // initView must run first because it builds mAdapter, and the load started from initData
        // appends to that adapter.
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.patrol_pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            // The listener is set each time the search item is selected. Only text changes act; a
            // submitted query is just consumed.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Ignores a query that arrives before initView has created the list.
                    if (recyclerView == null) {
                        return true;
                    }

                    filter = query;
                    if (filter == null) {
                        filter = "";
                    }

                    // An empty query only rebinds rows, so names are drawn again with the
                    // now-empty filter. Otherwise the first matching user is revealed.
                    if (TextUtils.isEmpty(filter)) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The returned item is ignored; moveToUser opens the parent and scrolls as
                        // side effects.
                        moveToUser(data);
                    }
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        super.initData();

        // The copies keep only id and name, so other fields of the passed users are not carried
        // into checkedUsers.
        ArrayList<TreeInfo> users = (ArrayList<TreeInfo>) getIntent().getSerializableExtra("users");
        if (users != null) {
            for (TreeInfo info : users) {
                checkedUsers.add(new TreeInfo().setId(info.getId()).setName(info.getName()));
            }
        }

        orderInfo = (OrderInfo) getIntent().getSerializableExtra("data");

        if (orderInfo == null) {
            // Without an order there is no id for the request, so the screen closes before any
            // network call.
            finish();
            return;
        }

        loadDeptTreeData();
    }

    @Override
    public void initView() {
        remark = findViewById(R.id.remark);
        recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);

        padding = DensityUtils.dp2px(this, (float) 8);

        mAdapter = loadView(recyclerView, data, null, 1);
    }

    private void onSubmitClick(final View view) {
        submit();
    }

    private void loadDeptTreeData() {
        // Fetches departments with their users for this order. Both an error and a non-200 reply
        // offer a retry that repeats the whole request.
        RetrofitClient
            .getInstance()
            .create(PatrolApiService.class)
                .pointTypes(organizationId, userId, orderInfo.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Result<ArrayList<PointTypeInfo>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    markDisposable(d);
                    showProgress();
                }

                @Override
                public void onNext(Result<ArrayList<PointTypeInfo>> arrayListResult) {
                    // Only ret 200 fills the tree, and every department in the reply is appended
                    // to mAdapter.
                    if (arrayListResult.getRet() == 200) {
                        showContent();
                        Stream
                            .of(arrayListResult.getData())
                            .forEach(this::addDept);
                    } else {
                        showProgressLayoutEmpty("未检索到人员", this::retry);
                    }
                }

                // Turns one department into an open parent row whose children are user rows
                // carrying name, photo URL and id, then appends it to the top-level adapter.
                private void addDept(PointTypeInfo pointTypeInfo) {
                    TreeInfo prItem = new TreeInfo();
                    prItem.setParent(true);
                    prItem.setId(pointTypeInfo.getId());
                    prItem.setOpen(true);
                    prItem.setName(pointTypeInfo.getName());

                    Stream.of(pointTypeInfo.getUsers())
                        .forEach(user -> {
                            TreeInfo item = new TreeInfo();
                            item.setName(user.getName()).setPhotoUrl(user.getPhotoUrl());
                            item.setId(user.getId());
                            prItem.getTrees().add(item);
                        });

                    mAdapter.add(prItem);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable throwable) {
                    showProgressLayoutError(throwable, () -> reload());
                }

                private void reload() {
                    loadDeptTreeData();
                }

                private void retry() {
                    loadDeptTreeData();
                }
            });
    }

    // 递归构建部门/人员树，每一层使用一个嵌套的 RecyclerView
    private CommonRVAdapter<TreeInfo> loadView(RecyclerView two, final ArrayList<TreeInfo> items, TreeInfo fItem, final int index) {
        // index is the depth (1 for the outer list) and fItem is the parent row, null at the top
        // level. Every bind builds a fresh child adapter, so the expanded state lives in
        // TreeInfo.isOpen and not in the views.
        CommonRVAdapter<TreeInfo> adapter = new CommonRVAdapter<TreeInfo>(this, items, R.layout.patrol_activity_order_assign_user_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, final TreeInfo item) {
                RecyclerView recyclerView1 = (RecyclerView) holder.getView(R.id.recyclerView);
                // The child list is rebuilt on every bind, one depth deeper, from the item's own
                // getTrees().
                loadView(recyclerView1, item.getTrees(), item, index + 1);
                if (item.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView1.setVisibility(View.GONE);
                }

                // For parent rows, the click toggles isOpen and updates the arrow and the child
                // list visibility in place, without notifying any adapter.
                if (item.isParent()) {
                    ((ViewSwitcher) holder.getView(R.id.viewSwitcher)).setDisplayedChild(0);
                    holder.getView(R.id.deptLinearLayout).setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, item.getName());
                    holder.setOnClickListener(R.id.deptLinearLayout, v -> {
                        item.setOpen(!item.isOpen());
                        if (item.isOpen()) {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                            recyclerView1.setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                            recyclerView1.setVisibility(View.GONE);
                        }
                    });
                } else {
                    holder.getView(R.id.userLinearLayout).setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    Glide.with(OrderAssignActivity.this)
                        .load(item.getPhotoUrl())
                        .apply(RequestOptions.centerCropTransform()
                            .error(R.drawable.patrol_ic_default_male)
                            .placeholder(R.drawable.patrol_ic_default_male)
                            .priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView2));
                    // The name text is built with the current filter, so a search that rebinds
                    // rows changes how the names render.
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(OrderAssignActivity.this, item.getName(), filter));
                    CheckBox cbox = (CheckBox) holder.getView(R.id.checkbox2);
                    // The checkbox stays hidden; the visible mark of selection is checkImg. checkedUsers
                    // still follows every toggle.
                    cbox.setVisibility(View.GONE);
                    // The listener is attached before setChecked, so the sync below also runs it.
                    // The value comes from checkedUsers.contains(), so that call adds or removes
                    // nothing.
                    cbox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));

                    cbox.setChecked(checkedUsers.contains(item));

                    // Only the row of the last tapped user, under the same parent row, shows
                    // checkImg. All other user rows hide it.
                    if (fItem.equals(checkGroup) && item.equals(checkUser)) {
                        holder.setVisibility(R.id.checkImg, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.checkImg, View.GONE);
                    }

                    // Tapping the row both toggles the hidden checkbox and makes this user the
                    // single assignee.
                    holder.setOnClickListener(R.id.userLinearLayout, v -> onUserClick(cbox, item, fItem, v));
                }

                // Records the view that last displayed this item, keyed by TreeInfo equality, so
                // scrollToItem can locate it.
                views.put(item, holder.itemView);
            }

            // Keeps checkedUsers in step with the checkbox. It runs both on taps and on the sync
            // in convert.
            private void onCheckChanged(TreeInfo item, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedUsers.add(item);
                } else {
                    checkedUsers.remove(item);
                }
            }

            private void onUserClick(CheckBox cbox, TreeInfo item, TreeInfo fItem, View v) {
                // Flips this user's membership in checkedUsers by way of the checkbox listener.
                cbox.setChecked(!checkedUsers.contains(item));

                checkGroup = fItem;
                checkUser = item;
                // Rebinding from the top adapter moves checkImg to the new user and rebuilds every
                // nested list.
                mAdapter.notifyDataSetChanged();
            }
        };
        two.setLayoutManager(new LinearLayoutManager(this));
        two.setAdapter(adapter);
        // Only the first adapter built, the outermost one from initView, becomes mAdapter. Nested
        // calls leave it unchanged.
        if (mAdapter == null) {
            mAdapter = adapter;
        }
        return adapter;
    }

    /**
     * Depth-first search for the first user whose name contains filter; parent names are never
     * matched. Each parent on the path to the hit is opened, and a scroll to the hit is posted.
     * Example: filter "三" over department A with users 李四 and 张三 returns 张三, sets A open and
     * refreshes the list. Returns null when nothing matches, leaving the tree unchanged.
     */
    private TreeInfo moveToUser(ArrayList<TreeInfo> data) {
        for (final TreeInfo treeInfo : data) {
            if (!treeInfo.isParent()) {
                if (treeInfo.getName().contains(filter)) {
                    return treeInfo;
                }
            } else {
                final TreeInfo info = moveToUser(treeInfo.getTrees());
                if (info != null) {
                    treeInfo.setOpen(true);
                    mAdapter.notifyDataSetChanged();

                    // Posted to the main-thread queue, so the scroll runs after this search call
                    // has returned.
                    recyclerView.post(() -> scrollToItem(info));
                    return info;
                }
            }

        }

        return null;
    }

    /**
     * Scrolls the outer list so the item's row sits 100dp below the toolbar. Example: a row top at
     * y=900 in the window, a 150px toolbar and 100dp = 300px give delta 450, and scrollBy(0, 450)
     * moves the row up to y=450. Items with no recorded view are skipped.
     */
    private void scrollToItem(final TreeInfo item) {
        View view = views.get(item);
        if (view == null) {
            return;
        }

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int top = toolbar.getHeight() + DensityUtils.dp2px(this, 100.0f);
        int delta = location[1] - top;
        recyclerView.scrollBy(0, delta);
    }

    /**
     * Item-to-row-view map, written in convert and read by scrollToItem.
     */
    public final Map<TreeInfo, View> views = new HashMap<>();

    /**
     * Parent row and user of the last tap. checkUser is the assignee that submit sends, and the
     * pair decides which row shows checkImg.
     */
    public TreeInfo checkGroup;
    public TreeInfo checkUser;

    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        OrderAssignDTO dto = new OrderAssignDTO();
        dto.setOrderId(orderInfo.getId());

        // Only the last tapped user is sent, as the single assignee. checkedUsers is not part of the
        // request.
        if (checkUser == null) {
            showError("请选择人员");
            return;
        } else {
            // The dto's userId is the screen's userId field, kept apart from the assignee list,
            // which gets only the chosen user's id.
            dto.setUserId(userId);
            dto.getAssigneeIds().add(checkUser.getId());
        }

        dto.setComment(remark.getText().toString());

        // Requires at least one task, because findFirst().get() throws on an empty list.
        dto.setTaskId(Stream.of(orderInfo.getTasks()).findFirst().get().getId());

        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).assign(dto), false);
    }
}
