/*
 * Wraps one option of a choice list with its own checked flag, which starts from the option's
 * selected field. Each compound button change updates that flag and forwards the item and new
 * state to the listener, if one is set.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class SelectionItemViewModel extends ViewModelObservable implements CompoundButton.OnCheckedChangeListener {
    public final BaseSelectionInputViewModel.SelectionOption option;
    public boolean checked;
    public SelectionCheckListener listener;

    public SelectionItemViewModel(@NonNull Application application, BaseSelectionInputViewModel.SelectionOption option, SelectionCheckListener listener) {
        super(application);
        this.option = option;
        this.listener = listener;
        checked = option.selected;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns the option's editable flag.
     */
    public boolean isDefaultOption() {
        return option.editable;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the state before notifying, so a listener that calls isChecked sees the new
        // value.
        checked = isChecked;
        if (listener != null) {
            listener.onItemChecked(this, checked);
        }
    }

    public interface SelectionCheckListener {
        void onItemChecked(SelectionItemViewModel itemViewModel, boolean isChecked);
    }
}
