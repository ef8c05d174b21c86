/*
 * Binds one letter-list row (a checkbox, an avatar, a title, content and a count) to a SearchItem,
 * and writes checkbox taps back to the item's checked state. The item is never registered for
 * property changes, so the views refresh only when setViewModel or invalidateAll is called. 0x1
 * marks a new item, and 0x2 marks a full pass that also wires the checkbox listener.
 * executeBindings reads every value from the item in one pass, including a title colour that needs
 * the root view's context.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.databindingtools.BR;
import unnamed.SearchItem;
import unnamed.ViewBindingAdapters;

public class ListItemLetterBindingImpl extends ListItemLetterBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the user's toggle into SearchItem.setChecked, so the item keeps the selection
        // across rebinds.
        @Override
        public void onChange() {
            // checkBox.isChecked()
            boolean checkBoxIsChecked = checkBox.isChecked();
            // viewModel
            unnamed.SearchItem viewModel = mViewModel;

            // With no item bound, the toggle is not stored.
            if (viewModel != null) {
                viewModel.setChecked(checkBoxIsChecked);
            }
        }
    };
    // Long fields
    public long mDirtyFlags = -1L;

    public ListItemLetterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemLetterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. This matches onFieldChange always
        // returning false and setViewModel never calling updateRegistration.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentView.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both the 0x3 value mask and the 0x2 listener mask, so one
                // assignment covers a full refresh.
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
        if (BR.letterItem == variableId) {
            setViewModel((unnamed.SearchItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the item and schedules a rebind. Later changes inside the same SearchItem reach
     * the views only after this setter or invalidateAll runs again.
     */
    public void setViewModel(@Nullable SearchItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.letterItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a call made during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckDisabled = false;
        java.lang.String viewModelCountString = null;
        unnamed.SearchItem viewModel = mViewModel;
        boolean viewModelCheckDisabledFalseTrue = false;
        int viewModelCheckVisibility = 0;
        java.lang.String viewModelAvatarUrl = null;
        int viewModelCountVisibility = 0;
        boolean viewModelChecked = false;
        java.lang.CharSequence viewModelContent = null;
        int viewModelTitleColor = 0;
        java.lang.String viewModelTitle = null;
        int viewModelCount = 0;
        boolean viewModelAvatarUrlJavaLangObjectNull = false;
        int viewModelAvatarUrlViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the ints stay 0, which equals View.VISIBLE. The checkbox and
                // the count view are therefore shown, the count reads "0", the title colour 0 is
                // fully transparent, and the avatar is hidden because its URL is null.
                if (viewModel != null) {
                    viewModelCheckDisabled = viewModel.isCheckDisabled();
                    viewModelCountVisibility = viewModel.getCountVisibility();
                    // The colour depends on a Context, supplied here from the root view.
                    viewModelTitleColor = viewModel.getTitleColor(getRoot().getContext());
                    viewModelCheckVisibility = viewModel.getCheckVisibility();
                    viewModelAvatarUrl = viewModel.avatarUrl;
                    viewModelCount = viewModel.count;
                    viewModelTitle = viewModel.title;
                    viewModelChecked = viewModel.isChecked();
                    viewModelContent = viewModel.getContent();
                }

                viewModelCheckDisabledFalseTrue = ((viewModelCheckDisabled) ? (false) : (true));
                // The avatar is VISIBLE only when avatarUrl is non-null; a null URL gives GONE.
                viewModelAvatarUrlJavaLangObjectNull = (viewModelAvatarUrl) != (null);
                // count is an int, so 12, for example, becomes "12". Whether the count view shows
                // is decided separately by getCountVisibility.
                viewModelCountString = java.lang.String.valueOf(viewModelCount);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelAvatarUrlJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                viewModelAvatarUrlViewVISIBLEViewGONE = ((viewModelAvatarUrlJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // setChecked changes the box only when the value differs, so an unchanged state does
            // not fire the inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
            this.checkBox.setEnabled(viewModelCheckDisabledFalseTrue);
            this.checkBox.setVisibility(viewModelCheckVisibility);
            this.avatarView.setVisibility(viewModelAvatarUrlViewVISIBLEViewGONE);
            // Runs even when the avatar is hidden, so a null URL is still handed to setAvatarUrl.
            ViewBindingAdapters.setAvatarUrl(this.avatarView, viewModelAvatarUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            this.titleView.setTextColor(viewModelTitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, viewModelCountString);
            this.countView.setVisibility(viewModelCountVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Wired only on a 0x2 pass, so the inverse listener is attached once and reused
                // for every item set later.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkBoxandroidCheckedAttrChanged);
        }
    }
}
