/*
 * Fills a time-group row from a GateTimeGroupItemViewModel in one of two modes, chosen by the
 * inflated layout. Without a sync-status text, a tap anywhere on the row calls toggle. With one, a
 * row tap calls onEditClick and a tap on the status text calls onDeviceStatusClick. Model fields
 * are not observed, so changes show only after setVariable or invalidateAll marks the row dirty
 * again.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupItemViewModel;

/**
 * Binding of list_item_gate_time_group, a row of the time-group list (variable 122): the group's
 * name and week summary; the row opens the group's editor, its sync-status text the devices' sync state.
 * The selection rows (variable 124) show the same and pick the group on a tap.
 */
public class ListItemGateTimeGroupBindingImpl extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView summaryText;
    @Nullable
    public final TextView syncStatusText;
    /**
     * The variable id this instance answers to: 122 by default, or the id a subclass passes, such
     * as 124 for the selection row.
     */
    private final int variableId;
    @Nullable
    public GateTimeGroupItemViewModel viewModel;
    private boolean dirty = true;

    public ListItemGateTimeGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 122);
    }

    protected ListItemGateTimeGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, int variableId) {
        // mapBindings gathers the layout's four views into an array. Index 0 is the root and 1 to
        // 3 are the name, summary and sync-status texts. Index 3 can be null, which the
        // constructor allows for.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null), variableId);
    }

    private ListItemGateTimeGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings, int variableId) {
        super(bindingComponent, root, 0);
        this.variableId = variableId;
        nameText = (TextView) bindings[1];
        summaryText = (TextView) bindings[2];
        syncStatusText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        nameText.setTag(null);
        summaryText.setTag(null);
        if (syncStatusText != null) syncStatusText.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Another id returns false so the caller can offer the variable elsewhere. The right id
        // with another object type throws ClassCastException at the cast.
        if (variableId != this.variableId) return false;
        viewModel = (GateTimeGroupItemViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        GateTimeGroupItemViewModel vm = viewModel;
        dirty = false;
        nameText.setText(vm != null ? vm.getName() : null);
        summaryText.setText(vm != null ? vm.getSummary() : null);
        // With a null model, both texts and all listeners are cleared in either mode.
        if (syncStatusText == null) {
            getRoot().setOnClickListener(vm != null ? v -> vm.toggle() : null);
            return;
        }
        getRoot().setOnClickListener(vm != null ? v -> vm.onEditClick() : null);
        syncStatusText.setOnClickListener(vm != null ? vm::onDeviceStatusClick : null);
    }
}
