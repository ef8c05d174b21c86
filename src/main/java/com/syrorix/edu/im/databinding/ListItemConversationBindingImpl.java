/*
 * Binds one conversation row from a ConversationItemViewModel: an avatar, unread badge and count,
 * sending and failed icons, a tag, title, display name and last-message text, plus the row
 * background. Each property the model announces sets its own dirty bit in onModelChanged, and
 * executeBindings reads and writes only the views whose masks contain a set bit, so one property
 * change touches one view. Bit 0x1 (new model or whole-object change) and bit 0x100
 * (invalidateAll) are in every mask and refresh everything; properties without a bit of their own
 * are refreshed only then.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.conversation.viewmodel.ConversationItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;

public class ListItemConversationBindingImpl extends ListItemConversationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.barrier_conversation_content_label, 10);
        sViewsWithIds.put(R.id.guideline5, 11);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bits 0x1 through 0x80 each stand for one change source handled in onModelChanged, and 0x100
     * stands for a full invalidation. The all-ones start value is overwritten by the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ListItemConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11, with the last two filled through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is kept here as rootLayout and every other slot goes to the superclass, so each cast
     * relies on the layout putting that view type at that position.
     */
    public ListItemConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Barrier) bindings[10]
                , (Guideline) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.unreadBadge.setTag(null);
        this.avatarImage.setTag(null);
        this.sendFailedIcon.setTag(null);
        this.sendingIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lastMessageText.setTag(null);
        this.tagText.setTag(null);
        this.titleText.setTag(null);
        this.displayNameText.setTag(null);
        this.unreadCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone suffices: it is inside every mask in executeBindings, and it is the only
            // bit that turns on emoji support for the last message.
            dirtyFlags = 0x100L;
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
        if (BR.conversationModel == variableId) {
            setViewModel((ConversationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConversationItemViewModel ViewModel) {
        // The model is the single observed object, local field 0, matching the count of 1 given to
        // the superclass; its events are routed to onModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conversationModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((ConversationItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onModelChanged(ConversationItemViewModel ViewModel, int fieldId) {
        // Each announced property id maps to one bit. For example, BR.displayName sets 0x10, and
        // in executeBindings only the 0x111 mask contains 0x10, so only displayNameText is
        // rewritten. Ids not listed here return false and mark nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.avatar) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.unreadDrawable) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.unreadCountText) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.displayName) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.lastMessageText) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.titleText) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.unreadVisibility) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset under one lock, so an event arriving during the view writes sets its
        // bit again and causes a further pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model every getter is skipped, and these int defaults stay 0, which is
        // View.VISIBLE, so the badge, icons and tag are shown while the texts are cleared.
        int viewModelSendingVisibility = 0;
        int viewModelUnreadVisibility = 0;
        ConversationItemViewModel viewModel = this.viewModel;
        String viewModelTagText = null;
        Object viewModelAvatar = null;
        String viewModelUnreadCountText = null;
        String viewModelDisplayName = null;
        String viewModelTitleText = null;
        int viewModelSendFailedVisibility = 0;
        String viewModelLastMessageText = null;
        String viewModelChatId = null;
        int viewModelTagVisibility = 0;
        Drawable viewModelUnreadDrawable = null;
        Drawable viewModelBackgroundDrawable = null;

        // 0x1ff covers all nine bits, so any set bit enters the read phase, and the inner masks
        // then decide which getters run. Values left unread are never written, because the write
        // phase below checks the same masks.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.unreadCountText
                        viewModelUnreadCountText = viewModel.getUnreadCountText();
                    }
            }
            // The avatar adapter takes the avatar and the chat id together, so both are read
            // whenever the avatar bit 0x2 is set.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatId
                        viewModelChatId = viewModel.getChatId();
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.getAvatar();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastMessageText
                        viewModelLastMessageText = viewModel.getLastMessageText();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadDrawable
                        viewModelUnreadDrawable = viewModel.getUnreadDrawable();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadVisibility
                        viewModelUnreadVisibility = viewModel.getUnreadVisibility();
                    }
            }
            // These five values have no dedicated bit, so they are reread only for a new model, a
            // whole-object change or a full invalidation; an event for tagText alone changes
            // nothing, since onModelChanged has no branch for it.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendFailedVisibility
                        viewModelSendFailedVisibility = viewModel.getSendFailedVisibility();
                        // read viewModel.tagVisibility
                        viewModelTagVisibility = viewModel.getTagVisibility();
                        // read viewModel.sendingVisibility
                        viewModelSendingVisibility = viewModel.getSendingVisibility();
                        // read viewModel.backgroundDrawable
                        viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
                        // read viewModel.tagText
                        viewModelTagText = viewModel.getTagText();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is set only from a value read in
        // this same pass.
        if ((dirtyFlags & 0x181L) != 0) {
            this.unreadBadge.setVisibility(viewModelUnreadVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            ViewBindingAdapters.setAvatarObject(this.avatarImage, viewModelAvatar, viewModelChatId);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.sendFailedIcon.setVisibility(viewModelSendFailedVisibility);
            this.sendingIcon.setVisibility(viewModelSendingVisibility);
            ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackgroundDrawable);
            TextViewBindingAdapter.setText(this.tagText, viewModelTagText);
            this.tagText.setVisibility(viewModelTagVisibility);
        }
        // Runs only on a full invalidation, which the constructor triggers, so emoji support is
        // set on the last-message view per full rebind rather than per text change.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingAdapters.setEmojiEnabled(this.lastMessageText, true);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.lastMessageText, viewModelLastMessageText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.displayNameText, viewModelDisplayName);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // The unread count view takes its background from bit 0x4 and its text from bit 0x8,
            // so each can change without the other.
            ViewBindingAdapter.setBackground(this.unreadCountText, viewModelUnreadDrawable);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.unreadCountText, viewModelUnreadCountText);
        }
    }
}
