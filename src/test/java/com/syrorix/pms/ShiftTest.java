/*
 * Opens the shift screens directly after signing in, by class and a plain Intent, and checks them
 * through their UI. One test follows the settings rows to the three screens they open. The other
 * seeds a shift time and a late sign-in, then builds a plan on the add screen from its three
 * pickers: the shift, the weekly cycle with its date range, and the users. It submits the plan and
 * then reads the user's sign statistics, whose counts depend on that plan.
 */
package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.github.mikephil.charting.data.BarData;
import com.syrorix.pms.view.activity.shift.AddShiftPlanActivity;
import com.syrorix.pms.view.activity.shift.ShiftCycleActivity;
import com.syrorix.pms.view.activity.shift.ShiftDeptTreeActivity;
import com.syrorix.pms.view.activity.shift.ShiftPlanActivity;
import com.syrorix.pms.view.activity.shift.ShiftSettingActivity;
import com.syrorix.pms.view.activity.shift.ShiftTypeActivity;
import com.syrorix.pms.view.activity.shift.ShiftTypeSelectActivity;
import com.syrorix.pms.view.activity.shift.signsetting.SignSettingActivity;
import com.syrorix.pms.view.activity.sign.statistics.SignDetailStatisticsActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shift scheduling (nothing in the app starts these screens: they are opened directly once signed in): a plan
 * made through the pickers is listed, and a user's sign statistics count against its shift.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftTest extends SchoolHost {

    /** The shift settings' rows open the shift plans, the shifts and the sign-in settings. */
    @Test
    public void settingRowsOpenTheShiftScreens() {
        // settings stays open under each screen it starts, so the same screen is tapped again for
        // the next row.
        main = signedIn();
        ShiftSettingActivity settings = open(ShiftSettingActivity.class, new Intent());
        tap(settings, "排班组设置");
        next(ShiftPlanActivity.class);
        tap(settings, "班次设置");
        next(ShiftTypeActivity.class);
        tap(settings, "考勤设置");
        next(SignSettingActivity.class);
    }

    /**
     * A plan for today's weekday with the Morning shift and one user is listed as in effect, and
     * that user's 09:30 sign-in counts in the user's statistics.
     */
    @Test
    public void savedPlanIsListedAndLateSignInCounted() {
        store.insert("shift_times", row("id", "t1", "name", "Morning", "organizationId", "1001",
                "startTime", "2026-01-01 08:00:00", "endTime", "2026-01-01 12:00:00"));
        String today = LocalDate.now().toString("yyyy-MM-dd");
        // This type "0" sign-in for u3 at 09:30 today is the one the statistics below count.
        store.insert("signs", row("userId", "u3", "schoolId", "1001", "type", "0", "createTime", today + " 09:30:00"));

        main = signedIn(); // the module's session (SchoolServiceImpl.init on login)
        ShiftPlanActivity plans = open(ShiftPlanActivity.class, new Intent());
        click(plans.findViewById(R.id.fab));
        AddShiftPlanActivity add = next(AddShiftPlanActivity.class);
        add.nameEdit.setText("Front desk");

        click(add.timeView);
        ShiftTypeSelectActivity time = next(ShiftTypeSelectActivity.class);
        tap(time, "Morning");

        click(add.cycleView);
        ShiftCycleActivity cycle = next(ShiftCycleActivity.class);
        // Joda numbers Monday 1 to Sunday 7; % 7 turns Sunday into 0 and leaves the rest, so
        // getWeekName gets 0 on a Sunday and 3 on a Wednesday.
        tap(cycle, ShiftCycleActivity.getWeekName(LocalDate.now().getDayOfWeek() % 7));
        // Both date fields of the cycle are set by confirming their pickers as they open, and idle
        // lets each choice land before the next click.
        for (int view : new int[]{R.id.textView1, R.id.textView2}) {
            click(cycle.findViewById(view));
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // clickMenuItem gives false when the item is not handled, and the screen's texts then show
        // why.
        assertTrue(texts(cycle.getWindow().getDecorView()), shadowOf(cycle).clickMenuItem(R.id.action_done));

        click(add.usersView);
        ShiftDeptTreeActivity users = next(ShiftDeptTreeActivity.class);
        // The tree is opened level by level: the school, then the department, then the user.
        tap(users, "Sunrise Primary School");
        tap(users, "General Affairs");
        tap(users, "Zhao Lei");
        assertTrue(shadowOf(users).clickMenuItem(R.id.action_done));
        idle();

        // Submitting returns to the plan list, which must then show the plan's name and the 已生效
        // status.
        click(add.submitButton);
        waitFor(() -> shows(plans, "Front desk"));
        assertTrue(texts(plans.getWindow().getDecorView()), shows(plans, "已生效"));

        // Today is a work day of the plan, and the 09:30 sign-in is after the 08:00 start: late.
        SignDetailStatisticsActivity stats = open(SignDetailStatisticsActivity.class,
                new Intent().putExtra("toUserId", "u3").putExtra("toUserName", "Zhao Lei"));
        // The chart gets data only once the statistics have loaded.
        waitFor(() -> stats.chart.getData() != null);
        BarData bars = stats.chart.getBarData();
        // The compares are exact floats with delta 0: the first data set's first three entries
        // hold 1, 1 and 0 for the one sign-in.
        assertEquals(1f, bars.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(1f, bars.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(0f, bars.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
    }
}
