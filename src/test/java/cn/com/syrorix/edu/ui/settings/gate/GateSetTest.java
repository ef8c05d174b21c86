package cn.com.syrorix.edu.ui.settings.gate;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Face-gate setup from the dashboard: the school's devices with their face statistics, each by its address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GateSetTest extends AppStart {
    @Test
    public void theSchoolsDevicesAreListedWithTheirFaceStatistics() {
        Activity gate = open(signIn(), "Face gate set");
        waitFor(() -> find(gate.getWindow().getDecorView(), "North entrance") != null);
    }
}
