/*
 * The constructor maps the layout's five views, clears their binding tags and schedules a first
 * bind. setVariable sends the formList variable to setFormItem, which sets dirty bit 0x1 and asks
 * for a rebind. invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock. If either bit is set, it writes the form's title, question count and creator text. The
 * icon view is kept but never written.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import unnamed.BindingVariables;
import unnamed.Questionnaire;

/**
 * Binds one form to fill (list_item_form): its title, how many questions it has and who sent it.
 * Views: root 0, icon 1, title 2, count 3, subtitle 4.
 */
public class ListItemFormBindingImpl extends ListItemFormBinding {

    @NonNull
    public final android.view.ViewGroup mboundView0;
    /**
     * Bit 0x1 means the form changed and bit 0x2 means everything is invalid. The constructor's
     * invalidateAll replaces the starting -1.
     */
    public long mDirtyFlags = -1;

    public ListItemFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 5 tagged views into an array indexed as in the class comment.
        // The nulls mean there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    public ListItemFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // The tags were only markers for mapBindings, so clearing them leaves each view's tag
        // free.
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        this.subtitleView.setTag(null);
        // Ties the root to this binding, so the binding can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set rather than ORed, since a full invalidation covers any pending form bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, so the caller can see it was not handled here.
        if (BindingVariables.formList == variableId) {
            setFormItem((Questionnaire) variable);
            return true;
        }
        return false;
    }

    public void setFormItem(@Nullable Questionnaire formItem) {
        this.mFormItem = formItem;
        synchronized (this) {
            // ORed in, so a pending 0x2 from invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the formList property are told the form changed before the rebind is
        // requested.
        notifyPropertyChanged(BindingVariables.formList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock means a setFormItem that lands during the
        // bind sets its bit afresh and gets another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Questionnaire form = mFormItem;
        String title = null;
        String count = null;
        String subtitle = null;
        // With a null form all three texts stay null and are written anyway, so a recycled row
        // does not keep the previous form's values.
        if ((dirtyFlags & 0x3L) != 0 && form != null) {
            title = form.title;
            // A form with 12 questions shows "12", and a null question list shows "0".
            count = String.valueOf(form.questions != null ? form.questions.size() : 0);
            subtitle = form.getCreateByNameText();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.countView, count);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
