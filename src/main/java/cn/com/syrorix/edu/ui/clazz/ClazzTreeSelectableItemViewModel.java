/*
 * Models one node of a school, grade and class tree for a selection screen, holding the wrapped
 * item, its parent and its depth. A school node fetches its grades through the API service when
 * asked. It builds each grade node with its class nodes already attached and copies its own
 * checked flag onto the new grades. Checking a grade cascades to all of its descendants, while
 * unchecking a class clears every ancestor. Expand requests go to the shared ViewModelListener,
 * which owns the flat list the nodes are shown in.
 */
package cn.com.syrorix.edu.ui.clazz;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ClassFilterItem;
import unnamed.ContextUtils;
import unnamed.GradeItem;
import unnamed.ResultCallback;
import unnamed.SchoolGrades;
import unnamed.SchoolInfo;
import unnamed.ViewModelListener;

public class ClazzTreeSelectableItemViewModel extends ViewModelObservable implements CompoundButton.OnCheckedChangeListener {
    /**
     * Runtime type of the wrapped item (SchoolInfo, GradeItem or ClassFilterItem) decides the
     * title format, whether the node is checkable and which branch onCheckedChanged takes.
     */
    @NonNull
    public final Object data;
    /**
     * Null for a root node; used to walk upward when a class is unchecked.
     */
    @Nullable
    public final ClazzTreeSelectableItemViewModel parent;
    /**
     * Zero for roots, otherwise one more than the parent; only getIndent reads it.
     */
    public final int depth;
    public final ViewModelListener callback;
    public boolean isClass;

    public boolean expanded;
    public boolean checked;
    /**
     * True once children holds the final list; grade nodes are created with it already set.
     */
    public boolean loaded;
    /**
     * While true, onCheckedChanged ignores taps.
     */
    public boolean loading;

    /**
     * Null until set by loadChildren or by the parent that built this node.
     */
    public List<ClazzTreeSelectableItemViewModel> children;

    public ClazzTreeSelectableItemViewModel(@Nullable ClazzTreeSelectableItemViewModel parent, @NonNull Object data, ViewModelListener callback) {
        super(AppManager.INSTANCE.getApplication());

        this.parent = parent;
        this.data = data;
        if (parent != null) {
            depth = parent.depth + 1;
        } else {
            depth = 0;
        }

        this.callback = callback;
        isClass = data instanceof ClassFilterItem;
    }

    /**
     * The view argument is unused; the listener receives the inverse of the current expanded flag.
     */
    public void notifyExpandToggle(View v) {
        if (callback != null) {
            callback.setBusy(this, !isExpanded());
        }
    }

    public List<ClazzTreeSelectableItemViewModel> getChildren() {
        return children;
    }

