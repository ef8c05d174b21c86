/*
 * Declares the binding for the ques_list_item_input_location layout, which exposes the label
 * TextView and holds a LocationInputViewModel for subclasses to observe. Every inflate and bind
 * overload passes this layout id to ViewDataBinding and returns the result cast to this type.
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
import com.syrorix.questionnaire2.input.LocationInputViewModel;

public abstract class QuesListItemInputLocationBinding extends ViewDataBinding {
    /**
     * Written by a subclass's setLocationInputVM and returned by getLocationInputVM.
     */
    @Bindable
    public LocationInputViewModel mLocationInputVM;
    @NonNull
    public final TextView tvPaddingEditLabel;

    /**
     * _localFieldCount is the number of observables a subclass will register.
     */
    public QuesListItemInputLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvPaddingEditLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPaddingEditLabel = tvPaddingEditLabel;
    }
    /**
     * Implementations store the view model and are expected to schedule a rebind.
     */
    public abstract void setLocationInputVM(@Nullable LocationInputViewModel LocationInputVM);
    @Nullable
    public LocationInputViewModel getLocationInputVM() {
        return mLocationInputVM;
    }
    @NonNull
    public static QuesListItemInputLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default binding component and inflates with no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuesListItemInputLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static QuesListItemInputLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (QuesListItemInputLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_input_location, null, false, component);
    }
    @Deprecated
    @NonNull
    public static QuesListItemInputLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot arguments are passed straight through to inflation.
        return (QuesListItemInputLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_input_location, root, attachToRoot, component);
    }
    public static QuesListItemInputLocationBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuesListItemInputLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuesListItemInputLocationBinding) ViewDataBinding.bind(component, view, R.layout.ques_list_item_input_location);
    }
}
