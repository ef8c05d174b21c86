// Plain stand-in for the Meizu push SDK (not served by any registry; not rebuilt): the status of a
// registration; code "200" means registered, and pushId is the token it gives.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    public String code;
    public String pushId;

    public String getPushId() {
        return pushId;
    }
}
