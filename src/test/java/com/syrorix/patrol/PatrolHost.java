package com.syrorix.patrol;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.repository.UserProfileServiceImpl;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.view.activity.HomeActivity;

import org.junit.Before;
import org.robolectric.annotation.Config;

import unnamed.AppManager;
import unnamed.TeacherDeptListRepository;

/**
 * The app from its start, signed in as the seed's teacher u1 through the login screen (AppStart);
 * the patrol module is opened from the main screen through its entry, PatrolService (its home,
 * then its grid items), and reads user, school and permissions from the app's profile
 * (ServiceFactory's UserProfileServiceImpl). The screen is tall, so that the home's grids and the
 * lists lay out all their rows. The backend is one per process: tests look at what they made.
 */
@Config(qualifiers = "h2000dp")
public abstract class PatrolHost extends AppStart {
    protected MainTeacherActivity main;

    @Before
    public void signInAsU1() {
        Activity first = launch();
        TeacherDeptListRepository depts = AppManager.INSTANCE.getService(TeacherDeptListRepository.class);
        if (first instanceof MainTeacherActivity) {
            // An earlier test of this process signed in and the app kept its user; this start's
            // store is new, so the department list is fetched as after a sign-in.
            main = (MainTeacherActivity) first;
            depts.refresh(null, null);
        } else {
            login(first, "13800000001", "123456");
            main = mainScreen();
        }
        // ServiceFactory's profile is one per process, made with the first AppManager of this
        // sandbox; it follows this start's department list, as in a process that starts once.
        ((UserProfileServiceImpl) ServiceFactory.instance.userProfileService).teacherDeptProfile = depts.getProfileLiveData();
        waitFor(() -> !ServiceFactory.instance.userProfileService.getSelectedTeacher().schoolId.isEmpty());
    }

    /** The patrol home, opened from the main screen through the module's entry (PatrolService.launchPatrol). */
    protected HomeActivity home() {
        ServiceFactory.instance.patrolService.launchPatrol(main);
        HomeActivity home = next(HomeActivity.class);
        waitFor(() -> shows(home, "今日任务"));
        return home;
    }

    /** Taps an item of the patrol home's grids and opens the screen it starts. */
    protected <A extends Activity> A fromHome(String item, Class<A> cls) {
        HomeActivity home = home();
        tap(home, item);
        return next(cls);
    }

}
