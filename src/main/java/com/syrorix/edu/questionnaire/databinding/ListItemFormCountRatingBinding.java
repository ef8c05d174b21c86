/*
 * Declares the abstract binding for a rating-question summary row. It keeps the bindable
 * CountRatingItemViewModel along with a container frame and a title TextView, and takes three
 * option radio buttons in its constructor. A concrete subclass resolves the views and handles
 * observation and rebinding.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountRatingItemViewModel;

public abstract class ListItemFormCountRatingBinding extends ViewDataBinding {

    // variables
    @Bindable
    public CountRatingItemViewModel mViewModel;
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleText;

    public ListItemFormCountRatingBinding(Object _bindingComponent,
                                      View _root, int _localFieldCount,
                                      FrameLayout container, RadioButton firstOptionButton, RadioButton secondOptionButton, RadioButton thirdOptionButton, TextView titleText
                                      ) {
        // The superclass receives the number of observable-field slots the subclass will register;
        // the container and title are then stored as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
}
