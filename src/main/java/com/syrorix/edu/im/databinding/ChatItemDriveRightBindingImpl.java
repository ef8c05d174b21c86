/*
 * Binds one right-aligned drive chat row to a DriveChatItemViewModel. It fills in the date text,
 * sender avatar and name, and the bubble's width and click handlers, and it forwards the view
 * model to three included layouts for status, drive source and receipt. Setting the view model, or
 * a property change it reports, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock, reads only the properties whose bits are set,
 * and pushes the values into views and included bindings. Avatar and long clicks come back through
 * callback objects to the _internalCallback methods, which read the view model current at click
 * time.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.im.BR;

/**
 * The two Listener interfaces let the callback objects built in the constructor forward clicks
 * here, tagged with their source id.
 */
public class ChatItemDriveRightBindingImpl extends ChatItemDriveRightBinding implements com.syrorix.edu.im.generated.callback.OnLongClickListener.Listener, com.syrorix.edu.im.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: 0 is the root, 1 to 4 are the date text, avatar, name and bubble,
        // and 5 to 7 are the included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The root includes the status and receipt layouts, and their bindings land in slots 5 and
        // 7.
        sIncludes.setIncludes(0, 
            new String[] {"chat_view_status_right", "chat_view_receipt"},
            new int[] {5, 7},
            new int[] {com.syrorix.edu.im.R.layout.chat_view_status_right,
                com.syrorix.edu.im.R.layout.chat_view_receipt});
        // The bubble at slot 4 includes the drive-source layout in slot 6, so mboundView4 is named
        // after its parent slot but is read from bindings[6].
        sIncludes.setIncludes(4, 
            new String[] {"layout_drive_from"},
            new int[] {6},
            new int[] {com.syrorix.edu.im.R.layout.layout_drive_from});
        // No extra views are looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final com.syrorix.edu.im.databinding.ChatViewStatusRightBinding mboundView01;
    @Nullable
    public final com.syrorix.edu.im.databinding.ChatViewReceiptBinding mboundView02;
    @NonNull
    public final android.widget.TextView mboundView1;
    @Nullable
    public final com.syrorix.edu.im.databinding.LayoutDriveFromBinding mboundView4;
    // listeners
    @Nullable
    public final android.view.View.OnLongClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    // ViewModel Adapters
    public com.syrorix.edu.im.databinding.ChatItemDriveRightBindingImpl.OnClickListenerImpl mDriveChatItemVMOnDriveClickedAndroidViewViewOnClickListener;
    // Dirty Flags
    public long mDirtyFlags = -1L;

    public ChatItemDriveRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 8 entries using the include
        // table; the other constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChatItemDriveRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the view model, which is registered as
        // field 0 in setDriveChatItemVM.
        super(bindingComponent, root, 1
            , (com.cpiz.android.bubbleview.BubbleFrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for the binding mapper.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.syrorix.edu.im.databinding.ChatViewStatusRightBinding) bindings[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.syrorix.edu.im.databinding.ChatViewReceiptBinding) bindings[7];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.syrorix.edu.im.databinding.LayoutDriveFromBinding) bindings[6];
        setContainedBinding(this.mboundView4);
        this.viewLayout.setTag(null);
        this.viewPerson.setTag(null);
        this.viewPersonName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.syrorix.edu.im.generated.callback.OnLongClickListener(this, 2);
        mCallback4 = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // fixed listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough: every mask tested in executeBindings includes
                // 0x10, so every branch runs on the next pass.
                mDirtyFlags = 0x10L;
        }
        mboundView01.invalidateAll();
        mboundView4.invalidateAll();
        mboundView02.invalidateAll();
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock first; any included binding with
            // pending work also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable is accepted. Any other id returns false, so the caller can tell
        // the value was not taken.
        if (BR.driveChatItemVM == variableId) {
            setDriveChatItemVM((com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriveChatItemVM(@Nullable com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel DriveChatItemVM) {
        // Observes the new view model as local field 0, so the properties it reports reach
        // onFieldChange.
        updateRegistration(0, DriveChatItemVM);
        this.mDriveChatItemVM = DriveChatItemVM;
        synchronized(this) {
            // Bit 0x1 means the whole view model changed; every mask in executeBindings includes
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveChatItemVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed object, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDriveChatItemVM((com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveChatItemVM(com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel DriveChatItemVM, int fieldId) {
        // Bits: _all is 0x1, personProfile 0x2, personName 0x4, receiptWrapper 0x8. True requests
        // a rebind. Other properties return false, so dateTime, name visibility and content width
        // are refreshed only when the whole view model is marked dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.personProfile) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.personName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.receiptWrapper) {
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
        synchronized(this) {
            // Copy and clear under the lock, so a change arriving during this pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String driveChatItemVMDateTime = null;
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel driveChatItemVM = mDriveChatItemVM;
        cn.com.syrorix.edu.repository2.entity.UserProfile driveChatItemVMPersonProfile = null;
        int driveChatItemVMPersonNameVisibility = 0;
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel.ReceiptWrapper driveChatItemVMReceiptWrapper = null;
        java.lang.String driveChatItemVMPersonName = null;
        boolean driveChatItemVMDateTimeNull = false;
        int driveChatItemVMDateTimeNullDateVisibility = 0;
        com.syrorix.edu.im.databinding.ChatItemDriveRightBindingImpl.OnClickListenerImpl driveChatItemVMOnDriveClickedAndroidViewViewOnClickListener = null;
        int driveChatItemVMContentWidth = 0;

        // 0x1f covers the five input bits; 0x20 and 0x40 exist only in this local copy.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x11 means the view model was replaced or everything was invalidated.
            if ((dirtyFlags & 0x11L) != 0) {

                // With a null view model the defaults stay: null date, name visibility 0
                // (View.VISIBLE), null click listener and width 0.
                if (driveChatItemVM != null) {
                    // read driveChatItemVM.dateTime
                    driveChatItemVMDateTime = driveChatItemVM.getDateTime();
                    // read driveChatItemVM.personNameVisibility
                    driveChatItemVMPersonNameVisibility = driveChatItemVM.getPersonNameVisibility();
                    // read driveChatItemVM::onDriveClicked
                    driveChatItemVMOnDriveClickedAndroidViewViewOnClickListener = (((mDriveChatItemVMOnDriveClickedAndroidViewViewOnClickListener == null) ? (mDriveChatItemVMOnDriveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDriveChatItemVMOnDriveClickedAndroidViewViewOnClickListener).setValue(driveChatItemVM));
                    // read driveChatItemVM.contentWidth
                    driveChatItemVMContentWidth = driveChatItemVM.getContentWidth();
                }

                // read driveChatItemVM.dateTime == null
                driveChatItemVMDateTimeNull = (driveChatItemVMDateTime) == (null);
                // Records which side of the null test was taken: 0x40 for a null date, 0x20
                // otherwise.
                if((dirtyFlags & 0x11L) != 0) {
                    if(driveChatItemVMDateTimeNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read driveChatItemVM.dateTime == null ? View.GONE : View.VISIBLE
                driveChatItemVMDateTimeNullDateVisibility = ((driveChatItemVMDateTimeNull) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x19 adds the receiptWrapper bit to the view-model and full bits.
            if ((dirtyFlags & 0x19L) != 0) {

                if (driveChatItemVM != null) {
                    // read driveChatItemVM.receiptWrapper
                    driveChatItemVMReceiptWrapper = driveChatItemVM.getReceiptWrapper();
                }
            }
            // 0x15 adds the personName bit. Example: a personName change sets 0x4; 0x4 & 0x15 is
            // nonzero, while 0x11, 0x19 and 0x13 give zero, so only the name text is reset.
            if ((dirtyFlags & 0x15L) != 0) {

                if (driveChatItemVM != null) {
                    // read driveChatItemVM.personName
                    driveChatItemVMPersonName = driveChatItemVM.getPersonName();
                }
            }
            // 0x13 adds the personProfile bit.
            if ((dirtyFlags & 0x13L) != 0) {

                if (driveChatItemVM != null) {
                    // read driveChatItemVM.personProfile
                    driveChatItemVMPersonProfile = driveChatItemVM.getPersonProfile();
                }
            }
        }
        // When the view model is null the listener local is still null here, so the bubble's click
        // listener is cleared.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView01.setBaseChatItemVM(driveChatItemVM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, driveChatItemVMDateTime);
            this.mboundView1.setVisibility(driveChatItemVMDateTimeNullDateVisibility);
            this.mboundView4.setDriveChatItemVM(driveChatItemVM);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.viewLayout, driveChatItemVMContentWidth);
            this.viewLayout.setOnClickListener(driveChatItemVMOnDriveClickedAndroidViewViewOnClickListener);
            this.viewPersonName.setVisibility(driveChatItemVMPersonNameVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView02.setReceiptWrapper(driveChatItemVMReceiptWrapper);
        }
        // The fixed avatar and long-click listeners are attached only on full invalidation,
        // because they look up the view model at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.viewLayout.setOnLongClickListener(mCallback5);
            this.viewPerson.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.syrorix.edu.base.GlideBindAdapter.loadAvatarImageByProfile(this.viewPerson, driveChatItemVMPersonProfile, false);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewPersonName, driveChatItemVMPersonName);
        }
        // Runs each included binding's pending work after it has received its new values above.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView02);
    }
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // driveChatItemVM
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel draveChatItemVM = mDriveChatItemVM;
        // driveChatItemVM != null
        boolean draveChatItemVMJavaLangObjectNull = false;
        // driveChatItemVM.onContentLongClick(callbackArg_0)
        boolean draveChatItemVMOnContentLongClickCallbackArg_0 = false;


        // driveChatItemVM != null
        draveChatItemVMJavaLangObjectNull = (draveChatItemVM) != (null);
        // With no view model the long click returns false, which does not consume the event.
        if (draveChatItemVMJavaLangObjectNull) {


            draveChatItemVMOnContentLongClickCallbackArg_0 = draveChatItemVM.onContentLongClick(callbackArg_0);
        }
        return draveChatItemVMOnContentLongClickCallbackArg_0;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // driveChatItemVM
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel draveChatItemVM = mDriveChatItemVM;
        // driveChatItemVM != null
        boolean draveChatItemVMJavaLangObjectNull = false;


        // driveChatItemVM != null
        draveChatItemVMJavaLangObjectNull = (draveChatItemVM) != (null);
        // An avatar click does nothing while no view model is set.
        if (draveChatItemVMJavaLangObjectNull) {


            draveChatItemVM.onPhotoClicked();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is reused across rebinds; setValue swaps in the view model that receives
         * bubble clicks.
         */
        public com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDriveClicked(arg0);
        }
    }
}
