package cn.com.syrorix.edu.ui.settings;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab: my departments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MeTabTest extends AppStart {
    @Test
    public void myDepartmentsShowTheTeachersSchoolAndDept() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity depts = open(main, main.getString(R.string.settings_my_depts));
        waitFor(() -> find(depts.getWindow().getDecorView(), "Teaching Office") != null);
        assertNotNull(find(depts.getWindow().getDecorView(), "Sunrise Primary School"));
    }
}
