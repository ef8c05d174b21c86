/*
 * Shows one row of a day's time ranges from a GateDayTimeRangeViewModel. Each binding puts the row
 * in one of three states taken from the model: no model, a model with a dayTime, or a model
 * without one. setVariable under id 75 stores the model and schedules a rebind; model fields are
 * not observed.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateDayTimeRangeViewModel;

/**
 * Binding of list_item_gate_time_range_simple, a row of a week day's time ranges (variable 75): a
 * range shows its label and deletes it on its delete text; the day's last row, with no range, adds one.
 */
public class ListItemGateTimeRangeSimpleBindingImpl extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView addText;
    @Nullable
    public GateDayTimeRangeViewModel viewModel;
    private boolean dirty = true;

    public ListItemGateTimeRangeSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListItemGateTimeRangeSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        labelText = (TextView) bindings[1];
        deleteText = (TextView) bindings[2];
        addText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        labelText.setTag(null);
        deleteText.setTag(null);
        addText.setTag(null);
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
        if (variableId != 75) return false;
        viewModel = (GateDayTimeRangeViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        GateDayTimeRangeViewModel vm = viewModel;
        dirty = false;
        // Example: a model with dayTime set gives its label, a visible delete text and a hidden
        // add text. The same model with dayTime null gives no label, a hidden delete text and a
        // visible add text. A null model hides both texts and clears the label.
        boolean range = vm != null && vm.dayTime != null;
        labelText.setText(range ? vm.label : null);
        deleteText.setVisibility(range ? View.VISIBLE : View.GONE);
        addText.setVisibility(vm != null && !range ? View.VISIBLE : View.GONE);
        // Listeners follow the same conditions as visibility, so a hidden text never keeps a
        // listener from an earlier model when the row is reused.
        deleteText.setOnClickListener(range ? vm::onDeleteClick : null);
        addText.setOnClickListener(vm != null && !range ? vm::onAddClick : null);
    }
}
