/*
 * Shows the editor for one question of a form being built, picking a layout and input view model
 * by the InputType passed in "extra_type". onCreateView reads
 * CreationListViewModel.LIVE_CREATION_FORM and treats a value with status CACHE as the question to
 * edit. That question and the type are handed to the view model that BindingUtil supplies. The
 * save menu item forwards to that view model's saveClicked. Pressing back clears
 * LIVE_CREATION_FORM so a stale question is not left in the shared static.
 */
package com.syrorix.questionnaire2.creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.KeyBoardListener;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.input.CreationInputChoiceViewModel;
import com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel;
import com.syrorix.questionnaire2.creation.input.CreationInputEditViewModel;
import com.syrorix.questionnaire2.creation.input.CreationInputLocationViewModel;
import com.syrorix.questionnaire2.creation.input.CreationInputRatingViewModel;
import com.syrorix.questionnaire2.creation.input.CreationInputViewModel;
import com.syrorix.questionnaire2.type.InputType;

import unnamed.FormQuestion;

/**
 * 创建输入
 */
public class CreationInputFragment extends IFragment implements KeyBoardListener {

    /**
     * Only the bind callbacks of the five specific input types set this field. The fallback branch
     * never assigns it, so with that layout the save item does nothing.
     */
    public CreationInputViewModel inputViewModel;

    @Override
    public boolean onBackPressed() {
        // Clears the shared static so the next editor opened does not prefill from this question.
        CreationListViewModel.LIVE_CREATION_FORM.setValue(null);
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        Resource<FormQuestion> liveData = CreationListViewModel.LIVE_CREATION_FORM.getValue();
        FormQuestion question = null;
        // Only a CACHE status counts as an existing question to edit. Any other status, or an
        // empty LiveData, leaves question null, and null is what the view model receives.
        if (liveData != null && liveData.status == Status.CACHE) {
            question = liveData.getData();
        }
        InputType inputType;
        View view;
        // If arguments exist but have no "extra_type" key, getSerializable yields null, no branch
        // below matches, and the generic layout is used with a null type. Without arguments the
        // editor defaults to EDIT.
        if (args != null) {
            inputType = (InputType) args.getSerializable("extra_type");
        } else {
            inputType = InputType.EDIT;
        }
        if (inputType == InputType.CHOICE) {
            view = inflater.inflate(R.layout.ques_fragment_creation_input_selections, container, false);
            // question is assigned twice, so the lambda cannot capture it directly. These copies
            // give the callback final values.
            final InputType fInputType = inputType;
            final FormQuestion fQuestion = question;
            // The callback receives the bound view model. It stores it for the save menu, then
            // passes the type before the question data.
            BindingUtil.bindViewModel(this, view, BR.creationInputChoiceVM, CreationInputChoiceViewModel.class, inputViewModel -> {
                this.inputViewModel = inputViewModel;
                inputViewModel.setInputType(fInputType);
                inputViewModel.setResponseData(fQuestion);
            });
        } else if (inputType == InputType.EDIT) {
            view = inflater.inflate(R.layout.ques_fragment_creation_input_edit, container, false);
            final InputType fInputType = inputType;
            final FormQuestion fQuestion = question;
            BindingUtil.bindViewModel(this, view, BR.creationInputEditVM, CreationInputEditViewModel.class, inputViewModel -> {
                this.inputViewModel = inputViewModel;
                inputViewModel.setInputType(fInputType);
                inputViewModel.setResponseData(fQuestion);
            });
        } else if (inputType == InputType.DATE_TIME) {
            view = inflater.inflate(R.layout.ques_fragment_creation_input_date_time, container, false);
            final InputType fInputType = inputType;
            final FormQuestion fQuestion = question;
            BindingUtil.bindViewModel(this, view, BR.creationInputDateTimeVM, CreationInputDateTimeViewModel.class, inputViewModel -> {
                this.inputViewModel = inputViewModel;
                inputViewModel.setInputType(fInputType);
                inputViewModel.setResponseData(fQuestion);
            });
        } else if (inputType == InputType.LOCATION) {
            view = inflater.inflate(R.layout.ques_fragment_creation_input_address, container, false);
            final InputType fInputType = inputType;
            final FormQuestion fQuestion = question;
            BindingUtil.bindViewModel(this, view, BR.creationInputLocationVM,  CreationInputLocationViewModel.class, inputViewModel -> {
                this.inputViewModel = inputViewModel;
                inputViewModel.setInputType(fInputType);
                inputViewModel.setResponseData(fQuestion);
            });
        } else if (inputType == InputType.RATING) {
            view = inflater.inflate(R.layout.ques_fragment_creation_input_rating, container, false);
            final InputType fInputType = inputType;
            final FormQuestion fQuestion = question;
            BindingUtil.bindViewModel(this, view, BR.creationInputRatingVM,  CreationInputRatingViewModel.class, inputViewModel -> {
                this.inputViewModel = inputViewModel;
                inputViewModel.setInputType(fInputType);
                inputViewModel.setResponseData(fQuestion);
            });
        } else {
            // Fallback for any other or null type. It binds the generic CreationInputViewModel
            // with only the type, passes no question data and leaves inputViewModel unassigned.
            view = inflater.inflate(R.layout.ques_fragment_creation_input, container, false);
            final InputType fInputType = inputType;
            BindingUtil.bindViewModel(this, view, BR.creationInputVM,  CreationInputViewModel.class, inputViewModel -> inputViewModel.setInputType(fInputType));
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (inputViewModel != null) {
                // getActionView returns null when the menu item has no action view, so saveClicked
                // may receive null.
                inputViewModel.saveClicked(item.getActionView());
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
