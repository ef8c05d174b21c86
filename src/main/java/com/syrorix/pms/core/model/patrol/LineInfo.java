/*
 * LineInfo holds one patrol line: name, remark, school ID, the list of points on it, and who
 * created and modified it and when. Every String getter maps null to "", and every setter returns
 * this for chaining. The points list starts empty, and getPoints returns it as stored, so changes
 * to it change the line.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;

public class LineInfo implements Serializable {

    public static final long serialVersionUID = 2932686886612919658L;

    public String id;
    public String name;
    public String remark;
    public String schoolId;
    /**
     * The list keeps whatever order it was given. Nothing here sorts the points or removes
     * duplicates.
     */
    public ArrayList<PointInfo> points = new ArrayList<>();

    public String createBy;
    /**
     * These times are Strings here, while AreaInfo stores Date, so no date parsing or formatting
     * happens in this class. An unset value reads as "" through the getter.
     */
    public String createTime;
    public String modifyBy;
    public String modifyTime;


    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public String getModifyTime() {
        return modifyTime == null ? "" : modifyTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ArrayList<PointInfo> getPoints() {
        return points;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public LineInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public LineInfo setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public LineInfo setId(String id) {
        this.id = id;
        return this;
    }

    public LineInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public LineInfo setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public LineInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * The list is stored without a copy. A null argument makes getPoints return null, because only
     * the field initializer supplies an empty list.
     */
    public LineInfo setPoints(ArrayList<PointInfo> points) {
        this.points = points;
        return this;
    }

    public LineInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public LineInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }
}
