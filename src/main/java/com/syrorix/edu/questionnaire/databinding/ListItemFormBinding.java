/*
 * Holds the icon, title, count and subtitle views of one questionnaire list row, plus a bindable
 * slot for the Questionnaire item shown in that row.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.Questionnaire;

public abstract class ListItemFormBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Stays null until an item is assigned, so code reading it before binding must handle null.
     */
    @Bindable
    public Questionnaire mFormItem;

    public ListItemFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView titleView
        , android.widget.TextView countView
        , android.widget.TextView subtitleView
    ) {
        // Each view is kept exactly as passed, in the order icon, title, count, subtitle.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.countView = countView;
        this.subtitleView = subtitleView;
    }
}
