package com.syrorix.edumodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in teacher as the modules see it. ServiceFactory loads the implementation by class
 * name.
 */
public interface UserProfileService {
    String getUserId();

    String getUserName();

    TeacherProfile getSelectedTeacher();

    List<String> getPermissions();

    /**
     * Fallback used by ServiceFactory when no implementation can be loaded: nobody signed in, no
     * department, no permissions.
     */
    class EmptyUserProfileService implements UserProfileService {
        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public String getUserName() {
            return "";
        }

        @Override
        public TeacherProfile getSelectedTeacher() {
            return new TeacherProfile("", "", "", "", "");
        }

        @Override
        public List<String> getPermissions() {
            return new ArrayList<>();
        }
    }
}
