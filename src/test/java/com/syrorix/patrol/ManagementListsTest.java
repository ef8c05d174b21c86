/*
 * Opens each patrol management list from its labelled home grid item and checks that a seeded
 * backend entry appears in it. Areas are also followed down to their points. For lines, the test
 * follows the path from line to editor to point picker, checking that the picker's search box
 * finds a point by name.
 */
package com.syrorix.patrol;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.SearchView;

import com.syrorix.patrol.view.activity.PickLineOrPointActivity;

import com.syrorix.patrol.view.activity.jianchaguanli.PointTargetListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTypeListActivity;
import com.syrorix.patrol.view.activity.point.PointListActivity;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTargetListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTypeListActivity;
import com.syrorix.patrol.view.activity.xianlu.AddLineActivity;
import com.syrorix.patrol.view.activity.xianlu.LineListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The management lists, each opened from the patrol home and filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ManagementListsTest extends PatrolHost {

    /**
     * Waits for the text, then asserts it again, with a message naming the activity and listing
     * all of its texts.
     */
    private static void listShows(Activity a, String text) {
        waitFor(() -> shows(a, text));
        assertTrue(a.getClass().getSimpleName() + " shows " + text + ": " + texts(a.getWindow().getDecorView()), shows(a, text));
    }

    @Test
    public void areasAndTheirPoints() {
        AreaListActivity areas = fromHome("区域管理", AreaListActivity.class);
        listShows(areas, "Teaching Building");
        tap(areas, "Teaching Building");
        // Tapping an area starts the point list for that area, which must show one of its points.
        listShows(next(PointListActivity.class), "Gate");
    }

    @Test
    public void lines() {
        listShows(fromHome("线路管理", LineListActivity.class), "Morning round");
    }

    /** A line's point picker takes a point's name typed in its search box. */
    @Test
    public void linePointPickerSearchesByPointName() {
        LineListActivity lines = fromHome("线路管理", LineListActivity.class);
        listShows(lines, "Morning round");
        tap(lines, "Morning round");
        // The line editor's add-point button starts the picker.
        click(next(AddLineActivity.class).addPoint);
        PickLineOrPointActivity pick = next(PickLineOrPointActivity.class);
        listShows(pick, "Teaching Building");
        MenuItem search = shadowOf(pick).getOptionsMenu().findItem(R.id.action_search);
        // Selecting the search item through the options panel, as a tap on the toolbar would,
        // comes before its SearchView is given a query.
        pick.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, search);
        ((SearchView) search.getActionView()).setQuery("Stairs", false);
        // The area is tapped after the query is set, and the point named in the query must then
        // appear under it.
        tap(pick, "Teaching Building");
        listShows(pick, "Stairs");
    }

    @Test
    public void pointTypesAndCheckItems() {
        // Each fromHome call opens the patrol home again, so one test can check two lists in turn.
        listShows(fromHome("巡检类型", PointTypeListActivity.class), "Fire safety");
        listShows(fromHome("巡检项", PointTargetListActivity.class), "Extinguisher");
    }

    @Test
    public void repairTypesAndTargets() {
        listShows(fromHome("维修类型", RepairTypeListActivity.class), "Lighting");
        listShows(fromHome("维修项", RepairTargetListActivity.class), "Lamp");
    }
}
