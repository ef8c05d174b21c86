/*
 * Shows a searchable list of lines and lets the user pick one. On a tap, the chosen line is
 * broadcast over RxBus under the caller-supplied tag, and the host activity is finished. onCreate
 * reads the tag and initial line from the arguments and creates the LineCompl loader, so it must
 * run before initData uses that loader with the current filter. initView binds an adapter over the
 * inherited data list. Each search keystroke writes the inherited filter and asks the loader to
 * refresh with it.
 */
package com.syrorix.patrol.view.fragment.line;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.xianlu.LineCompl;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

public class PickLineFragment extends AppBaseFragment {


    /**
     * Assigned in initView and null before that, which is why the search listener checks it first.
     */
    public RecyclerView recyclerView;
    /**
     * Line passed through the selectLine argument; null when the caller passed none.
     */
    public LineInfo selectLine;


    /**
     * Tag and initial line go into the argument Bundle so they are restored with the fragment;
     * onCreate reads them back under the same keys.
     */
    public static PickLineFragment newInstance(
            LineInfo selectLine,
            String tag) {
        Bundle args = new Bundle();
        PickLineFragment fragment = new PickLineFragment();
        args.putString("tag", tag);
        args.putSerializable("selectLine", selectLine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_pick_line;
    }

    @Override
    public void initData() {
        super.initData();
        // The progress state is shown before the first load so the list area is not blank while it
        // runs.
        showProgress();
        loadDataPresenter.loadData(filter);
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // Each row shows a line's name and remark, and a tap on the row selects that line.
        mAdapter = new CommonRVAdapter<LineInfo>(getContext(), data, R.layout.patrol_activity_line_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, LineInfo item) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.remark, item.getRemark());
                holder.setOnClickListener(view ->
                        selectLine(item, view));
            }

            private void selectLine(LineInfo item, View view) {
                // Rapid repeat taps are dropped so the selection is not posted twice and finish is
                // not requested twice.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Only subscribers that match this fragment's tag and the ACTION_SELECT action
                // should treat the item as their chosen line; the tag is the one given to
                // newInstance.
                RxBus.get().post(new RxBusPostInfo()
                        .setTag(PickLineFragment.this.tag)
                        .setAction("ACTION_SELECT")
                        .setData(item));
                // getActivity is null once the fragment is detached, so finishing is skipped in
                // that case.
                if (PickLineFragment.this.getActivity() != null) {
                    PickLineFragment.this.getActivity().finish();
                }
            }
        };

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance, leaving tag and
        // selectLine unset.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }
        if (getArguments() != null) {
            selectLine = (LineInfo) getArguments().getSerializable("selectLine");
        }

        // Created here because initData and the search listener both call it.
        loadDataPresenter = new LineCompl(this);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The SearchView is configured and its listener attached only when the search item is
        // selected; returning true marks the item as handled.
        if (item.getItemId() == R.id.action_search) {
            SearchView search = (SearchView) item.getActionView();
            search.setQueryHint("请输入");
            search.setInputType(InputType.TYPE_CLASS_TEXT);
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra because filtering already happens on every
                    // text change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Text changes that arrive before initView has run are ignored.
                    if (recyclerView == null) {
                        return true;
                    }
                    filter = newText;
                    // A null query is normalized to the empty string, so the loader never receives
                    // null.
                    if (filter == null) {
                        filter = "";
                    }
                    loadDataPresenter.onRefresh(filter);
                    return true;
                }
            });
            return true;
        } else {
            // Returning false leaves other menu items to other handlers.
            return false;
        }
    }

    @Override
    public void showError(String error) {
        // The snackbar is anchored on the list view.
        SnackBarUtils.errorShort(recyclerView, error);
    }
}
