/*
 * Binds one form item to a card row. Title, expiry, status text, status colour and an optional
 * greeting are read from the item, and taps on the inner layout go to the item's onItemClicked.
 * The item is observed in slot 0, and only its whole-object change notices mark the row dirty.
 * Setting the item or invalidating sets bits in mDirtyFlags and requests a rebind; executeBindings
 * takes and clears those bits and writes every value in one pass.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

import unnamed.FormResponseData;

public class QuesListItemFormBindingImpl extends QuesListItemFormBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final com.lihang.ShadowLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView6;
    /**
     * Reused click adapter, created at the first bind that has an item and re-aimed at each new
     * item.
     */
    public OnClickListenerImpl mFormItemVMOnItemClickedAndroidViewViewOnClickListener;
    /**
     * 0x1 marks a new or changed item and 0x2 a full refresh. Starting with every bit set keeps
     * the binding pending until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;
    public QuesListItemFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the seven tagged views: shadow root 0, inner layout 1, title 2, description 3,
        // expiry 4, status card 5 and status text 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public QuesListItemFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvFormDesc.setTag(null);
        this.tvFormExpire.setTag(null);
        this.tvFormTitle.setTag(null);
        this.viewFormStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.formItemVM == variableId) {
            setFormItemVM((com.syrorix.questionnaire2.FormItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormItemVM(@Nullable com.syrorix.questionnaire2.FormItemViewModel FormItemVM) {
        // The listener moves from any previous item to the new one before the item is stored, so
        // an old item's notices no longer rebind this row.
        updateRegistration(0, FormItemVM);
        this.mFormItemVM = FormItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.formItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormItemVM((com.syrorix.questionnaire2.FormItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormItemVM(com.syrorix.questionnaire2.FormItemViewModel FormItemVM, int fieldId) {
        // A notice for one named property is ignored; only BR._all makes the row rebind.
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
        // Copying and zeroing under the lock lets a change that lands mid-bind set new bits for a
        // further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formItemVMStatusText = null;
        java.lang.String formItemVMTitle = null;
        int formItemVMStatusColor = 0;
        FormResponseData formItemVMFormResponseData = null;
        java.lang.String formItemVMResponseDataGreeting = null;
        com.syrorix.questionnaire2.FormItemViewModel formItemVM = mFormItemVM;
        java.lang.String formItemVMExpireTime = null;
        int formItemVMResponseDataGreetingIsGreetingVisibility = 0;
        boolean formItemVMResponseDataGreetingIsGreeting = false;
        android.view.View.OnClickListener formItemVMOnItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value stays at its default: null texts, colour 0 and no
                // click listener, which removes the row's click handler.
                if (formItemVM != null) {
                    // read formItemVM.statusText
                    formItemVMStatusText = formItemVM.getStatusText();
                    // read formItemVM.title
                    formItemVMTitle = formItemVM.getTitle();
                    // read formItemVM.statusColor
                    formItemVMStatusColor = formItemVM.getStatusColor();
                    // read formItemVM.formResponseData
                    formItemVMFormResponseData = formItemVM.formResponseData;
                    // read formItemVM.expireTime
                    formItemVMExpireTime = formItemVM.getExpireTime();
                    // read (formItemVM::onItemClicked)
                    formItemVMOnItemClickedAndroidViewViewOnClickListener = (((mFormItemVMOnItemClickedAndroidViewViewOnClickListener == null) ? (mFormItemVMOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFormItemVMOnItemClickedAndroidViewViewOnClickListener).setValue(formItemVM));
                }


                // The greeting needs both a non-null item and non-null response data, otherwise it
                // stays null. TextUtils.isEmpty treats null and "" alike, so a missing or empty
                // greeting hides the description. Example: greeting "Welcome" gives VISIBLE and
                // null gives GONE.
                if (formItemVMFormResponseData != null) {
                    // read formItemVM.formResponseData.greeting
                    formItemVMResponseDataGreeting = formItemVMFormResponseData.greeting;
                }


                // read TextUtils.isEmpty(formItemVM.formResponseData.greeting)
                formItemVMResponseDataGreetingIsGreeting = android.text.TextUtils.isEmpty(formItemVMResponseDataGreeting);
            if((dirtyFlags & 0x3L) != 0) {
                if(formItemVMResponseDataGreetingIsGreeting) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(formItemVM.formResponseData.greeting) ? View.GONE : View.VISIBLE
                formItemVMResponseDataGreetingIsGreetingVisibility = ((formItemVMResponseDataGreetingIsGreeting) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The click handler goes on the inner layout at index 1, not on the shadow root.
            this.mboundView1.setOnClickListener(formItemVMOnItemClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, formItemVMStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormDesc, formItemVMResponseDataGreeting);
            this.tvFormDesc.setVisibility(formItemVMResponseDataGreetingIsGreetingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormExpire, formItemVMExpireTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTitle, formItemVMTitle);
            // The colour int is passed straight to the card; with no item it is 0, which as an
            // ARGB value is fully transparent.
            this.viewFormStatus.setCardBackgroundColor(formItemVMStatusColor);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.FormItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.FormItemViewModel value) {
            this.value = value;
            // Returning null for a null item leaves the layout without a click listener, so
            // onClick only runs with a stored item.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }
}
