/*
 * Wraps one question's input view model as a row in the shared creation list, liveCreationList.
 * setClicked builds an action menu from copy, up, down and delete depending on where the row sits.
 * onItemSelected then carries out the action by its index: copy publishes a clone with FINISH
 * status, up and down swap the row with a neighbour, and delete removes it; each change of order
 * re-posts the same list. updateClicked publishes the question with CACHE status and opens the
 * input screen for its type, where CreationInputViewModel.saveClicked edits that same object.
 */
package com.syrorix.questionnaire2.creation.list;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.CreationInputFragment;
import com.syrorix.questionnaire2.creation.CreationInputType;
import com.syrorix.questionnaire2.creation.CreationListViewModel;
import com.syrorix.questionnaire2.creation.CreationTypeListViewModel;
import com.syrorix.questionnaire2.input.BaseInputViewModel;
import com.syrorix.questionnaire2.type.InputType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.FormQuestion;

public class CreationListQuestionViewModel extends ViewModelObservable implements SpinnerPopupListHelper.OnPopupSelectListener<CreationListQuestionViewModel.IndexHolder> {
    public BaseInputViewModel inputVM;

    public SpinnerPopupListHelper<IndexHolder, List<IndexHolder>> spinnerPopupListHelper;

    /**
     * Shared with the other rows. Index 0 does not hold a question row: setClicked takes the first
     * question to be at index 1.
     */
    public final MutableLiveData<List<ViewModelObservable>> liveCreationList;

    public final IndexHolder copyHolder;
    public final IndexHolder upHolder;
    public final IndexHolder downHolder;
    public final IndexHolder deleteHolder;

    public CreationListQuestionViewModel(@NonNull Application application, BaseInputViewModel inputVM, MutableLiveData<List<ViewModelObservable>> liveCreationList) {
        super(application);
        this.inputVM = inputVM;
        this.liveCreationList = liveCreationList;
        spinnerPopupListHelper = new SpinnerPopupListHelper<>(this);
        // The array needs at least four entries. Their order gives the labels for indices 0 to 3,
        // which onItemSelected switches on.
        String[] strings = application.getResources().getStringArray(R.array.ques_creation_item_settings);
        copyHolder = new IndexHolder(0, strings[0], R.drawable.ques_ic_action_copy);
        upHolder = new IndexHolder(1, strings[1], R.drawable.ques_ic_action_up);
        downHolder = new IndexHolder(2, strings[2], R.drawable.ques_ic_action_down);
        deleteHolder = new IndexHolder(3, strings[3], R.drawable.ques_ic_action_delete);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child input model can observe as well.
        inputVM.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.ques_list_item_list_question, BR.listQuestionVM);
    }

    @Bindable
    public ViewModelObservable getChildViewModel() {
        return inputVM;
    }

    public void setInputVM(BaseInputViewModel inputVM) {
        this.inputVM = inputVM;
        // Notifying childViewModel makes the bound child layout rebind to the new model.
        notifyPropertyChanged(BR.childViewModel);
    }

    public BaseInputViewModel getInputVM() {
        return inputVM;
    }

    public void setClicked(View view) {
        List<ViewModelObservable> creationList = liveCreationList.getValue();
        if (creationList != null) {
            // For [x, q1, q2], q1 is first but not last and gets copy, down and delete; q2 gets
            // copy, up and delete. For [x, q1], q1 is both and gets only copy and delete.
            boolean first = creationList.get(1) == this;
            boolean last = creationList.get(creationList.size() - 1) == this;
            if (first && last) {
                spinnerPopupListHelper.setList(Arrays.asList(copyHolder, deleteHolder));
            } else if (first) {
                spinnerPopupListHelper.setList(Arrays.asList(copyHolder, downHolder, deleteHolder));
            } else if (last) {
                spinnerPopupListHelper.setList(Arrays.asList(copyHolder, upHolder, deleteHolder));
            } else {
                spinnerPopupListHelper.setList(Arrays.asList(copyHolder, upHolder, downHolder, deleteHolder));
            }
        }
        // If the list is null, the menu opens with whatever items it held before.
        spinnerPopupListHelper.selectList(view);
    }

    @Override
    public void onItemSelected(IndexHolder holder) {
        switch (holder.index) {
            case 0:
                // FINISH status, not CACHE, so saveClicked will not treat the clone as a question
                // to edit in place.
                FormQuestion dataCopy = inputVM.data.clone(false);
                CreationListViewModel.LIVE_CREATION_FORM.setValue(Resource.finish(dataCopy));
                break;
            case 1: {
                List<ViewModelObservable> list = liveCreationList.getValue();
                if (list != null) {
                    int index = list.indexOf(this);
                    // Up is offered only when the row is not at index 1, so index - 1 is at least
                    // 1 and row 0 is never moved.
                    Collections.swap(list, index - 1, index);
                    // The same list instance is set again; LiveData still notifies on every
                    // setValue, so observers see the new order.
                    liveCreationList.setValue(list);
                }
            }
            break;
            case 2: {
                List<ViewModelObservable> list = liveCreationList.getValue();
                if (list != null) {
                    int index = list.indexOf(this);
                    // Down is offered only when the row is not last, so index + 1 stays in range.
                    Collections.swap(list, index, index + 1);
                    liveCreationList.setValue(list);
                }
            }
            break;
            case 3: {
                List<ViewModelObservable> list = liveCreationList.getValue();
                if (list != null) {
                    list.remove(this);
                    liveCreationList.setValue(list);
                }
            }
        }
    }

    public void updateClicked(View view) {
        Bundle data = new Bundle();
        // CACHE marks this exact object as the one to update in place when the input screen saves.
        CreationListViewModel.LIVE_CREATION_FORM.setValue(Resource.cache(inputVM.data));
        InputType inputType = InputType.parse(inputVM.data.type);
        // If no creation type matches, the screen title stays empty.
        String typeName = "";
        for (CreationInputType creationInputType : CreationTypeListViewModel.getTypeList(getApplication())) {
            if (creationInputType.inputType == inputType) {
                typeName = creationInputType.name;
                break;
            }
        }
        data.putSerializable("extra_type", inputType);
        PlaceholderActivity.start(getActivity2(), typeName, CreationInputFragment.class, data);
    }

    /**
     * index is the action code used in onItemSelected; name is the menu label returned by
     * toString.
     */
    public static class IndexHolder implements SpinnerPopupListHelper.IconHolder {
        public final int index;
        public final String name;
        public final int icon;

        public IndexHolder(int index, String name, int icon) {
            this.index = index;
            this.name = name;
            this.icon = icon;
        }

        @Override
        public Drawable getIcon() {
            // The drawable is looked up from the application context on every call; nothing is
            // cached.
            return ContextCompat.getDrawable(AppContextHolder.INSTANCE.getContext(), icon);
        }

        @NonNull
        @Override
        public String toString() {
            return name;
        }
    }
}
