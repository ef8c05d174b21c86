/*
 * Holds one patrol route as a serializable record: who created and last changed it, its id, name,
 * remark, school id, and the list of points on it. Each String getter turns a null field into an
 * empty string, while the points getter returns the list itself, null included. Every setter
 * stores its argument and returns this, so calls can be chained.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：巡更路线
 */
public class LineInfoDTO implements Serializable {
    /**
     * Changing this value makes instances serialized earlier fail to deserialize with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = -5077168577585143980L;

    public String createBy;
    public String id;
    public String modifyBy;
    public String name;
    public String remark;
    public String schoolId;

    /**
     * Stays null until setPoints or a direct assignment fills it, because no empty list is created
     * here.
     */
    public ArrayList<PointTargetInfoDTO> points;


    public LineInfoDTO() {
        super();
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ArrayList<PointTargetInfoDTO> getPoints() {
        return points;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public LineInfoDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public LineInfoDTO setId(String id) {
        this.id = id;
        return this;
    }

    public LineInfoDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public LineInfoDTO setName(String name) {
        this.name = name;
        return this;
    }

    public LineInfoDTO setPoints(ArrayList<PointTargetInfoDTO> points) {
        this.points = points;
        return this;
    }

    public LineInfoDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public LineInfoDTO setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

}
