/*
 * Models one row of the person-assignment tree: an all-teachers root, an all-takers root, a grade
 * or a class. Each row holds its display data, its children, an optional class time group and its
 * expanded, loading and selected flags. Rows do not act on clicks themselves: the expand control
 * calls the click listener's setBusy, and the select control posts the row to clickEvent.
 * setChecked updates the row's own flag first, then tells the check listener so the value can be
 * passed on to the children. The bindable getters work out the icon, summary and colour from the
 * type and the time group, and the setters raise change notifications so bound views refresh.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.R;

import com.syrorix.databindingtools.ViewModelObservable;

import java.util.List;

import unnamed.AppManager;
import unnamed.ClassFilterItem;
import unnamed.ContextUtils;
import unnamed.GradeItem;
import unnamed.ObservableCallback;
import unnamed.SchoolInfo;
import unnamed.ViewModelListener;

public class AssignTreeItemViewModel extends ViewModelObservable {
    /**
     * Child rows; null until they are loaded, then the list that the tree splices into the flat
     * adapter list on expand.
     */
    public List<AssignTreeItemViewModel> children;

    public final ItemType type;
    /**
     * getName reads a name from each of these three kinds and returns null for any other object.
     */
    public final Object data; // 标记对象，可以是String、GradeItem或ClassFilterItem
    public final int level;
    public final ObservableCallback checkListener;
    public final ViewModelListener clickListener;
    /**
     * The tree passes its singleSelect flag here, so rows are checkable only in single-select
     * mode; isSelectable also excludes the all-takers root.
     */
    public final boolean checkable;
    /**
     * May be null, in which case onSelectClick does nothing.
     */
    public final MutableLiveData<AssignTreeItemViewModel> clickEvent;
    /**
     * A non-null value means a group is bound; hasTimeGroup and, through it, the icon, summary and
     * colour getters depend on this.
     */
    public SchoolInfo.ClassTimeGroup timeGroup;
    public boolean loaded;
    public boolean loading;
    public String summary;
    public boolean expanded;

    public enum ItemType {
        ALL_TEACHER,
        ALL_TAKER,
        STUDENT_GRADE,
        STUDENT_CLASS
    }

    public AssignTreeItemViewModel(int level, ItemType type, Object data, ObservableCallback checkListener, ViewModelListener clickListener, boolean checkable, MutableLiveData<AssignTreeItemViewModel> clickEvent) {
        super(AppManager.INSTANCE.getApplication());
        this.type = type;
        this.data = data;
        this.level = level;
        this.checkListener = checkListener;
        this.clickListener = clickListener;
        this.checkable = checkable;
        this.clickEvent = clickEvent;
    }

    public void onSelectClick(View view) {
        if (clickEvent != null) {
            clickEvent.setValue(this);
        }
    }

    /**
     * applySelected runs before the listener, so when the listener pushes the value down to the
     * children, this row already holds it.
     */
    public void setChecked(boolean checked) {
        applySelected(checked);
        if (checkListener != null) {
            checkListener.onValueChanged(this, checked);
        }
    }

    public void onExpandClick(View view) {
        if (clickListener != null) {
            // Passes the inverse of the current expansion; the tree's setBusy ignores this flag
            // and simply toggles the row.
            clickListener.setBusy(this, !isExpanded());
        }
    }

    @Bindable
    public Drawable getStatusIcon() {
        return hasTimeGroup() ? ContextCompat.getDrawable(getApplication(), R.drawable.ic_baseline_access_time_24) : null;
    }

    @Bindable
    public Drawable getCheckIcon() {
        // Bulk rows (all takers, grades) with no time group show no icon; every other row shows
        // the alarm icon when a group is bound and the person icon when none is.
        if (isBulkType() && !hasTimeGroup()) {
            return null;
        } else {
            if (hasTimeGroup()) {
                return ContextCompat.getDrawable(getApplication(), R.drawable.ic_outline_alarm_36dp);
            } else {
                return ContextCompat.getDrawable(getApplication(), R.drawable.ic_baseline_employer_36dp);
            }
        }
    }

    @Bindable
    public String getSummaryText() {
        // Example: an unbound class row in multi-select mode (checkable false) shows the fixed
        // prompt; any bound row shows its group name; an unbound bulk row returns null.
        if (!checkable && !hasTimeGroup() && !isBulkType()) {
            return "点击设置";
        } else {
            if (timeGroup != null) {
                return timeGroup.timeGroupName;
            }
        }
        return null;
    }

    @Bindable
    public int getTextColor() {
        return ContextCompat.getColor(getApplication(), hasTimeGroup() ? R.color.className : R.color.leftTitleColor);
    }

    public List<AssignTreeItemViewModel> getChildren() {
        return children;
    }

    @Bindable
    public String getSummary() {
        return summary;
    }

    public String getName() {
        if (data instanceof String) {
            return (String) data;
        } else if (data instanceof GradeItem) {
            return ((GradeItem) data).name;
        } else if (data instanceof ClassFilterItem) {
            return ((ClassFilterItem) data).name;
        }
        return null;
    }

    public int getIndent() {
        // Indent grows by 12 dp per level, offset by one: level 0 gets 12 dp and level 2 gets 36
        // dp, converted to pixels through the activity.
        return (level + 1) * ContextUtils.dpToPx(getActivity2(), 12.0F);
    }

    public boolean hasTimeGroup() {
        return this.timeGroup != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * These are the only two types the tree gives children, and the only rows that get a summary
     * in place of the prompt.
     */
    public boolean isBulkType() {
        return type == ItemType.ALL_TAKER || type == ItemType.STUDENT_GRADE;
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public boolean isSelectable() {
        // The all-takers root can never be checked by a row click, even when it is checkable.
        return checkable && type != ItemType.ALL_TAKER;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    /**
     * Callers pass false while building a child row that is not yet in the list, and true for rows
     * already shown, so notifications are raised only for rows that are on screen.
     */
    public void bindTimeGroup(SchoolInfo.ClassTimeGroup timeGroup, boolean tellTreeChange) {
        this.timeGroup = timeGroup;
        if (tellTreeChange) {
            // Raises several property-change notifications; a bound getter whose id is not
            // notified here keeps showing its old value after the group changes.
            notifyPropertyChanged(17);

            notifyPropertyChanged(16);
            notifyPropertyChanged(18);

            notifyPropertyChanged(15);

            notifyPropertyChanged(80);
        }
    }

    public void setChildren(List<AssignTreeItemViewModel> children) {
        this.children = children;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyPropertyChanged(80);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(102);
    }

    public void setLoading(boolean loading) {
        // change ui progress
        this.loading = loading;
        notifyPropertyChanged(165);
    }

    // selectable value
    public boolean selected;

    /**
     * Changes the flag without notifying views; the tree uses it for freshly built child rows that
     * are not shown yet.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Unlike setChecked, this does not call the check listener, so the change does not spread past
     * this row.
     */
    public void applySelected(boolean selected) {
        setSelected(selected);

        notifyPropertyChanged(239);
        notifyPropertyChanged(15);
    }

    /**
     * Resets this row's flag without a notification; toggleExpand calls setExpanded afterwards,
     * and that call notifies. Because the recursion also clears the flag on each expanded
     * descendant, a later expand of this row shows them collapsed.
     */
    public void collectExpanded(List<AssignTreeItemViewModel> all) {
        // 收集所有已显示的子孙节点
        expanded = false;
        if (this.children == null) {
            return;
        }
        for (AssignTreeItemViewModel child : this.children) {
            all.add(child);
            // Only expanded children are descended into, because the children of a collapsed row
            // have no rows in the flat list to remove.
            if (child.isExpanded()) {
                child.collectExpanded(all);
            }
        }
    }
}
