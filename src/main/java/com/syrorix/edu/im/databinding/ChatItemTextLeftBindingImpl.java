/*
 * Binds a left-side text chat item from a BaseChatItemViewModel: the time label, the sender name,
 * the avatar, and the message text in a bubble with clickable links and emoji. Property changes
 * set bits in mDirtyFlags under a lock. executeBindings reads and clears those bits and updates
 * only the views tied to the bits that were set. The avatar click, the avatar long click and the
 * bubble long click go through listener objects created once, which read the current view model
 * when the event fires.
 */
package com.syrorix.edu.im.databinding;

import android.text.method.LinkMovementMethod;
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

import com.cpiz.android.bubbleview.BubbleTextView;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

/**
 * Callback source ids are 1 for the avatar click, 2 for the avatar long click and 3 for the bubble
 * long click.
 */
public class ChatItemTextLeftBindingImpl extends ChatItemTextLeftBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views located by id alone. mapBindings fills five slots: 0
        // root, 1 time label, 2 avatar, 3 sender name, 4 message bubble.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits for pending changes, guarded by synchronized(this). It starts with all bits set, and
     * the constructor's invalidateAll then narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;
    // listeners
    @Nullable
    public final View.OnClickListener clickListener;
    @Nullable
    public final View.OnLongClickListener longClickListener;
    /**
     * This is the avatar long click (source 2), separate from the bubble long click (source 3).
     */
    @Nullable
    public final View.OnLongClickListener secondLongClickListener;

    public ChatItemTextLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChatItemTextLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1: only the view model is observed, at local field id 0.
        super(bindingComponent, root, 1
            , (BubbleTextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.bubbleView.setTag(null);
        this.imageView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        longClickListener = new OnLongClickListener(this, 3);
        secondLongClickListener = new OnLongClickListener(this, 2);
        // Schedules the first full bind, which attaches the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask that executeBindings tests, so all views refresh and the
                // one-time listener and link setup runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The accepted id is BR.chatItem, not BR.viewModel; any other id returns false and is
        // ignored.
        if (BR.chatItem == variableId) {
            setViewModel((BaseChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BaseChatItemViewModel viewModel) {
        // Moves observation to the new view model, so changes on the old one no longer dirty this
        // binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The notification uses the chatItem id to match setVariable.
        notifyPropertyChanged(BR.chatItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((BaseChatItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChange(BaseChatItemViewModel ViewModel, int fieldId) {
        // Each recognised property sets one bit and returns true to request a rebind. For example,
        // a contentText change sets 0x8, which matches only the 0x19 mask, so only the bubble text
        // is reset.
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
        else if (fieldId == BR.contentText) {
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
        // Flags are copied and cleared under the lock, so changes made during this pass schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTimeText = null;
        int viewModelTimeTextVisibility = 0;
        int viewModelMaxWidth = 0;
        CharSequence viewModelContentText = null;
        BaseChatItemViewModel viewModel = this.viewModel;
        int viewModelNameVisibility = 0;
        String viewModelSenderName = null;
        UserProfile viewModelUserProfile = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // With no view model, the time text stays null and its label is GONE, max width is
                // 0, and name visibility is 0 (VISIBLE).
                if (viewModel != null) {
                    // read viewModel.timeText
                    viewModelTimeText = viewModel.getTimeText();
                    // read viewModel.maxWidth
                    viewModelMaxWidth = viewModel.getMaxWidth();
                    // read viewModel.nameVisibility
                    viewModelNameVisibility = viewModel.getNameVisibility();
                }
                boolean viewModelTimeTextJavaLangObjectNull = viewModelTimeText == null;
                // This branch bit is recorded only in the local copy of the flags.
                dirtyFlags |= viewModelTimeTextJavaLangObjectNull ? 0x40L : 0x20L;
                // the time label is hidden when there is no time text
                viewModelTimeTextVisibility = viewModelTimeTextJavaLangObjectNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userProfile
                    viewModelUserProfile = viewModel.getUserProfile();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.senderName
                    viewModelSenderName = viewModel.getSenderName();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentText
                    viewModelContentText = viewModel.getContentText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelTimeText);
            this.textView.setVisibility(viewModelTimeTextVisibility);
            this.bubbleView.setMaxWidth(viewModelMaxWidth);
            // statusView displays the sender name, so nameVisibility shows or hides it.
            this.statusView.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // contentText is a CharSequence, so any spans it carries reach the bubble unchanged.
            TextViewBindingAdapter.setText(this.bubbleView, viewModelContentText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The movement method, emoji support and listeners do not depend on the view model, so
            // they are set only on full invalidation (0x10).
            ViewBindingAdapters.setMovementMethod(this.bubbleView, LinkMovementMethod.getInstance());
            this.bubbleView.setOnLongClickListener(longClickListener);
            ViewBindingAdapters.setEmojiEnabled(this.bubbleView, true);
            this.imageView.setOnClickListener(clickListener);
            this.imageView.setOnLongClickListener(secondLongClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ViewBindingAdapters.setAvatarProfile(this.imageView, viewModelUserProfile);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, viewModelSenderName);
        }
    }
    // Listener functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BaseChatItemViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The avatar click opens user info only when a view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openUserInfo();
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelShowOperationMenuViewInt = false;
        BaseChatItemViewModel viewModel = this.viewModel;
        boolean viewModelOnContentClickViewInt = false;

            // Source 2 (avatar long click) goes to onContentClick and source 3 (bubble long click)
            // goes to showOperationMenu. With no view model, or with an unknown id, false is
            // returned, so the event is not consumed.
            switch(sourceId) {
                case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOnContentClickViewInt = viewModel.onContentClick(callbackArg_0);
                }
                    return viewModelOnContentClickViewInt;
                }
                case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelShowOperationMenuViewInt = viewModel.showOperationMenu(callbackArg_0);
                }
                    return viewModelShowOperationMenuViewInt;
                }
            }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): _all
        flag 1 (0x2L): userProfile
        flag 2 (0x4L): senderName
        flag 3 (0x8L): contentText
        flag 4 (0x10L): null
    flag mapping end*/
}
