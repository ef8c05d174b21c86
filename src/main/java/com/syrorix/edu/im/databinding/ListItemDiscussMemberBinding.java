/*
 * Keeps the five views of a group member row in final fields: a CheckBox, the avatar and three
 * texts. A concrete subclass fills them through the constructor. The row's
 * DiscussMemberItemViewModel is passed in with the abstract setViewModel.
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

import com.syrorix.edu.im.ui.viewmodel.DiscussMemberItemViewModel;

/**
 * Holds the views of one group member row (list_item_discuss_member).
 */
public abstract class ListItemDiscussMemberBinding extends ViewDataBinding {

    /**
     * A CheckBox in the row, so the list can be used to pick members.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView roleView;

    @Bindable
    public DiscussMemberItemViewModel mViewModel;

    public ListItemDiscussMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ImageView avatarView
        , TextView nameView
        , TextView descriptionView
        , TextView roleView
    ) {
        // The base class receives the binding component, root and local field count first. After
        // that each found view is stored once in its final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.roleView = roleView;
    }

    public abstract void setViewModel(@Nullable DiscussMemberItemViewModel viewModel);
}
