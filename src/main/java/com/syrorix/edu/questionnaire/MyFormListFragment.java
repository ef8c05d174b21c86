/*
 * Inflates the my-forms screen and has ViewModelBinder create and bind a MyFormListViewModel under
 * the myFormListModel variable, keeping a reference to it.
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
import unnamed.ViewModelCallback;

public class MyFormListFragment extends IFragment {
    /**
     * Null until ViewModelBinder delivers the view model through the callback, so callers must not
     * assume it is set right after onCreateView.
     */
    public MyFormListViewModel viewModel;

    public MyFormListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_form_list, container, false);
        ViewModelBinder.bindFragment(this, rootView, BindingVariables.myFormListModel, MyFormListViewModel.class, new ViewModelCallback<MyFormListViewModel>() {
            @Override
            public void accept(MyFormListViewModel viewModel) {
                MyFormListFragment.this.viewModel = viewModel;

            }
        });
        return rootView;
    }
}
