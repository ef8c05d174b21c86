/*
 * Binds one footer row from a CreationListFooterViewModel: the ending text, its color, and a click
 * handler on the footer container that forwards to onEditEndingClick. Events set dirty bits: 0x1
 * for a new or wholly changed model, 0x2 for displayText, 0x4 for empty, and 0x8 for a full
 * rebind. executeBindings snapshots and clears these bits under the lock. Each of the three
 * outputs is recomputed and written only when its mask is hit.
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
import com.syrorix.edu.questionnaire.creation.list.CreationListFooterViewModel;

import unnamed.BindingVariables;

public class ListItemFormListFooterBindingImpl extends ListItemFormListFooterBinding {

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
    public final LinearLayout footerContainer;
    @NonNull
    public final TextView footerText;
    public FooterClickListener mClickListener;

    public ListItemFormListFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots, cast in the next constructor as the root frame, the
        // footer container and the footer text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemFormListFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.footerContainer = (LinearLayout) bindings[1];
        this.footerContainer.setTag(null);
        this.footerText = (TextView) bindings[2];
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside masks 0xd, 0xb and 0x9, so this single bit refreshes the color,
                // the text and the listener.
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
        // Only the endingViewModel id is accepted; any other id returns false and leaves the
        // binding as it was.
        if (BindingVariables.endingViewModel == variableId) {
            setViewModel((CreationListFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreationListFooterViewModel ViewModel) {
        // Observing the model as local field 0 sends its notifications through onFieldChange to
        // onViewModelChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.endingViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((CreationListFooterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(CreationListFooterViewModel ViewModel, int fieldId) {
        // A whole-object change marks 0x1, which is in every mask; the displayText and empty ids
        // mark narrower bits that reach only their own view.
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
            // Taking and zeroing the flags under the lock keeps changes that arrive mid-pass for
            // the following rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDisplayText = null;
        int viewModelEmptyColorColorGrayColorGrayDark = 0;
        FooterClickListener viewModelClickListener = null;
        CreationListFooterViewModel viewModel = this.viewModel;
        boolean viewModelEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after a displayText event dirtyFlags is 0x2, which misses 0xd and 0x9 and
            // hits only 0xb, so getDisplayEnding is called and only setText runs.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // With a null model viewModelEmpty stays false, so the text color resolves
                        // to colorGrayDark.
                        viewModelEmpty = viewModel.isEndingEmpty();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // an empty ending is shown in the lighter gray
                    viewModelEmptyColorColorGrayColorGrayDark = getColorFromResource(footerText, viewModelEmpty ? R.color.colorGray : R.color.colorGrayDark);
            }
            if ((dirtyFlags & 0xbL) != 0) {


                    if (viewModel != null) {
                        viewModelDisplayText = viewModel.getDisplayEnding();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {


                    if (viewModel != null) {
                        // One listener is created on first need and re-pointed at the current
                        // model; for a null model the local stays null and the click handler is
                        // cleared.
                        viewModelClickListener = (((mClickListener == null) ? (mClickListener = new FooterClickListener() ) : mClickListener).withViewModel(viewModel));
                    }
            }
        }

        // Writes use the same masks as their fetches, so no view is set from a default left by a
        // skipped branch.
        if ((dirtyFlags & 0x9L) != 0) {
            this.footerContainer.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelDisplayText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.footerText.setTextColor(viewModelEmptyColorColorGrayColorGrayDark);
        }
    }
    public static class FooterClickListener implements View.OnClickListener{
        public CreationListFooterViewModel viewModel;
        public FooterClickListener withViewModel(CreationListFooterViewModel value) {
            this.viewModel = value;
            // A null model gives a null result, which removes the footer container's click
            // handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards to the model from the last withViewModel call; the listener is attached
            // only when that model was non-null.
            this.viewModel.onEditEndingClick(view);
        }
    }
    /**
     * The initial all-ones value is replaced with 0x8 by invalidateAll in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
