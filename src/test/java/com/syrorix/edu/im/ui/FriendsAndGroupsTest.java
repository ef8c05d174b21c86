package com.syrorix.edu.im.ui;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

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
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ClassInfo;
import unnamed.Contact;
import unnamed.FriendRequest2;
import unnamed.UserProfileRepository;
import unnamed.UserTreeLoader;
import unnamed.DiscussMemberRepository;
import unnamed.DiscussRepository;
import unnamed.LoginData;
import unnamed.LoginRequest;
import unnamed.MediatorLiveData2;
import unnamed.UserListRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The friends and groups jobs through the app's repositories as AppManager builds them, signed in
 * against the backend stand-in (ChatRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendsAndGroupsTest {
    Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = new Backend(Store.seeded()).start(0);
        System.setProperty("edu.server", backend.url().replaceFirst("/$", ""));
        Application app = ApplicationProvider.getApplicationContext();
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

    static <T> ApiResult<T> done(LiveData<ApiResult<T>> data) throws InterruptedException {
        return await(() -> data.getValue() != null && !data.getValue().isLoading() ? data.getValue() : null);
    }

    static List<String> names(List<UserProfile> users) {
        List<String> out = new ArrayList<>();
        for (UserProfile u : users) out.add(u.getId() + (u.getRemark() == null ? "" : ":" + u.getRemark()));
        return out;
    }

    @Test
    public void friendIsAddedRenamedAndDeleted() throws Exception {
        UserListRepository friends = AppManager.INSTANCE.getService(UserListRepository.class);
        assertTrue(done(friends.requestFriend("u2", null)).isSuccess());

        MediatorLiveData2<List<UserProfile>> list = friends.loadUsers(null, null);
        await(() -> list.status.getValue().isFinished() ? list : null);
        assertEquals(Arrays.asList("u2"), names(list.data.getValue()));

        UserProfile u2 = list.data.getValue().get(0);
        assertTrue(done(friends.updateRemark(u2, "Deputy", null)).isSuccess());
        friends.refresh(null, null);
        await(() -> list.status.getValue().isFinished() ? list : null);
        assertEquals(Arrays.asList("u2:Deputy"), names(list.data.getValue()));

        assertTrue(done(friends.deleteFriend(u2, null)).isSuccess());
        friends.refresh(null, null);
        await(() -> list.status.getValue().isFinished() ? list : null);
        assertEquals(0, list.data.getValue().size());
    }

    @Test
    public void groupIsCreatedAndItsMembersChange() throws Exception {
        DiscussProfile group = done(AppManager.INSTANCE.getService(DiscussRepository.class)
                .createDiscuss("Grade 1 teachers", Arrays.asList("u2"), null)).getData();
        assertNotNull(group);

        DiscussMemberRepository members = AppManager.INSTANCE.getService(DiscussMemberRepository.class);
        MediatorLiveData2<List<DiscussMemberProfile>> list = members.loadMembers(group.getId(), null);
        await(() -> list.status.getValue().isFinished() ? list : null);
        assertEquals(2, list.data.getValue().size());

        assertTrue(done(members.addMembers(group.getId(), Arrays.asList("u3", "u2"), null)).isSuccess());
        await(() -> list.data.getValue().size() == 3 ? list : null);

        String u3Member = null;
        for (DiscussMemberProfile m : list.data.getValue()) {
            if ("u3".equals(m.getUserProfile().getId())) u3Member = m.getMemberId();
        }
        assertTrue(done(members.removeMembers(group.getId(), Arrays.asList(u3Member), null)).isSuccess());
        await(() -> list.data.getValue().size() == 2 ? list : null);
    }

    @Test
    public void searchFindsAUserByAccountAndColleaguesByDepartment() throws Exception {
        LiveData<ApiResult<List<UserProfile>>> found = AppManager.INSTANCE.getService(UserProfileRepository.class)
                .loadProfiles("13800000002", AppManager.INSTANCE.getProfileOrDefault().getUserId());
        assertEquals("u2", done(found).getData().get(0).getId());

        MediatorLiveData2<List<Contact>> contacts = AppManager.INSTANCE.getService(UserTreeLoader.class).load("s1", null);
        await(() -> contacts.status.getValue().isFinished() ? contacts : null);
        boolean teachingOffice = false;
        for (Contact c : contacts.data.getValue()) {
            if ("u1".equals(c.id)) teachingOffice = "Teaching Office".equals(c.deptName);
        }
        assertTrue(teachingOffice);
    }

    @Test
    public void userCardShowsTheProfileAndClassesAndSendsARequest() throws Exception {
        MediatorLiveData2<UserProfile> card = AppManager.INSTANCE.getService(UserProfileRepository.class).loadFresh("u2", null);
        card.data.observeForever(p -> { });
        assertEquals("u2", await(() -> card.data.getValue()).getId());

        List<ClassInfo> classes = AppManager.INSTANCE.getApiService().getUserClasses("u1", "s1").execute().body().data;
        assertEquals("Grade 1 Class 1", classes.get(0).name);

        assertTrue(AppManager.INSTANCE.getApiService()
                .call(new FriendRequest2("u1", "u2", "from the office")).execute().body().isOk());
        assertTrue(backend.store.where("friendRequests", "friendId", "u2").size() == 1);
    }

    @Test
    public void groupIsRenamedAndLeft() throws Exception {
        DiscussRepository groups = AppManager.INSTANCE.getService(DiscussRepository.class);
        DiscussProfile group = done(groups.createDiscuss("Trip", Arrays.asList("u2"), null)).getData();
        assertTrue(done(groups.editDiscuss(group, "School trip", null)).isSuccess());
        assertEquals("School trip", DiscussProfile.findById(group.getId()).getName());

        assertTrue(done(AppManager.INSTANCE.getService(DiscussMemberRepository.class).exitDiscuss(group.getId(), null, null)).isSuccess());
        assertTrue(!DiscussProfile.findById(group.getId()).isMine());
    }
}
