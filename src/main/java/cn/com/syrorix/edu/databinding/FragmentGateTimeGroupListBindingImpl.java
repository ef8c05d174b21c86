/*
 * Binds a time-group list screen to GateTimeGroupListViewModel. The view model is handed to the
 * included list binding, and a reused click listener on the floating action button forwards clicks
 * to onAddGroupClick. Changes set bits in mDirtyFlags: 0x2 for the view model and 0x4 for a full
 * rebind. executeBindings applies them before running the include's own bindings.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

public class FragmentGateTimeGroupListBindingImpl extends FragmentGateTimeGroupListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root in slot 0 includes layout_list_live_binding, whose binding lands
        // in slot 2 and becomes listBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {2},
            new int[] {R.layout.layout_list_live_binding});
        sViewsWithIds = null;
    }
    // listeners
    public OnClickListenerImpl mViewModelAddGroupListener;
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentGateTimeGroupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentGateTimeGroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 routes to handleViewModelTimeGroupList and slot 1 to
        // handleViewModel.
        super(bindingComponent, root, 2
            , (FloatingActionButton) bindings[1]
            , (LayoutListLiveBindingBinding) bindings[2]
            );
        this.fab.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers listBinding.setView(fab), and it is also part of the 0x6
                // guard.
                mDirtyFlags = 0x4L;
        }
        listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 123 is the only accepted variable id; others return false.
        if (123 == variableId) {
            setViewModel((GateTimeGroupListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GateTimeGroupListViewModel ViewModel) {
        // Slot 1 switches observation to the new view model; bit 0x2 then makes executeBindings
        // rewire the fab listener and the include.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes under the same lifecycle.
        listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleViewModelTimeGroupList((LayoutListLiveBindingBinding) object, fieldId);
            case 1 :
                return handleViewModel((GateTimeGroupListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean handleViewModelTimeGroupList(LayoutListLiveBindingBinding ViewModelTimeGroupList, int fieldId) {
        // Only a whole-object notification (fieldId 0) marks the binding dirty; any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean handleViewModel(GateTimeGroupListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
            // Flags are read and cleared under the lock so changes arriving mid-pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl androidxDatabindingViewDataBindingSafeUnboxViewModelAddGroupListener = null;
        GateTimeGroupListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // One OnClickListenerImpl is created on first use and then reused. setValue stores
                // the view model and returns the listener, or null for a null view model, which
                // leaves the fab with no listener. Example: the first bind creates the instance,
                // and a later swap only updates its value.
                if (viewModel != null) {
                    // reuse one listener instance and point it at the current view model
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAddGroupListener = (((mViewModelAddGroupListener == null) ? (mViewModelAddGroupListener = new OnClickListenerImpl()) : mViewModelAddGroupListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
                this.fab.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxViewModelAddGroupListener);
                // The include gets the same view model, null included, on every view model change
                // or full rebind.
                this.listBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Runs only on a full rebind, because the fab reference never changes.
                this.listBinding.setView(fab);
        }
        // Runs the include's pending bindings after its view model was set.
        executeBindingsOn(listBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * View model that clicks are forwarded to, replaced in place by setValue.
         */
        public GateTimeGroupListViewModel value;
        public OnClickListenerImpl setValue(GateTimeGroupListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * The fab only holds this listener when setValue returned it, that is, while value was
         * non-null.
         */
        @Override
        public void onClick(View arg0) {
            this.value.onAddGroupClick(arg0); 
        }
    }
    // dirty flags; bit 0x4 forces a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
