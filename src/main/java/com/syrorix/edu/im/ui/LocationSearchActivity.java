/*
 * Lets the user type a place name into a toolbar search view and pick one of the suggested places,
 * which is sent back to the calling activity as its result. onCreate binds the list layout to a
 * LocationFindViewModel, creates the suggestion search, registers the listener and reads the city
 * from the launch intent. onCreateOptionsMenu wires the search view so every non-empty text change
 * sends a suggestion request limited to that city. The listener replaces the view model's list
 * with the returned places, and checkedPoiModel returns the chosen one with RESULT_OK. The search
 * object lives from onCreate to onDestroy.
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
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;
import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.databindingtools.BR;

/**
 * 搜索界面
 */
public class LocationSearchActivity extends ImBaseActivity {

    // 搜索回调
    public OnGetSuggestionResultListener suggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // A null result or a null suggestion list leaves the list as it is, so an empty answer
            // does not clear earlier rows.
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                List<PoiInfoViewModel> list = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    // Suggestions with an empty city are skipped; for example, three suggestions
                    // where one has no city give two rows.
                    if (!TextUtils.isEmpty(info.getCity())) {
                        list.add(new PoiInfoViewModel(info, false));
                    }
                }
                // The view model is read from the binding at callback time; if it is not set, the
                // results are dropped.
                LocationFindViewModel viewModel = (LocationFindViewModel) getBinding(LocationSearchActivity.this).getViewModel();
                if (viewModel != null) {
                    viewModel.setPois(list);
                }
            }
        }
    };

    /**
     * Created in onCreate and released in onDestroy; text changes use it, so requests can only be
     * made between those two calls.
     */
    public SuggestionSearch suggestionSearch;
    public LayoutListLiveBindingMaxHeightBinding binding;
    /**
     * Taken from the "city" extra; null when the caller passed none, and then requests carry a
     * null city.
     */
    public String city;

    /**
     * Static accessors that take the activity; the suggestion listener uses getBinding to reach
     * the view model.
     */
    public static LayoutListLiveBindingMaxHeightBinding getBinding(LocationSearchActivity activity) {
        return activity.binding;
    }

    public static String getCity(LocationSearchActivity activity) {
        return activity.city;
    }

    public static SuggestionSearch getSuggestionSearch(LocationSearchActivity activity) {
        return activity.suggestionSearch;
    }

    /**
     * Started for a result with request code 0; the caller gets the picked suggestion under
     * "extra_data".
     */
    public static void start(Activity activity, String city) {
        Intent intent = new Intent(activity, LocationSearchActivity.class);
        intent.putExtra("city", city);
        activity.startActivityForResult(intent, 0);
    }

    public void checkedPoiModel(PoiInfoViewModel poiModel) {
        // 数据通过intent返回
        Intent intent = new Intent();
        // The suggestion object itself is the returned value, so it must fit in an intent extra.
        intent.putExtra("extra_data", poiModel.getSuggestion());

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any suggestion result arrives, since the listener reads
        // its view model.
        binding = (LayoutListLiveBindingMaxHeightBinding) bindViewModel(R.layout.layout_list_live_binding_max_height, BR.viewModel, true, LocationFindViewModel.class, null);
        suggestionSearch = SuggestionSearch.newInstance();
        // The listener is attached before any request, so no result is missed.
        suggestionSearch.setOnGetSuggestionResultListener(suggestionResultListener);
        city = getIntent().getStringExtra("city");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem menuItem = menu.findItem(R.id.menu_search);
        final SearchView searchView = (SearchView) menuItem.getActionView();

        // 去除SearchView两边的margin
        LinearLayout frameLayout = searchView.findViewById(R.id.search_edit_frame);
        // Zeroing the edit frame's side margins and lifting the max width lets the search box span
        // the whole toolbar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        searchView.setMaxWidth(Integer.MAX_VALUE);


        // 配置输入框颜色和提示
        SearchView.SearchAutoComplete textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.colorGrayDark));
        textView.setHint(getString(R.string.im_location_search));

        // 处理软键盘的搜索键
        textView.setOnEditorActionListener((v, actionId, event) -> {
            // Pressing the keyboard's search key only clears focus to hide the keyboard; searching
            // already happens on each text change.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏软键盘
                searchView.clearFocus();
            }
            // Returning false leaves the default editor action handling in place.
            return false;
        });

        // The title view is hidden while the search view is expanded.
        searchView.setOnSearchClickListener((v) -> getTitleView().setVisibility(View.GONE));
        // Closing the search view also closes this screen, so no result is set and the caller sees
        // a cancel.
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
                // An empty query clears the list instead of sending a request with no keyword.
                if (newText.length() > 0) {
                    // 搜索
                    suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(newText)
                            .city(city));
                } else {
                    LocationFindViewModel viewModel = (LocationFindViewModel) getBinding(LocationSearchActivity.this).getViewModel();
                    if (viewModel != null) {
                        viewModel.clearPois();
                    }
                }
                return false;
            }
        });

        // Opened expanded and focused so the user can type at once.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the suggestion search after the base class is torn down.
        suggestionSearch.destroy();
    }
}
