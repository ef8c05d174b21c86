/*
 * Declares the week calendar, the container and the bindable InputListViewModel for the form input
 * list screen. The implementation class finds the two views and passes them to this constructor,
 * and its setViewModel writes mviewModel.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.InputListViewModel;
import com.necer.calendar.WeekCalendar;

public abstract class FragmentFormInputListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final WeekCalendar calendarForm;

    @NonNull
    public final FrameLayout container;
    // variables
    @Bindable
    public InputListViewModel mviewModel;

    /**
     * mviewModel stays null until setViewModel runs.
     */
    public FragmentFormInputListBinding(Object restorationComponent, View root, int localBindingFieldIndex
            , WeekCalendar calendarForm
            , FrameLayout container
    ) {
        super(restorationComponent, root, localBindingFieldIndex);
        this.calendarForm = calendarForm;

        this.container = container;
    }
}
