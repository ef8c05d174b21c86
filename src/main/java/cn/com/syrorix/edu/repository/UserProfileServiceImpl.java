/*
 * Answers profile, organisation, permission and messaging queries for other modules by reading
 * app-wide state from AppManager services each time a method is called. The department profile
 * LiveData is fetched once when an instance is built, and getOrganization and getSelectedTeacher
 * read its current value. The user getters read the profile that getProfileOrDefault returns on
 * each call. Nothing here observes the LiveData, so each answer is a snapshot that falls back to
 * empty values while no department profile is loaded.
 */
package cn.com.syrorix.edu.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.CallbackIntentManager;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edumodel.TeacherProfile;
import com.syrorix.edumodel.UserProfileService;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.ChatSdkManager;
import unnamed.CloudAccess;
import unnamed.CloudUserInfo;
import unnamed.MessageManager2;
import unnamed.ProfileOptionViewModel;
import unnamed.StudentProfileViewModel;
import unnamed.TeacherDeptListRepository;
import unnamed.UserProfileNavigator;
import unnamed.NotificationHelper;

/**
 * Adapts the app's profile and department data to CloudAccess (ServiceLocator) and
 * UserProfileService (ServiceFactory), which load it by name. The string getters return ""
 * instead of null.
 */
public class UserProfileServiceImpl implements CloudAccess, UserProfileService, UserProfileNavigator {
    public LiveData<TeacherDeptProfile> teacherDeptProfile;

    {
        // Keeps a reference to the repository's LiveData; the second call is made only for its
        // effect, and its return value is discarded.
        teacherDeptProfile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData();
        AppManager.INSTANCE.getService(StudentProfileViewModel.class).getProfileLiveData();
    }

    @Override
    public String getPhotoUrl() {
        // Dereferences getMyProfile() without a check, relying on the default-returning lookup;
        // only the user profile inside it may be null.
        UserProfile userProfile = getMyProfile().getUserProfile();
        return emptyIfNull(userProfile != null ? userProfile.getPhotoUrl() : null);
    }

    @Override
    public String getUserName() {
        UserProfile userProfile = getMyProfile().getUserProfile();
        return emptyIfNull(userProfile != null ? userProfile.getRealName() : null);
    }

    /** The router that ICustomApplication.onLogin set up: the class and department pickers of the forms' publish screens. */
    @Override
    public CallbackIntentManager getIntentManager() {
        return ChatSdkManager.INSTANCE.getNotificationHelper();
    }

    @Override
    public void launchUserInfo(Context context, String userId) {
        UserInfoActivity.start(context, userId, null);
    }

    @Override
    public String getUserId() {
        return emptyIfNull(getMyProfile().getUserId());
    }

    @Override
    public List<String> getPermissions() {
        // Reads only the current value; when it is null, a new empty list is returned, so the
        // result is never null.
        List<String> list = AppManager.INSTANCE.getService(ProfileOptionViewModel.class).loadAll().liveData.getValue();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public CloudUserInfo getOrganization() {
        TeacherDeptProfile deptProfile = teacherDeptProfile.getValue();
        if (deptProfile != null) {
            return new CloudUserInfo(deptProfile.getDeptId(), deptProfile.getDeptName(),
                deptProfile.getSchoolId(), deptProfile.getSchoolCode(), deptProfile.getSchoolName());
        }
        // With no department loaded, every field is the empty string, and getSelectedTeacher
        // copies these empty fields as well.
        return new CloudUserInfo("", "", "", "", "");
    }

    @Override
    public TeacherProfile getSelectedTeacher() {
        CloudUserInfo info = getOrganization();
        return new TeacherProfile(info.deptId, info.deptName, info.schoolId, info.schoolCode, info.schoolName);
    }

    @Override
    public void notifyGroups(String[] voteToUid, String title, String content,
        String voteId) {
        // Sends one discussion-type text message per id, each carrying the vote id and title in a
        // "vote" extra; an empty array sends nothing.
        for (String id : voteToUid) {
            LTMExtra extra = new LTMExtra();
            extra.setType("vote");
            extra.put("id", voteId);
            extra.put("title", title);
            MessageManager2.getInstance()
                .sendText(id, "", "",
                    content, LTChatType.DISCUSS, null, extra, null, false);
        }
    }

    public NotificationHelper getChatService() {
        // Returns the same helper as getIntentManager, typed as NotificationHelper.
        return ChatSdkManager.INSTANCE.getNotificationHelper();
    }

    public final MyProfile getMyProfile() {
        return AppManager.INSTANCE.getProfileOrDefault();
    }

    public final String emptyIfNull(String txt) {
        return txt == null ? "" : txt;
    }
}
