/*
 * Gathers one student's profile together with guardians, pick-up people, subjects and entry/exit
 * records, plus a local file attachment. The constructor starts guardians, takers and subjects as
 * empty lists so callers can add to them at once, but logs starts as null. String getters return
 * "" for null, and list getters return the stored list itself, so edits made through them change
 * this object.
 */
package com.syrorix.pms.core.model.classm;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生
 */
public class StudentInfo implements Serializable {

    public static final long serialVersionUID = -6514073939316180164L;

    public String id; // ID

    public String name; // 姓名

    public String code; // 学号

    public String sex; // 性别

    public String photoUrl; // 头像

    /**
     * java.io.File serializes only its path, so the file's contents are not carried along when a
     * StudentInfo is serialized.
     */
    public File attachment; // 附件

    public List<GuardianInfo> guardians; // 监护人列表

    public List<TakerInfo> takers; // 接送人列表

    public List<SubjectInfo> subjects; // 学生科目

    /**
     * Not created by the constructor, so getLogs returns null until setLogs is called.
     */
    public List<TakerLogInfo> logs; // 进出校记录 (StudentLogActivity)

    public StudentInfo() {
        guardians = new ArrayList<>();
        takers = new ArrayList<>();
        subjects = new ArrayList<>();
    }

    public File getAttachment() {
        return attachment;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<GuardianInfo> getGuardians() {
        return guardians;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public List<SubjectInfo> getSubjects() {
        return subjects;
    }

    public List<TakerInfo> getTakers() {
        return takers;
    }

    public StudentInfo setAttachment(File attachment) {
        this.attachment = attachment;
        return this;
    }

    public StudentInfo setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Replaces the list the constructor created; passing null makes getGuardians return null.
     */
    public StudentInfo setGuardians(List<GuardianInfo> guardians) {
        this.guardians = guardians;
        return this;
    }

    public StudentInfo setId(String id) {
        this.id = id;
        return this;
    }

    public StudentInfo setName(String name) {
        this.name = name;
        return this;
    }

    public StudentInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public StudentInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public StudentInfo setSubjects(List<SubjectInfo> subjects) {
        this.subjects = subjects;
        return this;
    }

    public StudentInfo setTakers(List<TakerInfo> takers) {
        this.takers = takers;
        return this;
    }


    public List<TakerLogInfo> getLogs() {
        return logs;
    }

    public StudentInfo setLogs(List<TakerLogInfo> logs) {
        this.logs = logs;
        return this;
    }
}
