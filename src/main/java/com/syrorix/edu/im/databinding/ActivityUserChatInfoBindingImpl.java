/*
 * Binds the user chat-info screen to a UserChatInfoViewModel: it fills the name text, avatar and
 * two switches from the model and sends taps and switch changes back to it. The model is observed
 * as local field 0. onViewModelChanged turns its notifications into dirty bits (0x1 whole object,
 * 0x2 profile, 0x4 profileName), and invalidateAll sets 0x8. executeBindings reads and clears
 * these bits and updates only the views whose mask they hit. Clicks go through four numbered
 * OnClickListener stubs into _internalCallbackOnClick, and switch toggles go through muteListener
 * and pinnedListener.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.UserChatInfoViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ActivityUserChatInfoBindingImpl extends ActivityUserChatInfoBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Reverse binding for the mute switch: it reads the checked state and passes it to
     * updateMuteSetting, and does nothing while no view model is set. It is attached only on a
     * full rebind (bit 0x8).
     */
    public InverseBindingListener muteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isMute = muteSwitch.isChecked();
            UserChatInfoViewModel viewModelMute = viewModel;
            final boolean viewModelJavaLangObjectNull = (viewModelMute) != null;
            if (viewModelJavaLangObjectNull) {
                viewModelMute.updateMuteSetting(isMute);
            }
        }
    };
    /**
     * Same pattern for the pinned switch, passing its checked state to setPinnedSetting.
     */
    public InverseBindingListener pinnedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isPinned = pinnedSwitch.isChecked();
            UserChatInfoViewModel viewModelPinned = viewModel;
            final boolean viewModelJavaLangObjectNull = (viewModelPinned) != null;
            if (viewModelJavaLangObjectNull) {
                viewModelPinned.setPinnedSetting(isPinned);
            }
        }
    };
    /**
     * Click stubs built in the constructor; each carries a source id that _internalCallbackOnClick
     * switches on.
     */
    @Nullable
    public final android.view.View.OnClickListener nameClickListener;
    @Nullable
    public final android.view.View.OnClickListener createDiscussClickListener;
    @Nullable
    public final android.view.View.OnClickListener avatarClickListener;
    @Nullable
    public final android.view.View.OnClickListener searchHistoryClickListener;
    /**
     * Root view from slot 0, held here because the base class takes no parameter for it.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;
    // state, used to decide whether to invalidate binding
    public long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Six views that have ids but no bindings get fixed slots 7 to 12, so mapBindings can fill
        // the 13-entry array and the constructor can pass them on to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.textView22, 9);
        sViewsWithIds.put(R.id.textView23, 10);
        sViewsWithIds.put(R.id.textView8, 11);
        sViewsWithIds.put(R.id.switch_user_info_shield, 12);
    }

    public ActivityUserChatInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 scroll root, 1 avatar, 2 name, 3 create-discuss button, 4 search-history text,
        // 5 pinned switch, 6 mute switch, 7 to 12 the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityUserChatInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, id 0, for the view model. The argument order must match the
        // base constructor: bindings[3] is the create-discuss button and bindings[1] is the
        // avatar.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Space) bindings[8]
                , (android.widget.Switch) bindings[6]
                , (android.widget.Switch) bindings[12]
                , (android.widget.Switch) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[7]
        );
        this.createDiscussButton.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.muteSwitch.setTag(null);
        this.pinnedSwitch.setTag(null);
        this.searchHistoryText.setTag(null);
        setRootTag(root);
        // listeners
        nameClickListener = new OnClickListener(this, 2);
        createDiscussClickListener = new OnClickListener(this, 3);
        avatarClickListener = new OnClickListener(this, 1);
        searchHistoryClickListener = new OnClickListener(this, 4);
        // A full rebind makes the first executeBindings attach all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone hits every mask tested in executeBindings: 0xf, 0xd, 0xb, 0x9 and 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, pending work means only a non-zero flag set.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only BR.userChatInfoModel; other ids return false and change nothing.
        if (BR.userChatInfoModel == variableId) {
            setViewModel((UserChatInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserChatInfoViewModel viewModel) {
        // Moves observation of field 0 to the new model and sets 0x1, which hits every
        // value-reading mask, so the name, avatar and switches are all refreshed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userChatInfoModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((UserChatInfoViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(UserChatInfoViewModel viewModel, int fieldId) {
        // Maps one notification to one bit: BR._all to 0x1, BR.profile to 0x2, BR.profileName to
        // 0x4. Any other property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.profile) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.profileName) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so concurrent notifications set bits for a
        // later pass. Example: a BR.profileName change leaves only 0x4, which matches 0xd but not
        // 0xb or 0x9, so only nameText is rewritten.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsMuted = false;
        java.lang.String viewModelGetProfileNameProfileName = null;
        boolean viewModelIsPinned = false;
        UserProfile viewModelGetProfile = null;
        UserChatInfoViewModel viewModel = this.viewModel;

        // 0xd (0x1, 0x4, 0x8) rereads the name, 0x9 (0x1, 0x8) the two switch states, and 0xb
        // (0x1, 0x2, 0x8) the profile. With a null model these stay null or false.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProfileName()
                    viewModelGetProfileNameProfileName = viewModel.getProfileName();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isPinned()
                    viewModelIsPinned = viewModel.isPinned();
                    // read viewModel.isMuted()
                    viewModelIsMuted = viewModel.isMuted();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProfile()
                    viewModelGetProfile = viewModel.getProfile();
                }
            }
        }
        // Listeners are attached only on a full rebind, not on every change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.createDiscussButton.setOnClickListener(createDiscussClickListener);
            this.nameText.setOnClickListener(nameClickListener);
            this.avatarImage.setOnClickListener(avatarClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.muteSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, muteListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pinnedSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, pinnedListener);
            this.searchHistoryText.setOnClickListener(searchHistoryClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelGetProfileNameProfileName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapters.setAvatarProfile(this.avatarImage, viewModelGetProfile);
        }
        // Switch states are set only on a full rebind or a new view model, so profile and
        // profileName notifications never touch the switches.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.muteSwitch, viewModelIsPinned);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pinnedSwitch, viewModelIsMuted);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the field into a local first, so the null check and the call see the
        // same model even if setViewModel runs in between; taps with no model are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                UserChatInfoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openUserInfo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                UserChatInfoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openUserInfo();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                UserChatInfoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.startCreateDiscuss();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                UserChatInfoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.searchChatHistory();
                }
                break;
            }
        }
    }
}
