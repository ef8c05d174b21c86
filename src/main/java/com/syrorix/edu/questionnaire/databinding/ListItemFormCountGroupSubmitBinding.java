/*
 * Declares the typed holder for a group-submit count list item: it has no typed views besides the
 * root, only a bindable CountGroupSubmitViewModel field.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountGroupSubmitViewModel;

public abstract class ListItemFormCountGroupSubmitBinding extends ViewDataBinding {
    @Bindable
    public CountGroupSubmitViewModel mViewModel;

    public ListItemFormCountGroupSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
