/*
 * Binds the all-leave list screen to a LeaveListViewModel and the class filter it returns from
 * getClassFilter. Bits in mDirtyFlags, raised by setViewModel and by the observed view model (slot
 * 0) and filter (slot 1), pick which views executeBindings refreshes after it snapshots and clears
 * them. The swipe-list include receives the view model, the list include receives the filter, and
 * actionView's visibility follows the filter's emptyVisibility, or View.GONE when there is no
 * filter. Clicking actionView hides the filter's item list through _internalCallbackOnClick.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import unnamed.ClickCallback;

public class FragmentLeaveAllListBindingImpl extends FragmentLeaveAllListBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root at 0, actionView at 1 and the two list includes at 2 and 3, both placed
        // under the root by setIncludes(0, ...).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"layout_list_live_binding_swipe_smart", "layout_list_live_binding"},
                new int[] {2, 3},
                new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_swipe_smart,
                        com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        // No view is located by id alone, so mapBindings gets no id table.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding swipeSmartBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding listLiveBinding;
    @NonNull
    public final android.view.View actionView;
    // listeners
    public final android.view.View.OnClickListener mClickCallback15;

    public FragmentLeaveAllListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentLeaveAllListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the 2 observed slots are declared; this base class takes no view references.
        super(bindingComponent, root, 2
            );
        this.swipeSmartBinding = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding) bindings[2];
        setContainedBinding(this.swipeSmartBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listLiveBinding = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[3];
        setContainedBinding(this.listLiveBinding);
        this.actionView = (android.view.View) bindings[1];
        this.actionView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback15 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone lies in every mask tested in executeBindings (0xf, 0xb, 0x9, 0x8), so
                // the next pass is a full one.
                mDirtyFlags = 0x8L;
        }
        swipeSmartBinding.invalidateAll();
        listLiveBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (swipeSmartBinding.hasPendingBindings()) {
            return true;
        }
        if (listLiveBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 150 is accepted; other ids return false.
        if (150 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.leave.viewmodel.LeaveListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.leave.viewmodel.LeaveListViewModel ViewModel) {
        // Slot 0 now watches the new view model; bit 0x1 makes the next pass re-read the filter
        // and rebind the swipe-list include.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        swipeSmartBinding.setLifecycleOwner(lifecycleOwner);
        listLiveBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((cn.com.syrorix.edu.ui.leave.viewmodel.LeaveListViewModel) object, fieldId);
            case 1 :
                return onFilterChange((cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(cn.com.syrorix.edu.ui.leave.viewmodel.LeaveListViewModel ViewModel, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all raises 0x2, which also rebinds the list include under mask 0xb; a change of only
     * emptyVisibility raises 0x4, which just recomputes actionView's visibility under 0xf.
     */
    public final boolean onFilterChange(cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel ViewModelClassFilter, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.syrorix.databindingtools.BR.emptyVisibility) {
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
            // Snapshot and clear under the lock so notifications during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.syrorix.edu.ui.leave.viewmodel.LeaveListViewModel viewModel = mViewModel;
        com.syrorix.databindingtools.LiveListViewModel empty = null;
        boolean viewModelClassFilterJavaLangObjectNull = false;
        int viewModelEmptyVisibility = 0;
        int viewModelClassFilterJavaLangObjectNullViewGONEEmptyVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.classFilter
                    empty = viewModel.getClassFilter();
                }
                // Slot 1 follows whichever filter the view model currently returns and observes
                // nothing when there is none.
                updateRegistration(1, empty);

                // read viewModel.classFilter == null
                viewModelClassFilterJavaLangObjectNull = (empty) == (null);
            // In the local copy, 0x20 marks a missing filter and 0x10 a present one; the 0x10 bit
            // gates the emptyVisibility read below.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelClassFilterJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // emptyVisibility is read only in the branch where a filter was found.
        if ((dirtyFlags & 0x10L) != 0) {

                // read viewModel.classFilter.emptyVisibility
                viewModelEmptyVisibility = (empty != null) ? empty.getEmptyVisibility() : 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.classFilter == null ? View.GONE : viewModel.classFilter.emptyVisibility
                viewModelClassFilterJavaLangObjectNullViewGONEEmptyVisibility = ((viewModelClassFilterJavaLangObjectNull) ? (android.view.View.GONE) : viewModelEmptyVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.swipeSmartBinding.setViewModel(viewModel);
        }
        // Mask 0xb (view model, filter or full) hands the current filter, possibly null, to the
        // list include.
        if ((dirtyFlags & 0xbL) != 0) {
            this.listLiveBinding.setViewModel(empty);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is set only on full invalidation.
            this.actionView.setOnClickListener(mClickCallback15);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.actionView.setVisibility(viewModelClassFilterJavaLangObjectNullViewGONEEmptyVisibility);
        }
        executeBindingsOn(swipeSmartBinding);
        executeBindingsOn(listLiveBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.com.syrorix.edu.ui.leave.viewmodel.LeaveListViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The filter is fetched again at click time; a null view model or filter makes the
            // click do nothing.
            cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel viewModelClassFilter = viewModel.getClassFilter();
            boolean viewModelClassFilterJavaLangObjectNull = false;
            viewModelClassFilterJavaLangObjectNull = (viewModelClassFilter) != (null);
            if (viewModelClassFilterJavaLangObjectNull) {
                viewModelClassFilter.hideItemList();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.classFilter
        flag 2 (0x4L): viewModel.classFilter.emptyVisibility
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.classFilter != null
        flag 5 (0x20L): viewModel.classFilter == null
    flag mapping end*/
}
