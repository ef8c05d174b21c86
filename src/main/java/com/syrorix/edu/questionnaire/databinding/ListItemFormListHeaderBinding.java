/*
 * Declares the header row binding. It keeps the title and greeting TextViews handed in by its
 * constructor and exposes the header view model as a bindable field. A subclass supplies those
 * views and performs the binding.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.list.CreationListHeaderViewModel;

public abstract class ListItemFormListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView greetingText;
    @Bindable
    public CreationListHeaderViewModel viewModel;

    public ListItemFormListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView icon
        , TextView greetingText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.greetingText = greetingText;
    }
}
