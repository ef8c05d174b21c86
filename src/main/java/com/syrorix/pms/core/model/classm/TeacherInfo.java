/*
 * Holds a teacher's profile (name, code, py, sex, phone number, photo address) and the list of
 * subjects taught. String getters return "" for null, setters return this so calls can be chained,
 * and the subject list is returned as stored, so it is null until set. With no equals defined,
 * teachers compare by identity.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;
import java.util.List;

/**
 * 教师
 */
public class TeacherInfo implements Serializable {

    public static final long serialVersionUID = -6514073939316180164L;

    public String id; // ID

    public String name; // 姓名

    public String code; // 教师编码

    public String py; // 拼音

    public String sex; // 性别

    public String phoneNumber; // 手机号码

    public String photoUrl; // 头像

    /**
     * Unlike the lists in StudentInfo, this one is not created in a constructor, so getSubjects
     * returns null until setSubjects is called.
     */
    public List<SubjectInfo> subjects; // 教授科目

    public String getCode() {
        return code == null ? "" : code;
    }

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

    public String getPy() {
        return py == null ? "" : py;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public List<SubjectInfo> getSubjects() {
        return subjects;
    }

    public TeacherInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public TeacherInfo setId(String id) {
        this.id = id;
        return this;
    }

    public TeacherInfo setName(String name) {
        this.name = name;
        return this;
    }

    public TeacherInfo setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public TeacherInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public TeacherInfo setPy(String py) {
        this.py = py;
        return this;
    }

    public TeacherInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public TeacherInfo setSubjects(List<SubjectInfo> subjects) {
        this.subjects = subjects;
        return this;
    }

}
