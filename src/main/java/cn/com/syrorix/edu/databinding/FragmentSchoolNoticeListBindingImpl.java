/*
 * Binds a notice list screen to a SchoolNoticeListViewModel. The screen has a ConstraintLayout
 * root, a floating action button and an included swipe-list layout. The included binding receives
 * both the view model and the button. It is also invalidated, checked for pending work and given
 * the lifecycle owner together with this binding. mDirtyFlags records what changed: 0x1 marks a
 * new or wholly changed view model and 0x2 marks a full invalidation. executeBindings takes and
 * clears those bits under the lock, then applies only the parts they cover. Clicks on the button
 * reach the view model's openCreateNotice through clickCallback and _internalCallbackOnClick.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.notice.viewmodel.SchoolNoticeListViewModel;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding;

import unnamed.ClickCallback;

public class FragmentSchoolNoticeListBindingImpl extends FragmentSchoolNoticeListBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root view (index 0) holds one include, whose binding lands in slot 2 of the
        // three-slot bindings array. No views are tracked by id alone, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding_swipe_smart"},
            new int[] {2},
            new int[] {R.layout.layout_list_live_binding_swipe_smart});
        sViewsWithIds = null;
    }
    @Nullable
    public final LayoutListLiveBindingSwipeSmartBinding includedLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener clickCallback;

    public FragmentSchoolNoticeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated views and fills three slots: 0 is the root, 1 is the
        // action button and 2 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentSchoolNoticeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the view model in registration slot 0 is the only
        // observed object.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            );
        this.addButton.setTag(null);
        this.includedLayout = (LayoutListLiveBindingSwipeSmartBinding) bindings[2];
        // Links the included binding to this one as its child, so later calls here can cascade
        // into it.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The callback is built with this listener and source id 1 before invalidateAll, so the
        // first executeBindings pass has a listener to install.
        clickCallback = new unnamed.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The view model is read once into a local variable. The null check and the call then use
        // the same object, and a click made while no view model is set does nothing.
        SchoolNoticeListViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.openCreateNotice();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the setup bit 0x2. The view model bit is not needed
                // here, because the 0x3 mask in executeBindings also matches 0x2, so the current
                // model is still forwarded.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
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
        // Work is pending if either this binding or the included one still has dirty bits.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller the variable was not handled
        // here.
        if (232 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.notice.viewmodel.SchoolNoticeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.notice.viewmodel.SchoolNoticeListViewModel ViewModel) {
        // Moves the observer in slot 0 from the old view model to the new one, so the new model's
        // notifications arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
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
                return onChangeViewModel((cn.com.syrorix.edu.ui.notice.viewmodel.SchoolNoticeListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.notice.viewmodel.SchoolNoticeListViewModel ViewModel, int fieldId) {
        // Only an all-properties notification marks the view model dirty. A change to a single
        // named property returns false and triggers no rebind.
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
            // Flags are copied and cleared in one locked step, so a change made during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.syrorix.edu.ui.notice.viewmodel.SchoolNoticeListViewModel viewModel = mViewModel;
        // Runs only after invalidateAll: the click listener is installed and the button is handed
        // to the included layout once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(clickCallback);
            includedLayout.setView(addButton);
        }
        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // model is pushed; after invalidateAll, 0x2 & 0x3 matches as well.
        if ((dirtyFlags & 0x3L) != 0) {
            includedLayout.setViewModel(viewModel);
        }
        // Runs the included binding's pending work right away, after its variables have been set.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
