/*
 * Describes a patrol target with an id, a name, a remark, a school id, and creation and
 * modification details. String getters return an empty string for a null field, and Dates are
 * returned unchanged. Setters return this for chaining. equals and hashCode use only the
 * normalized id, so List methods such as contains and indexOf match a target by its id alone.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class TargetInfo implements Serializable {
    public static final long serialVersionUID = 7293982571752892082L;

    public String createBy;
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String remark;
    public String schoolId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TargetInfo)) return false;
        TargetInfo info = (TargetInfo) obj;
        return getId().equals(info.getId());
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public TargetInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public TargetInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public TargetInfo setId(String id) {
        this.id = id;
        return this;
    }

    public TargetInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public TargetInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public TargetInfo setName(String name) {
        this.name = name;
        return this;
    }

    public TargetInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public TargetInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }
}
