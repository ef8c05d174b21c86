/*
 * Shows one search module's results in a single list with no cap on items, where the module's view
 * model class comes from the fragment arguments. If the arguments carry a search id, the module
 * searches that id once when the view is created and no search menu is added. Otherwise a search
 * box in the menu drives the module. An empty box dims the container, hides the list and makes a
 * tap close the activity; a non-empty box shows the list on white. createArguments builds the
 * matching bundle.
 */
package com.syrorix.edu.im.ui.search;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseFragment;
import com.syrorix.edu.im.ui.search.viewmodel.GlobalSearchModuleItemViewModel;

import com.syrorix.databindingtools.BR;
import com.syrorix.commontools.util.ActivityUtils;

public class GlobalSearchModuleListFragment extends ImBaseFragment {
    public LayoutListLiveBindingMaxHeightBinding binding;
    public GlobalSearchModuleItemViewModel viewModel;

    /**
     * id may be null, which selects search-box mode. The class is stored as a Serializable and
     * read back with an unchecked cast.
     */
    public static Bundle createArguments(String id, Class<? extends GlobalSearchModuleItemViewModel> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putSerializable("extra_type", clazz);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Class<? extends GlobalSearchModuleItemViewModel> clazz = (Class<? extends GlobalSearchModuleItemViewModel>) bundle.getSerializable("extra_type");

            if (clazz != null) {
                binding = DataBindingUtil.inflate(inflater, R.layout.layout_list_live_binding_max_height, container, false);
                // Obtained through ViewModelProviders with this fragment as scope, so the same
                // instance is returned while the fragment's ViewModelStore lives.
                viewModel = ViewModelProviders.of(this).get(clazz);
                viewModel.setMaxItems(Integer.MAX_VALUE);
                // The state is restored from the arguments bundle before the first search, which
                // runs with the stored id even when that id is null.
                viewModel.restoreState(bundle);
                viewModel.search(bundle.getString("extra_id"));
                viewModel.setLifecycleOwner(this);
                binding.setVariable(BR.viewModel, viewModel);
                return binding.getRoot();
            }
        }
        // Returns no view when the arguments or the module class are missing.
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Bundle bundle = getArguments();
        // A fixed search id means the list is shown without a search box
        if (bundle != null && bundle.getString("extra_id") != null) {
            // In fixed-id mode, returns before the menu is inflated, so no search box appears.
            return;
        }
        inflater.inflate(R.menu.menu_search, menu);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Drawable dimBackground = new ColorDrawable(ContextCompat.getColor(activity, R.color.colorBlackTransparent));
        Drawable whiteBackground = new ColorDrawable(ContextCompat.getColor(activity, R.color.colorWhite));
        View.OnClickListener backClickListener = v -> {
            Activity currentActivity = getActivity();
            if (currentActivity != null) {
                currentActivity.finishAfterTransition();
            }
        };
        // The initial state matches an empty query: a dimmed background, a tap to close, and a
        // hidden list.
        binding.container.setBackground(dimBackground);
        binding.container.setOnClickListener(backClickListener);
        binding.recyclerView.setVisibility(View.GONE);
        ActivityUtils.expandSearchViewInMenu(getActivity(), menu, getString(R.string.im_msg_search_chat_history), new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    binding.container.setBackground(dimBackground);
                    binding.container.setOnClickListener(backClickListener);
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.container.setBackground(whiteBackground);
                    binding.container.setOnClickListener(null);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                // Runs for empty text as well, after the visibility toggle, so the module is
                // searched with "" when the box is cleared.
                viewModel.search(newText);

                return false;
            }
        });
    }
}
