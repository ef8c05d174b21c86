/*
 * Binds the search screen: a LinearLayout root, an included live-list layout and the search
 * EditText. The EditText is found only by its id and has no bound expression. The only bound value
 * is the SchoolSearchViewModel, which is forwarded to the included binding. mDirtyFlags uses 0x1
 * for view model changes and 0x2 for a full invalidation. executeBindings clears both bits under
 * the lock and forwards the model when either bit is set. Invalidation, the pending check and the
 * lifecycle owner are all passed on to the included binding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

public class FragmentSchoolSearchBindingImpl extends FragmentSchoolSearchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root, 1 is the included list binding (registered here)
        // and 2 is the search input (registered by id below).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {1},
            new int[] {R.layout.layout_list_live_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchInput, 2);
    }
    @Nullable
    public final LayoutListLiveBindingBinding includedLayout;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentSchoolSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentSchoolSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model in slot 0 is observed. The EditText
        // from slot 2 is handed to the base class to store.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            );
        this.includedLayout = (LayoutListLiveBindingBinding) bindings[1];
        setContainedBinding(this.includedLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The setup bit 0x2 needs no work beyond forwarding the model, and the 0x3 mask in
                // executeBindings already covers that.
                mDirtyFlags = 0x2L;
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
        // An unrecognized variable id leaves the binding unchanged and returns false.
        if (233 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.viewmodel.SchoolSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.viewmodel.SchoolSearchViewModel ViewModel) {
        // Rebinds the slot 0 observer to the new model, so its all-properties notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(233);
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
                return onChangeViewModel((cn.com.syrorix.edu.ui.viewmodel.SchoolSearchViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.viewmodel.SchoolSearchViewModel ViewModel, int fieldId) {
        // Only the all-properties id marks the model dirty; other field ids are ignored.
        if (fieldId == cn.com.syrorix.edu.BR._all) {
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
            // Flags are taken and reset under the lock, so updates made during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.syrorix.edu.ui.viewmodel.SchoolSearchViewModel viewModel = mViewModel;
        // Right after construction the flags are 0x2, so the included layout receives the view
        // model even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            includedLayout.setViewModel(viewModel);
        }
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
