/*
 * Hosts the paged form list: it inflates a generic swipe-refresh list layout, binds a
 * MyFormListViewModel to it and keeps that instance in myFormListViewModel once the initializer
 * runs. Its options menu adds one item that opens the form creation header screen.
 */
package com.syrorix.questionnaire2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelInitializer;
import com.syrorix.questionnaire2.creation.CreationInputHeaderViewModel;

public class MyFormListFragment extends IFragment {

    public MyFormListViewModel myFormListViewModel;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_form_add, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this the fragment's onCreateOptionsMenu is never called and the add item does
        // not appear.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.layout_list_live_binding_swipe_smart, container, false);
        // liveVM is the variable of the shared list layout, so the databindingtools BR is used
        // here instead of this module's BR.
        BindingUtil.bindViewModel(this, view, com.syrorix.databindingtools.BR.liveVM, MyFormListViewModel.class, new ViewModelInitializer<MyFormListViewModel>() {
            @Override
            public void onInitialize(MyFormListViewModel viewModel) {
                myFormListViewModel = viewModel;
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_form_add) {
            //新建
            SimpleFragment.start(getActivity(), getString(R.string.ques_create), R.layout.ques_fragment_creation_input_header, BR.inputHeaderVM, CreationInputHeaderViewModel.class, null);
        }

        // Falls through to super for every item, including the add item, so other handlers still
        // see it.
        return super.onOptionsItemSelected(item);
    }
}
