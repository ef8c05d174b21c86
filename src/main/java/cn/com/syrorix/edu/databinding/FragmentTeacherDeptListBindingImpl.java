/*
 * Binds the teacher department list: a LinearLayout root, an action Button and an included
 * max-height live-list layout. mDirtyFlags has three bits: 0x1 for a new or wholly changed view
 * model, 0x2 for a change notification with field id 46, and 0x4 for a full invalidation.
 * executeBindings tests each bit against its own mask. The view model is forwarded on 0x1 or 0x4.
 * The click listener is installed only on 0x4, and the button's visibility is refreshed on any
 * bit. Clicking the button calls submit on the current view model.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding;

import unnamed.ClickCallback;

public class FragmentTeacherDeptListBindingImpl extends FragmentTeacherDeptListBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the action button and 2 is the included list binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding_max_height"},
            new int[] {2},
            new int[] {R.layout.layout_list_live_binding_max_height});
        sViewsWithIds = null;
    }
    @Nullable
    public final LayoutListLiveBindingMaxHeightBinding includedLayout;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener clickCallback;
    @NonNull
    public final Button actionButton;

    public FragmentTeacherDeptListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentTeacherDeptListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are handed to the base class; the button is kept only in this subclass.
        super(bindingComponent, root, 1);
        this.includedLayout = (LayoutListLiveBindingMaxHeightBinding) bindings[2];
        setContainedBinding(this.includedLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Created with source id 1 before invalidateAll, so the first pass can attach it to the
        // button.
        clickCallback = new unnamed.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Read once into a local, so the null check and the call use the same object; with no view
        // model a click is ignored.
        TeacherDeptListViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4, which every mask in executeBindings (0x7, 0x5 and 0x4) matches, so a
                // full invalidation redoes all steps.
                mDirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is reported as not handled.
        if (268 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel ViewModel) {
        // Moves the slot 0 observer to the new model, so both all-properties and single-field
        // notifications from it reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(268);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel ViewModel, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // This sets 0x2, which only the 0x7 masks include. Only the button's visibility is
            // re-read and applied; the included layout is not given the model again.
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
        int viewModelChangedVisibility = 0;
        cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel viewModel = mViewModel;
        // Any dirty bit re-reads the visibility. With a null model it stays 0, the value of
        // View.VISIBLE, so the button is shown.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.changedVisibility
                viewModelChangedVisibility = viewModel.getChangedVisibility();
            }
        }
        // Example: flags of 0x2 give 0x2 & 0x5 = 0, so the included layout is skipped; flags of
        // 0x1 or 0x4 forward the model.
        if ((dirtyFlags & 0x5L) != 0) {
            includedLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is installed only after a full invalidation, not on each view model
            // change.
            this.actionButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.actionButton.setVisibility(viewModelChangedVisibility);
        }
        // Flushes the included binding's pending work right after its view model may have changed.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
