/*
 * Holds one diary entry. id has only a getter, while the day, kind and text have setters, so an
 * entry can be edited in place without changing which entry it is.
 */
package com.syrorix.pms.core.model.pms;

import java.io.Serializable;
import java.util.Date;

/** A work diary entry: the day, its kind (code and name) and the text. */
public class DailyInfo implements Serializable {
    private String id;
    private Date workDay;
    /**
     * typeCode and typeName describe one kind, but setting one does not change the other, so
     * callers set both.
     */
    private int typeCode;
    private String typeName;
    private String remark;

    public String getId() {
        return id;
    }

    public Date getWorkDay() {
        return workDay;
    }

    public void setWorkDay(Date workDay) {
        this.workDay = workDay;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
