/*
 * Places one student at a row and column in a class seating plan, carrying the student's id, name
 * and photo address for display. Setters return this for chaining, String getters give "" for
 * null, and row and column default to 0 when unset. No bounds are checked, and with no equals
 * defined, two seats at the same position are still distinct objects.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;

/**
 * 班级座位
 */
public class ClassSeatingInfo implements Serializable {

    public static final long serialVersionUID = -6497074297322087481L;

    public String id; // ID

    public String studentId; // 学生ID

    public String studentName; // 学生姓名

    public String photoUrl; // 头像

    /**
     * No range check: negative or oversized values are stored as given.
     */
    public int column; // 列

    public int row; // 行

    public int getColumn() {
        return column;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public int getRow() {
        return row;
    }

    public String getStudentId() {
        return studentId == null ? "" : studentId;
    }

    public String getStudentName() {
        return studentName == null ? "" : studentName;
    }

    public ClassSeatingInfo setColumn(int column) {
        this.column = column;
        return this;
    }

    public ClassSeatingInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ClassSeatingInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public ClassSeatingInfo setRow(int row) {
        this.row = row;
        return this;
    }

    public ClassSeatingInfo setStudentId(String studentId) {
        this.studentId = studentId;
        return this;
    }

    public ClassSeatingInfo setStudentName(String studentName) {
        this.studentName = studentName;
        return this;
    }

}
