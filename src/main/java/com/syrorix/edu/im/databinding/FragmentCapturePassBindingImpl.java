/*
 * Keeps the views of the capture-pass layout in step with a CapturePassViewModel. Setting the view
 * model, or a change notification from it, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, re-reads only the
 * getters the bits call for, and pushes text, visibility, a photo URL and click listeners onto the
 * views. The photo view forwards taps to the view model's photoClicked through a reused
 * OnClickListenerImpl. The status text calls reload through mCallback59 and
 * _internalCallbackOnClick, which reads mCapturePassVM fresh on each tap.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.BR;

public class FragmentCapturePassBindingImpl extends FragmentCapturePassBinding implements com.syrorix.edu.im.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback59;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.view.View mboundView10;
    @NonNull
    public final android.widget.LinearLayout mboundView11;
    @NonNull
    public final android.widget.TextView mboundView12;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.TextView mboundView14;
    @NonNull
    public final android.widget.TextView mboundView15;
    @NonNull
    public final android.widget.TextView mboundView16;
    @NonNull
    public final android.widget.ScrollView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.view.View mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;
    // listeners
    public OnClickListenerImpl mCapturePassVMPhotoClickedAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 means a new view model or a change to all its fields, 0x2 means only status
     * changed, and 0x4 means a full invalidation. The all-ones start value is replaced by 0x4 when
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCapturePassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree into 17 slots, indexes 0 to 16, one per tagged view; no included
        // layouts or id-only views exist here, which is why both statics are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentCapturePassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, slot 0, which holds the view model; slot 3 of the
        // array is the photo ImageView kept by the base class.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; 0x4 alone still re-reads
                // every getter because both the 0x5 and 0x7 masks include it.
                mDirtyFlags = 0x4L;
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
        // Any other variable id leaves the binding unchanged and returns false, so the caller can
        // tell it was not accepted.
        if (BR.capturePassVM == variableId) {
            setCapturePassVM((com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCapturePassVM(@Nullable com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel CapturePassVM) {
        // Observes the new view model in slot 0, replacing whatever was observed there, so its
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, CapturePassVM);
        this.mCapturePassVM = CapturePassVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.capturePassVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCapturePassVM((com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCapturePassVM(com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel CapturePassVM, int fieldId) {
        // A whole-object change is treated like a new view model and re-reads every getter, while
        // a status change sets 0x2 so only getStatus is re-read. Any other single property id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change that arrives during this
            // bind sets fresh bits, and the next bind picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String capturePassVMTime = null;
        java.lang.String capturePassVMClassInfo = null;
        java.lang.String capturePassVMStatus = null;
        boolean capturePassVMIsDataVisible = false;
        java.lang.String capturePassVMName = null;
        int capturePassVMClassInfoVisible = 0;
        com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel capturePassVM = mCapturePassVM;
        int capturePassVMNameVisible = 0;
        java.lang.String capturePassVMPhone = null;
        int capturePassVMPhoneVisible = 0;
        java.lang.String capturePassVMPersonType = null;
        int capturePassVMIsDataVisibleViewVISIBLEViewGONE = 0;
        java.lang.String capturePassVMClassInfoLabel = null;
        java.lang.String capturePassVMAddress = null;
        java.lang.String capturePassVMTemperature = null;
        java.lang.String capturePassVMPhoto = null;
        OnClickListenerImpl capturePassVMPhotoClickedAndroidViewViewOnClickListener = null;
        int capturePassVMIsDataVisibleViewGONEViewVISIBLE = 0;

        // Mask 0x7 covers all three dirty bits; status is re-read for any of them, and the other
        // fields only for 0x5.
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a status-only notification leaves 0x2, and 0x2 & 0x5 is 0, so this block is
            // skipped and only the status text below is refreshed.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null view model every local keeps its default: the strings stay null,
                // isDataVisible stays false, the photo listener stays null, and the four
                // field-driven visibilities stay 0, which is View.VISIBLE.
                if (capturePassVM != null) {
                    // read capturePassVM.time
                    capturePassVMTime = capturePassVM.getTime();
                    // read capturePassVM.isDataVisible
                    capturePassVMIsDataVisible = capturePassVM.isDataVisible();
                    // read capturePassVM.classInfo
                    capturePassVMClassInfo = capturePassVM.getClassInfo();
                    // read capturePassVM.name
                    capturePassVMName = capturePassVM.getName();
                    // read capturePassVM.classInfoVisible
                    capturePassVMClassInfoVisible = capturePassVM.getClassInfoVisible();
                    // read capturePassVM.nameVisible
                    capturePassVMNameVisible = capturePassVM.getNameVisible();
                    // read capturePassVM.phoneVisible
                    capturePassVMPhoneVisible = capturePassVM.getPhoneVisible();
                    // read capturePassVM.personType
                    capturePassVMPersonType = capturePassVM.getPersonType();
                    // read capturePassVM.classInfoLabel
                    capturePassVMClassInfoLabel = capturePassVM.getClassInfoLabel();
                    // read capturePassVM::photoClicked
                    capturePassVMPhotoClickedAndroidViewViewOnClickListener = (mCapturePassVMPhotoClickedAndroidViewViewOnClickListener == null) ? (mCapturePassVMPhotoClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCapturePassVMPhotoClickedAndroidViewViewOnClickListener;
                    // setValue returns null for a null view model; otherwise the same listener
                    // instance is pointed at the current view model.
                    capturePassVMPhotoClickedAndroidViewViewOnClickListener = capturePassVMPhotoClickedAndroidViewViewOnClickListener.setValue(capturePassVM);
                    // read capturePassVM.address
                    capturePassVMAddress = capturePassVM.getAddress();
                    // read capturePassVM.phone
                    capturePassVMPhone = capturePassVM.getPhone();
                    // read capturePassVM.temperature
                    capturePassVMTemperature = capturePassVM.getTemperature();
                    // read capturePassVM.photo
                    capturePassVMPhoto = capturePassVM.getPhoto();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(capturePassVMIsDataVisible) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // read capturePassVM.isDataVisible ? View.VISIBLE : View.GONE
                capturePassVMIsDataVisibleViewVISIBLEViewGONE = ((capturePassVMIsDataVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read capturePassVM.isDataVisible ? View.GONE : View.VISIBLE
                capturePassVMIsDataVisibleViewGONEViewVISIBLE = ((capturePassVMIsDataVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                if (capturePassVM != null) {
                        // read capturePassVM.status
                        capturePassVMStatus = capturePassVM.getStatus();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Applied for 0x1 or 0x4; a null listener removes the photo click handling.
            this.imageView.setOnClickListener(capturePassVMPhotoClickedAndroidViewViewOnClickListener);
            // Passes the view model's photo URL, which is null when no view model is set, to the
            // shared Glide adapter together with the fixed false and 0 arguments.
            com.syrorix.edu.base.GlideBindAdapter.loadAvatarImageByUrl(this.imageView, capturePassVMPhoto, false, 0);
            this.mboundView1.setVisibility(capturePassVMIsDataVisibleViewGONEViewVISIBLE);
            // The phone visibility drives both a separator view and its row; the class-info
            // visibility does the same for mboundView6 and mboundView7 below.
            this.mboundView10.setVisibility(capturePassVMPhoneVisible);
            this.mboundView11.setVisibility(capturePassVMPhoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, capturePassVMPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, capturePassVMPersonType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, capturePassVMTemperature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, capturePassVMAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, capturePassVMTime);
            this.mboundView2.setVisibility(capturePassVMIsDataVisibleViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(capturePassVMNameVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, capturePassVMName);
            this.mboundView6.setVisibility(capturePassVMClassInfoVisible);
            this.mboundView7.setVisibility(capturePassVMClassInfoVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, capturePassVMClassInfoLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, capturePassVMClassInfo);
        }
        // Only invalidateAll sets 0x4, so the reload listener is attached at construction and
        // after later full invalidations, not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, so a status-only change still updates this text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, capturePassVMStatus);
        }
    }
    // callback impls

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // capturePassVM
        com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel capturePassVM = mCapturePassVM;
        // capturePassVM != null
        boolean capturePassVMJavaLangObjectNull = false;



        // sourceId is not checked because mCallback59 is the only callback this binding creates; a
        // tap with no view model does nothing.
        capturePassVMJavaLangObjectNull = (capturePassVM) != (null);
        if (capturePassVMJavaLangObjectNull) {
            capturePassVM.reload();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel value;
        /**
         * Returning null for a null value means executeBindings installs this listener only while
         * it holds a view model.
         */
        public OnClickListenerImpl setValue(com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's photoClicked.
            this.value.photoClicked(arg0); 
        }
    }
}
