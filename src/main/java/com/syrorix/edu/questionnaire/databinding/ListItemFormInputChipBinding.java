/*
 * Base type for a chip input row binding with no views or variables of its own beyond the root.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemFormInputChipBinding extends ViewDataBinding {

    public ListItemFormInputChipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
