/*
 * Binds a global-search result group (a header text, a "more" text and an included list layout) to
 * a GlobalSearchModuleItemViewModel. The included layout has its own binding in mboundView3. This
 * class pushes the same view model into it, forwards invalidation, pending checks and the
 * lifecycle owner to it, and runs its bindings at the end of each pass. Dirty bits are 0x1 for a
 * new view model or BR.all, 0x2 for BR.moreVisible and 0x4 for a full invalidate. Taps on the
 * "more" text call openMore on whichever view model is bound at the moment of the tap.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.ui.search.viewmodel.GlobalSearchModuleItemViewModel;

import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ListItemGlobalSearchBindingImpl extends ListItemGlobalSearchBinding implements OnClickListener.Listener   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 contains one included layout, whose binding lands in slot 3 of the
        // four-slot array. No other view needs an id, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {3},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ListItemGlobalSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemGlobalSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[3];
        // Marks the child as contained in this binding, so rebind requests from the child are
        // routed through this one.
        setContainedBinding(this.mboundView3);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Comes after mCallback1 is created, because the first full pass (0x4) attaches that
        // callback to the "more" text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full refresh also repaints the included list.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child rebind counts as pending here too, so callers waiting on this row also
        // wait for its list.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mViewModel == variableId) {
            setViewModel((com.syrorix.edu.im.ui.search.viewmodel.GlobalSearchModuleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GlobalSearchModuleItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both bindings observe under one lifecycle.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((GlobalSearchModuleItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(GlobalSearchModuleItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.moreVisible) {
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
            mDirtyFlags = 0;
        }
        boolean viewModelMoreVisible = false;
        int viewModelMoreVisibleViewVISIBLEViewGONE = 0;
        com.syrorix.edu.im.ui.search.viewmodel.GlobalSearchModuleItemViewModel viewModel = mViewModel;
        java.lang.String viewModelPAndGroupNameMoreStr = null;
        java.lang.String viewModelPGroupName = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    viewModelMoreVisible = viewModel.isLimitReached();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelMoreVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // The "more" text shows only when isLimitReached() is true; otherwise it is GONE.
                viewModelMoreVisibleViewVISIBLEViewGONE = ((viewModelMoreVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x5L) != 0) {
                        if (viewModel != null) {
                            viewModelPGroupName = viewModel.groupName;
                        }
                        // The label is a fixed prefix joined with the group name. With a null view
                        // model, groupName stays null and Java string concatenation appends the
                        // text null.
                        viewModelPAndGroupNameMoreStr = ("更多") + (viewModelPGroupName);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The child receives the view model only on 0x1 or 0x4, so a moreVisible change does
            // not rebind the list.
            this.mboundView3.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPAndGroupNameMoreStr);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set once, on a full invalidate. The callback reads mViewModel at click time, so
            // swapping the view model needs no new listener.
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setVisibility(viewModelMoreVisibleViewVISIBLEViewGONE);
        }
        // Runs the child's pending bindings in this same pass, after its view model was set above.
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel
        com.syrorix.edu.im.ui.search.viewmodel.GlobalSearchModuleItemViewModel viewModel = mViewModel;

        // A tap with no view model bound does nothing.
        if (viewModel != null) {

            viewModel.openMore();
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
