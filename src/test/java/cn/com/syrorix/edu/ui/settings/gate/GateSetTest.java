package cn.com.syrorix.edu.ui.settings.gate;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppManager;
import unnamed.TeacherDeptListRepository;

/** Face-gate setup from the dashboard: the school's devices with their face statistics, each by its address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GateSetTest extends AppStart {
    @Test
    public void theSchoolsDevicesAreListedWithTheirFaceStatistics() {
        MainTeacherActivity main = signIn();
        // the dashboard asks for the devices of the teacher's school, known once the teacher's depts have arrived
        waitFor(() -> AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue() != null);
        Activity gate = open(main, main.getString(R.string.title_face_gate_set));
        waitFor(() -> find(gate.getWindow().getDecorView(), "North entrance") != null);
    }
}
