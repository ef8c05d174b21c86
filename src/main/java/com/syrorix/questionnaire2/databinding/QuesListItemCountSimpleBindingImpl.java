/*
 * Binds a BaseCountItemViewModel to a card that contains the included count-title binding and a
 * clickable TextView. setBaseCountItemVM, or a whole-object change on the model, sets bit 0x1 of
 * mDirtyFlags and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears those flags. For either bit, it hands the model to the title binding and wires the text
 * view to the model's detailClicked through a reused listener. It then runs the title binding's
 * pending work.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syrorix.questionnaire2.BR;

public class QuesListItemCountSimpleBindingImpl extends QuesListItemCountSimpleBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 shell, 1 constraint layout, 2 text view, 3 included title, 4 detail label.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"ques_layout_count_title"},
            new int[] {3},
            new int[] {com.syrorix.questionnaire2.R.layout.ques_layout_count_title});
        sViewsWithIds = new SparseIntArray();
        // The detail label is found by its id rather than by a tag and lands in slot 4, which the
        // parent exposes as tvCountAnswerDetailLabel.
        sViewsWithIds.put(com.syrorix.questionnaire2.R.id.tv_count_answer_detail_label, 4);
    }
    // views
    @NonNull
    public final com.lihang.ShadowLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    public final com.syrorix.questionnaire2.databinding.QuesLayoutCountTitleBinding mboundView11;
    @NonNull
    public final android.widget.TextView mboundView2;
    // listeners
    public OnClickListenerImpl mBaseCountItemVMDetailClickedAndroidViewViewOnClickListener;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public QuesListItemCountSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public QuesListItemCountSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.syrorix.questionnaire2.databinding.QuesLayoutCountTitleBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // A full invalidate makes the first pass bind even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 belongs to no variable and forces a full refresh. The title binding is
                // invalidated separately because this flag does not cover its state.
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if this binding or the included title binding has dirty state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.baseCountItemVM is accepted. Other ids return false and change nothing.
        if (BR.baseCountItemVM == variableId) {
            setBaseCountItemVM((com.syrorix.questionnaire2.count.BaseCountItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseCountItemVM(@Nullable com.syrorix.questionnaire2.count.BaseCountItemViewModel BaseCountItemVM) {
        // Moves the slot 0 observer to the new model, or drops it when the model is null.
        updateRegistration(0, BaseCountItemVM);
        this.mBaseCountItemVM = BaseCountItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseCountItemVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseCountItemVM((com.syrorix.questionnaire2.count.BaseCountItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseCountItemVM(com.syrorix.questionnaire2.count.BaseCountItemViewModel BaseCountItemVM, int fieldId) {
        // Only BR._all marks the binding dirty. A single property change returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped under the lock, so changes made during the pass set new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.questionnaire2.count.BaseCountItemViewModel baseCountItemVM = mBaseCountItemVM;
        android.view.View.OnClickListener baseCountItemVMDetailClickedAndroidViewViewOnClickListener = null;

        // 0x3 covers both bits, and the two bound values are never split: any pending change
        // rewrites both the title model and the click target.
        if ((dirtyFlags & 0x3L) != 0) {


                // One listener is created lazily and reused. With a null model, setValue returns
                // null and no handler is set.
                if (baseCountItemVM != null) {
                    // read baseCountItemVM.detailClicked(...)
                    baseCountItemVMDetailClickedAndroidViewViewOnClickListener = (((mBaseCountItemVMDetailClickedAndroidViewViewOnClickListener == null) ? (mBaseCountItemVMDetailClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBaseCountItemVMDetailClickedAndroidViewViewOnClickListener).setValue(baseCountItemVM));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setBaseCountItemVM(baseCountItemVM);
            // For example, after setBaseCountItemVM(null), the title gets null and the text view's
            // click listener is cleared.
            this.mboundView2.setOnClickListener(baseCountItemVMDetailClickedAndroidViewViewOnClickListener);
        }
        // Runs the title binding's pending work after it received the model in this pass.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks on the text view are forwarded to.
         */
        public com.syrorix.questionnaire2.count.BaseCountItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.count.BaseCountItemViewModel value) {
            this.value = value;
            // Returning null for a null model leaves the view without a listener, instead of one
            // that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the tapped view to the model's detailClicked.
            value.detailClicked(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): baseCountItemVM
        flag 1 (0x2L): null
    flag mapping end*/
}
