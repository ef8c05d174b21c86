/*
 * Wraps one filter choice of any type as a selectable list item, labelled by the item's toString
 * and holding a selected flag.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;

public class ClassFilterSelectionItemViewModel<T> extends ViewModelObservable {

    public T item;
    public boolean selected;

    public ClassFilterSelectionItemViewModel(@NonNull Application application, T item) {
        super(application);
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public String getLabel() {
        return item.toString();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    /**
     * Only stores the flag; there is no notifyPropertyChanged, so bound views show the change only
     * when they are re-bound.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
