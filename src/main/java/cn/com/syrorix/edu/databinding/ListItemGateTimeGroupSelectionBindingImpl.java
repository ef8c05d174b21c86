package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of list_item_gate_time_group_selection (variable 124): a time group's name and summary;
 * a tap picks the group (GateTimeGroupItemViewModel.toggle).
 */
public class ListItemGateTimeGroupSelectionBindingImpl extends ListItemGateTimeGroupBindingImpl {

    public ListItemGateTimeGroupSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 124);
    }
}
