/*
 * Holds one selectable option's text and selected flag for data binding. A click only reports the
 * item to its listener and does not change selected itself.
 */
package com.syrorix.edu.questionnaire.creation;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class CreationInputSelectionItemViewModel extends ViewModelObservable {
    public String text;
    public boolean selected;
    public SelectListener listener;

    public CreationInputSelectionItemViewModel(@NonNull Application application, SelectListener listener) {
        super(application);
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void onClick(View view) {
        // A null listener makes clicks do nothing.
        if (null != listener) {
            listener.onSelect(this);
        }
    }

    /**
     * Only stores the value; it raises no change notification.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 可选项被选时触发回调
     */
    public interface SelectListener {
        void onSelect(CreationInputSelectionItemViewModel viewModel);
    }
}
