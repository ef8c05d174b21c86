/*
 * Binds a selection bubble to a ClassFilterSelectionItemViewModel: the label goes into bubbleText,
 * and the selected state shows or hides an ImageView. The model is observed as slot 0, and the
 * BR.checked property is tracked under its own bit (0x2) apart from whole-object changes (0x1). A
 * checked change therefore re-reads only the selection and updates the image, while the label is
 * rewritten only for a new model, a full notification or a full rebind. executeBindings consumes
 * the bits that setViewModel and onViewModelChanged set.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.databindingtools.BR;

public class ListItemSelectionBubbleBindingImpl extends ListItemSelectionBubbleBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView2;

    public ListItemSelectionBubbleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views: index 0 is the LinearLayout root, 1 is bubbleText and 2 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemSelectionBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.bubbleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 means rebind-all. It falls inside both the 0x5 text mask and the 0x7
                // image mask, so every view is rewritten.
                mDirtyFlags = 0x4L;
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
        // Only BR.selectionItemVM is accepted; any other id returns false.
        if (BR.selectionItemVM == variableId) {
            setViewModel((com.syrorix.edu.im.ui.viewmodel.ClassFilterSelectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.viewmodel.ClassFilterSelectionItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.syrorix.edu.im.ui.viewmodel.ClassFilterSelectionItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.syrorix.edu.im.ui.viewmodel.ClassFilterSelectionItemViewModel ViewModel, int fieldId) {
        // BR._all sets 0x1, the same bit as a new model, which refreshes text and image.
        // BR.checked sets only 0x2, and any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes that arrive during the write land in
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        int viewModelCheckedBoolean1VISIBLE = 0;
        boolean viewModelChecked = false;
        com.syrorix.edu.im.ui.viewmodel.ClassFilterSelectionItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is model (0x1) or rebind-all (0x4), so a checked-only change fails this test.
            // Example: with flags 0x2, 0x2 & 0x5 = 0 and the label is not re-read, but 0x2 & 0x7 =
            // 0x2 and the image is updated.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getLabel();
                }
            }

                // The selection is read whenever any of the three bits is set, since each of them
                // can change it.
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.isSelected();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // viewModel.checked[true] ? VISIBLE : GONE
            viewModelCheckedBoolean1VISIBLE = ((viewModelChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // A null model leaves the label null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bubbleText, viewModelName);
        }
        // When unselected the image becomes GONE and takes no space in the LinearLayout; when
        // selected it is VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(viewModelCheckedBoolean1VISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.checked
        0x4L: rebind all
        0x8L / 0x10L: viewModel.checked false / true
    flag mapping end*/
}
