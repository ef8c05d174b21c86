/*
 * Binds one upload row from an UploadInputViewModel: the container's background and bottom margin,
 * a title, and a click handler on the padding frame that forwards to onUploadClick. setViewModel
 * and whole-object change events set bit 0x1 in mDirtyFlags, and invalidateAll sets 0x2.
 * executeBindings takes and clears those bits under the lock; if either is set, it recomputes and
 * reapplies all five properties together. One UploadClickListener is created lazily and reused
 * across binds.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.UploadInputViewModel;

import unnamed.BindingVariables;

public class ListItemFormInputUploadBindingImpl extends ListItemFormInputUploadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id et_padding_edit is located by its id into slot 3, which is why
        // mapBindings below is sized 4.
        sViewsWithIds.put(R.id.et_padding_edit, 3);
    }
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FrameLayout paddingFrame;
    public UploadClickListener mClickListener;

    public ListItemFormInputUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the view model; slots 3 and 1 go to the base class as
        // the padding edit and title views.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.paddingFrame = (FrameLayout) bindings[2];
        this.paddingFrame.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; with only bits 0x1 and 0x2 in use, mask 0x3 in
                // executeBindings catches either one.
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
        if (BindingVariables.uploadViewModel == variableId) {
            setViewModel((UploadInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UploadInputViewModel ViewModel) {
        // Observing the model as local field 0 sends its change events to onViewModelChange, and
        // bit 0x1 makes every property be reapplied.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.uploadViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((UploadInputViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(UploadInputViewModel ViewModel, int fieldId) {
        // Only a whole-object change is handled; any other field id sets no bit and returns false.
        if (fieldId == BindingVariables.all) {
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
            // Taking and zeroing under the lock keeps any change that arrives during this pass for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UploadInputViewModel viewModel = this.viewModel;
        CharSequence viewModelTitle = null;
        int viewModelPaddingPx = 0;
        int viewModelTitleViewVISIBLEViewGONE = 0;
        UploadClickListener viewModelClickListener = null;
        Drawable viewModelBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    viewModelBackground = viewModel.getBackground();
                    viewModelPaddingPx = viewModel.getPaddingPx();
                    viewModelTitle = viewModel.getTitle();
                    // The listener is built once and re-pointed with withViewModel on each pass;
                    // this branch runs only for a non-null model, so otherwise the local stays
                    // null and the frame's click handler is removed below.
                    viewModelClickListener = (((mClickListener == null) ? (mClickListener = new UploadClickListener() ) : mClickListener).withViewModel(viewModel));
                }

                boolean viewModelTitleJavaLangObjectNull = viewModelTitle != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // the title is shown only when there is one
                viewModelTitleViewVISIBLEViewGONE = viewModelTitleJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All five writes share mask 0x3; with a null view model they set a null background, a
            // margin of 0, a hidden null title and no click handler.
            ViewBindingAdapter.setBackground(this.container, viewModelBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.container, viewModelPaddingPx);
            this.paddingFrame.setOnClickListener(viewModelClickListener);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.titleText.setVisibility(viewModelTitleViewVISIBLEViewGONE);
        }
    }
    public static class UploadClickListener implements View.OnClickListener{
        public UploadInputViewModel viewModel;
        /**
         * Returns null for a null model so the binding can pass the result straight to
         * setOnClickListener and clear the handler; the stored field is overwritten either way.
         */
        public UploadClickListener withViewModel(UploadInputViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Calls the model stored by the most recent withViewModel call; the listener is
            // attached only while that model was non-null.
            this.viewModel.onUploadClick(view);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
