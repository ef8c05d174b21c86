/*
 * Binds a left-side picture message row to a PictureChatItemViewModel: thumbnail size, image and
 * click on the bubble, an upload spinner, a view shown on failure, avatar, sender name and time
 * text. Setters and property callbacks OR bits into dirtyFlags under the lock. executeBindings
 * takes and clears those bits and rewrites only the views whose mask matches. Four listeners share
 * the two callback methods, which switch on the source id given at construction and act on
 * whatever model is bound when the event fires.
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

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel;
import com.syrorix.edu.im.ui.view.BubbleImageView;

import unnamed.BindingAdapters;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

/**
 * The two listener interfaces route the four listener objects back into the callback methods of
 * this binding.
 */
public class ChatItemPicLeftBindingImpl extends ChatItemPicLeftBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;
    // variables
    @Nullable
    public PictureClickHandler clickHandler;

    // OnClickListener
    @Nullable
    public final View.OnLongClickListener bubbleLongClickListener;
    @Nullable
    public final View.OnClickListener avatarClickListener;
    @Nullable
    public final View.OnClickListener bubbleClickListener;
    @Nullable
    public final View.OnLongClickListener avatarLongClickListener;
    public long dirtyFlags = -1;

    public ChatItemPicLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, nameText 1, thirdImage 2, timeText 3, bubbleImage 4, firstImage 5,
        // secondImage 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ChatItemPicLeftBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field, id 0, used for the view model in setViewModel and onFieldChange.
        super(bindingComponent, root, 1
                , (BubbleImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[2], (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.bubbleImage.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        this.bubbleLongClickListener = new OnLongClickListener(this, 3);
        this.avatarClickListener = new OnClickListener(this, 1);
        this.bubbleClickListener = new OnClickListener(this, 4);
        this.avatarLongClickListener = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so the first pass writes every view
            // and attaches the listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only pictureViewModel is accepted; other ids return false.
        if (BR.pictureViewModel == variableId) {
            setViewModel((PictureChatItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((PictureChatItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(PictureChatItemViewModel viewModel, int fieldId
    ) {
        // Bits: 0x1 whole model, 0x2 sender profile, 0x4 sender name, 0x8 image path, 0x10
        // uploading, 0x20 failed; any other property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.senderProfile) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.senderName) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.imagePath) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.uploading) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.failed) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PictureChatItemViewModel viewModel) {
        // Observation moves from the old model to the new one at local id 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new model rereads all values.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pictureViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock; bits set during the write wait for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean failed = false;
        int layoutWidth = 0;
        UserProfile senderProfile = null;
        String imageUrl = null;
        int layoutHeight = 0;
        PictureClickHandler itemClickHandler = null;
        int failedVisibility = 0;
        PictureChatItemViewModel viewModel = this.viewModel;
        // All of these names refer to the same model; each group below null-checks it before
        // reading.
        PictureChatItemViewModel vm = viewModel;
        PictureChatItemViewModel vm2 = viewModel;
        PictureChatItemViewModel vm4 = viewModel;
        PictureChatItemViewModel vm5 = viewModel;
        PictureChatItemViewModel vm6 = viewModel;
        PictureChatItemViewModel vm8 = viewModel;

        String senderName = null;
        int nameTextVisibility = 0;
        int placeholderRes = 0;
        PictureClickHandler clickHandlerFunction = null;
        int nameVisible = 0;
        boolean uploading = false;
        String timeLabel = null;

        // 0x7f covers every bit from 0x1 to 0x40, so any recorded change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x41 is the model bit plus the full-rebind bit, so time text, thumbnail size, name
            // visibility and the bubble click handler are reread only for a new model or a full
            // rebind, never for single property changes.
            if ((dirtyFlags & 0x41L) != 0) {

                if (vm != null) {
                    nameVisible = vm.getNameVisibility();

                    // The handler is created once and reused; bind points it at the current model.
                    clickHandlerFunction = clickHandler;
                    if (clickHandlerFunction == null) {
                        clickHandlerFunction = new PictureClickHandler();
                        clickHandler = clickHandlerFunction;
                    }
                    itemClickHandler = clickHandlerFunction.bind(vm);

                    layoutWidth = vm.getThumbWidth();

                    timeLabel = vm.getTimeText();

                    layoutHeight = vm.getThumbHeight();
                }
                // timeLabel is also null when the model is null, because the reads above are
                // skipped.
                boolean timeLabelIsNull = (timeLabel) == (null);
                if ((dirtyFlags & 0x41L) != 0) {
                    if (timeLabelIsNull) {

                        dirtyFlags |= 0x400L;
                    } else {

                        dirtyFlags |= 0x200L;
                    }
                }

                // A null header text hides nameText.
                nameTextVisibility = (timeLabelIsNull) ? (View.GONE) : (View.VISIBLE);
            }
            // Example: a failed change sets 0x20, which 0x61 matches, so failed is reread and
            // secondImage's visibility rewritten; 0x41 does not match, so the bubble keeps its
            // size and click handler.
            if ((dirtyFlags & 0x61L) != 0) {

                if (vm2 != null) {
                    failed = vm2.isFailed();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (failed) {

                        dirtyFlags |= 0x100L;
                    } else {

                        dirtyFlags |= 0x80L;
                    }
                }

                // Opposite sense: secondImage is shown only when the item has failed,
                // otherwise hidden.
                failedVisibility = (failed) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (vm4 != null) {
                    // The loading placeholder goes to the image loader beside the URL.
                    placeholderRes = vm4.getLoadingPlaceholderRes();

                    // The image path and placeholder are read together under 0x49, the image-path
                    // bit 0x8 plus 0x1 and 0x40.
                    imageUrl = vm4.getImagePath();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (vm5 != null) {
                    senderProfile = vm5.getUserProfile();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (vm6 != null) {
                    uploading = vm6.isInProgress();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (vm8 != null) {
                    senderName = vm8.getSenderName();
                }
            }
        }
        // With no model, width and height are 0, the bubble click listener is cleared and
        // timeText's visibility is 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x41L) != 0) {

            // nameText receives the time text, and timeText further down receives the sender name.
            TextViewBindingAdapter.setText(this.nameText, timeLabel);
            this.nameText.setVisibility(nameTextVisibility);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.bubbleImage, layoutWidth);
            com.syrorix.databindingtools.BindingConstants.setViewHeight(this.bubbleImage, layoutHeight);
            this.bubbleImage.setOnClickListener(itemClickHandler);
            this.timeText.setVisibility(nameVisible);
        }
        // 0x40 is only set by invalidateAll, so the fixed listeners are attached on a full rebind
        if ((dirtyFlags & 0x40L) != 0) {

            this.bubbleImage.setOnLongClickListener(bubbleLongClickListener);
            // secondImage, shown only for a failed item, gets the click that calls download.
            this.secondImage.setOnClickListener(bubbleClickListener);
            this.thirdImage.setOnClickListener(avatarClickListener);
            this.thirdImage.setOnLongClickListener(avatarLongClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // placeholderRes is 0 when no model is bound.
            ViewBindingAdapters.setImageUrlCenterCrop(this.bubbleImage, imageUrl, 0, placeholderRes);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // firstImage is the upload indicator, driven by isInProgress.
            ViewBindingAdapters.setRotateAnimationAndVisibility(this.firstImage, uploading);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.secondImage.setVisibility(failedVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            ViewBindingAdapters.setAvatarProfile(this.thirdImage, senderProfile);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, senderName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is the avatar click and opens the user info; source 4 is the secondImage click
        // and starts a download. Any other id does nothing, as does a missing model.
        switch (sourceId) {
            case 1: {
                BaseChatItemViewModel vm = viewModel;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {
                    vm.openUserInfo();
                }
                break;
            }
            case 4: {
                // The picture model is read through AttachmentChatItemViewModel, a supertype that
                // provides download.
                AttachmentChatItemViewModel vm = viewModel;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {
                    vm.download();
                }
                break;
            }
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        // Source 2 is the avatar long click and calls onContentClick; source 3 is the bubble long
        // click and shows the operation menu. A missing model or an unknown id returns false, so
        // the long click is not consumed.
        switch (sourceId) {
            case 2: {
                BaseChatItemViewModel vm = viewModel;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {

                    return vm.onContentClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                BaseChatItemViewModel vm = viewModel;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {
                    return vm.showOperationMenu(callbackArg_0);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Reused adapter from the bubble click to the model's onItemClick; bind returns null for a
     * null model, which clears the listener when passed to setOnClickListener.
     */
    public static class PictureClickHandler implements View.OnClickListener {
        public PictureChatItemViewModel viewModel;

        public PictureClickHandler bind(PictureChatItemViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg1) {
            // Uses the model from the latest bind.
            this.viewModel.onItemClick(arg1);
        }
    }
}
