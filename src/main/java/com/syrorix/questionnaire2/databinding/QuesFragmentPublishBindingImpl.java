/*
 * Binds a publishing-settings screen to a PublishViewModel and keeps the two in step in both
 * directions. A setter or property-change callback records what changed as bits in a shared dirty
 * mask and schedules a rebind. executeBindings then clears the mask, reads the model and pushes
 * only the affected values into the views. Switches and text fields write the user's edits back
 * into the model through inverse listeners, which are attached during a full rebind. Five click
 * listeners are created once, reused, and forward taps to the model's handler methods.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.PublishViewModel;
import com.syrorix.questionnaire2.R;

/**
 * Owns the views in slots 4–26 of the bindings array, plus the named text views inherited from the
 * base binding. It observes one object, the PublishViewModel, which is local field 0. All
 * dirty-mask reads and writes happen under the instance lock, so setters and callbacks may run on
 * other threads while executeBindings runs.
 */
public class QuesFragmentPublishBindingImpl extends QuesFragmentPublishBinding {

    /**
     * No other layouts are included, so mapBindings has no included-layout slots to fill.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots 27–29, so mapBindings also captures those three id'd
     * views. They take no binding expressions here and are only handed to the base constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_form_publish_user_type, 27);
        sViewsWithIds.put(R.id.tv_form_publish_other, 28);
        sViewsWithIds.put(R.id.tv_form_publish_finish, 29);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * Each view field is named after its slot index in the bindings array, and the constructor
     * casts and assigns it from that slot.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView11;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView12;
    @NonNull
    public final android.widget.LinearLayout mboundView13;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView14;
    @NonNull
    public final android.widget.LinearLayout mboundView15;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView16;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView17;
    @NonNull
    public final android.widget.LinearLayout mboundView18;
    @NonNull
    public final android.widget.TextView mboundView19;
    @NonNull
    public final android.widget.LinearLayout mboundView20;
    @NonNull
    public final android.widget.EditText mboundView21;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView22;
    @NonNull
    public final android.widget.LinearLayout mboundView23;
    @NonNull
    public final android.widget.TextView mboundView24;
    @NonNull
    public final android.widget.LinearLayout mboundView25;
    @NonNull
    public final android.widget.EditText mboundView26;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.LinearLayout mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;
    // listeners
    public OnClickListenerImpl2 mPublishVMOnLimitTypeClickedAndroidViewViewOnClickListener;
    /**
     * These are created the first time executeBindings sees a non-null model, then reused with the
     * new model swapped in on later passes.
     */
    public OnClickListenerImpl mPublishVMOnUserNamesClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mPublishVMOnDeadlineClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mPublishVMOnUserTypeClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mPublishVMOnUserClassClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener mboundView12androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user toggles the slot-12 switch and copies its checked state back into
        // supportWx. It writes the field directly, so it does not mark this binding dirty. If no
        // model is bound, the toggle is simply not recorded.
        @Override
        public void onChange() {
            // Inverse of publishVM.supportWx
            boolean publishVMSupportWx = mboundView12.isChecked();
            // Inverse of publishVM
            PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;



            // A null model can occur before setPublishVM is called or after it is passed null, so
            // the write is skipped.
            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {




                publishVM.supportWx = publishVMSupportWx;
            }
        }
    };
    public androidx.databinding.InverseBindingListener mboundView14androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the slot-12 handler, but for the slot-14 switch and the supportQQ field.
        @Override
        public void onChange() {
            // Inverse of publishVM.supportQQ
            boolean publishVMSupportQQ = mboundView14.isChecked();
            // Inverse of publishVM
            PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;



            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {




                publishVM.supportQQ = publishVMSupportQQ;
            }
        }
    };
    public androidx.databinding.InverseBindingListener mboundView16androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the slot-16 switch, writing supportBrowsers.
        @Override
        public void onChange() {
            // Inverse of publishVM.supportBrowsers
            boolean publishVMSupportBrowsers = mboundView16.isChecked();
            // Inverse of publishVM
            PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;



            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {




                publishVM.supportBrowsers = publishVMSupportBrowsers;
            }
        }
    };
    public androidx.databinding.InverseBindingListener mboundView17androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the slot-17 switch state back through the model's setter instead of assigning the
        // field. This is the only switch handled that way, and its value is also shown by
        // executeBindings under dirty bit 0x10.
        @Override
        public void onChange() {
            // Inverse of publishVM.countLimit
            boolean publishVMCountLimit = mboundView17.isChecked();
            // Inverse of publishVM
            PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;



            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {


                // If the setter raises a countLimit property change, onChangePublishVM sets bit
                // 0x10. The next pass then shows or hides slots 18 and 20 to match.
                publishVM.setCountLimit(publishVMCountLimit);
            }
        }
    };
    public androidx.databinding.InverseBindingListener mboundView21androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // getTextString returns the EditText's current text as a String. Every edit in slot 21
        // therefore overwrites countLimitSize with the full text, an empty string included.
        @Override
        public void onChange() {
            // Inverse of publishVM.countLimitSize
            java.lang.String publishVMCountLimitSize = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView21);
            // Inverse of publishVM
            PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;



            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {




                publishVM.countLimitSize = publishVMCountLimitSize;
            }
        }
    };
    public androidx.databinding.InverseBindingListener mboundView22androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the slot-22 switch into the anonymous field when a model is bound.
        @Override
        public void onChange() {
            // Inverse of publishVM.anonymous
            boolean publishVMAnonymous = mboundView22.isChecked();
            // Inverse of publishVM
            PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;



            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {




                publishVM.anonymous = publishVMAnonymous;
            }
        }
    };
    public androidx.databinding.InverseBindingListener mboundView26androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the slot-26 text into finishCount on every edit, using the same null-model guard
        // as the other inverse handlers.
        @Override
        public void onChange() {
            // Inverse of publishVM.finishCount
            java.lang.String publishVMFinishCount = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView26);
            // Inverse of publishVM
            PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;



            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {




                publishVM.finishCount = publishVMFinishCount;
            }
        }
    };
    // State
    public long mDirtyFlags = -1L;

    /**
     * Asks mapBindings to walk the view tree into a 30-element array. Slots 0–26 come from the
     * layout's bound views, and slots 27–29 come from sViewsWithIds.
     */
    public QuesFragmentPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public QuesFragmentPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and the model is field 0. The seven cast
        // views become the base class's named fields, which is why slots 1–3, 10 and 27–29 have no
        // field of their own here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag the layout used to mark this view for lookup, now that the view is held
        // directly in a field.
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.SwitchCompat) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.SwitchCompat) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.SwitchCompat) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.SwitchCompat) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.EditText) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.SwitchCompat) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.EditText) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The inherited views that take bound text or visibility get the same tag clearing.
        this.tvFormPublishSubtitle.setTag(null);
        this.tvFormPublishTitle.setTag(null);
        this.tvFormPublishType.setTag(null);
        this.tvFormPublishWxSet.setTag(null);
        // Links the root view to this binding so it can be found from the view. invalidateAll then
        // sets the full-refresh bit, so the first pass pushes every value and attaches the inverse
        // listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 means "everything". Every section mask tested in executeBindings
                // includes it, so one bit forces all sections to run.
                mDirtyFlags = 0x80L;
        }
        // Only schedules the work; views change when executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left unconsumed since the last executeBindings counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the publishVM variable is recognised. Any other id returns false so callers can
        // tell the variable was not applied. A non-null object of the wrong type fails at the
        // cast.
        if (BR.publishVM == variableId) {
            setPublishVM((PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublishVM(@Nullable PublishViewModel PublishVM) {
        // Moves observation from the previous model to this one as local field 0. Later property
        // changes on it then arrive in onFieldChange with localFieldId 0. Passing null stops
        // observation.
        updateRegistration(0, PublishVM);
        this.mPublishVM = PublishVM;
        synchronized(this) {
            // Bit 0x1 marks the whole model as replaced. Every section mask includes 0x1, so all
            // model-derived values are re-read.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its publishVM variable changed, before the rebind
        // is queued.
        notifyPropertyChanged(BR.publishVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object. Changes reported for any other id are ignored
        // and return false.
        switch (localFieldId) {
            case 0 :
                return onChangePublishVM((PublishViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps model property ids to dirty bits: _all→0x1, userTypeText→0x2, userType→0x4,
     * targetNames→0x8, countLimit→0x10, limitTypeText→0x20, deadlineText→0x40. Returning true
     * makes the base schedule a rebind. Any other property id returns false and refreshes nothing,
     * so plain fields such as supportWx are only re-read on 0x1 or 0x80.
     */
    private boolean onChangePublishVM(PublishViewModel PublishVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userTypeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userType) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.targetNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.countLimit) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.limitTypeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.deadlineText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the mask and clears it under the lock. A change that arrives during
        // this pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against one model even if setPublishVM runs at the
        // same time.
        PublishViewModel publishVM = mPublishVM;
        boolean publishVMAnonymous = false;
        boolean publishVMSupportWx = false;
        boolean publishVMSupportQQ = false;
        boolean publishVMSupportBrowsers = false;
        java.lang.String publishVMFinishCount = null;
        java.lang.String publishVMCountLimitSize = null;
        java.lang.String publishVMSubtitle = null;
        java.lang.String publishVMTitle = null;
        java.lang.String publishVMTypeText = null;
        android.view.View.OnClickListener publishVMOnUserNamesClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener publishVMOnUserClassClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener publishVMOnLimitTypeClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener publishVMOnUserTypeClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener publishVMOnDeadlineClickedAndroidViewViewOnClickListener = null;
        java.lang.String publishVMLimitTypeText = null;
        boolean publishVMLimitTypeTextJavaLangObjectNull = false;
        boolean publishVMCountLimit = false;
        int publishVMCountLimitViewVISIBLEViewGONE = 0;
        java.lang.String publishVMUserTypeText = null;
        boolean publishVMUserTypeTextJavaLangObjectNull = false;
        java.lang.String publishVMTargetNames = null;
        boolean publishVMTargetNamesJavaLangObjectNull = false;
        com.syrorix.questionnaire2.type.PublishUserType publishVMUserType = null;
        int publishVMUserTypeTeacherStaffViewGONEViewVISIBLE = 0;
        int publishVMUserTypeTeacherStaffViewVISIBLEViewGONE = 0;
        int publishVMUserTypeOtherViewVISIBLEViewGONE = 0;
        int publishVMUserTypeParentsViewVISIBLEViewGONE = 0;
        java.lang.String publishVMDeadlineText = null;
        boolean publishVMDeadlineTextJavaLangObjectNull = false;
        java.lang.String targetNamesUserListText = null;
        java.lang.String targetNamesClassListText = null;
        java.lang.String deadlineTextOrHint = null;
        java.lang.String limitTypeTextOrHint = null;
        java.lang.String userTypeTextOrHint = null;

        // 0xff covers every externally set bit. When none is set, all the reads below are skipped
        // and the locals keep their defaults, but the view updates further down are also gated by
        // the same bits.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs only when the model was replaced or everything was invalidated, and only for a
            // non-null model. Each cached listener gets the model via setValue. With a null model
            // these locals stay null and false, and the views are cleared to those values.
            if (((dirtyFlags & 0x81L) != 0) && (publishVM != null)) {
                // read publishVM.anonymous
                publishVMAnonymous = publishVM.anonymous;
                // read publishVM::onUserNamesClicked
                publishVMOnUserNamesClickedAndroidViewViewOnClickListener = (((mPublishVMOnUserNamesClickedAndroidViewViewOnClickListener == null) ? (mPublishVMOnUserNamesClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPublishVMOnUserNamesClickedAndroidViewViewOnClickListener).setValue(publishVM));
                // read publishVM.supportWx
                publishVMSupportWx = publishVM.supportWx;
                // read publishVM::onUserClassClicked
                publishVMOnUserClassClickedAndroidViewViewOnClickListener = (((mPublishVMOnUserClassClickedAndroidViewViewOnClickListener == null) ? (mPublishVMOnUserClassClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPublishVMOnUserClassClickedAndroidViewViewOnClickListener).setValue(publishVM));
                // read publishVM.finishCount
                publishVMFinishCount = publishVM.finishCount;
                // read publishVM.content
                publishVMSubtitle = publishVM.getContent();
                // read publishVM.countLimitSize
                publishVMCountLimitSize = publishVM.countLimitSize;
                // read publishVM::onLimitTypeClicked
                publishVMOnLimitTypeClickedAndroidViewViewOnClickListener = (((mPublishVMOnLimitTypeClickedAndroidViewViewOnClickListener == null) ? (mPublishVMOnLimitTypeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPublishVMOnLimitTypeClickedAndroidViewViewOnClickListener).setValue(publishVM));
                // read publishVM.title
                publishVMTitle = publishVM.getTitle();
                // read publishVM.supportBrowsers
                publishVMSupportBrowsers = publishVM.supportBrowsers;
                // read publishVM.typeText
                publishVMTypeText = publishVM.getTypeText();
                // read publishVM::onUserTypeClicked
                publishVMOnUserTypeClickedAndroidViewViewOnClickListener = (((mPublishVMOnUserTypeClickedAndroidViewViewOnClickListener == null) ? (mPublishVMOnUserTypeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPublishVMOnUserTypeClickedAndroidViewViewOnClickListener).setValue(publishVM));
                // read publishVM::onDeadlineClicked
                publishVMOnDeadlineClickedAndroidViewViewOnClickListener = (((mPublishVMOnDeadlineClickedAndroidViewViewOnClickListener == null) ? (mPublishVMOnDeadlineClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mPublishVMOnDeadlineClickedAndroidViewViewOnClickListener).setValue(publishVM));
                // read publishVM.supportQQ
                publishVMSupportQQ = publishVM.supportQQ;
            }


            // Mask 0xa1 is 0x80 | 0x20 | 0x1: a full refresh, a new model, or a limitTypeText
            // change. A null model yields null text, which later selects the hint.
            if ((dirtyFlags & 0xa1L) != 0) {

                    // read publishVM.limitTypeText
                    publishVMLimitTypeText = ((publishVM) != null) ? publishVM.getLimitTypeText() : null;
                // publishVM.limitTypeText == null
                publishVMLimitTypeTextJavaLangObjectNull = (publishVMLimitTypeText) == (null);
                // This inner test repeats the outer one, so it always passes. The bits it sets
                // above 0x80 go only on the local copy and record which side of the null test was
                // taken; mDirtyFlags is not affected.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(publishVMLimitTypeTextJavaLangObjectNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }


            // Mask 0x91 adds bit 0x10 for countLimit. With a null model the flag is false, so
            // slots 18 and 20 become GONE.
            if ((dirtyFlags & 0x91L) != 0) {

                    // read publishVM.countLimit
                    publishVMCountLimit = ((publishVM) != null) ? publishVM.isCountLimit() : false;
                // As with the other branch records, these bits live only in the local mask for
                // this pass.
                if((dirtyFlags & 0x91L) != 0) {
                    if(publishVMCountLimit) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read publishVM.countLimit ? View.VISIBLE : View.GONE
                    publishVMCountLimitViewVISIBLEViewGONE = ((publishVMCountLimit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // Mask 0x83 adds bit 0x2 for userTypeText. A null result later shows the generic
            // select prompt in slot 5.
            if ((dirtyFlags & 0x83L) != 0) {

                    // read publishVM.userTypeText
                    publishVMUserTypeText = ((publishVM) != null) ? publishVM.getUserTypeText() : null;
                // publishVM.userTypeText == null
                publishVMUserTypeTextJavaLangObjectNull = (publishVMUserTypeText) == (null);
                if((dirtyFlags & 0x83L) != 0) {
                    if(publishVMUserTypeTextJavaLangObjectNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }


            // Mask 0x89 adds bit 0x8 for targetNames. The single value feeds both the user-list
            // text in slot 7 and the class-list text in slot 9.
            if ((dirtyFlags & 0x89L) != 0) {

                    // read publishVM.targetNames
                    publishVMTargetNames = ((publishVM) != null) ? publishVM.getTargetNames() : null;
                // publishVM.targetNames == null
                publishVMTargetNamesJavaLangObjectNull = (publishVMTargetNames) == (null);
                if((dirtyFlags & 0x89L) != 0) {
                    if(publishVMTargetNamesJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
            }


            // Mask 0x85 adds bit 0x4 for userType. The three comparisons use == on enum constants,
            // so a null userType matches none of them.
            if ((dirtyFlags & 0x85L) != 0) {

                    // read publishVM.userType
                    publishVMUserType = ((publishVM) != null) ? publishVM.getUserType() : null;
                // publishVM.userType == PublishUserType.TEACHER_STAFF
                boolean publishVMUserTypeTeacherStaff = (publishVMUserType) == (com.syrorix.questionnaire2.type.PublishUserType.TEACHER_STAFF);
                // publishVM.userType == PublishUserType.OTHER
                boolean publishVMUserTypeOther = (publishVMUserType) == (com.syrorix.questionnaire2.type.PublishUserType.OTHER);
                // publishVM.userType == PublishUserType.PARENTS
                boolean publishVMUserTypeParents = (publishVMUserType) == (com.syrorix.questionnaire2.type.PublishUserType.PARENTS);
                // Three independent tests are needed because each comparison drives different
                // views. At most one can be true for a given userType.
                if((dirtyFlags & 0x85L) != 0) {
                    if(publishVMUserTypeTeacherStaff) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x85L) != 0) {
                    if(publishVMUserTypeOther) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x85L) != 0) {
                    if(publishVMUserTypeParents) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read publishVM.userType == PublishUserType.TEACHER_STAFF ? View.GONE : View.VISIBLE
                    publishVMUserTypeTeacherStaffViewGONEViewVISIBLE = ((publishVMUserTypeTeacherStaff) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read publishVM.userType == PublishUserType.TEACHER_STAFF ? View.VISIBLE : View.GONE
                    publishVMUserTypeTeacherStaffViewVISIBLEViewGONE = ((publishVMUserTypeTeacherStaff) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read publishVM.userType == PublishUserType.OTHER ? View.VISIBLE : View.GONE
                    publishVMUserTypeOtherViewVISIBLEViewGONE = ((publishVMUserTypeOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read publishVM.userType == PublishUserType.PARENTS ? View.VISIBLE : View.GONE
                    publishVMUserTypeParentsViewVISIBLEViewGONE = ((publishVMUserTypeParents) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // Mask 0xc1 adds bit 0x40 for deadlineText. A null deadline later picks the deadline
            // hint string.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read publishVM.deadlineText
                    publishVMDeadlineText = ((publishVM) != null) ? publishVM.getDeadlineText() : null;
                // publishVM.deadlineText == null
                publishVMDeadlineTextJavaLangObjectNull = (publishVMDeadlineText) == (null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(publishVMDeadlineTextJavaLangObjectNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }

        // Turns the null test into display text. Null shows separate hint strings for the user and
        // class pickers, and otherwise both show the same targetNames value.
        if ((dirtyFlags & 0x89L) != 0) {


            if (publishVMTargetNamesJavaLangObjectNull) {

                    // read mboundView9.getResources().getString(R.string.ques_publish_class_list_select_hint)
                    targetNamesClassListText = mboundView9.getResources().getString(R.string.ques_publish_class_list_select_hint);
                    // read mboundView7.getResources().getString(R.string.ques_publish_user_list_select_hint)
                    targetNamesUserListText = mboundView7.getResources().getString(R.string.ques_publish_user_list_select_hint);
            }
            else {

                    // read publishVM.targetNames
                    targetNamesClassListText = publishVMTargetNames;
                    // The user-list and class-list texts share one source. Whichever container is
                    // visible for the current userType shows it.
                    targetNamesUserListText = publishVMTargetNames;
            }
        }
        // Example: with deadlineText null, slot 24 shows the deadline hint resource; with a
        // non-null deadlineText, that text is shown as is.
        if ((dirtyFlags & 0xc1L) != 0) {


            if (publishVMDeadlineTextJavaLangObjectNull) {

                    // read mboundView24.getResources().getString(R.string.ques_publish_finish_deadline_hint)
                    deadlineTextOrHint = mboundView24.getResources().getString(R.string.ques_publish_finish_deadline_hint);
            }
            else {

                    // read publishVM.deadlineText
                    deadlineTextOrHint = publishVMDeadlineText;
            }
        }
        // A null limitTypeText shows the shared pls_select string in slot 19.
        if ((dirtyFlags & 0xa1L) != 0) {


            if (publishVMLimitTypeTextJavaLangObjectNull) {

                    // read mboundView19.getResources().getString(R.string.pls_select)
                    limitTypeTextOrHint = mboundView19.getResources().getString(R.string.pls_select);
            }
            else {

                    // read publishVM.limitTypeText
                    limitTypeTextOrHint = publishVMLimitTypeText;
            }
        }
        // A null userTypeText shows the same pls_select prompt in slot 5.
        if ((dirtyFlags & 0x83L) != 0) {


            if (publishVMUserTypeTextJavaLangObjectNull) {

                    // read mboundView5.getResources().getString(R.string.pls_select)
                    userTypeTextOrHint = mboundView5.getResources().getString(R.string.pls_select);
            }
            else {

                    // read publishVM.userTypeText
                    userTypeTextOrHint = publishVMUserTypeText;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x85L) != 0) {

            // Example for userType PARENTS: teacher-staff is false, so 11, 13, 15 and the
            // WeChat-settings text stay VISIBLE. Slot 6 is GONE, slot 8 is VISIBLE and slot 25 is
            // GONE. For TEACHER_STAFF the first four are hidden and slot 6 is shown.
            this.mboundView11.setVisibility(publishVMUserTypeTeacherStaffViewGONEViewVISIBLE);
            this.mboundView13.setVisibility(publishVMUserTypeTeacherStaffViewGONEViewVISIBLE);
            this.mboundView15.setVisibility(publishVMUserTypeTeacherStaffViewGONEViewVISIBLE);
            this.mboundView25.setVisibility(publishVMUserTypeOtherViewVISIBLEViewGONE);
            // Slot 6 holds the user-names picker, and it is shown only for TEACHER_STAFF, the
            // reverse of the three containers above.
            this.mboundView6.setVisibility(publishVMUserTypeTeacherStaffViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(publishVMUserTypeParentsViewVISIBLEViewGONE);
            // Hidden together with containers 11, 13 and 15 whenever the user type is
            // TEACHER_STAFF.
            this.tvFormPublishWxSet.setVisibility(publishVMUserTypeTeacherStaffViewGONEViewVISIBLE);
        }
        // Pushes the plain-field values and click listeners only when the model itself changed or
        // everything was invalidated. Edits to supportWx, anonymous, countLimitSize and the like
        // made elsewhere in the model do not show until then.
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, publishVMSupportWx);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView14, publishVMSupportQQ);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView16, publishVMSupportBrowsers);
            // A null model leaves these listener locals null, so each container loses its click
            // handler instead of keeping one bound to the old model.
            this.mboundView18.setOnClickListener(publishVMOnLimitTypeClickedAndroidViewViewOnClickListener);
            // setText here compares against the current text before writing. Re-applying the value
            // the user just typed therefore does not reset the caret or retrigger the inverse
            // listener in a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, publishVMCountLimitSize);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView22, publishVMAnonymous);
            this.mboundView23.setOnClickListener(publishVMOnDeadlineClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, publishVMFinishCount);
            this.mboundView4.setOnClickListener(publishVMOnUserTypeClickedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(publishVMOnUserNamesClickedAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(publishVMOnUserClassClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormPublishSubtitle, publishVMSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormPublishTitle, publishVMTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormPublishType, publishVMTypeText);
        }
        // Only a full invalidate attaches the inverse listeners. This happens once through the
        // constructor's invalidateAll, and setPublishVM alone does not reattach them.
        if ((dirtyFlags & 0x80L) != 0) {

            // The null passes no extra checked-change callback. Only the inverse listener runs, so
            // toggles flow back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView12androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView14, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView14androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView16, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView16androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView17, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView17androidCheckedAttrChanged);
            // Installs a text watcher whose only job is to call the inverse listener after each
            // change, so every edit reaches countLimitSize.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView21, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView21androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView22, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView22androidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView26, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView26androidTextAttrChanged);
        }
        // Driven by bit 0x10 as well as 0x1 and 0x80, so a countLimit property change updates the
        // switch and both dependent containers without a full refresh.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView17, publishVMCountLimit);
            this.mboundView18.setVisibility(publishVMCountLimitViewVISIBLEViewGONE);
            this.mboundView20.setVisibility(publishVMCountLimitViewVISIBLEViewGONE);
        }
        // Only the limit-type label is redrawn when just limitTypeText changed.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, limitTypeTextOrHint);
        }
        // Slot 24 receives either the deadline text or its hint, as computed above.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, deadlineTextOrHint);
        }
        // Slot 5 shows the user-type text or the select prompt.
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userTypeTextOrHint);
        }
        // Both pickers are written on every targetNames change, even though only one of them may
        // be visible.
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, targetNamesUserListText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, targetNamesClassListText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model this listener forwards to. It is replaced on each pass in which the
         * model is re-read.
         */
        public PublishViewModel value;
        /**
         * Returns this listener for a non-null model and null otherwise. Assigning the result with
         * setOnClickListener therefore removes the click handler when no model is bound.
         */
        public OnClickListenerImpl setValue(PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences the stored model directly. It relies on the listener being attached
            // only after setValue returned it for a non-null model.
            this.value.onUserNamesClicked(arg0); 
        }
    }
    /**
     * Same caching and null contract as OnClickListenerImpl, but forwards taps to
     * onUserClassClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public PublishViewModel value;
        public OnClickListenerImpl1 setValue(PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUserClassClicked(arg0); 
        }
    }
    /**
     * Forwards taps on the limit-type container to onLimitTypeClicked under the same null
     * contract.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public PublishViewModel value;
        public OnClickListenerImpl2 setValue(PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLimitTypeClicked(arg0); 
        }
    }
    /**
     * Forwards taps on the user-type container to onUserTypeClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public PublishViewModel value;
        public OnClickListenerImpl3 setValue(PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUserTypeClicked(arg0); 
        }
    }
    /**
     * Forwards taps on the deadline container to onDeadlineClicked. Like the others, it is
     * attached only while a non-null model is bound.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public PublishViewModel value;
        public OnClickListenerImpl4 setValue(PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeadlineClicked(arg0); 
        }
    }
}
