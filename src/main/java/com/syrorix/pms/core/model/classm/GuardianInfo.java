/*
 * Holds a student's guardian: name, phone number, photo address and relationship under an id.
 * Every getter returns "" instead of null, so display code can use the values directly, and
 * setters return this for chaining. With no equals defined, lists of guardians compare entries by
 * identity, and the phone number is stored as given without any format check.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;

/**
 * 监护人
 */
public class GuardianInfo implements Serializable {

    public static final long serialVersionUID = 7045623700686111154L;

    public String id; // ID

    public String name; // 姓名

    public String phoneNumber; // 手机号码

    public String photoUrl; // 头像

    public String relationship; // 关系

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public String getRelationship() {
        return relationship == null ? "" : relationship;
    }

    public GuardianInfo setId(String id) {
        this.id = id;
        return this;
    }

    public GuardianInfo setName(String name) {
        this.name = name;
        return this;
    }

    public GuardianInfo setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public GuardianInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public GuardianInfo setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }

}
