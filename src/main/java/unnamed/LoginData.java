package unnamed;

import java.util.List;

/**
 * What a successful login returns: the user (UserEntity2 fields), the chat password, the
 * permissions, and the teacher or guardian data.
 */
public class LoginData extends UserEntity2 {
    public static class TeacherInfo {
        public String type;
        public String photoUrl;
    }

    public static class LoginGuardianData {
        public String photoUrl;
    }

    public String pmPassword;
    public String password;
    public String openId;
    public List<String> permissions;
    public TeacherInfo teacher;
    public LoginGuardianData guardian;
}
