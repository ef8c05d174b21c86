/*
 * Wraps one selectable option for a check-box style list. It mirrors the option's initial
 * selection and its enabled flag, and it records each check change before passing it to an
 * optional listener together with itself, so the parent can tell which option changed.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class SelectionItemViewModel extends ViewModelObservable implements CompoundButton.OnCheckedChangeListener {

    public final BaseSelectionInputViewModel.SelectionItem item;
    /**
     * Starts from the item's selected flag and is then kept in step with the button by
     * onCheckedChanged.
     */
    public boolean checked;

    public interface OnBoxCheckedListener {
        void onChecked(SelectionItemViewModel itemViewModel, boolean checked);
    }

    public OnBoxCheckedListener listener;

    public SelectionItemViewModel(@NonNull Application application, BaseSelectionInputViewModel.SelectionItem item, OnBoxCheckedListener listener) {
        super(application);
        this.item = item;
        this.listener = listener;
        this.checked = item.selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnable() {
        return item.enable;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checked = isChecked;
        if (listener != null) {
            listener.onChecked(this, isChecked);
        }
    }
}
