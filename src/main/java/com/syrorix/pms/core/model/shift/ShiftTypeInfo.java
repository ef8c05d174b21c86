/*
 * Describes a shift type through several identifying strings, who created and last modified it and
 * when, a start and an end Date, and the shift-group trees that belong to it as a list of
 * ShiftGroupTreeInfo roots. The string getters return an empty string in place of null. The Date
 * getters return the stored instance, which may be null, so changing a returned Date changes this
 * object. Each setter returns this for chaining.
 */
package com.syrorix.pms.core.model.shift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ShiftTypeInfo implements Serializable {

    public static final long   serialVersionUID = -2033049963750954897L;
    public              String id               = null;
    public              String schoolId         = null;
    public              String name             = null;
    public              String xh               = null;
    public              String createBy         = null;
    public              String modifyBy         = null;
    public              Date   createTime    = null;
    public              Date   modifyTime    = null;
    public              Date   startTime    = null;
    public              Date   endTime    = null;
    /**
     * Roots of the shift-group trees attached to this type; each root reaches its children through
     * its own trees list. The list starts empty, but setGroups stores any list it is given,
     * including null.
     */
    public ArrayList<ShiftGroupTreeInfo> groups = new ArrayList<>();

    public String getId() {
        return id == null ? "" : id;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getXh() {
        return xh == null ? "" : xh;
    }


    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    /**
     * Unlike the string getters, the Date getters pass null through, so callers must check the
     * result before calling getTime().
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public ArrayList<ShiftGroupTreeInfo> getGroups() {
        return groups;
    }

    public ShiftTypeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ShiftTypeInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public ShiftTypeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public ShiftTypeInfo setXh(String xh) {
        this.xh = xh;
        return this;
    }

    public ShiftTypeInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public ShiftTypeInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public ShiftTypeInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ShiftTypeInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public ShiftTypeInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public ShiftTypeInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public ShiftTypeInfo setGroups(ArrayList<ShiftGroupTreeInfo> groups) {
        this.groups = groups;
        return this;
    }
}
