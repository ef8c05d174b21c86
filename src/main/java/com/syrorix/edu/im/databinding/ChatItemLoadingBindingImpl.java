/*
 * Binds a loading view model to a loading row in a chat list: a spinning image while loading, and
 * a tappable retry image once loading has failed. Notifications and setViewModel set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads failed and autoLoad as the bits
 * require, swaps the visibility of the two images and starts or stops the rotation. A tap on the
 * retry image calls retry on the bound view model.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LoadingViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ChatItemLoadingBindingImpl extends ChatItemLoadingBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final ImageView clickableImage;
    @Nullable
    public final View.OnClickListener onClickCallback;
    /**
     * Bits are 0x4 for a full rebind, 0x1 for a new view model or an _all notification, and 0x2
     * for a failed notification; the constructor's invalidateAll replaces the initial all-ones
     * value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ChatItemLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the container root in 0, the spinner in 1 and the retry image in 2, with no
        // includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ChatItemLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[1]
        );
        this.container.setTag(null);
        this.clickableImage = (ImageView) bindings[2];
        this.clickableImage.setTag(null);
        this.loadingImage.setTag(null);
        setRootTag(root);
        // Id 1 comes back as viewId in _internalCallbackOnClick, which has only one action and
        // does not check it.
        onClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int viewId, @Nullable final View view) {
        // The view model is looked up at tap time, so a tap with none bound does nothing.
        final LoadingViewModel vm = this.viewModel;
        if (vm != null) {
            vm.retry();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LoadingViewModel vm = viewModel;
        boolean vmAutoLoad = false;
        int vmFailedViewIntInvisible = 0;
        int vmFailedViewIntVisible = 0;
        boolean vmFailed = false;

        // 0x4 stands for a full rebind, the lower bits for changed view model properties
        if ((dirtyFlags & 0x7L) != 0) {
            // failed is read for any dirty bit, because the visibility of both images depends on
            // it.
            if (((dirtyFlags & 0x7L) != 0)) {
                // read vm.failed
                vmFailed = (vm != null) ? vm.isFailed() : false;
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmFailed) {
                            dirtyFlags |= 0x10L | 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L | 0x20L;
                    }
                }
                    // The two images always get opposite visibility: failed true shows the retry
                    // image and hides the spinner with INVISIBLE, which keeps its space; false
                    // does the reverse, and a null view model counts as not failed.
                    vmFailedViewIntInvisible = vmFailed ? View.INVISIBLE : View.VISIBLE;
                    vmFailedViewIntVisible = vmFailed ? View.VISIBLE : View.INVISIBLE;
            }
            // autoLoad is re-read only for a full rebind or a new view model, so a failed
            // notification alone (0x2) leaves the animation as it was.
            if (((dirtyFlags & 0x5L) != 0)) {
                    // read vm.autoLoad
                    vmAutoLoad = (vm != null) ? vm.isAutoLoad() : false;
            }
        }
        // The retry listener uses no view model value, so it is wired only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickableImage.setOnClickListener(this.onClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.clickableImage.setVisibility(vmFailedViewIntVisible);
            this.loadingImage.setVisibility(vmFailedViewIntInvisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setRotateAnimation(this.loadingImage, vmAutoLoad);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since every group mask includes 0x4 and covers the other
            // bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only loadingViewModel is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (BR.loadingViewModel == variableId) {
            setViewModel((LoadingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoadingViewModel viewModel) {
        // Registers the view model as local field 0 so its notifications reach onFieldChange; null
        // drops the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((LoadingViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelFieldChange(LoadingViewModel object, int fieldId) {
        // Only _all and failed are observed; _all sets 0x1, which re-reads both failed and
        // autoLoad, and a true return makes the framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.failed) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
