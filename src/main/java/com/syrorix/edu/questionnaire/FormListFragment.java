/*
 * The fragment inflates fragment_form_list and passes the root to ViewModelBinder.bindFragment.
 * That call binds a FormListViewModel under the formListViewModel variable and returns the model
 * through a callback, which keeps it in viewModel.
 */
package com.syrorix.edu.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.IFragment;

import unnamed.BindingVariables;
import unnamed.ViewModelBinder;

/**
 * The first tab of the questionnaire dashboard: the forms the user is asked to fill in.
 */
public class FormListFragment extends IFragment {
    public FormListViewModel viewModel;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public FormListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_form_list, container, false);
        // viewModel is set only by this callback.
        ViewModelBinder.bindFragment(this, rootView, BindingVariables.formListViewModel, FormListViewModel.class,
                viewModel -> FormListFragment.this.viewModel = viewModel);
        return rootView;
    }
}
