/*
 * A view model that wraps one TaskEntity for a row of the task list and supplies the values the
 * row layout binds: receiver or sender names, a direction label, type and status icons, progress
 * text and a formatted creation date. Most getters branch on two profile checks, isSentByMe and
 * isTeacherProfile, which read the current profile on every call, so a row reflects whoever is
 * signed in when it is bound. A tap on the row marks the task viewed and opens a web view of the
 * task detail. That web view gets a refresh action which reloads the task repository.
 */
package cn.com.syrorix.edu.ui.business.task.viewmodel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.webview.WebViewActivity;

import java.util.List;
import java.util.Locale;

import unnamed.AppManager;
import unnamed.Recipient;
import unnamed.TaskEntity;
import unnamed.TaskRepository;
import unnamed.TimeFormatter;

public class TaskItemViewModel extends ViewModelObservable {

    //<editor-fold desc="Data">

    public final TaskEntity item;

    //</editor-fold>

    //<editor-fold desc="Behavior">

    public TaskItemViewModel(TaskEntity item) {
        super(AppManager.INSTANCE.getApplication());
        this.item = item;
    }

    /**
     * Nothing happens when no activity is available. Setting viewed to "T" changes only this
     * in-memory entity, so a rebind shows the read notice icon in the non-teacher view.
     */
    public void onDetailClick(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            item.viewed = "T";
            // The title is a fixed string. For busiId 12 and stuId 34 the path is
            // "busi_detail_load/12?stuId=34".
            WebViewActivity.start(activity, "\u4e8b\u52a1\u8be6\u60c5",
                    String.format(Locale.getDefault(), "busi_detail_load/%s?stuId=%s", item.busiId, item.stuId),
                    new RefreshAction());
        }
    }

    /**
     * A static nested class that holds no reference to the row; it reloads TaskRepository with
     * null arguments.
     */
    private static class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            AppManager.INSTANCE.getService(TaskRepository.class).load(null, null);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Binding">

    /**
     * 绑定收件人名称（自己发出时）或发送者昵称
     */
    public String getReceiverNames() {
        // Names are shown only when the current user is the author; other users see the author's
        // nickname.
        if (isSentByMe()) {
            // Group recipients take priority and user recipients are used only when toGroup is
            // null or empty. With no groups and users A and B, the result is "A,B", with no space
            // after the comma.
            List<Recipient> recipients = item.toGroup != null && item.toGroup.size() > 0 ? item.toGroup : item.toUser;

            StringBuilder sb = new StringBuilder();
            for (int i = 0, n = recipients.size(); i < n; i++) {
                if (i != 0) {
                    sb.append(',');
                }
                sb.append(recipients.get(i).name);
            }
            return sb.toString();
        } else {
            return item.busi.authorNick;
        }
    }

    /**
     * 绑定方向标签，即”发至”、”来自”
     */
    public String getDirectionLabel() {
        return isSentByMe() ? "\u53d1\u81f3" : "\u6765\u81ea";
    }

    /**
     * 绑定类型图标
     */
    public Drawable getTypeIcon() {
        // An id of 0 means no known type; it leads to a transparent drawable instead of null.
        int id = 0;
        if ("notice".equals(item.busi.type)) {
            id = R.drawable.ic_task_type_notice;
        } else if ("homework".equals(item.busi.type)) {
            id = R.drawable.ic_task_type_homework;
        } else if ("leave".equals(item.busi.type)) {
            id = R.drawable.ic_task_type_leave;
        } else if ("vote".equals(item.busi.type)) {
            id = R.drawable.ic_task_type_vote;
        }
        return id != 0 ? ContextCompat.getDrawable(getActivity(), id) : new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * 绑定进度文本
     */
    public String getProgressText() {
        // Only teachers get progress text: notice counts views, while homework and vote count
        // replies against the total. For example, 3 replies out of 10 gives "3/10". Other types,
        // and all types for non-teachers, get null.
        if (isTeacherProfile()) {
            if ("notice".equals(item.busi.type)) {
                return String.format(Locale.getDefault(), "%d/%d", item.relateCount_viewed, item.relateCount_total);
            } else if ("homework".equals(item.busi.type)) {
                return String.format(Locale.getDefault(), "%d/%d", item.relateCount_replied, item.relateCount_total);
            } else if ("vote".equals(item.busi.type)) {
                return String.format(Locale.getDefault(), "%d/%d", item.relateCount_replied, item.relateCount_total);
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * 绑定状态图标
     */
    public Drawable getStatusIcon() {
        int id = 0;
        if (isTeacherProfile()) {
            // 老师视角
            if ("notice".equals(item.busi.type)) {
                id = R.drawable.ic_task_notice;
            } else if ("homework".equals(item.busi.type)) {
                id = R.drawable.ic_task_homework;
            } else if ("leave".equals(item.busi.type)) {
                // A leave task's icon depends on its status. An unknown status leaves id at 0 and
                // falls through to the transparent drawable.
                if ("pending".equals(item.busi.status)) {
                    id = R.drawable.ic_task_pending;
                } else if ("reject".equals(item.busi.status)) {
                    id = R.drawable.ic_task_rejected;
                } else if ("approve".equals(item.busi.status)) {
                    id = R.drawable.ic_task_approved;
                }
            } else if ("vote".equals(item.busi.type)) {
                id = R.drawable.ic_task_vote;
            } else {
                // Types not matched above use the reply flag, where "T" means replied.
                if ("T".equals(item.replied)) {
                    id = R.drawable.ic_task_replied;
                } else {
                    id = R.drawable.ic_task_not_replied;
                }
            }

        } else {
            // 非老师视角
            if ("notice".equals(item.busi.type)) {
                // Non-teachers see a read or new notice icon depending on the viewed flag, which
                // onDetailClick sets to "T".
                if ("T".equals(item.viewed)) {
                    id = R.drawable.ic_task_notice_read;
                } else {
                    id = R.drawable.ic_task_notice_new;
                }
            } else if ("leave".equals(item.busi.type)) {
                if ("pending".equals(item.busi.status)) {
                    id = R.drawable.ic_task_pending;
                } else if ("reject".equals(item.busi.status)) {
                    id = R.drawable.ic_task_rejected;
                } else if ("approve".equals(item.busi.status)) {
                    id = R.drawable.ic_task_approved;
                }
            } else {
                if ("T".equals(item.replied)) {
                    id = R.drawable.ic_task_replied;
                } else {
                    id = R.drawable.ic_task_not_replied;
                }
            }
        }

        return id != 0 ? ContextCompat.getDrawable(getActivity(), id) : new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * 绑定日期文本
     */
    public String getCreatedDateText() {
        return TimeFormatter.format(item.busi.createdDate, true);
    }

    /**
     * 判断当前用户是否为发送者
     */
    public boolean isSentByMe() {
        MyProfile currentProfile = AppManager.INSTANCE.getProfileOrDefault();
        // A profile without a user id never counts as the author, which avoids calling equals on
        // null.
        return currentProfile.getUserId() != null ? currentProfile.getUserId().equals(item.busi.author) : false;
    }

    /**
     * 判断当前用户是否是老师
     */
    public boolean isTeacherProfile() {
        return AppManager.INSTANCE.getProfileOrDefault().isTeacher();
    }
    //</editor-fold>

}
