/*
 * Stores the guardian side of the logged-in account, a visitor id and a photo URL, the URL filled
 * from login data.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

import unnamed.LoginData;

@Entity
public class GuardianProfile {
    public long _id;
    public String visitorId;
    public String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getVisitorId() {
        return visitorId;
    }

    /**
     * Only the photo URL is copied; null login data leaves it unchanged.
     */
    public void updateFrom(LoginData.LoginGuardianData info) {
        if (info != null)
            this.photoUrl = info.photoUrl;
    }
}
