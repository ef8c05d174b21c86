/*
 * Binds fragment_business_task_list by hand: setVariable stores the model for variable 118 and
 * marks the binding dirty, and executeBindings checks the radio buttons whose ids the
 * TaskListViewModel holds for its time, read and type filters. No observable fields are tracked,
 * so a change inside the model shows only after setVariable or invalidateAll runs again.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.com.syrorix.edu.ui.business.task.viewmodel.TaskListViewModel;

/**
 * Binding of fragment_business_task_list: its root is the drawer that holds the list and the
 * filter panel; variable 118 is the TaskListViewModel, whose filters in force the panel checks.
 */
public class TaskListBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    @Nullable
    public Object model;
    public boolean dirty = true;

    public TaskListBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        drawerLayout = (DrawerLayout) root;
        // setRootTag then stores this binding as the root's tag.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 118) {
            model = variable;
            invalidateAll();
            return true;
        }
        // Any other variable id returns false to tell the caller it is not held here.
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (model instanceof TaskListViewModel) {
            TaskListViewModel vm = (TaskListViewModel) model;
            // Only checks buttons; inside a RadioGroup checking one unchecks its siblings, and an
            // id not found or not a RadioButton is skipped.
            for (int id : new int[]{vm.timeFilterId, vm.readFilterId, vm.typeFilterId}) {
                View view = drawerLayout.findViewById(id);
                if (view instanceof RadioButton) {
                    ((RadioButton) view).setChecked(true);
                }
            }
        }
    }
}
