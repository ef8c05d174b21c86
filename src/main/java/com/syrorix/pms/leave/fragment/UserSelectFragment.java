/*
 * Shows the users of one school and department as a list grouped under first-letter headers, with
 * a letter side bar for jumping and a search box that narrows the list, and returns the tapped
 * user to whoever asked for it. onCreate reads the school, department and tag arguments and builds
 * a UserListLoader around this fragment. onViewCreated then sets up the list and side bar and
 * starts the first load. The LoadDataView callbacks clear and fill the adapter, and loadDateCommit
 * builds the side bar letters from the loaded users. A tap posts the user on RxBus under this
 * fragment's tag and closes the host activity.
 */
package com.syrorix.pms.leave.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.fragment.ProgressFragment;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.UserInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import unnamed.LoadDataView;
import unnamed.PagedListLoader;
import unnamed.UserListLoader;
import io.reactivex.disposables.Disposable;
public class UserSelectFragment extends ProgressFragment implements LoadDataView {

    public String schoolCode = "";//学校ID

    public String deptId = "";//部门

    /**
     * Search text from the action bar; it goes to every load and is also passed in when each name
     * is drawn.
     */
    public String filter = "";//过滤名称

    /**
     * Copied onto every selection event, so only the screen that asked for the pick reacts to it.
     */
    public String tag = "";//标识

    public WaveSideBar sideBar;

    public RecyclerView recyclerView;
    public CommonRVAdapter<UserInfo> adapter = null;
    /**
     * Backing list given to the adapter; loadDateCommit and scrollToLetter scan this list, and
     * onViewCreated uses its size to avoid reloading.
     */
    public List<UserInfo> dataList = new ArrayList<>();

    public PagedListLoader presenter = null;


    /**
     * The values go into the arguments rather than the fields, so a fragment the system recreates
     * still gets them back in onCreate.
     */
    public static UserSelectFragment newInstance(String tag, String schoolCode, String deptId) {

        Bundle args = new Bundle();
        args.putString("TAG", tag);
        args.putString("school_code", schoolCode);
        args.putString("dept_id", deptId);
        UserSelectFragment fragment = new UserSelectFragment();
        fragment.setArguments(args);
        return fragment;

    }

    public UserSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutResID() {
        return R.layout.leave_fragment_user_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserListLoader(this);

        setHasOptionsMenu(true);

        // Each key falls back to an empty string, so a missing argument is passed to the loader as
        // "" and never as null.
        Bundle args = getArguments();
        if (args != null){
            tag = args.getString("TAG", "");
        }

        if (args != null){
            schoolCode = args.getString("school_code", "");
        }

        if (args != null){
            deptId = args.getString("dept_id", "");
        }
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the fragment already holds users, the existing list is kept and no second request
        // is sent.
        if (dataList.size() > 0){
            return;
        }

        initView();
        loadUsers();

    }

    /**
     * Shows the progress state, then asks the loader for users filtered by school, department and
     * the current search text.
     */
    public void loadUsers() {

        sideBar = (WaveSideBar) progressLayout.findViewById(R.id.side_bar);

        showProgress();
        presenter.load(schoolCode, deptId, filter);
    }

    /**
     * Scrolls to the first row whose name initial matches the side bar letter and puts that row at
     * the top (offset 0); when no row matches, nothing moves.
     */
    private void scrollToLetter(String letter) {
        for(int i = 0; i < dataList.size(); i++) {
            final String py = dataList.get(i).getPy().substring(0, 1).toUpperCase();
            if (py.startsWith(letter)) {
                // 设置当前位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
                return;
            }
        }

    }

