package cn.com.syrorix.edu.ui.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TabHost;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's common settings: the clean-cache preference clears the image cache and says so. */
@RunWith(RobolectricTestRunner.class)
public class CleanCacheTest extends AppStart {
    @Test
    public void cleanCacheConfirms() {
        MainTeacherActivity main = signIn();
        // What a tap on the "Me" tab does: Robolectric's TabHost shadow takes no taps on its indicators.
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Me");
        String common = main.getString(R.string.settings_common_title);
        // The Me page binds its click handler on the next frame.
        waitFor(() -> shows(main, common) && find(main.getWindow().getDecorView(), common).hasOnClickListeners());
        Activity settings = open(main, common);
        assertTrue(settings instanceof SettingsPreferenceActivity);
        tap(settings, "Clean cache");
        String done = settings.getString(R.string.clean_cache_success);
        waitFor(() -> shows(settings, done));
    }
}
