/*
 * Writes the three texts of a HelpItem into three text views. The item is not observed:
 * setQuestion registers no listener and onFieldChange always returns false. Edits made to a
 * HelpItem after it is set therefore appear only after another setQuestion or invalidateAll. Bit
 * 0x1 marks a new question and bit 0x2 a full invalidation, and either one causes all three texts
 * to be rewritten.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.HelpItem;

public class ListItemQuestionBindingImpl extends ListItemQuestionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 4 slots: the root in slot 0 and the three text views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching the absence of updateRegistration. firstText comes from
        // slot 3, secondText from slot 1 and thirdText from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // invalidate target notifications
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 test, so the first pass writes all three texts.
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
        // 218 is the only accepted variable id. Any other id returns false.
        if (218 == variableId) {
            setQuestion((HelpItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestion(@Nullable HelpItem Question) {
        // Only the reference is stored; no change listener is attached to the item.
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no notification can mark this binding dirty.
        switch (localFieldId) {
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
        HelpItem question = mQuestion;
        java.lang.String questionSecondTextString = null;
        java.lang.String questionFirstTextString = null;
        java.lang.String questionThirdTextString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null question, all three text views receive null.
                if (question != null) {
                    // read question.secondText
                    questionSecondTextString = question.getSecondText();
                    // read question.firstText
                    questionFirstTextString = question.getFirstText();
                    // read question.thirdText
                    questionThirdTextString = question.getThirdText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, questionFirstTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, questionSecondTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, questionThirdTextString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
