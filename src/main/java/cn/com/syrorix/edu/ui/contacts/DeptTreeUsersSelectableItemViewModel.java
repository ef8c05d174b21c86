/*
 * Represents one row of a selectable department tree, holding either a department or a user, along
 * with its parent link, child rows, depth and a three-state check status. Clicking a row flips its
 * status. For a department the new value is pushed down to every descendant, then each ancestor
 * recomputes its own status from its children, so parents show ON, OFF or INDETERMINATE. The
 * expansion flag and the listener let the owning list insert or remove child rows. collectVisible
 * gathers the rows that must leave the list when a node collapses.
 */
package cn.com.syrorix.edu.ui.contacts;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.R;
import com.syrorix.edu.im.CheckBoxStatus;

import java.util.List;

import com.syrorix.pms.core.model.DeptInfo;
import unnamed.OnItemCheckListener;
import unnamed.UserDetail;
import unnamed.AppManager;

public class DeptTreeUsersSelectableItemViewModel extends ViewModelObservable implements View.OnClickListener {
    /**
     * Exactly one of dept and user is set: the department constructor leaves user null and the
     * user constructor leaves dept null, and isGroup tests dept.
     */
    public final DeptInfo dept;
    public final UserDetail user;
    /**
     * Null until setChildren is called; countPersons, refreshStatus, propagateStatus and
     * collectVisible all treat null as having no children.
     */
    public List<DeptTreeUsersSelectableItemViewModel> children;
    /**
     * Parent depth plus one, or 0 when there is no parent; getIndent multiplies it by 12 dp.
     */
    public int depth;
    public CheckBoxStatus status = CheckBoxStatus.OFF;
    public boolean expanded;
    public final DeptTreeUsersSelectableItemViewModel parent;
    /**
     * When true, onClick leaves the status unchanged.
     */
    public boolean disabled;
    public boolean loading;
    public final OnItemCheckListener listener;

    public DeptTreeUsersSelectableItemViewModel(DeptTreeUsersSelectableItemViewModel parent, DeptInfo dept, OnItemCheckListener listener, boolean disable) {
        super(AppManager.INSTANCE.getApplication());
        this.parent = parent;
        this.dept = dept;
        this.user = null;
        if (parent != null) {
            this.depth = parent.depth + 1;
        } else {
            this.depth = 0;
        }
        this.listener = listener;
        this.disabled = disable;
    }

    public DeptTreeUsersSelectableItemViewModel(DeptTreeUsersSelectableItemViewModel parent, UserDetail user, OnItemCheckListener listener, boolean disable) {
        super(AppManager.INSTANCE.getApplication());
        this.parent = parent;
        this.dept = null;
        this.user = user;
        if (parent != null) {
            this.depth = parent.depth + 1;
        } else {
            this.depth = 0;
        }
        this.listener = listener;
        this.disabled = disable;
    }

    /**
     * Hands this row to the listener together with the negation of its expanded flag; what happens
     * next is up to the listener.
     */
    public void toggle(View view) {
        if (listener != null) {
            listener.onItemChecked(this, !isExpanded());
        }
    }

    public int getCheckBoxIcon() {
        // Department rows get 0. User rows get the female drawable only when sex equals the
        // compared literal; any other value, including null, gives the male drawable.
        return user != null ?
                ("女".equals(user.sex) ?
                        R.drawable.person_female : R.drawable.person_male)
                : 0;
    }

    public CheckBoxStatus getStatus() {
        return status;
    }

    @Bindable
    public Drawable getStatusIcon() {
        return ContextCompat.getDrawable(getActivity(), status.iconResId);
    }

