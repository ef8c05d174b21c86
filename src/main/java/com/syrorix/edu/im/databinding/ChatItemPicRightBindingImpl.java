/*
 * Binds a PictureChatItemViewModel to the right-hand picture chat row, copying view-model values
 * into the time, name, avatar, picture, progress and failure views and into the two included
 * layouts. Changes arrive through setViewModel, or through onFieldChange when the observed view
 * model fires a property event; each handled change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the lock, and redoes only the
 * reads and setters whose masks those bits hit. Click and long-click wrappers call back into
 * _internalCallbackOnClick and _internalCallbackOnLongClick with a numeric id, and those methods
 * call the view model.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel;

import com.syrorix.databindingtools.BR;

public class ChatItemPicRightBindingImpl extends ChatItemPicRightBinding implements com.syrorix.edu.im.generated.callback.OnClickListener.Listener, com.syrorix.edu.im.generated.callback.OnLongClickListener.Listener {

    /**
     * Nine binding slots: the root at slot 0 hosts the chat_view_status_right and
     * chat_view_receipt includes. Their bindings land in slots 7 and 8, which the constructor
     * casts to statusLayout and receiptBinding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"chat_view_status_right", "chat_view_receipt"},
                new int[]{7, 8},
                new int[]{R.layout.chat_view_status_right, R.layout.chat_view_receipt});
        // Null, so mapBindings gets no table of views to find by id alone.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Binding of the included receipt layout. invalidateAll, hasPendingBindings, setLifecycleOwner
     * and the tail of executeBindings all forward to it, so it is driven together with this
     * binding.
     */
    @Nullable
    public final com.syrorix.edu.im.databinding.ChatViewReceiptBinding receiptBinding;
    @NonNull
    public final android.widget.TextView timeText;
    // variables
    public PictureClickListener viewModelOnMaserrClickAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener itemClickListener;
    /**
     * Each wrapper carries a callback id that comes back as viewId. itemClickListener uses 3
     * (failedImage, calls download) and statusClickListener uses 1 (avatar, calls openUserInfo).
     * itemLongClickListener uses 2, which the long-click switch handles under default
     * (pictureImage, calls showOperationMenu).
     */
    @Nullable
    public final android.view.View.OnClickListener statusClickListener;
    @Nullable
    public final android.view.View.OnLongClickListener itemLongClickListener;

    /**
     * Inflation entry point: mapBindings walks root and collects the nine views and include
     * bindings into an array, which the three-argument constructor unpacks by slot.
     */
    public ChatItemPicRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ChatItemPicRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields. Ids 0 and 1 match the cases in
        // onFieldChange, and setViewModel registers the view model under id 1.
        super(bindingComponent, root, 2
                , (com.syrorix.edu.im.databinding.ChatViewStatusRightBinding) bindings[7] //statusLayout
                , (com.syrorix.edu.im.ui.view.BubbleImageView) bindings[4] //pictureImage
                , (android.widget.ImageView) bindings[5] //progressImage
                , (android.widget.ImageView) bindings[6] //failedImage
                , (android.widget.ImageView) bindings[2] //avatar
                , (android.widget.TextView) bindings[3] //nameText
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate each view; setRootTag then tags
        // root with this binding.
        this.rootLayout.setTag(null);
        this.receiptBinding = (com.syrorix.edu.im.databinding.ChatViewReceiptBinding) bindings[8];
        // Makes the receipt binding a child of this one, so its rebind requests are handled
        // through this binding.
        setContainedBinding(this.receiptBinding);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.pictureImage.setTag(null);
        this.progressImage.setTag(null);
        this.failedImage.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 3);
        this.statusClickListener = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 1);
        this.itemLongClickListener = new com.syrorix.edu.im.generated.callback.OnLongClickListener(this, 2);
        // Sets the flags to 0x100 alone, replacing the all-ones field initializer, and schedules
        // the first pass. Every mask in executeBindings includes 0x100, so that pass binds every
        // view once.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View view) {

        // Only ids 1 and 3 do anything here; any other id falls through the switch with no effect.
        // Each case skips the call when no view model is set.
        switch (viewId) {

            case 1: {
                // localize variables for thread safety
                // viewModel
                com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel viewModel = mViewModel;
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
                // viewModel
                com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.download();
                }
                break;
            }
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int viewId, android.view.View view) {

        // Every long-click id lands in default. With a view model, the result of showOperationMenu
        // tells the framework whether the long click was consumed; with none, it returns false.
        switch (viewId) {

            default: {
                // localize variables for thread safety
                // viewModel
                com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.showOperationMenu(view)
                boolean viewModelShowOperationMenuViewInt0 = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelShowOperationMenuViewInt0 = viewModel.showOperationMenu(view);
                }
                return viewModelShowOperationMenuViewInt0;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags in one locked step, so a change flagged while this pass
        // runs stays in mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeText = null;
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel viewModel = mViewModel;
        java.lang.String viewModelSenderName = null;
        int viewModelNameVisibility = 0;
        java.lang.String viewModelImagePath = null;
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel.ReceiptState viewModelReceipt = null;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelUserProfile = null;
        int viewModelLoadingPlaceholderRes = 0;
        boolean viewModelFailed = false;
        int viewModelTimeVisibilityViewVISIBLEViewGONE = 0;
        int viewModelThumbWidth = 0;
        PictureClickListener viewModelOnMaserrClickAndroidViewView = null;
        boolean viewModelInProgress = false;
        int viewModelFailedViewVISIBLEViewGONE = 0;
        int viewModelThumbHeight = 0;

        // 0x1fe is every flag except 0x1 (statusLayout). A change on the status binding alone
        // therefore skips all view-model reads and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x1feL) != 0) {


            // 0x142 = viewModel | failed | invalidateAll. Example: a failed event alone gives
            // dirtyFlags 0x40, which hits this mask but not 0x102, so only failedImage's
            // visibility is recomputed and reset.
            if ((dirtyFlags & 0x142L) != 0) {


                if ((dirtyFlags & 0x142L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.failed
                        viewModelFailed = viewModel.isFailed();
                    }
                    if ((dirtyFlags & 0x142L) != 0) {
                        if (viewModelFailed) {
                            // Bits 0x200 and above only record which branch a conditional took in
                            // this pass. They are set on the local copy and never stored back in
                            // mDirtyFlags.
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.failed ? View.VISIBLE : View.GONE
                    viewModelFailedViewVISIBLEViewGONE = ((viewModelFailed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x102 = viewModel | invalidateAll. Size, name visibility and time text have no
            // property bit in onChangeViewModel, so they refresh only when the view model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x102L) != 0) {


                if ((dirtyFlags & 0x102L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nameVisibility
                        viewModelNameVisibility = viewModel.getNameVisibility();
                        // read viewModel.getThumbWidth()
                        viewModelThumbWidth = viewModel.getThumbWidth();
                        // read viewModel.getTimeText()
                        viewModelTimeText = viewModel.getTimeText();
                        // read viewModel.getThumbHeight()
                        viewModelThumbHeight = viewModel.getThumbHeight();
                    }
                    // read viewModel.getTimeText() == null
                    boolean viewModelTimeTextEquals = (viewModelTimeText) == (null);
                    if ((dirtyFlags & 0x102L) != 0) {
                        // A null time text gives GONE for timeText; any non-null text gives
                        // VISIBLE.
                        if (viewModelTimeTextEquals) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }


                    // read viewModel.getTimeText() == null ? View.GONE : View.VISIBLE
                    viewModelTimeVisibilityViewVISIBLEViewGONE = ((viewModelTimeTextEquals) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // 0x112 adds imagePath (0x10). The placeholder resource is re-read along with the path
            // because both feed a single setImageUrlCenterCrop call.
            if ((dirtyFlags & 0x112L) != 0) {


                if ((dirtyFlags & 0x112L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLoadingPlaceholderRes()
                        viewModelLoadingPlaceholderRes = viewModel.getLoadingPlaceholderRes();
                        // read viewModel.getImagePath()
                        viewModelImagePath = viewModel.getImagePath();
                    }
                }
            }
            // Each remaining block pairs the view-model bits with one property bit: 0x106
            // userProfile, 0x122 inProgress, 0x10a senderName and 0x182 receipt.
            if ((dirtyFlags & 0x106L) != 0) {


                if ((dirtyFlags & 0x106L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getUserProfile()
                        viewModelUserProfile = viewModel.getUserProfile();
                    }
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {


                if ((dirtyFlags & 0x122L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isInProgress()
                        viewModelInProgress = viewModel.isInProgress();
                    }
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {


                if ((dirtyFlags & 0x10aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.senderName
                        viewModelSenderName = viewModel.getSenderName();
                    }
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {


                // Inside the 0x182 block, the click listener is rebuilt only on 0x102, while the
                // receipt is re-read on either mask.
                if ((dirtyFlags & 0x102L) != 0) {
                    if (viewModel != null) {
                        // One PictureClickListener is kept and re-pointed at the current view
                        // model instead of being created each pass. With a null view model this
                        // line is not reached, the local stays null, and pictureImage ends up with
                        // no click listener.
                        viewModelOnMaserrClickAndroidViewViewOnClickListener = (viewModelOnMaserrClickAndroidViewViewOnClickListener == null) ? new PictureClickListener() : viewModelOnMaserrClickAndroidViewViewOnClickListener;
                        viewModelOnMaserrClickAndroidViewView = viewModelOnMaserrClickAndroidViewViewOnClickListener.setValue(viewModel);
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.receipt
                        viewModelReceipt = viewModel.getReceipt();
                    }
                }
            }
        }
        // Setters run only after all reads, so each one sees values from the same snapshot.
        // statusLayout receives the same view model object and binds from it in its own pass.
        if ((dirtyFlags & 0x102L) != 0) {

            this.statusLayout.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeText);
            this.timeText.setVisibility(viewModelTimeVisibilityViewVISIBLEViewGONE);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.pictureImage, viewModelThumbWidth);
            com.syrorix.databindingtools.BindingConstants.setViewHeight(this.pictureImage, viewModelThumbHeight);
            this.pictureImage.setOnClickListener(viewModelOnMaserrClickAndroidViewView);
            this.nameText.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.receiptBinding.setReceiptStatus(viewModelReceipt);
        }
        // Only invalidateAll sets 0x100, and the wrapper listeners are final fields. They are
        // therefore attached on each full invalidation rather than on every view-model change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.pictureImage.setOnLongClickListener(this.itemLongClickListener);
            this.failedImage.setOnClickListener(this.itemClickListener);
            this.avatar.setOnClickListener(this.statusClickListener);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // With a null view model, the path goes in as null and the placeholder as 0.
            unnamed.ViewBindingAdapters.setImageUrlCenterCrop(this.pictureImage, viewModelImagePath, 0, viewModelLoadingPlaceholderRes);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            unnamed.ViewBindingAdapters.setRotateAnimationAndVisibility(this.progressImage, viewModelInProgress);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.failedImage.setVisibility(viewModelFailedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            unnamed.ViewBindingAdapters.setAvatarProfile(this.avatar, viewModelUserProfile);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelSenderName);
        }
        // Child passes run last, after statusLayout.setViewModel above, so the included layouts
        // bind with the value just handed to them.
        executeBindingsOn(this.statusLayout);
        executeBindingsOn(this.receiptBinding);
    }

    /**
     * Assigns 0x100 instead of OR-ing it in, since that one bit already selects every block. It
     * also invalidates both included bindings before scheduling the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        this.statusLayout.invalidateAll();
        receiptBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or either included binding still has work to do. The own flags are
     * checked under the same lock that executeBindings uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        if (receiptBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.pictureViewModel is accepted; any other id returns false and changes nothing. A
     * value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.pictureViewModel == variableId) {
            setViewModel((com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(1, ...) switches the observed object for local field 1, so property
     * events from the new view model arrive in onFieldChange case 1. Flag 0x2 then forces every
     * view-model-derived view to refresh.
     */
    public void setViewModel(@Nullable com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pictureViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the observed object. The returned boolean tells the framework
        // whether a rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeStatusBinding((com.syrorix.edu.im.databinding.ChatViewStatusRightBinding) object, fieldId);
            case 1:
                return onChangeViewModel((com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) sets 0x1. Because 0x1 is outside 0x1fe, the resulting
     * pass just reruns the child bindings.
     */
    public final boolean onChangeStatusBinding(ChatViewStatusRightBinding StatusBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each property id to its own dirty bit, as listed in the key at the end of the class.
     * Other ids return false, so unrelated property events trigger no rebind.
     */
    public final boolean onChangeViewModel(PictureChatItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.userProfile) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.senderName) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.imagePath) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.inProgress) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.failed) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.receipt) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Forwards the owner to both included bindings, so they observe under the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusLayout.setLifecycleOwner(lifecycleOwner);
        this.receiptBinding.setLifecycleOwner(lifecycleOwner);
    }
    // callback impls
    public static class PictureClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel value;
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener and
         * clear the listener. onClick passes the clicked view to onItemClick of the stored view
         * model.
         */
        public PictureClickListener setValue(com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0);
        }
    }
    // dirty flag
    /* bits: 0x1 statusLayout, 0x2 viewModel, 0x4 userProfile, 0x8 senderName, 0x10 imagePath,
       0x20 inProgress, 0x40 failed, 0x80 receipt, 0x100 invalidateAll */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
