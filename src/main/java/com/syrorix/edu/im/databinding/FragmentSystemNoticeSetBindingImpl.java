/*
 * Binds a notice switch in both directions to a SystemNoticeSetViewModel. executeBindings copies
 * isNoticeEnabled() into the switch, and the inverse listener writes the user's checked state back
 * through setNoticeEnabled(). The model is observed in slot 0, but only whole-object changes are
 * handled. The listener is installed only on a full refresh.
 */
package com.syrorix.edu.im.databinding;

import com.syrorix.databindingtools.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSystemNoticeSetBindingImpl extends FragmentSystemNoticeSetBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The label is found by id into slot 2 of the 3-slot array. The scroll root (0) and the
        // switch (1) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syrorix.edu.im.R.id.label_system_notice_set_no_disturb, 2);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener noticeSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each checked-state change the switch reports. It reads isChecked() and stores
        // the value in whichever model is current at that moment, and does nothing when no model
        // is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.noticeEnabled
            //         is viewModel.setNoticeEnabled((boolean) callbackArg_0)
            boolean callbackArg_0 = noticeSwitch.isChecked();
            // viewModel
            com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setNoticeEnabled(callbackArg_0);
            }
        }
    };

    /**
     * Dirty bits: 0x1 means the model was replaced or changed as a whole, and 0x2 means a full
     * refresh.
     */
    public long mDirtyFlags = -1L;

    public FragmentSystemNoticeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentSystemNoticeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.Switch) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.noticeSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // The model is accepted under the SYSTEM_NOTICE_SET_VIEW_MODEL id; any other id
            // returns false.
            if (com.syrorix.databindingtools.BR.SYSTEM_NOTICE_SET_VIEW_MODEL == variableId) {
                setViewModel((com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.SYSTEM_NOTICE_SET_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel ViewModel, int fieldId) {
        // Only _all is handled, so a notification for a single property such as noticeEnabled
        // returns false and does not move the switch. The model has to report a whole-object
        // change.
        if (fieldId == com.syrorix.databindingtools.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNoticeEnabled = false;
        com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel viewModel = mViewModel;

        // With no model, viewModelNoticeEnabled stays false, so the switch is set unchecked.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.noticeEnabled
                    viewModelNoticeEnabled = viewModel.isNoticeEnabled();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.noticeSwitch, viewModelNoticeEnabled);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Installed only on a full refresh (0x2). Because the listener reads mViewModel when
            // it fires, it keeps working after the model is replaced. The null first argument
            // means no other checked-change listener is set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.noticeSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, noticeSwitchandroidCheckedAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
