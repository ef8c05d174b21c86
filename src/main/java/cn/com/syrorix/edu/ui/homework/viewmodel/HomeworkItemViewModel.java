/*
 * Backs one homework row in a list. It formats the homework's class, remark, count and times, and
 * opens the detail screen with the homework as an extra. It also holds the static subject-icon
 * lookup that the detail view model uses too.
 */
package cn.com.syrorix.edu.ui.homework.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.homework.HomeworkDetailFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.AppManager;
import unnamed.Homework;
import unnamed.TimeFormatter;

public class HomeworkItemViewModel extends ViewModelObservable {
    /**
     * Six icons; a subject name picks one from its first character.
     */
    private static final int[] subjectIcons = {
            R.drawable.homework_subject_icon_a,
            R.drawable.homework_subject_icon_b,
            R.drawable.homework_subject_icon_c,
            R.drawable.homework_subject_icon_d,
            R.drawable.homework_subject_icon_e,
            R.drawable.homework_subject_icon_f,};


    Homework homework;
    public final String subjectInitial;

    public static Drawable getSubjectIconFor(Context context, String subjectName) {
        int index;

        if (subjectName != null && subjectName.length() > 0) {
            // The character code modulo the icon count picks the icon. For example, 'A' (65) % 6 =
            // 5 gives the sixth icon. A null or empty name uses the first icon.
            index = subjectName.charAt(0) % subjectIcons.length;
        } else {
            index = 0;
        }

        return ContextCompat.getDrawable(context, subjectIcons[index]);
    }

    public HomeworkItemViewModel(@NonNull Application application, Homework homework) {
        super(application);

        this.homework = homework;
        // Computed once at construction, so later changes to the homework's subject are not
        // reflected. It is null when there is no homework or the name is empty.
        subjectInitial = this.homework == null || this.homework.subjectName == null || this.homework.subjectName.length() == 0 ? null : this.homework.subjectName.substring(0, 1);
    }

    public String getClassTitle() {
        return homework != null ? getApplication().getString(R.string.format_title, homework.grade, homework.className) : null;
    }
    public String getRemark() {
        return homework != null ? homework.remark : null;
    }

    public Drawable getSubjectIcon() {
        // Passing the initial gives the same icon as the full name, because only the first
        // character is used.
        return getSubjectIconFor(getApplication(), subjectInitial);
    }

    public String getCompletedText() {
        // With no homework, the hand-in text reads with a count of 0.
        int count = homework != null ? homework.completedCount : 0;
        return getApplication().getString(R.string.x_handin, count);
    }

    public String getCreateTimeText() {
        // The creation time is formatted against the server clock, while the detail screen formats
        // it as a plain date.
        return homework != null ? TimeFormatter.formatTime(AppManager.INSTANCE.getServerTimeMillis(), homework.createTime.getTime()) : null;
    }

    public String getSubjectTitle() {
        return homework != null ? homework.subjectName + getApplication().getString(R.string.subject_name) : null;
    }

    public void openDetail(View view) {
        Bundle extras = new Bundle();
        // The whole homework goes under "extra_data", so it must be Serializable. The detail
        // screen can then start from it without fetching.
        extras.putSerializable("extra_data", homework);

        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.title_task_detail), HomeworkDetailFragment.class, extras);
    }
}
