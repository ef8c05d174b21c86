package cn.com.syrorix.edu.ui.homework;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Homework from the dashboard: the teacher's list filtered by class, a homework's detail with its replies, and its delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeworkTest extends AppStart {
    @Test
    public void homeworkDetailListsItsRepliesAndIsDeleted() {
        MainTeacherActivity main = signIn();
        Activity list = open(main, main.getString(R.string.st_hk_title));
        waitFor(() -> find(list.getWindow().getDecorView(), "Page 12, exercises 1-5") != null);
        // the class filter offers the teacher's classes; picking one lists its homework
        tap(list, list.getString(R.string.pm_msg_filter_all));
        tap(list, "Grade 1 Class 1");
        waitFor(() -> find(list.getWindow().getDecorView(), list.getString(R.string.pm_msg_filter_all)) == null);
        waitFor(() -> find(list.getWindow().getDecorView(), "Page 12, exercises 1-5") != null);

        Activity detail = open(list, "Page 12, exercises 1-5");
        waitFor(() -> find(detail.getWindow().getDecorView(), "Xiao Hong") != null);
        assertTrue(find(detail.getWindow().getDecorView(), "Done") != null); // her reply

        shadowOf(detail).clickMenuItem(R.id.menu_id_delete);
        tapDialogOk();
        waitFor(() -> store.find("homeworks", "hw1") == null);
        assertNull(store.find("homeworks", "hw1"));
        assertTrue(store.where("homeworkReplies", "homeworkId", "hw1").isEmpty());
    }
}
