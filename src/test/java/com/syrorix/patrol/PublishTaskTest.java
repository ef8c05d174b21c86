/*
 * Drives the schedule screens of the patrol module through Robolectric. Each test goes from the
 * home's schedule item, to a line's schedule list, to the form for a new schedule. One test picks
 * Monday and a patroller from the department tree, chooses group allocation, and checks the
 * schedule the backend stores. The other switches a weekly cycle to a single day and expects
 * today's date.
 */
package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrorix.patrol.view.activity.paiban.CycleActivity;
import com.syrorix.patrol.view.activity.paiban.DeptTreeActivity;
import com.syrorix.patrol.view.activity.paiban.PMListActivity;
import com.syrorix.patrol.view.activity.paiban.PatrolManageActivity;
import com.syrorix.patrol.view.activity.paiban.PublishTaskActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest extends PatrolHost {

    /** Scheduling: a line's schedules, a new one with its weekday and patroller, stored on the backend. */
    @Test
    public void lineGetsAWeeklyScheduleForAPatroller() {
        // The backend is shared by the process, so the count taken first tells which stored
        // schedule is the one this test adds.
        int schedulesBefore = backend.store.all("patrol_schedules").size();
        PublishTaskActivity publish = newSchedule();
        // Before a cycle is chosen the task is refused for it, not sent without one.
        click(publish.findViewById(R.id.subButton));
        // Submitting without a cycle must show the prompt and store nothing.
        waitFor(() -> shows(publish, "请选择巡检周期"));

        pickMonday(publish);

        RecyclerView personnel = publish.findViewById(R.id.personnel);
        // The image in the first personnel row opens the department tree for picking people.
        click(personnel.getChildAt(0).findViewById(R.id.imageView));
        DeptTreeActivity people = next(DeptTreeActivity.class);
        tap(people, "Sunrise Primary School");
        tap(people, "General Affairs");
        tap(people, "Zhao Lei");
        // The done menu item returns the picked person to the form.
        shadowOf(people).clickMenuItem(R.id.action_done);
        waitFor(() -> shows(publish, "Zhao Lei"));

        // This toggle is what makes the stored allocateType "group".
        click(publish.findViewById(R.id.group));
        click(publish.findViewById(R.id.subButton));
        waitFor(() -> backend.store.all("patrol_schedules").size() == schedulesBefore + 1);
        // The new schedule is expected to be appended at the index equal to the earlier count.
        JsonObject added = backend.store.all("patrol_schedules").get(schedulesBefore);
        assertEquals("l1", added.get("lineId").getAsString());
        assertEquals("[\"u3\"]", added.get("userIds").toString());
        // Monday is stored as day 0.
        assertEquals("[0]", added.get("days").toString());
        assertEquals("group", added.get("allocateType").getAsString());
    }

    /** A weekly cycle changed to a single day takes the day the calendar shows, today. */
    @Test
    public void weeklyCycleChangedToTodaysDate() {
        PublishTaskActivity publish = newSchedule();
        TextView cycleText = publish.findViewById(R.id.cycle);
        pickMonday(publish);

        click(cycleText);
        CycleActivity day = next(CycleActivity.class);
        tap(day, "单日");
        shadowOf(day).clickMenuItem(R.id.action_done);
        // After the switch to a single day, the cycle shows today as yyyy-MM-dd, compared as a
        // CharSequence with contentEquals.
        waitFor(() -> LocalDate.now().toString("yyyy-MM-dd").contentEquals(cycleText.getText()));
    }

    /** A line's schedules, and the form for a new one. */
    private PublishTaskActivity newSchedule() {
        PatrolManageActivity manage = fromHome("排班管理", PatrolManageActivity.class);
        tap(manage, "Morning round");
        PMListActivity schedules = next(PMListActivity.class);
        // The line's existing schedules must have loaded before the add button is used.
        waitFor(() -> shows(schedules, "Li Ming"));
        click(schedules.findViewById(R.id.fab));
        return next(PublishTaskActivity.class);
    }

    /** The cycle screen, with Monday picked: the form shows it. */
    private void pickMonday(PublishTaskActivity publish) {
        click(publish.findViewById(R.id.cycle));
        CycleActivity cycle = next(CycleActivity.class);
        tap(cycle, "星期一");
        shadowOf(cycle).clickMenuItem(R.id.action_done);
        // The form's cycle field must show the picked weekday before the caller goes on.
        waitFor(() -> "星期一".contentEquals(((TextView) publish.findViewById(R.id.cycle)).getText()));
    }
}