    public List<DeptTreeUsersSelectableItemViewModel> getChildren() {
        return children;
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    @Bindable
    public String getCountText() {
        // Null for user rows; for departments the string combines the name with the recursive
        // person count.
        if (dept == null)
            return null;
        return getApplication().getString(R.string.count_several_person,
                dept.name, countPersons());
    }

    public int getIndent() {
        // Example: depth 2 gives twice the pixel width of 12 dp, and a depth of -1 gives a
        // negative indent.
        return CommonUtils.dp2px(getActivity(), 12.0F) * depth;
    }

    // Counts all persons below this group, descending into sub-groups.
    public final int countPersons() {
        // Users count as one and sub-departments add their own recursive count, so two users plus
        // a sub-department holding three users gives 5; user rows return 0.
        if (isGroup() && children != null) {
            int total = 0;
            for (DeptTreeUsersSelectableItemViewModel child : children) {
                if (child.isGroup()) {
                    total += child.countPersons();
                } else {
                    total++;
                }
            }
            return total;
        }
        return 0;
    }

    public boolean isGroup() {
        return dept != null;
    }

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onClick(View v) {
        if (!disabled) {
            // ON turns OFF, while OFF and INDETERMINATE both turn ON.
            CheckBoxStatus newStatus = getStatus() == CheckBoxStatus.ON ? CheckBoxStatus.OFF : CheckBoxStatus.ON;
            applyStatus(newStatus);
            if (isGroup()) {
                // Descendants are set before ancestors are refreshed, because each ancestor
                // recomputes from its children's current status.
                propagateStatus(newStatus);
            }
            refreshAncestors();
        }
    }

    public final void refreshAncestors() {
        if (parent != null) {
            // The parent is recomputed before recursing upward, so each higher level reads an
            // already updated child.
            parent.refreshStatus(true);
            parent.refreshAncestors();
        }
    }

    /**
     * No children gives OFF. If every child is ON the result is ON; if some are not OFF, it is
     * INDETERMINATE. With anim the change notifies observers; without it the value is only stored,
     * as while the tree is being built.
     */
    public void refreshStatus(boolean anim) {
        CheckBoxStatus newStatus = CheckBoxStatus.OFF;
        if (children != null && children.size() > 0) {
            int selectCount = 0;
            int onCount = 0;
            for (DeptTreeUsersSelectableItemViewModel item : children) {
                if (item.getStatus() != CheckBoxStatus.OFF) {
                    selectCount++;
                }
                if (item.getStatus() == CheckBoxStatus.ON) {
                    onCount++;
                }
            }
            // Example: three children that are ON, INDETERMINATE and OFF give selectCount 2 and
            // onCount 1, which is below 3, so the result is INDETERMINATE.
            if (selectCount > 0) {
                if (onCount < children.size()) {
                    newStatus = CheckBoxStatus.INDETERMINATE;
                } else {
                    newStatus = CheckBoxStatus.ON;
                }
            }
        }
        // An unchanged status raises no notification.
        if (this.status != newStatus) {
            if (anim) {
                applyStatus(newStatus);
            } else {
                setStatus(newStatus);
            }
        }
    }

    public final void propagateStatus(CheckBoxStatus status) {
        if (children != null) {
            for (DeptTreeUsersSelectableItemViewModel item : children) {
                // Uses applyStatus so every descendant notifies observers, then recurses to reach
                // the whole subtree.
                item.applyStatus(status);
                item.propagateStatus(status);
            }
        }
    }

    public void setStatus(CheckBoxStatus status) {
        // Stores the status without any notification; applyStatus adds the notification on top of
        // this.
        this.status = status;
    }

    public void applyStatus(CheckBoxStatus status) {
        setStatus(status);
        // The notification comes after the value is stored, so a bound view reads the new status.
        notifyPropertyChanged(38);
    }

    public void setChildren(List<DeptTreeUsersSelectableItemViewModel> children) {
        this.children = children;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Unlike this setter, direct writes to expanded, such as the one in collectVisible, raise
        // no notification.
        notifyPropertyChanged(120);
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    // Collapses this node and gathers every descendant that is currently shown.
    public void collectVisible(List<DeptTreeUsersSelectableItemViewModel> list) {
        // Only this node's flag is cleared here; expanded descendants are cleared by the recursive
        // calls, so after a collapse the whole removed subtree is collapsed.
        expanded = false;
        if (children != null) {
            for (DeptTreeUsersSelectableItemViewModel item : children) {
                // Each child is added before its own visible descendants, matching the order in
                // which the rows appear below this node.
                list.add(item);
                if (item.isExpanded()) {
                    item.collectVisible(list);
                }
            }
        }
    }
}
