/*
 * Binds a FriendRequestViewModel to the friend request screen, with one dirty bit per source: 0x1
 * for a new view model or whole-object change, 0x2 for userProfile, 0x4 for name and 0x8 for a
 * full rebind. executeBindings takes and clears the bits under the lock, reads only the values
 * whose masks are hit, and writes only the matching views. The remark text is two-way: it is
 * pushed into messageInput and copied back through inverseTextListener. The action button sends
 * the request through a reusable FriendRequestClickListener.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.FriendRequestViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;

public class ActivityFriendRequestBindingImpl extends ActivityFriendRequestBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 5 and 6 are found by view id. Slots 0 to 4 are not in this map.
        viewIdMap.put(R.id.tv_friend_request_user, 5);
        viewIdMap.put(R.id.space, 6);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button actionButton;
    // variables
    public FriendRequestClickListener clickHandler;
    // Inverse Binding Event Handlers
    public InverseBindingListener inverseTextListener = new InverseBindingListener() {
        // Runs on every text change once the watcher has been attached in a full rebind. It copies
        // the field's current text into the view model's remark and drops it when no view model is
        // set.
        @Override
        public void onChange() {
            // Inverse of viewModel.remark
            //         is viewModel.setRemark((String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(messageInput);
            // localize variables for thread safety
            // viewModel
            FriendRequestViewModel vm = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (vm) != (null);
            if (viewModelJavaLangObjectNull) {
                vm.setRemark(callbackArg0);
            }

        }
    };

    /**
     * Starting with all bits set keeps the binding pending from construction on. invalidateAll
     * then replaces the value with 0x8.
     */
    public long dirtyFlags = -1L;

    public ActivityFriendRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching bindings indices 0 to 6 read by the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public ActivityFriendRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model. bindings[0] and bindings[4] are kept in
        // this class instead of being passed up.
        super(bindingComponent, root, 1
                , (AppCompatEditText) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Space) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[5]
        );
        this.messageInput.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (android.widget.Button) bindings[4];
        this.actionButton.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings. A full rebind therefore rewrites
                // all views and attaches the text watcher.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.friendRequestViewModel is accepted, and setViewModel notifies observers with the
        // same id.
        if (BR.friendRequestViewModel == variableId) {
            setViewModel((FriendRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FriendRequestViewModel ViewModel) {
        // Observable slot 0 follows the new view model. Passing null stops notifications from the
        // old one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.friendRequestViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((FriendRequestViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(FriendRequestViewModel ViewModel, int fieldId) {
        // Each handled property sets its own bit. Any other fieldId returns false, so a
        // notification for remark alone leaves messageInput as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
                return true;
        }
        else if (fieldId == BR.userProfile) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
                return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable
        FriendRequestViewModel vm = viewModel;
        // value
        UserProfile viewModelUserProfile = null;
        java.lang.String viewModelRemark = null;
        java.lang.String viewModelName = null;
        FriendRequestClickListener viewModelOnClickListener = null;

            // 0xf is the union of all four bits, so any pending change enters here.
            if ((dirtyFlags & 0xfL) != 0) {

                    // 0xb is 0x8|0x2|0x1. For example, a userProfile notification leaves flags at
                    // 0x2: 0xb matches, so the profile is read and the avatar redrawn. 0x9 and 0xd
                    // miss, so the remark, click listener and name keep their earlier values.
                    if ((dirtyFlags & 0xbL) != 0) {
                        if(vm != null) {


                                // read viewModel.userProfile
                                viewModelUserProfile = vm.getUserProfile();
                        }
                    }
                    // 0x9 is 0x8|0x1. The remark and click listener have no bit of their own and
                    // are read only on a new view model or a full rebind.
                    if ((dirtyFlags & 0x9L) != 0) {
                        if(vm != null) {


                                // read viewModel.remark
                                viewModelRemark = vm.getRemark();

                                    // the click listener is created once and rebound to the current view model
                                    FriendRequestClickListener clickListener = clickHandler;
                                    if (clickListener == null) {
                                        clickListener = new FriendRequestClickListener();
                                        clickHandler = clickListener;
                                    }
                                    viewModelOnClickListener = clickListener.bindViewModel(vm);

                        }
                    }
                    // 0xd is 0x8|0x4|0x1, so a name notification refreshes nameText and nothing
                    // else.
                    if ((dirtyFlags & 0xdL) != 0) {
                        if(vm != null) {


                                // read viewModel.userName
                                viewModelName = vm.getName();
                        }
                    }
            }
        if ((dirtyFlags & 0x9L) != 0) {

            // This runs before the 0x8 block attaches the watcher, so the first write of the
            // remark is not echoed back through inverseTextListener.
            TextViewBindingAdapter.setText(this.messageInput, viewModelRemark);
            // With a null view model bindViewModel returns null, which removes the button's
            // listener.
            this.actionButton.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind. The null before, on and after callbacks leave
            // inverseTextListener as the only reaction to edits.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBindingAdapters.setAvatarProfile(this.avatarImage, viewModelUserProfile);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }
    // Listener Stub Implementations
    public static class FriendRequestClickListener implements android.view.View.OnClickListener {
        /**
         * Shared across passes. It holds the view model from the latest read of the 0x9 group.
         */
        public FriendRequestViewModel value;

        public FriendRequestClickListener bindViewModel(FriendRequestViewModel value) {
            this.value = value;
            // Returning null for a null view model leaves the button without a listener. Otherwise
            // the one stored instance is reused with its value replaced.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings binds this listener only inside its
            // null check.
            this.value.sendRequest(arg0);
        }
    }
}
