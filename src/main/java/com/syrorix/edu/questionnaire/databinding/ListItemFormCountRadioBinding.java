/*
 * Declares the abstract binding for a radio-question summary row with a title, a container frame
 * and three chart-type radio buttons. It keeps the bindable CountRadioItemViewModel plus the
 * container and title views, and a concrete subclass does the view lookup, chart binding and
 * rebinding.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountRadioItemViewModel;

public abstract class ListItemFormCountRadioBinding extends ViewDataBinding {

    // variables
    @Bindable
    public CountRadioItemViewModel mViewModel;
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleText;

    public ListItemFormCountRadioBinding(Object _bindingComponent,
                                      View _root, int _localFieldCount,
                                      FrameLayout container, RadioButton answersButton, RadioButton barChartButton, RadioButton pieChartButton, TextView titleText
                                      ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only the container and title are kept as fields here; the subclass keeps its own
        // references to the other views it drives.
        this.container = container;
        this.titleText = titleText;
    }
}
