/*
 * Searches users by a submitted query and shows the matches as a paged list. The search view is
 * built in onCreateOptionsMenu and expanded at once. Each submit asks the repository for profiles
 * matching the query, passing the current user's id. The results are mapped to UserItem and fed
 * into searchResults, the single live data the list is bound to. Closing the search view ends the
 * activity, while back first collapses an open search.
 */
package com.syrorix.edu.im.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.BR;
import com.syrorix.commontools.Status;
import unnamed.UserItem;
import unnamed.UserProfileRepository;

public class FriendSearchActivity extends ImBaseActivity {

    /**
     * Assigned in onCreateOptionsMenu and read by onBackPressed, so it must be set before back is
     * handled.
     */
    public SearchView searchView;
    public LiveListViewModel listModel;
    /**
     * The only live data the list binds to; each search attaches its own repository result to it.
     */
    public MediatorLiveData<ApiResult<List<UserItem>>> searchResults = new MediatorLiveData<>();
    /**
     * The source of the latest submit, kept so the next submit can detach it.
     */
    private LiveData<ApiResult<List<UserProfile>>> currentSearch;

    @Override
    public void onBackPressed() {
        // Back first clears and collapses an open search; only a collapsed search leaves the
        // screen.
        if (!searchView.isIconified()) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @NonNull
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel(R.layout.layout_list_live_binding_max_height, BR.list, true,
                LiveListViewModel.class, list -> {
                    listModel = list;
                    list.bindPagedData(BR.search_results, R.layout.list_item_users, searchResults);
                    list.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(list.getApplication(),
                            R.color.colorWhite)));
                    // The empty state stays blank until a search runs; onQueryTextSubmit then sets
                    // the not-found text.
                    list.setEmptyText("");
                    list.setEmptyImageRes(0);
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_friend_search, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) menuItem.getActionView();
        LinearLayout frame = searchView.findViewById(R.id.search_edit_frame);
        // Zero margins and an unlimited max width let the field fill the toolbar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frame.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        searchView.setMaxWidth(Integer.MAX_VALUE);
        SearchView.SearchAutoComplete editText = searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.colorGrayDark));
        editText.setHint(getString(R.string.im_friend_search_input_hint));
        editText.setTextSize(15);
        // Removes only the left padding and keeps the other three sides.
        editText.setPadding(0, editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
        searchView.setOnSearchClickListener(v -> {
            // The title is hidden once the search field opens.
            getTitleView().setVisibility(View.GONE);
        });
        searchView.setOnCloseListener(() -> {
            // Closing the search view ends the activity; returning false keeps the default close
            // behaviour as well.
            finish();
            return false;
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() > 0) {

                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                listModel.setEmptyText(getString(R.string.im_user_not_found));
                // Moves focus off the field once the query is submitted.
                searchView.clearFocus();
                UserProfileRepository repository = AppManager.INSTANCE.getService(UserProfileRepository.class);
                // The current user's id is passed along with the query.
                LiveData<ApiResult<List<UserProfile>>> resultLiveData = repository.loadProfiles(query,
                        AppManager.INSTANCE.getProfileOrDefault().getUserId());
                // Each submit adds its own source. The previous submit's source is removed first,
                // so only the latest search can push results.
                if (currentSearch != null) {
                    searchResults.removeSource(currentSearch);
                }
                currentSearch = resultLiveData;
                searchResults.addSource(resultLiveData, (ApiResult<List<UserProfile>> result) -> {
                    if (result != null) {
                        List<UserItem> profiles = new ArrayList<>();
                        List<UserProfile> data = result.getData();
                        if (data != null) {
                            for (UserProfile item : data) {
                                profiles.add(new UserItem(item));
                            }
                        }
                        // Builds a result from the original one and the mapped list; its isSuccess
                        // and status decide below whether to keep listening.
                        ApiResult<List<UserItem>> notified = ApiResult.withData(result, profiles);
                        searchResults.setValue(notified);
                        // Stop listening once the search has completed or failed
                        if (notified.isSuccess() || notified.status == Status.ERROR) {
                            searchResults.removeSource(resultLiveData);
                        }
                    }
                });
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }
        });
        // Expands the search field right away so the screen opens ready for typing.
        searchView.onActionViewExpanded();
        return super.onCreateOptionsMenu(menu);
    }
}
