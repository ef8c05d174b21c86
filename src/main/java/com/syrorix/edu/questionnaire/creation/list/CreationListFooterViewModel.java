/*
 * Holds the concluding-text row of the questionnaire creation list. Clicking the row opens a
 * SimpleFragment backed by CreationInputFooterViewModel and passes it the current text. New text
 * reaches this model through the static endingLiveData, whose observer is attached in
 * setLifecycleOwner and passes each value to setEnding. The bound text is a prompt while the
 * ending is empty and the ending itself otherwise.
 */
package com.syrorix.edu.questionnaire.creation.list;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationInputFooterViewModel;

import unnamed.BindingVariables;

public class CreationListFooterViewModel extends ViewModelObservable {
    /**
     * Every instance shares this field, and a non-null value is consumed by resetting it to null
     * before setEnding applies it.
     */
    public static final MutableLiveData<String> endingLiveData = new MutableLiveData<>();
    public String ending;

    public CreationListFooterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_list_footer,
                BindingVariables.formListFooterViewModel);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        endingLiveData.observe(lifecycleOwner, val -> {
            if (val != null) {
                // Clearing first keeps a later observer from receiving the same ending again, and
                // the null this dispatches fails the check above.
                endingLiveData.setValue(null);
                setEnding(val);
            }
        });
    }

    @Bindable
    public String getDisplayEnding() {
        if (isEndingEmpty()) {
            return getApplication().getString(R.string.questionnaire_msg_click_to_set_concluding);
        } else {
            return ending;
        }
    }

    public String getEnding() {
        return ending;
    }

    @Bindable
    public boolean isEndingEmpty() {
        // Null and "" both count as empty, so an empty string also shows the prompt.
        return TextUtils.isEmpty(ending);
    }

    public void onEditEndingClick(View view) {
        Bundle args = new Bundle();
        // When no ending has been set yet, null is passed under this key.
        args.putString("extra_data", ending);
        SimpleFragment.start(getActivity2(),
                getApplication().getString(R.string.end),
                R.layout.fragment_form_creation_input_footer,
                BindingVariables.formCreationInputFooterViewModel,
                CreationInputFooterViewModel.class,
                args);
    }

    public void setEnding(String ending) {
        this.ending = ending;
        notifyPropertyChanged(BindingVariables.empty);
        notifyPropertyChanged(BindingVariables.displayText);
    }
}
