/*
 * Connects a visitor-information form to a VisitMyInfoViewModel in both directions. setViewModel,
 * onChangeViewModel and invalidateAll record changes as bits in mDirtyFlags. executeBindings later
 * takes and clears those bits under the object lock, then pushes only the affected view-model
 * values into the text fields, the photo views' visibility and the avatar image. In the other
 * direction, four InverseBindingListener fields copy edited text back into the view model, and
 * four ClickCallback listeners route taps through _internalCallbackOnClick to the pick actions.
 * The constructor must finish its view casts before invalidateAll, because the first
 * executeBindings installs watchers and listeners on those views.
 */
package cn.com.syrorix.edu.databinding;

import com.syrorix.databindingtools.BindingConstants;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.com.obmenix.input.PlateEditText;
import cn.com.syrorix.edu.R;

import unnamed.BindingAdapters;
import unnamed.ClickCallback;
import unnamed.ViewBindingAdapters;

public class FragmentVisitUserInfoBindingImpl extends FragmentVisitUserInfoBinding implements ClickCallback.Listener {

    /**
     * Four click listeners, each created in the constructor with the id that
     * _internalCallbackOnClick switches on (Four is 4, Two is 2, Three is 3, One is 1).
     * executeBindings attaches them only while the setup bit 0x10 is set.
     */
    @Nullable
    public final View.OnClickListener clickListenerFour;
    @Nullable
    public final View.OnClickListener clickListenerTwo;
    @Nullable
    public final View.OnClickListener clickListenerThree;
    @Nullable
    public final View.OnClickListener clickListenerOne;

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed layout id to its slot, 9 through 18, in the array that mapBindings fills.
     * Slots 0 to 8 hold the views whose tags the constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.up_to_date, 9);
        sViewsWithIds.put(R.id.ineligible, 10);
        sViewsWithIds.put(R.id.guideVFirst, 11);
        sViewsWithIds.put(R.id.ivScanFace, 12);
        sViewsWithIds.put(R.id.guideVSecond, 13);
        sViewsWithIds.put(R.id.idCode, 14);
        sViewsWithIds.put(R.id.guideVThird, 15);
        sViewsWithIds.put(R.id.photoHint, 16);
        sViewsWithIds.put(R.id.socialReq, 17);
        sViewsWithIds.put(R.id.guideHSecond, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final EditText nameEditText;
    @NonNull
    public final PlateEditText plateEditText;
    @NonNull
    public final EditText phoneEditText;
    // listeners
    public InverseBindingListener phoneNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when phoneNumberEditText's text changes, through the watcher installed in
        // executeBindings. It hands the current text to setPhoneNumber, and the edit is dropped if
        // no view model is bound yet.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhoneNumber()
            //         is viewModel.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel viewModel = mViewModel;



            // The null check and the call below use the same local copy, so a concurrent
            // setViewModel cannot swap the object between them.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhoneNumber(callbackArg_0);
            }
        }
    };
    public InverseBindingListener nameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Copies nameEditText's text straight into the name field. A plain field write raises no
        // property notice, so this does not schedule a rebind of the form.
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.name = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(getNameEditText(FragmentVisitUserInfoBindingImpl.this));
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.name = callbackArg_0;
            }
        }
    };
    public InverseBindingListener plateEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for plateEditText, written into vehicleNumber.
        @Override
        public void onChange() {
            // Inverse of viewModel.vehicleNumber
            //         is viewModel.vehicleNumber = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(getPlateEditText(FragmentVisitUserInfoBindingImpl.this));
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.vehicleNumber = callbackArg_0;
            }
        }
    };
    public InverseBindingListener phoneEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // The listener for phoneEditText writes into idCode, and executeBindings fills
        // phoneEditText from idCode, so the two stay paired.
        @Override
        public void onChange() {
            // Inverse of viewModel.idCode
            //         is viewModel.idCode = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(getPhoneEditText(FragmentVisitUserInfoBindingImpl.this));
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.idCode = callbackArg_0;
            }
        }
    };

    /**
     * mapBindings walks the root view tree into 19 slots. Slots 0 to 8 are found by tag and slots
     * 9 to 18 through sViewsWithIds, and the three-argument constructor then reads them.
     */
    public FragmentVisitUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    // Static accessors for the bound edit texts, used by the inverse binding listeners
    public static EditText getNameEditText(FragmentVisitUserInfoBindingImpl impl) {
        return impl.nameEditText;
    }

    public static PlateEditText getPlateEditText(FragmentVisitUserInfoBindingImpl impl) {
        return impl.plateEditText;
    }

    public static EditText getPhoneEditText(FragmentVisitUserInfoBindingImpl impl) {
        return impl.phoneEditText;
    }

    public FragmentVisitUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which setViewModel registers the view
        // model into and onFieldChange switches on. The order of this argument list must match the
        // superclass constructor's parameters, because each element is cast to the view type
        // expected in that position.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.Space) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
            );
        // Each view found by tag has its tag cleared once the view is stored.
        this.phoneNumberEditText.setTag(null);
        this.photoButton.setTag(null);
        this.photoHintImage.setTag(null);
        this.photoPlaceholder.setTag(null);
        this.profileImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEditText = (android.widget.EditText) bindings[1];
        this.nameEditText.setTag(null);
        this.plateEditText = (cn.com.obmenix.input.PlateEditText) bindings[4];
        this.plateEditText.setTag(null);
        this.phoneEditText = (android.widget.EditText) bindings[5];
        this.phoneEditText.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerFour = new ClickCallback(this, 4);
        clickListenerTwo = new ClickCallback(this, 2);
        clickListenerThree = new ClickCallback(this, 3);
        clickListenerOne = new ClickCallback(this, 1);
        // Must come last: it sets the setup bit and requests a rebind, and the resulting
        // executeBindings uses every field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORs, because 0x10 is included in every mask in
                // executeBindings (0x11, 0x13, 0x15, 0x19 and the bare 0x10). Any bits pending
                // from before are therefore covered by the full refresh it triggers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including the setup bit, is still waiting for executeBindings to
            // clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 299 is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of another type fails at the cast.
        boolean variableSet = true;
        // 299: viewModel
        if (299 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel ViewModel) {
        // Registering in observer slot 0 routes the view model's property notices to
        // onFieldChange. Bit 0x1 then marks every value-dependent view as stale, since each mask
        // includes it. With null, the next pass writes null texts, hides photoButton and
        // profileImage (GONE) and shows photoPlaceholder.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(299);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observer slot 0 exists, so notices for any other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id reported by the view model to one dirty bit and returns true, so a rebind
     * is scheduled; unknown ids return false and change nothing. Example: id 205 sets 0x4, and the
     * next executeBindings runs only the 0x15 branches, resetting phoneNumberEditText's text while
     * the name and photo views are left alone.
     */
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 184: name
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 205: phone number
        else if (fieldId == 205) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 297: photo path
        else if (fieldId == 297) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means bits set while views are being
        // written land in a fresh set and cause a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String photoPath = null;
        java.lang.String viewModelVehicleNumber = null;
        int viewModelPhotoPathPhotoPathVISIBLEPhotoPathInt8 = 0;
        boolean viewModelPhotoPathJavaLangObjectNull = false;
        boolean viewModelPhotoPathJavaLangObjectNull1 = false;
        java.lang.String viewModelName = null;
        int viewModelPhotoPathPhotoPathInt8 = 0;
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelPhoneNumber = null;
        java.lang.String viewModelIdCode = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Each value is read only when its own bit, the whole-view-model bit 0x1 or the setup
            // bit 0x10 is set. With no view model, every value keeps its default of null.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vehicleNumber
                        viewModelVehicleNumber = viewModel.vehicleNumber;
                        // read viewModel.idCode
                        viewModelIdCode = viewModel.idCode;
                    }
            }
            // The photo views depend only on whether photoPath is null. A non-null path makes
            // photoButton and profileImage VISIBLE and photoPlaceholder INVISIBLE; null makes the
            // first two GONE and the placeholder VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photoPath
                        photoPath = viewModel.photoPath;
                    }


                    // read viewModel.photoPath != null
                    viewModelPhotoPathJavaLangObjectNull = (photoPath) != (null);
                    // read viewModel.photoPath == null
                    viewModelPhotoPathJavaLangObjectNull1 = (photoPath) == (null);
                // Bits 0x20 to 0x100 are set only in this local copy, recording which side of each
                // conditional was taken; they never reach mDirtyFlags.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPhotoPathJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPhotoPathJavaLangObjectNull1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.photoPath != null ? View.VISIBLE : View.GONE
                viewModelPhotoPathPhotoPathVISIBLEPhotoPathInt8 = ((viewModelPhotoPathJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.photoPath == null ? View.VISIBLE : View.INVISIBLE
                viewModelPhotoPathPhotoPathInt8 = ((viewModelPhotoPathJavaLangObjectNull1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhoneNumber()
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
            }
        }
        // The setup bit installs the text watchers and click listeners, once per invalidateAll;
        // setViewModel alone never reinstalls them. BindingConstants.splitPhoneNumber is applied
        // with false at the same time.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingConstants.splitPhoneNumber(this.phoneNumberEditText, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberEditTextandroidTextAttrChanged);
            this.photoButton.setOnClickListener(clickListenerFour);
            this.photoHintImage.setOnClickListener(clickListenerOne);
            this.photoPlaceholder.setOnClickListener(clickListenerTwo);
            this.profileImage.setOnClickListener(clickListenerThree);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.plateEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, plateEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText skips text equal to what the field already shows, so the
        // round trip through the watcher and setPhoneNumber does not loop.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberEditText, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.photoButton.setVisibility(viewModelPhotoPathPhotoPathVISIBLEPhotoPathInt8);
            this.photoPlaceholder.setVisibility(viewModelPhotoPathPhotoPathInt8);
            this.profileImage.setVisibility(viewModelPhotoPathPhotoPathVISIBLEPhotoPathInt8);
            // setAvatarUrl is called even when photoPath is null, with false as its last argument.
            ViewBindingAdapters.setAvatarUrl(this.profileImage, photoPath,
                    false);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelName);
        }
        // vehicleNumber and idCode have no property bit of their own. They refresh only on a new
        // view model, an all-properties notice (id 0) or invalidateAll.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateEditText, viewModelVehicleNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, viewModelIdCode);
        }

    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitMyInfoViewModel viewModel = mViewModel;



        // Source ids match those given to each ClickCallback. Id 1 (photoHintImage) calls
        // pickContact, while 2, 3 and 4 (photoPlaceholder, profileImage, photoButton) all call
        // pickPhoto. Taps while no view model is bound do nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.pickContact();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.pickPhoto();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.pickPhoto();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.pickPhoto();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.getPhoneNumber()
        flag 3 (0x8L): viewModel.photoPath
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.photoPath == null ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.photoPath == null ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.photoPath != null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.photoPath != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
