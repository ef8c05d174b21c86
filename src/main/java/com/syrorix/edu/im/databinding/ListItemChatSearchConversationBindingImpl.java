/*
 * Binds a chat search conversation result onto a row with an avatar, a name, a time text and a
 * title, and opens the conversation on tap. Dirty bits are 0x1 for a new model or all properties,
 * 0x2 conversation, 0x4 chatTypeName, 0x8 userName, and 0x10 invalidateAll. executeBindings takes
 * and clears them, reads only the getters they require and updates the matching views. Clicks go
 * through one fixed callback that reads the current model when tapped, so the callback is attached
 * only on a full invalidate.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.search.viewmodel.ChatConversationItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ListItemChatSearchConversationBindingImpl extends ListItemChatSearchConversationBinding implements OnClickListener.Listener {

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
    public final TextView summaryText;
    // listener
    @Nullable
    public final android.view.View.OnClickListener clickCallback;

    public ListItemChatSearchConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemChatSearchConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the title view, belongs to the base class, while slots 0, 1, 2 and 4 are kept
        // here. The 1 is the single observed field, the view model.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.summaryText = (TextView) bindings[4];
        this.summaryText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // The callback, built with id 1, must exist before this first bind, because
        // executeBindings attaches it under bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-views bit, and it is also the only bit that attaches the click
                // callback.
                mDirtyFlags = 0x10L;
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
        // Both the conversationViewModel id and the conversationItem id set the same model; any
        // other id returns false and changes nothing.
        if (BR.conversationViewModel == variableId || BR.conversationItem == variableId) {
            setConversationViewModel((ChatConversationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConversationViewModel(@Nullable ChatConversationItemViewModel ConversationViewModel) {
        updateRegistration(0, ConversationViewModel);
        this.viewModel = ConversationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conversationViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConversationViewModel((ChatConversationItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeConversationViewModel(ChatConversationItemViewModel ConversationViewModel, int fieldId) {
        // BR._all counts as a new model. conversation, chatTypeName and userName each set their
        // own bit, so only the views that depend on them are refreshed; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.conversation) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.chatTypeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.String timeText = null;
        java.lang.Object viewModelConversation = null;
        java.lang.CharSequence viewModelTitle = null;
        java.lang.String displayName = null;
        com.syrorix.edu.im.ui.search.viewmodel.ChatConversationItemViewModel viewModel = this.viewModel;
        java.lang.String chatTypeName = null;

        // 0x1f matches any bit. Each read joins its property bits with 0x1 and 0x10: 0x19 for the
        // display name (triggered by the userName bit), 0x17 for the avatar inputs, and 0x11 for
        // the time and title, which have no bit of their own. Example: a userName change gives
        // 0x8; only 0x19 matches, so only nameText is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        displayName = viewModel.getDisplayName();
                    }
            }
            if ((dirtyFlags & 0x17L) != 0) {

                    // A change to the conversation bit causes getProfile to be read again, and
                    // that value feeds the avatar together with the chat type name.
                    if (viewModel != null) {
                        // read viewModel.getChatTypeName()
                        chatTypeName = viewModel.getChatTypeName();
                        // read viewModel.conversation
                        viewModelConversation = viewModel.getProfile();
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTimeText()
                        timeText = viewModel.getTimeText();
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
            }
        }

        // Set only on a full invalidate, because the callback reads the model itself and a new
        // model therefore needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.container.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The adapter draws the avatar from the profile object and the chat type name; both
            // are null when the model is null.
            ViewBindingAdapters.setAvatarObject(this.avatar, viewModelConversation, chatTypeName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, displayName);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The time text goes into summaryText, while the title goes into the base class's
            // titleView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, timeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View arg0) {
        // localize variables for thread safety
        com.syrorix.edu.im.ui.search.viewmodel.ChatConversationItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap while no model is set does nothing, and callbackId is ignored because this row has
        // only one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openConversation();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
