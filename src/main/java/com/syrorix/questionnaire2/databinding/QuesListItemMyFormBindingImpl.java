/*
 * Binds one row of a user's form to a MyFormItemViewModel: title, description, count, department,
 * creator, time, a status chip and three action icons. setMyFormItemVM stores the model, registers
 * it as observed slot 0 and marks it dirty. onFieldChange turns the model's property notifications
 * into more dirty bits. executeBindings later reads only the getters whose bits are set and writes
 * those values into the views. mDirtyFlags is the state all of these share, and each access to it
 * synchronizes on the binding; clicks on the two action icons go through _internalCallbackOnClick,
 * and clicks on the more icon through OnClickListenerImpl.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

public class QuesListItemMyFormBindingImpl extends QuesListItemMyFormBinding implements com.syrorix.questionnaire2.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no bound expression, and the numbers are their slots in the
     * bindings array. line_form lands at 12 and tv_form_count at 13 of the 14 slots that
     * mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_form, 12);
        sViewsWithIds.put(R.id.tv_form_count, 13);
    }
    // views
    @NonNull
    public final com.lihang.ShadowLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Created on the first bind that has a model, then reused; each later rebind only changes the
     * model it forwards to.
     */
    public OnClickListenerImpl mMyFormItemVMMoreActionClickedAndroidViewViewOnClickListener;

    /**
     * Maps the inflated tree into a 14-slot array before delegating, so every cast in the next
     * constructor indexes into that array.
     */
    public QuesListItemMyFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public QuesListItemMyFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: the single slot that updateRegistration(0, ...)
        // uses for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        // Clears the tags that the layout used to mark bound views; the root tag is then pointed
        // at this binding.
        this.ivFormActionMore.setTag(null);
        this.ivFormActionSecond.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvFormCountNumber.setTag(null);
        this.tvFormCreator.setTag(null);
        this.tvFormDesc.setTag(null);
        this.tvFormPublish.setTag(null);
        this.tvFormTime.setTag(null);
        this.tvFormTitle.setTag(null);
        this.viewFormStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.syrorix.questionnaire2.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 are the values _internalCallbackOnClick switches on to pick the first or
        // second action.
        mCallback3 = new com.syrorix.questionnaire2.generated.callback.OnClickListener(this, 2);
        // Forces a full first pass by replacing the all-ones starting mask with only the
        // full-rebind bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 means rebind everything, and each of the six lower bits stands for one
                // model property (see onChangeMyFormItemVM).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only myFormItemVM is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.myFormItemVM == variableId) {
            setMyFormItemVM((com.syrorix.questionnaire2.MyFormItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyFormItemVM(@Nullable com.syrorix.questionnaire2.MyFormItemViewModel MyFormItemVM) {
        // Moves the observer from the previous model, if there was one, to this one, so
        // notifications from the old model no longer reach this row.
        updateRegistration(0, MyFormItemVM);
        this.mMyFormItemVM = MyFormItemVM;
        synchronized(this) {
            // Bit 0x1 is part of every group mask in executeBindings, so a new model re-reads
            // everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myFormItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyFormItemVM((com.syrorix.questionnaire2.MyFormItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyFormItemVM(com.syrorix.questionnaire2.MyFormItemViewModel MyFormItemVM, int fieldId) {
        // Returning true asks for a rebind. A property not listed here, such as the title, returns
        // false, so its change shows only after BR._all or after a new model is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.statusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.statusText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.statusTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.publishTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.createUser) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being set adds fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults stay as they are, so every text becomes null and both
        // colours become 0.
        java.lang.String myFormItemVMStatusText = null;
        android.graphics.drawable.Drawable myFormItemVMFirstActionIcon = null;
        java.lang.String myFormItemVMPublishTime = null;
        com.syrorix.questionnaire2.MyFormItemViewModel myFormItemVM = mMyFormItemVM;
        java.lang.String myFormItemVMCreateUser = null;
        int myFormItemVMStatusTextColor = 0;
        int myFormItemVMStatusColor = 0;
        android.view.View.OnClickListener myFormItemVMMoreActionClickedAndroidViewViewOnClickListener = null;
        java.lang.String myFormItemVMCollectedCount = null;
        android.graphics.drawable.Drawable myFormItemVMSecondActionIcon = null;
        java.lang.String myFormItemVMPublishDept = null;
        java.lang.String myFormItemVMTitle = null;
        unnamed.FormResponseData myFormItemVMFormResponseData = null;
        java.lang.String formResponseDataGreeting = null;

        // 0x7f covers all seven bits, and each group mask is 0x41 plus one property bit. For
        // example, a statusText notification sets 0x4, so only 0x45 matches: statusText is re-read
        // and only mboundView3's text is reset.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {

                    if (myFormItemVM != null) {
                        // read myFormItemVM.publishTime
                        myFormItemVMPublishTime = myFormItemVM.getPublishTime();
                    }
            }
            // The values with no property bit of their own are read here: title, count,
            // department, both icons, the listener and the greeting. They refresh only on a new
            // model, BR._all or a full invalidate.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (myFormItemVM != null) {
                        // read myFormItemVM.firstActionIcon
                        myFormItemVMFirstActionIcon = myFormItemVM.getFirstActionIcon();
                        // read myFormItemVM::moreActionClicked
                        myFormItemVMMoreActionClickedAndroidViewViewOnClickListener = (((mMyFormItemVMMoreActionClickedAndroidViewViewOnClickListener == null) ? (mMyFormItemVMMoreActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMyFormItemVMMoreActionClickedAndroidViewViewOnClickListener).setValue(myFormItemVM));
                        // read myFormItemVM.collectedCount
                        myFormItemVMCollectedCount = myFormItemVM.getCollectedCount();
                        // read myFormItemVM.title
                        myFormItemVMTitle = myFormItemVM.getTitle();
                        // read myFormItemVM.publishDept
                        myFormItemVMPublishDept = myFormItemVM.getPublishDept();
                        // read myFormItemVM.formResponseData
                        myFormItemVMFormResponseData = myFormItemVM.formResponseData;
                        // read myFormItemVM.secondActionIcon
                        myFormItemVMSecondActionIcon = myFormItemVM.getSecondActionIcon();
                    }


                    // greeting is read straight from the field, and only when formResponseData
                    // exists; otherwise tvFormDesc gets null text.
                    if (myFormItemVMFormResponseData != null) {
                        // read myFormItemVM.formResponseData.greeting
                        formResponseDataGreeting = myFormItemVMFormResponseData.greeting;
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (myFormItemVM != null) {
                        // read myFormItemVM.statusColor
                        myFormItemVMStatusColor = myFormItemVM.getStatusColor();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (myFormItemVM != null) {
                        // read myFormItemVM.createUser
                        myFormItemVMCreateUser = myFormItemVM.getCreateUser();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (myFormItemVM != null) {
                        // read myFormItemVM.statusText
                        myFormItemVMStatusText = myFormItemVM.getStatusText();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (myFormItemVM != null) {
                        // read myFormItemVM.statusTextColor
                        myFormItemVMStatusTextColor = myFormItemVM.getStatusTextColor();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {

            // Uses the same 0x41 group as the reads above, so these views are written only when
            // their values were re-read.
            this.ivFormActionMore.setOnClickListener(myFormItemVMMoreActionClickedAndroidViewViewOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(this.ivFormActionSecond, myFormItemVMSecondActionIcon);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, myFormItemVMFirstActionIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormCountNumber, myFormItemVMCollectedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormDesc, formResponseDataGreeting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormPublish, myFormItemVMPublishDept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTitle, myFormItemVMTitle);
        }
        // The two click callbacks look up the current model when clicked, so they are attached
        // once on a full invalidate, not on each model change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivFormActionSecond.setOnClickListener(mCallback3);
            this.mboundView9.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, myFormItemVMStatusText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView3.setTextColor(myFormItemVMStatusTextColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormCreator, myFormItemVMCreateUser);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTime, myFormItemVMPublishTime);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // statusColor fills the CardView background, while statusTextColor colours the status
            // text on its own.
            this.viewFormStatus.setCardBackgroundColor(myFormItemVMStatusColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Each case copies the model to a local, so the null check and the call see the same
        // object even if setMyFormItemVM runs in between. With no model, a click does nothing.
        switch(sourceId) {
            // Id 1 belongs to mCallback2 on mboundView9; id 2 belongs to mCallback3 on
            // ivFormActionSecond.
            case 1: {
                // localize variables for thread safety
                // myFormItemVM
                com.syrorix.questionnaire2.MyFormItemViewModel myFormItemVM = mMyFormItemVM;
                // myFormItemVM != null
                boolean myFormItemVMJavaLangObjectNull = false;


                myFormItemVMJavaLangObjectNull = (myFormItemVM) != (null);
                if (myFormItemVMJavaLangObjectNull) {




                    myFormItemVM.firstActionClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // myFormItemVM
                com.syrorix.questionnaire2.MyFormItemViewModel myFormItemVM = mMyFormItemVM;
                // myFormItemVM != null
                boolean myFormItemVMJavaLangObjectNull = false;


                myFormItemVMJavaLangObjectNull = (myFormItemVM) != (null);
                if (myFormItemVMJavaLangObjectNull) {




                    myFormItemVM.secondActionClicked();
                }
                break;
            }
        }
    }

    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.MyFormItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.MyFormItemViewModel value) {
            this.value = value;
            // Returning null for a null model leaves ivFormActionMore with no listener at all,
            // rather than one that forwards to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to the model's moreActionClicked.
            this.value.moreActionClicked(view);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
