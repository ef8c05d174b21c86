/*
 * Shows a message's receipt state in one TextView. The state supplies the text, a start icon and a
 * click handler, and the view is hidden when no state is set. setReceiptStatus stores the state,
 * marks bit 0x1 and requests a rebind, and executeBindings then applies all four view properties
 * in one step. The state object itself is not observed, so changes inside it reach the view only
 * when setReceiptStatus is called again.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

import com.syrorix.databindingtools.BR;

public class ChatViewReceiptBindingImpl extends ChatViewReceiptBinding  {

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
    public final TextView mboundView0;
    // listeners
    public ReceiptClickListener receiptListener;

    public ChatViewReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ChatViewReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: no observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; together with 0x1 it forms the 0x3 mask that every
                // step in executeBindings checks.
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
        // The receipt state is accepted under BR.receipt; other ids return false.
        if (BR.receipt == variableId) {
            setReceiptStatus((BaseChatItemViewModel.ReceiptState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReceiptStatus(@Nullable BaseChatItemViewModel.ReceiptState ReceiptStatus) {
        this.mReceiptStatus = ReceiptStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.receipt);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseChatItemViewModel.ReceiptState receiptStatus = mReceiptStatus;
        int receiptStatusNullViewVISIBLEViewGONE = 0;
        String receiptStatusText = null;
        Drawable receiptStatusIcon = null;
        ReceiptClickListener receiptStatusOnReceiptClick = null;

        // With a null state, the text, icon and listener stay null and the view becomes GONE.
        // Example: a state with text and an icon gives VISIBLE, that icon as the start drawable,
        // that text, and the shared listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (receiptStatus != null) {
                    if (receiptListener == null) {
                        receiptListener = new ReceiptClickListener();
                    }
                    receiptStatusOnReceiptClick = receiptListener.setValue(receiptStatus);
                    receiptStatusText = receiptStatus.text;
                    receiptStatusIcon = receiptStatus.icon;
                }
                boolean receiptStatusNotNull = receiptStatus != null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(receiptStatusNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // the receipt view is only shown when there is a receipt state
                receiptStatusNullViewVISIBLEViewGONE = receiptStatusNotNull ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Every property is written in both cases, so clearing the state also removes the old
            // text, icon and click listener.
            TextViewBindingAdapter.setDrawableStart(this.mboundView0, receiptStatusIcon);
            this.mboundView0.setOnClickListener(receiptStatusOnReceiptClick);
            this.mboundView0.setVisibility(receiptStatusNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView0, receiptStatusText);
        }
    }
    /**
     * Forwards clicks to the ReceiptState it was last given; setValue returns null for a null
     * state, so no listener is attached then.
     */
    public static class ReceiptClickListener implements View.OnClickListener{
        public BaseChatItemViewModel.ReceiptState value;
        public ReceiptClickListener setValue(BaseChatItemViewModel.ReceiptState value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onReceiptClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
