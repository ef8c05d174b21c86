/*
 * Declares the binding for the form data screen, holding only a bindable FormDataViewModel; the
 * constructor passes the local field count to ViewDataBinding, and a subclass supplies the binding
 * logic.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.data.FormDataViewModel;

public abstract class FragmentFormDataBinding extends ViewDataBinding {

    @Bindable
    public FormDataViewModel mViewModel;

    public FragmentFormDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
