/*
 * Binds a share row to a ShareItemViewModel. The model's valueItem and id feed an avatar adapter
 * on the ImageView, its name text fills the TextView, and a click on the root LinearLayout calls
 * sendOrChoose on the current model. The model is observed as slot 0, with separate dirty bits for
 * BR.id and BR.valueItem, so each property change only updates the views that use it. The click
 * goes through a generated OnClickListener holding callback id 1, which routes back into
 * _internalCallbackOnClick.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ListItemShareBindingImpl extends ListItemShareBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback11;

    public ListItemShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views: index 0 is the root, 1 the avatar ImageView and 2 the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up because the base class declares none; all three are held as
        // fields here.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x8 means rebind-all. It is inside the 0xf and 0xd masks, and it alone
                // triggers attaching the click listener.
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
        // Only BR.shareItem is accepted; any other id returns false.
        if (BR.shareItem == variableId) {
            setViewModel((com.syrorix.edu.im.ui.share.viewmodel.ShareItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syrorix.edu.im.ui.share.viewmodel.ShareItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.syrorix.edu.im.ui.share.viewmodel.ShareItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.syrorix.edu.im.ui.share.viewmodel.ShareItemViewModel ViewModel, int fieldId) {
        // BR._all sets 0x1, the same bit as a new model. BR.id sets 0x2 and BR.valueItem sets 0x4.
        // Any other property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.id) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.valueItem) {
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
        java.lang.String viewModelId = null;
        java.lang.Object viewModelValueItem = null;
        java.lang.CharSequence viewModelNameText = null;
        com.syrorix.edu.im.ui.share.viewmodel.ShareItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xf is 0x8, 0x4, 0x2 and 0x1: the avatar inputs are re-read on a new model, rebind-all,
            // an id change or a valueItem change.
            if ((dirtyFlags & 0xfL) != 0) {

                // Both avatar inputs are read together, because the adapter call takes them as a
                // pair.
                if (viewModel != null) {
                    // read viewModel.id
                    viewModelId = viewModel.getId();
                    // read viewModel.valueItem
                    viewModelValueItem = viewModel.getValueItem();
                }
            }
            // 0xd is 0x8, 0x4 and 0x1 but leaves out 0x2. Example: with flags 0x2, 0x2 & 0xd = 0,
            // so the name is skipped, while 0x2 & 0xf = 0x2 and the avatar is rebound.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.nameText
                    viewModelNameText = viewModel.getNameText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener does not depend on the model, so it is attached only on a full rebind
            // and a new model does not reattach it.
            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Passes valueItem first, then id. Both are null when no model is bound.
            ViewBindingAdapters.setAvatarObject(this.mboundView1, viewModelValueItem, viewModelId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNameText);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The model is read at click time, not at bind time. The null check makes a click with no
        // model do nothing.
        com.syrorix.edu.im.ui.share.viewmodel.ShareItemViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // callbackId is not checked, because this binding creates only the one callback, id 1.
            viewModel.sendOrChoose();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: field BR.id (avatar)
        0x4L: field BR.valueItem (avatar, name text)
        0x8L: rebind all
    flag mapping end*/
}
