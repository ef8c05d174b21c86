/*
 * Binds the visit-history screen. An included list layout receives the VisitHistoryViewModel and
 * the add button, and a single click callback on the add button calls openInviteForm on the
 * current model. Invalidation, pending checks and the lifecycle owner are all forwarded to the
 * included binding so the two stay in step. Bit 0x1 marks a new model and bit 0x2 a full
 * invalidation; executeBindings clears both under the lock and then always runs the included
 * binding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

import unnamed.ClickCallback;

public class FragmentVisitHistoryBindingImpl extends FragmentVisitHistoryBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_list_live_binding into slot 2 of the 3-slot array. No
        // other view needs an id lookup, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {2},
            new int[] { cn.com.syrorix.edu.R.layout.layout_list_live_binding});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final LayoutListLiveBindingBinding listLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listener
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public FragmentVisitHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentVisitHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single registration, the model, made in
        // setViewModel.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            );
        this.addButton.setTag(null);
        this.listLayout = (LayoutListLiveBindingBinding) bindings[2];
        // Attaches the included binding as a child of this one.
        setContainedBinding(this.listLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 installs the click listener and hands addButton to the list layout. It
                // also satisfies mask 0x3, so the model is passed down as well.
                mDirtyFlags = 0x2L;
        }
        // The included binding has to be invalidated too, because its views are refreshed only by
        // its own flags.
        listLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included list still has changes waiting.
        if (listLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 295: id of the view model variable
        if (295 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.visit.viewmodel.VisitHistoryViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x3, so a new model is passed to the list layout without
            // reinstalling the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitHistoryViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.visit.viewmodel.VisitHistoryViewModel ViewModel, int fieldId) {
        // 0: the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // No single property of the model is read here, so only a whole-model change sets a bit.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner as this one.
        listLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitHistoryViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(mCallback3);
            // The list layout is given addButton only on a full invalidation.
            this.listLayout.setView(addButton);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.listLayout.setViewModel(viewModel);
        }
        // Runs the included binding's own pending work on every pass, even when this pass set
        // nothing for it.
        executeBindingsOn(listLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitHistoryViewModel viewModel = mViewModel;

        // With no model set, a tap on the add button does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openInviteForm();
        }
    }
    // dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;
}
