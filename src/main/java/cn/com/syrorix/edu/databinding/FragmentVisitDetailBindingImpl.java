/*
 * Binds a visit-detail screen to a VisitDetailViewModel. The binding finds the layout's views by
 * index, records which parts of the model changed as bits in one long, and on each rebind pushes
 * texts, visibilities, the avatar URL, the photo bitmap and its alpha into those views.
 * setViewModel and onChangeViewModel only set bits and ask for a rebind. executeBindings later
 * takes and clears the bits under the instance lock and refreshes only the views whose masks
 * match. Two click callbacks, created once in the constructor, send approve and reject taps
 * through _internalCallbackOnClick to submitAudit on the current model.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;

import unnamed.ClickCallback;
import unnamed.ViewBindingAdapters;
import unnamed.Visit;

public class FragmentVisitDetailBindingImpl extends FragmentVisitDetailBinding implements ClickCallback.Listener {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 20 to 34 of the 35-slot array that mapBindings fills. The
        // constructor casts each slot to a view type, so an index here must agree with the cast
        // used for that slot there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nameLabel, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.view2, 22);
        sViewsWithIds.put(R.id.timeText, 23);
        sViewsWithIds.put(R.id.labelTeacher, 24);
        sViewsWithIds.put(R.id.locationText, 25);
        sViewsWithIds.put(R.id.labelLocation, 26);
        sViewsWithIds.put(R.id.teacherNameText, 27);
        sViewsWithIds.put(R.id.labelTime, 28);
        sViewsWithIds.put(R.id.vehicleNumberText, 29);
        sViewsWithIds.put(R.id.labelVisitor, 30);
        sViewsWithIds.put(R.id.visitorNameText, 31);
        sViewsWithIds.put(R.id.phoneLabel, 32);
        sViewsWithIds.put(R.id.reasonText, 33);
        sViewsWithIds.put(R.id.photoView, 34);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView11;
    @NonNull
    public final android.widget.TextView mboundView12;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    // dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Fills a 35-entry array from the inflated root and passes it to the other constructor; 35 has
     * to exceed the largest slot index used, which is 34.
     */
    public FragmentVisitDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    public FragmentVisitDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; setViewModel registers only field 0, the
        // model. The remaining arguments are the named views, in the order the parent constructor
        // takes them.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[33]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[30]
            , (android.widget.Space) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            );
        // Each bound view's tag is cleared once the view has been located in the array.
        this.approveButton.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.photoView.setTag(null);
        this.rejectButton.setTag(null);
        this.vehicleNumberLabel.setTag(null);
        this.idCodeLabel.setTag(null);
        this.nameText.setTag(null);
        this.phoneNumberLabel.setTag(null);
        this.remarkLabel.setTag(null);
        this.timeRangeText.setTag(null);
        this.remarkText.setTag(null);
        this.statusText.setTag(null);
        // Marks the root view so this binding can be looked up from it later.
        setRootTag(root);
        // listeners
        mCallback10 = new ClickCallback(this, 2);
        mCallback9 = new ClickCallback(this, 1);
        // Replaces the all-ones starting flags with bit 0x8 alone and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask executeBindings tests (0xf, 0x9, 0xd and 0xb), so
                // a full invalidation refreshes every view. It is also the only bit that
                // reattaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that executeBindings has not yet consumed counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 294: id of the view model variable
        if (294 == variableId) {
            setViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel ViewModel) {
        // Registers the new model as observed local field 0 so its property changes reach
        // onFieldChange. The reference is stored before the flag is set, so the pending rebind
        // reads the new model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 matches masks 0x9, 0xd and 0xb, so a new model refreshes every bound view
            // but leaves the click listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(294);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel ViewModel, int fieldId) {
        // 0: the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 270) {
            synchronized(this) {
                    // Bit 0x2 appears only in masks 0xf and 0xb, so this change re-reads only the
                    // state description and rewrites mboundView8.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 217) {
            synchronized(this) {
                    // Bit 0x4 appears only in masks 0xf and 0xd, so this change re-reads only the
                    // photo bitmap and hands it to photoView.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids are not bound here, so they set no bit.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMaskedIdCode = null;
        java.lang.String viewModelStateDescription = null;
        java.lang.String vehicleNumber = null;
        android.graphics.Bitmap viewModelPhotoBitmap = null;
        boolean viewModelIsClosed = false;
        boolean viewModelIsPending = false;
        boolean viewModelIsApprovedOrVisiting = false;
        java.lang.String viewModelName = null;
        java.lang.String viewModelPhoneNumber = null;
        java.lang.String viewModelPhotoUrl = null;
        java.lang.String viewModelTimeRange = null;
        java.lang.String viewModelStatusMessage = null;
        java.lang.String viewModelMaskedPhone = null;
        Visit viewModelVisit = null;
        java.lang.String visitIdCode = null;
        java.lang.String visitPhoneNumber = null;
        java.lang.String teacherName = null;
        java.lang.String visitName = null;
        java.lang.String visitRemark = null;
        float photoAlpha = 0;
        int pendingVisibility = 0;
        int notPendingVisibility = 0;
        int closedVisibility = 0;
        int vehicleNumberVisibility = 0;
        int phoneNumberVisibility = 0;
        int idCodeVisibility = 0;
        int remarkVisibility = 0;
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel viewModel = mViewModel;

        // The outer guard 0xf covers all four change bits, and each inner block reads only what
        // its own bits need.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                    // With a null model every value keeps the default declared above: texts are
                    // null and booleans false. The result is hidden buttons, photoView VISIBLE at
                    // alpha 0.1, statusText GONE and every optional row GONE.
                    if (viewModel != null) {
                        viewModelMaskedIdCode = viewModel.getMaskedIdCode();
                        viewModelIsClosed = viewModel.isClosed();
                        viewModelStatusMessage = viewModel.getStatusMessage();
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                        viewModelPhotoUrl = viewModel.photoUrl;
                        viewModelIsApprovedOrVisiting = viewModel.isApprovedOrVisiting();
                        viewModelTimeRange = viewModel.timeRange;
                        viewModelVisit = viewModel.visit;
                        viewModelIsPending = viewModel.isPending();
                        viewModelMaskedPhone = viewModel.getMaskedPhone();
                        viewModelName = viewModel.name;
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(viewModelIsClosed) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(viewModelIsApprovedOrVisiting) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(viewModelIsPending) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // statusText is shown only for a closed visit.
                    closedVisibility = ((viewModelIsClosed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // Example: a visit that is neither approved nor visiting gets alpha 0.1, so
                    // its photo is drawn almost transparent. An approved or visiting one is drawn
                    // at 1.0.
                    photoAlpha = ((viewModelIsApprovedOrVisiting) ? (1.0f) : (0.1f));
                    // the audit buttons are shown only while the visit is pending, the photo otherwise
                    pendingVisibility = ((viewModelIsPending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    notPendingVisibility = ((viewModelIsPending) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // The visit's fields feed both the texts and the visibility tests below; a
                    // null visit leaves them all null, which hides every optional row.
                    if (viewModelVisit != null) {
                        visitName = viewModelVisit.name;
                        teacherName = viewModelVisit.teacherName;
                        vehicleNumber = viewModelVisit.vehicleNumber;
                        visitPhoneNumber = viewModelVisit.phoneNumber;
                        visitIdCode = viewModelVisit.idCode;
                        visitRemark = viewModelVisit.remark;
                    }

                    // A field counts as present when it is non-null, so an empty string still
                    // makes its label and value VISIBLE.
                    boolean hasVehicleNumber = (vehicleNumber) != (null);
                    boolean hasPhoneNumber = (visitPhoneNumber) != (null);
                    boolean hasIdCode = (visitIdCode) != (null);
                    boolean hasRemark = (visitRemark) != (null);
                if((dirtyFlags & 0x9L) != 0) {
                    if(hasVehicleNumber) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(hasPhoneNumber) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(hasIdCode) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(hasRemark) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Each optional value shares one visibility with its label. For example, a
                    // null vehicle number hides both vehicleNumberLabel and mboundView11.
                    vehicleNumberVisibility = ((hasVehicleNumber) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    phoneNumberVisibility = ((hasPhoneNumber) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    idCodeVisibility = ((hasIdCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    remarkVisibility = ((hasRemark) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xd is bits 0x1, 0x4 and 0x8: a new model, the photo property change, or a full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelPhotoBitmap = viewModel.getPhotoBitmap();
                    }
            }
            // Mask 0xb is bits 0x1, 0x2 and 0x8: a new model, the state property change, or a full
            // invalidation.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        viewModelStateDescription = viewModel.getStateDescription();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are set only on a full invalidation. They read mViewModel when tapped, so
            // swapping models does not require setting them again.
            this.approveButton.setOnClickListener(mCallback9);
            this.rejectButton.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.approveButton.setVisibility(pendingVisibility);
            this.rejectButton.setVisibility(pendingVisibility);
            // The avatar is loaded from the model's photoUrl, while photoView gets a Bitmap
            // separately under mask 0xd.
            ViewBindingAdapters.setAvatarUrl(this.avatarView, viewModelPhotoUrl, false);
            this.photoView.setVisibility(notPendingVisibility);
            // The masked phone and masked id code appear in their own rows. The unmasked phone
            // number goes to mboundView13, which has no visibility rule.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelMaskedPhone);
            this.mboundView10.setVisibility(phoneNumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vehicleNumber);
            this.mboundView11.setVisibility(vehicleNumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelMaskedIdCode);
            this.mboundView12.setVisibility(idCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, teacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, visitName);
            this.vehicleNumberLabel.setVisibility(vehicleNumberVisibility);
            this.idCodeLabel.setVisibility(idCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
            this.phoneNumberLabel.setVisibility(phoneNumberVisibility);
            this.remarkLabel.setVisibility(remarkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeRangeText, viewModelTimeRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, visitRemark);
            this.remarkText.setVisibility(remarkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusMessage);
            this.statusText.setVisibility(closedVisibility);
            // View.setAlpha exists only from API level 11, so older builds skip it.
            if(getBuildSdkInt() >= 11) {
                this.photoView.setAlpha(photoAlpha);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.setBitmap(this.photoView, viewModelPhotoBitmap);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelStateDescription);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the tap happens, so a tap acts on whichever model is current;
        // with none set, taps do nothing.
        cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 1 is the approve button, so it passes true.
                    viewModel.submitAudit(true);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 2 is the reject button, so it passes false.
                    viewModel.submitAudit(false);
                }
                break;
            }
        }
    }
}
