/*
 * Represents one row of the read-only contacts tree, holding either a department or a user but
 * never both, because each constructor nulls the other final field. The owning list model links
 * rows into a tree through setChildren and setExpandable, then adds or removes list rows as
 * departments open and close. flattenChildren supplies the rows to remove, and countChildren feeds
 * the member count in the title. Level drives the indentation, and user rows can open the phone
 * dialer.
 */
package cn.com.syrorix.edu.ui.contacts;

import android.content.Intent;
import android.net.Uri;

import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.R;

import com.syrorix.databindingtools.ViewModelObservable;

import java.util.List;

import unnamed.AppManager;
import unnamed.ContextUtils;
import unnamed.Dept;
import unnamed.User;

public class DeptTreeItemViewModel extends ViewModelObservable {
    final public Dept dept;
    final public User user;
    final public int level;
    public List<DeptTreeItemViewModel> children;
    public boolean expandable;
    public boolean expanded;
    public boolean loading;

    public DeptTreeItemViewModel(int level, Dept dept) {
        super(AppManager.INSTANCE.getApplication());
        user = null;
        this.dept = dept;
        this.level = level;
    }

    public DeptTreeItemViewModel(int level, User user) {
        super(AppManager.INSTANCE.getApplication());
        dept = null;
        this.user = user;
        this.level = level;
    }

    public List<DeptTreeItemViewModel> getChildren() {
        return children;
    }

    public void setChildren(List<DeptTreeItemViewModel> children) {
        this.children = children;
    }

    @Bindable
    public String getTitle() {
        // User rows have no title; department rows format their name together with the number of
        // users below them.
        if (dept == null) {
            return null;
        }
        return getApplication().getString(R.string.dept_name_format, dept.name, countChildren());
    }

    public int getIndent() {
        // Twelve dp per level, so a top-level row at level 1 is indented 12 dp and its children 24
        // dp.
        return ContextUtils.dpToPx(getActivity(), 12.0F) * level;
    }

    /**
     * Counts users anywhere below this department but not the sub-departments themselves. A
     * department with two users and a sub-department holding three users gives 5. A user row gives
     * 0, and so does a department whose children were never set.
     */
    public final int countChildren() {
        if (!isDept()) {
            return 0;
        }
        int count = 0;
        if (children != null) {
            for (DeptTreeItemViewModel viewModel : children) {
                if (viewModel.isDept()) {
                    count += viewModel.countChildren();
                } else {
                    count++;
                }

            }
        }
        return count;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isDept() {
        return dept != null;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        notifyPropertyChanged(77);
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

    // Collects the visible descendants and marks this item as collapsed
    public void flattenChildren(List<DeptTreeItemViewModel> items) {
        // Expanded descendants are walked and then reset by this same write inside their own call,
        // without a binding notification, so reopening this item later shows only its direct
        // children.
        expanded = false;
        if (children != null) {
            for (DeptTreeItemViewModel viewModel : children) {
                items.add(viewModel);
                if (viewModel.isExpanded()) {
                    viewModel.flattenChildren(items);
                }
            }
        }
    }

    public void dialPhone() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
            // this reads user, so it applies to user rows.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + user.phoneNumber));
            activity.startActivity(intent);
        }
    }
}
