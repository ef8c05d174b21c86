/*
 * Binds a count view model to a circular progress view and two count texts. Setting the view
 * model, or an all-properties change on it, sets bit 0x1, and the constructor's invalidateAll sets
 * 0x2. Each pass of executeBindings reads the percent, both count texts and the animation flag
 * once and applies them. The progress view is linked to the percent text only on the full pass.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

public class ListItemFormCountSubmitBindingImpl extends ListItemFormCountSubmitBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The six id-only views take slots 4 to 9 of the ten.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_form_count_percent, 4);
        sViewsWithIds.put(R.id.layout_form_count, 5);
        sViewsWithIds.put(R.id.circle_count_submitted, 6);
        sViewsWithIds.put(R.id.tv_count_label_submitted, 7);
        sViewsWithIds.put(R.id.circle_count_unsubmit, 8);
        sViewsWithIds.put(R.id.tv_count_label_unsubmit, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListItemFormCountSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into ten slots before calling the main constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ListItemFormCountSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model, is observed. Slots 1 to 3 are the tagged progress view
        // and count texts, and slot 4, the percent text, reaches the superclass as
        // tvFormCountPercent.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.syrorix.commontools.ui.CircleProgressView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        this.textTop.setTag(null);
        this.textBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside both masks that executeBindings tests, so it forces both the link
                // setup and a full re-read.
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
        // Only submitViewModel is accepted. Other ids return false.
        if (BindingVariables.submitViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.count.CountSubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.count.CountSubmitViewModel ViewModel) {
        // Observes the new view model under local field 0 and stops observing the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.submitViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.syrorix.edu.questionnaire.count.CountSubmitViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.syrorix.edu.questionnaire.count.CountSubmitViewModel ViewModel, int fieldId) {
        // Only an all-properties change triggers a rebind. A change to a single named property
        // returns false and leaves the views as they are.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so changes that arrive mid-pass schedule
            // a new pass.
            mDirtyFlags = 0;
        }
        com.syrorix.edu.questionnaire.count.CountSubmitViewModel viewModel = mViewModel;
        int viewModelRecyclingPercent = 0;
        boolean viewModelConsumeAnimationDuration = false;
        java.lang.String viewModelRecyclingCountText = null;
        java.lang.String viewModelToBeRecyclingCountText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, the progress is 0, the animation flag is false and both
                // texts are null, which the text adapter shows as empty.
                if (viewModel != null) {
                    viewModelRecyclingPercent = viewModel.getRecyclingPercent();
                    viewModelToBeRecyclingCountText = viewModel.getToBeRecycledText();
                    viewModelRecyclingCountText = viewModel.getRecyclingCountText();
                    // The animation flag is read in the same pass as the percent it goes with, and
                    // both reach cpvProgress together.
                    viewModelConsumeAnimationDuration = viewModel.consumeAnimationDuration();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on the full pass, so the link between the progress view and the percent
            // text is set once.
            com.syrorix.databindingtools.BindingConstants.cpvChangingView(this.progressView, this.textUnsubmit);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.syrorix.databindingtools.BindingConstants.cpvProgress(this.progressView, viewModelRecyclingPercent, viewModelConsumeAnimationDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTop, viewModelRecyclingCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBottom, viewModelToBeRecyclingCountText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
