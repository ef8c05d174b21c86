/*
 * Binds one UserItem to a list row: the avatar image, the name text and the row's click handler.
 * setProfile and invalidateAll only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes those bits and, if either is set, pushes the item's values into the views. Clicks go
 * through one ProfileClickListener instance that is created on first use and rebound to the
 * current item on every pass.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.BR;
import unnamed.UserItem;

public class ListItemUsersBindingImpl extends ListItemUsersBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public ProfileClickListener clickListener;

    public ListItemUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: index 0 is the root layout, 1 the image and 2 the text,
        // which is the order the other constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first binding pass runs even if no item is ever set; that bit passes
        // the 0x3 test in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work even before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.profile is accepted; any other id returns false so the caller knows the variable
        // was not taken. A value that is not a UserItem fails the cast with ClassCastException.
        if (BR.profile == variableId) {
            setProfile((UserItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable UserItem userItem) {
        this.viewModel = userItem;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so no change is lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one step, so a change made during this pass sets
            // a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // view model
        UserItem userItem = viewModel;
        ProfileClickListener profileClickListener = null;
        java.lang.String displayName = null;
        UserProfile userProfile = null;

        // 0x3 covers both the profile bit (0x1) and the invalidate-all bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all three locals stay null, so the text is cleared, the avatar
                // adapter gets null and the row's click listener is removed.
                if (userItem != null) {
                    // read profile.displayName
                    displayName = userItem.getDisplayName();


                    // read profile.profile
                    userProfile = userItem.profile;


                    // read ProfileClickListener.bind(profile)
                    profileClickListener = (clickListener == null) ? (clickListener = new ProfileClickListener()) : clickListener;


                    // bind returns null only for a null item, and the item is non-null here, so
                    // this always yields the shared listener.
                    profileClickListener = profileClickListener.bind(userItem);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            unnamed.ViewBindingAdapters.setAvatarProfile(this.avatarImage, userProfile);
            this.rootLayout.setOnClickListener(profileClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, displayName);
        }
    }

    // Listener Stub Implementations
    public static class ProfileClickListener implements android.view.View.OnClickListener{
        public UserItem profile;

        /**
         * Returning null for a null profile lets setOnClickListener(null) turn clicks off rather
         * than attach a listener with no target.
         */
        public ProfileClickListener bind( UserItem profile) {
            this.profile = profile;
            return this.profile == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // profile is non-null here, because bind only hands out this listener after storing a
            // non-null item.
            this.profile.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
