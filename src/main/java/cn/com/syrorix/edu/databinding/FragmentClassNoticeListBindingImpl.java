/*
 * Binds a class-notice list screen: a root constraint layout that holds one included list layout
 * and a floating add button. A view model set through setViewModel or setVariable is registered
 * under local field 0, and any whole-object change to it sets dirty bit 0x1, while invalidateAll
 * sets bit 0x2. executeBindings consumes those bits in one pass. Only a full invalidation wires
 * the add button's click listener and hands the button to the included layout, while either bit
 * passes the view model down. Clicks come back through _internalCallbackOnClick, which calls
 * openCreate on whatever view model is current.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.notice.viewmodel.ClassNoticeListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding;

import unnamed.ClickCallback;

public class FragmentClassNoticeListBindingImpl extends FragmentClassNoticeListBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root at slot 0 includes the list layout into slot 2, leaving
        // slot 1 for the add button.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_list_live_binding_swipe_smart"},
            new int[] {2},
            new int[] {R.layout.layout_list_live_binding_swipe_smart});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout constraintRoot;
    @Nullable
    public final LayoutListLiveBindingSwipeSmartBinding layoutListLive;
    // variables
    @Nullable
    public final View.OnClickListener mCallback;

    public FragmentClassNoticeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentClassNoticeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[1]
            );
        this.addButton.setTag(null);
        this.layoutListLive = (LayoutListLiveBindingSwipeSmartBinding) bindings[2];
        setContainedBinding(this.layoutListLive);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Click id 1 routes back through this binding's _internalCallbackOnClick, so the listener
        // reads mViewModel at click time rather than at bind time.
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, leaving only 0x2, which executeBindings
                // treats as the full-refresh bit; the included layout is invalidated too so it
                // rebinds in the same pass.
                mDirtyFlags = 0x2L;
        }
        this.layoutListLive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, since executeBindings drives
        // it through executeBindingsOn.
        if (this.layoutListLive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 39 is accepted; any other id leaves state untouched and returns false.
        if (39 == variableId) {
            setViewModel((ClassNoticeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ClassNoticeListViewModel viewModel) {
        // Registers a listener on the new view model under local field 0, so its notifications
        // arrive in onFieldChange case 0 and set bit 0x1.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutListLive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((ClassNoticeListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(ClassNoticeListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-object change; any other property id is ignored, returns false
            // and causes no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassNoticeListViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(mCallback);
            this.layoutListLive.setView(addButton);
        }
        // Example: after setViewModel alone the flags are 0x1, so 0x1 & 0x3 passes and the
        // included layout gets the new model, while 0x1 & 0x2 is zero and the click wiring is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutListLive.setViewModel(viewModel);
        }
        executeBindingsOn(layoutListLive);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        boolean viewModelJavaLangObjectNull = false;
        ClassNoticeListViewModel viewModel = mViewModel;

        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openCreate();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
