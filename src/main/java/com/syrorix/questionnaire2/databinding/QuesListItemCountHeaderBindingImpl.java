/*
 * Renders a CountHeaderViewModel into the header row. setCountItemHeaderVM stores the model,
 * watches it in observer slot 0, sets dirty bit 0x1 and requests a rebind; executeBindings later
 * copies desc, typeText and title into the three TextViews. The dirty mask is the state these
 * paths share, and it is only read or written inside synchronized(this). That way a setter or
 * change callback and the rebind always see one consistent mask. invalidateAll sets bit 0x2
 * instead, which forces a full pass whether or not a model has been set.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.count.CountHeaderViewModel;

public class QuesListItemCountHeaderBindingImpl extends QuesListItemCountHeaderBinding  {

    /**
     * Both tables are handed to mapBindings and are null here, so the bindings array is filled
     * only from the layout's tagged views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root ShadowLayout taken from bindings[0]. It is kept only so its tag can be cleared.
     */
    @NonNull
    public final com.lihang.ShadowLayout mboundView0;

    public QuesListItemCountHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array. Index 0 is the root view, and
        // indexes 1 to 3 are the TextViews passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuesListItemCountHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order: bindings[1] is the title label, bindings[2]
        // the desc view and bindings[3] the type view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.etPaddingEdit.setTag(null);
        this.ivFormListHeaderType.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        // After the per-view tags are cleared, setRootTag stores this binding on the root, which
        // is how DataBindingUtil.getBinding finds it later.
        setRootTag(root);
        // Schedules a first pass, so the views are written even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because 0x2 on its own already makes
                // executeBindings redo everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a rebind was requested and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets callers set the model by its BR id. Any other id returns false and changes nothing.
        if (BR.countItemHeaderVM == variableId) {
            setCountItemHeaderVM((CountHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountItemHeaderVM(@Nullable CountHeaderViewModel CountItemHeaderVM) {
        // Moves the change listener in slot 0 from the previous model to this one; passing null
        // only unregisters it.
        updateRegistration(0, CountItemHeaderVM);
        this.mCountItemHeaderVM = CountItemHeaderVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding itself that its countItemHeaderVM property changed.
        notifyPropertyChanged(BR.countItemHeaderVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other id falls through and returns
                // false.
                return onChangeCountItemHeaderVM((CountHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountItemHeaderVM(CountHeaderViewModel CountItemHeaderVM, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty. A change reported for a
        // single field id returns false and causes no rebind.
        if (fieldId == BR._all) {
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
            // The mask is copied and zeroed under the lock, so a change that arrives during the
            // update sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countItemHeaderVMData = null;
        java.lang.String countItemHeaderVMTypeText = null;
        com.syrorix.questionnaire2.count.CountHeaderViewModel countItemHeaderVM = mCountItemHeaderVM;
        java.lang.String countItemHeaderVMTitle = null;

        // The 0x3 mask covers both the model bit and the full-refresh bit, so either one reloads
        // all three strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three strings stay null, and null is what gets passed to
                // setText.
                if (countItemHeaderVM != null) {
                    // read countItemHeaderVM.desc
                    countItemHeaderVMData = countItemHeaderVM.desc;
                    // read countItemHeaderVM.typeText
                    countItemHeaderVMTypeText = countItemHeaderVM.typeText;
                    // read countItemHeaderVM.title
                    countItemHeaderVMTitle = countItemHeaderVM.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPaddingEdit, countItemHeaderVMData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivFormListHeaderType, countItemHeaderVMTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaddingEditLabel, countItemHeaderVMTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countItemHeaderVM
        flag 1 (0x2L): null
    flag mapping end*/
}
