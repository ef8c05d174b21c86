/*
 * Keeps the five views of a letter-list row in final fields: a CheckBox, an avatar and three
 * texts. The row's data is a SearchItem rather than a dedicated view model. A concrete subclass
 * passes in the found views, and the abstract setViewModel takes the item.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.SearchItem;

/**
 * Holds the views of one letter-list row (list_item_letter).
 */
public abstract class ListItemLetterBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView titleView;

    @Bindable
    public SearchItem mViewModel;

    /**
     * The parameters list titleView before countView, while the fields declare countView before
     * titleView. Each parameter is stored by name, so callers must follow the parameter order.
     */
    public ListItemLetterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ImageView avatarView
        , TextView contentView
        , TextView titleView
        , TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.countView = countView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable SearchItem viewModel);
}
