/*
 * Binds a TemplateItemViewModel to a row with a title and a ChipGroup. The chips are built from
 * the item's templates, and a chip selection is forwarded back to the item. Bit 0x1 marks a new
 * item or a whole-item change. Bit 0x2 is set only by invalidateAll and is the only bit that
 * attaches the checked-change listener. executeBindings copies and clears the bits under the lock,
 * then rebuilds the title and chips when either bit is set.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.ChipGroup;

import unnamed.ChipCheckedCallback;
import unnamed.NoticeTemplate;
import unnamed.ViewBindingAdapters;

public class ListItemNoticeCreateTemplateBindingImpl extends ListItemNoticeCreateTemplateBinding implements ChipCheckedCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final ChipGroup chipGroup;
    @Nullable
    public final ChipGroup.OnCheckedChangeListener mCallback2;

    public ListItemNoticeCreateTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemNoticeCreateTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the item, which setItem registers at index 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.chipGroup = (ChipGroup) bindings[2];
        this.chipGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ChipCheckedCallback(this, 1);
        // invalidate target notifications
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so the first pass writes the title and chips as well as
                // the listener.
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
        // 193 is the only accepted variable id. Any other id returns false.
        if (193 == variableId) {
            setItem((cn.com.syrorix.edu.ui.notice.viewmodel.TemplateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.com.syrorix.edu.ui.notice.viewmodel.TemplateItemViewModel Item) {
        // Moves the change listener at local field 0 to the new item, so its notifications reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((cn.com.syrorix.edu.ui.notice.viewmodel.TemplateItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(cn.com.syrorix.edu.ui.notice.viewmodel.TemplateItemViewModel Item, int fieldId) {
        // Only a whole-object notification marks the row dirty. Any single-property notification
        // from the item returns false, so the row is not redrawn for it.
        if (fieldId == cn.com.syrorix.edu.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.syrorix.edu.ui.notice.viewmodel.TemplateItemViewModel item = mItem;
        int itemLayoutId = 0;
        java.util.List<NoticeTemplate> itemTemplates = null;
        java.lang.String itemTypeNameString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, bindChips receives a null list and layout id 0, and the title
                // is set to null.
                if (item != null) {
                    // read item.layoutId
                    itemLayoutId = item.getLayoutId();
                    // read item.templates
                    itemTemplates = item.getTemplates();
                    // read item.typeName
                    itemTypeNameString = item.getTypeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTypeNameString);
            // The chip layout id comes from the item. The remaining four arguments are constants
            // fixed by the layout expression.
            ViewBindingAdapters.bindChips(this.chipGroup, itemTemplates, null, itemLayoutId, false, 0, null);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback2 never changes, so it is installed only on a full invalidation.
            ViewBindingAdapters.setOnCheckedChanged(this.chipGroup, mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackChipSelected(int sourceId , ChipGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // item
        cn.com.syrorix.edu.ui.notice.viewmodel.TemplateItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem was captured once above. If no item is bound, the selection is dropped.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // Passes on the group and the int that the callback delivered alongside it.
            item.onTemplateChipSelected(callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
