/*
 * View model for one selection row, holding its text and a specialEditSelection flag. The remove
 * and sort click handlers delegate to the OnItemMenuEventListener given at construction and pass
 * this row, so the owner can act on it. With a null listener, both clicks do nothing.
 */
package com.syrorix.questionnaire2.creation;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class CreationInputSelectionItemViewModel extends ViewModelObservable {
    public String text;
    public boolean specialEditSelection;
    public OnItemMenuEventListener onItemMenuEventListener;


    public CreationInputSelectionItemViewModel(@NonNull Application application, OnItemMenuEventListener onItemMenuEventListener) {
        super(application);
        this.onItemMenuEventListener = onItemMenuEventListener;
    }

    public void removeClicked(View view) {
        if (onItemMenuEventListener != null) {
            onItemMenuEventListener.remove(this);
        }
    }

    public void sortClicked(View view) {
        if (onItemMenuEventListener != null) {
            onItemMenuEventListener.sort(this);
        }
    }

    public void setSpecialEditSelection(boolean specialEditSelection) {
        this.specialEditSelection = specialEditSelection;
    }

    public boolean isSpecialEditSelection() {
        return specialEditSelection;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Implemented by the row's owner. Each method receives the row that was clicked.
     */
    public interface OnItemMenuEventListener {
        void remove(CreationInputSelectionItemViewModel itemViewModel);
        void sort(CreationInputSelectionItemViewModel itemViewModel);
    }
}
