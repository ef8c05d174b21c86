/*
 * Binds a DriveChatItemViewModel to a left-side chat item made of a timestamp TextView, a bubble,
 * an avatar, a name label and an included drive-from layout. Setting the view model subscribes to
 * it and marks dirty bits, and its personProfile and personName notifications arrive through
 * onFieldChange as narrower bits. executeBindings then takes and clears the bits under a lock,
 * calls only the getters those bits need, and pushes the values into the views and into the child
 * binding. The avatar and bubble listeners carry numeric source ids, and the two _internalCallback
 * methods use them to forward each event to whichever view model is current at click time.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.R;

public class ChatItemDriveLeftBindingImpl extends ChatItemDriveLeftBinding implements com.syrorix.edu.im.generated.callback.OnLongClickListener.Listener, com.syrorix.edu.im.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has six slots, matching the count passed to mapBindings; the drive-from layout
        // is included inside the view at slot 4 and its child binding lands in slot 5, which the
        // constructor casts to LayoutDriveFromBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(4, 
            new String[] {"layout_drive_from"},
            new int[] {5},
            new int[] {R.layout.layout_drive_from});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @Nullable
    public final com.syrorix.edu.im.databinding.LayoutDriveFromBinding mboundView4;
    // variables
    public com.syrorix.edu.im.databinding.ChatItemDriveLeftBindingImpl.OnClickListenerImpl mDriveChatItemVMOnDriveClickedAndroidViewViewOnClickListener;
    // listeners
    public final android.view.View.OnLongClickListener mCallback58;
    public final android.view.View.OnClickListener mCallback56;
    public final android.view.View.OnLongClickListener mCallback57;

    public ChatItemDriveLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ChatItemDriveLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field means one observed object, the view model in slot 0; slots 4, 2 and 3
        // become the bubble, avatar and name views of the base class.
        super(bindingComponent, root, 1
            , (com.cpiz.android.bubbleview.BubbleFrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that mapBindings used to find the views are cleared once the views are
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.syrorix.edu.im.databinding.LayoutDriveFromBinding) bindings[5];
        setContainedBinding(this.mboundView4);
        this.viewLayout.setTag(null);
        this.viewPerson.setTag(null);
        this.viewPersonName.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback58 = new com.syrorix.edu.im.generated.callback.OnLongClickListener(this, 3);
        mCallback56 = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 1);
        mCallback57 = new com.syrorix.edu.im.generated.callback.OnLongClickListener(this, 2);
        // Schedules a first full pass so every view, listeners included, is set before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits; every mask tested in executeBindings
                // (0x9, 0xd, 0xb, 0x8) contains 0x8, so a full pass refreshes all views.
                mDirtyFlags = 0x8L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included child counts as pending here too, because this binding runs
        // the child's bindings.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.driveChatItemVM == variableId) {
            setDriveChatItemVM((com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel) variable);
        }
        else {
            // Unknown variable ids are not applied; the false return tells the caller the id does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriveChatItemVM(@Nullable com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel DriveChatItemVM) {
        // Stops observing the previous view model and observes the new one in slot 0, so its
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, DriveChatItemVM);
        this.mDriveChatItemVM = DriveChatItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveChatItemVM);
        // Requests a rebind, so executeBindings runs later rather than inside this call.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object; any other id returns false and triggers no
                // rebind.
                return onChangeDriveChatItemVM((com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveChatItemVM(com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel DriveChatItemVM, int fieldId) {
        // Returning true requests a rebind. _all dirties everything that depends on the view
        // model, personProfile only the avatar (mask 0xb) and personName only the name text (mask
        // 0xd). Other fields return false, so date, width or visibility changes show up only after
        // _all or a new view model.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset in one locked step, so changes that arrive during this pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetDateTime = null;
        java.lang.String viewModelGetPersonName = null;
        int viewModelGetContentWidth = 0;
        com.syrorix.edu.im.databinding.ChatItemDriveLeftBindingImpl.OnClickListenerImpl viewModelOnDriveClickedAndroidViewViewOnClickListener = null;
        boolean viewModelGetDateTimeIsNull = false;
        int viewModelGetPersonNameVisibility = 0;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelPersonProfile = null;
        int viewModelGetDateTimeIsNullViewGONEViewVISIBLE = 0;
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel DriveChatItemVM = mDriveChatItemVM;

        // 0x9 combines bit 0x1 (new view model) and bit 0x8 (full rebind).
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null view model the locals keep their defaults: date null so the
                // timestamp is GONE, width 0, a null click listener, and name visibility 0, which
                // is the value of View.VISIBLE.
                if (DriveChatItemVM != null) {
                    // read viewModel.getDateTime()
                    viewModelGetDateTime = DriveChatItemVM.getDateTime();
                    // read viewModel.getPersonNameVisibility()
                    viewModelGetPersonNameVisibility = DriveChatItemVM.getPersonNameVisibility();


                    if (mDriveChatItemVMOnDriveClickedAndroidViewViewOnClickListener == null) {
                        mDriveChatItemVMOnDriveClickedAndroidViewViewOnClickListener = new com.syrorix.edu.im.databinding.ChatItemDriveLeftBindingImpl.OnClickListenerImpl();
                    }
                    viewModelOnDriveClickedAndroidViewViewOnClickListener = mDriveChatItemVMOnDriveClickedAndroidViewViewOnClickListener.setValue(DriveChatItemVM);
                    // read viewModel.getContentWidth()
                    viewModelGetContentWidth = DriveChatItemVM.getContentWidth();
                }


                // read viewModel.getDateTime() == null
                viewModelGetDateTimeIsNull = viewModelGetDateTime == null;
            // Bits 0x10 and 0x20 record which branch of the null test applies; they are set only
            // on the local copy.
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelGetDateTimeIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.getDateTime() == null ? View.GONE : View.VISIBLE
                viewModelGetDateTimeIsNullViewGONEViewVISIBLE = ((viewModelGetDateTimeIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xd covers bit 0x4 (personName) plus the new-view-model and full-rebind bits.
        if ((dirtyFlags & 0xdL) != 0) {



                if (DriveChatItemVM != null) {
                    // read viewModel.getPersonName()
                    viewModelGetPersonName = DriveChatItemVM.getPersonName();
                }
        }
        // 0xb covers bit 0x2 (personProfile) plus the new-view-model and full-rebind bits.
        if ((dirtyFlags & 0xbL) != 0) {



                if (DriveChatItemVM != null) {
                    // read viewModel.getPersonProfile()
                    viewModelPersonProfile = DriveChatItemVM.getPersonProfile();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGetDateTime);
            this.mboundView1.setVisibility(viewModelGetDateTimeIsNullViewGONEViewVISIBLE);
            // Hands the view model to the included layout's binding, which binds its own views
            // when executeBindingsOn runs below.
            this.mboundView4.setDriveChatItemVM(DriveChatItemVM);
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.viewLayout, viewModelGetContentWidth);
            this.viewLayout.setOnClickListener(viewModelOnDriveClickedAndroidViewViewOnClickListener);
            this.viewPersonName.setVisibility(viewModelGetPersonNameVisibility);
        }
        // Only a full rebind attaches these listeners. They read mDriveChatItemVM when an event
        // fires, so a new view model needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.viewLayout.setOnLongClickListener(mCallback58);
            this.viewPerson.setOnClickListener(mCallback56);
            this.viewPerson.setOnLongClickListener(mCallback57);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                com.syrorix.edu.base.GlideBindAdapter.loadAvatarImageByProfile(this.viewPerson, viewModelPersonProfile, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewPersonName, viewModelGetPersonName);
        }
        // Runs the child's pending bindings in this same pass, after its view model was set above.
        executeBindingsOn(mboundView4);
    }
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 (avatar long click) goes to onAtSomeoneClicked and id 3 (bubble long click)
        // to onContentLongClick. A null view model or an unknown id returns false, which leaves
        // the long click unconsumed.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel DriveChatItemVM = mDriveChatItemVM;
                // viewModel != null
                boolean DriveChatItemVMJavaLangObjectNull = false;



                DriveChatItemVMJavaLangObjectNull = (DriveChatItemVM) != (null);
                if (DriveChatItemVMJavaLangObjectNull) {


                    // The view model's boolean result decides whether the long click is consumed.
                    return DriveChatItemVM.onAtSomeoneClicked(callbackArg_0);
                }
                return false;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel DriveChatItemVM = mDriveChatItemVM;
                // viewModel != null
                boolean DriveChatItemVMJavaLangObjectNull = false;



                DriveChatItemVMJavaLangObjectNull = (DriveChatItemVM) != (null);
                if (DriveChatItemVMJavaLangObjectNull) {


                    return DriveChatItemVM.onContentLongClick(callbackArg_0);
                }
                return false;
            }
            default: {
            }
        }
        return false;
    }
    /**
     * Id 1, the avatar click, is the only click callback, so sourceId is not examined; nothing
     * happens when no view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel DriveChatItemVM = mDriveChatItemVM;
        // viewModel != null
        boolean DriveChatItemVMJavaLangObjectNull = false;



        DriveChatItemVMJavaLangObjectNull = (DriveChatItemVM) != (null);
        if (DriveChatItemVMJavaLangObjectNull) {


            DriveChatItemVM.onPhotoClicked();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel value;

        /**
         * Returns null for a null view model, so the bubble ends up with no click listener at all.
         */
        public OnClickListenerImpl setValue(com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the view model stored by the most recent setValue.
            this.value.onDriveClicked(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: driveChatItemVM
        0x2L: viewModel.personProfile
        0x4L: viewModel.personName
        0x8L: rebind all
        0x10L: viewModel.dateTime != null
        0x20L: viewModel.dateTime == null
    */
}
