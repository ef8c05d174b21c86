/*
 * Login payload whose type string records which credentials it carries: "account" with a user name
 * and password, "mobile" with a phone number and auth code, or "wechat" when an openId is present.
 * role stays null until setRole stores the name of an enum constant.
 */
package unnamed;

public class LoginRequest {
    public enum Role {
        guardian,
        teacher
    }

    public String type;

    public String userName;

    public String password;

    public String phoneNumber;

    public String authCode;

    public String openId;

    public String role;

    public LoginRequest(String userName, String password) {
        this.type = "account";
        this.userName = userName;
        this.password = password;
    }

    public LoginRequest(String _phoneNumber, String _authCode, String _openId) {
        // A non-null openId wins: the phone number and code are still stored, but the type becomes
        // "wechat"; only a null openId gives "mobile".
        if (_openId != null) {
            this.type = "wechat";
        } else {
            this.type = "mobile";
        }

        this.phoneNumber = _phoneNumber;
        this.authCode = _authCode;
        this.openId = _openId;
    }

    public LoginRequest(String _openId) {
        this.type = "wechat";
        this.openId = _openId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getType() {
        return type;
    }

    public String getRole() {
        return role;
    }

    /**
     * Stores the constant's name, e.g. Role.teacher becomes "teacher"; a null role throws
     * NullPointerException.
     */
    public void setRole(Role role) {
        this.role = role.toString();
    }


}
