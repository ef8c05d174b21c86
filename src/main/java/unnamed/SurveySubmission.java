/*
 * Builds a survey answer payload for the current user, filling identity fields from the profile
 * that matches the user's role at construction time. Teachers get department and school ids from
 * the teacher department profile. Students get class, school and student ids from the student
 * profile. Fields that do not apply to the role stay null. The nested option and question types
 * hold the answered content.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import java.util.List;

public class SurveySubmission {
    public final String classId;
    public final String studentId;
    public final String schoolId;
    public final String departmentId;
    public final String userId;
    public final List<SurveyQuestion> questions;

    public SurveySubmission(String id, List<SurveyQuestion> questions) {
        boolean isTeacher = AppManager.INSTANCE.getProfileOrDefault().isTeacher();
        String ci = null;
        String td;
        String si;
        String st;
        if (isTeacher) {
            TeacherDeptListRepository deptRepository = AppManager.INSTANCE.getService(TeacherDeptListRepository.class);
            // LiveData.getValue returns only the value held at this moment, which is null if none
            // has been set yet; the ids are copied once, and later profile updates do not reach
            // this object.
            TeacherDeptProfile deptProfile = deptRepository.getProfileLiveData().getValue();
            if (deptProfile != null) {
                td = deptProfile.getDeptId();
                si = deptProfile.getSchoolId();
            } else {
                // Without a loaded department profile, schoolId and departmentId are both null.
                si = null;
                td = null;
            }
            st = null;
        } else {
            final StudentProfile studentProfile = AppManager.INSTANCE.getService(StudentProfileViewModel.class).getProfileLiveData().getValue();
            if (studentProfile != null) {
                ci = studentProfile.getClassId();
                si = studentProfile.getSchoolId();
                st = studentProfile.getId();
                td = null;
            } else {
                st = null;
                td = null;
                si = null;
            }
        }
        classId = ci;
        studentId = st;
        schoolId = si;
        departmentId = td;
        userId = id;
        this.questions = questions;
    }

    public static class SurveyOption {
        public final String id;
        public final String content;
        public static final String EDIT_OPTION_ID = "-1";

        public SurveyOption(String id, String content) {
            this.id = id;
            this.content = content;
        }
    }

    public static class SurveyQuestion {
        public final String id;
        public final String typeId;
        public final String content;
        public final String time;
        public final List<SurveyOption> options;

        public SurveyQuestion(String id, String type, String key, String cacheKey, List<SurveyOption> option) {
            this.id = id;
            this.typeId = type;
            this.content = key;
            // content receives the key argument, and time receives the cacheKey argument.
            this.time = cacheKey;
            this.options = option;
        }
    }
}
