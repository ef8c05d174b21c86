/*
 * Holds the final address and status text views of the sync-status row, handed in by a subclass
 * constructor together with its local field count, plus the bindable SyncItem field that the
 * subclass's setter fills.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.SyncItem;

public abstract class ListItemGateDeviceSyncStatusBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView addressView;
    @NonNull
    public final TextView statusView;
    // variables
    @Bindable
    public SyncItem mDeviceSyncStatus;

    public ListItemGateDeviceSyncStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addressView
        , TextView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressView = addressView;
        this.statusView = statusView;
    }
}
