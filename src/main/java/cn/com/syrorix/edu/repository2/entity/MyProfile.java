/*
 * Stores the logged-in account: its tokens, passwords, open id, permission names and agreement
 * version, plus links to a teacher or a guardian profile. updateFrom fills it from login data and
 * builds the linked profile, MyProfileCursor stores that profile before this record, and
 * getPermissionList splits the stored string back into names. userProfile is transient, so it is
 * not stored and must be set with setUserProfile after each load.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.Arrays;
import java.util.List;

import unnamed.LoginData;
import unnamed.MyProfileMeta;

@Entity
public class MyProfile {

    /**
     * Names that can appear in the stored permission list.
     */
    public final static String PERMISSION_FACE_GATE = "admin-face-gate";
    public final static String PERMISSION_NOTICE_CREATE_IN = "admin-notice-create-in";
    public final static String PERMISSION_NOTICE_CREATE_OUT = "admin-notice-create-out";
    public final static String PERMISSION_QUESTIONNAIRE_CREATE_IN = "admin-questionnaire-create-in";
    public final static String PERMISSION_QUESTIONNAIRE_CREATE_OUT = "admin-questionnaire-create-out";
    public final static String PERMISSION_QUESTIONNAIRE_CREATE_TEMPLATE = "admin-questionnaire-create-template";
    public final static String PERMISSION_SIGN = "admin-sign";
    public final static String PERMISSION_LEAVE = "admin-leave";
    public final static String PERMISSION_RECIPE = "admin-recipe";
    public final static String PERMISSION_VIDEO = "admin-video";

    public transient BoxStore __boxStore;
    public long _id;
    public String userId;
    public String jwtToken;
    @Deprecated
    public String oldToken;
    public String pmPassword;
    public String accountPassword;
    public String weChatOpenId;
    // 拥有的权限列表，以逗号分隔
    public String permissions;

    // 用户同意协议的版本
    public String agreementVersion;

    /**
     * Created in the constructor, so both relations exist before any load or put.
     */
    public ToOne<TeacherProfile> teacher;
    public ToOne<GuardianProfile> guardian;

    public transient UserProfile userProfile;

    public MyProfile() {
        teacher = new ToOne<>(this, MyProfileMeta.teacherRelation);
        guardian = new ToOne<>(this, MyProfileMeta.guardianRelation);
    }


    public String getPmPassword() {
        return pmPassword;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public ToOne<GuardianProfile> getGuardianRelation() {
        return guardian;
    }

    public GuardianProfile getGuardian() {
        return guardian.getTarget();
    }

    public String getJwtToken() {
        return jwtToken;
    }

    /**
     * Returns a fixed-size list backed by the split array, so add or remove throws. Null
     * permissions give null, not an empty list.
     */
    public List<String> getPermissionList() {
        if (this.permissions != null) {
            return Arrays.asList(permissions.split(","));
        }
        return null;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getWeChatOpenId() {
        return weChatOpenId;
    }

    public ToOne<TeacherProfile> getTeacherRelation() {
        return teacher;
    }

    public TeacherProfile getTeacher() {
        return teacher.getTarget();
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True when a teacher profile is linked, even if guardian also has a target from an earlier
     * login.
     */
    public boolean isTeacher() {
        return teacher.getTarget() != null;
    }

    /**
     * Sets at most one of teacher or guardian; the other relation keeps any earlier target. A null
     * or empty permission list clears the permissions string.
     */
    public void updateFrom(String jwtToken, LoginData data) {
        this.jwtToken = jwtToken;
        this.userId = data.id;
        this.pmPassword = data.pmPassword;
        this.accountPassword = data.password;
        this.weChatOpenId = data.openId;
        if (data.isTeacher()) {
            // The new profile has _id 0, so the next put stores it as a new row rather than
            // updating the earlier target.
            TeacherProfile teacherProfile = new TeacherProfile();
            teacherProfile.updateFrom(data.teacher);
            teacher.setTarget(teacherProfile);
        } else if (data.isGuardian()) {
            GuardianProfile guardianProfile = new GuardianProfile();
            guardianProfile.updateFrom(data.guardian);
            guardian.setTarget(guardianProfile);
        }
        // Cleared first so a login without permissions does not keep the previous list.
        this.permissions = null;
        if (data.permissions != null) {
            int size = data.permissions.size();
            if (size > 0) {
                // Joins names with commas and no spaces, e.g. ["admin-sign", "admin-leave"]
                // becomes "admin-sign,admin-leave", which getPermissionList splits back.
                StringBuilder builder = new StringBuilder(data.permissions.get(0));
                for (int i = 1; i < size; i++) {
                    builder.append(',');
                    builder.append(data.permissions.get(i));
                }
                this.permissions = builder.toString();
            }
        }
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
