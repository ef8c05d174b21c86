/*
 * Abstract binding for the right-side drive chat item layout: it holds the bubble, avatar and name
 * views plus the bound DriveChatItemViewModel, and leaves the setter to a subclass. Every inflate
 * overload ends in inflateInternal with R.layout.chat_item_drive_right, using the default binding
 * component when none is passed. bind wraps a view that is already inflated.
 */
package com.syrorix.edu.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel;

public abstract class ChatItemDriveRightBinding extends ViewDataBinding {

    @NonNull
    public final BubbleFrameLayout viewLayout;

    @NonNull
    public final ImageView viewPerson;

    @NonNull
    public final TextView viewPersonName;

    /**
     * Written by the subclass's setDriveChatItemVM and read back by getDriveChatItemVM.
     */
    @Bindable
    public DriveChatItemViewModel mDriveChatItemVM;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks.
     */
    public ChatItemDriveRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BubbleFrameLayout viewLayout, ImageView viewPerson, TextView viewPersonName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewLayout = viewLayout;
        this.viewPerson = viewPerson;
        this.viewPersonName = viewPersonName;
    }

    public abstract void setDriveChatItemVM(@Nullable DriveChatItemViewModel DriveChatItemVM);

    @Nullable
    public DriveChatItemViewModel getDriveChatItemVM() {
        return mDriveChatItemVM;
    }

    @NonNull
    public static ChatItemDriveRightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemDriveRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, then uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatItemDriveRightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ChatItemDriveRightBinding>inflateInternal(inflater, R.layout.chat_item_drive_right, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ChatItemDriveRightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root, as LayoutInflater does.
        return ViewDataBinding.<ChatItemDriveRightBinding>inflateInternal(inflater, R.layout.chat_item_drive_right, root, attachToRoot, bindingComponent);
    }

    public static ChatItemDriveRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatItemDriveRightBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Casts whatever binding ViewDataBinding.bind produces for this layout id on the given
        // view.
        return (ChatItemDriveRightBinding)bind(bindingComponent, view, R.layout.chat_item_drive_right);
    }
}
