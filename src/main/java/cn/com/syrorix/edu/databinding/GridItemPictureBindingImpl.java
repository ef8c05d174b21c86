/*
 * Keeps a picture grid item in sync with its PictureItemViewModel. setViewModel and the view
 * model's property notices set bits in mDirtyFlags. executeBindings takes and clears those bits
 * and refreshes only the affected views: the centre-cropped picture, the error image's visibility
 * and the selectImage animation. The error image gets one click listener, which routes through
 * _internalCallbackOnClick to onPreviewClick. invalidateAll sets the setup bit 0x8, which every
 * mask includes, so the first pass after construction writes all views and attaches the listener.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ClickCallback;
import unnamed.ViewBindingAdapters;

public class GridItemPictureBindingImpl extends GridItemPictureBinding implements ClickCallback.Listener {

    @Nullable
    public  final android.view.View.OnClickListener clickListener;

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final ImageView errorImage;

    public GridItemPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, all found by tag, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public GridItemPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the single observer slot the view model registers into.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.pictureImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorImage = (android.widget.ImageView) bindings[3];
        this.errorImage.setTag(null);
        this.selectImage.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // Runs last, so the first pass sees every view cast above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the setup bit, and each mask in executeBindings (0x9, 0xb, 0xd, and 0x8
                // itself) contains it.
                mDirtyFlags = 0x8L;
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
        // Only variable id 210 sets the view model; other ids return false.
        boolean variableSet = true;
        // 210: viewModel
        if (210 == variableId) {
            setViewModel((com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel ViewModel) {
        // Registers in observer slot 0 so that property notices reach onFieldChange. It then sets
        // 0x1, which is part of every value mask.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 165 sets 0x2 and refreshes only selectImage; id 100 sets 0x4 and refreshes only
     * errorImage's visibility. No id sets a bit for the path or padding alone, so the picture
     * reloads only on 0x1 or 0x8.
     */
    public final boolean onChangeViewModel(com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 165: selected
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 100: error
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so bits set during the view writes trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImagePath = null;
        boolean viewModelSelected = false;
        boolean viewModelError = false;
        int viewModelErrorInt8VISIBLEViewGONE = 0;
        com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel viewModel = mViewModel;
        int viewModelPaddingPx = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Path and padding are read in the same branch, so setImageUrlCenterCrop gets them as
            // a pair, with 0 as its last argument.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imagePath
                        viewModelImagePath = viewModel.path;
                        // read viewModel.paddingPx
                        viewModelPaddingPx = viewModel.getPaddingPx();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    // selectImage's state is read from isLoading().
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.isLoading();
                    }
            }
            // Example: isError() true gives VISIBLE; false, or no view model, gives GONE.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.isError();
                    }
                // Bits 0x10 and 0x20 exist only in this local copy, marking which side of the
                // conditional was taken.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelError) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.error ? View.VISIBLE : View.GONE
                viewModelErrorInt8VISIBLEViewGONE = ((viewModelError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapters.setImageUrlCenterCrop(this.pictureImage,
                    viewModelImagePath, viewModelPaddingPx, 0);
        }
        // The click listener is attached only under the setup bit.
        if ((dirtyFlags & 0x8L) != 0) {

            this.errorImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.errorImage.setVisibility(viewModelErrorInt8VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBindingAdapters.setRotateAnimationAndVisibility(this.selectImage
                    , viewModelSelected);
        }

    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel viewModel = mViewModel;



        // A tap while no view model is bound is ignored; otherwise the tapped view is passed to
        // onPreviewClick.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPreviewClick(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.error ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.error ? View.VISIBLE : View.GONE
    flag mapping end*/
}
