/*
 * Shows a school's name and address, taken from the public name and address fields of
 * SchoolItem.info. The SchoolItem is not observed, so changes to it show only after setSchool or
 * invalidateAll. executeBindings reads the chain with a null check at each level, so a missing
 * school or a missing info both leave both texts null.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.SchoolInfo;
import unnamed.SchoolItem;

public class ListItemSchoolBindingImpl extends ListItemSchoolBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 3 slots: the root, nameText in slot 1 and addressText in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // invalidate target notifications
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 test, so the first pass writes both texts.
                mDirtyFlags = 0x2L;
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
        // 230 is the only accepted variable id. Any other id returns false.
        if (230 == variableId) {
            setSchool((SchoolItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSchool(@Nullable SchoolItem School) {
        // Only the reference is stored, with no registration, which is why onFieldChange below
        // never fires for it.
        this.mSchool = School;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SchoolItem school = mSchool;
        SchoolInfo schoolInfo = null;
        java.lang.String schoolInfoAddressString = null;
        java.lang.String schoolInfoNameString = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // For example, a school whose info is null gets past this check, stops at the next
            // one, and both views are set to null.
            if (school != null) {
                // read school.info
                schoolInfo = school.info;
            }

            if (schoolInfo != null) {
                // read school.info.address
                schoolInfoAddressString = schoolInfo.address;
                // read school.info.name
                schoolInfoNameString = schoolInfo.name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, schoolInfoNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, schoolInfoAddressString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): school
        flag 1 (0x2L): null
    flag mapping end*/
}
