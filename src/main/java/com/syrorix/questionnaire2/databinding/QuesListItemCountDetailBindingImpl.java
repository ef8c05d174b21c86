/*
 * Fills a detail list item from a CountDetailItemViewModel by writing its content and userName
 * fields to two TextViews inside a ShadowLayout root. Setting a model, or a whole-object change on
 * it, marks bit 0x1, and invalidateAll marks 0x2. executeBindings rewrites both texts whenever
 * either bit is set.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

public class QuesListItemCountDetailBindingImpl extends QuesListItemCountDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The user label has an id but no binding expression, so it is found by id and placed in
        // slot 3, after the bound views at 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_answer_detail_user_label, 3);
    }
    // views
    @NonNull
    public final com.lihang.ShadowLayout mboundView0;

    public QuesListItemCountDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: root at 0, content at 1, user name at 2, and the id-only label at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuesListItemCountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as the user label and slot 2 as the user name, matching the mapping
        // above.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAnswerDetailContent.setTag(null);
        this.tvAnswerDetailUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it or 0x1 is enough to trigger the text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.countDetailItemViewVM == variableId) {
            setCountDetailItemViewVM((com.syrorix.questionnaire2.count.CountDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountDetailItemViewVM((com.syrorix.questionnaire2.count.CountDetailItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountDetailItemViewVM(com.syrorix.questionnaire2.count.CountDetailItemViewModel CountDetailItemViewVM, int fieldId) {
        // Only whole-object changes count; a single-property notification for content or userName
        // does not rebind this item.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCountDetailItemViewVM(@Nullable com.syrorix.questionnaire2.count.CountDetailItemViewModel CountDetailItemViewVM) {
        // Switching models moves the slot 0 observer, so the old model's changes no longer reach
        // this item.
        updateRegistration(0, CountDetailItemViewVM);
        this.mCountDetailItemViewVM = CountDetailItemViewVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countDetailItemViewVM);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countDetailItemViewVMContent = null;
        com.syrorix.questionnaire2.count.CountDetailItemViewModel countDetailItemViewVM = mCountDetailItemViewVM;
        java.lang.String countDetailItemViewVMUserName = null;

        // Example: a fresh binding with no model has flags 0x2, so 0x3 & 0x2 is nonzero and both
        // TextViews are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                // content and userName are read as fields, so new values appear only after a
                // whole-object change or a new setCountDetailItemViewVM call.
                if (countDetailItemViewVM != null) {
                    // read countDetailItemViewVM.content
                    countDetailItemViewVMContent = countDetailItemViewVM.content;
                    // read countDetailItemViewVM.userName
                    countDetailItemViewVMUserName = countDetailItemViewVM.userName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswerDetailContent, countDetailItemViewVMContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswerDetailUserName, countDetailItemViewVMUserName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countDetailItemViewVM
        flag 1 (0x2L): null
    flag mapping end*/
}
