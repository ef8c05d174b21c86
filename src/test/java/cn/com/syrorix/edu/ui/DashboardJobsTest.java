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
    public void classTreeListsTheSchoolsGradesAndPicksAClass() throws Exception {
        TeacherDeptListRepository depts = AppManager.INSTANCE.getService(TeacherDeptListRepository.class);
        depts.refresh(null, null);
        await(() -> depts.getProfileLiveData().getValue());

        ClazzTreeSelectableViewModel tree = new ClazzTreeSelectableViewModel(app);
        Bundle args = new Bundle();
        args.putBoolean("extra_type", true);
        tree.onBindingReady(args, null);
        List<ClazzTreeSelectableItemViewModel> rows = await(() -> tree.items2.getValue().getData().size() > 1 ? tree.items2.getValue().getData() : null);
        List<String> names = new ArrayList<>();
        for (ClazzTreeSelectableItemViewModel row : rows) names.add(row.data.toString());
        assertEquals(Arrays.asList("Grade 1", "Grade 2"), names.subList(1, 3));

        // a whole grade picked: it comes back with all its classes
        tree.onItemClick(null, 1);
        java.util.LinkedHashMap<unnamed.GradeItem, ArrayList<unnamed.ClassFilterItem>> grades = new java.util.LinkedHashMap<>();
        ArrayList<unnamed.ClassFilterItem> classes = new ArrayList<>();
        tree.collectSelected(grades, classes, tree.rootItem);
        assertEquals(1, grades.size());
        List<String> picked = new ArrayList<>();
        for (unnamed.ClassFilterItem c : grades.values().iterator().next()) picked.add(c.name);
        assertEquals(Arrays.asList("Grade 1 Class 1", "Grade 1 Class 2"), picked);
    }

    @Test
    public void deptTreeListsTheSchoolsDeptsAndPicksOne() throws Exception {
        TeacherDeptListRepository depts = AppManager.INSTANCE.getService(TeacherDeptListRepository.class);
        depts.refresh(null, null);
        await(() -> depts.getProfileLiveData().getValue());

        DeptTreeSelectableViewModel tree = new DeptTreeSelectableViewModel(app);
        List<DeptTreeSelectableItemViewModel> rows = await(() -> tree.treeData.getValue().getData().size() > 1 ? tree.treeData.getValue().getData() : null);
        assertEquals("Sunrise Primary School", rows.get(1).dept.name);

        tree.onItemClick(null, 1);
        List<unnamed.Dept> picked = new ArrayList<>();
        tree.collectCheckedDepts(picked, tree.rootItem);
        assertEquals(1, picked.size());
        assertEquals("d1", picked.get(0).id);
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

    @Test
    public void schoolNoticesReceivedAreListedUnread() throws Exception {
        MediatorLiveData2<List<Notice>> notices = AppManager.INSTANCE.getService(NoticeRepository.class)
                .load("in", new NoticeQuery(PublishRequest.TargetType.in, null));
        List<Notice> list = await(() -> notices.status.getValue().isFinished() ? notices.data.getValue() : null);
        assertEquals(1, list.size());
        assertEquals("Winter holiday", list.get(0).title);
        assertTrue(!list.get(0).isRead());

        MediatorLiveData2<List<Notice>> mine = AppManager.INSTANCE.getService(NoticeRepository.class)
                .load("mine", new NoticeQuery(null, true));
        assertEquals(0, await(() -> mine.status.getValue().isFinished() ? mine.data.getValue() : null).size());
    }

    @Test
    public void myDepartmentsListTheTeachersSchoolDeptSelected() throws Exception {
        TeacherDeptListRepository depts = AppManager.INSTANCE.getService(TeacherDeptListRepository.class);
        depts.refresh(null, null);
        await(() -> depts.getProfileLiveData().getValue());

        TeacherDeptListViewModel mine = new TeacherDeptListViewModel(app);
        mine.items.observeForever(rows -> { });
        await(() -> mine.items3.size() > 0 ? true : null);
        assertEquals("Sunrise Primary School", mine.items3.get(0).getProfile().getSchoolName());
        assertEquals("Teaching Office", mine.items3.get(0).getProfile().getDeptName());
        assertTrue(mine.items3.get(0).isSelected());
    }

    @Test
    public void classFilterOffersAllAndTheTeachersClasses() throws Exception {
        ClassFilterViewModel filter = new ClassFilterViewModel(app);
        await(() -> filter.cachedItems.size() > 1 ? true : null);
        assertEquals(2, filter.cachedItems.size());
        assertEquals("Grade 1 Class 1", filter.cachedItems.get(1).getItem().toString());
    }
}
