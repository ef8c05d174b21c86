/*
 * A leave list screen that binds LeaveListViewModel to its layout and, when the arguments carry an
 * "extra_id", hands that id to the view model. extraId is read from the arguments in onCreate and
 * is then used in three places: the binding callback, the choice of options menu, and the filter
 * dialog's arguments. With no id, the menu carries a search view that pushes keywords into the
 * view model and collapses its class filter list when opened. With an id, a plainer menu is used.
 * A successful activity result makes the view model reload.
 */
package cn.com.syrorix.edu.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.leave.viewmodel.LeaveListViewModel;

import unnamed.ViewModelBinder;
import unnamed.SearchViews;

public class LeaveAllListFragment extends BaseFragment {
    public LeaveListViewModel viewModel;
    public String extraId;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The binding callback keeps a reference to the view model and passes extraId through
        // unchanged, so a null extraId reaches setExtraId as null.
        return ViewModelBinder.bindFragment(this, inflater.inflate(R.layout.fragment_leave_all_list, container, false), BR.leaveAllListVM, LeaveListViewModel.class, viewModel -> {
            this.viewModel = viewModel;
            viewModel.setExtraId(extraId);
        }).getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; the request code is not checked, so any child screen
        // that finishes successfully causes one.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.onRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            extraId = args.getString("extra_id");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A null extraId selects the searchable menu; any id, even an empty string, selects
        // menu_leave_list instead.
        if (extraId == null) {
            inflater.inflate(R.menu.menu_leave_list_all, menu);
            SearchView searchView = SearchViews.createSearchView(getActivity(), menu, getString(R.string.student_leave_hint_search_content), false, new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    viewModel.setKeyword(query);
                    // Returning false lets the SearchView carry out its default submit handling
                    // after the keyword is set.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // clearing the query resets the search
                    if (TextUtils.isEmpty(newText)) {
                        // Non-empty edits are ignored, so the keyword changes only on submit or
                        // when the text becomes empty.
                        viewModel.setKeyword(newText);
                    }
                    return false;
                }
            });
            // createSearchView may return null, in which case no search-click listener is
            // attached.
            if (searchView != null) {
                // Opening the search field hides the class filter list so the two do not show at
                // once.
                searchView.setOnSearchClickListener(v -> viewModel.getClassFilter().hideItemList());
            }
        } else {
            inflater.inflate(R.menu.menu_leave_list, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // action_add toggles the view model's class filter list, passing null.
        if (id == R.id.action_add) {
            viewModel.getClassFilter().toggleItemList(null);
        } else if (id == R.id.action_filter) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The filter dialog gets the same "extra_id" as this list; putString stores a null
                // id as null.
                PagedLeaveDialogFragment newFragment = new PagedLeaveDialogFragment();
                Bundle args = new Bundle();
                args.putString("extra_id", extraId);
                newFragment.setArguments(args);

                newFragment.show(activity.getSupportFragmentManager(), "fragment_paged_leave_dialog");
            }
        }
        // The super result is returned even for the two items handled above.
        return super.onOptionsItemSelected(item);
    }
}
