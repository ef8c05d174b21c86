/*
 * Inflates the swipe list layout and binds it to a FormListViewModel through BindingUtil, under
 * the binding variable liveVM. The initializer saves the view model in formListViewModel.
 */
package com.syrorix.questionnaire2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.databindingtools.ViewModelInitializer;

/**
 * The first tab of the forms screen: the forms shared with the user that they can answer.
 */
public class FormListFragment extends IFragment {
    public FormListViewModel formListViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_live_binding_swipe_smart, container, false);
        // formListViewModel is assigned only inside this initializer, so it stays null until
        // BindingUtil calls it.
        BindingUtil.bindViewModel(this, view, com.syrorix.databindingtools.BR.liveVM, FormListViewModel.class,
                (ViewModelInitializer<FormListViewModel>) viewModel -> formListViewModel = viewModel);
        return view;
    }
}
