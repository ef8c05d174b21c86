/*
 * Binds a small input row to an InputViewModel. Two edit texts show the view model's hint and
 * text, and the image view forwards clicks to onInputClick. setViewModel and reported changes mark
 * bit 0x1 and invalidateAll marks 0x2. executeBindings clears both, and because one mask covers
 * both bits, it always refreshes all three views together.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.ui.business.InputViewModel;

public class BusinessLayoutInputBindingImpl extends BusinessLayoutInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id alone; each of the 4 views is located through its layout
     * tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Receives the view model's getHint() value.
     */
    @NonNull
    public final EditText mboundView1;
    /**
     * Receives the view model's getText() value.
     */
    @NonNull
    public final EditText mboundView2;
    // listeners
    public ViewModelOnInputClickAndroidViewViewOnClickListener mViewModelOnInputClickAndroidViewViewOnClickListener;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public BusinessLayoutInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 3 is the image view passed to the base class, and slots 0 to 2 are the row and its two
     * edit texts. The image's click listener comes from the view model on each pass, not from this
     * constructor.
     */
    public BusinessLayoutInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[3]);
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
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
     * Overwrites the flags with 0x2, which alone causes a complete refresh because 0x3 is the only
     * mask used.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only variable id 144 is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (144 == variableId) {
            setViewModel((InputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the new model at slot 0, marks 0x1 and schedules a rebind. A null model empties
     * both fields and removes the image click listener on the next pass.
     */
    public void setViewModel(@Nullable InputViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((InputViewModel) object, fieldId);
        }
        return false;

    }

    /**
     * Only field id 0 sets 0x1 and returns true; other property ids return false and do not cause
     * a rebind by themselves.
     */
    public final boolean onChangeViewModel(InputViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, then reads all values from the model and
     * writes them to the views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelTitleTitle = null;
        InputViewModel viewModel = mViewModel;
        String viewModelDescription = null;
        View.OnClickListener viewModelOnInputClickAndroidViewViewOnClickListener = null;

        // With no model, every value stays null, so both edit texts are set to null text and the
        // image gets no listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // read viewModel != null

            if (viewModel != null) {
                // read viewModel.title

                viewModelTitleTitle = viewModel.getHint();

                // read viewModel::onInputClick

                viewModelOnInputClickAndroidViewViewOnClickListener = (((mViewModelOnInputClickAndroidViewViewOnClickListener == null) ? (mViewModelOnInputClickAndroidViewViewOnClickListener = new ViewModelOnInputClickAndroidViewViewOnClickListener()) : mViewModelOnInputClickAndroidViewViewOnClickListener).setValue(viewModel));

                // read viewModel.description

                viewModelDescription = viewModel.getText();
            }
        }
        // This repeats the read mask, so the views are written on every pass in which the values
        // were read.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel::onInputClick
            this.imageView.setOnClickListener(viewModelOnInputClickAndroidViewViewOnClickListener);
            // read viewModel.title
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleTitle);
            // read viewModel.description
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDescription);
        }
    }
    // Listener Stub Implementations
    // callback impls

    public static class ViewModelOnInputClickAndroidViewViewOnClickListener implements View.OnClickListener {
        public InputViewModel value;

        /**
         * Returns this for a non-null model and null otherwise, so a missing model leaves the
         * image without a listener.
         */
        public ViewModelOnInputClickAndroidViewViewOnClickListener setValue(InputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Hands the clicked image view to onInputClick on the model set during the last pass.
            this.value.onInputClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
