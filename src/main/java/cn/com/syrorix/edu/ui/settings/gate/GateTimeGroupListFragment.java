/*
 * Lists gate time groups with an 8dp gap between items, and reloads the list whenever an activity
 * started from here returns RESULT_OK.
 */
package cn.com.syrorix.edu.ui.settings.gate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupListViewModel;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.TopMarginItemDecoration;

import unnamed.ContextUtils;
import unnamed.ViewModelBinder;

public class GateTimeGroupListFragment extends BaseFragment {
    public GateTimeGroupListViewModel listViewModel;

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_common_recycler_list, container, false);
        ViewDataBinding binding = ViewModelBinder.bindFragment(this, rootView, 123, GateTimeGroupListViewModel.class, viewModel -> {
            // Kept in a field because onActivityResult needs it to reload; it is set only inside
            // this bind callback.
            listViewModel = viewModel;
            viewModel.setBackgroundColor(R.color.backgroundColor);
            listViewModel.setDecoration(LiveListViewModel.DecorationType.CUSTOM, new TopMarginItemDecoration(ContextUtils.dpToPx(viewModel.getApplication(), 8.0F)));
            listViewModel.bindData(122, R.layout.list_item_gate_time_group, listViewModel.groups, listViewModel.status);
            listViewModel.loadGroups(false);
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reloads on RESULT_OK, and other result codes leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            listViewModel.loadGroups(false);
        }
    }
}
