/*
 * Declares the binding for the form-creation list screen: the root FrameLayout and a bindable list
 * view model, with subclasses supplying the binding logic. The constructor only forwards the local
 * field count to ViewDataBinding and stores the layout.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.CreationListViewModel;

public abstract class FragmentFormCreationListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;


    @Bindable
    public CreationListViewModel mViewModel;


    public FragmentFormCreationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
