package com.syrorix.commontools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.homework.HomeworkListFragment;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen the dashboard opens through PlaceholderActivity.start: the host shows the item's title
 * over the named fragment, whose layout is bound to its view model (the homework list with the
 * seed's homework), and closes on back.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderActivityTest extends AppStart {
    @Test
    public void dashboardItemOpensItsFragmentUnderTheTitle() {
        MainTeacherActivity main = signIn();
        String title = main.getString(R.string.st_hk_title);
        shown(main, title);
        PlaceholderActivity screen = (PlaceholderActivity) open(main, title);

        assertEquals(title, screen.getTitleView().getText().toString());
        assertTrue(screen.fragment instanceof HomeworkListFragment);
        shown(screen, "Page 12, exercises 1-5");

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
