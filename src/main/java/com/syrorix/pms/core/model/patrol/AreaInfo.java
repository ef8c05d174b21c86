/*
 * AreaInfo holds one patrol area: name, remark, school ID, and who created and modified it and
 * when. Every String getter maps null to "", so callers never see a null String from them. The
 * Date getters return the stored value as it is and may return null. Every setter returns this, so
 * a caller can build an area in one chained expression.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.Date;

public class AreaInfo implements Serializable {

    public static final long serialVersionUID = 3070468252640749363L;

    public String id;

    /**
     * 区域名称
     */
    public String name;
    public String remark;

    public Date createTime;
    public Date modifyTime;
    public String createBy;
    public String modifyBy;

    public String schoolId;


    public String getCreateBy() {
        // The field itself stays null. Only what the getter returns changes, so reading the public
        // field directly can still give null.
        return createBy == null ? "" : createBy;
    }

    /**
     * Unlike the String getters, this has no fallback and returns null when the time was never
     * set.
     */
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

    public AreaInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public AreaInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public AreaInfo setId(String id) {
        this.id = id;
        return this;
    }

    public AreaInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public AreaInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public AreaInfo setName(String name) {
        this.name = name;
        return this;
    }

    public AreaInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public AreaInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }
}
