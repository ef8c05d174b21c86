/*
 * Binds a chat search message result onto a row with an avatar, a sender name, a time and a title,
 * and passes taps to the model's onClick. Dirty bits are 0x1 for a new model or all properties,
 * 0x2 profile, 0x4 userName, and 0x8 invalidateAll. executeBindings takes and clears them and
 * refreshes only the views those bits reach. The click callback reads the current model when
 * tapped, so it is attached only on a full invalidate.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.search.viewmodel.ChatMessageItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ListItemChatSearchMessageBindingImpl extends ListItemChatSearchMessageBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    // listener
    @Nullable
    public final android.view.View.OnClickListener clickCallback;

    public ListItemChatSearchMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemChatSearchMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the base class's title view, and slots 0, 1, 2 and 4 are kept here. Only one
        // field, the view model, is observed.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // The click callback already exists at this point, which the first pass needs because
        // executeBindings attaches it under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is this layout's all-views bit, and it also attaches the click callback.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Both the messageViewModel id and the messageItem id set the same model; other ids return
        // false and change nothing.
        if (BR.messageViewModel == variableId || BR.messageItem == variableId) {
            setMessageViewModel((ChatMessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageViewModel(@Nullable ChatMessageItemViewModel MessageViewModel) {
        updateRegistration(0, MessageViewModel);
        this.viewModel = MessageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageViewModel((ChatMessageItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMessageViewModel(ChatMessageItemViewModel MessageViewModel, int fieldId) {
        // BR._all counts as a new model. profile and userName each set their own bit, so only the
        // avatar or only the name is refreshed; other ids return false and set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.profile) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelProfile = null;
        java.lang.CharSequence viewModelTitle = null;
        com.syrorix.edu.im.ui.search.viewmodel.ChatMessageItemViewModel viewModel = this.viewModel;
        java.lang.String timeStringRes = null;

        // 0xf matches any bit. 0x9 (model or invalidate) covers the title and time, 0xb adds the
        // profile bit for the avatar, and 0xd adds the userName bit for the name. Example: a
        // profile change gives 0x2; only 0xb matches, so only the avatar is redrawn.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                        // read viewModel.getTimeText()
                        timeStringRes = viewModel.getTimeText();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profile
                        viewModelProfile = viewModel.getProfile();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        userName = viewModel.getUserName();
                    }
            }
        }

        // Only a full invalidate attaches the callback, because the callback reads this.viewModel
        // itself when tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The profile is null when the model is null, and the adapter receives that null.
            ViewBindingAdapters.setAvatarProfile(this.avatar, viewModelProfile);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The time string and the title have no property bit of their own, so they are read
            // again only for a new model, a _all notification or a full invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeStringRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View arg0) {
        // localize variables for thread safety
        com.syrorix.edu.im.ui.search.viewmodel.ChatMessageItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap while no model is set does nothing, and callbackId is ignored because the row has
        // only one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
