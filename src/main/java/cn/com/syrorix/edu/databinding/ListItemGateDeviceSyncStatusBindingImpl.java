/*
 * Binds one sync-status list row from a SyncItem. The item's address and status text are copied to
 * two text views, and its integer syncStatus chooses the status view's text colour and background.
 * setDeviceSyncStatus stores the item, sets dirty bit 0x1 and requests a rebind; executeBindings
 * then takes and clears the bits and applies all four view updates together. The item is not
 * registered as an observable, so changes made inside an existing SyncItem show up only after the
 * setter is called again or the binding is invalidated.
 */
package cn.com.syrorix.edu.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.com.syrorix.edu.R;
import unnamed.SyncItem;

public class ListItemGateDeviceSyncStatusBindingImpl extends ListItemGateDeviceSyncStatusBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; mapBindings finds all three (root, address and status)
        // through their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ListItemGateDeviceSyncStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemGateDeviceSyncStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass. Because it lies inside the 0x3 mask, it causes the
                // same work as setting a new item.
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
        // Only id 84 is accepted; any other id returns false without touching the binding.
        if (84 == variableId) {
            setDeviceSyncStatus((SyncItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceSyncStatus(@Nullable SyncItem DeviceSyncStatus) {
        // No updateRegistration call is made here, so the binding does not listen for changes
        // inside the item.
        this.mDeviceSyncStatus = DeviceSyncStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together means a setter call made during this pass
        // schedules a further pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SyncItem deviceSyncStatus = mDeviceSyncStatus;
        Drawable statusBackground = null;
        long deviceSyncStatusDirty = dirtyFlags & 0x3L;
        String deviceSyncStatusAddress;
        int deviceSyncStatusSyncStatus;
        String deviceSyncStatusStatus;
        boolean deviceSyncStatusSyncStatusEqualsInt1Int1;
        if (deviceSyncStatusDirty != 0L) {
            // A null item is treated as syncStatus 0 with null texts, so the row shows empty text
            // with the status-0 colour and background.
            if (deviceSyncStatus != null) {
                deviceSyncStatusAddress = deviceSyncStatus.address;
                deviceSyncStatusSyncStatus = deviceSyncStatus.syncStatus;
                deviceSyncStatusStatus = deviceSyncStatus.getStatus();
            } else {
                deviceSyncStatusStatus = null;
                deviceSyncStatusAddress = null;
                deviceSyncStatusSyncStatus = 0;
            }
            // Status 1 sets bits 0x8 and 0x20. Any other status sets 0x4 and 0x10, which the next
            // block uses to decide whether the fallback resources need to be loaded.
            deviceSyncStatusSyncStatusEqualsInt1Int1 = deviceSyncStatusSyncStatus == 1;
            if(deviceSyncStatusSyncStatusEqualsInt1Int1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        } else {
            deviceSyncStatusStatus = null;
            deviceSyncStatusAddress = null;
            deviceSyncStatusSyncStatus = 0;
            deviceSyncStatusSyncStatusEqualsInt1Int1 = false;
        }
        // colour and background used when the sync status is not 1
        int fallbackColor;
        Drawable fallbackBackground;
        // Entered only in a dirty pass whose status is not 1, so the fallback colour and drawable
        // are resolved only when they will actually be shown. Example: syncStatus 0 gives
        // R.color.count_highlight with R.drawable.ic_sync_done, while syncStatus 2 or -1 gives
        // R.color.text_secondary with R.drawable.ic_sync_waiting.
        if ((dirtyFlags & 0x14L) != 0L) {
            boolean deviceSyncStatusSyncStatusEqualsInt0Int1 = deviceSyncStatusSyncStatus == 0;
            if ((dirtyFlags & 0x4L) != 0L) {
                if(deviceSyncStatusSyncStatusEqualsInt0Int1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0L) {
                if(deviceSyncStatusSyncStatusEqualsInt0Int1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            fallbackColor = (dirtyFlags & 0x4L) != 0L
                    ? ViewDataBinding.getColorFromResource(statusView, deviceSyncStatusSyncStatusEqualsInt0Int1 ? R.color.count_highlight : R.color.text_secondary) : 0;
            fallbackBackground = (dirtyFlags & 0x10L) != 0L
                    ? AppCompatResources.getDrawable(statusView.getContext(), deviceSyncStatusSyncStatusEqualsInt0Int1 ? R.drawable.ic_sync_done : R.drawable.ic_sync_waiting) : null;
        } else {
            fallbackBackground = null;
            fallbackColor = 0;
        }
        long bindingDirty = dirtyFlags & 0x3L;
        int statusColor;
        if (bindingDirty != 0L) {
            // Status 1 replaces the fallback with R.color.status_ok and R.drawable.bg_sync_done.
            // Drawables are loaded through AppCompatResources using the status view's context.
            statusColor = deviceSyncStatusSyncStatusEqualsInt1Int1 ? ViewDataBinding.getColorFromResource(statusView, R.color.status_ok) : fallbackColor;
            statusBackground = deviceSyncStatusSyncStatusEqualsInt1Int1 ? AppCompatResources.getDrawable(statusView.getContext(), R.drawable.bg_sync_done) : fallbackBackground;
        } else {
            statusColor = 0;
        }
        // Nothing is written unless bit 0x1 or bit 0x2 was pending, so a pass without either
        // leaves both views unchanged.
        if (bindingDirty != 0L) {
            TextViewBindingAdapter.setText(this.addressView, deviceSyncStatusAddress);
            ViewBindingAdapter.setBackground(this.statusView, statusBackground);
            TextViewBindingAdapter.setText(this.statusView, deviceSyncStatusStatus);
            this.statusView.setTextColor(statusColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
