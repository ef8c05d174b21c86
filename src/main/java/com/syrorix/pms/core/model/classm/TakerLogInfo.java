/*
 * Records one pass event for a person: who passed (name, phone, photo), where (device id and
 * address), when (pass and creation times), a measured temperature, a type and a business key, and
 * the students linked to that person as nested StudentLog entries. The outer class and StudentLog
 * are both Serializable and both use chainable setters. String getters substitute "" for null,
 * whereas the Date getters, the float temperature and the students list are returned as stored.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class TakerLogInfo implements Serializable {
    public static final long serialVersionUID = -1533274887701762728L;

    /**
     * Names one student tied to the log entry by id, name and relationship; it is static, so it
     * needs no outer instance, and it serializes along with the outer object.
     */
    public static class StudentLog implements Serializable {
        public static final long serialVersionUID = 3199205752700395302L;

        public String id;

        public String name;

        public String relationship;

        public String getId() {
            return null == id ? "" : id;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public String getRelationship() {
            return null == relationship ? "" : relationship;
        }

        public StudentLog setId(String id) {
            this.id = id;
            return this;
        }

        public StudentLog setName(String name) {
            this.name = name;
            return this;
        }

        public StudentLog setRelationship(String relationship) {
            this.relationship = relationship;
            return this;
        }
    }

    public String businessKey;

    public Date createTime;

    public String deviceAddress;

    public String deviceId;

    public String id;

    public String name;

    public String organizationId;

    public Date passTime;

    public String phone;

    public String photo;

    /**
     * Starts empty, so getStudents is non-null for a fresh object; setStudents replaces it by
     * reference and may set it to null.
     */
    public ArrayList<StudentLog> students = new ArrayList<>();

    /**
     * A float that defaults to 0.0, so an unset temperature cannot be told apart from a measured
     * 0.0.
     */
    public float temperature;

    public String type;

    public String getBusinessKey() {
        return null == businessKey ? "" : businessKey;
    }

    /**
     * May return null; createTime and passTime are separate fields, and neither is derived from
     * the other.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getDeviceAddress() {
        return null == deviceAddress ? "" : deviceAddress;
    }

    public String getDeviceId() {
        return null == deviceId ? "" : deviceId;
    }

    public String getId() {
        return null == id ? "" : id;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getOrganizationId() {
        return null == organizationId ? "" : organizationId;
    }

    public Date getPassTime() {
        return passTime;
    }

    public String getPhone() {
        return null == phone ? "" : phone;
    }

    public String getPhoto() {
        return null == photo ? "" : photo;
    }

    /**
     * Returns the live list, so adding StudentLog entries through it changes this object.
     */
    public ArrayList<StudentLog> getStudents() {
        return students;
    }

    public float getTemperature() {
        return temperature;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public TakerLogInfo setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
        return this;
    }

    public TakerLogInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public TakerLogInfo setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        return this;
    }

    public TakerLogInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TakerLogInfo setId(String id) {
        this.id = id;
        return this;
    }

    public TakerLogInfo setName(String name) {
        this.name = name;
        return this;
    }

    public TakerLogInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public TakerLogInfo setPassTime(Date passTime) {
        this.passTime = passTime;
        return this;
    }

    public TakerLogInfo setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public TakerLogInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits by the caller show up
     * here.
     */
    public TakerLogInfo setStudents(ArrayList<StudentLog> students) {
        this.students = students;
        return this;
    }

    public TakerLogInfo setTemperature(float temperature) {
        this.temperature = temperature;
        return this;
    }

    public TakerLogInfo setType(String type) {
        this.type = type;
        return this;
    }
}
