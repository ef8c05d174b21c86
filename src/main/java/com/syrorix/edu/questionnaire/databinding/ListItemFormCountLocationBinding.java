/*
 * Declares the abstract binding for a count-location list row. It holds the bindable
 * CountLocationItemViewModel and the count TextView, and a concrete subclass finds the views,
 * observes the model and rebinds.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountLocationItemViewModel;

public abstract class ListItemFormCountLocationBinding extends ViewDataBinding {

    // variables
    @Bindable
    public CountLocationItemViewModel mViewModel;
    // views
    @NonNull
    public final TextView countText;

    /**
     * Keeps the passed TextView as-is and hands the superclass the number of observable-field
     * slots that the subclass will register.
     */
    public ListItemFormCountLocationBinding(Object _bindingComponent,
                                      View _root, int _localFieldCount,
                                      TextView countText
                                      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
    }
}
