/*
 * One row for a single submission, made by HomeworkDetailViewModel.loadReplies. It exposes the
 * student's details, shows the display time only for late submissions, and opens the reply screen
 * only for guardian replies.
 */
package cn.com.syrorix.edu.ui.homework.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.homework.HomeworkReplyFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.AppManager;
import unnamed.HomeworkSubmission;
import unnamed.ContextUtils;
import unnamed.TimeFormatter;

public class HomeworkReplyItemViewModel extends ViewModelObservable {
    /**
     * Package-visible so the detail view model can sort on its completeTime.
     */
    final HomeworkSubmission reply;
    private long deadlineTime;
    /**
     * Set from the creator check in the detail view model, and passed on as "extra_type" when the
     * reply screen opens.
     */
    private boolean teacherMode;
    public int itemWidth;
    public HomeworkReplyItemViewModel(@NonNull Application application,long deadlineTime, HomeworkSubmission reply, boolean isLecturerOrTeacher) {
        super(application);

        this.deadlineTime = deadlineTime;
        this.reply = reply;
        teacherMode = isLecturerOrTeacher;
        // Two columns with three spacing units. For example, a screen width of 1080 and a spacing
        // of 45 give (1080 - 135) / 2 = 472, with integer division.
        itemWidth = (ContextUtils.getScreenWidth(application)-application.getResources().getDimensionPixelOffset(R.dimen.unit_space_15)*3)/2;
    }

    public int getCommentVisibility() {
        return TextUtils.isEmpty(reply.comment) ? View.GONE : View.VISIBLE;
    }

    public String getCompletionRemark() {
        return reply.completionRemark;
    }

    public int getGuardianVisibility() {
        return reply.guardianId != null ? View.VISIBLE : View.GONE;
    }

    public String getStudentName() {
        return reply.studentName;
    }

    public String getStudentPhotoUrl() {
        return reply.studentPhotoUrl;
    }

    public String getDisplayTimeText() {
        return reply != null && reply.getDisplayTime() != null ? TimeFormatter.formatTime(AppManager.INSTANCE.getServerTimeMillis(), reply.getDisplayTime().getTime()) : null;
    }

    public int getDisplayTimeVisibility() {
        // Shown only when the display time is strictly after the deadline. A submission exactly at
        // the deadline stays hidden.
        return reply != null && reply.getDisplayTime() != null && reply.getDisplayTime().getTime() > deadlineTime ? View.VISIBLE : View.GONE;
    }

    public void openGuardianReply() {
        // Only submissions with a guardian open the reply screen. Taps on other rows do nothing.
        if (reply != null && reply.guardianId != null) {
            Bundle extras = new Bundle();
            extras.putSerializable("extra_data", reply);
            extras.putBoolean("extra_type", teacherMode);

            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.title_reply_of, reply.studentName), HomeworkReplyFragment.class, extras);
        }
    }
}
