/*
 * Binds a capture-attention screen to a CaptureAttentionViewModel. The model is observed, and its
 * change events set bits in mDirtyFlags. executeBindings later copies the model's values into the
 * text views and the two images, and sets which of the message text and the scroll view is
 * visible, based on whether the model has a record. A click on the message text goes through
 * mCallback4 to _internalCallbackOnClick, which calls reload() on the current model. With no
 * model, every view gets null text and the no-record layout.
 */
package com.syrorix.edu.im.databinding;

import com.syrorix.databindingtools.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCaptureAttentionBindingImpl extends FragmentCaptureAttentionBinding implements com.syrorix.edu.im.generated.callback.OnClickListener.Listener{

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding tag get fixed slots in the 13-entry bindings array:
        // textView3 goes to slot 11 and textView4 to slot 12. The other views are placed by their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syrorix.edu.im.R.id.textView3, 11);
        sViewsWithIds.put(com.syrorix.edu.im.R.id.textView4, 12);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.ScrollView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    /**
     * Dirty bits: 0x1 means the model was replaced or changed as a whole, 0x2 means the model's
     * message changed, and 0x4 means a full refresh. Starting with all bits set makes
     * hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentCaptureAttentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 13 slots, which the other constructor
        // then casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentCaptureAttentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; slot 0 holds the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's binding tag is cleared once the view has been captured.
        this.attentionIcon.setTag(null);
        this.attentionImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.attentionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 so that the first executeBindings writes every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already enters every branch of
                // executeBindings: the 0x5 and 0x7 masks both include it.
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
            // Only the attentionViewModel id is accepted. Any other id returns false and leaves
            // the binding unchanged.
            if (com.syrorix.databindingtools.BR.attentionViewModel == variableId) {
                setViewModel((com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel ViewModel) {
        // Moves change observation in slot 0 to the new model, so its later notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.attentionViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, so any other slot id returns false and
                // causes no rebind.
                return onViewModelChange((com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel ViewModel, int fieldId) {
        // A whole-object change (_all) sets the same bit as replacing the model, so every field is
        // reread. A message change sets only 0x2, which refreshes just the message text. Other
        // field ids return false and are not shown until a whole change arrives.
        if (fieldId == com.syrorix.databindingtools.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == com.syrorix.databindingtools.BR.message) {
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
        // The bits are read and cleared under the lock, so a change that arrives during the update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHasRecordViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelGenderIcon = null;
        java.lang.String viewModelAttentionName = null;
        java.lang.String viewModelOriginalPhotoUrl = null;
        java.lang.String viewModelAttentionIdCard = null;
        java.lang.String viewModelCameraName = null;
        java.lang.String viewModelCaptureTimeText = null;
        java.lang.String viewModelAttentionRemark = null;
        java.lang.String viewModelCameraAddress = null;
        boolean viewModelHasRecord = false;
        java.lang.String viewModelCapturePhotoUrl = null;
        int viewModelHasRecordViewVISIBLEViewGONE = 0;
        java.lang.String viewModelMessage = null;
        com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after a message-only change, dirtyFlags is 0x2. This block is skipped, only
            // the message is read below and written at the end, and every other view keeps its
            // value.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.genderIcon
                    viewModelGenderIcon = viewModel.getGenderIcon();
                    // read viewModel.hasRecord
                    viewModelHasRecord = viewModel.hasRecord();
                    // read viewModel.attentionName
                    viewModelAttentionName = viewModel.getAttentionName();
                    // read viewModel.originalPhotoUrl
                    viewModelOriginalPhotoUrl = viewModel.getOriginalPhotoUrl();
                    // read viewModel.attentionIdCard
                    viewModelAttentionIdCard = viewModel.getAttentionIdCard();
                    // read viewModel.cameraName
                    viewModelCameraName = viewModel.getCameraName();
                    // read viewModel.captureTimeText
                    viewModelCaptureTimeText = viewModel.getCaptureTimeText();
                    // read viewModel.attentionRemark
                    viewModelAttentionRemark = viewModel.getAttentionRemark();
                    // read viewModel.cameraAddress
                    viewModelCameraAddress = viewModel.getCameraAddress();
                    // read viewModel.capturePhotoUrl
                    viewModelCapturePhotoUrl = viewModel.getCapturePhotoUrl();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelHasRecord) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.hasRecord ? View.GONE : View.VISIBLE
                viewModelHasRecordViewGONEViewVISIBLE = ((viewModelHasRecord) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.hasRecord ? View.VISIBLE : View.GONE
                viewModelHasRecordViewVISIBLEViewGONE = ((viewModelHasRecord) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The message is read whenever any bit is set, because mboundView1 shows it in both
            // the record and the no-record case.
            if (viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.getMessage();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both images go through ViewBindingAdapters.setAvatarUrl with false as the third
            // argument. With no model, both URLs are null.
            unnamed.ViewBindingAdapters.setAvatarUrl(this.attentionIcon, viewModelCapturePhotoUrl, false);
            unnamed.ViewBindingAdapters.setAvatarUrl(this.attentionImage, viewModelOriginalPhotoUrl, false);
            this.mboundView1.setVisibility(viewModelHasRecordViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelAttentionRemark);
            this.mboundView2.setVisibility(viewModelHasRecordViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCaptureTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelAttentionIdCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelCameraName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelCameraAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.attentionText, viewModelGenderIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attentionText, viewModelAttentionName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full refresh (0x4), because mCallback4 is final
            // and does not depend on the model.
            this.mboundView1.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMessage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read at click time, so a click after the model is replaced reloads the new
        // model, and a click with no model does nothing. sourceId is not checked because
        // mCallback4 is the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.reload();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): null
    flag mapping end*/
}
