/*
 * Binds a right-side task chat item. It copies values from a TaskChatItemViewModel into the time
 * label, the sender name, the avatar and the bubble, and it passes the same view model to three
 * included layouts. Observable property changes set bits in mDirtyFlags, and requestRebind
 * schedules a pass. executeBindings reads and clears those bits under a lock, then updates only
 * the views tied to the bits that were set. Avatar clicks and bubble long clicks go through
 * listener objects built once, and these read the current view model when the event fires.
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

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.BindingAdapters;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

/**
 * Implements both callback interfaces so the listener objects built in the constructor can route
 * events back here by source id: 1 for the avatar click and 2 for the bubble long click.
 */
public class ChatItemTaskRightBindingImpl extends ChatItemTaskRightBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 root, 1 time label, 2 avatar, 3 contentText (which shows the
        // sender name), 4 bubble, and 5 to 7 for the included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (slot 0) includes the status and receipt layouts as slots 5 and 7. The bubble
        // (slot 4) includes layout_task_from as slot 6, so that binding sits inside the bubble.
        sIncludes.setIncludes(0, 
            new String[] {"chat_view_status_right", "chat_view_receipt"},
            new int[] {5, 7},
            new int[] {R.layout.chat_view_status_right,
                R.layout.chat_view_receipt});
        sIncludes.setIncludes(4, 
            new String[] {"layout_task_from"},
            new int[] {6},
            new int[] {R.layout.layout_task_from});
        // No views are located by id alone; every view this binding touches comes from the slots
        // above.
        sViewsWithIds = null;
    }
    // listeners
    public OnClickListenerImpl mViewModelOnItemClickAndroidViewViewOnClickListener;
    /**
     * Bit set of pending changes, guarded by synchronized(this); the bits are listed in the flag
     * mapping at the end. It starts with every bit set, and the constructor's invalidateAll then
     * narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ChatViewStatusRightBinding statusRightBinding;
    @Nullable
    public final ChatViewReceiptBinding receiptBinding;
    @NonNull
    public final TextView textView;
    @Nullable
    public final LayoutTaskFromBinding taskFromBinding;
    @Nullable
    public final View.OnClickListener clickListener;
    @Nullable
    public final View.OnLongClickListener longClickListener;

    public ChatItemTaskRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an eight-slot array with the views and
        // included bindings that the other constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChatItemTaskRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1: only the view model itself is observed, under local field id 0.
        super(bindingComponent, root, 1
            , (BubbleFrameLayout) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusRightBinding = (ChatViewStatusRightBinding) bindings[5];
        // Each included binding is registered as contained, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.statusRightBinding);
        this.receiptBinding = (ChatViewReceiptBinding) bindings[7];
        setContainedBinding(this.receiptBinding);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.taskFromBinding = (LayoutTaskFromBinding) bindings[6];
        setContainedBinding(this.taskFromBinding);
        this.bubble.setTag(null);
        this.avatar.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        longClickListener = new OnLongClickListener(this, 2);
        // Schedules the first full bind; it must run after the listeners exist, because that bind
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the null flag. Every mask tested in executeBindings contains it, so a
                // full invalidation refreshes every view and also attaches the click listeners,
                // which no other bit does.
                mDirtyFlags = 0x10L;
        }
        // Included bindings keep their own dirty state, so each one is invalidated separately.
        statusRightBinding.invalidateAll();
        taskFromBinding.invalidateAll();
        receiptBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding or any included one has changes not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusRightBinding.hasPendingBindings()) {
            return true;
        }
        if (taskFromBinding.hasPendingBindings()) {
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
        // Only the viewModel variable is accepted; any other id returns false and leaves state
        // untouched. A value of the wrong type throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TaskChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TaskChatItemViewModel viewModel) {
        // Moves the observer registration at local field 0 to the new view model, so property
        // changes on the old one stop marking this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 makes the next pass reread every view-model property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same lifecycle owner as this one.
        statusRightBinding.setLifecycleOwner(lifecycleOwner);
        taskFromBinding.setLifecycleOwner(lifecycleOwner);
        receiptBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the view model registered in setViewModel; no other field is
        // observed.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((TaskChatItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChange(TaskChatItemViewModel ViewModel, int fieldId) {
        // Each recognised property id maps to one dirty bit, and returning true asks for a rebind.
        // For example, a senderName change sets 0x4, which matches only the 0x15 mask, so only the
        // sender name is reset.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userProfile) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.senderName) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.receipt) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views update
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskChatItemViewModel viewModel = this.viewModel;
        String viewModelTimeText = null;
        int viewModelTimeTextVisibility = 0;
        int viewModelMaxWidth = 0;
        boolean viewModelException = false;
        BaseChatItemViewModel.ReceiptState viewModelReceipt = null;
        int viewModelBubbleStrokeColorJavaLangObjectViewModelExceptionColorRedLightColorGray = 0;
        OnClickListenerImpl viewModelOnItemClickAndroidViewViewOnClickListener = null;
        int viewModelNameVisibility = 0;
        UserProfile viewModelUserProfile = null;
        int viewModelBubbleColorJavaLangObjectViewModelExceptionColorRedWhiteColorWhite = 0;
        String viewModelSenderName = null;

        // 0x1f covers bits 0 to 4; when none of them is set, nothing is read from the view model.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Time text, max width, name visibility, exception state and the item click depend
            // only on a full change (0x1) or an invalidation (0x10), not on the individual
            // property bits.
            if ((dirtyFlags & 0x11L) != 0) {
                // With a null view model the defaults stand: no time text (so the label is GONE),
                // width 0, name visibility 0 (VISIBLE), no exception colours and no bubble click
                // listener.
                if (viewModel != null) {
                    // read viewModel.nameVisibility
                    viewModelNameVisibility = viewModel.getNameVisibility();
                    // read viewModel.maxWidth
                    viewModelMaxWidth = viewModel.getMaxWidth();
                    // read viewModel::onItemClick
                    viewModelOnItemClickAndroidViewViewOnClickListener = (((mViewModelOnItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.isException()
                    viewModelException = viewModel.isException();
                    // read viewModel.timeText
                    viewModelTimeText = viewModel.getTimeText();
                }
                // These branch bits only record which colour and visibility case was chosen; they
                // live in the local copy and are not stored back into mDirtyFlags.
                dirtyFlags |= viewModelException ? (0x100L | 0x400L) : (0x80L | 0x200L);

                // An exception item gets a colorRedLight stroke and a colorRedWhite fill;
                // otherwise it gets a colorGray stroke and a colorWhite fill. Both colours are
                // resolved through the bubble's context.
                viewModelBubbleStrokeColorJavaLangObjectViewModelExceptionColorRedLightColorGray = getColorFromResource(bubble, viewModelException ? R.color.colorRedLight : R.color.colorGray);
                viewModelBubbleColorJavaLangObjectViewModelExceptionColorRedWhiteColorWhite = getColorFromResource(bubble, viewModelException ? R.color.colorRedWhite : R.color.colorWhite);

                boolean viewModelTimeTextJavaLangObjectNull = viewModelTimeText == null;
                dirtyFlags |= viewModelTimeTextJavaLangObjectNull ? 0x40L : 0x20L;
                // the time label is hidden when there is no time text
                viewModelTimeTextVisibility = viewModelTimeTextJavaLangObjectNull ? View.GONE : View.VISIBLE;
            }
            // The avatar rebinds on a full change or a userProfile change. For example, dirtyFlags
            // 0x2 matches 0x13 but not 0x11, so only the avatar is refreshed and the time text is
            // not reread.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userProfile
                    viewModelUserProfile = viewModel.getUserProfile();
                }
            }
            // Receipt state follows bit 0x8 or a full change.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.receipt
                    viewModelReceipt = viewModel.getReceipt();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.senderName
                    viewModelSenderName = viewModel.getSenderName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // Included bindings receive the same view model and read their own properties from it.
            this.statusRightBinding.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.textView, viewModelTimeText);
            this.textView.setVisibility(viewModelTimeTextVisibility);
            this.taskFromBinding.setViewModel(viewModel);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.bubble, viewModelMaxWidth);
            // This is null when the view model is null, which removes any earlier click listener
            // from the bubble.
            this.bubble.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            ViewBindingAdapters.setBubbleColors(this.bubble, viewModelBubbleColorJavaLangObjectViewModelExceptionColorRedWhiteColorWhite, viewModelBubbleStrokeColorJavaLangObjectViewModelExceptionColorRedLightColorGray);
            // contentText shows the sender name, so nameVisibility is applied to it.
            this.contentText.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.receiptBinding.setReceiptStatus(viewModelReceipt);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on full invalidation, because these listener objects never change.
            this.bubble.setOnLongClickListener(longClickListener);
            this.avatar.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ViewBindingAdapters.setAvatarProfile(this.avatar, viewModelUserProfile);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, viewModelSenderName);
        }
        // Included bindings run last, after this pass has handed them the view model, so they bind
        // against the current value.
        executeBindingsOn(statusRightBinding);
        executeBindingsOn(taskFromBinding);
        executeBindingsOn(receiptBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        TaskChatItemViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The flag is true when a view model exists; without one, the avatar click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openUserInfo();
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        TaskChatItemViewModel viewModel = this.viewModel;
        boolean viewModelShowOperationMenuViewInt = false;

        // With no view model this returns false, so the long click is not consumed; otherwise the
        // result of showOperationMenu decides.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelShowOperationMenuViewInt = viewModel.showOperationMenu(callbackArg_0);
        }
        return viewModelShowOperationMenuViewInt;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Set on every bind that has a non-null view model; onClick forwards to its onTaskClick.
         */
        public TaskChatItemViewModel value;
        /**
         * Returns null for a null value, so the caller clears the bubble's click listener instead
         * of attaching one with no target.
         */
        public OnClickListenerImpl setValue(TaskChatItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                // value is non-null whenever this listener is attached, because setValue hands the
                // listener out only in that case.
                value.onTaskClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): _all
        flag 1 (0x2L): userProfile
        flag 2 (0x4L): senderName
        flag 3 (0x8L): receipt
        flag 4 (0x10L): null
    flag mapping end*/
}
