/*
 * Records a seating layout size as a row count and a column count under an id, with chainable
 * setters; the id getter returns "" for null and both int fields default to 0.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;

/**
 * 班级座位模板
 */
public class ClassSeatingTemplateInfo implements Serializable {

    public static final long serialVersionUID = -6116395482663544977L;

    public String id; // ID

    public int column; // 列

    public int row; // 行

    public int getColumn() {
        return column;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getRow() {
        return row;
    }

    public ClassSeatingTemplateInfo setColumn(int column) {
        this.column = column;
        return this;
    }

    public ClassSeatingTemplateInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ClassSeatingTemplateInfo setRow(int row) {
        this.row = row;
        return this;
    }

}
