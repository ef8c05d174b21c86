package com.syrorix.patrol;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.syrorix.patrol.view.activity.jianchaguanli.PointTargetListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTypeListActivity;
import com.syrorix.patrol.view.activity.point.PointListActivity;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTargetListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTypeListActivity;
import com.syrorix.patrol.view.activity.xianlu.LineListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The management lists, each filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ManagementListsTest extends PatrolHost {

    private void listShows(Class<? extends Activity> screen, String text) {
        Activity a = open(screen, new Intent());
        waitFor(() -> shows(a, text));
        assertTrue(screen.getSimpleName() + " shows " + text, shows(a, text));
    }

    @Test
    public void areas() {
        listShows(AreaListActivity.class, "Teaching Building");
    }

    @Test
    public void points() {
        listShows(PointListActivity.class, "Gate");
    }

    @Test
    public void lines() {
        listShows(LineListActivity.class, "Morning round");
    }

    @Test
    public void pointTypesAndCheckItems() {
        listShows(PointTypeListActivity.class, "Fire safety");
        listShows(PointTargetListActivity.class, "Extinguisher");
    }

    @Test
    public void repairTypesAndTargets() {
        listShows(RepairTypeListActivity.class, "Lighting");
        listShows(RepairTargetListActivity.class, "Lamp");
    }
}
