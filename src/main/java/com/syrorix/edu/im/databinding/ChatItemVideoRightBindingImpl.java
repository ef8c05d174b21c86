/*
 * Binds a VideoChatItemViewModel to a video message row: a time label, avatar, sender name,
 * thumbnail with play icon and loading view, and two included sub-layouts for status and receipt.
 * setViewModel and the property-change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, rereads only the model values whose
 * bits are set, and pushes them to the views and the includes. Three numbered listeners send
 * avatar clicks, play icon clicks and thumbnail long presses back into the model through the two
 * callback methods. Every access to mDirtyFlags happens under synchronized(this).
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

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import com.syrorix.edu.im.ui.view.BubbleImageView;
import com.syrorix.edu.im.ui.view.LoadingView;

import com.syrorix.databindingtools.BR;
import unnamed.BindingAdapters;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

/**
 * Implementing both Listener interfaces lets the numbered OnClickListener and OnLongClickListener
 * objects call back into this binding with their source id.
 */
public class ChatItemVideoRightBindingImpl extends ChatItemVideoRightBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots, one per tagged view. setIncludes on slot 0, the root, says that
        // slots 7 and 8 hold bindings inflated from the status and receipt layouts rather than
        // plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"chat_view_status_right", "chat_view_receipt"},
            new int[] {7, 8},
            new int[] {R.layout.chat_view_status_right,
                R.layout.chat_view_receipt});
        // With no id-only views, mapBindings fills the array from tagged views and the two
        // includes alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ChatViewReceiptBinding receiptBinding;
    @NonNull
    public final TextView timeText;
    @Nullable
    public final View.OnClickListener avatarClickListener;
    @Nullable
    public final View.OnClickListener statusClickListener;
    @Nullable
    public final View.OnLongClickListener bubbleLongClickListener;
    // listeners
    public VideoClickListener viewModelClickListener;
    /**
     * Bits: 0x1 status include, 0x2 whole view model, 0x4 userProfile, 0x8 senderName, 0x10
     * thumbnailUrl, 0x20 progress, 0x40 failed, 0x80 receipt, 0x100 full rebind. It starts at -1,
     * but invalidateAll in the constructor overwrites it with 0x100.
     */
    public long mDirtyFlags = -1L;

    public ChatItemVideoRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the 9-slot array that the second
        // constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ChatItemVideoRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 goes to the status include and slot 1 to the view
        // model, the same ids that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (ChatViewStatusRightBinding) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (BubbleImageView) bindings[4]
            , (ImageView) bindings[6]
            , (LoadingView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag each view carried while it was being mapped, so the views start
        // with a null tag.
        this.rootLayout.setTag(null);
        this.receiptBinding = (ChatViewReceiptBinding) bindings[8];
        // Marks this binding as the receipt include's container.
        setContainedBinding(this.receiptBinding);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.avatar.setTag(null);
        this.text.setTag(null);
        this.thumbnail.setTag(null);
        this.playIcon.setTag(null);
        this.loading.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.avatarClickListener = new OnClickListener(this, 1);
        this.statusClickListener = new OnClickListener(this, 3);
        this.bubbleLongClickListener = new OnLongClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings attaches the fixed listeners and
        // reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x100 alone is enough because every mask tested in
                // executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        // The includes get their own full invalidation, since this binding rebinds them only
        // through executeBindingsOn.
        statusView.invalidateAll();
        receiptBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work can sit in this binding's bits or in either include.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        if (receiptBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the videoViewModel id is accepted; any other id changes nothing and returns false.
        if (BR.videoViewModel == variableId) {
            setViewModel((VideoChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VideoChatItemViewModel ViewModel) {
        // Moves the observed registration in slot 1 to the new model, or clears it for null, so
        // property changes of the old model no longer reach onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone refreshes every view that depends on the model, because each read mask
            // in executeBindings includes 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same lifecycle owner as this binding.
        statusView.setLifecycleOwner(lifecycleOwner);
        receiptBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. A true result tells the base
        // class that a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((ChatViewStatusRightBinding) object, fieldId);
            case 1 :
                return onViewModelChanged((VideoChatItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onStatusChanged(ChatViewStatusRightBinding StatusView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(VideoChatItemViewModel ViewModel, int fieldId) {
        // BR._all means every property changed and is treated like a new model. Each named
        // property sets its own bit, and any other field id returns false. For example, a progress
        // change sets 0x20, and executeBindings then rereads only getProgress and updates the
        // loading view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userProfile) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.senderName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.thumbnailUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.failed) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.receipt) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while the views
            // are being updated then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoChatItemViewModel viewModel = this.viewModel;
        int statusImageVisibility = 0;
        int viewModelGetWidth = 0;
        String viewModelGetSenderName = null;
        int timeTextVisibility = 0;
        int viewModelGetHeight = 0;
        int viewModelGetNameVisibility = 0;
        int viewModelGetProgress = 0;
        UserProfile viewModelGetUserProfile = null;
        BaseChatItemViewModel.ReceiptState viewModelGetReceipt = null;
        String viewModelGetThumbnailUrl = null;
        VideoClickListener viewModelOnItemClick = null;
        String viewModelGetTimeText = null;

        // When only 0x1 (the status include) is set, all model reads are skipped; that include is
        // still handled by executeBindingsOn at the end.
        if ((dirtyFlags & 0x1feL) != 0) {
            // Width, height, time text, name visibility and the click listener are read only when
            // the model is replaced (0x2) or on a full rebind (0x100). No single property bit
            // refreshes them, and with a null model they stay 0 or null.
            long viewModelDirtyFlags = dirtyFlags & 0x102L;
            if (viewModelDirtyFlags != 0) {
                if (viewModel != null) {
                    // read   (viewModel::onItemClick)
                    if (this.viewModelClickListener == null) {
                        // One listener is created lazily and reused; setValue swaps the model it
                        // forwards to.
                        this.viewModelClickListener = new VideoClickListener();
                    }
                    // setValue returns null for a null model, so in that case the thumbnail gets
                    // no click listener.
                    viewModelOnItemClick = this.viewModelClickListener.setValue(viewModel);
                    viewModelGetWidth = viewModel.getWidth();
                    viewModelGetTimeText = viewModel.getTimeText();
                    viewModelGetHeight = viewModel.getHeight();
                    viewModelGetNameVisibility = viewModel.getNameVisibility();
                }
                // A null time text, which includes the case of no model, makes the label
                // View.GONE; any non-null text makes it View.VISIBLE.
                boolean timeTextIsNull = viewModelGetTimeText == null;
                if (viewModelDirtyFlags != 0) {
                    if (timeTextIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // the time label is hidden when there is no time text
                timeTextVisibility = timeTextIsNull ? View.GONE : View.VISIBLE;
            }
            // Each remaining value is read when its own property bit, the model bit or the
            // full-rebind bit is set, e.g. 0x122 = 0x100 | 0x20 | 0x2 for progress.
            if ((dirtyFlags & 0x122L) != 0 && viewModel != null) {
                viewModelGetProgress = viewModel.getProgress();
            }
            if ((dirtyFlags & 0x106L) != 0 && viewModel != null) {
                viewModelGetUserProfile = viewModel.getUserProfile();
            }
            if ((dirtyFlags & 0x182L) != 0 && viewModel != null) {
                viewModelGetReceipt = viewModel.getReceipt();
            }
            if ((dirtyFlags & 0x112L) != 0 && viewModel != null) {
                viewModelGetThumbnailUrl = viewModel.getThumbnailUrl();
            }
            // 0x142 combines failed (0x40), model (0x2) and full rebind (0x100).
            long failedDirtyFlags = dirtyFlags & 0x142L;
            if (failedDirtyFlags != 0) {
                // A null model counts as not failed. statusImageVisibility keeps its initial 0
                // (View.VISIBLE) only when isFailed is true; otherwise it becomes View.GONE.
                boolean viewModelIsFailed = false;
                if (viewModel != null) {
                    viewModelIsFailed = viewModel.isFailed();
                }
                if (failedDirtyFlags != 0) {
                    if (viewModelIsFailed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // the status icon is only shown for failed messages
                if (!viewModelIsFailed) {
                    statusImageVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x10aL) != 0 && viewModel != null) {
                viewModelGetSenderName = viewModel.getSenderName();
            }
        }
        // Views fed by the bulk reads are touched only under the same 0x102 mask, so they keep
        // their values when just one property changed.
        if ((dirtyFlags & 0x102L) != 0) {
            // The status include gets the current model, even when it is null.
            this.statusView.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.timeText, viewModelGetTimeText);
            this.timeText.setVisibility(timeTextVisibility);
            this.text.setVisibility(viewModelGetNameVisibility);
            this.thumbnail.setOnClickListener(viewModelOnItemClick);
            // The thumbnail is sized from the model's height and width through a custom adapter.
            com.syrorix.databindingtools.BindingConstants.setViewHeight(this.thumbnail, viewModelGetHeight);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.thumbnail, viewModelGetWidth);
        }
        // Receipt state reaches the included receipt binding, not a view of this layout.
        if ((dirtyFlags & 0x182L) != 0) {
            this.receiptBinding.setReceiptStatus(viewModelGetReceipt);
        }
        // The fixed listeners are attached only on a full rebind. They read the current model at
        // event time, so a model change needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {
            this.avatar.setOnClickListener(this.avatarClickListener);
            this.thumbnail.setOnLongClickListener(this.bubbleLongClickListener);
            this.playIcon.setOnClickListener(this.statusClickListener);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            ViewBindingAdapters.setAvatarProfile(this.avatar, viewModelGetUserProfile);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.text, viewModelGetSenderName);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // The thumbnail URL goes to a custom adapter that loads it center-cropped.
            ViewBindingAdapters.setVideoUrlCenterCrop(this.thumbnail, viewModelGetThumbnailUrl);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // This visibility is applied to the play icon, so the play icon shows only for a
            // failed message.
            this.playIcon.setVisibility(statusImageVisibility);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // Progress is handed to the loading view through a custom adapter.
            ViewBindingAdapters.setLoadingViewProgress(this.loading, viewModelGetProgress);
        }
        // Both includes run their own pending bindings after this row's views are set.
        executeBindingsOn(statusView);
        executeBindingsOn(receiptBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        VideoChatItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;

        // sourceId 1 comes from the avatar listener and 3 from the play icon listener. Other ids
        // are ignored, and nothing happens while no model is set.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openUserInfo();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel.download();
                }
                break;
            }
        }
        return;
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        VideoChatItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // The model's boolean decides whether the long press is consumed; with no model the result
        // is false and the press is not consumed.
        return viewModelJavaLangObjectNull ? viewModel.showOperationMenu(callbackArg_0) : false;
    }
    /**
     * Holds the current model for thumbnail clicks. It is attached only while value is non-null,
     * which onClick relies on.
     */
    public static class VideoClickListener implements View.OnClickListener{
        public VideoChatItemViewModel value;
        public VideoClickListener setValue(VideoChatItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            this.value.onItemClick(arg0);
        }
    }
}
