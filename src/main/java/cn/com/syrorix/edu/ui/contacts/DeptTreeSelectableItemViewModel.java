/*
 * Represents one row of the department picker: a department that can be checked and expanded,
 * linked upward through parent and downward through children. Children are set later, after the
 * owning picker fetches them, and taps on the expand control are passed to the listener. Check
 * state spreads from a toggled row to every loaded descendant, and clearing a row also clears
 * every ancestor. As a result, a checked department stands for its whole loaded subtree, which is
 * how the picker collects the selection.
 */
package cn.com.syrorix.edu.ui.contacts;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;

import java.util.List;

import unnamed.ContextUtils;
import unnamed.Dept;
import unnamed.AppManager;
import unnamed.ViewModelListener;

public class DeptTreeSelectableItemViewModel extends ViewModelObservable implements CompoundButton.OnCheckedChangeListener {

    final public Dept dept;
    final public ViewModelListener listener;
    public final DeptTreeSelectableItemViewModel parent;
    public List<DeptTreeSelectableItemViewModel> children;
    public boolean expandable;
    public boolean expanded;
    public boolean loading;
    public boolean checked;
    /**
     * The root has depth 0, and each level below adds one.
     */
    public final int depth;

    public DeptTreeSelectableItemViewModel(DeptTreeSelectableItemViewModel parent,
                                           Dept dept,
                                           ViewModelListener listener) {
        super(AppManager.INSTANCE.getApplication());
        this.parent = parent;
        this.dept = dept;
        if (parent != null) {
            this.depth = parent.depth + 1;
        } else {
            this.depth = 0;
        }
        this.listener = listener;
    }

    public void onClick(View view) {
        if (listener != null) {
            // The listener gets the opposite of the current expanded state, but the picker's
            // setBusy ignores that flag and toggles through expandItem instead.
            listener.setBusy(this, !isExpanded());
        }
    }

    public List<DeptTreeSelectableItemViewModel> getChildren() {
        return children;
    }

    public void setChildren(List<DeptTreeSelectableItemViewModel> children) {
        this.children = children;
    }

    public String getName() {
        return dept.getName();
    }

    public int getIndent() {
        // Uses depth + 1, so even the root row at depth 0 is indented 12 dp.
        return ContextUtils.dpToPx(getActivity(), 12.0F) * (depth + 1);
    }

    // Hidden only when the children were loaded and turned out empty
    @Bindable
    public int getExpandVisibility() {
        return isExpandable() && (children == null || children.size() <= 0) ? View.GONE : View.VISIBLE;
    }

    /**
     * Here expandable means the children have already been fetched, not that any exist.
     */
    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        notifyPropertyChanged(255);
    }

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(102);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(165);
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes state without notifying bindings; the picker uses it for children created before
     * they are shown.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Notifying variant for rows that may already be bound.
     */
    public void updateChecked(boolean checked) {
        setChecked(checked);
        notifyPropertyChanged(239);
    }

    /**
     * Reaches only children that are already loaded; children fetched later copy the parent's
     * checked state when the picker creates them.
     */
    public final void checkChildren(boolean checked) {
        if (children != null) {
            for (DeptTreeSelectableItemViewModel item : children) {
                item.updateChecked(checked);
                item.checkChildren(checked);
            }
        }
    }

    public final void checkParents(boolean checked) {
        if (parent != null) {
            parent.updateChecked(checked);
            parent.checkParents(checked);
        }
    }

    // Collects the visible descendants and marks this item as collapsed
    public void flattenChildren(List<DeptTreeSelectableItemViewModel> items) {
        expanded = false;
        if (children != null) {
            for (DeptTreeSelectableItemViewModel viewModel : children) {
                items.add(viewModel);
                if (viewModel.isExpanded()) {
                    viewModel.flattenChildren(items);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking a row does not check its parent, even if every sibling becomes checked.
        // Unchecking clears every ancestor, so the picker's collection step looks inside them
        // instead of taking a parent as a whole.
        updateChecked(b);
        checkChildren(b);

        if (!b) {
            checkParents(false);
        }
    }
}
