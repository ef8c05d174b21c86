/*
 * Holds the frame and count text of one count-box list item, plus a bindable CountBoxItemViewModel
 * slot that supplies the item's data.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountBoxItemViewModel;

public abstract class ListItemFormCountBoxBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final TextView countText;
    /**
     * Stays null until a CountBoxItemViewModel is assigned, so readers must handle an unbound row.
     */
    @Bindable
    public CountBoxItemViewModel mCountBoxItem;

    public ListItemFormCountBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootFrame
        , android.widget.RadioButton buttonFalse
        , android.widget.RadioButton buttonTrue
        , android.widget.TextView countText
    ) {
        // _localFieldCount is the number of objects the binding observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.countText = countText;
    }
}
