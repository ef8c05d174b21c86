/*
 * Place search for the map picker. Typing in the toolbar search view requests Baidu suggestions
 * limited to the city given at start, and only suggestions that carry a city are listed. Tapping
 * an entry returns its suggestion under "extra_data" with RESULT_OK; closing the search view
 * finishes without a result.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;
import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :百度地图地点搜索
 **/

public class LocationAmapSearchActivity extends ImBaseActivity {
    /**
     * Intent key for the city name supplied by start; may be null if the caller has no fix yet.
     */
    public final static String EXTRA_CITY = "city";
    public LayoutListLiveBindingMaxHeightBinding binding;
    public SuggestionSearch suggestionSearch;
    public String city;

    /**
     * Launches for a result with request code 0; the caller reads the picked suggestion in
     * onActivityResult.
     */
    public static void start(Activity activity, String city) {
        Intent intent = new Intent(activity, LocationAmapSearchActivity.class);
        intent.putExtra(EXTRA_CITY, city);
        activity.startActivityForResult(intent, 0);
    }

    public OnGetSuggestionResultListener getSuggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                List<PoiInfoViewModel> list = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo sugInfo : suggestionResult.getAllSuggestions()) {
                    // Suggestions without a city are dropped, so every listed entry carries city
                    // data for the caller.
                    if (!TextUtils.isEmpty(sugInfo.getCity())) {
                        list.add(new PoiInfoViewModel(sugInfo, false));
                    }
                }
                LocationFindViewModel viewModel = (LocationFindViewModel) binding.getViewModel();
                if (viewModel != null) viewModel.setPois(list);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (LayoutListLiveBindingMaxHeightBinding) bindViewModel(R.layout.layout_list_live_binding_max_height, BR.liveVM, true, LocationFindViewModel.class, null);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(getSuggestionResultListener);

        city = getIntent().getStringExtra(EXTRA_CITY);
    }

    /**
     * Returns the tapped entry's suggestion under "extra_data", the key the map screen reads in
     * onActivityResult.
     */
    public void checkedPoiModel(PoiInfoViewModel viewModel) {
        Intent intent = new Intent();
        intent.putExtra("extra_data", viewModel.getSuggestion());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) item.getActionView();
        // Zeroes the margins of the search edit frame and lifts the width cap so the field spans
        // the toolbar.
        LinearLayout container = searchView.findViewById(R.id.search_edit_frame);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        searchView.setMaxWidth(Integer.MAX_VALUE);
        SearchView.SearchAutoComplete mSearchSrcTextView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        mSearchSrcTextView.setTextColor(getResources().getColor(R.color.colorGrayDark));
        mSearchSrcTextView.setHint(getString(R.string.im_location_search));
        mSearchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false keeps the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                searchView.clearFocus();
            return false;
        });
        searchView.setOnSearchClickListener(v -> getTitleView().setVisibility(View.GONE));
        // Closing the search view restores the title and leaves the screen without setting a
        // result.
        searchView.setOnCloseListener(() -> {
            getTitleView().setVisibility(View.VISIBLE);
            finish();
            return false;
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change that leaves text sends a new suggestion request scoped to city;
                // emptying the field clears the list instead.
                if (newText.length() > 0) {
                    suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(newText)
                            .city(city));
                } else {
                    LocationFindViewModel viewModel = (LocationFindViewModel) binding.getViewModel();
                    if (viewModel != null) viewModel.clearPois();
                }
                return false;
            }
        });
        // Iconified by default but expanded and focused at once, so the search field opens ready
        // for typing.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        suggestionSearch.destroy();
    }
}
