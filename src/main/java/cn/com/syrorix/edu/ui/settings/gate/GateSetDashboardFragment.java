/*
 * Shows per-device face statistics for the current school in a list that can be refreshed by
 * pulling, and opens a popup from the toolbar's settings action that leads to three other gate
 * setting screens. The fragment only inflates the layout and binds it to
 * GateSetDashboardViewModel. The view model loads on construction and on each refresh, turning
 * every returned GateDevice into an item view model.
 */
package cn.com.syrorix.edu.ui.settings.gate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.DeviceFaceStatisticsItemViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateAssignPersonSetViewModel;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.TopMarginItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.ApiResult;
import unnamed.ContextUtils;
import unnamed.GateDevice;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.ViewModelBinder;
import unnamed.PopupAnchor;
import unnamed.PopupMenuHelper;

public class GateSetDashboardFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_gate_set_dashboard, container, false);
        // No setup callback is needed because the view model configures and loads itself in its
        // constructor.
        ViewModelBinder.bindFragment(this, rootView, 164, GateSetDashboardViewModel.class, null);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_gate_dashboard, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        Activity context = getActivity();
        // The popup is anchored to the settings action's view in the activity; if that view is not
        // found, nothing opens.
        if (itemId == R.id.action_settings && context != null) {
            View anchor = context.findViewById(R.id.action_settings);
            if (anchor != null) {
                FrameLayout contentView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.popup_gate_set_menu, null);
                PopupAnchor popupAnchor = contentView.findViewById(R.id.anchor);
                PopupMenuHelper popup = new PopupMenuHelper(contentView, popupAnchor);
                contentView.findViewById(R.id.action_gate_time_set).setOnClickListener(v -> {
                    // Each entry uses its own label as the title of the screen it opens, then
                    // dismisses the popup.
                    PlaceholderActivity.start(getActivity(), ((TextView) v).getText().toString(), GateTimeGroupListFragment.class, null);
                    popup.dismiss();
                });
                contentView.findViewById(R.id.action_gate_bind_set).setOnClickListener(v -> {
                    PlaceholderActivity.start(getActivity(), ((TextView) v).getText().toString(), GateSetByMachineFragment.class, null);
                    popup.dismiss();
                });
                contentView.findViewById(R.id.action_face_gate_binding).setOnClickListener(v -> {
                    // The face binding entry opens a generic host given a layout and a view model
                    // class rather than a fragment class.
                    SimpleFragment.start(getActivity(), ((TextView) v).getText().toString(), R.layout.fragment_gate_assign_person_set, 120, GateAssignPersonSetViewModel.class, null);
                    popup.dismiss();
                });
                popup.setDismissOnTouchOutside(true);
                popup.setWindowFocusable(true);
                popup.show(anchor, PopupAnchor.Direction.Up);
            }
        }
        // The selection is always passed on to the superclass, so this handler never consumes it
        // by itself.
        return super.onOptionsItemSelected(item);
    }

    public static class GateSetDashboardViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
        /**
         * Wrapping the list in ApiResult lets loading and error states still carry the last items.
         */
        public final MutableLiveData<ApiResult<List<DeviceFaceStatisticsItemViewModel>>> statistics = new MutableLiveData<>();

        public GateSetDashboardViewModel(@NonNull Application application) {
            super(application);
            this.bindPagedData(BR.statisticsItemVM, R.layout.list_item_gate_device_face_statistics, statistics);
            setBackgroundColor(R.color.backgroundColor);
            setDecoration(DecorationType.CUSTOM, new TopMarginItemDecoration(ContextUtils.dpToPx(application, 8.0F)));
            setOnRefreshListener(this);
            // The first load starts as soon as the view model is created.
            onRefresh();
            setItemClickListener(this);
        }

        @Override
        public void onRefresh() {
            // Keep the current items visible while reloading
            statistics.setValue(ApiResult.loading(statistics.getValue() != null ? statistics.getValue().getData() : null));
            AppManager.INSTANCE.getApiService().getDeviceFaceStatistics(AppManager.INSTANCE.getCurrentSchoolId()).enqueue(new ICallback<List<GateDevice>>() {
                @Override
                public void onCallback(ApiResult<List<GateDevice>> result) {
                    // Results that are not finished are ignored here.
                    if (result.isFinished()) {
                        setHeaderHeight(-1);
                        List<DeviceFaceStatisticsItemViewModel> items = null;
                        // The same list object is cleared and refilled; for example, a success
                        // with 3 devices leaves exactly 3 item view models, while a failure posts
                        // an error that still holds the previous items.
                        if (statistics.getValue() != null) {
                            items = statistics.getValue().getData();
                        }
                        if (result.isSuccess()) {
                            if (items == null) {
                                items = new ArrayList<>();
                            } else {
                                items.clear();
                            }
                            Application application = getApplication();
                            // A success with null data posts an empty list.
                            if (result.getData() != null) {
                                for (GateDevice device : result.getData()) {
                                    items.add(new DeviceFaceStatisticsItemViewModel(application, device));
                                }
                            }
                            statistics.setValue(ApiResult.success(items));
                        } else {
                            statistics.setValue(ApiResult.error(result, items));
                        }
                    }
                }
            });
        }

        /**
         * Item clicks and long clicks are accepted but do nothing.
         */
        @Override
        public void onItemClick(View itemView, int position) {
        }

        @Override
        public void onItemLongClick(View itemView, int position) {
        }
    }
}
