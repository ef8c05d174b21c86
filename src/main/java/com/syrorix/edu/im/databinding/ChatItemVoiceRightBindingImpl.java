/*
 * Binds a VoiceChatItemViewModel to the right-side voice message row. The row shows the avatar,
 * sender name and time, a bubble sized from the view model with a voice icon and duration, a
 * failed-status image, and two included layouts for send status and receipt. Setters and observed
 * property changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * a snapshot of those bits, reads just the view model values each bit needs, and pushes them to
 * the views and to the two child bindings. Clicks and long clicks on the avatar, status image and
 * bubble are routed back into the current view model.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;

import unnamed.BindingAdapters;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ChatItemVoiceRightBindingImpl extends ChatItemVoiceRightBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills ten slots: the root layout at 0, this row's own tagged views at 1 to
        // 7, and the two included layouts at 8 and 9 as declared below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Only the root (index 0) holds includes, and each layout name is paired by position with
        // its binding slot and its layout resource, so the three arrays must keep the same length
        // and order.
        sIncludes.setIncludes(0, 
            new String[] {"chat_view_status_right", "chat_view_receipt"},
            new int[] {8, 9},
            new int[] {R.layout.chat_view_status_right,
                R.layout.chat_view_receipt});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView mboundView2;
    @Nullable
    public final ChatViewStatusRightBinding mboundView8;
    @Nullable
    public final ChatViewReceiptBinding mboundView9;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnLongClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * A single reusable click listener for the bubble, created on the first bind that has a view
     * model and repointed at the current view model by each later rebind.
     */
    public VoiceClickListener clickListenerCache;

    public ChatItemVoiceRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the array constructor with the ten views and child bindings found by
        // mapBindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ChatItemVoiceRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[7]
            , (BubbleLinearLayout) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags only served mapBindings to locate the views, so they are reset to null here and
        // for each bound view below.
        this.rootLayout.setTag(null);
        this.mboundView8 = (ChatViewStatusRightBinding) bindings[8];
        // Registering the included bindings as contained ties them to this binding, which also
        // forwards invalidateAll, the lifecycle owner and pending-binding checks to them.
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (ChatViewReceiptBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.statusImage.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.voiceImage.setTag(null);
        this.bubbleLayout.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 2);
        mCallback2 = new OnLongClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);
        // Every new binding starts with a full pass, so all views and listeners are set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every mask in executeBindings includes it, so all
                // values are recomputed and the one-time listeners are attached. It replaces any
                // bits already set.
                mDirtyFlags = 0x40L;
        }
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when this row has dirty bits or when either included layout
            // still has unbound changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VoiceChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VoiceChatItemViewModel ViewModel) {
        // Observes the new view model as local field 0 in place of the previous one, so its
        // property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 stands for the whole view model and appears in every data mask. A new view
            // model therefore refreshes all bound values, but not the listeners, which depend on
            // 0x40 alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((VoiceChatItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property to its own dirty bit: _all 0x1, userProfile 0x2, senderName 0x4,
     * failed 0x8, playing 0x10, receipt 0x20. Returning true asks for a rebind; unknown property
     * ids are ignored.
     */
    public final boolean onViewModelFieldChange(VoiceChatItemViewModel ViewModel, int fieldId) {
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
        else if (fieldId == BR.failed) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.playing) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.receipt) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving while views are
            // being updated set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceChatItemViewModel viewModel = mViewModel;
        String viewModelTimeText = null;
        int bubbleLayoutWidthInt = 0;
        int viewModelFailedViewVISIBLEViewGONE = 0;
        UserProfile viewModelUserProfile = null;
        String viewModelSenderName = null;
        String viewModelDurationText = null;
        int viewModelNameVisibilityInt = 0;
        BaseChatItemViewModel.ReceiptState viewModelReceipt = null;
        int mboundView2VISIBLEViewVISIBLEViewGONE = 0;
        VoiceClickListener viewModelOnItemClick = null;
        Drawable voiceImageAndroidDrawableAudioVoiceImage3Voi = null;

        // Each value below is read only when its mask hits and is applied later under the same
        // mask, so a default left here is never pushed to a view. Example: a lone playing change
        // leaves 0x10. Since 0x10 & 0x51 is nonzero, only the voice drawable is rebuilt; every
        // other mask gives zero, and only setVoiceAnimation runs.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x51L) != 0) {
                    boolean viewModelPlaying = false;
                    if (viewModel != null) {
                        viewModelPlaying = viewModel.isPlaying();
                    }
                    if((dirtyFlags & 0x51L) != 0) {
                        if(viewModelPlaying) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // animated drawable while the voice message is playing, static icon otherwise
                        voiceImageAndroidDrawableAudioVoiceImage3Voi = ((viewModelPlaying) ? (AppCompatResources.getDrawable(voiceImage.getContext(), R.drawable.audio_voice_anim_right)) : (AppCompatResources.getDrawable(voiceImage.getContext(), R.drawable.ptt_action_r_3)));
                }
                // 0x43 covers a new view model, a userProfile change or a full refresh.
                viewModelUserProfile = ((dirtyFlags & 0x43L) != 0 && viewModel != null) ? viewModel.getUserProfile() : null;

                if ((dirtyFlags & 0x41L) != 0) {
                    // With a null view model the defaults stay: width 0, no bubble click listener,
                    // null duration and time text, and name visibility 0, which is View.VISIBLE.
                    if (viewModel != null) {
                        bubbleLayoutWidthInt = viewModel.computeBubbleWidth();
                        if (clickListenerCache == null) {
                            clickListenerCache = new VoiceClickListener();
                        }
                        // The cached listener is repointed at this view model and returned, so no
                        // new listener object is made per rebind.
                        viewModelOnItemClick = clickListenerCache.setValue(viewModel);
                        viewModelDurationText = viewModel.getDurationText();
                        viewModelNameVisibilityInt = viewModel.getNameVisibility();
                        viewModelTimeText = viewModel.getTimeText();
                    }
                        boolean booleanViewModelTimeTextNull = (viewModelTimeText) == (null);
                    if((dirtyFlags & 0x41L) != 0) {
                        if(booleanViewModelTimeTextNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // the time text is hidden when there is no time to show
                        mboundView2VISIBLEViewVISIBLEViewGONE = ((booleanViewModelTimeTextNull) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    boolean viewModelFailed = false;
                    if (viewModel != null) {
                        viewModelFailed = viewModel.isFailed();
                    }
                    if((dirtyFlags & 0x49L) != 0) {
                        if(viewModelFailed) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        // The status image shows only for a failed message, and it is hidden when
                        // there is no view model.
                        viewModelFailedViewVISIBLEViewGONE = ((viewModelFailed) ? (View.VISIBLE) : (View.GONE));
                }
                // Receipt and sender name follow the same pattern: each is read under its mask
                // (0x61 and 0x45) and left null otherwise.
                viewModelReceipt = ((dirtyFlags & 0x61L) != 0 && viewModel != null) ? viewModel.getReceipt() : null;
                viewModelSenderName = ((dirtyFlags & 0x45L) != 0 && viewModel != null) ? viewModel.getSenderName() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {
            // The status include gets this same view model whenever the view model or everything
            // changes; its own bindings run at the end of this method.
            this.mboundView8.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTimeText);
            this.mboundView2.setVisibility(mboundView2VISIBLEViewVISIBLEViewGONE);
            this.nameText.setVisibility(viewModelNameVisibilityInt);
            // The bubble width comes from computeBubbleWidth, or 0 without a view model.
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.bubbleLayout, bubbleLayoutWidthInt);
            this.bubbleLayout.setOnClickListener(viewModelOnItemClick);
            TextViewBindingAdapter.setText(this.durationText, viewModelDurationText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mboundView9.setReceiptStatus(viewModelReceipt);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.statusImage.setVisibility(viewModelFailedViewVISIBLEViewGONE);
        }
        // The click and long-click listeners never change, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.statusImage.setOnClickListener(mCallback1);
            this.avatarImage.setOnClickListener(mCallback3);
            this.bubbleLayout.setOnLongClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            ViewBindingAdapters.setAvatarProfile(this.avatarImage, viewModelUserProfile);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelSenderName);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingAdapters.setVoiceAnimation(this.voiceImage, voiceImageAndroidDrawableAudioVoiceImage3Voi);
        }
        // Runs the included layouts' pending bindings in this same pass, after their variables
        // were set above.
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
    }
    // long click on the bubble
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        BaseChatItemViewModel viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.showOperationMenu(callbackArg_0);
        }
        return false;
    }
    // clicks on the avatar (1) and the status image (2)
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1:
                {
                    // Source 1 (the avatar) opens the user info of the view model bound at click
                    // time; nothing happens when none is bound.
                    BaseChatItemViewModel viewModel = mViewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.openUserInfo();
                    }
                    break;
                }
            case 2:
                {
                    // Source 2 (the status image) starts a download on the current view model.
                    AttachmentChatItemViewModel viewModel = mViewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.download();
                    }
                    break;
                }
        }
    }
    /**
     * A click listener pointing at one view model at a time. setValue returns the listener itself,
     * or null for a null value, so the view is then left without a listener.
     */
    public static class VoiceClickListener implements View.OnClickListener{
        public VoiceChatItemViewModel value;
        public VoiceClickListener setValue(VoiceChatItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Relies on the setValue rule: the listener is handed to a view only while value is
            // non-null.
            this.value.onItemClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
