/*
 * Reaches the sign statistics from the dashboard and checks three of its views. These are today's
 * pie of who signed in, the bar chart's point count for the day, week and month ranges, and the
 * detail screen with a teacher's record dialog. Signs are seeded into the store first, stamped
 * with the current time in the app's stored format, so they fall on the day being shown.
 */
package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.text.format.DateFormat;

import com.github.mikephil.charting.data.PieEntry;
import com.syrorix.pms.view.activity.statistics.SignStatisticsDetailActivity;
import com.syrorix.pms.view.activity.statistics.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;


@RunWith(RobolectricTestRunner.class)
public class SignStatisticsTest extends SchoolHost {

    /**
     * Today's pie counts the teachers with a type "0" sign today, against the rest of the three.
     */
    @Test
    public void todaysPieCountsWhoClockedIn() {
        String now = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
        store.insert("signs", row("userId", "u2", "schoolId", "1001", "type", "0", "createTime", now));
        // This second sign for the same user has another type, and the count below takes only type
        // "0" rows.
        store.insert("signs", row("userId", "u2", "schoolId", "1001", "type", "1", "createTime", now));

        StatisticsActivity stats = fromDashboard("Sign statistics", StatisticsActivity.class);
        waitFor(() -> stats.signedPieChart.getData() != null);
        // Of the school's three teachers those with a sign-in today (u2, and u1 when an earlier
        // test of this process clocked in).
        java.util.Set<String> in = new java.util.TreeSet<>();
        // Counts users rather than rows, from each type "0" sign whose createTime starts with
        // today's yyyy-MM-dd, so a user who signed in twice counts once.
        for (com.google.gson.JsonObject s : store.where("signs", "type", "0")) {
            if (s.get("createTime").getAsString().startsWith(now.substring(0, 10))) in.add(s.get("userId").getAsString());
        }
        PieEntry signed = stats.signedPieChart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        PieEntry unsigned = stats.signedPieChart.getData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals("已签", signed.getLabel());
        assertEquals(in.size(), signed.getY(), 0f);
        // With u2 alone in the set the pie reads 1 and 2; with u1 as well, 2 and 1.
        assertEquals(3 - in.size(), unsigned.getY(), 0f);
    }
    /** The week's and the month's lines, a point a day, without the day's pies; the day brings them back. */
    @Test
    public void weekAndMonthLinesHideTheDaysPies() {
        StatisticsActivity stats = fromDashboard("Sign statistics", StatisticsActivity.class);
        waitFor(() -> stats.barChart.getData() != null);
        tap(stats, "Week");
        waitFor(() -> stats.barChart.getData().getEntryCount() == 7);
        assertEquals(View.GONE, stats.linearLayout.getVisibility());
        tap(stats, "Month");
        // java.time's month length, 28 to 31, is the entry count the month range must reach.
        int days = java.time.LocalDate.now().lengthOfMonth();
        waitFor(() -> stats.barChart.getData().getEntryCount() == days);
        tap(stats, "Day");
        waitFor(() -> stats.barChart.getData().getEntryCount() == 1);
        // The day's single entry brings the pie layout back.
        assertEquals(View.VISIBLE, stats.linearLayout.getVisibility());
    }

    /** The detail: the school's departments with each teacher's clock-in of the day; a teacher's row lists their records. */
    @Test
    public void detailListsATeachersSignsOfTheDay() {
        Date now = new Date();
        String time = DateFormat.format("yyyy-MM-dd HH:mm:ss", now).toString();
        store.insert("signs", row("userId", "u3", "userName", "Zhao Lei", "schoolId", "1001", "type", "0",
                "createTime", time, "address", "East gate", "lat", "31.2", "lng", "121.4"));

        StatisticsActivity stats = fromDashboard("Sign statistics", StatisticsActivity.class);
        // The line chart leaves the pies and the card that opens the detail on the screen.
        waitFor(() -> stats.cardView.getHeight() > 0);
        // Both the card and the pie must be at least partly on screen, not pushed off by the line
        // chart.
        assertTrue(stats.cardView.getGlobalVisibleRect(new Rect()) && stats.autoSignPieChart.getGlobalVisibleRect(new Rect()));
        tap(stats, "Detail");
        SignStatisticsDetailActivity detail = next(SignStatisticsDetailActivity.class);
        // The text is built from the same Date as the seeded sign, so the minute matches even if
        // the clock has moved on.
        String signedIn = DateFormat.format("HH:mm", now) + " 手动签到";
        waitFor(() -> shows(detail, signedIn));
        tap(detail, "Zhao Lei");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(dialog, "East gate") != null);
        // The dialog must show the sign's full yyyy-MM-dd HH:mm:ss time once its address is there.
        assertTrue(texts(dialog), find(dialog, time) != null);
    }
}
