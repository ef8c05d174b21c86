/*
 * Binds a ClickableInputViewModel to a LinearLayout root holding two TextViews. It copies the
 * model's title, label (as a hint), end drawable, background, bottom margin and click handler onto
 * those views. Setting the model, or a change the model reports, ORs bits into mDirtyFlags, and
 * requestRebind later runs executeBindings. executeBindings takes and clears those bits under the
 * lock and touches only the views they cover. Bit 0x1 means the whole model changed, 0x2 only its
 * label, and 0x4 a full refresh from invalidateAll.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.ClickableInputViewModel;

public class QuesListItemInputClickableBindingImpl extends QuesListItemInputClickableBinding  {

    /**
     * Both tables are null, so bound views reach this class only through the bindings array built
     * by mapBindings.
     */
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
    public final LinearLayout mboundView0;
    // listeners
    public QuesListItemInputClickableBindingImpl.OnClickListenerImpl mClickableInputVMLabelClickedAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public QuesListItemInputClickableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the LinearLayout root, and indexes 1 and 2 are the
        // two TextViews handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputClickableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: just the view model, registered at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        setRootTag(root);
        // Runs a first full bind even with no model; that pass hides the title view and clears
        // hint, drawable and listener.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone falls inside both the 0x7 and 0x5
                // masks that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickableInputVM id is handled; any other id returns false and changes nothing.
        if (BR.clickableInputVM == variableId) {
            setClickableInputVM((ClickableInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickableInputVM(@Nullable ClickableInputViewModel ClickableInputVM) {
        // Moves the slot-0 observer from any earlier model to this one (a null model just drops
        // it), so the model's property changes arrive in onFieldChange.
        updateRegistration(0, ClickableInputVM);
        this.mClickableInputVM = ClickableInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickableInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClickableInputVM((ClickableInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A bulk change (BR._all) marks the whole model with 0x1, and a label change sets only 0x2.
     * Any other property id returns false and triggers no rebind.
     */
    private boolean onChangeClickableInputVM(ClickableInputViewModel ClickableInputVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.label) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a label-only change leaves 0x2. Since 0x2 & 0x7 is nonzero, the hint is reset;
     * since 0x2 & 0x5 is zero, drawable, listener, background, margin and title keep their values.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets changes made during the bind set fresh bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int clickableInputVMMarginBottom = 0;
        android.graphics.drawable.Drawable clickableInputVMEndDrawable = null;
        java.lang.String clickableInputVMLabel = null;
        java.lang.CharSequence clickableInputVMTitle = null;
        android.graphics.drawable.Drawable clickableInputVMBackground = null;
        boolean clickableInputVMTitleNotNull = false;
        int clickableInputVMTitleVisibility = 0;
        com.syrorix.questionnaire2.input.ClickableInputViewModel clickableInputVM = mClickableInputVM;
        QuesListItemInputClickableBindingImpl.OnClickListenerImpl clickableInputVMLabelClickedListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null model the locals keep their defaults: no listener, drawable or
                // background, margin 0 and a null title, which hides the title view.
                if (clickableInputVM != null) {
                    // reuse the cached listener, creating it on first use
                    QuesListItemInputClickableBindingImpl.OnClickListenerImpl listener = mClickableInputVMLabelClickedAndroidViewViewOnClickListener;
                    if (listener == null) {
                        listener = new QuesListItemInputClickableBindingImpl.OnClickListenerImpl();
                        mClickableInputVMLabelClickedAndroidViewViewOnClickListener = listener;
                    }
                    // For a non-null model, setValue returns the cached instance itself, so only
                    // its target changes.
                    clickableInputVMLabelClickedListener = listener.setValue(clickableInputVM);
                    // read clickableInputVM.marginBottom
                    clickableInputVMMarginBottom = clickableInputVM.getMarginBottom();
                    // read clickableInputVM.background
                    clickableInputVMBackground = clickableInputVM.getBackground();
                    // read clickableInputVM.endDrawable
                    clickableInputVMEndDrawable = clickableInputVM.endDrawable;
                    // read clickableInputVM.title
                    clickableInputVMTitle = clickableInputVM.getTitle();
                }

                // read clickableInputVM.title != null
                clickableInputVMTitleNotNull = clickableInputVMTitle != null;
                if ((dirtyFlags & 0x5L) != 0) {
                    // records which branch of the title check was taken
                    dirtyFlags |= clickableInputVMTitleNotNull ? 0x10L : 0x8L;
                }

                // read clickableInputVM.title != null ? View.VISIBLE : View.GONE
                clickableInputVMTitleVisibility = clickableInputVMTitleNotNull ? View.VISIBLE : View.GONE;
            }

            // The label is read for any of the three bits, so a label-only change skips the other
            // getters.
            if (clickableInputVM != null) {
                // read clickableInputVM.label
                clickableInputVMLabel = clickableInputVM.getLabel();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.etPaddingEdit.setHint(clickableInputVMLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.etPaddingEdit, clickableInputVMEndDrawable);
            // A null listener here removes click handling from the view.
            this.etPaddingEdit.setOnClickListener(clickableInputVMLabelClickedListener);
            ViewBindingAdapter.setBackground(this.mboundView0, clickableInputVMBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, clickableInputVMMarginBottom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaddingEditLabel, clickableInputVMTitle);
            this.tvPaddingEditLabel.setVisibility(clickableInputVMTitleVisibility);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public ClickableInputViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.labelClicked(view); 
        }
        public OnClickListenerImpl setValue(ClickableInputViewModel value) {
            this.value = value;
            return value == null ? null:this;
        }
    }
}
