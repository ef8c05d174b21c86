/*
 * Gathers one patrol record: department, hospital, organization, point and user ids, a QR code
 * string, a remark, and a list of ExceptionDTO entries, each with its own target id, remark and
 * photo strings. Both classes are serializable, map null strings to an empty string in their
 * getters, and return this from their setters for chaining. The exception list and each entry's
 * photo list are exposed and replaced by reference.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolDTO implements Serializable {
    public static final long serialVersionUID = -3409358994768349124L;

    public String departmentId;
    /**
     * Starts empty, so getExceptions returns an empty list rather than null for a patrol with no
     * exceptions, unless setExceptions stores null.
     */
    public List<ExceptionDTO> exceptions = new ArrayList<>();
    public String hospitalId;
    public String organizationId;
    public String pointId;
    /**
     * Stored and returned as given; getQrCode only replaces null with an empty string and does no
     * parsing or checking.
     */
    public String qrCode;
    public String remark;
    public String userId;

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public List<ExceptionDTO> getExceptions() {
        return exceptions;
    }

    public String getHospitalId() {
        return hospitalId == null ? "" : hospitalId;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getQrCode() {
        return qrCode == null ? "" : qrCode;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public PatrolDTO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public PatrolDTO setExceptions(List<ExceptionDTO> exceptions) {
        this.exceptions = exceptions;
        return this;
    }

    public PatrolDTO setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
        return this;
    }

    public PatrolDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PatrolDTO setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public PatrolDTO setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PatrolDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PatrolDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Static nested class, so it needs no PatrolDTO instance. Like the outer class, it
     * implements Serializable.
     */
    public static class ExceptionDTO implements Serializable {
        /**
         * ExceptionDTO declares no serialVersionUID, so Java derives one from the class's shape,
         * and changing its members changes that value.
         */
        public List<String> photos = new ArrayList<>();
        public String remark;
        public String targetId;

        public List<String> getPhotos() {
            return photos;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getTargetId() {
            // Returns "" for an entry whose target was never set, the same as for one set to an
            // empty string.
            return targetId == null ? "" : targetId;
        }

        public ExceptionDTO setPhotos(List<String> photos) {
            this.photos = photos;
            return this;
        }

        public ExceptionDTO setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public ExceptionDTO setTargetId(String targetId) {
            this.targetId = targetId;
            return this;
        }
    }
}
