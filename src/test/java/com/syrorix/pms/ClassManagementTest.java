package com.syrorix.pms;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.pms.view.activity.classm.ClassActivity;
import com.syrorix.pms.view.activity.classm.ClassManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassManagementTest extends SchoolHost {

    @Test
    public void rosterListsTheClassTeachersAndStudents() {
        ClassManagementActivity classes = fromDashboard("Class attandence", ClassManagementActivity.class);
        waitFor(() -> shows(classes, "班级名单"));
        tap(classes, "班级名单");
        ClassActivity roster = next(ClassActivity.class);
        waitFor(() -> shows(roster, "Li Ming"));
        assertTrue(shows(roster, "Li Ming"));
        ((TabLayout) roster.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> shows(roster, "Xiao Gang"));
        assertTrue(shows(roster, "Xiao Hong"));
        assertTrue(shows(roster, "Xiao Gang"));
    }
}
