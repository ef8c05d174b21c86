/*
 * Fills the account settings screen from SettingsAccountViewModel. Three TextViews show the
 * description, the display name and the user name. A fourth TextView's visibility and text depend
 * on userProfileState. The four dividers are mapped by id only and receive no values. mDirtyFlags
 * uses 0x1 for a view model change and 0x2 for a full invalidation. Whenever either bit is set,
 * executeBindings reads all four model values in one pass and sets every bound view.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;

public class FragmentSettingsAccountBindingImpl extends FragmentSettingsAccountBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The dividers take slots 5 to 8, after the root (slot 0) and the four bound TextViews
        // (slots 1 to 4), for nine slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider2, 5);
        sViewsWithIds.put(R.id.divider3, 6);
        sViewsWithIds.put(R.id.divider0, 7);
        sViewsWithIds.put(R.id.divider1, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView resetPasswordText;

    public FragmentSettingsAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentSettingsAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 7, 8, 5, 6 matches divider0 to divider3 as registered in sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (android.widget.TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (android.widget.TextView) bindings[2];
        this.secondText.setTag(null);
        this.thirdText = (android.widget.TextView) bindings[3];
        this.thirdText.setTag(null);
        this.resetPasswordText = (android.widget.TextView) bindings[4];
        this.resetPasswordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit is set. The 0x3 mask in executeBindings still matches it, so
                // every view is refreshed.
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
        // Any other variable id returns false and changes nothing.
        if (248 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.settings.viewmodel.SettingsAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.settings.viewmodel.SettingsAccountViewModel ViewModel) {
        // Points the slot 0 observer at the new model, so its all-properties changes call
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.settings.viewmodel.SettingsAccountViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.settings.viewmodel.SettingsAccountViewModel ViewModel, int fieldId) {
        // Only the all-properties notification triggers a rebind; a change to one named property
        // returns false.
        if (fieldId == cn.com.syrorix.edu.BR._all) {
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
        // These defaults are kept when the view model is null: all three strings stay null, and a
        // state of 0 is not greater than 0, so the reset text is hidden and empty.
        boolean viewModelUserProfileState1 = false;
        java.lang.String viewModelMyDisplayName = null;
        java.lang.String viewModelUserName = null;
        int viewModelUserProfileState = 0;
        java.lang.String viewModelUserDescription = null;
        int viewModelUserProfileStateInt1 = 0;
        cn.com.syrorix.edu.ui.settings.viewmodel.SettingsAccountViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            // All four getters are called only on a non-null model; they are read together because
            // any dirty bit refreshes every bound view.
            if (viewModel != null) {
                // read viewModel.myDisplayName
                viewModelMyDisplayName = viewModel.getMyDisplayName();
                // read viewModel.userName
                viewModelUserName = viewModel.getUserName();
                // read viewModel.userDescription
                viewModelUserDescription = viewModel.getUserDescription();
                // read viewModel.userProfileState
                viewModelUserProfileState = viewModel.getUserProfileState();
            }


            // read viewModel.userProfileState > 0
            viewModelUserProfileState1 = (viewModelUserProfileState) > (0);
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelUserProfileState1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
            // read viewModel.userProfileState > 0? View.VISIBLE : View.GONE
            viewModelUserProfileStateInt1 = viewModelUserProfileState1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each text view takes its string straight from the model, and a null model leaves all
            // three with null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelUserDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelMyDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelUserName);
            // With userProfileState 3, the text view becomes VISIBLE and shows the fixed label.
            // With 0 or a negative value, it becomes GONE and its text is set to an empty string.
            this.resetPasswordText.setVisibility(viewModelUserProfileStateInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetPasswordText, viewModelUserProfileState1 ? "重设密码" : "");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
