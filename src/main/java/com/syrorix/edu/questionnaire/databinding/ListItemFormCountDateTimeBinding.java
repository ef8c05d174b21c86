/*
 * Declares the typed holder for a date-time count list item. It has the title TextView, which a
 * subclass constructor supplies, and the bindable CountDateTimeItemViewModel field; the local
 * field count is passed on to ViewDataBinding.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountDateTimeItemViewModel;

public abstract class ListItemFormCountDateTimeBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @Bindable
    public CountDateTimeItemViewModel mViewModel;

    public ListItemFormCountDateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
