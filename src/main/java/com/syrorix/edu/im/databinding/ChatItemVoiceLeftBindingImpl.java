/*
 * Binds a VoiceChatItemViewModel to a voice message row: a time label, avatar, sender name, a
 * bubble whose width and click come from the model, a duration label, a voice icon that becomes an
 * animated drawable while playing, and a status icon shown only on failure. setViewModel and the
 * property-change callbacks only OR bits into dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, rereads only the affected model values and pushes them to the
 * views. Four numbered listeners send avatar, status icon and bubble events back into the model
 * through the two callback methods.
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

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;

import unnamed.BindingAdapters;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

/**
 * Implementing both Listener interfaces lets the four numbered listener objects call back into
 * this binding with their source id.
 */
public class ChatItemVoiceLeftBindingImpl extends ChatItemVoiceLeftBinding implements OnLongClickListener.Listener, OnClickListener.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView timeText;
    @Nullable
    public final View.OnClickListener avatarClickListener;
    @Nullable
    public final View.OnClickListener statusClickListener;
    @Nullable
    public final View.OnLongClickListener avatarLongClickListener;
    @Nullable
    public final View.OnLongClickListener bubbleLongClickListener;
    // listeners
    public VoiceClickListener viewModelClickListener;
    /**
     * Bits: 0x1 whole model, 0x2 userProfile, 0x4 senderName, 0x8 playing, 0x10 failed, 0x20 full
     * rebind. It starts at -1, but invalidateAll in the constructor sets it to 0x20.
     * executeBindings has a local of the same name, so it uses this.dirtyFlags for the field.
     */
    public long dirtyFlags = -1L;

    public ChatItemVoiceLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 8-slot array that the second constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChatItemVoiceLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is the view model, the only registration and the only case
        // in onFieldChange. The base constructor takes the status icon first, so bindings[7] is
        // the status icon and bindings[2] the avatar.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (BubbleLinearLayout) bindings[4]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag each view carried while it was being mapped.
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.avatarImage.setTag(null);
        this.durationText.setTag(null);
        this.bubbleLayout.setTag(null);
        this.statusImage.setTag(null);
        this.nameText.setTag(null);
        this.voiceImage.setTag(null);
        setRootTag(root);
        // listeners
        this.avatarClickListener = new OnClickListener(this, 1);
        this.statusClickListener = new OnClickListener(this, 4);
        this.avatarLongClickListener = new OnLongClickListener(this, 2);
        this.bubbleLongClickListener = new OnLongClickListener(this, 3);
        // Marks everything dirty, so the first pass reads all values and attaches the fixed
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Every mask tested in executeBindings includes 0x20, so
                // this bit alone redoes every read and attaches the fixed listeners.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no includes, so only this binding's own bits count.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the voiceViewModel id is accepted; any other id returns false.
        if (BR.voiceViewModel == variableId) {
            setViewModel((VoiceChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VoiceChatItemViewModel ViewModel) {
        // Moves the slot 0 registration to the new model, or clears it for null, so the old
        // model's changes stop arriving.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every read mask in executeBindings except the fixed-listener one includes 0x1, so
            // replacing the model refreshes every model-driven view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.voiceViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; other slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((VoiceChatItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(VoiceChatItemViewModel ViewModel, int fieldId) {
        // BR._all is treated like a new model, and other field ids return false. For example, a
        // playing toggle sets 0x8, and executeBindings then recomputes only the voice drawable
        // (mask 0x29), leaving text and listeners untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userProfile) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.senderName) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.playing) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.failed) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VoiceChatItemViewModel viewModel = mViewModel;
        int statusImageVisibility = 0;
        UserProfile viewModelGetUserProfile = null;
        VoiceClickListener viewModelOnItemClick = null;
        String viewModelGetDurationText = null;
        Drawable voiceImageDrawable = null;
        String viewModelGetSenderName = null;
        int viewModelComputeBubbleWidth = 0;
        int viewModelGetNameVisibility = 0;
        int timeTextVisibility = 0;
        String viewModelGetTimeText = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x29 combines full rebind (0x20), playing (0x8) and model (0x1).
            long playingDirtyFlags = dirtyFlags & 0x29L;
            if (playingDirtyFlags != 0) {
                // A null model counts as not playing and gets the static ptt_action_l_3 drawable;
                // true selects the animated audio_voice_anim_left drawable.
                boolean viewModelIsPlaying = false;
                if (viewModel != null) {
                    // read   viewModel::isPlaying
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                if (playingDirtyFlags != 0) {
                    if (viewModelIsPlaying) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // animated drawable while playing, static frame otherwise
                voiceImageDrawable = AppCompatResources.getDrawable(voiceImage.getContext(),
                        viewModelIsPlaying ? R.drawable.audio_voice_anim_left : R.drawable.ptt_action_l_3);
            }
            if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                viewModelGetUserProfile = viewModel.getUserProfile();
            }
            // Bubble width, duration, name visibility, time text and the bubble click listener are
            // read only when the model is replaced or on a full rebind; with a null model they
            // stay 0 or null.
            long viewModelDirtyFlags = dirtyFlags & 0x21L;
            if (viewModelDirtyFlags != 0) {
                if (viewModel != null) {
                    // read   viewModel::computeBubbleWidth
                    viewModelComputeBubbleWidth = viewModel.computeBubbleWidth();
                    // read   (viewModel::onItemClick)
                    if (this.viewModelClickListener == null) {
                        // Created once and reused; setValue swaps the model it forwards to.
                        this.viewModelClickListener = new VoiceClickListener();
                    }
                    // A null model gives a null listener, so the bubble gets no click listener.
                    viewModelOnItemClick = this.viewModelClickListener.setValue(viewModel);
                    // read   viewModel::getDurationText
                    viewModelGetDurationText = viewModel.getDurationText();
                    // read   viewModel::getNameVisibility
                    viewModelGetNameVisibility = viewModel.getNameVisibility();
                    // read   viewModel::getTimeText
                    viewModelGetTimeText = viewModel.getTimeText();
                }
                // A null time text, which includes the case of no model, hides the label; any
                // non-null text shows it.
                boolean timeTextIsNull = viewModelGetTimeText == null;
                if (viewModelDirtyFlags != 0) {
                    if (timeTextIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // the time label is hidden when there is no time text
                timeTextVisibility = timeTextIsNull ? View.GONE : View.VISIBLE;
            }
            // 0x31 combines full rebind, failed (0x10) and model.
            long failedDirtyFlags = dirtyFlags & 0x31L;
            if (failedDirtyFlags != 0) {
                // A null model counts as not failed, so the status icon is View.GONE; it stays at
                // the initial 0 (View.VISIBLE) only when isFailed is true.
                boolean viewModelIsFailed = false;
                if (viewModel != null) {
                    // read   viewModel::isFailed
                    viewModelIsFailed = viewModel.isFailed();
                }
                if (failedDirtyFlags != 0) {
                    if (viewModelIsFailed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // the status icon is only shown for failed messages
                if (!viewModelIsFailed) {
                    statusImageVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                viewModelGetSenderName = viewModel.getSenderName();
            }
        }
        // These views change only under the bulk mask, so they keep their values when just a
        // single property changes.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, viewModelGetTimeText);
            this.timeText.setVisibility(timeTextVisibility);
            this.nameText.setVisibility(viewModelGetNameVisibility);
            // The bubble width comes from computeBubbleWidth in the model.
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.bubbleLayout, viewModelComputeBubbleWidth);
            this.bubbleLayout.setOnClickListener(viewModelOnItemClick);
            TextViewBindingAdapter.setText(this.durationText, viewModelGetDurationText);
        }
        // The fixed listeners are attached only on a full rebind; they read the current model at
        // event time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.statusImage.setOnClickListener(this.statusClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.avatarImage.setOnLongClickListener(this.avatarLongClickListener);
            this.bubbleLayout.setOnLongClickListener(this.bubbleLongClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.statusImage.setVisibility(statusImageVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The avatar is set from the user profile through a custom adapter, with null when no
            // model is set.
            ViewBindingAdapters.setAvatarProfile(this.avatarImage, viewModelGetUserProfile);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelGetSenderName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The chosen drawable goes to a custom adapter, and only when the playing, model or
            // full-rebind bit changed.
            ViewBindingAdapters.setVoiceAnimation(this.voiceImage, voiceImageDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // viewModel
        VoiceChatItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_2 = false;

        // sourceId 1 comes from the avatar listener and 4 from the status icon listener. Other ids
        // are ignored, and nothing happens while no model is set.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull_2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_2) {
                    viewModel.openUserInfo();
                }
                break;
            }
            case 4: {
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
        VoiceChatItemViewModel viewModel = mViewModel;

        // An avatar long press (2) goes to onContentClick and a bubble long press (3) to
        // showOperationMenu. The model's boolean decides whether the press is consumed; without a
        // model, or for any other id, the result is false.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                return viewModelJavaLangObjectNull ? viewModel.onContentClick(callbackArg_0) : false;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                return viewModelJavaLangObjectNull ? viewModel.showOperationMenu(callbackArg_0) : false;
            }
        }
        return false;
    }
    /**
     * Holds the current model for bubble clicks. It is attached only while value is non-null,
     * which onClick relies on.
     */
    public static class VoiceClickListener implements View.OnClickListener{
        public VoiceChatItemViewModel value;
        public VoiceClickListener setValue(VoiceChatItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            this.value.onItemClick(arg0);
        }
    }
}
