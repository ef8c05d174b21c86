/*
 * Binds a count-title row to a BaseCountItemViewModel: the question-name and answer-count text
 * views show the model's title and answer count. Setting the model, through setVariable or
 * setBaseCountItemVM, registers it in observable slot 0, sets dirty bit 0x1 and schedules a
 * rebind. A notification from the model for all properties sets the same bit. executeBindings
 * takes and clears the dirty bits under the lock, then writes the two texts; this class writes
 * nothing to the label or line views.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesLayoutCountTitleBindingImpl extends QuesLayoutCountTitleBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public QuesLayoutCountTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings gathers the 4 views of the row into the bindings array; there are no
        // included layouts and no views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuesLayoutCountTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // One observable slot (index 0) is reserved for the view model. Indices map as 3 to the
        // line, 2 to the answer count, 1 to the label and 0 to the question name.
        super(bindingComponent, root[0], 1
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            );
        // The mapped views have their tags cleared so they no longer carry the layout's binding
        // markers.
        this.lineCountTitle.setTag(null);
        this.tvCountAnswerCount.setTag(null);
        this.tvCountAnswerCountLabel.setTag(null);
        this.tvCountQuestionName.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so the texts are set, to null if no model exists yet, before any
        // model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; executeBindings tests mask 0x3, so this bit alone
                // rewrites both texts even when no model was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only baseCountItemVM is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.baseCountItemVM == variableId) {
            setBaseCountItemVM((com.syrorix.questionnaire2.count.BaseCountItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseCountItemVM(@Nullable com.syrorix.questionnaire2.count.BaseCountItemViewModel BaseCountItemVM) {
        // Moves the observer in slot 0 to the new model, so notifications from a previously set
        // model stop reaching onFieldChange.
        updateRegistration(0, BaseCountItemVM);
        this.mBaseCountItemVM = BaseCountItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseCountItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseCountItemVM((com.syrorix.questionnaire2.count.BaseCountItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseCountItemVM(com.syrorix.questionnaire2.count.BaseCountItemViewModel BaseCountItemVM, int fieldId) {
        // Only a BR._all notification marks the row dirty; a notification for a single property id
        // returns false and the texts stay as they are.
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
            // Copying and zeroing the bits under the lock means a change that arrives during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String baseCountItemVMAnswerCount = null;
        java.lang.CharSequence baseCountItemVMTitle = null;
        com.syrorix.questionnaire2.count.BaseCountItemViewModel baseCountItemVM = mBaseCountItemVM;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both locals stay null, so the old title and count are cleared
                // rather than left on screen.
                if (baseCountItemVM != null) {
                    // read baseCountItemVM.answerCount
                    baseCountItemVMAnswerCount = baseCountItemVM.getAnswerCount();
                    // read baseCountItemVM.title
                    baseCountItemVMTitle = baseCountItemVM.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountAnswerCount, baseCountItemVMAnswerCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountQuestionName, baseCountItemVMTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseCountItemVM
        flag 1 (0x2L): null
    flag mapping end*/
}
