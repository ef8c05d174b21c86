/*
 * Inserts an approved leave for today and reaches it from the leave list through the student's own
 * leave records. It then taps today's cell in the filter dialog's month calendar and expects the
 * leave's reason on the screen that opens. The tap position comes from the month view's width and
 * height, assuming a Sunday-first grid of whole weeks. The inserted leave is deleted at the end.
 */
package cn.com.syrorix.edu.ui.leave;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.necer.calendar.MonthCalendar;
import com.syrorix.edu.im.ui.leave.LeaveCalendarView;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Student leave: from a leave's detail to the student's leaves, and their calendar's day to that day's leave. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LeaveCalendarTest extends AppStart {
    @Test
    public void studentsLeavesAndTheCalendarDayOpenThatDaysLeave() {
        LocalDate today = LocalDate.now();
        JsonObject leave = new JsonObject();
        leave.addProperty("studentId", "st2");
        leave.addProperty("status", "Y");
        leave.addProperty("typeName", "Sick leave");
        leave.addProperty("reason", "Dentist");
        leave.addProperty("approverId", "u1");
        leave.addProperty("classId", "c1");
        // Dated today, so the leave falls on the month page the calendar shows and on the cell
        // tapped below.
        leave.addProperty("createTime", today + "T01:00:00Z");
        JsonObject date = new JsonObject();
        date.addProperty("date", today + "T00:00:00Z");
        date.addProperty("type", 0);
        JsonArray dates = new JsonArray();
        dates.add(date);
        leave.add("dates", dates);
        // The leave is built without an id, so the id is read from the object that insert returns
        // and used for the delete at the end.
        String id = stub.server.Store.str(store.insert("student_leaves", leave), "id");

        MainTeacherActivity main = signIn();
        Activity leaves = open(main, main.getString(R.string.st_leave_title));
        Activity detail = open(leaves, "Xiao Gang");
        // The student's leave records list only this student: Xiao Gang is shown and Xiao Hong is
        // not.
        Activity mine = open(detail, "Leave records");
        shown(mine, "Xiao Gang");
        assertFalse(shows(mine, "Xiao Hong"));

        shadowOf(mine).clickMenuItem(R.id.action_filter);
        // The filter item opens a dialog fragment, which is looked up by its tag once it is
        // attached.
        waitFor(() -> ((FragmentActivity) mine).getSupportFragmentManager().findFragmentByTag("fragment_paged_leave_dialog") != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) mine).getSupportFragmentManager().findFragmentByTag("fragment_paged_leave_dialog");
        LeaveCalendarView calendar = dialog.requireDialog().findViewById(R.id.calendar_leave);
        // Waits until the calendar holds leave data, so the tapped day has its leave.
        waitFor(() -> calendar.getLeaveDataMap().size() > 0);
        MonthCalendar month = calendar.getMonthView();
        // today's cell: the page starts on the Sunday of the month's first week
        LocalDate first = today.withDayOfMonth(1);
        // Joda numbers Monday 1 through Sunday 7, so the remainder by 7 is the number of days back
        // to Sunday. A month starting on a Wednesday (3) has its page start three days earlier.
        LocalDate start = first.minusDays(first.getDayOfWeek() % 7);
        LocalDate last = first.plusMonths(1).minusDays(1);
        // Rows run from the first Sunday to the Sunday of the last day's week. For a 30-day month
        // starting on a Wednesday, that Sunday is the 26th, 28 days after the start, giving 28 / 7
        // + 1 = 5 rows.
        int rows = Days.daysBetween(start, last.minusDays(last.getDayOfWeek() % 7)).getDays() / 7 + 1;
        int cell = Days.daysBetween(start, today).getDays();
        // Aims at the centre of the cell. In that month the 10th is 12 days in, so it sits in
        // column 5 and row 1, with x = 5.5 × width / 7 and y = 1.5 × height / 5.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7, y = (cell / 7 + 0.5f) * month.getHeight() / rows;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap on the month view.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the next frame draws the tapped day, which opens its approved leaves
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        // The next started activity must show the leave's reason.
        shown(next(a -> true), "Dentist");
        store.delete("student_leaves", id);
    }
}
