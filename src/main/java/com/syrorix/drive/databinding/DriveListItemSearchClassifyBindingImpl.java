/*
 * Binds one search-category chip, a single TextView, to a category value, an EditText and a
 * DriveSearchListViewModel using the Android data binding library. Setters and observed view-model
 * changes record bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the view properties that depend on them. The chip shows the
 * category's text and the view model's icon for it. It is marked selected, with the "on"
 * background, when the view model's current category is the same object as this chip's, and a
 * click hands this chip's category and the EditText back to the view model.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.edu.base.BaseBindAdapter;

public class DriveListItemSearchClassifyBindingImpl extends DriveListItemSearchClassifyBinding implements com.syrorix.drive.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views kept
     * only by id, so mapBindings collects just the bound TextView.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit map: 0x1 view model set or fully changed, 0x2 EditText set, 0x4 category set, 0x8 view
     * model's classifyType property changed, 0x10 full invalidation. It starts with every bit set
     * until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    /**
     * Built once in the constructor with source id 1 and this binding as its listener, then
     * attached to the chip only on a full invalidation.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    public DriveListItemSearchClassifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 means mapBindings returns a one-element array whose slot 0 is the root
        // TextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public DriveListItemSearchClassifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag the layout used to mark this view for binding lookup, so the tag is free
        // once the view is bound.
        this.tvSearchTypeDocument.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.syrorix.drive.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass, which is also the only pass that sets the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any narrower bits already pending are folded into
                // the single full-refresh bit 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x2 from the EditText, counts as pending even though 0x2
            // alone changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so callers can tell an unknown
        // variable from a null value.
        if (BR.etSearch == variableId) {
            setEtSearch((android.widget.EditText) variable);
        }
        else if (BR.classifyType == variableId) {
            setClassifyType((com.syrorix.drive.type.DriveClassifyType) variable);
        }
        else if (BR.driveSearchListVM == variableId) {
            setDriveSearchListVM((com.syrorix.drive.DriveSearchListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEtSearch(@Nullable android.widget.EditText etSearch) {
        // Bit 0x2 is tested by no branch in executeBindings; the EditText is only read when the
        // chip is clicked.
        this.mEtSearch = etSearch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.etSearch);
        super.requestRebind();
    }
    @Override
    public void setClassifyType(@Nullable com.syrorix.drive.type.DriveClassifyType classifyType) {
        this.mClassifyType = classifyType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.classifyType);
        super.requestRebind();
    }
    @Override
    public void setDriveSearchListVM(@Nullable com.syrorix.drive.DriveSearchListViewModel DriveSearchListVM) {
        // Registers the view model as observed field 0, so its property changes arrive in
        // onFieldChange with localFieldId 0. Passing a new view model also unregisters the
        // previous one.
        updateRegistration(0, DriveSearchListVM);
        this.mDriveSearchListVM = DriveSearchListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveSearchListVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field, so every other id is reported as not
                // handled.
                return onChangeDriveSearchListVM((com.syrorix.drive.DriveSearchListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveSearchListVM(com.syrorix.drive.DriveSearchListViewModel DriveSearchListVM, int fieldId) {
        // A whole-object change (BR._all) is treated like setting the view model again. A
        // classifyType change sets only 0x8, which refreshes selection and background but not the
        // icon or text. For example, 0x8 & 0x15 is 0, so the icon branch is skipped.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.classifyType) {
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
            // Flags are copied and cleared under the lock, so a setter called while bindings run
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.drive.type.DriveClassifyType classifyType = mClassifyType;
        java.lang.String classifyTypeString = null;
        com.syrorix.drive.DriveSearchListViewModel driveSearchListVM = mDriveSearchListVM;
        boolean driveSearchListVMClassifyTypeEqualsClassifyType = false;
        android.graphics.drawable.Drawable driveSearchListVMIconByTypeClassifyType = null;
        boolean driveSearchListVMClassifyTypeEqualsClassifyTypeMBC = false;
        com.syrorix.drive.type.DriveClassifyType driveSearchListVMClassifyType = null;
        android.graphics.drawable.Drawable tvSearchTypeDocumentAndroidDrawableDriveBgSearchTypeOnTvSearchTypeDocumentAndroidDrawableDriveBgSearchTypeSelector = null;

        // 0x1d is 0x1|0x4|0x8|0x10, meaning the view model, the category, the view model's
        // category or a full refresh changed; the EditText bit 0x2 is excluded.
        if ((dirtyFlags & 0x1dL) != 0) {

                // The icon depends on both the view model and the category (0x15 = 0x1|0x4|0x10).
                // It stays null, clearing the drawable, when no view model is set.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (driveSearchListVM != null) {
                        // read driveSearchListVM.getIconByType(classifyType)
                        driveSearchListVMIconByTypeClassifyType = driveSearchListVM.getIconByType(classifyType);
                    }
                }
                // The text depends only on the category (0x14 = 0x4|0x10), and a null category
                // leaves the text null.
                if ((dirtyFlags & 0x14L) != 0) {
                    if (classifyType != null) {
                        // read classifyType.toString()
                        classifyTypeString = classifyType.toString();
                    }
                }
                if ((dirtyFlags & 0x1dL) != 0) {

                        // With no view model its category reads as null, so the == test below is
                        // true only when this chip's category is also null. In that case the chip
                        // is shown selected with the "on" background.
                        if (driveSearchListVM != null) {
                            // read driveSearchListVM.getClassifyType()
                            driveSearchListVMClassifyType = driveSearchListVM.getClassifyType();
                        }

                    // read driveSearchListVM.getClassifyType() == classifyType
                    driveSearchListVMClassifyTypeEqualsClassifyType = (driveSearchListVMClassifyType) == (classifyType);
                if((dirtyFlags & 0x1dL) != 0) {
                    if(driveSearchListVMClassifyTypeEqualsClassifyType) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read driveSearchListVM.getClassifyType() == classifyType ? @drawable/drive_bg_search_type_on : @drawable/drive_bg_search_type_selector
                    tvSearchTypeDocumentAndroidDrawableDriveBgSearchTypeOnTvSearchTypeDocumentAndroidDrawableDriveBgSearchTypeSelector = driveSearchListVMClassifyTypeEqualsClassifyType ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSearchTypeDocument.getContext(), R.drawable.drive_bg_search_type_on) : androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSearchTypeDocument.getContext(), R.drawable.drive_bg_search_type_selector);

                // read BaseBindAdapter.setSelected(tvSearchTypeDocument, driveSearchListVM.getClassifyType() == classifyType)
                driveSearchListVMClassifyTypeEqualsClassifyTypeMBC = driveSearchListVMClassifyTypeEqualsClassifyType;
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Selection state and background are always written together from the same comparison,
            // so they cannot disagree.
            BaseBindAdapter.setSelected(this.tvSearchTypeDocument, driveSearchListVMClassifyTypeEqualsClassifyTypeMBC);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSearchTypeDocument, tvSearchTypeDocumentAndroidDrawableDriveBgSearchTypeOnTvSearchTypeDocumentAndroidDrawableDriveBgSearchTypeSelector);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the full-refresh bit attaches the listener; since mCallback6 never changes,
            // later passes skip this step.
            this.tvSearchTypeDocument.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvSearchTypeDocument, driveSearchListVMIconByTypeClassifyType);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchTypeDocument, classifyTypeString);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.widget.EditText etSearch = mEtSearch;
        com.syrorix.drive.type.DriveClassifyType classifyType = mClassifyType;
        boolean driveSearchListVMJavaLangObjectNull = false;
        com.syrorix.drive.DriveSearchListViewModel driveSearchListVM = mDriveSearchListVM;

        // The view model is read into a local once and checked, so a click with no view model does
        // nothing.
        driveSearchListVMJavaLangObjectNull = (driveSearchListVM) != (null);
        if (driveSearchListVMJavaLangObjectNull) {

            // Passes the chip's current category and EditText exactly as held at click time;
            // either may be null.
            driveSearchListVM.setClassifyType(classifyType, etSearch);
        }
    }
}
