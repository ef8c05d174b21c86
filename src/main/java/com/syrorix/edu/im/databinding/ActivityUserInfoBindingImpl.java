/*
 * Binds a user-profile screen to a UserProfileViewModel and passes the view model's classList to
 * an included live-list layout. setViewModel and the observer callbacks only record what changed
 * as bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under the
 * object lock, reads only the view-model values whose bits are set, and pushes them to the views.
 * Three observer slots feed onFieldChange: 0 is the included binding, 1 the view model and 2 the
 * live list. Two lazily created listener objects forward clicks to the view model and are reused
 * across rebinds.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.UserProfileViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are nineteen binding slots, indexes 0 to 18. Slot 1, the ConstraintLayout,
        // includes the shared live-list layout, and its binding object lands in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"layout_list_live_binding"}, new int[]{12},
                new int[]{com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        // These views have ids but no bound expressions; mapBindings puts them in slots 13 to 18
        // so the superclass constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_info_base_item, 13);
        sViewsWithIds.put(R.id.space, 14);
        sViewsWithIds.put(R.id.space1, 15);
        sViewsWithIds.put(R.id.tv_user_info_sex_label, 16);
        sViewsWithIds.put(R.id.tv_user_info_phone_no, 17);
        sViewsWithIds.put(R.id.barrier_user_info, 18);
    }

    /**
     * Each listener is created once, on the first rebind that has a view model, and later rebinds
     * only retarget it through setValue.
     */
    public ActivityUserInfoBindingImpl.ProfileActionClickListener mLActionTransFriendAndroidViewViewOnClickListener;
    public ActivityUserInfoBindingImpl.ProfileViewClickListener mLViewClickAndroidViewViewOnClickListener;
    /**
     * Bit meanings: 0x1 included layout, 0x2 view model, 0x4 live list, 0x8 to 0x1000 one bit per
     * view-model property in the order tested by onUserProfileChange, and 0x2000 full
     * invalidation. The all-ones start value is replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots that onFieldChange dispatches. Each cast must
        // match the slot index that mapBindings assigned to that view.
        super(bindingComponent, root, 3
                , (Barrier) bindings[18]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (ImageView) bindings[2]
                , (LayoutListLiveBindingBinding) bindings[12]
                , (Space) bindings[14]
                , (Space) bindings[15]
                , (View) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[17]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
        );
        // This clears the layout tags by which mapBindings located these views; setRootTag then
        // ties the root view to this binding.
        this.btnUserInfoPrimary.setTag(null);
        this.btnUserInfoSecondary.setTag(null);
        this.ivUserInfoAvatar.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.tvUserInfoStatus.setTag(null);
        this.tvUserInfoName.setTag(null);
        this.tvUserInfoRemark.setTag(null);
        this.tvUserInfoEditRemark.setTag(null);
        this.tvUserInfoDetail.setTag(null);
        this.tvUserInfoDescription.setTag(null);
        this.tvUserInfoAccount.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 lies inside every recompute mask in executeBindings, so the next pass rereads
            // every value. Plain assignment also replaces any narrower bits already pending.
            mDirtyFlags = 0x2000L;
        }
        // The included layout keeps its own dirty state and must be invalidated separately.
        layoutUserInfoList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the included layout still counts, because executeBindings
        // always forwards to it.
        if (layoutUserInfoList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false and leaves this binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((UserProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserProfileViewModel ViewModel) {
        // Moves observer slot 1 to the new view model so its property notifications arrive in
        // onUserProfileChange; passing null stops observing.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is part of every recompute mask, so a new view model refreshes all views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that LiveData observed by the included layout follows the same
        // lifecycle.
        layoutUserInfoList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludedBindingChange((LayoutListLiveBindingBinding) object, fieldId);
            case 1:
                return onUserProfileChange((UserProfileViewModel) object, fieldId);
            case 2:
                return onLiveListChange((LiveListViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onIncludedBindingChange(LayoutListLiveBindingBinding ViewModel, int fieldId) {
        // Only a whole-object change is tracked; property-level changes of the included binding
        // are not.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each property id maps to its own bit so that executeBindings rereads only that value. For
     * example, a displayName change sets only 0x10, which only mask 0x2012 tests, so only
     * tvUserInfoName is refreshed. contactable's bit 0x1000 is tested only by the
     * button-visibility mask 0x3842.
     */
    public final boolean onUserProfileChange(UserProfileViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.userProfile) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.displayName) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.username) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.friend) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.remark) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.profileDetail) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.account) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.visibility) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.active) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.contactable) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change rebinds the list into the included layout through mask 0x2006.
     */
    public final boolean onLiveListChange(LiveListViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserProfileViewModel viewModel = this.mViewModel;
        // The primary button starts hidden, and only an active user can reveal it below.
        boolean primaryHidden = true;
        int myFriendVisibility;
        UserProfile user;
        LiveListViewModel liveList;
        String account;
        String userDescription;
        int statusVisibility;
        boolean inactive;
        String userRemark;
        String userDetail;
        ProfileViewClickListener viewClickListener;
        ProfileActionClickListener actionClickListener;
        String userName;

        // 0x3ffe is every low bit except 0x1. A change only in the included layout therefore skips
        // all reads and setters and just forwards to that layout at the end.
        if ((dirtyFlags & 0x3ffeL) != 0L) {
            if ((dirtyFlags & 0x2042L) != 0L) {
                // A null view model counts as not a friend, which hides the remark and edit-remark
                // views.
                boolean myFriend = viewModel != null ? viewModel.isFriend() : false;
                dirtyFlags |= myFriend ? 0x20000L : 0x10000L;
                // A visibility of 0, here and below, equals View.VISIBLE.
                myFriendVisibility = myFriend ? View.VISIBLE : View.GONE;
            } else {
                myFriendVisibility = 0;
            }
            // Each value is read only when a bit in its mask is set. With no view model the texts
            // are null and the status visibility is 0.
            user = (dirtyFlags & 0x200aL) != 0L && viewModel != null ? viewModel.getUserProfile() : null;
            statusVisibility = (dirtyFlags & 0x2402L) != 0L && viewModel != null ? viewModel.getVisibility() : 0;
            userName = (dirtyFlags & 0x2012L) != 0L && viewModel != null ? viewModel.getDisplayName() : null;
            if ((dirtyFlags & 0x2002L) != 0L && viewModel != null) {
                if (mLActionTransFriendAndroidViewViewOnClickListener == null) {
                    mLActionTransFriendAndroidViewViewOnClickListener = new ProfileActionClickListener();
                }
                actionClickListener = mLActionTransFriendAndroidViewViewOnClickListener.setValue(viewModel);
                if (mLViewClickAndroidViewViewOnClickListener == null) {
                    mLViewClickAndroidViewViewOnClickListener = new ProfileViewClickListener();
                }
                viewClickListener = mLViewClickAndroidViewViewOnClickListener.setValue(viewModel);
            } else {
                actionClickListener = null;
                viewClickListener = null;
            }
            if ((dirtyFlags & 0x3842L) != 0L) {
                // A null view model counts as inactive. Bits 0x40000 and 0x100000 are set only for
                // an active user, and they gate the friend lookup below.
                inactive = !(viewModel != null ? viewModel.isActive() : false);
                if (inactive) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x100000L;
                }
            } else {
                inactive = false;
            }
            userRemark = (dirtyFlags & 0x2082L) != 0L && viewModel != null ? viewModel.getRemark() : null;
            if ((dirtyFlags & 0x2006L) != 0L) {
                liveList = viewModel != null ? viewModel.classList : null;
                // Rebinds observer slot 2 to the current list so that its changes reach
                // onLiveListChange.
                updateRegistration(2, liveList);
            } else {
                liveList = null;
            }
            account = (dirtyFlags & 0x2202L) != 0L && viewModel != null ? viewModel.getAccount() : null;
            userDetail = (dirtyFlags & 0x2102L) != 0L && viewModel != null ? viewModel.getProfileDetail() : null;
            userDescription = (dirtyFlags & 0x2022L) != 0L && viewModel != null ? viewModel.getUsername() : null;
        } else {
            user = null;
            userName = null;
            actionClickListener = null;
            liveList = null;
            userDetail = null;
            viewClickListener = null;
            userRemark = null;
            userDescription = null;
            account = null;
            myFriendVisibility = 0;
            statusVisibility = 0;
            inactive = false;
        }

        boolean addingFriend;
        boolean secondaryHidden;
        // This is true only when the user is active, so addingFriend is true exactly for an active
        // non-friend.
        if ((dirtyFlags & 0x140000L) != 0L) {
            addingFriend = viewModel != null ? !viewModel.isFriend() : false;
            secondaryHidden = (dirtyFlags & 0x40000L) != 0L ? !addingFriend : false;
        } else {
            addingFriend = false;
            secondaryHidden = false;
        }

        // both buttons are hidden for an inactive user, otherwise exactly one of them is shown
        int primaryVisibility;
        int secondaryVisibility;
        // Traced cases: an active friend gives addingFriend false, secondaryHidden true and
        // primaryHidden false, so only the primary button shows. An active non-friend gives the
        // reverse. An inactive user or a null view model leaves both hidden.
        if ((dirtyFlags & 0x3842L) != 0L) {
            if (inactive) {
                secondaryHidden = true;
            }
            if (!inactive) {
                primaryHidden = addingFriend;
            }
            dirtyFlags |= secondaryHidden ? 0x800000L : 0x400000L;
            dirtyFlags |= primaryHidden ? 0x8000L : 0x4000L;
            secondaryVisibility = secondaryHidden ? View.GONE : View.VISIBLE;
            primaryVisibility = primaryHidden ? View.GONE : View.VISIBLE;
        } else {
            primaryVisibility = 0;
            secondaryVisibility = 0;
        }

        // The two buttons, the avatar, the status and the edit-remark view share one listener, and
        // the account view gets the other. Both listeners pass the clicked view to the view
        // model's onClick.
        if ((dirtyFlags & 0x2002L) != 0L) {
            this.btnUserInfoPrimary.setOnClickListener(viewClickListener);
            this.btnUserInfoSecondary.setOnClickListener(viewClickListener);
            this.ivUserInfoAvatar.setOnClickListener(viewClickListener);
            this.tvUserInfoStatus.setOnClickListener(viewClickListener);
            this.tvUserInfoEditRemark.setOnClickListener(viewClickListener);
            this.tvUserInfoAccount.setOnClickListener(actionClickListener);
        }
        // Example: a change to active alone sets 0x800. That bit reaches this mask and the one
        // above, but not the text masks, so only the button visibilities are rewritten.
        if ((dirtyFlags & 0x3842L) != 0L) {
            this.btnUserInfoPrimary.setVisibility(primaryVisibility);
            this.btnUserInfoSecondary.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 0x200aL) != 0L) {
            ViewBindingAdapters.setAvatarProfile(this.ivUserInfoAvatar, user);
        }
        if ((dirtyFlags & 0x2006L) != 0L) {
            this.layoutUserInfoList.setViewModel(liveList);
        }
        if ((dirtyFlags & 0x2402L) != 0L) {
            this.tvUserInfoStatus.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x2012L) != 0L) {
            TextViewBindingAdapter.setText(this.tvUserInfoName, userName);
        }
        if ((0x2082L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvUserInfoRemark, userRemark);
        }
        if ((dirtyFlags & 0x2042L) != 0L) {
            this.tvUserInfoRemark.setVisibility(myFriendVisibility);
            this.tvUserInfoEditRemark.setVisibility(myFriendVisibility);
        }
        if ((0x2102L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvUserInfoDetail, userDetail);
        }
        if ((0x2022L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvUserInfoDescription, userDescription);
        }
        if ((dirtyFlags & 0x2202L) != 0L) {
            TextViewBindingAdapter.setText(this.tvUserInfoAccount, account);
        }

        // This runs unconditionally so that pending changes in the included layout, including a
        // list set just above, are applied in the same pass.
        ViewDataBinding.executeBindingsOn(layoutUserInfoList);
    }

    // Listener Stub Implementations

    public static class ProfileViewClickListener implements View.OnClickListener {
        public UserProfileViewModel value;

        /**
         * Returns null for a null view model, so setOnClickListener clears the listener instead of
         * installing one with no target.
         */
        public ActivityUserInfoBindingImpl.ProfileViewClickListener setValue(UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onClick(arg0);
        }
    }

    /**
     * Behaves like ProfileViewClickListener but is kept as a separate instance, so the account
     * view's listener can be retargeted independently.
     */
    public static class ProfileActionClickListener implements View.OnClickListener {
        public UserProfileViewModel value;

        public ActivityUserInfoBindingImpl.ProfileActionClickListener setValue(UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onClick(arg0);
        }
    }
}