    public void initView() {
        recyclerView = (RecyclerView) progressLayout.findViewById(R.id.recyclerView);
        // Each row shows a letter header only where the initial changes from the previous row. For
        // example, "li", "liu", "wang" gives "L" on row 0, none on row 1, and "W" on row 2.
        adapter = new CommonRVAdapter<UserInfo>(getContext(), dataList, R.layout.pms_activity_all_user_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, UserInfo info) {

                String py = info.getPy().substring(0, 1).toUpperCase();
                if (TextUtils.isEmpty(py)){
                    // INVISIBLE rather than GONE keeps the header's space in the row.
                    holder.setVisibility(R.id.abc_tv, View.INVISIBLE);
                }else {
                    String byC;
                    byC = py.substring(0, 1);
                    // The first row has no neighbour above it, so it always shows its letter.
                    if (position == 0) {
                        holder.setVisibility(R.id.abc_tv, View.VISIBLE);
                        holder.setText(R.id.abc_tv, byC);
                    } else {
                        // The previous row's initial is worked out in the same way, so "Li" and
                        // "liu" both compare as "L".
                        String lastPy = datas.get(position - 1).getPy().substring(0, 1).toUpperCase();
                        String lastC = lastPy;
                        if (!TextUtils.isEmpty(byC)){
                            lastC = lastPy.substring(0, 1);
                        }
                        if (byC.equals(lastC)) {
                            // 隐藏abc
                            holder.setVisibility(R.id.abc_tv, View.INVISIBLE);
                        } else {
                            holder.setVisibility(R.id.abc_tv, View.VISIBLE);
                            holder.setText(R.id.abc_tv, byC);
                        }
                    }
                }


                holder.setText(R.id.textView, AppUtil.getCharSequenceStr(UserSelectFragment.this.getContext(), info.getName(), UserSelectFragment.this.filter));

                holder.setOnClickListener(v -> {
                    selectUser(info, v);
                });
            }

            // Hands the chosen user back through RxBus and closes the screen, so the picker is
            // used once per opening.
            private void selectUser(UserInfo info, View v){
                // A second tap within 500 ms is ignored, so one double tap does not post two
                // selections.
                if (DoubleClickUtils.isDoubleClick(500L)) {
                    //避免一次双击操作重复执行两次
                    return;
                }

                // The receiver matches on the tag and on the "ACTION_SELECT" action, and reads the
                // UserInfo from the data.
                final RxBusPostInfo rxBusPostInfo = new RxBusPostInfo();
                rxBusPostInfo.tag = UserSelectFragment.this.tag;
                rxBusPostInfo.action = "ACTION_SELECT";
                rxBusPostInfo.setData(info);
                RxBus.get().post(rxBusPostInfo);

                if (UserSelectFragment.this.getActivity() != null){
                    UserSelectFragment.this.getActivity().finish();
                }

            }


        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 1-pixel light grey line between rows, inset 16dp on both sides, with one drawn after
        // the last row as well.
        final HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(getContext(), 16.0F), DensityUtils.dp2px(getContext(), 16.0F))
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);

        sideBar = (WaveSideBar) progressLayout.findViewById(R.id.side_bar);

        sideBar.setMaxOffset(100);
        sideBar.setPosition(0);
        sideBar.setTextAlign(0);
        sideBar.setLazyRespond(false);//连续滑动是否关闭
        // The side bar stays hidden until loadDateCommit has letters to put on it.
        sideBar.setVisibility(View.GONE);
        // The side bar passes the letter it selects, which is handed on to scrollToLetter.
        sideBar.setOnSelectIndexItemListener(index -> {
            // index =当前索引letters的item

            scrollToLetter(index);

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The search view is set up when the search item is selected; other items return false so
        // other handlers can take them.
        if (itemId == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Text changes that come before the list exists are ignored, so no load runs
                    // without a view to fill.
                    if (recyclerView == null){
                        return true;
                    }
                    // A null query is stored as "", so the loader and the name drawing always get
                    // a non-null filter.
                    filter = newText;
                    if (filter == null){
                        filter = "";
                    }
                    // Every keystroke sends a new request; submitting the query does nothing more.
                    presenter.load(schoolCode, deptId, filter);
                    return true;
                }
            });

        } else {
            return false;
        }

        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void addItem(Object object) {
        adapter.add((UserInfo)object);
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    @Override
    public void loadDateCommit() {

        // 检索出所有渲染的字母
        Set<String> letters = new TreeSet<>();
        for(int i = 0; i < dataList.size(); i++) {
            String py = dataList.get(i).getPy().substring(0, 1).toUpperCase();
            if (!TextUtils.isEmpty(py)){
                letters.add(py.substring(0, 1));
            }
        }
        // toArray fills the array sized from the set, so the side bar gets exactly one entry for
        // each distinct initial.
        String[] sideBarItems = new String[letters.size()];
        letters.toArray(sideBarItems);
        sideBar.setIndexItems(sideBarItems);
        sideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void markDisposable(Disposable disposable) {
        // The disposable goes to the base fragment, which keeps it along with the fragment's other
        // subscriptions.
        super.markDisposable(disposable);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void showError(String message) {
        // The message shows as a short Snackbar anchored on the list.
        SnackBarUtils.errorShort(recyclerView, message);
    }

    @Override
    public void showProgressLayoutError(String msg, ProgressLayout.OnRetryListen listen) {
        // A load error given as text uses the base class's empty state with a retry action, not an
        // error screen.
        super.showEmpty(msg,listen);
    }

    @Override
    public void showProgressLayoutError(Throwable error, ProgressLayout.OnRetryListen listen) {
        // A Throwable goes to the base class's error display, with the same retry listener.
        showError(error, listen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen listen) {
        super.showEmpty(listen);
    }

    @Override
    public void showContent() {
        super.showContent();
    }
}
