/*
 * Binds a notice chat row to a BaseChatItemViewModel by writing the model's content text into
 * noticeText. setViewModel and the model's property callbacks set bits in dirtyFlags under the
 * lock, and executeBindings takes and clears them. Bits 0x1 (model set or whole-object change),
 * 0x2 (content text) and 0x4 (invalidateAll) all lie inside mask 0x7, so any of them rereads the
 * text and rewrites the view.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

import com.syrorix.databindingtools.BR;

public class ChatItemNoticeBindingImpl extends ChatItemNoticeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public long dirtyFlags = -1;
    public ChatItemNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the FrameLayout root at 0 and the notice text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ChatItemNoticeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field, id 0, which setViewModel registers and onFieldChange dispatches.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0], (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.noticeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is only set here; it falls inside mask 0x7, so the first pass writes the
                // text.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;
        // Any id other than chatItemViewModel returns false without changing state.
        if (BR.chatItemViewModel == variableId) {
            setViewModel((BaseChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((BaseChatItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(BaseChatItemViewModel viewModel, int fieldId) {
        // Only the whole object and its content text property are tracked; other properties
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contentText) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BaseChatItemViewModel viewModel) {
        // Moves observation from the old model to the new one, so its content text changes come
        // back through onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatItemViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving during the write is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence message = null;
        BaseChatItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                // With no model, message stays null, and null is what goes to setText.
                message = viewModel.getContentText();
            }
        }
        // Same mask as the read above, so the text is always read and written in the same pass.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.noticeText, message);
        }
    }
}
