/*
 * Binds a picture-grid cell, a ConstraintLayout root with two image views, to a
 * PictureGridItemViewModel. setViewModel and model notifications set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, reads the model's getters once and
 * pushes size, background, image path, visibility and listeners to the views. Clicks on the second
 * image return through _internalCallbackOnClick, while the first image uses the cached
 * ModelClickListener.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.edu.im.ui.viewmodel.PictureGridItemViewModel;

import android.widget.ImageView;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class GridItemPictureBindingImpl extends GridItemPictureBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created once with event id 1 for the second image; since it never changes it is attached
     * only when flag 0x2 is set.
     */
    @Nullable
    public final View.OnClickListener mCallback11;
    @NonNull
    public final ConstraintLayout mboundView0;
    // cached listener for the first image, reused across rebinds
    public ModelClickListener modelClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public GridItemPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Field initializers, mDirtyFlags included, run after super returns, so invalidateAll at the
     * end replaces the all-ones start value with 0x2 and queues the first bind.
     */
    public GridItemPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            )
        ;

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        setRootTag(root);
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int eventId, View target) {
        PictureGridItemViewModel viewModel = mViewModel;
        boolean javaLangObjectNull = (viewModel) != (null);
        if (javaLangObjectNull) {
            viewModel.onItemClick();
        }
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change arriving while views update
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PictureGridItemViewModel viewModel = mViewModel;
        Drawable viewModelPlaceholder = null;
        boolean viewModelIsSelectable = false;
        String viewModelImagePath = null;
        int viewModelSizeRes = 0;
        ModelClickListener modelClickListener = null;
        int viewModelSelectableViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x3 is the model bit 0x1 plus the invalidate bit 0x2. Example: after setViewModel
        // only 0x1 is set, so 0x1 & 0x3 is nonzero and every getter is read, while 0x1 & 0x2 is
        // zero and the second image's listener is left as is.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the defaults stand: null drawable and path, size 0, not selectable
            // and a null listener, which clears the first image's click handler.
            if (viewModel != null) {
                // read viewModel.placeholder
                viewModelPlaceholder = viewModel.getPlaceholder();
                // read viewModel.sizeRes
                viewModelSizeRes = viewModel.getSizeRes();
                // read viewModel.imagePath
                viewModelImagePath = viewModel.getImagePath();
                // read viewModel.isSelectable
                viewModelIsSelectable = viewModel.isSelectable();
                // One listener per binding is reused and only its model swapped, so rebinding does
                // not allocate a new one.
                if (this.modelClickListener == null) {
                    this.modelClickListener = new ModelClickListener();
                }
                modelClickListener = this.modelClickListener.withModel(viewModel);
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsSelectable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }

            }

            // A selectable item hides the first image with INVISIBLE, which keeps its layout
            // space; otherwise it is VISIBLE.
            viewModelSelectableViewINVISIBLEViewVISIBLE = (viewModelIsSelectable) ? (View.INVISIBLE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstImage.setVisibility(viewModelSelectableViewINVISIBLEViewVISIBLE);
            this.firstImage.setOnClickListener(modelClickListener);
            // The same sizeRes value is passed for both width and height.
            ViewBindingAdapters.setLayoutWidth(this.secondImage, viewModelSizeRes);
            ViewBindingAdapters.setLayoutHeight(this.secondImage, viewModelSizeRes);
            ViewBindingAdapter.setBackground(this.secondImage, viewModelPlaceholder);
            ViewBindingAdapters.setImageUrlCenterCrop(this.secondImage, viewModelImagePath, 0, 0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.secondImage.setOnClickListener(mCallback11);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PictureGridItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PictureGridItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;


        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onModelChanged((PictureGridItemViewModel) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onModelChanged(PictureGridItemViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty; a single-property
        // notification returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static class ModelClickListener implements View.OnClickListener {
        public PictureGridItemViewModel value;

        /**
         * Returns null for a null model so setOnClickListener removes the handler instead of
         * installing one with no model to call.
         */
        public ModelClickListener withModel(PictureGridItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
