/*
 * Binds a right-side location chat message row to a LocationChatItemViewModel: title, address,
 * time text, thumbnail size and image, upload spinner, sender name and avatar, plus two included
 * layouts for send status and read receipt. Setters and property callbacks only OR bits into
 * dirtyFlags under the object lock. executeBindings later takes and clears those bits and rewrites
 * only the views whose mask matches. Bubble clicks go through a reused LocationClickHandler.
 * Avatar clicks and bubble long clicks come back through the two callback methods, which read
 * whatever model is bound at that moment.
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
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LocationChatItemViewModel;

import unnamed.BindingAdapters;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

/**
 * Implements both listener interfaces so the OnClickListener and OnLongClickListener objects built
 * in the constructor call back into _internalCallbackOnClick and _internalCallbackOnLongClick on
 * this binding.
 */
public class ChatItemLocationRightBindingImpl extends ChatItemLocationRightBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven binding slots in all; the root view at slot 0 includes the status layout into
        // slot 9 and the receipt layout into slot 10, which is why the constructor casts those two
        // slots to binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"chat_view_status_right", "chat_view_receipt"}, new int[]{9, 10}, new int[]{R.layout.chat_view_status_right, R.layout.chat_view_receipt});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView addressText;
    // variables
    @Nullable
    public LocationClickHandler clickHandler;

    // OnClickListener
    @Nullable
    public final View.OnLongClickListener longClickListener;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1;

    @Nullable
    public final ChatViewReceiptBinding receiptBinding;

    public ChatItemLocationRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an 11-element array, indexed as in
        // sIncludes, which the second constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ChatItemLocationRightBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Local field count 2 matches the ids used in onFieldChange: 0 for the status binding and
        // 1 for the view model. Slots 2 to 8 are views from the layout, and slot 9 is the included
        // status binding.
        super(bindingComponent, root, 2, (ChatViewStatusRightBinding) bindings[9], (ImageView) bindings[7], (ImageView) bindings[8], (BubbleLinearLayout) bindings[4], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.receiptBinding = (ChatViewReceiptBinding) bindings[10];
        // Makes the receipt binding part of this one; its views are then refreshed through the
        // executeBindingsOn call at the end of executeBindings.
        setContainedBinding(this.receiptBinding);
        this.addressText = (TextView) bindings[1];
        this.addressText.setTag(null);
        this.locationImage.setTag(null);
        this.uploadingImage.setTag(null);
        this.bubbleLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.senderNameText.setTag(null);
        this.locationAddressText.setTag(null);
        this.locationTitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.longClickListener = new OnLongClickListener(this, 2);
        this.clickListener = new OnClickListener(this, 1);
        // Sets the full-rebind flag so the first executeBindings pass fills every view and
        // attaches the fixed listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x80 is part of every mask in executeBindings, so one
            // full pass covers any partial bits that were pending.
            dirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        statusBinding.invalidateAll();
        receiptBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any bit of this binding is set or if either included binding still has
            // work, so a caller waiting for a settled row also waits on the children.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        if (receiptBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the locationViewModel id is accepted; any other id returns false and leaves state
        // untouched.
        if (BR.locationViewModel == variableId) {
            setViewModel((LocationChatItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed down so the included bindings follow the row's lifecycle too.
        super.setLifecycleOwner(lifecycleOwner);
        statusBinding.setLifecycleOwner(lifecycleOwner);
        receiptBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the caller the change marked this binding dirty; unknown ids or
        // properties return false.
        switch (localFieldId) {
            case 0:
                return onStatusChanged((ChatViewStatusRightBinding) object, fieldId);
            case 1:
                return onViewModelChanged((LocationChatItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onStatusChanged(ChatViewStatusRightBinding statusRight, int fieldId) {
        // Only a whole-object change of the status binding is recorded. Bit 0x1 lies outside every
        // mask in executeBindings, so on its own it only leads to the executeBindingsOn calls at
        // the end of that method.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(LocationChatItemViewModel viewModel, int fieldId
    ) {
        // Each watched property has its own bit: 0x2 whole model, 0x4 sender profile, 0x8 sender
        // name, 0x10 image URL, 0x20 uploading, 0x40 receipt state. Other properties return false
        // and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.senderProfile) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.senderName) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.uploading) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.receiptState) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LocationChatItemViewModel viewModel) {
        // Local id 1 is moved from the old model to the new one, so property changes of the
        // current model reach onViewModelChanged.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 sits in every property mask (0x82, 0xc2, 0x86, 0xa2, 0x92, 0x8a), so a new model
            // rereads every value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.locationViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock; a change arriving while the views are being
        // written sets fresh bits and is handled in the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocationChatItemViewModel vm = viewModel;
        String title = null;
        String address = null;
        LocationClickHandler clickFunction = null;
        BaseChatItemViewModel.ReceiptState receiptStatus = null;
        int layoutWidth = 0;
        int layoutHeight = 0;
        int addressVisible = 0;
        int memberVisible = 0;
        String headerText = null;
        String imageUrl = null;
        String senderName = null;
        boolean isUploading = false;
        UserProfile profile = null;

        // 0xfe covers bits 0x2 through 0x80, everything except the status-binding bit 0x1.
        if ((dirtyFlags & 0xfeL) != 0) {
            // 0x82 means a new model or a full rebind; these values have no property bit of their
            // own, so a single property change does not reread them.
            if ((dirtyFlags & 0x82L) != 0) {

                if (vm != null) {
                    layoutWidth = vm.getThumbWidth();

                    headerText = vm.getTimeText();

                    title = vm.title;

                    address = vm.address;

                    // One handler is created lazily and reused; bind only retargets it at the
                    // current model, so the bubble keeps the same listener object across rebinds.
                    LocationClickHandler clickHandlerFunction = clickHandler;
                    if (clickHandlerFunction == null) {
                        clickHandlerFunction = new LocationClickHandler();
                        clickHandler = clickHandlerFunction;
                    }
                    clickFunction = clickHandlerFunction.bind(vm);

                    memberVisible = vm.getNameVisibility();

                    layoutHeight = vm.getThumbHeight();
                }
                // headerText stays null when vm is null, because the reads above are skipped.
                boolean headerTextIsNull = (headerText) == (null);
                if ((dirtyFlags & 0x82L) != 0) {
                    if (headerTextIsNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // No header text hides the address text; a null model counts as
                // no header.
                addressVisible = (headerTextIsNull) ? (View.GONE) : (View.VISIBLE);
            }
            // Each group mask is its own property bit plus 0x2 and 0x80. For example, a receipt
            // change sets 0x40, which 0xc2 matches and 0x82 does not, so only the receipt is
            // reread and rewritten.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (vm != null) {
                    receiptStatus = vm.getReceipt();
                }
            }
            if ((dirtyFlags & 0x86L) != 0) {

                if (vm != null) {
                    profile = vm.getUserProfile();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                if (vm != null) {
                    isUploading = vm.isInProgress();
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                if (vm != null) {
                    imageUrl = vm.getImagePath();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                if (vm != null) {
                    senderName = vm.getSenderName();
                }
            }
        }
        // With a null model the locals keep their defaults, so these writes clear the texts, pass
        // 0 for both sizes, remove the bubble click listener and set sender-name visibility to 0,
        // which is View.VISIBLE.
        if ((dirtyFlags & 0x82L) != 0) {

            // The status binding gets the same model, but only for a new model or a full rebind.
            statusBinding.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.addressText, headerText);
            this.addressText.setVisibility(addressVisible);
            com.syrorix.databindingtools.BindingConstants.setViewHeight(locationImage, layoutHeight);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(locationImage, layoutWidth);
            bubbleLayout.setOnClickListener(clickFunction);
            senderNameText.setVisibility(memberVisible);
            TextViewBindingAdapter.setText(locationAddressText, address);
            TextViewBindingAdapter.setText(locationTitleText, title);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives null when no model is bound.
            receiptBinding.setReceiptStatus(receiptStatus);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            ViewBindingAdapters.setImageUrlCenterCrop(locationImage, imageUrl, 0, 0);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            ViewBindingAdapters.setRotateAnimationAndVisibility(uploadingImage, isUploading);
        }
        // 0x80 is only set by invalidateAll, so the fixed listeners are attached on a full rebind
        if ((dirtyFlags & 0x80L) != 0) {

            bubbleLayout.setOnLongClickListener(longClickListener);
            avatarImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            ViewBindingAdapters.setAvatarProfile(avatarImage, profile);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            TextViewBindingAdapter.setText(senderNameText, senderName);
        }
        // Both included bindings run on every pass, whatever bits were set here; each decides from
        // its own flags what to rewrite.
        executeBindingsOn(statusBinding);
        executeBindingsOn(receiptBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the model at click time, so rebinding the row to another item redirects the avatar
        // click without a new listener; with no model the click does nothing.
        BaseChatItemViewModel vm = viewModel;
        // vm != null
        boolean vmJavaLangObjectNull = (vm) != (null);

        if (vmJavaLangObjectNull) {
            vm.openUserInfo();
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        BaseChatItemViewModel vm = viewModel;
        // vm != null
        boolean vmJavaLangObjectNull = (vm) != (null);

        if (vmJavaLangObjectNull) {
            // The menu result becomes the long-click result; with no model false is returned, so
            // the long click is not consumed.
            return vm.showOperationMenu(callbackArg_0);
        }

        return false;
    }

    /**
     * Adapter from View.OnClickListener to the model's onItemClick. bind returns null for a null
     * model, so handing its result to setOnClickListener clears the listener.
     */
    public static class LocationClickHandler implements View.OnClickListener{
        public LocationChatItemViewModel viewModel;
        public LocationClickHandler bind(LocationChatItemViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg1){
            // Calls whichever model the most recent bind stored.
            this.viewModel.onItemClick(arg1);
        }
    }
}
