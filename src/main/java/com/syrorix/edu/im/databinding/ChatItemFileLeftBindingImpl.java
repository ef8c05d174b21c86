/*
 * Binds one incoming file-message row of a chat list to an AttachmentChatItemViewModel: the
 * sender's avatar and name, timestamp, file name, size, icon, download progress and status text.
 * setViewModel and the view model's property notifications set bits in mDirtyFlags.
 * executeBindings takes and clears those bits, rereads only the affected values and updates the
 * matching views. Long clicks and the avatar click go through three numbered callback objects that
 * route back into this binding, and a cached listener forwards bubble clicks to onItemClick.
 */
package com.syrorix.edu.im.databinding;

import com.syrorix.edu.im.R;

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

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.view.LoadingImageView;
import com.syrorix.im.entity.LTMAttachment;

import unnamed.BindingAdapters;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ChatItemFileLeftBindingImpl extends ChatItemFileLeftBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Of the ten slots, only the spacer in slot 9 has an id
        // without a binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_file, 9);
    }

    /**
     * The listener is created once and retargeted on each rebind that has a view model.
     */
    public AttachmentClickListener mAAttachmentAndroidViewViewOnClickListener;
    /**
     * Bit meanings: 0x1 view model, 0x2 user profile, 0x4 account name, 0x8 progress, 0x10
     * progress text, and 0x20 full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView fileNameText;
    @Nullable
    public final View.OnLongClickListener mCallback54;
    @Nullable
    public final View.OnClickListener mCallback53;
    @Nullable
    public final View.OnLongClickListener mCallback55;

    public ChatItemFileLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ChatItemFileLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot, the view model, which onFieldChange dispatches.
        super(bindingComponent, root, 1
                , (Space) bindings[9]
                , (BubbleFrameLayout) bindings[4]
                , (LoadingImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fileNameText = (TextView) bindings[1];
        this.fileNameText.setTag(null);
        this.bubbleFile.setTag(null);
        this.ivFileLoading.setTag(null);
        this.tvFileName.setTag(null);
        this.tvFileSize.setTag(null);
        this.tvFileProgress.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvAccountName.setTag(null);
        setRootTag(root);
        // Each callback carries a source id that comes back to the _internalCallback methods: 3
        // for the bubble long click, 1 for the avatar click and 2 for the avatar long click. They
        // are created before invalidateAll so that they exist before any rebind reads them.
        mCallback54 = new OnLongClickListener(this, 3);
        mCallback53 = new OnClickListener(this, 1);
        mCallback55 = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask and is the only bit that installs the fixed callbacks.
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
        if (BR.itemViewModel == variableId) {
            setViewModel((AttachmentChatItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AttachmentChatItemViewModel ViewModel) {
        // Observer slot 0 follows the new view model; onFieldChange routes its notifications to
        // onAttachmentChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask except the callback-only 0x20 test, so a new view model
            // refreshes every bound value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAttachmentChange((AttachmentChatItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Example: a progress change alone sets 0x8. Only mask 0x29 tests that bit, so only the
     * loading image's progress is redrawn and no other getter is called.
     */
    public final boolean onAttachmentChange(AttachmentChatItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.userProfile) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.accountName) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.progress) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.progressText) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a change that arrives mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AttachmentChatItemViewModel viewModel = this.mViewModel;
        int timestampVisibility;
        UserProfile userProfile;
        AttachmentClickListener attachmentClickListener;
        String timestamp;
        int progress;
        String progressText;
        String fileName;
        int accountNameVisibility;
        int downloadSrc;
        int attachmentMaxWidth;
        String sizeFmt;
        String accountName;

        // 0x3f covers every flag bit, so this branch runs whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0L) {
            userProfile = (dirtyFlags & 0x23L) != 0L && viewModel != null ? viewModel.getUserProfile() : null;
            // File name, size, icon, width, time, name visibility and click target have no
            // property bit of their own. They are reread only when the view model itself changed
            // or everything was invalidated.
            if ((dirtyFlags & 0x21L) != 0L) {
                LTMAttachment attachment;
                if (viewModel != null) {
                    attachment = viewModel.getAttachment();
                    accountNameVisibility = viewModel.getNameVisibility();
                    downloadSrc = viewModel.getIconRes();
                    attachmentMaxWidth = viewModel.getMaxWidth();
                    sizeFmt = viewModel.getFileSize();
                    if (mAAttachmentAndroidViewViewOnClickListener == null) {
                        mAAttachmentAndroidViewViewOnClickListener = new AttachmentClickListener();
                    }
                    attachmentClickListener = mAAttachmentAndroidViewViewOnClickListener.setValue(viewModel);
                    timestamp = viewModel.getTimeText();
                } else {
                    // Without a view model, the icon and width fall back to 0, the name visibility
                    // to VISIBLE, and the timestamp to null, which hides its line.
                    attachmentClickListener = null;
                    timestamp = null;
                    attachment = null;
                    sizeFmt = null;
                    accountNameVisibility = 0;
                    downloadSrc = 0;
                    attachmentMaxWidth = 0;
                }
                // A missing attachment leaves the file name null.
                fileName = attachment != null ? attachment.getName() : null;
                // the timestamp line is hidden when there is no timestamp
                boolean noTimestamp = timestamp == null;
                dirtyFlags |= noTimestamp ? 0x80L : 0x40L;
                timestampVisibility = noTimestamp ? View.GONE : View.VISIBLE;
            } else {
                attachmentClickListener = null;
                timestamp = null;
                fileName = null;
                sizeFmt = null;
                timestampVisibility = 0;
                accountNameVisibility = 0;
                downloadSrc = 0;
                attachmentMaxWidth = 0;
            }
            // The sender name, progress and status text each also have their own property bit, so
            // they can refresh without the other values.
            accountName = (dirtyFlags & 0x25L) != 0L && viewModel != null ? viewModel.getSenderName() : null;
            progress = (dirtyFlags & 0x29L) != 0L && viewModel != null ? viewModel.getProgress() : 0;
            progressText = (dirtyFlags & 0x31L) != 0L && viewModel != null ? viewModel.getStatusText() : null;
        } else {
            fileName = null;
            sizeFmt = null;
            timestamp = null;
            attachmentClickListener = null;
            progressText = null;
            userProfile = null;
            accountName = null;
            attachmentMaxWidth = 0;
            downloadSrc = 0;
            timestampVisibility = 0;
            accountNameVisibility = 0;
            progress = 0;
        }

        if ((dirtyFlags & 0x21L) != 0L) {
            // fileNameText, slot 1, shows the timestamp; the attachment name goes to tvFileName.
            TextViewBindingAdapter.setText(this.fileNameText, timestamp);
            this.fileNameText.setVisibility(timestampVisibility);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.bubbleFile, attachmentMaxWidth);
            this.bubbleFile.setOnClickListener(attachmentClickListener);
            ViewBindingAdapters.setLoadingSrc(this.ivFileLoading, downloadSrc);
            TextViewBindingAdapter.setText(this.tvFileName, fileName);
            TextViewBindingAdapter.setText(this.tvFileSize, sizeFmt);
            this.tvAccountName.setVisibility(accountNameVisibility);
        }
        // The callbacks never change, so they are installed only on a full invalidation such as
        // the constructor's.
        if ((0x20L & dirtyFlags) != 0L) {
            this.bubbleFile.setOnLongClickListener(mCallback54);
            this.ivAvatar.setOnClickListener(mCallback53);
            this.ivAvatar.setOnLongClickListener(mCallback55);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setLoadingImageProgress(this.ivFileLoading, progress);
        }
        if ((0x31L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvFileProgress, progressText);
        }
        if ((0x23L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setAvatarProfile(this.ivAvatar, userProfile);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAccountName, accountName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The avatar callback, id 1, is the only click callback, so sourceId is not checked.
        // Without a view model the click does nothing.
        BaseChatItemViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.openUserInfo();
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        // Id 2, the avatar, goes to onContentClick and id 3, the bubble, to showOperationMenu. The
        // returned flag tells Android whether the long press was consumed, and it is false when
        // there is no view model.
        switch (sourceId) {
            case 2: {
                BaseChatItemViewModel viewModel = this.mViewModel;
                return viewModel != null ? viewModel.onContentClick(callbackArg_0) : false;
            }
            case 3: {
                BaseChatItemViewModel viewModel = this.mViewModel;
                return viewModel != null ? viewModel.showOperationMenu(callbackArg_0) : false;
            }
        }
        return false;
    }

    // Listener Stub Implementations

    public static class AttachmentClickListener implements View.OnClickListener {
        public AttachmentChatItemViewModel value;

        /**
         * Returns null for a null view model, so the bubble ends up with no click listener.
         */
        public ChatItemFileLeftBindingImpl.AttachmentClickListener setValue(AttachmentChatItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onItemClick(arg0);
        }
    }
}
