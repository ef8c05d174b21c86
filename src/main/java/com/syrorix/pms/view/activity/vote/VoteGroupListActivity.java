/*
 * Lists discussion groups for the user to pick one and returns the choice over RxBus. onCreate
 * creates a VoteGroupsRequest before initView and initData, and initData shows progress and asks
 * it to load the groups for userId. Typing in the search action updates filter and redraws every
 * row, and each row passes its name and the filter to AppUtil.getCharSequenceStr. Tapping a row
 * posts an ACTION_SELECT event carrying this activity's tag and the chosen group, then closes the
 * screen.
 */
package com.syrorix.pms.view.activity.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.vote.VoteGroupInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import unnamed.VoteGroupsRequest;

/**
 * 选择群体
 */
public class VoteGroupListActivity extends SchoolBaseActivity {


    public RecyclerView groupRecycler;

    @Override
    public void initData() {
        super.initData();
        showProgress();
        loadDataPresenter.load(userId);
    }

    @Override
    public void initView() {
        groupRecycler = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<VoteGroupInfo>(this, data, R.layout.vote_activity_vote_group_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, VoteGroupInfo voteGroupInfoDTO) {
                // Each name is rendered through AppUtil.getCharSequenceStr with the current
                // filter; the search only redraws rows and never removes any here.
                holder.setText(R.id.nameTv, AppUtil.getCharSequenceStr(VoteGroupListActivity.this, voteGroupInfoDTO.getName(), filter));

                holder.setOnClickListener(v -> {

                    if (DoubleClickUtils.isDoubleClick()) return;
                    // The event carries this activity's tag alongside the action, with the group
                    // object as its data.
                    RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(voteGroupInfoDTO));
                    VoteGroupListActivity.this.finish();
                });
            }
        };
        groupRecycler.setLayoutManager(new LinearLayoutManager(this));
        groupRecycler.setAdapter(mAdapter);
        // Dividers of size 1 in light grey, inset by 16 dp, are drawn after the last row too.
        groupRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).margin(DensityUtils.dp2px(this, 16)).color(Color.parseColor("#dddddd")).size(1).showLastDivider().build());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request object must exist before initData, which calls its load.
        loadDataPresenter = new VoteGroupsRequest(this);
        setContentView(R.layout.vote_activity_vote_group_list);
        setTitle("选择讨论组");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The query listener is attached when the search item is selected, not when the menu
            // is inflated.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra, since filtering already follows every text
                    // change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Changes arriving before the list view exists are ignored.
                    if (groupRecycler == null) return true;

                    filter = newText;
                    // A null query becomes the empty string, so rows never get a null filter from
                    // here.
                    if (filter == null) {
                        filter = "";
                    }
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
            });
            return true;
        }
        return false;
    }


    @Override
    public void showError(String content) {
        // Errors show as a short snackbar anchored on the list.
        SnackBarUtils.errorShort(groupRecycler, content);
    }

}
