/*
 * Binds an attachment chat item view model to a right-side file message row. The row has a bubble
 * with an icon, file name and size, a time title, status text, an avatar, a sender name, and two
 * included layouts for send status and receipt. Property notifications arrive through
 * onFieldChange, and they, setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, reads only the view model values
 * whose groups are dirty, writes them into the views, and then runs the included bindings. Taps on
 * the avatar and long presses on the bubble go through numbered callbacks back into the view
 * model, and plain bubble taps go through a reusable inner listener.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.view.LoadingImageView;
import com.syrorix.im.entity.LTMAttachment;

import unnamed.BindingAdapters;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ChatItemFileRightBindingImpl extends ChatItemFileRightBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twelve binding slots are reserved, and the root in slot 0 includes the status and
        // receipt layouts, which fill slots 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[]{"chat_view_status_right", "chat_view_receipt"},
                new int[]{9, 10},
                new int[]{R.layout.chat_view_status_right,
                        R.layout.chat_view_receipt});
        sViewsWithIds = new SparseIntArray();
        // The spacer has no binding expression, so it is located by its id and placed in slot 11.
        sViewsWithIds.put(R.id.space_file, 11);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener onClickCallback;
    @Nullable
    public final View.OnLongClickListener onLongClickCallback;
    /**
     * Created lazily in executeBindings and reused on later passes; withViewModel points it at the
     * current view model before it is handed to the bubble.
     */
    public ChatItemFileRightBindingImpl.AttachmentClickListener attachmentClickListener;
    @Nullable
    public final ChatViewStatusRightBinding statusBinding;
    @Nullable
    public final ChatViewReceiptBinding receiptBinding;
    @NonNull
    public final TextView titleText;
    /**
     * Pending-change bits, read and written under synchronized(this) after construction; 0x40 is a
     * full rebind, 0x1 a new view model, _all or fileSize, and 0x2, 0x4, 0x8 and 0x10 the single
     * property notifications mapped in onViewModelFieldChange.
     */
    public long mDirtyFlags = -1L;

    public ChatItemFileRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 12-entry array indexed by slot, which
        // the other constructor unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ChatItemFileRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only field 0, the view model, is registered
        // in setViewModel.
        super(bindingComponent, root, 1
                , (Space) bindings[11]
                , (BubbleFrameLayout) bindings[4]
                , (LoadingImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view, so the view's tag is free
        // for other use.
        this.rootLayout.setTag(null);
        this.statusBinding = (ChatViewStatusRightBinding) bindings[9];
        setContainedBinding(this.statusBinding);
        this.receiptBinding = (ChatViewReceiptBinding) bindings[10];
        setContainedBinding(this.receiptBinding);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.bubble.setTag(null);
        this.loadingImage.setTag(null);
        this.fileNameText.setTag(null);
        this.fileSizeText.setTag(null);
        this.statusText.setTag(null);
        this.avatar.setTag(null);
        this.senderNameText.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 come back as viewId in the callback methods below; with one click and
        // one long-click callback here, the id is never consulted.
        onClickCallback = new OnClickListener(this, 1);
        onLongClickCallback = new OnLongClickListener(this, 2);
        // Sets the full-rebind bit and schedules the first pass, so listeners are wired and every
        // view is filled once even before a view model is set.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int viewId, @Nullable final View view) {
        // The view model is looked up when the tap happens, so the tap acts on whatever is bound
        // then; with none bound it does nothing.
        final BaseChatItemViewModel vm = this.viewModel;
        if (vm != null) {
            vm.openUserInfo();
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(final int viewId, @Nullable final View view) {
        final BaseChatItemViewModel vm = this.viewModel;
        // Returns false when no view model is bound, so the long press is not consumed.
        return vm != null && vm.showOperationMenu(view);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change reported while this pass runs sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local below keeps its default of null, 0 or false when the view model is null, so
        // unbinding clears texts and the bubble tap listener instead of leaving old values.
        final AttachmentChatItemViewModel vm = viewModel;
        View.OnClickListener attachmentClickListenerViewModelOnItemClickAndroidViewViewOnClickListener = null;
        int vmTitleVisOfInt = 0;
        int vmMaxWidth = 0;
        int vmIcon = 0;
        int vmNameViewVisOfInt = 0;
        int vmProgress = 0;
        UserProfile vmUserProfile = null;
        boolean vmAttachmentTimeTextIsNull = false;
        BaseChatItemViewModel.ReceiptState vmReceipt = null;
        String vmAttachmentTimeText = null;
        String vmAttachmentFileName = null;
        String vmStatusText = null;
        LTMAttachment vmAttachment = null;
        String vmSenderName = null;
        String vmFileSize = null;

        // 0x40 stands for a full rebind, the lower bits for changed view model properties
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each group mask is the full-rebind bit 0x40, the new-view-model bit 0x1 and at most
            // one property bit; for example a progress notification sets only 0x8, so of all the
            // groups only 0x49 runs and only the loading image progress is rewritten.
            if (((dirtyFlags & 0x43L) != 0)) {
                // read vm.userProfile
                vmUserProfile = (vm != null) ? vm.getUserProfile() : null;
            }
            // Values in this group refresh only when 0x1 or 0x40 is set, which happens for a new
            // view model, a full rebind, or an _all or fileSize notification.
            if (((dirtyFlags & 0x41L) != 0)) {
                if (vm != null) {
                    vmAttachment = vm.getAttachment();
                    vmNameViewVisOfInt = vm.getNameVisibility();
                    vmIcon = vm.getIconRes();
                    vmMaxWidth = vm.getMaxWidth();
                    vmFileSize = vm.getFileSize();
                    // One listener instance serves every pass; withViewModel only rebinds its
                    // target.
                    attachmentClickListener = (attachmentClickListener == null) ? new ChatItemFileRightBindingImpl.AttachmentClickListener() : attachmentClickListener;
                    attachmentClickListenerViewModelOnItemClickAndroidViewViewOnClickListener = attachmentClickListener.withViewModel(vm);
                    vmAttachmentTimeText = vm.getTimeText();
                }
                // A null attachment leaves the name null, so the file name text shows nothing.
                vmAttachmentFileName = (vmAttachment != null) ? vmAttachment.getFileName() : null;
                vmAttachmentTimeTextIsNull = vmAttachmentTimeText == null;
                if((dirtyFlags & 0x41L) != 0) {
                    if(vmAttachmentTimeTextIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read vmAttachmentTimeText == null ? View.GONE : View.VISIBLE
                    vmTitleVisOfInt = vmAttachmentTimeTextIsNull ? View.GONE : View.VISIBLE;
            }
            if (((dirtyFlags & 0x45L) != 0)) {
                // read vm.senderName
                vmSenderName = (vm != null) ? vm.getSenderName() : null;
            }
            // No notification in onViewModelFieldChange sets 0x20, so the receipt is re-read only
            // on a full rebind or a new view model.
            if (((dirtyFlags & 0x61L) != 0)) {
                // read vm.receipt
                vmReceipt = (vm != null) ? vm.getReceipt() : null;
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                // read vm.progress
                vmProgress = (vm != null) ? vm.getProgress() : 0;
            }
            if (((dirtyFlags & 0x51L) != 0)) {
                // read vm.statusText
                vmStatusText = (vm != null) ? vm.getStatusText() : null;
            }
        }
        // All reads finish before any view is written, and the writes use the same masks as the
        // reads, so a view is touched only when its source is dirty.
        if ((dirtyFlags & 0x41L) != 0) {
            // The status include receives the whole view model and is run at the end of this
            // method by executeBindingsOn.
            this.statusBinding.setViewModel(vm);

            TextViewBindingAdapter.setText(this.titleText, vmAttachmentTimeText);
            this.titleText.setVisibility(vmTitleVisOfInt);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.bubble, vmMaxWidth);
            // With no view model this is null, which removes any earlier tap handler from the
            // bubble.
            this.bubble.setOnClickListener(attachmentClickListenerViewModelOnItemClickAndroidViewViewOnClickListener);
            ViewBindingAdapters.setLoadingSrc(this.loadingImage, vmIcon);
            TextViewBindingAdapter.setText(this.fileNameText, vmAttachmentFileName);
            TextViewBindingAdapter.setText(this.fileSizeText, vmFileSize);
            this.senderNameText.setVisibility(vmNameViewVisOfInt);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.receiptBinding.setReceiptStatus(vmReceipt);
        }
        // Listener wiring uses no view model value, so it runs only on a full rebind; the
        // callbacks fetch the view model when they fire.
        if ((dirtyFlags & 0x40L) != 0) {
            this.bubble.setOnLongClickListener(this.onLongClickCallback);
            this.avatar.setOnClickListener(this.onClickCallback);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ViewBindingAdapters.setLoadingImageProgress(this.loadingImage, vmProgress);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, vmStatusText);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            ViewBindingAdapters.setAvatarProfile(this.avatar, vmUserProfile);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.senderNameText, vmSenderName);
        }
        // Includes run after this binding's own writes, so they pick up the view model handed to
        // them earlier in the same pass.
        executeBindingsOn(statusBinding);
        executeBindingsOn(receiptBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since every group mask contains 0x40 and a full rebind
            // already covers every property bit.
            mDirtyFlags = 0x40L;
        }
        // The includes are invalidated as well so they also redraw fully in the same pass.
        statusBinding.invalidateAll();
        receiptBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // Only the viewModel variable is accepted; any other id returns false so the caller sees
        // it was ignored, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((AttachmentChatItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AttachmentChatItemViewModel viewModel) {
        // Registers the view model as local field 0, so its property notifications reach
        // onFieldChange with localFieldId 0; passing null drops the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every group mask that reads the view model, so a new view model
            // refreshes every view model-dependent view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((AttachmentChatItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id to its dirty bit and returns true for a known id, which makes the
     * framework schedule a rebind; unknown ids return false and change nothing.
     */
    public final boolean onViewModelFieldChange(AttachmentChatItemViewModel object, int fieldId) {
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
        else if (fieldId == BR.progress) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.fileSize) {
            // fileSize shares bit 0x1 with _all, so a size notification re-reads every view model
            // property, not just the size.
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.statusText) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layouts observe with the same lifecycle as this one.
        statusBinding.setLifecycleOwner(lifecycleOwner);
        receiptBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Turns onItemClick into a View.OnClickListener. withViewModel returns null when given null,
     * and executeBindings only calls it with a non-null view model, otherwise giving the bubble a
     * null listener.
     */
    public static class AttachmentClickListener implements View.OnClickListener{
        public AttachmentChatItemViewModel value;
        public AttachmentClickListener withViewModel(AttachmentChatItemViewModel value) {
            this.value = value;
            return (value == null) ? null: this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onItemClick(arg0);         }
    }
}
