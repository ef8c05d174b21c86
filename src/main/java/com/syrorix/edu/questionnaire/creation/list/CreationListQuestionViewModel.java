/*
 * Backs one question row of the creation list and wraps that question's BaseInputViewModel. All
 * rows share itemsLiveData. The options menu built in onOptionsClick offers copy, move and delete,
 * and onSelected applies the choice by editing the list in place and setting it again. Copies and
 * edits are handed over through the static CreationListViewModel.questionResult. The first and
 * last checks assume fixed offsets: the first question sits at index 3 and the last at size minus
 * 3.
 */
package com.syrorix.edu.questionnaire.creation.list;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.Status;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationInputFragment;
import com.syrorix.edu.questionnaire.creation.CreationListViewModel;
import com.syrorix.edu.questionnaire.creation.CreationTypeListViewModel;
import com.syrorix.edu.questionnaire.input.BaseInputViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.Selector;
import unnamed.ApiResult;
import unnamed.BindingVariables;
import unnamed.ItemRecord;
import unnamed.Question;
import com.syrorix.edu.questionnaire.InputType;

public class CreationListQuestionViewModel extends ViewModelObservable implements Selector.Listener<CreationListQuestionViewModel.Action> {
    public final Action copyAction;
    public final Action moveDownAction;
    public final Action moveUpAction;
    public final Action deleteAction;
    /**
     * The other rows hold this same list object, so a change made here is seen by all of them.
     */
    public final MutableLiveData<List<ViewModelObservable>> itemsLiveData;
    public BaseInputViewModel input;
    public Selector<Action, List<Action>> selector;

    public CreationListQuestionViewModel(@NonNull Application application,
                                         BaseInputViewModel input,
                                         MutableLiveData<List<ViewModelObservable>> itemsLiveData) {
        super(application);
        this.input = input;
        this.itemsLiveData = itemsLiveData;
        // The selector reports the Action the user picked back to onSelected.
        selector = new Selector<>(this);
        // The array needs at least four entries. Their order must match the indices below and the
        // cases in onSelected.
        String[] menuItems = application.getResources()
                .getStringArray(R.array.questionnaire_creation_item_settings);
        // Each index here is the case number that onSelected handles, independent of the order in
        // which the menu lists the actions.
        copyAction = new Action(0, menuItems[0]);
        moveUpAction = new Action(1, menuItems[1]);
        moveDownAction = new Action(2, menuItems[2]);
        deleteAction = new Action(3, menuItems[3]);
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_list_question,
                BindingVariables.formListQuestionViewModel);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The wrapped input is bound to the same owner, so its own observers start and stop
        // together with this row's.
        input.setLifecycleOwner(lifecycleOwner);
    }

    @Bindable
    public ViewModelObservable getDisplayInput() {
        return input;
    }

    public BaseInputViewModel getInput() {
        return input;
    }

    @Override
    public void onSelected(Action action) {
        switch (action.actionIndex) {
            case 0: {
                // The copy is made with clone(false) and has xh cleared, and it is then posted as
                // a successful result on questionResult.
                Question question = input.question.clone(false);
                question.xh = null;
                CreationListViewModel.questionResult.setValue(ApiResult.success(question));
            }
            break;
            case 1: {
                List<ViewModelObservable> value = itemsLiveData.getValue();
                if (value != null) {
                    // Move up is offered only when this row is not the first question at index 3,
                    // so i - 1 never falls before the first question.
                    int i = value.indexOf(this);
                    Collections.swap(value, i - 1, i);
                    // The list is swapped in place, and setting it again is what notifies the
                    // observers.
                    itemsLiveData.setValue(value);
                }
            }
            break;
            case 2: {
                List<ViewModelObservable> value = itemsLiveData.getValue();
                if (value != null) {
                    int i = value.indexOf(this);
                    // Move down is offered only when this row is not last, so i + 1 is at most
                    // size - 3.
                    Collections.swap(value, i, i + 1);
                    itemsLiveData.setValue(value);
                }
            }
            break;
            case 3: {
                List<ViewModelObservable> value = itemsLiveData.getValue();
                if (value != null) {
                    // The row is removed by equality, and setting the list again makes the
                    // observers redraw without it.
                    value.remove(this);
                    itemsLiveData.setValue(value);
                }
            }
            break;
        }
    }

    public void onOptionsClick(View v) {
        boolean first = false, last = false;
        List<ViewModelObservable> value = itemsLiveData.getValue();
        if (value != null) {
            // Whether this is the first or last question decides which moves are offered
            if (value.get(3) == this) {
                first = true;
            }
            if (value.get(value.size() - 3) == this) {
                last = true;
            }
            if (first && last) {
                selector.setItems(Arrays.asList(copyAction, deleteAction));
            } else if (first) {
                selector.setItems(Arrays.asList(copyAction, moveDownAction, deleteAction));
            } else if (last) {
                selector.setItems(Arrays.asList(copyAction, moveUpAction, deleteAction));
            } else {
                selector.setItems(Arrays.asList(copyAction, moveUpAction, moveDownAction, deleteAction));
            }
        }
        // The menu opens even when the list is null, using whatever items were set on an earlier
        // click.
        selector.onClick(v);
    }

    public void setInput(BaseInputViewModel input) {
        this.input = input;
        notifyPropertyChanged(BindingVariables.input);
    }

    public void onEditClick(View view) {
        Bundle args = new Bundle();
        // The current question is posted with Status.CACHE before the editor starts, so the
        // question is already on questionResult when the editor opens.
        CreationListViewModel.questionResult.setValue(new ApiResult<>(Status.CACHE, input.question, null, 0, false));
        InputType questionType = InputType.EDIT;
        String typeId = input.question.typeId;
        // The checks run in order and the first match wins. For example, "single-choice" gives
        // CHOICE, "address-full" gives LOCATION, and an id that matches none stays EDIT.
        if (typeId.endsWith("choice")) {
            questionType = InputType.CHOICE;
        } else if (typeId.endsWith("text")) {
            // text types are edited as EDIT
        } else if ("date".equals(typeId) || "time".equals(typeId) || "date-time".equals(typeId)) {
            questionType = InputType.DATE_TIME;
        } else if (typeId.startsWith("address")) {
            questionType = InputType.LOCATION;
        } else if (typeId.startsWith("scale")) {
            questionType = InputType.RATING;
        } else if ("photo".equals(typeId)) {
            questionType = InputType.UPLOAD;
        }

        String typeName = "";
        // The screen title is the label of the first type record whose origin equals the chosen
        // type, and it stays empty if no record matches.
        for (ItemRecord record : CreationTypeListViewModel.getQuestionTypes(getApplication())) {
            if (record.origin == questionType) {
                typeName = record.label;
                break;
            }
        }
        // Only the input type goes into the arguments; the question itself reaches the editor
        // through questionResult.
        args.putSerializable("extra_type", questionType);
        PlaceholderActivity.start(getActivity2(),
                typeName,
                CreationInputFragment.class,
                args);
    }

    /**
     * A menu entry whose index selects the branch in onSelected.
     */
    public static class Action {
        public final int actionIndex;
        public final String label;

        public Action(int actionIndex, String label) {
            this.actionIndex = actionIndex;
            this.label = label;
        }

        @NonNull
        @Override
        public String toString() {
            return label;
        }
    }
}
