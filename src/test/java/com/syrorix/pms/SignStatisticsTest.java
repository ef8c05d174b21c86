package com.syrorix.pms;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.text.format.DateFormat;

import com.github.mikephil.charting.data.PieEntry;
import com.syrorix.pms.view.activity.statistics.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignStatisticsTest extends SchoolHost {

    @Test
    public void todaysPieCountsWhoClockedIn() {
        String now = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
        store.insert("signs", row("userId", "u2", "schoolId", "1001", "type", "0", "createTime", now));
        store.insert("signs", row("userId", "u2", "schoolId", "1001", "type", "1", "createTime", now));

        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.instance.schoolService.launchStatistics(dashboard);
        StatisticsActivity stats = next(dashboard, StatisticsActivity.class);
        waitFor(() -> stats.signedPieChart.getData() != null);
        // Of the school's three teachers one clocked in today.
        PieEntry signed = (PieEntry) stats.signedPieChart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        PieEntry unsigned = (PieEntry) stats.signedPieChart.getData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals("已签", signed.getLabel());
        assertEquals(1f, signed.getY(), 0f);
        assertEquals(2f, unsigned.getY(), 0f);
    }
}
