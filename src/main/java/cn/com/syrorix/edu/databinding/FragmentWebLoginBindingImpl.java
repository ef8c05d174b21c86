/*
 * Keeps the login screen's views in step with a WebLoginViewModel. setVariable or setViewModel
 * stores the model and marks it dirty, and executeBindings later reads the profile and pushes the
 * avatar and display name into the views. Three click callbacks are created once in the
 * constructor and attached only on a full refresh. Their clicks land in _internalCallbackOnClick,
 * which calls close or login on whatever model is current at click time. mDirtyFlags is the state
 * shared by the setters, the change callbacks and executeBindings, and every access to it
 * synchronizes on this binding.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.ClickCallback;

/**
 * Binds WebLoginViewModel to the login layout. The ClickCallback ids 1 to 3 come back through
 * _internalCallbackOnClick.
 */
public class FragmentWebLoginBindingImpl extends FragmentWebLoginBinding implements ClickCallback.Listener {

    /**
     * No layouts are included. sViewsWithIds registers logo_image at slot 6, so mapBindings finds
     * that view by its id rather than by a binding tag and places it at bindings[6].
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.logo_image, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    // View Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                cn.com.syrorix.edu.ui.account.WebLoginFragment.WebLoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reading mViewModel at click time means a click before a model is set, or after
                // it is set to null, is ignored instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.close();
                }
                break;
            }
            case 2: {
                // viewModel
                cn.com.syrorix.edu.ui.account.WebLoginFragment.WebLoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.close();
                }
                break;
            }
            case 3: {
                // viewModel
                cn.com.syrorix.edu.ui.account.WebLoginFragment.WebLoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.login();
                }
                break;
            }
        }
    }

    public FragmentWebLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, hold the views that mapBindings finds by tag or through the
        // id map; the next constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentWebLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the binding tags after lookup keeps them from being matched again, and
        // setRootTag marks the root as owned by this binding.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback3 = new ClickCallback(this, 3);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialisers run before this body, so the all-ones start value is replaced
                // by 0x2. That bit passes both the listener check (0x2) and the data check (0x3)
                // in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 326 belongs to this binding; any other id returns false, so the caller can tell
        // the variable was not taken. setViewModel announces the same id through
        // notifyPropertyChanged.
        if (326 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.account.WebLoginFragment.WebLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.account.WebLoginFragment.WebLoginViewModel ViewModel) {
        // Observes the new model in slot 0 so that its change notifications reach onFieldChange;
        // passing null drops the old observation.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(326);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.account.WebLoginFragment.WebLoginViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.account.WebLoginFragment.WebLoginViewModel ViewModel, int fieldId) {
        // Field id 0 marks the model dirty and returns true to request a rebind. Any other field
        // id returns false, so a change to a single property does not refresh the views.
        if (fieldId == 0) {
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userProfileName = null;
        cn.com.syrorix.edu.ui.account.WebLoginFragment.WebLoginViewModel viewModel = mViewModel;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelUserProfile = null;

        // 0x3 covers both a model change and a full refresh. With no model or no profile, the
        // profile and the name stay null and are still pushed to the views, which clears them.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userProfile
                    viewModelUserProfile = viewModel.getUserProfile();
                }


                if (viewModelUserProfile != null) {
                    // read viewModel.userProfile.name
                    userProfileName = viewModelUserProfile.getDisplayName();
                }
        }
        // Only a full refresh reattaches the listeners. After setViewModel alone (flags 0x1) the
        // profile is reread, but the callbacks, which never change, stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(mCallback2);
            this.secondaryButton.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.syrorix.edu.base.GlideBindAdapter.loadAvatarImageByProfile(this.avatarImage, viewModelUserProfile, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userProfileName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
