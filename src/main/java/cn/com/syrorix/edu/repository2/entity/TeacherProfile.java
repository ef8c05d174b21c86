/*
 * Keeps a teacher's type and photo URL as an ObjectBox entity, refreshed from
 * LoginData.TeacherInfo by updateFrom, which copies each differing field and returns true when
 * either one changed.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;

import unnamed.LoginData;

@Entity
public class TeacherProfile {
    public long _id;

    public String type;

    public String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Case-sensitive match on the exact text "staff"; a null type gives false.
     */
    public boolean isStaff() {
        return "staff".equals(type);
    }

    public boolean updateFrom(LoginData.TeacherInfo teacherInfo) {
        boolean updated = false;
        if (!TextUtils.equals(type, teacherInfo.type)) {
            type = teacherInfo.type;
            updated = true;
        }
        if (!TextUtils.equals(photoUrl, teacherInfo.photoUrl)) {
            photoUrl = teacherInfo.photoUrl;
            updated = true;
        }
        return updated;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
