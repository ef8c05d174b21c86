/*
 * Binds a point-of-interest list row to a PoiInfoViewModel. It pushes the model's address text,
 * poi name, checked state and click handler into a radio button, two text views and the root
 * ConstraintLayout. setViewModel or setVariable stores the model, observes it as local field slot
 * 0 and raises dirty bit 0x1. executeBindings later takes and clears the bits under the object
 * lock and writes the views. Only a whole-object notification (BR._all) from the model marks the
 * row dirty, so any such change refreshes every view at once. A cached PoiInfoClickListener
 * forwards root clicks to whichever model is currently bound.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.databindingtools.BR;

public class ListItemPoiInfoBindingImpl extends ListItemPoiInfoBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id-only views, and the
     * bindings array holds just the tagged views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // property fields
    @Nullable
    public PoiInfoClickListener mViewModelOnClickAndroidViewViewOnClickListener;

    public ListItemPoiInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views. Index 0 is the root layout, 3 the radio button, 2 nameView
        // and 1 addressView, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemPoiInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, which the view model
        // occupies.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Setting the tags to null removes the layout's binding markers from the views once they
        // are wired to fields.
        this.radioButton.setTag(null);
        this.nameView.setTag(null);
        this.addressView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the first executeBindings writes
        // every view even before a model is set, using null and default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits with 0x2 alone. 0x2 lies inside the 0x3 mask
                // tested by executeBindings, so all views get rewritten.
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
        // Returns false for any variable id other than BR.poiInfo, telling the caller this layout
        // does not declare that variable.
        boolean variableSet = true;
        if (BR.poiInfo == variableId) {
            setViewModel((com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel ViewModel) {
        // updateRegistration moves the change observer from the previous model to this one in slot
        // 0. With null it only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock before notifyPropertyChanged and requestRebind, so the
            // scheduled executeBindings is sure to see it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.poiInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot. Returning false for anything else tells the
                // framework no rebind is needed.
                return onViewModelChanged((com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel ViewModel, int fieldId) {
        // Only BR._all counts. A change reported under a single property id returns false and
        // leaves the row unchanged until a full notification arrives or a model is set again.
        if (fieldId == BR._all) {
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
            // Copying and zeroing under the lock means changes that arrive while the views are
            // being written set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddressText = null;
        int viewModelIntSetTitleRadioVisible = 0;
        int viewModelAddressTextVisible = 0;
        boolean viewModelIsChecked = false;
        com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel viewModel = this.mViewModel;
        java.lang.String viewModelPoiName = null;
        PoiInfoClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x3 is model-set (0x1) or rebind-all (0x2), and either one re-reads every model value.
        // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so all values
        // are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: null strings, unchecked and no
                // listener.
                if (viewModel != null) {
                    // read viewModel.addressText
                    viewModelAddressText = viewModel.getAddressText();
                    // read viewModel.isChecked()
                    viewModelIsChecked = viewModel.isChecked();
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new PoiInfoClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.poiName
                    viewModelPoiName = viewModel.getPoiName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsChecked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // if (viewModel.addressText != null)
            boolean viewModelAddressTextJavaLangObjectNull = false;

            // A non-null address text makes its view VISIBLE, and null makes it GONE so it takes
            // no space. The radio line below uses INVISIBLE instead, so an unchecked row still
            // reserves the radio's space.
            viewModelAddressTextJavaLangObjectNull = (viewModelAddressText) != (null);
            // viewModel.isChecked() ? View.VISIBLE : View.INVISIBLE
            viewModelIntSetTitleRadioVisible = ((viewModelIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelAddressTextJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // viewModel.addressText != null ? View.VISIBLE : View.GONE
            viewModelAddressTextVisible = ((viewModelAddressTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener, as when no model is bound, clears click handling on the row root.
            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.radioButton.setVisibility(viewModelIntSetTitleRadioVisible);
            // nameView receives the address text and also takes its visibility from it, while
            // addressView receives the poi name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelAddressText);
            this.nameView.setVisibility(viewModelAddressTextVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, viewModelPoiName);
        }
    }
    // Listener Stub Implementations
    public static class PoiInfoClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on every bind through setValue.
         */
        public com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel value;
        public PoiInfoClickListener setValue(com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel value) {
            this.value = value;
            // Returns null for a null model, so the binding hands setOnClickListener null rather
            // than this stub, and onClick only runs while a model is set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onClick.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: rebind all
        0x4L / 0x8L: viewModel.isChecked() false / true
        0x10L / 0x20L: viewModel.addressText null / not null
    flag mapping end*/
}
