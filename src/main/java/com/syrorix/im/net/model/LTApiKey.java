package com.syrorix.im.net.model;

/**
 * The key pair the web login hands out; later requests are signed with it.
 */
public class LTApiKey {
    public String appId;
    public String securityKey;

    public String getAppId() {
        return appId;
    }

    public String getSecurityKey() {
        return securityKey;
    }
}
