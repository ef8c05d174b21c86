/*
 * Binds the visit-invite form to a VisitInviteViewModel. It shows a title, a hint, and start and
 * end times, and passes the model on to the included user-info binding. Three click callbacks go
 * through _internalCallbackOnClick: the start-time view calls setPickerShown(true), the end-time
 * view calls setPickerShown(false), and the invite button calls submitForm. Model changes set bits
 * 0x1, 0x4 or 0x8 and a full invalidation sets 0x10. executeBindings clears the flags under the
 * lock, refreshes only views whose masks match, and always finishes by running the included
 * binding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ClickCallback;

public class FragmentVisitInviteBindingImpl extends FragmentVisitInviteBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The container in slot 1 includes fragment_visit_user_info into slot 7 of the 12-slot
        // array; slots 8 to 11 are plain views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_visit_user_info"},
            new int[] {7},
            new int[] { cn.com.syrorix.edu.R.layout.fragment_visit_user_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.remarkText, 8);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.line, 9);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.timeView, 10);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.view, 11);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    // dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentVisitInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentVisitInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two cases onFieldChange dispatches: 0 for the model
        // and 1 for the user-info binding.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (cn.com.syrorix.edu.databinding.FragmentVisitUserInfoBinding) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.inviteButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.statusText.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickCallback(this, 3);
        mCallback5 = new ClickCallback(this, 1);
        mCallback6 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask executeBindings tests (0x1d, 0x11, 0x15 and
                // 0x19), and as mask 0x10 on its own it installs the click listeners.
                mDirtyFlags = 0x10L;
        }
        // The included user-info binding is invalidated as well, because its views follow its own
        // flags.
        userInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the user-info binding still has changes waiting.
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 296: id of the view model variable
        if (296 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitInviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.visit.viewmodel.VisitInviteViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 matches masks 0x11, 0x15 and 0x19, so a new model refreshes every text and
            // the user-info model but leaves the listeners unchanged.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(296);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitInviteViewModel) object, fieldId);
            case 1 :
                return onChangeUserInfo((cn.com.syrorix.edu.databinding.FragmentVisitUserInfoBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.visit.viewmodel.VisitInviteViewModel ViewModel, int fieldId) {
        // 0: the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 258) {
            // Bit 0x4 appears only in masks 0x1d and 0x15, so this change re-reads the start time
            // and rewrites mboundView3.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 98) {
            // Bit 0x8 appears only in masks 0x1d and 0x19, so this change re-reads the end time
            // and rewrites mboundView4.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserInfo(cn.com.syrorix.edu.databinding.FragmentVisitUserInfoBinding UserInfo, int fieldId) {
        // A whole change of the user-info binding sets bit 0x2, which none of the masks in
        // executeBindings contains. It keeps this binding pending until the next pass, and the
        // included binding is still run by executeBindingsOn at the end of that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The user-info binding gets the same lifecycle owner as this one.
        userInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock leaves bits set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHintText = null;
        java.lang.String viewModelStartTime = null;
        java.lang.String viewModelEndTime = null;
        java.lang.String viewModelTitle = null;
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitInviteViewModel viewModel = mViewModel;

        // Mask 0x1d is bits 0x1, 0x4, 0x8 and 0x10; a pass with only bit 0x2 set skips every read.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hintText
                        viewModelHintText = viewModel.getHintText();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelStartTime = viewModel.getStartTime();
                    }
            }
            // Example: if only field 98 changed, dirtyFlags is 0x8. Then 0x8 & 0x11 and 0x8 & 0x15
            // are zero while 0x8 & 0x19 is 0x8, so getEndTime is the only getter called.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.endTime
                        viewModelEndTime = viewModel.getEndTime();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.inviteButton.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback5);
            this.mboundView4.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The included binding receives the same model whenever the model is replaced or
            // everything is invalidated.
            this.userInfo.setViewModel(viewModel);
            // The hint text goes into remarkText and the title into statusText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, viewModelHintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStartTime);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEndTime);
        }
        // The included binding runs after this binding's own updates, on every pass.
        executeBindingsOn(userInfo);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the tap happens; with none set, none of the three taps does
        // anything.
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitInviteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source 1 is the start-time view and passes true; source 2 is the end-time view and
        // passes false; source 3 is the invite button.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setPickerShown(true);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setPickerShown(false);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitForm();
                }
                break;
            }
        }
    }
}
