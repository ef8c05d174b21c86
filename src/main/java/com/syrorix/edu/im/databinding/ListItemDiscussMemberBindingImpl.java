/*
 * Binds one discussion-member row (a checkbox, an avatar, a name, a description and a role label)
 * to a DiscussMemberItemViewModel, and writes checkbox taps back to it. Setting the view model, or
 * receiving its BR.all change, sets bit 0x1 in mDirtyFlags, and invalidateAll sets 0x2. A
 * scheduled executeBindings reads and clears those bits, pulls every value from the view model in
 * one pass and pushes them to the views. The checkbox's inverse listener is attached only on a 0x2
 * pass, and after that user toggles flow back through setSelected.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.ui.viewmodel.DiscussMemberItemViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;

/**
 * mDirtyFlags starts at -1, but the constructor's invalidateAll replaces it with 0x2 before any
 * binding pass runs.
 */
public class ListItemDiscussMemberBindingImpl extends ListItemDiscussMemberBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the user toggles the checkbox and copies the new state into the view model's
        // selected flag, so the selection lives in the model rather than only in the view.
        @Override
        public void onChange() {
            // checkBox.isChecked()
            boolean checkBoxIsChecked = checkBox.isChecked();
            // viewModel
            com.syrorix.edu.im.ui.viewmodel.DiscussMemberItemViewModel viewModel = mViewModel;

            // With no view model bound, the toggle is not stored anywhere.
            if (viewModel != null) {
                viewModel.setSelected(checkBoxIsChecked);
            }
        }
    };
    // Long fields
    public long mDirtyFlags = -1L;

    public ListItemDiscussMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views into an array indexed 0 to 5. There are no included layouts
        // and no id-only views, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemDiscussMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching the single registration at slot 0 in
        // setViewModel. The superclass receives the checkbox from index 4, the avatar image from
        // index 1 and three text views from indices 5, 2 and 3.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once the views are mapped, so they no longer carry the layout's binding
        // markers.
        this.checkBox.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.descriptionView.setTag(null);
        this.roleView.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, so every view gets a value and the checkbox gets its
        // listener even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x2 alone passes both the 0x3
                // value mask and the 0x2 listener mask in executeBindings.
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
        // Two variable ids, BR.viewModel and BR.members, land in the same setter. Any other id
        // returns false, telling the caller the variable was not taken.
        if (BR.viewModel == variableId || BR.members == variableId) {
            setViewModel((com.syrorix.edu.im.ui.viewmodel.DiscussMemberItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DiscussMemberItemViewModel ViewModel) {
        // Registering under local field 0 moves the change listener from the old view model to the
        // new one. The new model's notifications then arrive in onFieldChange with id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((DiscussMemberItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(DiscussMemberItemViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR.all) marks the row dirty. Any single-property
        // notification returns false and leaves the views unchanged until 0x1 or 0x2 is set some
        // other way.
        if (fieldId == BR.all) {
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
            // Flags are copied and cleared under the lock. A change that arrives while the views
            // are being updated then sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        com.syrorix.edu.im.ui.viewmodel.DiscussMemberItemViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplayName = null;
        java.lang.String viewModelAdminRoleText = null;
        boolean viewModelCheckDisabled = false;
        boolean viewModelAllMembers = false;
        boolean viewModelAdmin = false;
        int viewModelAllMembersViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelCheckDisabledFalseTrue = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local keeps its default: an unchecked but enabled
                // checkbox that is GONE, an empty role label, and null name, description and
                // avatar URL.
                if (viewModel != null) {
                    viewModelDisplayName = viewModel.getName();
                    viewModelChecked = viewModel.isSelected();
                    // The role label and the checkbox's disabled state both come from isChecked().
                    // For example, true gives the literal role label and a disabled box, while
                    // false gives an empty label and an enabled box.
                    viewModelAdmin = viewModel.isChecked();
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                    viewModelDescription = viewModel.getDisplayNames();
                    viewModelAllMembers = viewModel.allMembers;
                    viewModelCheckDisabled = viewModel.isChecked();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelAdmin) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelAllMembers) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                viewModelAdminRoleText = ((viewModelAdmin) ? ("管理员") : (""));
                // The checkbox appears only when the allMembers field is true; otherwise it is
                // GONE and takes no layout space.
                viewModelAllMembersViewVISIBLEViewGONE = ((viewModelAllMembers) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelCheckDisabledFalseTrue = ((viewModelCheckDisabled) ? (false) : (true));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // CompoundButtonBindingAdapter.setChecked touches the box only when the value differs,
            // so re-pushing an unchanged state does not fire the inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
            this.checkBox.setEnabled(viewModelCheckDisabledFalseTrue);
            this.checkBox.setVisibility(viewModelAllMembersViewVISIBLEViewGONE);
            ViewBindingAdapters.setAvatarUrl(this.avatarView, viewModelAvatarUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roleView, viewModelAdminRoleText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only on a 0x2 pass, so the inverse listener is wired once and later
                // view-model swaps reuse it. The null argument means no plain
                // OnCheckedChangeListener is installed.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
        }
    }
}
