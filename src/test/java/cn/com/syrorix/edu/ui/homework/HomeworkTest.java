package cn.com.syrorix.edu.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentHomeworkCreateBinding;
import cn.com.syrorix.edu.databinding.FragmentHomeworkCreateBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentHomeworkListBindingImpl;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.server.Store;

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
        FragmentHomeworkListBindingImpl screen = DataBindingUtil.findBinding(first(list.getWindow().getDecorView(), FloatingActionButton.class));
        tap(list, list.getString(R.string.pm_msg_filter_all));
        shown(list, "Grade 1 Class 1");
        assertEquals(View.VISIBLE, screen.actionView.getVisibility()); // with the backdrop that closes it
        tap(list, "Grade 1 Class 1");
        waitFor(() -> find(list.getWindow().getDecorView(), list.getString(R.string.pm_msg_filter_all)) == null);
        waitFor(() -> find(list.getWindow().getDecorView(), "Page 12, exercises 1-5") != null);

        Activity detail = open(list, "Page 12, exercises 1-5");
        waitFor(() -> find(detail.getWindow().getDecorView(), "Xiao Hong") != null);
        assertTrue(find(detail.getWindow().getDecorView(), "Done") != null); // her reply

        shadowOf(detail).clickMenuItem(R.id.menu_id_delete);
        tapDialogOk();
        waitFor(detail::isFinishing); // once the backend has answered
        assertNull(store.find("homeworks", "hw1"));
        assertTrue(store.where("homeworkReplies", "homeworkId", "hw1").isEmpty());
    }

    @Test
    public void aNewHomeworkIsStoredAndListed() {
        MainTeacherActivity main = signIn();
        Activity list = open(main, main.getString(R.string.st_hk_title));
        click(first(list.getWindow().getDecorView(), FloatingActionButton.class));
        Activity create = next(a -> true);
        FragmentHomeworkCreateBinding form = DataBindingUtil.findBinding(first(create.getWindow().getDecorView(), NestedScrollView.class));
        // the subject first, then the class that has it, from the teacher's classes
        click(form.titleView);
        popup("Chinese");
        click(form.subjectView);
        popup("Grade 1 Class 1");
        form.contentInput.setText("Read chapter 3");
        // the end time: an hour other than the one it opens at
        click(form.deadlineView);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker hour = picker.findViewById(com.syrorix.pms.R.id.hour_np);
        int to = hour.getValue() == 16 ? 15 : 16;
        ((NumberPicker.OnValueChangeListener) ReflectionHelpers.getField(hour, "mOnValueChangeListener")).onValueChange(hour, hour.getValue(), to);
        hour.setValue(to);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(form.deadlineView.getText().toString().startsWith(to + ":"));

        click(((FragmentHomeworkCreateBindingImpl) form).actionButton); // the screen's title reads the same
        waitFor(() -> !store.where("homeworks", "remark", "Read chapter 3").isEmpty());
        JsonObject stored = store.where("homeworks", "remark", "Read chapter 3").get(0);
        assertEquals("c1", Store.str(stored, "classId"));
        assertEquals("sub2", Store.str(stored, "subjectId"));
        waitFor(create::isFinishing);
        Activity again = open(main, main.getString(R.string.st_hk_title));
        shown(again, "Read chapter 3");
    }

    /** Taps the option of the popup list on show. */
    private static void popup(String option) {
        waitFor(() -> {
            PopupWindow p = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            return p != null && p.isShowing() && find(p.getContentView(), option) != null;
        });
        tap(shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView(), option);
    }
}
