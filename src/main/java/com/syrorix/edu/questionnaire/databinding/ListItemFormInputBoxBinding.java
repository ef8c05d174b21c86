/*
 * Base type for a box-style selection input row, exposing the title text, the container that
 * receives the option views, and a bindable BoxInputViewModel that the Impl subclass reads.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.BoxInputViewModel;

public abstract class ListItemFormInputBoxBinding extends ViewDataBinding {
    /**
     * Receives the option item views built from the view model's items.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @Bindable
    public BoxInputViewModel mViewModel;

    public ListItemFormInputBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
}
