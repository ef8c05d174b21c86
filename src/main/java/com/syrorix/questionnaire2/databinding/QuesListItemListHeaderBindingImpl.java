/*
 * Binds a CreationListHeaderViewModel to the header. Title, content and typeText go into three
 * TextViews, descViewVisible sets the content view's visibility, and itemClicked becomes the click
 * handler of the ConstraintLayout. Each observable property has its own dirty bit, so an event for
 * one property redraws only the view it feeds, while a new model or a full refresh redraws all of
 * them. The setter and onChangeListHeaderVM OR bits into mDirtyFlags, and executeBindings takes
 * and clears them together under the lock.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel;

public class QuesListItemListHeaderBindingImpl extends QuesListItemListHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.lihang.ShadowLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    public OnClickListenerImpl mListHeaderVMItemClickedAndroidViewViewOnClickListener;

    public QuesListItemListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five bound views: index 0 is the ShadowLayout root, 1 is the ConstraintLayout,
        // and 2 to 4 are the three TextViews passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public QuesListItemListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order matters: bindings[3] becomes etPaddingEdit, [4] ivFormListHeaderType and
        // [2] tvPaddingEditLabel, following the parameter order of the base constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's tag is reset to null once it is taken from the array; setRootTag then
        // ties this binding to the root view.
        this.etPaddingEdit.setTag(null);
        this.ivFormListHeaderType.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and is part of every mask in executeBindings.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listHeaderVM == variableId) {
            setListHeaderVM((com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListHeaderVM(@Nullable com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel ListHeaderVM) {
        // Observes the new model in slot 0 and drops the previous one, so its property events
        // reach onChangeListHeaderVM.
        updateRegistration(0, ListHeaderVM);
        this.mListHeaderVM = ListHeaderVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listHeaderVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListHeaderVM((com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListHeaderVM(CreationListHeaderViewModel ListHeaderVM, int fieldId) {
        // Each property id gets one bit: _all 0x1, title 0x2, content 0x4, descViewVisible 0x8,
        // typeText 0x10. An unknown id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.descViewVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.typeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so an event that arrives during this pass sets
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String listHeaderVMContent = null;
        // Starts at 0, which equals View.VISIBLE, so a null model leaves etPaddingEdit shown.
        int listHeaderVMDescViewVisible = 0;
        java.lang.String listHeaderVMTypeText = null;
        java.lang.String listHeaderVMTitle = null;
        com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel listHeaderVM = mListHeaderVM;
        android.view.View.OnClickListener listHeaderVMItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is the full bit 0x20, plus the model bit 0x1, plus that property's own
            // bit, for example 0x25 = 0x20|0x4|0x1 for content.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (listHeaderVM != null) {
                        // read listHeaderVM.content
                        listHeaderVMContent = listHeaderVM.getContent();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (listHeaderVM != null) {
                        // read listHeaderVM.descViewVisible
                        listHeaderVMDescViewVisible = listHeaderVM.getDescViewVisible();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (listHeaderVM != null) {
                        // read listHeaderVM.typeText
                        listHeaderVMTypeText = listHeaderVM.getTypeText();
                    }
            }
            // 0x21 has no property bit because the listener depends only on which model is bound.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (listHeaderVM != null) {
                        // read listHeaderVM::itemClicked
                        listHeaderVMItemClickedAndroidViewViewOnClickListener = (((mListHeaderVMItemClickedAndroidViewViewOnClickListener == null) ? (mListHeaderVMItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListHeaderVMItemClickedAndroidViewViewOnClickListener).setValue(listHeaderVM));
                    }
            }
            // Example: a lone title event gives 0x2. 0x2 & 0x23 is nonzero, while 0x2 against
            // 0x25, 0x29, 0x31 and 0x21 is 0, so only tvPaddingEditLabel is updated.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (listHeaderVM != null) {
                        // read listHeaderVM.title
                        listHeaderVMTitle = listHeaderVM.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPaddingEdit, listHeaderVMContent);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The value goes straight to setVisibility, so the model has to supply View.VISIBLE,
            // INVISIBLE or GONE.
            this.etPaddingEdit.setVisibility(listHeaderVMDescViewVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivFormListHeaderType, listHeaderVMTypeText);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // With a null model the listener stays null, which removes any click handler.
            this.mboundView1.setOnClickListener(listHeaderVMItemClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaddingEditLabel, listHeaderVMTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to; each setValue call overwrites it on the shared
         * instance.
         */
        public com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel value) {
            this.value = value;
            // A null model yields null, so the caller sets no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the model's itemClicked.
            this.value.itemClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listHeaderVM
        flag 1 (0x2L): listHeaderVM.title
        flag 2 (0x4L): listHeaderVM.content
        flag 3 (0x8L): listHeaderVM.descViewVisible
        flag 4 (0x10L): listHeaderVM.typeText
        flag 5 (0x20L): null
    flag mapping end*/
}
