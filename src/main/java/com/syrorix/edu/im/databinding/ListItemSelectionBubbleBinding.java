/*
 * Base binding for a selection-bubble row. It holds the bubble's text view and the bindable
 * ClassFilterSelectionItemViewModel that ListItemSelectionBubbleBindingImpl fills and observes.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.ClassFilterSelectionItemViewModel;

public abstract class ListItemSelectionBubbleBinding extends ViewDataBinding {
    @NonNull
    public final TextView bubbleText;

    @Bindable
    public ClassFilterSelectionItemViewModel viewModel;

    /**
     * bubbleText arrives already looked up by the subclass's mapBindings call; this constructor
     * only stores it.
     */
    public ListItemSelectionBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bubbleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleText = bubbleText;
    }

}
