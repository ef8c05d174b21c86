/*
 * Binds a letter screen whose root frame includes a list layout. The result of the
 * FragmentLetterViewModel's asListViewModel() is passed into the included binding, which binds the
 * list itself. Two objects are observed: the list in slot 0 and the model in slot 1. Invalidation,
 * pending checks and the lifecycle owner are all forwarded to the included binding, so it
 * refreshes together with this one.
 */
package com.syrorix.edu.im.databinding;

import com.syrorix.databindingtools.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLetter1BindingImpl extends FragmentLetter1Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 4 slots are the root frame (0), the included list binding (1), the letter view (2)
        // and the toast text (3). The include entry places layout_list_live_binding inside the
        // root (index 0) at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {1},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syrorix.edu.im.R.id.letter_view, 2);
        sViewsWithIds.put(com.syrorix.edu.im.R.id.tv_letter_toast, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding mboundView1;

    /**
     * Dirty bits: 0x1 means the list object changed as a whole, 0x2 means the model was replaced
     * or changed, and 0x4 means a full refresh.
     */
    public long mDirtyFlags = -1L;

    public FragmentLetter1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentLetter1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (cn.com.syrorix.edu.ui.view.LetterView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView1 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well; without this, a full refresh here would not
        // rebind the included layout's views.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The model is accepted under the BR.activity id; any other id returns false.
            if (com.syrorix.databindingtools.BR.activity == variableId) {
                setViewModel((com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel ViewModel) {
        // The model uses slot 1, because slot 0 is reserved for the list object that
        // executeBindings registers.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.activity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListChange((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
            case 1 :
                return onViewModelChange((com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onListChange(com.syrorix.databindingtools.LiveListViewModel List, int fieldId) {
        // Only a whole-object change of the list sets 0x1 and triggers a rebind; any other field
        // id returns false.
        if (fieldId == com.syrorix.databindingtools.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel ViewModel, int fieldId) {
        if (fieldId == com.syrorix.databindingtools.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.databindingtools.LiveListViewModel viewModelList = null;
        com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel viewModel = mViewModel;

        // Any of the three bits rereads asListViewModel(), so replacing the model, a whole change
        // of the model or a whole change of the list all refresh the include. With no model, null
        // is passed down.
        if ((dirtyFlags & 0x7L) != 0) {


                // The return value of asListViewModel() is what goes to the included layout and
                // into slot 0.
                if (viewModel != null) {
                    // read viewModel.asListViewModel()
                    viewModelList = viewModel.asListViewModel();
                }
                // Moves observation in slot 0 to the list now returned, so later whole changes of
                // that object set 0x1.
                updateRegistration(0, viewModelList);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setViewModel(viewModelList);
        }
        // Runs on every pass, even when no bit of this binding is set, so pending changes inside
        // the included binding are applied together with this binding's.
        executeBindingsOn(mboundView1);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.asListViewModel()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
