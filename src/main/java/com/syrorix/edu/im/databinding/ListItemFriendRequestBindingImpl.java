/*
 * Binds one friend-request row (an avatar, a name, a message, a status text and an action button)
 * to a FriendRequestItemViewModel. mDirtyFlags records why a rebind is needed: 0x1 for a new view
 * model or its BR.all change, 0x2 for BR.userProfile, 0x4 for BR.statusText and 0x8 for a full
 * invalidate. executeBindings then refreshes only the view groups whose masks those bits hit.
 * Clicks on the action button and on the avatar go through one reusable ViewModelClickListener,
 * which forwards them to the view model that is current at that moment.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.FriendRequestItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;

public class ListItemFriendRequestBindingImpl extends ListItemFriendRequestBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * guideline7 has an id but no expression, so it gets its own slot, 6. That is why mapBindings
     * is asked for 7 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // views with ids
        sViewsWithIds.put(R.id.guideline7, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public ViewModelClickListener mViewModelV1;
    // Long fields
    public long mDirtyFlags = -1L;

    public ListItemFriendRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemFriendRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Besides the five bound views, the superclass also receives the Guideline from slot 6,
        // which no binding pass here updates.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every mask used in executeBindings (0x9, 0xb and 0xd). A full
                // invalidate therefore re-reads all values and re-sets both click listeners.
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
        // Only BR.requestViewModel is accepted; any other id returns false.
        if (BR.requestViewModel == variableId) {
            setViewModel((com.syrorix.edu.im.ui.viewmodel.FriendRequestItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FriendRequestItemViewModel ViewModel) {
        // Moves the change listener to the new view model at local slot 0, so its property
        // notifications reach onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.requestViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((FriendRequestItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(FriendRequestItemViewModel ViewModel, int fieldId) {
        // Each notification marks only its own bit. For example, BR.statusText sets 0x4, which
        // only the 0xd mask matches, so executeBindings re-reads getStatusText and updates
        // statusView while the message, name, avatar and button stay untouched. Any other field id
        // returns false and triggers nothing.
        if (fieldId == BR.all) {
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
        else if (fieldId == BR.statusText) {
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
            // Flags are copied and cleared under the lock, so changes made during the pass
            // schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisplayName = null;
        int viewModelActionVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelActionVisible = false;
        java.lang.String viewModelStatusText = null;
        com.syrorix.edu.im.ui.viewmodel.FriendRequestItemViewModel viewModel = mViewModel;
        ViewModelClickListener viewModelV1 = null;
        java.lang.String viewModelMessage = null;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelUserProfile = null;

        // 0xf covers all four causes. Each view update below is guarded by the same mask as its
        // read, so a local left at its default is never pushed to a view.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0x9 (0x1|0x8): message and action button change only on model replacement
            // or full invalidation.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null view model the message is null, the action button becomes GONE and
                // both click listeners are cleared, because viewModelV1 stays null.
                if (viewModel != null) {
                    viewModelMessage = viewModel.getValidMessage(true);
                    viewModelActionVisible = viewModel.isPending();

                    // One listener instance is created on first need and reused on later rebinds.
                    // setValue points it at the current view model and returns null when that
                    // model is null, which removes the click handlers.
                    if (mViewModelV1 == null) {
                        mViewModelV1 = new ViewModelClickListener();
                    }
                    viewModelV1 = mViewModelV1.setValue(viewModel);
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(viewModelActionVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // The button shows only for a pending request: isPending() true gives VISIBLE, and
                // false gives GONE.
                viewModelActionVisibleViewVISIBLEViewGONE = ((viewModelActionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xb = 0x1|0x2|0x8, so a userProfile change triggers the profile and name reads.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // The whole profile object goes to setAvatarProfile, so the avatar image is
                    // refreshed on the same 0x2 signal as the name.
                    viewModelUserProfile = viewModel.getUserProfile();
                    // the sender's name, once the profile is loaded
                    viewModelDisplayName = viewModel.getNickName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelStatusText = viewModel.getStatusText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // The same listener serves the action button and the avatar, and the clicked view is
            // passed through to the view model's onClick.
            this.actionButton.setOnClickListener(viewModelV1);
            this.actionButton.setVisibility(viewModelActionVisibleViewVISIBLEViewGONE);
            this.avatarView.setOnClickListener(viewModelV1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelMessage);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapters.setAvatarProfile(this.avatarView, viewModelUserProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelDisplayName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelStatusText);
        }
    }
    /**
     * Holds its target in a field, so a rebind can point it at another view model without
     * allocating a new listener.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        public FriendRequestItemViewModel value;
        public ViewModelClickListener setValue(FriendRequestItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is read at click time, so the click reaches the view model most recently given
            // to setValue.
            this.value.onClick(arg0);
        }
    }
}
