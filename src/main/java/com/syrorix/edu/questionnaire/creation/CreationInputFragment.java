/*
 * Picks an input editor for one question by the serialized input type in the arguments, inflates
 * the matching layout and binds a view model of the matching class to it. The type defaults to
 * EDIT when there are no arguments, and any type without its own branch gets the generic layout
 * and base view model. When the shared question result holds a cached entry, each typed editor is
 * loaded with that question so an existing question can be edited. The OK menu item hands saving
 * to whichever view model was bound.
 */
package com.syrorix.edu.questionnaire.creation;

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
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputUploadViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel;

import unnamed.ApiResult;
import unnamed.BindingVariables;
import com.syrorix.edu.questionnaire.InputType;
import unnamed.Question;
import com.syrorix.commontools.Status;
import unnamed.ViewModelBinder;

/**
 * 录入/编辑创建调研内容
 */
public class CreationInputFragment extends IFragment {
    /**
     * Set by every branch of onCreateView below.
     */
    public CreationInputViewModel viewModel;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu_ok is added on top of whatever the superclass put into the menu.
        inflater.inflate(R.menu.menu_ok, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call, the OK item inflated in onCreateOptionsMenu is never shown.
        setHasOptionsMenu(true);

        View view;
        final InputType inputType;
        Bundle args = getArguments();
        Question cachedQuestion = null;
        // Only a result whose status is CACHE counts as a question to edit; any other status, or
        // no value, leaves cachedQuestion null so the editor starts empty.
        ApiResult<Question> result = CreationListViewModel.questionResult.getValue();
        if (null != result && result.status == Status.CACHE) {
            cachedQuestion = result.getData();
        }

        if (null != args) {
            // If the arguments exist but hold no "extra_type", inputType is null, matches no
            // branch and falls through to the generic editor.
            inputType = (InputType) args.getSerializable("extra_type");
        } else {
            inputType = InputType.EDIT;
        }

        // Each typed branch follows the same pattern: its own layout, binding variable and view
        // model class, then the input type and the cached question are handed to the view model.
        if (inputType == InputType.CHOICE) {
            view = inflater.inflate(R.layout.fragment_form_creation_input_selections, container, false);
            // The lambda needs an effectively final copy because cachedQuestion is reassigned
            // above.
            final Question finalCachedQuestion = cachedQuestion;
            ViewModelBinder.bindFragment(this, view, BindingVariables.choiceInputModel, CreationInputChoiceViewModel.class, viewModel -> {
                this.viewModel = viewModel;
                viewModel.setInputType(inputType);
                viewModel.loadItem(finalCachedQuestion);
            });
        } else if (inputType == InputType.EDIT) {
            view = inflater.inflate(R.layout.fragment_form_creation_input_edit, container, false);
            final Question finalCachedQuestion = cachedQuestion;
            ViewModelBinder.bindFragment(this, view, BindingVariables.editInputModel, CreationInputEditViewModel.class, viewModel -> {
                this.viewModel = viewModel;
                viewModel.setInputType(inputType);
                viewModel.loadItem(finalCachedQuestion);
            });
        } else if (inputType == InputType.DATE_TIME) {
            view = inflater.inflate(R.layout.fragment_form_creation_input_date_time, container, false);
            final Question finalCachedQuestion = cachedQuestion;
            ViewModelBinder.bindFragment(this, view, BindingVariables.dateTimeInputModel, CreationInputDateTimeViewModel.class, viewModel -> {
                this.viewModel = viewModel;
                viewModel.setInputType(inputType);
                viewModel.loadItem(finalCachedQuestion);
            });
        } else if (inputType == InputType.LOCATION) {
            view = inflater.inflate(R.layout.fragment_form_creation_input_address, container, false);
            final Question finalCachedQuestion = cachedQuestion;
            ViewModelBinder.bindFragment(this, view, BindingVariables.locationInputModel, CreationInputLocationViewModel.class, viewModel -> {
                this.viewModel = viewModel;
                viewModel.setInputType(inputType);
                viewModel.loadItem(finalCachedQuestion);
            });
        } else if (inputType == InputType.RATING) {
            view = inflater.inflate(R.layout.fragment_form_creation_input_rating, container, false);
            final Question finalCachedQuestion = cachedQuestion;
            ViewModelBinder.bindFragment(this, view, BindingVariables.ratingInputModel, CreationInputRatingViewModel.class, viewModel -> {
                this.viewModel = viewModel;
                viewModel.setInputType(inputType);
                viewModel.loadItem(finalCachedQuestion);
            });
        } else if (inputType == InputType.UPLOAD) {
            view = inflater.inflate(R.layout.fragment_form_creation_input_upload, container, false);
            final Question finalCachedQuestion = cachedQuestion;
            ViewModelBinder.bindFragment(this, view, BindingVariables.uploadInputModel, CreationInputUploadViewModel.class, viewModel -> {
                this.viewModel = viewModel;
                viewModel.setInputType(inputType);
                viewModel.loadItem(finalCachedQuestion);
            });
        } else {
            // The fallback editor is bound without loadItem, so a cached question is not loaded
            // into it.
            view = inflater.inflate(R.layout.fragment_form_creation_input, container, false);
            ViewModelBinder.bindFragment(this, view, BindingVariables.inputModel, CreationInputViewModel.class, viewModel -> {
                this.viewModel = viewModel;
                viewModel.setInputType(inputType);
            });
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Saving is delegated to the bound view model; getActionView returns null for a menu item
        // that has no action view set.
        if (item.getItemId() == R.id.menu_ok) {
            // Relies on onCreateView having assigned viewModel.
            viewModel.onSaveClick(item.getActionView());
        }
        // The call still goes through to the superclass, and its result is returned for every
        // item, OK included.
        return super.onOptionsItemSelected(item);
    }
}
