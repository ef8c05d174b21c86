/*
 * Node of a grade, class, student and taker tree, used for data-bound list rows. Each node keeps
 * its depth, label, a payload object and two roles. Photo and sync status come from the payload
 * only when both roles are STUDENT or both are TAKER. expandAll flattens the expanded part of a
 * subtree into a row list, and the title and expansion setters notify bindings.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.net.Uri;
import android.view.View;

import androidx.databinding.Bindable;

import cn.com.syrorix.edu.R;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import java.util.List;

import unnamed.AppManager;
import unnamed.ClassRoster;
import unnamed.ContextUtils;
import unnamed.ImageRequestOptions;

public class GradeTreeItemViewModel extends ViewModelObservable {
    /**
     * Declaration order matters: isSourceBeforeTarget compares ordinals, with GRADE lowest and
     * TAKER highest.
     */
    public enum NodeRole {
        GRADE,
        CLASS,
        STUDENT,
        TAKER,
    }


    public boolean highlighted;
    public boolean visible;
    public boolean expanded;

    public final NodeRole sourceRole;
    public final NodeRole targetRole;

    public final int level;
    public final String label;
    public final Object data;
    public CharSequence title;
    public List<GradeTreeItemViewModel> children;

    public GradeTreeItemViewModel(int level,
                                  NodeRole sourceRole,
                                  String label,
                                  Object data,
                                  NodeRole targetRole) {
        super(AppManager.INSTANCE.getApplication());
        this.sourceRole = sourceRole;
        this.label = label;
        this.data = data;
        this.level = level;
        this.targetRole = targetRole;
    }

    public String getPhotoUrl() {
        // The casts rely on data being a TakerInfo2 for taker nodes and a StudentInfo2 for student
        // nodes. A student without a photo gets the default drawable URI, so null comes only from
        // a taker's own value or from other roles.
        if (sourceRole == NodeRole.TAKER && targetRole == NodeRole.TAKER) {
            ClassRoster.TakerInfo2 taker = (ClassRoster.TakerInfo2) data;
            return taker.photoUrl;
        } else if (sourceRole == NodeRole.STUDENT && targetRole == NodeRole.STUDENT) {
            ClassRoster.StudentInfo2 student = (ClassRoster.StudentInfo2) data;
            if (student.photoUrl == null) {
                return ImageRequestOptions.drawableUri(R.drawable.person_student_default);
            }
            return student.photoUrl;
        }
        return null;
    }

    public List<GradeTreeItemViewModel> getChildren() {
        return children;
    }

    @Bindable
    public CharSequence getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public int getIndent() {
        // Indent grows linearly with depth: 12dp converted to whole pixels, times level+1; e.g. if
        // 12dp is 36px, level 2 gets 108px.
        return ContextUtils.dpToPx(getActivity2(), 12.0f) * (level + 1);
    }

    public String getStatusText() {
        return ClassRoster.getStatus(getSyncStatus());
    }

    public String getRelationship() {
        // Chosen by payload type, not by roles, unlike getPhotoUrl and getSyncStatus.
        if (data instanceof ClassRoster.TakerInfo2) {
            ClassRoster.TakerInfo2 taker = (ClassRoster.TakerInfo2) data;
            return taker.relationship;
        }
        return null;
    }

    public int getRelationshipVisibility() {
        if (data instanceof ClassRoster.TakerInfo2) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public int getSyncStatus() {
        Integer syncStatus = null;
        if (sourceRole == NodeRole.TAKER && targetRole == NodeRole.TAKER) {
            ClassRoster.TakerInfo2 takerInfo = (ClassRoster.TakerInfo2) data;
            syncStatus = takerInfo.syncStatus;
        } else if (sourceRole == NodeRole.STUDENT && targetRole == NodeRole.STUDENT) {
            ClassRoster.StudentInfo2 studentInfo = (ClassRoster.StudentInfo2) data;
            syncStatus = studentInfo.syncStatus;
        }
        // -1 means no status, both when the payload's value is null and when the roles do not
        // match.
        return syncStatus == null ? -1 : syncStatus;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSourceBeforeTarget() {
        // e.g. a CLASS source with a STUDENT target gives true; equal roles give false.
        return sourceRole.ordinal() < targetRole.ordinal();
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public void onPhotoClick(View view) {
        String photoUrl = getPhotoUrl();
        // Nothing opens when no URL applies, as for grade and class nodes.
        if (photoUrl == null) {
            return;
        }
        DisplayPagerViewActivity.start(getActivity2(), Uri.parse(photoUrl), view);
    }

    public void setChildren(List<GradeTreeItemViewModel> children) {
        this.children = children;
    }

    public void setHighlighted(boolean highlighted) {
        // Unlike setTitle and setExpanded, this does not notify bindings.
        this.highlighted = highlighted;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        notifyPropertyChanged(80);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(102);
    }

    public void expandAll(List<GradeTreeItemViewModel> visibleItems) {
        // This node's own flag is cleared directly, without notifying. Children are appended
        // depth-first in order, descending only into expanded ones; e.g. children [A expanded with
        // A1, B] append A, A1, B.
        expanded = false;
        if (children != null) {
            for (GradeTreeItemViewModel child: children) {
                visibleItems.add(child);
                if (child.isExpanded()) {
                    child.expandAll(visibleItems);
                }
            }
        }
    }
}
