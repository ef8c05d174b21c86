/*
 * Concrete binding for the main drive row: it observes one view model and copies its name, used
 * and total space, icon, usage percent and click handler into the views. A two-bit dirty mask
 * drives the work: setMainItemVM and whole-object change notifications set 0x1, and invalidateAll
 * sets 0x2. executeBindings reads and clears the mask under the binding's lock before touching any
 * view. Both bits are tested together with 0x3, so any change rebinds all six view properties at
 * once. A reused OnClickListenerImpl forwards row clicks to whichever model was bound last.
 */
package com.syrorix.drive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.syrorix.drive.BR;
import com.syrorix.drive.DriveMainItemViewModel;

public class DriveListItemMainBindingImpl extends DriveListItemMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first binding that has a non-null model, then reused by changing its target.
     */
    @Nullable
    public OnClickListenerImpl mMainItemVMOnItemClickedAndroidViewViewOnClickListener;

    public DriveListItemMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are mapped, with the root at index 0; there are no included layouts and
        // no id-only views, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DriveListItemMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing the view model. The indexes pick the
        // tagged views: bindings[5] is the icon, [4] the progress bar, [1] the drive name, [3] the
        // total text and [2] the used text.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the binding tags that mapBindings used to find these views.
        this.ivMainIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressMainName.setTag(null);
        this.tvDriveMainName.setTag(null);
        this.tvMainNameTotal.setTag(null);
        this.tvMainNameUsed.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this object
        // instead of mapping the views again.
        setRootTag(root);
        // Forces a first full binding, so the row shows either the model's values or the empty
        // defaults before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed, because a full rebind already covers any
                // pending model change; 0x2 passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones, so bindings count as pending even before invalidateAll
            // runs; only executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the mainItemVM id is handled; any other id changes nothing and returns false. A
        // value of the wrong type throws ClassCastException.
        if (BR.mainItemVM == variableId) {
            setMainItemVM((DriveMainItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainItemVM(@Nullable DriveMainItemViewModel MainItemVM) {
        // Slot 0 starts observing the new model and stops observing the previous one, so
        // onFieldChange hears only from the current model.
        updateRegistration(0, MainItemVM);
        this.mMainItemVM = MainItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its mainItemVM property changed, then schedules
        // the rebind rather than running it immediately.
        notifyPropertyChanged(BR.mainItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so callbacks for any other slot return false.
                return onChangeMainItemVM((DriveMainItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainItemVM(DriveMainItemViewModel MainItemVM, int fieldId) {
        // Only a whole-object notification marks the row dirty. A notification for a single
        // property id returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while views
            // update sets a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mainItemUsedSpace = null;
        java.lang.String mainItemTotalSpace = null;
        android.graphics.drawable.Drawable mainItemIcon = null;
        cn.com.syrorix.edu.repository2.drive.model.DriveResponseData mainItemResponseData = null;
        int mainItemUsedPercent = 0;
        com.syrorix.drive.DriveMainItemViewModel mainItemVM = mMainItemVM;
        java.lang.String mainItemResponseDataName = null;
        OnClickListenerImpl mainItemVMOnItemClickedAndroidViewViewOnClickListener = null;

        // Example: after setMainItemVM the mask is 0x1, and 0x1 & 0x3 is 1, so the values are
        // read. If both bits are clear, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model every local keeps its default: no icon, null texts, progress 0 and
                // no click listener on the row.
                if (mainItemVM != null) {
                    // read mainItemVM.usedSpace
                    mainItemUsedSpace = mainItemVM.getUsedSpace();
                    // read mainItemVM.totalSpace
                    mainItemTotalSpace = mainItemVM.getTotalSpace();
                    // read mainItemVM.icon
                    mainItemIcon = mainItemVM.getIcon();
                    // read mainItemVM.responseData
                    mainItemResponseData = mainItemVM.responseData;
                    // read mainItemVM.usedPercent
                    mainItemUsedPercent = mainItemVM.getUsedPercent();
                    // read mainItemVM::onItemClicked
                    if (mMainItemVMOnItemClickedAndroidViewViewOnClickListener == null) {
                        mMainItemVMOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same listener each time with its target replaced, so
                    // rebinding creates no new objects.
                    mainItemVMOnItemClickedAndroidViewViewOnClickListener = mMainItemVMOnItemClickedAndroidViewViewOnClickListener.setValue(mainItemVM);
                }


                // read mainItemVM.responseData != null
                boolean mainItemResponseDataJavaLangObjectNull = (mainItemResponseData) != (null);
                // The name is read only when responseData exists; otherwise the name text is set
                // to null.
                if (mainItemResponseDataJavaLangObjectNull) {


                    // read mainItemVM.responseData.name
                    mainItemResponseDataName = mainItemResponseData.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six setters run together whenever either dirty bit was set. The used percent
            // goes to the progress bar unchanged.
            ImageViewBindingAdapter.setImageDrawable(this.ivMainIcon, mainItemIcon);
            this.mboundView0.setOnClickListener(mainItemVMOnItemClickedAndroidViewViewOnClickListener);
            this.progressMainName.setProgress(mainItemUsedPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveMainName, mainItemResponseDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainNameTotal, mainItemTotalSpace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainNameUsed, mainItemUsedSpace);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveMainItemViewModel value;
        /**
         * For a null model it returns null, so the row gets no listener instead of one with no
         * target.
         */
        public OnClickListenerImpl setValue(com.syrorix.drive.DriveMainItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model held at the last binding.
            this.value.onItemClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
