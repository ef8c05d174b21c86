/*
 * Hosts any data-binding layout together with a view model picked by class at launch time. launch
 * packs the layout id, binding variable id and view-model class into the arguments through
 * buildArguments, then opens the fragment in PlaceholderActivity. onCreateContentView reads them
 * back, inflates the layout, gets the view model from ViewModelLocator, attaches the activity and
 * binds the variable. A view model that implements MenuProvider also gets the arguments and
 * binding, supplies the options menu and receives menu clicks.
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.ViewModelLocator;

public class SimpleFragment extends ImBaseFragment {
    public ViewModelObservable viewModel;

    /**
     * This generic bound requires MenuProvider, while buildArguments accepts any
     * ViewModelObservable.
     */
    public static <O extends ViewModelObservable & SimpleFragment.MenuProvider> void launch(Context context, String title, int layoutId, int variableId, Class<O> viewModelClass, Bundle args) {
        PlaceholderActivity.start(context, title, SimpleFragment.class, buildArguments(args, layoutId, variableId, viewModelClass));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (viewModel instanceof SimpleFragment.MenuProvider) {
            int resId = ((SimpleFragment.MenuProvider) viewModel).getMenuResId();
            // A resource id of zero or less means the view model has no menu.
            if (resId > 0) {
                inflater.inflate(resId, menu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (viewModel instanceof SimpleFragment.MenuProvider) {
            ((SimpleFragment.MenuProvider) viewModel).onMenuItemSelected(item);
        }
        // The click is forwarded, but the result returned comes from the superclass, so the view
        // model cannot mark the item as handled.
        return super.onOptionsItemSelected(item);
    }

    public static <O extends ViewModelObservable> Bundle buildArguments(Bundle args, int layoutId, int variableId, Class<O> viewModelClass) {
        // A caller's Bundle is filled in and returned as the same object, and any values it
        // already had under these three keys are overwritten.
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(EXTRA_LAYOUT_ID, layoutId);
        args.putInt(EXTRA_VARIABLE_ID, variableId);
        args.putSerializable(EXTRA_VIEWMODEL_CLASS, viewModelClass);
        return args;
    }

    private static final String EXTRA_LAYOUT_ID = "extra_simple_fragment_layout";
    private static final String EXTRA_VARIABLE_ID = "extra_simple_fragment_variable";
    private static final String EXTRA_VIEWMODEL_CLASS = "extra_simple_fragment_view_model";

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys read as 0 here, so the arguments must come from buildArguments.
            int layoutId = args.getInt(EXTRA_LAYOUT_ID);
            int variableId = args.getInt(EXTRA_VARIABLE_ID);
            Class viewModelClass = (Class) args.getSerializable(EXTRA_VIEWMODEL_CLASS);
            // Without a view-model class nothing is inflated, and the method falls through to
            // return null.
            if (viewModelClass != null) {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
                // The cast assumes the stored class is a ViewModelObservable, which
                // buildArguments' bound ensures.
                viewModel = (ViewModelObservable) ViewModelLocator.of(this).get(viewModelClass);
                viewModel.attachActivity(getActivity());
                binding.setVariable(variableId, viewModel);
                if (viewModel instanceof SimpleFragment.MenuProvider) {
                    SimpleFragment.MenuProvider menuProvider = (SimpleFragment.MenuProvider) viewModel;
                    // initWithArguments runs after the binding variable is set, so the provider
                    // can use a binding that already holds it.
                    menuProvider.initWithArguments(args, binding);
                    // The options menu is enabled only for a positive resource id, matching the
                    // check in onCreateOptionsMenu.
                    if (menuProvider.getMenuResId() > 0) {
                        setHasOptionsMenu(true);
                    }
                }
                return binding.getRoot();
            }
        }
        return null;
    }

    public interface MenuProvider {
        void initWithArguments(Bundle args, ViewDataBinding binding);

        int getMenuResId();

        void onMenuItemSelected(MenuItem item);
    }
}
