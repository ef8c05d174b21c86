/*
 * Binds a count label row to a CountItemLabelViewModel. It shows the model's label text and shows
 * or hides the view in slot 1 according to the model's required flag. A new model or a
 * whole-object change sets bit 0x1, and invalidateAll sets bit 0x2. Either bit makes
 * executeBindings reread both fields directly from the model and apply them together.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.count.CountItemLabelViewModel;

import unnamed.BindingVariables;

public class ListItemFormCountLabelBindingImpl extends ListItemFormCountLabelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id iv_form_count_label is found by id into slot 3 and handed to the base
        // constructor's divider parameter.
        sViewsWithIds.put(R.id.iv_form_count_label, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ListItemFormCountLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemFormCountLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as divider, slot 2 as the label text and slot 1 as the view shown when
        // required.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[1]
            );
        this.labelText.setTag(null);
        this.mboundView1.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so a full rebind redoes both the text and the
                // visibility.
                mDirtyFlags = 0x2L;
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
        // Only the countItemLabelViewModel id is accepted; any other id returns false.
        if (BindingVariables.countItemLabelViewModel == variableId) {
            setViewModel((CountItemLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CountItemLabelViewModel ViewModel) {
        // Points local field 0 at the new model so that its whole-object notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.countItemLabelViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((CountItemLabelViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(CountItemLabelViewModel ViewModel, int fieldId) {
        // Only _all marks the row dirty; notifications for single properties return false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive during the pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLabel = null;
        CountItemLabelViewModel viewModel = mViewModel;
        // Starts at 0, which is View.VISIBLE, and is only ever changed to GONE. Required true
        // keeps the view visible; required false or no model hides it.
        int viewModelRequiredViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                boolean viewModelRequired;
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.label;
                    // read viewModel.required
                    viewModelRequired = viewModel.required;
                }
                else {
                    // A missing model is treated as not required, so the view is hidden and the
                    // label is cleared.
                    viewModelRequired = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelRequired) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (!viewModelRequired) {
                viewModelRequiredViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
            // The label text and the visibility are applied together under the same mask, so they
            // always reflect the same model.
            this.mboundView1.setVisibility(viewModelRequiredViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 view model, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
