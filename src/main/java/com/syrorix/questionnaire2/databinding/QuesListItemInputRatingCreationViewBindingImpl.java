/*
 * Binds a RatingInputViewModel to the one RecyclerView in this layout. The nested
 * LiveListViewModel supplies the RecyclerView's adapter config, layout manager and item
 * decoration. Setting the view model, or a change event from either observed object, ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the lock and re-applies only the RecyclerView calls whose mask they touch. The nested list view
 * model is read again on every pass and re-registered in observer slot 0, so the listener follows
 * whichever list model the rating view model currently holds.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.RatingInputViewModel;

public class QuesListItemInputRatingCreationViewBindingImpl extends QuesListItemInputRatingCreationViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Looks up the single bound view of the root (mapBindings is given a count of 1) and hands the
     * resulting array to the other constructor.
     */
    public QuesListItemInputRatingCreationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputRatingCreationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are reserved, matching the cases in onFieldChange: slot 0 for the
        // nested LiveListViewModel and slot 1 for the RatingInputViewModel.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.rvCreationInputSelections.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills in the RecyclerView even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it lies inside both masks 0x1b and 0x17 in
                // executeBindings, so both RecyclerView calls run on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending rebind, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * For any variable id other than BR.ratingInputVM this returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ratingInputVM == variableId) {
            setRatingInputVM((RatingInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRatingInputVM(@Nullable RatingInputViewModel RatingInputVM) {
        // Moves slot 1 observation to the new view model, or drops it when the value is null, so
        // later change events arrive through onChangeRatingInputVM.
        updateRegistration(1, RatingInputVM);
        this.mRatingInputVM = RatingInputVM;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new view model refreshes the adapter config, the
            // layout manager and the decoration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ratingInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by observer slot; returning true tells the caller that this change made the
        // binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeRatingInputVMRatingLiveListViewModel((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
            case 1 :
                return onChangeRatingInputVM((RatingInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRatingInputVMRatingLiveListViewModel(LiveListViewModel RatingInputVMRatingLiveListViewModel, int fieldId) {
        // _all sets 0x1 (both calls), layoutManager sets 0x4 (setDecoration only), adapterConfig
        // sets 0x8 (bindView only); any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.layoutManager) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.syrorix.databindingtools.BR.adapterConfig) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object change events count here; no individual property of the rating view model
     * is bound.
     */
    private boolean onChangeRatingInputVM(RatingInputViewModel RatingInputVM, int fieldId) {
        if (fieldId == BR._all) {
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
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.LayoutManager ratingInputVMRatingLiveListViewModelLayoutManager = null;
        com.syrorix.questionnaire2.input.RatingInputViewModel RatingInputVM = mRatingInputVM;
        com.syrorix.databindingtools.LiveListViewModel ratingInputVMRatingLiveListViewModel = null;
        com.syrorix.databindingtools.LiveDataHolder ratingInputVMRatingLiveListViewModelLiveData = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration ratingInputVMRatingLiveListViewModelDecoration = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // With a null view model the list view model stays null, and both RecyclerView
                // calls below receive null arguments.
                if (RatingInputVM != null) {
                    // read ratingInputVM.ratingLiveListViewModel
                    ratingInputVMRatingLiveListViewModel = RatingInputVM.ratingLiveListViewModel;
                }
                // Re-registered on each pass so slot 0 always tracks the current list view model;
                // passing null removes the old listener.
                updateRegistration(0, ratingInputVMRatingLiveListViewModel);


                // 0x1b = 0x10|0x8|0x2|0x1: the adapter config is re-read on a full refresh, a new
                // view model, a whole list-model change or an adapterConfig event, but not on a
                // layoutManager event.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (ratingInputVMRatingLiveListViewModel != null) {
                        // read ratingInputVM.ratingLiveListViewModel.liveData
                        ratingInputVMRatingLiveListViewModelLiveData = ratingInputVMRatingLiveListViewModel.getAdapterConfig();
                    }
                }
                // 0x17 = 0x10|0x4|0x2|0x1: decoration and layout manager are read together, and
                // decoration has no bit of its own. Example: a lone adapterConfig event gives 0x8;
                // 0x8 & 0x1b is nonzero but 0x8 & 0x17 is 0, so only bindView runs.
                if ((dirtyFlags & 0x17L) != 0) {
                    if (ratingInputVMRatingLiveListViewModel != null) {
                        // read ratingInputVM.ratingLiveListViewModel.decoration
                        ratingInputVMRatingLiveListViewModelDecoration = ratingInputVMRatingLiveListViewModel.getItemDecoration();
                        // read ratingInputVM.ratingLiveListViewModel.layoutManager
                        ratingInputVMRatingLiveListViewModelLayoutManager = ratingInputVMRatingLiveListViewModel.getLayoutManager();
                    }
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            com.syrorix.databindingtools.BindingConstants.bindView(this.rvCreationInputSelections, ratingInputVMRatingLiveListViewModelLiveData);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            com.syrorix.databindingtools.BindingConstants.setDecoration(this.rvCreationInputSelections, ratingInputVMRatingLiveListViewModelLayoutManager, ratingInputVMRatingLiveListViewModelDecoration);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ratingInputVM.ratingLiveListViewModel
        flag 1 (0x2L): ratingInputVM
        flag 2 (0x4L): ratingInputVM.ratingLiveListViewModel.layoutManager
        flag 3 (0x8L): ratingInputVM.ratingLiveListViewModel.liveData
        flag 4 (0x10L): null
    flag mapping end*/
}
