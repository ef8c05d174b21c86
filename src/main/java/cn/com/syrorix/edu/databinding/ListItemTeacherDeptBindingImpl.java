/*
 * Binds a TeacherDeptItemViewModel: profileName goes to titleText, profileId to subtitleText, and
 * the avatar is shown only while the item reports that it is selected. A click on the row calls
 * item.select(). Bit 0x1 marks a new item or whole-item change, bit 0x2 marks the property with id
 * 239, and bit 0x4 is set only by invalidateAll. A 239 notification alone redraws just the avatar.
 * executeBindings copies and clears the bits under the lock before reading the item.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.ui.dept.TeacherDeptItemViewModel;

import unnamed.ClickCallback;

public class ListItemTeacherDeptBindingImpl extends ListItemTeacherDeptBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public ListItemTeacherDeptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemTeacherDeptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, the item. avatarView comes from slot 3, titleText from slot 2 and
        // subtitleText from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        // invalidate target notifications
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x7 tests, so a full invalidation rewrites the texts
                // and avatar and attaches the click listener.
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
        // 269 is the only accepted variable id. Any other id returns false.
        if (269 == variableId) {
            setItem((TeacherDeptItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TeacherDeptItemViewModel Item) {
        // Registers a change listener on the new item at local field 0, so its notifications reach
        // onModelChanged.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(269);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TeacherDeptItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(TeacherDeptItemViewModel Item, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 239) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSelectedGetProfileNameText = null;
        boolean itemSelectedBoolean = false;
        int itemSelectedViewVISIBLEViewGONE = 0;
        java.lang.String itemProfileIdString = null;
        TeacherDeptItemViewModel item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {


            // The profile texts are re-read only for a new item, a whole-item change or a full
            // invalidation.
            if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.profileName
                    itemSelectedGetProfileNameText = item.getProfileName();
                    // read item.profileId
                    itemProfileIdString = item.getProfileId();
                }
            }


            // Selection is read for any dirty bit. A null item leaves it false, which maps to
            // View.GONE. A selected item maps to View.VISIBLE.
            if (item != null) {
                // read item.isSelected
                itemSelectedBoolean = item.isSelected();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemSelectedBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.isSelected ? View.VISIBLE : View.GONE
                itemSelectedViewVISIBLEViewGONE = ((itemSelectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.avatarView.setVisibility(itemSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback3 never changes, so it is attached only on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemSelectedGetProfileNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemProfileIdString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        TeacherDeptItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem was captured once above, so the null check and the call use the same reference.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // The row is redrawn only if the item then notifies property 239 or a whole-object
            // change, or if setItem runs again.
            item.select();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.isSelected
        flag 2 (0x4L): null
    flag mapping end*/
}
