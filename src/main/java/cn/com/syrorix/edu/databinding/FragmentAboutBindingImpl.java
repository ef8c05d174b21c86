/*
 * Binds an about screen to an AboutViewModel. It shows the version text that the view model builds
 * from the root's context, and gives three views click listeners that forward to the view model's
 * contact, privacy and user-agreement handlers. Each handler is a small reusable listener class
 * whose target is swapped on every pass. setViewModel and the model's change reports set bit 0x1
 * and invalidateAll sets 0x2, and executeBindings refreshes all four views whenever either bit is
 * set.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.settings.viewmodel.AboutViewModel;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 8 have ids but no expressions; they complete the 9-slot array.
        sViewsWithIds.put(R.id.fragment_about_imageview5, 5);
        sViewsWithIds.put(R.id.textView28, 6);
        sViewsWithIds.put(R.id.fragment_about_textview7, 7);
        sViewsWithIds.put(R.id.fragment_about_imageview8, 8);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    public ViewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener mViewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener;
    /**
     * Cached listeners are created on first use and reused afterwards; each one holds the current
     * view model.
     */
    public OnClickListenerImpl1 mViewModelOnUserAgreementClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mViewModelOnContactClickAndroidViewViewOnClickListener;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 1 to 4 are the views with expressions, whose layout tags are cleared below, and slots
     * 5 to 8 are the id-only views.
     */
    public FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newVersionText.setTag(null);
        this.privacyRow.setTag(null);
        this.userAgreementRow.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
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

    /**
     * Overwrites the flags with 0x2; since 0x3 is the only mask, this gives a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only variable id 213 is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (213 == variableId) {
            setViewModel((AboutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the new model at slot 0, marks 0x1 and schedules a rebind. A null model empties the
     * version text and removes all three click listeners on the next pass.
     */
    public void setViewModel(@Nullable AboutViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AboutViewModel) object, fieldId);
        }
        return false;

    }

    /**
     * Only field id 0 marks a rebind; other property ids return false, so the version text is not
     * reread for them alone.
     */
    public final boolean onChangeViewModel(AboutViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock, then runs one read phase and
     * one write phase, both selected by mask 0x3.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        View.OnClickListener viewModelOnContactClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener = null;
        AboutViewModel viewModel = mViewModel;
        // Built by the view model from the root view's context, and reread on every pass that
        // covers the model.
        String viewModelVersionTextViewGetContextString6826 = null;
        View.OnClickListener viewModelOnUserAgreementClickAndroidViewViewOnClickListener = null;

        // All listener locals stay null without a model. With a model, each cached listener is
        // created on the first pass, repointed with setValue and reused later, so changing models
        // allocates no new listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // read viewModel != null

            if (viewModel != null) {
                // read viewModel::onContactClick

                viewModelOnContactClickAndroidViewViewOnClickListener = (((mViewModelOnContactClickAndroidViewViewOnClickListener == null) ? (mViewModelOnContactClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnContactClickAndroidViewViewOnClickListener).setValue(viewModel));

                // read viewModel::onPrivacyAgreementClick

                viewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener = (((mViewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener = new ViewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener()) : mViewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener).setValue(viewModel));

                // read viewModel.getVersionText(getRoot().getContext())
                viewModelVersionTextViewGetContextString6826 = viewModel.getVersionText(getRoot().getContext());

                // read viewModel::onUserAgreementClick

                viewModelOnUserAgreementClickAndroidViewViewOnClickListener = (((mViewModelOnUserAgreementClickAndroidViewViewOnClickListener == null) ? (mViewModelOnUserAgreementClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnUserAgreementClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // newVersionText gets the version string, versionText the contact listener, and the two
        // agreement rows their matching listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.newVersionText, viewModelVersionTextViewGetContextString6826);
            this.privacyRow.setOnClickListener(viewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener);
            this.userAgreementRow.setOnClickListener(viewModelOnUserAgreementClickAndroidViewViewOnClickListener);
            this.versionText.setOnClickListener(viewModelOnContactClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls

    public static class ViewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener implements View.OnClickListener {
        public AboutViewModel value;

        /**
         * Returns this for a non-null model and null otherwise, so a null model removes the click
         * listener from the view.
         */
        public ViewModelOnPrivacyAgreementClickAndroidViewViewOnClickListener setValue(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to onPrivacyAgreementClick.
            this.value.onPrivacyAgreementClick(arg0);
        }
    }

    /**
     * Uses the same null-returning setValue pattern and forwards clicks to onUserAgreementClick;
     * executeBindings attaches it to userAgreementRow.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public AboutViewModel value;

        public OnClickListenerImpl1 setValue(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onUserAgreementClick(arg0);
        }
    }

    /**
     * Forwards clicks to onContactClick; executeBindings attaches it to versionText.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        public AboutViewModel value;

        public OnClickListenerImpl2 setValue(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onContactClick(arg0);
        }
    }

    /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
