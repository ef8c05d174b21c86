package com.syrorix.databindingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import com.syrorix.commontools.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.NetworkStatus;

/**
 * What a list screen shows for each load state, and which page it asks for next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveListViewModelTest {
    public Application app;
    public MutableLiveData<List<String>> items;
    public MutableLiveData<NetworkStatus> status;
    public List<Integer> requestedPages;
    public LiveListViewModel viewModel;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        items = new MutableLiveData<>();
        status = new MutableLiveData<>();
        requestedPages = new ArrayList<>();
        viewModel = new LiveListViewModel(app) {
            @Override
            public void onPageCount(int pageIndex) {
                requestedPages.add(pageIndex);
            }
        };
        viewModel.bindData(1, 2, items, status);
    }

    public static List<String> rows(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("row " + i);
        }
        return list;
    }

    @Test
    public void showsLoadingThenRowsThenEmptyAndErrorStates() {
        status.setValue(NetworkStatus.loading());
        assertEquals(app.getString(R.string.binding_getting), viewModel.getEmptyStateText());
        assertEquals(View.VISIBLE, viewModel.getPlaceholderVisibility());

        viewModel.enableFooter();
        items.setValue(rows(5));
        status.setValue(NetworkStatus.success());
        assertNull(viewModel.getEmptyStateText());
        assertEquals(View.GONE, viewModel.getPlaceholderVisibility());
        assertEquals(5, viewModel.getAdapterConfig().listResource.size());
        // fewer rows than a page: no "loading more" footer under them
        assertEquals(Status.SUCCESS, viewModel.footerViewModel.status);
        assertEquals(View.GONE, viewModel.footerViewModel.getVisibility());
        items.setValue(rows(20));
        viewModel.getEmptyStateText();
        assertEquals(View.VISIBLE, viewModel.footerViewModel.getVisibility());

        items.setValue(Collections.emptyList());
        assertEquals(app.getString(R.string.binding_empty_data), viewModel.getEmptyStateText());
        viewModel.setOnRefreshListener(() -> { });
        status.setValue(NetworkStatus.error("Server down"));
        assertEquals("Server down" + app.getString(R.string.binding_click_to_refresh), viewModel.getEmptyStateText());
        assertEquals(View.VISIBLE, viewModel.getPlaceholderVisibility());
    }

    @Test
    public void loadsTheNextPageUntilTheListIsFinished() {
        status.setValue(NetworkStatus.success());
        items.setValue(rows(40));
        viewModel.onLoadMore();
        items.setValue(rows(45));
        viewModel.onLoadMore();
        assertEquals(List.of(3, 4), requestedPages);

        status.setValue(NetworkStatus.end());
        viewModel.onLoadMore();
        assertEquals(2, requestedPages.size());
    }
}
