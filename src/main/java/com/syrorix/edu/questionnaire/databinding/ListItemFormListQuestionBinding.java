/*
 * Declares the question row binding: a DispatchedFrameLayout and a bindable
 * CreationListQuestionViewModel field. ListItemFormListQuestionBindingImpl passes both to
 * BindAdapterConstants.childView, and the layout arrives through the constructor.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.commontools.ui.DispatchedFrameLayout;
import com.syrorix.edu.questionnaire.creation.list.CreationListQuestionViewModel;

public abstract class ListItemFormListQuestionBinding extends ViewDataBinding {
    @Bindable
    public CreationListQuestionViewModel viewModel;
    @NonNull
    public final DispatchedFrameLayout frameLayout;
    public ListItemFormListQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, DispatchedFrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
