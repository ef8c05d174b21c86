/*
 * Binds one gate machine list row to a GateMachineItemViewModel. A check box mirrors the selected
 * state and reports taps back, the title shows the address, and a label shows the time group name
 * or is hidden when that name is null. Change notifications only set bits in mDirtyFlags under a
 * lock, and executeBindings snapshots and clears them, then updates the views whose masks match.
 * Bit 0x1 means a new view model or field id 0, 0x2 means field id 239, 0x4 means field id 14 and
 * 0x8 means a full refresh.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateMachineItemViewModel;

import unnamed.CheckedChangeForwarder;

public class ListItemGateMachineBindingImpl extends ListItemGateMachineBinding implements CheckedChangeForwarder.Callback  {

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
    public final LinearLayout rootLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    // listeners
    @Nullable
    public final CompoundButton.OnCheckedChangeListener checkedChangeCallback;

    public ListItemGateMachineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: the root layout at 0, the check box at 1, the title at 2 and the label at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemGateMachineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, plus the view at index 3, which shows the time group name.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        checkedChangeCallback = new CheckedChangeForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the check listener, so each full refresh sets
                // it again.
                mDirtyFlags = 0x8L;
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
        // 121 is the only variable id accepted; any other id returns false.
        if (121 == variableId) {
            setViewModel((GateMachineItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GateMachineItemViewModel viewModel) {
        // Registers the view model in slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((GateMachineItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Unknown field ids return false and set no bit.
     */
    public final boolean handleFieldChange(GateMachineItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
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
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits raised during this pass stay set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GateMachineItemViewModel viewModel = this.viewModel;
        int viewModelSelected = 0;
        String viewModelAddress;
        String viewModelTimeGroupName;
        int viewModelTimeGroupNameViewGoneViewVisible;

        if ((dirtyFlags & 0xfL) != 0) {
            // The address is read only on 0x1 or 0x8, so a change to field 239 or 14 alone leaves
            // the title untouched.
            viewModelAddress = (dirtyFlags & 0x9L) != 0 && viewModel != null ? viewModel.getAddress() : null;
            int selected;
            // The selection is reread on 0x1, 0x2 or 0x8; a null view model reads as unchecked.
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                selected = viewModel.isSelected() ? 1 : 0;
            } else {
                selected = 0;
            }
            long groupNameFlags = dirtyFlags & 0xdL;
            if (groupNameFlags != 0) {
                if (viewModel != null) {
                    viewModelTimeGroupName = viewModel.getTimeGroupName();
                } else {
                    viewModelTimeGroupName = null;
                }
                boolean viewModelTimeGroupNameIsNull = viewModelTimeGroupName == null;
                if (groupNameFlags != 0) {
                    dirtyFlags |= viewModelTimeGroupNameIsNull ? 0x20L : 0x10L;
                }
                // Example: a null group name hides the label with GONE, while any non-null name
                // shows it, even an empty one.
                viewModelTimeGroupNameViewGoneViewVisible = viewModelTimeGroupNameIsNull ? View.GONE : View.VISIBLE;
            } else {
                viewModelTimeGroupName = null;
                viewModelTimeGroupNameViewGoneViewVisible = 0;
            }
            viewModelSelected = selected;
        } else {
            viewModelTimeGroupName = null;
            viewModelAddress = null;
            viewModelTimeGroupNameViewGoneViewVisible = 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSelected != 0);
        }
        // This runs after setChecked, so on the first pass the initial state is set before the
        // listener is attached and is not sent back to the view model.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedChangeCallback, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelAddress);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelTimeGroupName);
            this.labelText.setVisibility(viewModelTimeGroupNameViewGoneViewVisible);
        }
    }
    // callback impls
    @Override
    public final void onItemChecked(int param1, CompoundButton param2, boolean param3) {
        GateMachineItemViewModel viewModel = this.viewModel;
        // A tap with no view model bound is ignored; param1 and param2 are not used.
        if (viewModel != null) {
            viewModel.select(param3);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
