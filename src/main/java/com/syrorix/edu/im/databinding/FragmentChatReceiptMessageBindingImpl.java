/*
 * Binds the receipt-message header to a ReceiptMessageViewModel: the avatar image comes from the
 * model's user profile, and three text views come from its summary, send time and display name.
 * Each observed property has its own dirty bit, and executeBindings uses masks so that a change
 * rereads and rewrites only the views that depend on it. The tab layout, view pager and divider
 * line are located but get no bound values.
 */
package com.syrorix.edu.im.databinding;

import com.syrorix.databindingtools.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentChatReceiptMessageBindingImpl extends FragmentChatReceiptMessageBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The divider, pager and tabs are found by id into slots 5, 6 and 7 of the 8-slot array.
        // Slots 0 to 4 are the root and the four bound views, found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syrorix.edu.im.R.id.view_line, 5);
        sViewsWithIds.put(com.syrorix.edu.im.R.id.view_pager, 6);
        sViewsWithIds.put(com.syrorix.edu.im.R.id.tab_layout, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Dirty bits: 0x1 means the model was replaced or changed as a whole, 0x2 means userProfile
     * changed, 0x4 means displayName changed, and 0x8 means a full refresh.
     */
    public long mDirtyFlags = -1L;

    public FragmentChatReceiptMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentChatReceiptMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask that executeBindings uses (0x9, 0xb and 0xd), so this
                // bit alone rewrites all four views.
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
            // Only the receiptViewModel id is accepted; any other id returns false.
            if (com.syrorix.databindingtools.BR.receiptViewModel == variableId) {
                setViewModel((com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageViewModel ViewModel) {
        // Registers the model in slot 0, so its property notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.receiptViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageViewModel ViewModel, int fieldId) {
        // Properties other than userProfile and displayName, such as summary and sendTimeText, are
        // reread only on _all. The model must report a whole-object change for new values of those
        // properties to appear.
        if (fieldId == com.syrorix.databindingtools.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == com.syrorix.databindingtools.BR.userProfile) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == com.syrorix.databindingtools.BR.displayName) {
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
        java.lang.String viewModelSendTimeText = null;
        java.lang.String viewModelSummary = null;
        java.lang.String viewModelDisplayName = null;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelUserProfile = null;
        com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Each mask combines one property bit with 0x1 and 0x8: 0x9 for summary and send time,
            // 0xb for the profile (0x2), and 0xd for the display name (0x4). Example: a
            // displayName notification leaves dirtyFlags at 0x4, so only 0xd matches, and only
            // timeText is read and rewritten.
            if ((dirtyFlags & 0x9L) != 0) {

                    // With a null model, the values stay null and the matching text views are set
                    // to null.
                    if (viewModel != null) {
                        // read viewModel.sendTimeText
                        viewModelSendTimeText = viewModel.getSendTimeText();
                        // read viewModel.summary
                        viewModelSummary = viewModel.getSummary();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userProfile
                        viewModelUserProfile = viewModel.getUserProfile();
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The summary is shown in nameText and the send time in statusText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelSendTimeText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // ViewBindingAdapters.setAvatarProfile receives a null profile when no model is set.
            unnamed.ViewBindingAdapters.setAvatarProfile(this.avatarImage, viewModelUserProfile);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The display name is shown in timeText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelDisplayName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.userProfile
        flag 2 (0x4L): viewModel.displayName
        flag 3 (0x8L): null
    flag mapping end*/
}
