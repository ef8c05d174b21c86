/*
 * Binds one deadline row from a CreationListDeadlineViewModel: the deadline text, its color, and a
 * click handler on the inner container that forwards to onDeadlineClick. Events set dirty bits:
 * 0x1 for a new or wholly changed model, 0x2 for displayText, 0x4 for empty, and 0x8 for a full
 * rebind. executeBindings snapshots and clears these bits under the lock. It then recomputes and
 * writes only the properties whose masks the bits hit.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.list.CreationListDeadlineViewModel;

import unnamed.BindingVariables;

public class ListItemFormListDeadlineBindingImpl extends ListItemFormListDeadlineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayout clickContainer;
    @NonNull
    public final TextView deadlineText;
    public DeadlineClickListener mClickListener;

    public ListItemFormListDeadlineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots, cast in the next constructor as the root frame, the
        // clickable container and the deadline text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemFormListDeadlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.clickContainer = (LinearLayout) bindings[1];
        this.clickContainer.setTag(null);
        this.deadlineText = (TextView) bindings[2];
        this.deadlineText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in all three masks (0xb, 0x9, 0xd), so this single bit refreshes the
                // text, the listener and the color.
                mDirtyFlags = 0x8L;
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
        if (BindingVariables.deadlineViewModel == variableId) {
            setViewModel((CreationListDeadlineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreationListDeadlineViewModel ViewModel) {
        // Observing the model as local field 0 sends its property notifications through
        // onFieldChange to onViewModelChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.deadlineViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((CreationListDeadlineViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(CreationListDeadlineViewModel ViewModel, int fieldId) {
        // A whole-object change marks 0x1, which is in every mask; displayText and empty mark
        // narrower bits so only their own view is rewritten.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.displayText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.empty) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a change made during this pass for the next
            // rebind instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDisplayText = null;
        int viewModelEmptyColorColorGrayColorGrayDark = 0;
        DeadlineClickListener viewModelClickListener = null;
        CreationListDeadlineViewModel viewModel = this.viewModel;
        boolean viewModelEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Masks: 0xb (new model, display text, full) drives the text, 0x9 (new model, full)
            // the listener, and 0xd (new model, empty, full) the color. Example: an empty change
            // alone gives 0x4, which hits only 0xd.
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                viewModelDisplayText = viewModel.getDisplayDeadline();
            }
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                // The listener depends only on which model is bound, so a displayText or empty
                // event never reassigns it.
                viewModelClickListener = (((mClickListener == null) ? (mClickListener = new DeadlineClickListener() ) : mClickListener).withViewModel(viewModel));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // With a null model viewModelEmpty stays false, so the color resolves to
                    // colorGrayDark while the text is null.
                    viewModelEmpty = viewModel.isDeadlineEmpty();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // an empty deadline is shown in the lighter gray
                viewModelEmptyColorColorGrayColorGrayDark = getColorFromResource(deadlineText, viewModelEmpty ? R.color.colorGray : R.color.colorGrayDark);
            }
        }

        // Each write is gated by the same mask as its fetch, so no view receives a default left
        // over from a skipped computation.
        if ((dirtyFlags & 0x9L) != 0) {
            this.clickContainer.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.deadlineText, viewModelDisplayText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.deadlineText.setTextColor(viewModelEmptyColorColorGrayColorGrayDark);
        }
    }
    public static class DeadlineClickListener implements View.OnClickListener{
        public CreationListDeadlineViewModel viewModel;
        public DeadlineClickListener withViewModel(CreationListDeadlineViewModel value) {
            this.viewModel = value;
            // A null model gives a null result, which clears the container's click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.viewModel.onDeadlineClick(view);
        }
    }
    /**
     * The initial all-ones value is replaced with 0x8 by invalidateAll in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
