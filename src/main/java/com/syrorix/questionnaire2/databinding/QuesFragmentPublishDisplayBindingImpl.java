/*
 * Keeps the views of the publish settings screen in step with a PublishViewModel: the model's
 * texts, switch states, visibility rules and click handlers are pushed into the views, and two
 * text fields write their edited text back into the model. setPublishVM registers the model for
 * change callbacks and marks it dirty, and onChangePublishVM turns each reported property into its
 * own bit in mDirtyFlags. executeBindings takes and clears those bits under the lock and updates
 * only the view groups whose masks match. Bit 0x80 means a full refresh, and it is the only case
 * that also attaches the two text watchers.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

/**
 * Views are addressed by slot in a 28-entry bindings array. Each mboundViewN field holds slot N,
 * and the superclass receives slots 1, 2, 3, 9, 25, 26 and 27 as its named text views.
 */
public class QuesFragmentPublishDisplayBindingImpl extends QuesFragmentPublishDisplayBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can put them in slots
     * 25 to 27, after the bound slots 0 to 24.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_form_publish_user_type, 25);
        sViewsWithIds.put(R.id.tv_form_publish_other, 26);
        sViewsWithIds.put(R.id.tv_form_publish_finish, 27);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * Every field here is filled once in the constructor and never reassigned. Its number is the
     * slot it came from.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView10;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView11;
    @NonNull
    public final android.widget.LinearLayout mboundView12;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView13;
    @NonNull
    public final android.widget.LinearLayout mboundView14;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView15;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView16;
    @NonNull
    public final android.widget.LinearLayout mboundView17;
    @NonNull
    public final android.widget.TextView mboundView18;
    @NonNull
    public final android.widget.LinearLayout mboundView19;
    @NonNull
    public final android.widget.TextView mboundView20;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mboundView21;
    @NonNull
    public final android.widget.TextView mboundView22;
    @NonNull
    public final android.widget.LinearLayout mboundView23;
    @NonNull
    public final android.widget.TextView mboundView24;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    // listeners
    public OnClickListenerImpl1 mPublishVMOnUserClassClickedAndroidViewViewOnClickListener;
    /**
     * Both listeners are created the first time a model is bound and are then reused. Each later
     * pass only points them at the current model.
     */
    public OnClickListenerImpl mPublishVMOnUserNamesClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener mboundView20androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever mboundView20's text changes and copies that text into
        // publishVM.countLimitSize. The change is dropped if no model is bound. The field is
        // assigned directly, so no dirty bit is set and no rebind follows from this path.
        @Override
        public void onChange() {
            // Inverse of publishVM.countLimitSize
            //         is publishVM.countLimitSize = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView20);
            // localize variables for thread safety
            // publishVM
            com.syrorix.questionnaire2.PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;

            // mPublishVM is read once into a local, so the null test and the write below use the
            // same model even if setPublishVM swaps it in between.
            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {

                publishVM.countLimitSize = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern as the listener above, for mboundView24 and publishVM.finishCount.
     */
    public androidx.databinding.InverseBindingListener mboundView24androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of publishVM.finishCount
            //         is publishVM.finishCount = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView24);
            // localize variables for thread safety
            // publishVM
            com.syrorix.questionnaire2.PublishViewModel publishVM = mPublishVM;
            // publishVM != null
            boolean publishVMJavaLangObjectNull = false;

            publishVMJavaLangObjectNull = (publishVM) != (null);
            if (publishVMJavaLangObjectNull) {

                publishVM.finishCount = callbackArg_0;
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 28-slot array, using sViewsWithIds
     * for the slots that are found by id.
     */
    public QuesFragmentPublishDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because only one object is observed: the view model,
     * registered under local id 0.
     */
    public QuesFragmentPublishDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view. The same is done for every bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.SwitchCompat) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.SwitchCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.SwitchCompat) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.SwitchCompat) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.SwitchCompat) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // These four views live in the superclass but are bound here, so their tags are cleared as
        // well.
        this.tvFormPublishSubtitle.setTag(null);
        this.tvFormPublishTitle.setTag(null);
        this.tvFormPublishType.setTag(null);
        this.tvFormPublishWxSet.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. mDirtyFlags starts at -1, but this call overwrites it
        // with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed. 0x80 is part of every mask tested in
                // executeBindings, so every view group is rewritten and the text watchers are
                // attached.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a model swap, a property change or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only publishVM is a known variable. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.publishVM == variableId) {
            setPublishVM((com.syrorix.questionnaire2.PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublishVM(@Nullable com.syrorix.questionnaire2.PublishViewModel PublishVM) {
        // Moves observation from the previous model to the new one under local id 0. Property
        // callbacks then arrive through onFieldChange.
        updateRegistration(0, PublishVM);
        this.mPublishVM = PublishVM;
        synchronized(this) {
            // 0x1 is part of every mask except the watcher-only 0x80 one. A new model, including
            // null, therefore rewrites every view group.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.publishVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed object. Returning true tells the caller that the change
        // needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePublishVM((com.syrorix.questionnaire2.PublishViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePublishVM(com.syrorix.questionnaire2.PublishViewModel PublishVM, int fieldId) {
        // A whole-object change is treated like a new model and sets 0x1, so every group is
        // redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userTypeText) {
            // Each named property sets its own bit, so only the views that depend on it are
            // redrawn. For example, a userType change sets 0x4, which matches mask 0x85 but not
            // 0x81.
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
        // Change reports for any other property set no bit and cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared together under the lock. A change that arrives while
        // the views are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.syrorix.questionnaire2.PublishViewModel publishVM = mPublishVM;
        // When publishVM is null, these defaults are what reaches the views: null texts, switches
        // off, no click listeners, and the hint strings chosen below.
        java.lang.String publishVMTypeText = null;
        java.lang.String publishVMCountLimitSize = null;
        com.syrorix.questionnaire2.type.PublishUserType publishVMUserType = null;
        java.lang.String publishVMTitle = null;
        OnClickListenerImpl1 publishVMOnUserClassClickedAndroidViewViewOnClickListener = null;
        java.lang.String publishVMLimitTypeText = null;
        OnClickListenerImpl publishVMOnUserNamesClickedAndroidViewViewOnClickListener = null;
        java.lang.String publishVMUserTypeText = null;
        boolean publishVMSupportQQ = false;
        java.lang.String publishVMContent = null;
        boolean publishVMSupportBrowsers = false;
        java.lang.String publishVMFinishCount = null;
        boolean publishVMEnabled = false;
        boolean publishVMAnonymous = false;
        java.lang.String publishVMDeadlineText = null;
        boolean publishVMCountLimit = false;
        boolean publishVMSupportWx = false;
        java.lang.String publishVMTargetNames = null;
        boolean publishVMLimitTypeTextJavaLangObjectNull = false;
        boolean publishVMUserTypeTextJavaLangObjectNull = false;
        boolean publishVMTargetNamesJavaLangObjectNull = false;
        boolean publishVMDeadlineTextJavaLangObjectNull = false;
        boolean publishVMUserTypeTeacherStaff = false;
        boolean publishVMUserTypeOther = false;
        boolean publishVMUserTypeParents = false;
        int publishVMCountLimitViewVISIBLEViewGONE = 0;
        int publishVMUserTypeTeacherStaffViewGONEViewVISIBLE = 0;
        int publishVMUserTypeTeacherStaffViewVISIBLEViewGONE = 0;
        int publishVMUserTypeOtherViewVISIBLEViewGONE = 0;
        int publishVMUserTypeParentsViewVISIBLEViewGONE = 0;
        java.lang.String publishVMLimitTypeTextMboundView18AndroidStringPlsSelect = null;
        java.lang.String publishVMUserTypeTextMboundView4AndroidStringPlsSelect = null;
        java.lang.String publishVMTargetNamesMboundView6AndroidStringQuesPublishUserListSelectHint = null;
        java.lang.String publishVMTargetNamesMboundView8AndroidStringQuesPublishClassListSelectHint = null;
        java.lang.String publishVMDeadlineTextMboundView22AndroidStringQuesPublishFinishDeadlineHint = null;

        // 0xff covers all eight input bits, from 0x1 (model) to 0x80 (full refresh). Bits from
        // 0x100 upward are only set later, inside this method.
        if ((dirtyFlags & 0xffL) != 0) {


            // This group gathers every value that has no per-property bit. It reruns only when the
            // model is replaced, a whole-object change is reported, or a full refresh is
            // requested.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (publishVM != null) {
                        // read publishVM.typeText
                        publishVMTypeText = publishVM.getTypeText();
                        // read publishVM.countLimitSize
                        publishVMCountLimitSize = publishVM.countLimitSize;
                        // read publishVM.title
                        publishVMTitle = publishVM.getTitle();
                        // read publishVM.content
                        publishVMContent = publishVM.getContent();
                        // read publishVM.supportBrowsers
                        publishVMSupportBrowsers = publishVM.supportBrowsers;
                        // read publishVM.finishCount
                        publishVMFinishCount = publishVM.finishCount;
                        // read publishVM.enabled
                        publishVMEnabled = publishVM.isEnabled();
                        // read publishVM.anonymous
                        publishVMAnonymous = publishVM.anonymous;
                        // read publishVM.supportQQ
                        publishVMSupportQQ = publishVM.supportQQ;
                        // read publishVM.supportWx
                        publishVMSupportWx = publishVM.supportWx;
                        // read publishVM::onUserNamesClicked
                        publishVMOnUserNamesClickedAndroidViewViewOnClickListener = (mPublishVMOnUserNamesClickedAndroidViewViewOnClickListener == null) ? (mPublishVMOnUserNamesClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPublishVMOnUserNamesClickedAndroidViewViewOnClickListener;
                        // setValue returns the listener itself because publishVM is non-null here.
                        // With a null model the local stays null, and the setOnClickListener calls
                        // further down remove the click handlers.
                        publishVMOnUserNamesClickedAndroidViewViewOnClickListener = publishVMOnUserNamesClickedAndroidViewViewOnClickListener.setValue(publishVM);
                        // read publishVM::onUserClassClicked
                        publishVMOnUserClassClickedAndroidViewViewOnClickListener = (mPublishVMOnUserClassClickedAndroidViewViewOnClickListener == null) ? (mPublishVMOnUserClassClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPublishVMOnUserClassClickedAndroidViewViewOnClickListener;
                        publishVMOnUserClassClickedAndroidViewViewOnClickListener = publishVMOnUserClassClickedAndroidViewViewOnClickListener.setValue(publishVM);
                    }

            }
            // 0xa1 is model, limitTypeText and full refresh.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (publishVM != null) {
                        // read publishVM.limitTypeText
                        publishVMLimitTypeText = publishVM.getLimitTypeText();
                    }


                    // read publishVM.limitTypeText == (null)
                    publishVMLimitTypeTextJavaLangObjectNull = (publishVMLimitTypeText) == (null);
                    if((dirtyFlags & 0xa1L) != 0) {
                        if(publishVMLimitTypeTextJavaLangObjectNull) {
                                // Bits from 0x100 upward record, in the local copy only, which
                                // side of each null or equality test was taken. mDirtyFlags itself
                                // is not touched.
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // read publishVM.limitTypeText == (null) ? @string/pls_select : publishVM.limitTypeText
                    publishVMLimitTypeTextMboundView18AndroidStringPlsSelect = ((publishVMLimitTypeTextJavaLangObjectNull) ? (mboundView18.getResources().getString(R.string.pls_select)) : (publishVMLimitTypeText));
            }
            // 0x91 is model, countLimit and full refresh. The flag drives both the switch state
            // and the visibility of two rows.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (publishVM != null) {
                        // read publishVM.countLimit
                        publishVMCountLimit = publishVM.isCountLimit();
                    }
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
            // 0x83 is model, userTypeText and full refresh. A null text, including the case where
            // no model is bound, is replaced by the pls_select string.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (publishVM != null) {
                        // read publishVM.userTypeText
                        publishVMUserTypeText = publishVM.getUserTypeText();
                    }


                    // read publishVM.userTypeText == (null)
                    publishVMUserTypeTextJavaLangObjectNull = (publishVMUserTypeText) == (null);
                    if((dirtyFlags & 0x83L) != 0) {
                        if(publishVMUserTypeTextJavaLangObjectNull) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                    // read publishVM.userTypeText == (null) ? @string/pls_select : publishVM.userTypeText
                    publishVMUserTypeTextMboundView4AndroidStringPlsSelect = ((publishVMUserTypeTextJavaLangObjectNull) ? (mboundView4.getResources().getString(R.string.pls_select)) : (publishVMUserTypeText));
            }
            // One null test feeds two views with different fallbacks. mboundView6 gets the user
            // list hint and mboundView8 gets the class list hint, while a non-null targetNames is
            // shown in both.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (publishVM != null) {
                        // read publishVM.targetNames
                        publishVMTargetNames = publishVM.getTargetNames();
                    }


                    // read publishVM.targetNames == (null)
                    publishVMTargetNamesJavaLangObjectNull = (publishVMTargetNames) == (null);

                    if((dirtyFlags & 0x89L) != 0) {
                        if(publishVMTargetNamesJavaLangObjectNull) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                    // read publishVM.targetNames == (null) ? @string/ques_publish_user_list_select_hint : publishVM.targetNames
                    publishVMTargetNamesMboundView6AndroidStringQuesPublishUserListSelectHint = ((publishVMTargetNamesJavaLangObjectNull) ? (mboundView6.getResources().getString(R.string.ques_publish_user_list_select_hint)) : (publishVMTargetNames));
                    // read publishVM.targetNames == (null) ? @string/ques_publish_class_list_select_hint : publishVM.targetNames
                    publishVMTargetNamesMboundView8AndroidStringQuesPublishClassListSelectHint = ((publishVMTargetNamesJavaLangObjectNull) ? (mboundView8.getResources().getString(R.string.ques_publish_class_list_select_hint)) : (publishVMTargetNames));
            }
            // Worked case: for userType == TEACHER_STAFF, mboundView10, 12 and 14 and
            // tvFormPublishWxSet become GONE and mboundView5 becomes VISIBLE. For a null userType,
            // all three comparisons are false, so those four stay VISIBLE and mboundView5, 7 and
            // 23 are GONE.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (publishVM != null) {
                        // read publishVM.userType
                        publishVMUserType = publishVM.getUserType();
                    }


                    // read publishVM.userType == PublishUserType.TEACHER_STAFF
                    publishVMUserTypeTeacherStaff = (publishVMUserType == com.syrorix.questionnaire2.type.PublishUserType.TEACHER_STAFF);
                    // read publishVM.userType == PublishUserType.OTHER
                    publishVMUserTypeOther = (publishVMUserType == com.syrorix.questionnaire2.type.PublishUserType.OTHER);
                    // read publishVM.userType == PublishUserType.PARENTS
                    publishVMUserTypeParents = (publishVMUserType == com.syrorix.questionnaire2.type.PublishUserType.PARENTS);
                    if((dirtyFlags & 0x85L) != 0) {
                        if(publishVMUserTypeTeacherStaff) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400000L;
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
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                    // read TEACHER_STAFF ? View.GONE : View.VISIBLE
                    publishVMUserTypeTeacherStaffViewGONEViewVISIBLE = ((publishVMUserTypeTeacherStaff) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TEACHER_STAFF ? View.VISIBLE : View.GONE
                    publishVMUserTypeTeacherStaffViewVISIBLEViewGONE = ((publishVMUserTypeTeacherStaff) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read OTHER ? View.VISIBLE : View.GONE
                    publishVMUserTypeOtherViewVISIBLEViewGONE = ((publishVMUserTypeOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read PARENTS ? View.VISIBLE : View.GONE
                    publishVMUserTypeParentsViewVISIBLEViewGONE = ((publishVMUserTypeParents) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc1 is model, deadlineText and full refresh. A null deadline shows the finish
            // deadline hint in mboundView22.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (publishVM != null) {
                        // read publishVM.deadlineText
                        publishVMDeadlineText = publishVM.getDeadlineText();
                    }


                    // read publishVM.deadlineText == (null)
                    publishVMDeadlineTextJavaLangObjectNull = (publishVMDeadlineText) == (null);
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(publishVMDeadlineTextJavaLangObjectNull) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }


                    // read publishVM.deadlineText == (null) ? @string/ques_publish_finish_deadline_hint : publishVM.deadlineText
                    publishVMDeadlineTextMboundView22AndroidStringQuesPublishFinishDeadlineHint = ((publishVMDeadlineTextJavaLangObjectNull) ? (mboundView22.getResources().getString(R.string.ques_publish_finish_deadline_hint)) : (publishVMDeadlineText));
            }
        }
        // From here on, the values computed above are written to the views. Each write uses the
        // same mask that guarded the computation of its value, so a view is never set from a
        // default that was skipped.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, publishVMDeadlineTextMboundView22AndroidStringQuesPublishFinishDeadlineHint);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, publishVMUserTypeTextMboundView4AndroidStringPlsSelect);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, publishVMSupportWx);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, publishVMSupportQQ);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView15, publishVMSupportBrowsers);
            // On the first pass this runs before the text watchers below are attached, so the
            // initial text is not copied back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, publishVMCountLimitSize);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView21, publishVMAnonymous);
            // mboundView24 is enabled or disabled from isEnabled before its text is set.
            this.mboundView24.setEnabled(publishVMEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, publishVMFinishCount);
            this.mboundView5.setOnClickListener(publishVMOnUserNamesClickedAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(publishVMOnUserClassClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormPublishSubtitle, publishVMContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormPublishTitle, publishVMTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormPublishType, publishVMTypeText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView16, publishVMCountLimit);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Both rows share the one computed visibility value, so they are always shown or
            // hidden together.
            this.mboundView17.setVisibility(publishVMCountLimitViewVISIBLEViewGONE);
            this.mboundView19.setVisibility(publishVMCountLimitViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, publishVMLimitTypeTextMboundView18AndroidStringPlsSelect);
        }
        // Only a full refresh attaches the watchers, so a model swap does not re-add them. That is
        // enough because both listeners read mPublishVM each time they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView20, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView20androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView24, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView24androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The three rows and tvFormPublishWxSet are hidden exactly when mboundView5 is shown,
            // since both values come from the same TEACHER_STAFF test with opposite results.
            this.mboundView10.setVisibility(publishVMUserTypeTeacherStaffViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(publishVMUserTypeTeacherStaffViewGONEViewVISIBLE);
            this.mboundView14.setVisibility(publishVMUserTypeTeacherStaffViewGONEViewVISIBLE);
            this.mboundView23.setVisibility(publishVMUserTypeOtherViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(publishVMUserTypeTeacherStaffViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(publishVMUserTypeParentsViewVISIBLEViewGONE);
            this.tvFormPublishWxSet.setVisibility(publishVMUserTypeTeacherStaffViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, publishVMTargetNamesMboundView6AndroidStringQuesPublishUserListSelectHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, publishVMTargetNamesMboundView8AndroidStringQuesPublishClassListSelectHint);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.PublishViewModel value;
        /**
         * Returns null for a null model, so the caller installs no click listener rather than one
         * with nothing to call.
         */
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because this listener is only handed to a view after
            // setValue returned it for a non-null model.
            value.onUserNamesClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.PublishViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue: a null model yields a null listener.
         */
        public OnClickListenerImpl1 setValue(com.syrorix.questionnaire2.PublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on mboundView7 to the model's class selection handler.
            value.onUserClassClicked(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
