/*
 * Binds a receipt user view model onto a row with an avatar, a name and a clickable container.
 * Bits in mDirtyFlags record what changed: 0x1 a new model or all properties, 0x2 userProfile, 0x4
 * displayName, and 0x8 invalidateAll. executeBindings takes and clears those bits, calls only the
 * getters they require and updates the matching views. A reused listener stub sends container
 * clicks to the model's openUserInfo.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.ui.chat.receipt.ReceiptUserItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;

public class ListItemChatReceiptUserBindingImpl extends ListItemChatReceiptUserBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null value means no untagged views need fixed slots; all three bound views are found
     * through their layout tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    // listeners
    public ReceiptUserClickListener clickListener;

    public ListItemChatReceiptUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemChatReceiptUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the row container kept in this class, and slots 1 and 2 are the avatar and the
        // name passed to the base. The 1 is the single observed field, the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-views bit, and it replaces the all-ones start value on the first
                // call.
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
        // the receipt tabs pass their rows as item
        if (BR.receiptUserViewModel == variableId || BR.item == variableId) {
            setReceiptUserViewModel((ReceiptUserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReceiptUserViewModel(@Nullable ReceiptUserItemViewModel ReceiptUserViewModel) {
        updateRegistration(0, ReceiptUserViewModel);
        this.viewModel = ReceiptUserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only receiptUserViewModel is announced as changed, even when the model arrived through
        // the item id.
        notifyPropertyChanged(BR.receiptUserViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReceiptUserViewModel((ReceiptUserItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeReceiptUserViewModel(ReceiptUserItemViewModel ReceiptUserViewModel, int fieldId) {
        // BR._all rereads everything, the same as a new model. userProfile and displayName each
        // set their own bit, so only the avatar or only the name is refreshed; other ids return
        // false and set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userProfile) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.displayName) {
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
        UserProfile userProfile = null;
        com.syrorix.edu.im.ui.chat.receipt.ReceiptUserItemViewModel viewModel = this.viewModel;
        java.lang.String displayName = null;
        android.view.View.OnClickListener itemClickListener = null;

        // Each mask joins one view's bit with the model bit 0x1 and the invalidate bit 0x8: 0xd
        // for the name, 0xb for the avatar, 0x9 for the click listener. Example: a displayName
        // change gives 0x4; 0xd matches but 0xb and 0x9 do not, so only nameText is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayName
                    displayName = viewModel.getDisplayName();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userProfile
                    userProfile = viewModel.getUserProfile();
                }
            }
            // The stub is created once, reused, and given each new model. With a null model
            // itemClickListener stays null, so the container's listener is cleared.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel::openUserInfo
                    itemClickListener = (((clickListener == null) ? (clickListener = new ReceiptUserClickListener()) : clickListener).setValue(viewModel));
                }
            }
        }

        // The listener is replaced only for a new model or a full invalidate, because a property
        // change does not swap the model the stub points to.
        if ((dirtyFlags & 0x9L) != 0) {
            this.container.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The adapter draws the avatar from the user profile, which is null when the model is
            // null.
            ViewBindingAdapters.setAvatarProfile(this.avatar, userProfile);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, displayName);
        }
    }
    // Listener Stub Implementations
    public static class ReceiptUserClickListener implements android.view.View.OnClickListener{
        public ReceiptUserItemViewModel value;
        /**
         * Returns null for a null model, so the caller sets no listener instead of one whose
         * onClick would dereference null.
         */
        public ReceiptUserClickListener setValue(ReceiptUserItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model stored by the most recent setValue.
            this.value.openUserInfo(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
