/*
 * Mutable holder for an app id, a security key and an integer expiry time, each readable and
 * writable both through its public field and through its getter and setter.
 */
package unnamed;

public class AppCredentials {

    public String securityKey;
    public int expireTime;
    public String appId;

    public AppCredentials() {
    }

    public String getAppId() {
        return appId;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
}
