/*
 * Holds the @Bindable Drawable shown by a rating list row and passes the root view and local field
 * count up to ViewDataBinding; ListItemRatingBindingImpl sets and applies it.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemRatingBinding extends ViewDataBinding {

    @Bindable
    public Drawable mDrawable;

    public ListItemRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