    @Bindable
    public String getTitle() {
        // Starts from the item's toString; once loaded, schools and grades format a child count
        // into it. For example, a grade with 3 class nodes yields count_class_several with 3, and
        // a null children list counts as 0.
        String title = data.toString();
        Application application = getApplication();
        if (data instanceof SchoolInfo) {
            if (isLoaded()) {
                title = application.getString(R.string.count_several, title, children != null ? children.size() : 0);
            }
        } else if (data instanceof GradeItem) {
            if (isLoaded()) {
                title = application.getString(R.string.count_class_several, title, children != null ? children.size() : 0);
            }
        }

        return title;
    }

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    public int getIndent() {
        // Indent is 12dp per level plus one level: a root at depth 0 gets 12dp, and a class at
        // depth 2 gets 36dp, converted to pixels.
        return ContextUtils.dpToPx(getActivity2(), 12f) * (depth + 1);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isClass() {
        return isClass;
    }

    public boolean isCheckable() {
        // Schools have no checkbox; a tap on them toggles expansion instead.
        return !(data instanceof SchoolInfo);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void loadChildren(@NonNull ResultCallback<Void> callback) {
        // Only school nodes issue a request here, and the loading flag blocks check changes until
        // the response finishes.
        setLoading(true);
        if (data instanceof SchoolInfo) {
            SchoolInfo clazzGroup = (SchoolInfo) data;
            AppManager.INSTANCE.getApiService().getSchoolGrades(clazzGroup.id)
                    .enqueue(new ICallback<List<SchoolGrades>>() {
                        @Override
                        public void onCallback(ApiResult<List<SchoolGrades>> result) {
                            // Unfinished results are ignored; loading is cleared on finish,
                            // whether the request succeeded or failed.
                            if (result.isFinished()) {
                                setLoading(false);
                                if (result.isSuccess()) {
                                    List<ClazzTreeSelectableItemViewModel> grades = new ArrayList<>();
                                    List<SchoolGrades> temp = result.getData();
                                    if (temp != null && temp.size() > 0) {
                                        // Only the first SchoolGrades entry is read.
                                        ArrayList<SchoolGrades.GradeInfo> gList = temp.get(0).grades;
                                        if (gList != null) {
                                            for (SchoolGrades.GradeInfo gradeInfo : gList) {
                                                ClazzTreeSelectableItemViewModel gradeViewModel = new ClazzTreeSelectableItemViewModel(ClazzTreeSelectableItemViewModel.this,
                                                        gradeInfo,
                                                        getCallback(ClazzTreeSelectableItemViewModel.this));
                                                // Grades arrive complete with their classes, so they
                                                // are marked loaded and never fetch on their own.
                                                gradeViewModel.setLoaded(true);
                                                // Only grade nodes inherit the school's checked flag
                                                // here; class nodes start unchecked. Every new node
                                                // shares this node's listener.
                                                if (isChecked()) {
                                                    gradeViewModel.setChecked(true);
                                                }
                                                grades.add(gradeViewModel);
                                                List<ClazzTreeSelectableItemViewModel> clazzes = new ArrayList<>();
                                                ArrayList<ClassFilterItem> cList = gradeInfo.classes;
                                                if (cList != null) {
                                                    for (ClassFilterItem filterItem : cList) {
                                                        clazzes.add(new ClazzTreeSelectableItemViewModel(gradeViewModel,
                                                                filterItem,
                                                                getCallback(ClazzTreeSelectableItemViewModel.this)));
                                                    }
                                                }
                                                gradeViewModel.setChildren(clazzes);
                                            }
                                        }

                                    }

                                    // Children are stored before the node is marked loaded, so
                                    // anything reacting to the loaded state sees the final list.
                                    // The callback then gets 0 on success and -1 on failure.
                                    setChildren(grades);
                                    setLoaded(true);
                                    callback.onResult(0, null);
                                } else {
                                    callback.onResult(-1, null);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Depth-first: each child is set and notified, then its own children are handled; nothing
     * happens while children is null.
     */
    public final void applyCheckedToChildren(boolean checked) {
        if (children != null) {
            for (ClazzTreeSelectableItemViewModel child : children) {
                child.setCheckedAndNotify(checked);
                child.applyCheckedToChildren(checked);
            }
        }
    }

    /**
     * Sets and notifies every ancestor up to the root.
     */
    public final void propagateCheckToParent(boolean checked) {
        if (parent != null) {
            parent.setCheckedAndNotify(checked);
            parent.propagateCheckToParent(checked);
        }
    }

    public void setChildren(List<ClazzTreeSelectableItemViewModel> children) {
        this.children = children;
    }

    public void setLoaded(boolean loaded) {
        // Only the change to loaded is announced; setting false changes the field silently.
        this.loaded = loaded;
        if (loaded) {
            notifyPropertyChanged(184);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(102);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(165);
    }

    public void setChecked(boolean checked) {
        // Changes the field without notifying; loadChildren uses it on grade nodes that are not
        // bound yet.
        this.checked = checked;
    }

    public void setCheckedAndNotify(boolean checked) {
        setChecked(checked);
        notifyPropertyChanged(239);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isLoading()) {
            return;
        }

        if (isCheckable()) {
            // A grade updates itself and all its descendants. If it is not yet loaded, this waits
            // until loadChildren succeeds and is dropped on failure.
            if (data instanceof GradeItem) {
                if (isLoaded()) {
                    setCheckedAndNotify(isChecked);
                    applyCheckedToChildren(isChecked);
                } else {
                    loadChildren((code, result) -> {
                        if (code >= 0) {
                            setCheckedAndNotify(isChecked);
                            applyCheckedToChildren(isChecked);
                        }
                    });
                }
            } else if (data instanceof ClassFilterItem) {
                // Checking a class affects only itself. Unchecking also clears its grade and
                // school, so the parent is no longer treated as selected whole.
                setCheckedAndNotify(isChecked);

                if (!isChecked) {
                    propagateCheckToParent(false);
                }
            }
        } else {
            // Schools are not checkable, so the tap becomes an expand or collapse request.
            notifyExpandToggle(buttonView);
        }
    }

    /**
     * Appends visible descendants in display order: each child, then, if that child is expanded,
     * its own visible descendants. It also clears expanded without notifying on this node and on
     * every expanded descendant it enters, so those reopen collapsed.
     */
    public void collectVisibleChildren(List<ClazzTreeSelectableItemViewModel> visibleItems) {
        expanded = false;
        if (children != null) {
            for (ClazzTreeSelectableItemViewModel child : children) {
                visibleItems.add(child);
                if (child.isExpanded()) {
                    child.collectVisibleChildren(visibleItems);
                }
            }
        }
    }

    /**
     * Used from the anonymous response callback to give new nodes this node's listener.
     */
    public static ViewModelListener getCallback(ClazzTreeSelectableItemViewModel vm) {
        return vm.callback;
    }
}
