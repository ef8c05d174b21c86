/*
 * Searches schools by name and closes the screen when a school is tapped. searchResult holds the
 * raw API result, and the list binding watches a mapped copy of it in which each SchoolInfo is
 * wrapped in a SchoolItem. loadSchools first posts a loading state, then runs the school-list
 * call; SchoolListCallback writes the response back into searchResult, which refreshes the list.
 * An initial load uses a null name, and each text edit starts a new search.
 */
package cn.com.syrorix.edu.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentSchoolSearchBinding;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.ui.viewmodel.SchoolSearchViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.SchoolInfo;
import unnamed.SchoolItem;

public class SchoolSearchFragment extends BaseFragment implements OnItemClickListener {
    /**
     * This is the single source for both the displayed list and onItemClick, so the clicked
     * position indexes the same data that was drawn.
     */
    public MutableLiveData<ApiResult<List<SchoolInfo>>> searchResult = new MutableLiveData<>();

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        FragmentSchoolSearchBinding binding = (FragmentSchoolSearchBinding) inflateBinding(inflater, R.layout.fragment_school_search, container, BR.schoolSearchVM, SchoolSearchViewModel.class,
                model -> {
                    // The mapped result keeps the source result's status and swaps in the wrapped
                    // items. A failed or empty result maps to an empty list, and a null value maps
                    // to a loading state.
                    model.bindPagedData(BR.schoolItemVM, R.layout.list_item_school, Transformations.map(searchResult,
                            input -> {
                                if (input != null) {
                                    List<SchoolItem> schoolViewModels = new ArrayList<>();
                                    if (input.isSuccess()) {
                                        if (input.getData() != null) {
                                            List<SchoolInfo> schools = input.getData();
                                            for (SchoolInfo item : schools) {
                                                schoolViewModels.add(new SchoolItem(item));
                                            }
                                        }
                                    }
                                    return ApiResult.withData(input, (List) schoolViewModels);
                                } else {
                                    return ApiResult.loading(null);
                                }
                            }));
                    model.setItemClickListener(this);
                });
        // The first load starts before the watcher is attached, so it is not triggered by any
        // typing.
        loadSchools(null);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = binding.searchInput.getText().toString();
                // Clearing the field sends a null keyword rather than an empty string, matching
                // the first load in onCreateContentView.
                if (content.length() > 0) {
                    runSearch(SchoolSearchFragment.this, content);
                } else {
                    runSearch(SchoolSearchFragment.this, null);
                }
            }
        });
        return binding.getRoot();
    }

    public static void runSearch(SchoolSearchFragment fragment, String keyword) {
        fragment.loadSchools(keyword);
    }

    public final void loadSchools(String schoolName) {
        // The loading state is posted before the request starts, so the list shows progress until
        // SchoolListCallback replaces it.
        searchResult.setValue(ApiResult.loading(null));
        new SchoolListCallback(searchResult).executeByCall(AppManager.INSTANCE.getApiService().getSchoolList(schoolName));
    }

    @Override
    public void onItemClick(View view, int position) {
        if (searchResult.getValue() != null) {
            List<SchoolInfo> schools = searchResult.getValue().getData();
            // The size check guards against a click arriving after a newer search has shortened
            // the list.
            if (schools != null && schools.size() > position) {
                SchoolInfo school = schools.get(position);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int ItemPosition) {

    }

    /**
     * Bridges an API callback to LiveData by writing each result into the given MutableLiveData.
     * Each loadSchools call creates a new instance.
     */
    public static class SchoolListCallback extends ICallback<List<SchoolInfo>> {
        public MutableLiveData<ApiResult<List<SchoolInfo>>> liveData;

        public SchoolListCallback(MutableLiveData<ApiResult<List<SchoolInfo>>> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onCallback(ApiResult<List<SchoolInfo>> apiResult) {
            liveData.setValue(apiResult);
        }
    }
}
