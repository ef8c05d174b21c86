package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of list_item_gate_time_range_simple. The layout binds no views, so the binding only keeps the model it is given.
 */
public class ListItemGateTimeRangeSimpleBindingImpl extends ModelKeepingBinding {

    public ListItemGateTimeRangeSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
