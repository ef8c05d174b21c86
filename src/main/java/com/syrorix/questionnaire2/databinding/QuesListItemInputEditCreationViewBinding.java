/*
 * Declares the binding for the ques_list_item_input_edit_creation_view layout, which exposes one
 * TextView and holds an EditInputViewModel that subclasses observe. The static inflate and bind
 * methods all resolve to ViewDataBinding with this layout id and return the result cast to this
 * type.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.EditInputViewModel;

public abstract class QuesListItemInputEditCreationViewBinding extends ViewDataBinding {
    /**
     * Subclasses write this field in setEditInputVM. getEditInputVM returns it.
     */
    @Bindable
    public EditInputViewModel mEditInputVM;
    @NonNull
    public final TextView etPaddingEdit;

    /**
     * The local field count tells the base class how many observables subclasses register.
     */
    public QuesListItemInputEditCreationViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView etPaddingEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPaddingEdit = etPaddingEdit;
    }
    /**
     * Implementations must also register the view model for change notifications and schedule a
     * rebind.
     */
    public abstract void setEditInputVM(@Nullable EditInputViewModel EditInputVM);
    @Nullable
    public EditInputViewModel getEditInputVM() {
        return mEditInputVM;
    }
    @NonNull
    public static QuesListItemInputEditCreationViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuesListItemInputEditCreationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static QuesListItemInputEditCreationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot.
        return (QuesListItemInputEditCreationViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_input_edit_creation_view, null, false, component);
    }
    @Deprecated
    @NonNull
    public static QuesListItemInputEditCreationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (QuesListItemInputEditCreationViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_input_edit_creation_view, root, attachToRoot, component);
    }
    public static QuesListItemInputEditCreationViewBinding bind(@NonNull View view) {
        // Binds to a view that has already been inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuesListItemInputEditCreationViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuesListItemInputEditCreationViewBinding) ViewDataBinding.bind(component, view, R.layout.ques_list_item_input_edit_creation_view);
    }
}
