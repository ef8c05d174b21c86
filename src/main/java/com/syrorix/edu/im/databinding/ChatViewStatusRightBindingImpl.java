/*
 * Reflects a chat item's send status through two views: a retry icon whose visibility comes from
 * getRetryVisibility, and a progress bar whose visibility comes from getSendingVisibility. A click
 * on the icon calls retrySend. The view model is observed, so retryVisibility and
 * sendingVisibility changes each set their own dirty bit, and executeBindings updates only the
 * matching view. The voice row binding sets this view model directly and runs these bindings as
 * part of its own pass.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ChatViewStatusRightBindingImpl extends ChatViewStatusRightBinding implements OnClickListener.Listener {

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
    public final FrameLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;

    public ChatViewStatusRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root FrameLayout at 0, the status icon at 1 and the progress bar at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ChatViewStatusRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.statusIcon.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit contained in every mask below; it is also the only
                // bit that attaches the click listener.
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
        boolean variableSet = true;
        // The variable id here is BR.itemViewModel, not BR.viewModel; other ids return false.
        if (BR.itemViewModel == variableId) {
            setViewModel((BaseChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseChatItemViewModel ViewModel) {
        // Observing the view model as local field 0 routes its property changes to
        // onViewModelFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((BaseChatItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits: 0x1 for _all or a new view model, 0x2 for retryVisibility, 0x4 for sendingVisibility.
     * Other property ids return false and cause no rebind.
     */
    public final boolean onViewModelFieldChange(BaseChatItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.retryVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sendingVisibility) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseChatItemViewModel viewModel = mViewModel;
        int viewModelRetryVisibilityInt = 0;
        int viewModelSendingVisibilityInt = 0;

        if ((dirtyFlags & 0xfL) != 0) {
                // Without a view model both visibilities stay 0, which is View.VISIBLE, so the
                // icon and the progress bar are shown. Example: a lone retryVisibility change
                // leaves 0x2. Since 0x2 & 0xb is nonzero, the icon's visibility is read and set;
                // 0x2 & 0xd is zero, so the progress bar is left alone.
                if (viewModel != null) {
                    viewModelRetryVisibilityInt = ((dirtyFlags & 0xbL) != 0) ? viewModel.getRetryVisibility() : 0;
                    viewModelSendingVisibilityInt = ((dirtyFlags & 0xdL) != 0) ? viewModel.getSendingVisibility() : 0;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.statusIcon.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.statusIcon.setVisibility(viewModelRetryVisibilityInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(viewModelSendingVisibilityInt);
        }
    }
    // click on the status icon
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The view model is read at click time, so the retry goes to whichever view model is bound
        // then; with none bound, the click does nothing.
        BaseChatItemViewModel viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.retrySend();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
