/*
 * Binds a LocationInputViewModel to a location entry row. The row holds a title label, three
 * tappable text views for province, city and county, and an editable detail field, all inside a
 * root LinearLayout. The root's background and bottom margin, and the detail field's enabled
 * state, also come from the view model. Setters and property-change callbacks only raise bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits, calls just the
 * getters they cover and writes the results into the views. Text typed in the detail field flows
 * back into setDetailText through mboundView5androidTextAttrChanged.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.LocationInputViewModel;

public class QuesListItemInputLocationBindingImpl extends QuesListItemInputLocationBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views that are found
     * only by id, so mapBindings has no extra entries to resolve.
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
    /**
     * Province selector: its hint comes from provinceLabel, its visibility from
     * provinceInputVisible, and taps go to provinceClicked.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    /**
     * City selector: its hint comes from cityLabel, its visibility from cityInputVisible, and taps
     * go to cityClicked.
     */
    @NonNull
    public final android.widget.TextView mboundView3;
    /**
     * County selector: its hint comes from countyLabel, its visibility from countyInputVisible,
     * and taps go to countyClicked.
     */
    @NonNull
    public final android.widget.TextView mboundView4;
    /**
     * Detail field, the only two-way view: detailText fills it and edits go back through the
     * inverse listener below.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mboundView5;
    // listeners
    public OnClickListenerImpl mLocationInputVMProvinceClickedAndroidViewViewOnClickListener;
    /**
     * Like the province listener, these are created on first need in executeBindings and then
     * reused, each pass repointing them at the current view model.
     */
    public OnClickListenerImpl1 mLocationInputVMCityClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mLocationInputVMCountyClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the detail field's text changes and copies that text into the view model. When
        // no view model is bound, the edit is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of LocationInputVM.detailText
            //         is LocationInputVM.setDetailText((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // locationInputVM
            com.syrorix.questionnaire2.input.LocationInputViewModel locationInputVM = mLocationInputVM;
            // locationInputVM != null
            boolean locationInputVMJavaLangObjectNull = false;



            locationInputVMJavaLangObjectNull = (locationInputVM) != (null);
            if (locationInputVMJavaLangObjectNull) {




                locationInputVM.setDetailText(callbackArg_0);
            }
        }
    };

    /**
     * Collects the six tagged views of the inflated layout into an array indexed 0 to 5 and hands
     * it to the main constructor.
     */
    public QuesListItemInputLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field, slot 0 for the view model, and passes index 1, the
        // TextView used below as tvPaddingEditLabel, to the parent class.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each captured view has its tag reset to null once it is mapped.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with only the invalidate-all bit and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the invalidate-all bit, and every update mask in executeBindings
                // includes it, so the next pass rewrites every view. The text watcher is attached
                // only when this bit is set.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by a property change that has not been bound yet,
            // means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.locationInputVM is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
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
        // Registers the object under local field id 0, the id onFieldChange switches on, so its
        // property notifications reach this binding.
        updateRegistration(0, LocationInputVM);
        this.mLocationInputVM = LocationInputVM;
        synchronized(this) {
            // Bit 0x1 is in every update mask except the text-watcher one, so replacing the view
            // model refreshes every view that depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.locationInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLocationInputVM((com.syrorix.questionnaire2.input.LocationInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationInputVM(com.syrorix.questionnaire2.input.LocationInputViewModel LocationInputVM, int fieldId) {
        // Each recognised property raises its own bit, and true tells the framework a rebind is
        // needed. BR._all maps to 0x1, the same bit as a new view model, so it refreshes
        // everything. Properties with no bit here, such as title, background, enable, marginBottom
        // and provinceInputVisible, are refreshed only through 0x1.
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
        else if (fieldId == BR.detailText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.detailInputVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Notifications for properties not listed above change nothing until a full refresh.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so bits raised while views are
        // being written stay set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model these locals keep their defaults: strings null, visibilities 0
        // (View.VISIBLE), enabled false and listeners null.
        java.lang.String locationInputVMProvinceLabel = null;
        java.lang.String locationInputVMCityLabel = null;
        int locationInputVMProvinceInputVisible = 0;
        com.syrorix.questionnaire2.input.LocationInputViewModel locationInputVM = mLocationInputVM;
        int locationInputVMCityInputVisibleInt1Int8 = 0;
        int locationInputVMCountyInputVisibleInt1Int32 = 0;
        android.graphics.drawable.Drawable locationInputVMBackground = null;
        boolean locationInputVMIsEnable = false;
        java.lang.String locationInputVMCountyLabel = null;
        java.lang.String locationInputVMDetailText = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerLocationInputVMProvinceClickedAndroidViewView = null;
        java.lang.CharSequence locationInputVMTitle = null;
        int locationInputVMDetailInputVisibleInt1Int128 = 0;
        int locationInputVMMarginBottom = 0;
        android.view.View.OnClickListener androidViewViewOnClickListenerLocationInputVMCountyClickedAndroidViewView = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerLocationInputVMCityClickedAndroidViewView = null;

        // 0x1ff covers bits 0 to 8; bits 9 and 10 are only ever set on the local copy further
        // down.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each getter runs only when its own bit, 0x1 or 0x100 is set in the snapshot.
            if (((dirtyFlags & 0x111L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.countyLabel
                        locationInputVMCountyLabel = locationInputVM.getCountyLabel();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.detailInputVisible
                        locationInputVMDetailInputVisibleInt1Int128 = locationInputVM.getDetailInputVisible();
                    }
            }
            // These properties have no bit of their own, so they are read only for a new view
            // model or a full invalidation.
            if (((dirtyFlags & 0x101L) != 0)) {

                    // With a null view model this block is skipped and the three listener locals
                    // stay null, so the selectors get a null click listener below.
                    if (locationInputVM != null) {
                        // read LocationInputVM::provinceClicked
                        androidViewViewOnClickListenerLocationInputVMProvinceClickedAndroidViewView = (((mLocationInputVMProvinceClickedAndroidViewViewOnClickListener == null) ? (mLocationInputVMProvinceClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLocationInputVMProvinceClickedAndroidViewViewOnClickListener).setValue(locationInputVM));
                        // read LocationInputVM.background
                        locationInputVMBackground = locationInputVM.getBackground();
                        // read LocationInputVM::cityClicked
                        androidViewViewOnClickListenerLocationInputVMCityClickedAndroidViewView = (((mLocationInputVMCityClickedAndroidViewViewOnClickListener == null) ? (mLocationInputVMCityClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mLocationInputVMCityClickedAndroidViewViewOnClickListener).setValue(locationInputVM));
                        // read LocationInputVM.marginBottom
                        locationInputVMMarginBottom = locationInputVM.getMarginBottom();
                        // read LocationInputVM.provinceInputVisible
                        locationInputVMProvinceInputVisible = locationInputVM.getProvinceInputVisible();
                        // read LocationInputVM.enable
                        locationInputVMIsEnable = locationInputVM.isEnable();
                        // read LocationInputVM::countyClicked
                        androidViewViewOnClickListenerLocationInputVMCountyClickedAndroidViewView = (((mLocationInputVMCountyClickedAndroidViewViewOnClickListener == null) ? (mLocationInputVMCountyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mLocationInputVMCountyClickedAndroidViewViewOnClickListener).setValue(locationInputVM));
                        // read LocationInputVM.title
                        locationInputVMTitle = locationInputVM.getTitle();
                    }

                // LocationInputVM.title != null
                if ((locationInputVMTitle) != (null)) {
                    // Records on the local copy which way the title went, 0x400 for non-null and
                    // 0x200 for null, as in the flag mapping; these bits never reach mDirtyFlags.
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.provinceLabel
                        locationInputVMProvinceLabel = locationInputVM.getProvinceLabel();
                    }
            }
            // Example: a cityLabel notification leaves the snapshot at 0x4. Because 0x105 & 0x4 is
            // nonzero, only getCityLabel runs, and only mboundView3's hint is written below; masks
            // such as 0x111 give 0 and are skipped.
            if (((dirtyFlags & 0x105L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.cityLabel
                        locationInputVMCityLabel = locationInputVM.getCityLabel();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.detailText
                        locationInputVMDetailText = locationInputVM.getDetailText();
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.cityInputVisible
                        locationInputVMCityInputVisibleInt1Int8 = locationInputVM.getCityInputVisible();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (locationInputVM != null) {
                        // read LocationInputVM.countyInputVisible
                        locationInputVMCountyInputVisibleInt1Int32 = locationInputVM.getCountyInputVisible();
                    }
            }
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // touched only when that value was just read.
        if ((dirtyFlags & 0x103L) != 0) {

            this.mboundView2.setHint(locationInputVMProvinceLabel);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, locationInputVMBackground);

            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, locationInputVMMarginBottom);

            this.mboundView2.setVisibility(locationInputVMProvinceInputVisible);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListenerLocationInputVMProvinceClickedAndroidViewView);
            this.mboundView3.setOnClickListener(androidViewViewOnClickListenerLocationInputVMCityClickedAndroidViewView);
            this.mboundView4.setOnClickListener(androidViewViewOnClickListenerLocationInputVMCountyClickedAndroidViewView);
            // With no view model, enable falls back to false and the detail field is disabled.
            this.mboundView5.setEnabled(locationInputVMIsEnable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaddingEditLabel, locationInputVMTitle);


            // When the title is null the label is GONE and takes no space; any non-null title
            // makes it VISIBLE.
            this.tvPaddingEditLabel.setVisibility(((locationInputVMTitle) != (null))?(android.view.View.VISIBLE):(android.view.View.GONE));
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.mboundView3.setHint(locationInputVMCityLabel);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.mboundView4.setHint(locationInputVMCountyLabel);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, locationInputVMDetailText);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The view model's int goes straight to setVisibility, and with no view model the
            // value is 0, meaning VISIBLE.
            this.mboundView3.setVisibility(locationInputVMCityInputVisibleInt1Int8);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mboundView4.setVisibility(locationInputVMCountyInputVisibleInt1Int32);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView5.setVisibility(locationInputVMDetailInputVisibleInt1Int128);
        }
        // Only a full invalidation installs the watcher, so it is attached on the first pass after
        // construction rather than on every property change. The three null callbacks leave only
        // the inverse listener hooked.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public LocationInputViewModel value;
        /**
         * Returns itself only for a non-null view model, so an unbound row gets a null listener
         * rather than one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(LocationInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to the view model's province handler.
            this.value.provinceClicked(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public LocationInputViewModel value;
        public OnClickListenerImpl1 setValue(LocationInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to the view model's city handler.
            this.value.cityClicked(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public LocationInputViewModel value;
        public OnClickListenerImpl2 setValue(LocationInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to the view model's county handler.
            this.value.countyClicked(view);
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
        flag 6 (0x40L): locationInputVM.detailText
        flag 7 (0x80L): locationInputVM.detailInputVisible
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): locationInputVM.title == null
        flag 10 (0x400L): locationInputVM.title != null
     flag mapping end*/
}
