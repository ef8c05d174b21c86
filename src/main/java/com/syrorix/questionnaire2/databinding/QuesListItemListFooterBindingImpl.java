/*
 * Binds a CreationListFooterViewModel to the footer views: its content string goes into the
 * TextView, and its itemClicked method becomes the click handler of the LinearLayout. Setting the
 * model, or a content or _all event, ORs bits into mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears those bits under the lock and runs only the view updates whose
 * mask they hit. One OnClickListenerImpl is created lazily and re-pointed at the current model on
 * later rebinds instead of building a new listener each time.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel;

public class QuesListItemListFooterBindingImpl extends QuesListItemListFooterBinding  {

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
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    public OnClickListenerImpl mListFooterVMItemClickedAndroidViewViewOnClickListener;

    public QuesListItemListFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told the layout has 3 bound views, which fill indexes 0 to 2 of the array
        // read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuesListItemListFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, is reserved for the footer view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        // Each bound view's tag is reset to null once it has been taken from the array; setRootTag
        // then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies in both masks 0x5 and 0x7, so every view
                // update runs on the next pass.
                mDirtyFlags = 0x4L;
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
        if (BR.listFooterVM == variableId) {
            setListFooterVM((com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListFooterVM(@Nullable com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel ListFooterVM) {
        // Observes the new model in slot 0 and drops any earlier one, so its property events reach
        // onChangeListFooterVM.
        updateRegistration(0, ListFooterVM);
        this.mListFooterVM = ListFooterVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listFooterVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListFooterVM((com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListFooterVM(CreationListFooterViewModel ListFooterVM, int fieldId) {
        // _all maps to 0x1 (text and click listener) and content maps to 0x2 (text only); any
        // other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Taken and cleared together under the lock, so bits set by an event during this pass
            // survive for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String listFooterVMContent = null;
        com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel listFooterVM = mListFooterVM;
        android.view.View.OnClickListener listFooterVMItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the content stays null, so the TextView gets null text.
                if (listFooterVM != null) {
                    // read listFooterVM.content
                    listFooterVMContent = listFooterVM.getContent();
                }


                // 0x5 = 0x4|0x1, so the listener is rebuilt only for a new model or a full
                // refresh. Example: a lone content event gives 0x2, which misses 0x5, so the click
                // handler is left as it was and only the text changes.
                if ((dirtyFlags & 0x5L) != 0 && listFooterVM != null) {
                    // read listFooterVM::itemClicked
                    listFooterVMItemClickedAndroidViewViewOnClickListener = (((mListFooterVMItemClickedAndroidViewViewOnClickListener == null) ? (mListFooterVMItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListFooterVMItemClickedAndroidViewViewOnClickListener).setValue(listFooterVM));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When the model is null the local listener stays null, which removes any click
            // handler from the LinearLayout.
            this.mboundView1.setOnClickListener(listFooterVMItemClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, listFooterVMContent);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to; each setValue call overwrites it in place on the
         * shared instance.
         */
        public com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass null to setOnClickListener
            // instead of a listener with no model behind it.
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
        flag 0 (0x1L): listFooterVM
        flag 1 (0x2L): listFooterVM.content
        flag 2 (0x4L): null
    flag mapping end*/
}
