/*
 * Binds a location chat item view model to a left-side location message row. The row has a bubble
 * with a map thumbnail, a place title and an address, plus a time title, an avatar, a sender name
 * and a sending spinner. Property notifications and setViewModel set bits in mDirtyFlags and
 * schedule a rebind, and executeBindings reads only the dirty values and writes them into the
 * views. Three numbered callbacks route avatar taps, avatar long presses and bubble long presses
 * to the view model, and a reusable inner listener handles plain bubble taps.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LocationChatItemViewModel;

import unnamed.BindingAdapters;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ChatItemLocationLeftBindingImpl extends ChatItemLocationLeftBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no id-only views, so every view is found by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnLongClickListener onDetailLongClickCallback;
    @Nullable
    public final View.OnClickListener onDetailClickCallback;
    @Nullable
    public final View.OnLongClickListener onLongClickCallback;
    /**
     * Created lazily in executeBindings and reused; withViewModel points it at the current view
     * model before it is set on the bubble.
     */
    public ChatItemLocationLeftBindingImpl.LocationClickListener locationClickListener;
    @NonNull
    public final TextView titleText;
    /**
     * Bits are 0x20 full rebind, 0x1 new view model or _all, and 0x2, 0x4, 0x8 and 0x10 for the
     * attachmentTimeText, attachment, imagePath and sending notifications; invalidateAll in the
     * constructor replaces the initial all-ones value.
     */
    public long mDirtyFlags = -1L;

    public ChatItemLocationLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, time title 1, avatar 2, sender name 3, bubble 4, address 5, place
        // title 6, thumbnail 7 and sending icon 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ChatItemLocationLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (BubbleLinearLayout) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.locationImage.setTag(null);
        this.sendingIcon.setTag(null);
        this.bubble.setTag(null);
        this.avatar.setTag(null);
        this.senderNameText.setTag(null);
        this.addressText.setTag(null);
        this.locationTitleText.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 pick the branch in the callback methods: 1 is the avatar tap, 2 the avatar
        // long press and 3 the bubble long press.
        onDetailLongClickCallback = new OnLongClickListener(this, 2);
        onDetailClickCallback = new OnClickListener(this, 1);
        onLongClickCallback = new OnLongClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int viewId, @Nullable final View view) {
        // Only id 1 is a click callback, so the id is not checked.
        final BaseChatItemViewModel vm = this.viewModel;
        if (vm != null) {
            vm.openUserInfo();
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(final int viewId, @Nullable final View view) {
        // An avatar long press returns onContentClick's result and a bubble long press opens the
        // operation menu; any other id, or no bound view model, returns false and leaves the press
        // unconsumed.
        switch (viewId) {
            case 2: {
                final BaseChatItemViewModel vm = this.viewModel;
                return vm != null && vm.onContentClick(view);
            }
            case 3: {
                final BaseChatItemViewModel vm = this.viewModel;
                return vm != null && vm.showOperationMenu(view);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local below keeps its default of null, 0 or false when the view model is null, so
        // unbinding clears texts, sizes and the bubble tap listener.
        final LocationChatItemViewModel vm = viewModel;
        String vmImagePath = null;
        View.OnClickListener locationClickListenerViewModelOnItemClickAndroidViewViewOnClickListener = null;
        boolean vmSending = false;
        UserProfile vmUserProfile = null;
        int vmTimeTextVisOfInt = 0;
        int vmImageHeight = 0;
        int vmNameViewVisInt = 0;
        String vmSenderName = null;
        String vmTitle = null;
        String vmTimeText = null;
        String vmAddress = null;
        int vmImageWidth = 0;
        boolean vmTimeTextIsNull = false;

        // 0x20 stands for a full rebind, the lower bits for changed view model properties
        if ((dirtyFlags & 0x3fL) != 0) {
            // Size, texts and the bubble tap listener refresh only for a full rebind or a new view
            // model; title and address are read as plain fields and have no property bit of their
            // own.
            if (((dirtyFlags & 0x21L) != 0)) {
                if (vm != null) {
                    vmImageWidth = vm.getThumbWidth();
                    vmTimeText = vm.getTimeText();
                    vmTitle = vm.title;
                    vmAddress = vm.address;
                    locationClickListener = (locationClickListener == null) ? new ChatItemLocationLeftBindingImpl.LocationClickListener() : locationClickListener;
                    locationClickListenerViewModelOnItemClickAndroidViewViewOnClickListener = locationClickListener.withViewModel(vm);
                    vmNameViewVisInt = vm.getNameVisibility();
                    vmImageHeight = vm.getThumbHeight();
                }
                // A null time text hides the title with GONE, and a non-null one shows it.
                vmTimeTextIsNull = vmTimeText == null;
                if((dirtyFlags & 0x21L) != 0) {
                    if(vmTimeTextIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read vmTimeText == null ? View.GONE : View.VISIBLE
                    vmTimeTextVisOfInt = vmTimeTextIsNull ? View.GONE : View.VISIBLE;
            }
            // A notification reported as attachmentTimeText sets 0x2, which refreshes the avatar
            // profile in this group.
            if (((dirtyFlags & 0x23L) != 0)) {
                // read vm.userProfile
                vmUserProfile = (vm != null) ? vm.getUserProfile() : null;
            }
            // The spinner state comes from isInProgress, and bit 0x10 is set by a sending
            // notification.
            if (((dirtyFlags & 0x31L) != 0)) {
                // read vm.sending
                vmSending = (vm != null) ? vm.isInProgress() : false;
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                // read vm.imagePath
                vmImagePath = (vm != null) ? vm.getImagePath() : null;
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                // read vm.senderName
                vmSenderName = (vm != null) ? vm.getSenderName() : null;
            }
        }
        // When this group and the image path group both run in one pass, the thumbnail box is
        // resized here before the image path is applied below.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, vmAddress);
            TextViewBindingAdapter.setText(this.locationTitleText, vmTitle);
            TextViewBindingAdapter.setText(this.titleText, vmTimeText);
            com.syrorix.databindingtools.BindingConstants.setViewHeight(this.locationImage, vmImageHeight);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.locationImage, vmImageWidth);
            this.bubble.setOnClickListener(locationClickListenerViewModelOnItemClickAndroidViewViewOnClickListener);
            this.senderNameText.setVisibility(vmNameViewVisInt);
            this.titleText.setVisibility(vmTimeTextVisOfInt);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewBindingAdapters.setImageUrlCenterCrop(this.locationImage, vmImagePath, 0, 0);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A sending notification alone (0x10) reaches only this call, which drives both the
            // rotation and the visibility of the sending icon.
            ViewBindingAdapters.setRotateAnimationAndVisibility(this.sendingIcon, vmSending);
        }
        // Listener wiring uses no view model value, so it runs only on a full rebind; the
        // callbacks fetch the view model when they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            this.bubble.setOnLongClickListener(this.onLongClickCallback);
            this.avatar.setOnClickListener(this.onDetailClickCallback);
            this.avatar.setOnLongClickListener(this.onDetailLongClickCallback);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ViewBindingAdapters.setAvatarProfile(this.avatar, vmUserProfile);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.senderNameText, vmSenderName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since every group mask includes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only locationViewModel is accepted; other ids return false, and a value of the wrong
        // type fails the cast.
        if (BR.locationViewModel == variableId) {
            setViewModel((LocationChatItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LocationChatItemViewModel viewModel) {
        // Registers the view model as local field 0 so its notifications reach onFieldChange; null
        // drops the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every group mask that reads the view model, so a new view model
            // refreshes all of those views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.locationViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((LocationChatItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelFieldChange(LocationChatItemViewModel object, int fieldId) {
        // Each known property sets one bit and returns true, which makes the framework schedule a
        // rebind; _all reuses 0x1, which re-reads everything, and unknown ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.attachmentTimeText) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.attachment) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imagePath) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.sending) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns onItemClick into a View.OnClickListener. withViewModel returns null when given null,
     * and executeBindings calls it only with a non-null view model.
     */
    public static class LocationClickListener implements View.OnClickListener{
        public LocationChatItemViewModel value;
        public LocationClickListener withViewModel(LocationChatItemViewModel value) {
            this.value = value;
            return (value == null) ? null: this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onItemClick(arg0);         }
    }
}
