/*
 * Keeps a GateTimeItemViewModel for a gate-time row and binds nothing: it updates no views,
 * observes no fields and never reports pending bindings.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeItemViewModel;

/**
 * Binding of list_item_gate_time. The layout binds no views, so the binding only keeps its model.
 */
public class ListItemGateTimeBindingImpl extends ListItemGateTimeBinding {

    public ListItemGateTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted as long as the value is a GateTimeItemViewModel; a null or
        // any other object returns false and leaves the stored model unchanged.
        if (variable instanceof GateTimeItemViewModel) {
            viewModel = (GateTimeItemViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
