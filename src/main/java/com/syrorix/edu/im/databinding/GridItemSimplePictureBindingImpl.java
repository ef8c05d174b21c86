/*
 * Binds a picture cell with four image views to a PictureItemViewModel and routes clicks on two of
 * them back to the model. mDirtyFlags keeps one bit per source: 0x1 model replaced or notified
 * whole, 0x2 loading, 0x4 error, 0x8 full invalidate. setViewModel, onModelChanged and
 * invalidateAll set bits and request a rebind; executeBindings consumes them and touches only
 * views whose inputs changed. Start and end image clicks come back through
 * _internalCallbackOnClick.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class GridItemSimplePictureBindingImpl extends GridItemSimplePictureBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final View.OnClickListener mCallback13;
    @Nullable
    public final View.OnClickListener mCallback12;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView startImage;
    @NonNull
    public final ImageView endImage;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public GridItemSimplePictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public GridItemSimplePictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the base constructor order, bindings[1] becomes secondaryImage and bindings[2]
        // primaryImage; startImage and endImage are indices 3 and 4.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            )
        ;

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.startImage = (ImageView) bindings[3];
        this.startImage.setTag(null);
        this.endImage = (ImageView) bindings[4];
        this.endImage.setTag(null);
        setRootTag(root);
        // Each id matches a case in _internalCallbackOnClick: 1 is the startImage preview, 2 the
        // endImage delete.
        mCallback13 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 1);
        // Sets mDirtyFlags to 0x8, which every mask in executeBindings includes, so the first pass
        // binds every view.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int eventId, View target) {

        // Ids other than 1 and 2 are ignored, and either click does nothing while no model is set.
        switch (eventId) {
            case 1: {
                PictureItemViewModel viewModel = mViewModel;
                boolean javaLangObjectNull = (viewModel) != (null);
                if (javaLangObjectNull) {

                    viewModel.onPreviewClick(target);
                }
                break;
            }
            case 2: {
                PictureItemViewModel viewModel = mViewModel;
                boolean javaLangObjectNull = (viewModel) != (null);
                if (javaLangObjectNull) {

                    viewModel.onDeleteClick(target);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock so a change posted during binding lands in
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PictureItemViewModel viewModel = mViewModel;
        boolean viewModelIsError = false;
        boolean viewModelLoading = false;
        int viewModelPaddingPx = 0;
        String viewModelPath = null;
        boolean viewModelHasDeleteCallbackViewModelIs = false;
        int viewModelHasDeleteCallbackViewModelIsViewGONEViewVISIBLE = 0;
        int viewModelIsErrorViewGONEViewVISIBLE = 0;

        // 0xf joins all four bits; 0x9, 0xb and 0xd each add one property bit to model plus
        // invalidate. Example: a loading notification sets only 0x2, so 0x2 & 0xb is nonzero and
        // isLoading is read, while the 0x9 and 0xd blocks are skipped and only primaryImage is
        // updated.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {
                // path is read as a field while the other values come from getters; a null model
                // leaves null, 0 and false.
                if (viewModel != null) {
                    // read viewModel.path
                    viewModelPath = viewModel.path;
                    // read viewModel.paddingPx
                    viewModelPaddingPx = viewModel.getPaddingPx();
                    // read viewModel.hasDeleteCallback()
                    viewModelHasDeleteCallbackViewModelIs = viewModel.hasDeleteCallback();
                }

                if ((dirtyFlags & 0x9L) != 0) {
                    if (viewModelHasDeleteCallbackViewModelIs) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }

                }

                // endImage shows only when the model reports a delete callback; otherwise GONE, so
                // it takes no space.
                viewModelHasDeleteCallbackViewModelIsViewGONEViewVISIBLE = (viewModelHasDeleteCallbackViewModelIs) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.isError();
                }

                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIsError) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }

                }

                // startImage is shown only in the error state.
                viewModelIsErrorViewGONEViewVISIBLE = (viewModelIsError) ? (View.VISIBLE) : (View.GONE);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setImageUrlCenterCrop(this.secondaryImage, viewModelPath, viewModelPaddingPx, 0);
            this.endImage.setVisibility(viewModelHasDeleteCallbackViewModelIsViewGONEViewVISIBLE);
        }
        // Both callbacks are constant, so they are reattached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.startImage.setOnClickListener(mCallback12);
            this.endImage.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.startImage.setVisibility(viewModelIsErrorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The loading flag alone drives the adapter setting primaryImage's rotation animation
            // and visibility.
            ViewBindingAdapters.setRotateAnimationAndVisibility(this.primaryImage, viewModelLoading);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the BR.pictureViewModel id is accepted; any other id returns false and leaves the
        // binding untouched.
        if (BR.pictureViewModel == variableId) {
            setViewModel((PictureItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PictureItemViewModel ViewModel) {
        // Observes the new model as field 0 so its property notifications reach onModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;


        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pictureViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onModelChanged((PictureItemViewModel) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onModelChanged(PictureItemViewModel ViewModel, int fieldId) {
        // Each recognised property id ORs in its own bit and returns true, which requests a
        // rebind; other ids return false and leave the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.loading) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.error) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
