/*
 * Base type for a row binding that exposes a bindable raw List of items; the Impl subclass renders
 * them into its root layout.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ListItemFormDataExcelLineBinding extends ViewDataBinding {
    @Bindable
    public List mItems;

    public ListItemFormDataExcelLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
