/*
 * Binds a screen made of one included list layout and an assign button inside a root linear
 * layout. The view model is watched under local field 1, and its assignTree under local field 0,
 * which is re-registered every time executeBindings reads it. Their changes set bits 0x2 and 0x1,
 * while invalidateAll sets 0x4. A pass with any of these bits re-reads assignTree and passes it to
 * the included list layout, but only a full invalidation attaches the click listener. A click
 * calls onSetup on the current view model.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateAssignPersonBindViewModel;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

import unnamed.ClickCallback;

public class FragmentGateAssignPersonBindBindingImpl extends FragmentGateAssignPersonBindBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 includes the list layout into slot 2; slot 1 is the assign button.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_list_live_binding"},
            new int[] {2},
            new int[] {R.layout.layout_list_live_binding});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final Button assignButton;
    @Nullable
    public final LayoutListLiveBindingBinding layoutListLive;
    // variables
    @Nullable
    public final View.OnClickListener mCallback;

    public FragmentGateAssignPersonBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentGateAssignPersonBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the assign tree and 1 for the view model.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.layoutListLive = (LayoutListLiveBindingBinding) bindings[2];
        setContainedBinding(this.layoutListLive);
        this.assignButton = (Button) bindings[1];
        this.assignButton.setTag(null);
        setRootTag(root);
        // Click id 1 comes back through _internalCallbackOnClick, which reads mViewModel at click
        // time.
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only the full-refresh bit 0x4 and invalidates the included list so both
                // rebind in the same pass.
                mDirtyFlags = 0x4L;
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
        if (this.layoutListLive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 119 is handled; any other id returns false and changes nothing.
        if (119 == variableId) {
            setViewModel((GateAssignPersonBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GateAssignPersonBindViewModel viewModel) {
        // Local field 1 matches onFieldChange case 1, so changes on this model set bit 0x2.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(119);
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
                return onAssignTreeChanged((AssignTreeViewModel) object, fieldId);
            case 1 :
                return onViewModelChanged((GateAssignPersonBindViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onAssignTreeChanged(AssignTreeViewModel AssignTree, int fieldId) {
        switch (fieldId) {
            // Only whole-object changes (field id 0) mark the tree dirty; other property ids
            // return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(GateAssignPersonBindViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssignTreeViewModel assignTree = null;
        GateAssignPersonBindViewModel viewModel = mViewModel;

        // 0x7 covers all three bits. Example: the assign tree notifies and the flags become 0x1,
        // so the tree is re-read from the view model, re-registered and handed to the list layout.
        // Since 0x1 & 0x4 is zero, the click listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        assignTree = viewModel.assignTree;
                    }
                    // With no view model this registers null, which drops the listener from the
                    // previous tree.
                    updateRegistration(0, assignTree);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.layoutListLive.setViewModel(assignTree);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.assignButton.setOnClickListener(mCallback);
        }
        executeBindingsOn(layoutListLive);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        GateAssignPersonBindViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onSetup();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
