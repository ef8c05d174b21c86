package cn.com.syrorix.edu.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableItemViewModel;
import cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableViewModel;
import cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel;
import cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableViewModel;
import cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupItemViewModel;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupListViewModel;
import cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import retrofit2.Response;
import stub.server.Backend;
import stub.server.Store;
import unnamed.AppManager;
import unnamed.GradeClassMap;
import unnamed.LoginData;
import unnamed.LoginRequest;
import unnamed.MediatorLiveData2;
import unnamed.Notice;
import unnamed.NoticeQuery;
import unnamed.NoticeRepository;
import unnamed.PublishRequest;
import unnamed.TeacherDeptListRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Dashboard jobs through the app's view models and repositories as AppManager builds them, signed
 * in as the seed's teacher u1 against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardJobsTest {
    Backend backend;
    Application app;

    @Before
    public void signIn() throws Exception {
        backend = new Backend(Store.seeded()).start(0);
        app = ApplicationProvider.getApplicationContext();
        AppManager.INSTANCE.profile = null;
        AppManager.INSTANCE.properties = null; // AppManager is one per process: no other test's rows
        AppManager.INSTANCE.init(app, "test", null);
        Response<IResponse<LoginData>> r = AppManager.INSTANCE.getApiService().login(new LoginRequest("13800000001", "123456")).execute();
        AppManager.INSTANCE.setToken(r.headers().get("Authorization"));
        AppManager.INSTANCE.saveLoginProfile(r.body().data, null);
    }

    @After
    public void stop() {
        AppManager.INSTANCE.getUserBoxStore().close();
        AppManager.INSTANCE.getAppBoxStore().close();
        backend.stop();
    }

    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from the backend");
    }

    @Test
    public void gateTimeGroupsOfTheSchoolAreListed() throws Exception {
        TeacherDeptListRepository depts = AppManager.INSTANCE.getService(TeacherDeptListRepository.class);
        depts.refresh(null, null);
        await(() -> depts.getProfileLiveData().getValue());

        GateTimeGroupListViewModel list = new GateTimeGroupListViewModel(app);
        list.loadGroups(false);
        List<GateTimeGroupItemViewModel> groups = await(() -> list.status.getValue().isFinished() ? list.groups.getValue() : null);
        assertEquals(1, groups.size());
        assertEquals("School days", groups.get(0).getName());
    }

}
