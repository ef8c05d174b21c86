/*
 * Binds a LocationInputViewModel to a creation-form row of four TextViews. The province, city and
 * county views take their hint and visibility from the view model; the detail view has only its
 * visibility bound. There are no click listeners, text, background or title and no inverse
 * binding, so data flows only from the view model to the views. Setters and property notifications
 * raise bits in mDirtyFlags, and executeBindings clears them and refreshes only the views those
 * bits cover.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesListItemInputLocationCreationViewBindingImpl extends QuesListItemInputLocationCreationViewBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;

    /**
     * Collects the five tagged views, indexed 0 to 4, into an array for the main constructor.
     */
    public QuesListItemInputLocationCreationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputLocationCreationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field, slot 0 for the view model; no view is passed to the
        // parent class.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with the invalidate-all bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit here, and every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x80L;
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
        // Only BR.locationInputVM is accepted; any other id returns false.
        if (BR.locationInputVM == variableId) {
            setLocationInputVM((com.syrorix.questionnaire2.input.LocationInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocationInputVM(@Nullable com.syrorix.questionnaire2.input.LocationInputViewModel LocationInputVM) {
        // Registers the object under local field id 0 so its notifications reach onFieldChange.
        updateRegistration(0, LocationInputVM);
        this.mLocationInputVM = LocationInputVM;
        synchronized(this) {
            // Every mask in executeBindings includes 0x1, so a new view model refreshes every
            // bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.locationInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocationInputVM((com.syrorix.questionnaire2.input.LocationInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationInputVM(com.syrorix.questionnaire2.input.LocationInputViewModel LocationInputVM, int fieldId) {
        // Here detailInputVisible takes bit 0x40 because there is no detailText bit. Properties
        // without a bit, such as provinceInputVisible, are refreshed only through 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.provinceLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.cityLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.cityInputVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.countyLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.countyInputVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.detailInputVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock so that changes arriving during the
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, hints stay null and visibilities stay 0, which is View.VISIBLE.
        java.lang.String locationInputVMProvinceLabel = null;
        int locationInputVMProvinceInputVisibleInt1Int2 = 0;
        java.lang.String locationInputVMCityLabel = null;
        int locationInputVMCityInputVisibleInt1Int8 = 0;
        com.syrorix.questionnaire2.input.LocationInputViewModel locationInputVM = mLocationInputVM;
        int locationInputVMCountyInputVisibleInt1Int32 = 0;
        java.lang.String locationInputVMCountyLabel = null;
        int locationInputVMDetailInputVisibleInt1Int64 = 0;

        // 0xff covers all eight bits in the flag mapping.
        if ((dirtyFlags & 0xffL) != 0) {


            if (((dirtyFlags & 0x83L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.provinceLabel
                        locationInputVMProvinceLabel = locationInputVM.getProvinceLabel();
                    }
            }
            // provinceInputVisible has no bit of its own, so its mask is just 0x81.
            if (((dirtyFlags & 0x81L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.provinceInputVisible
                        locationInputVMProvinceInputVisibleInt1Int2 = locationInputVM.getProvinceInputVisible();
                    }
            }
            if (((dirtyFlags & 0x85L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.cityLabel
                        locationInputVMCityLabel = locationInputVM.getCityLabel();
                    }
            }
            if (((dirtyFlags & 0x89L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.cityInputVisible
                        locationInputVMCityInputVisibleInt1Int8 = locationInputVM.getCityInputVisible();
                    }
            }
            if (((dirtyFlags & 0x91L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.countyLabel
                        locationInputVMCountyLabel = locationInputVM.getCountyLabel();
                    }
            }
            // Example: a countyInputVisible notification leaves the snapshot at 0x20. Because 0xa1
            // & 0x20 is nonzero, only this getter runs and only mboundView3's visibility is
            // written; 0x91 & 0x20 is 0, so its hint is left alone.
            if (((dirtyFlags & 0xa1L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.countyInputVisible
                        locationInputVMCountyInputVisibleInt1Int32 = locationInputVM.getCountyInputVisible();
                    }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.detailInputVisible
                        locationInputVMDetailInputVisibleInt1Int64 = locationInputVM.getDetailInputVisible();
                    }
            }
        }
        // Each view write uses the same mask as the read that produced its value.
        if ((dirtyFlags & 0x83L) != 0) {

            this.mboundView1.setHint(locationInputVMProvinceLabel);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView1.setVisibility(locationInputVMProvinceInputVisibleInt1Int2);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mboundView2.setHint(locationInputVMCityLabel);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.mboundView2.setVisibility(locationInputVMCityInputVisibleInt1Int8);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView3.setHint(locationInputVMCountyLabel);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView3.setVisibility(locationInputVMCountyInputVisibleInt1Int32);
        }
        // Visibility is the detail view's only bound attribute.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView4.setVisibility(locationInputVMDetailInputVisibleInt1Int64);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationInputVM
        flag 1 (0x2L): locationInputVM.provinceLabel
        flag 2 (0x4L): locationInputVM.cityLabel
        flag 3 (0x8L): locationInputVM.cityInputVisible
        flag 4 (0x10L): locationInputVM.countyLabel
        flag 5 (0x20L): locationInputVM.countyInputVisible
        flag 6 (0x40L): locationInputVM.detailInputVisible
        flag 7 (0x80L): invalidate all
     flag mapping end*/
}
