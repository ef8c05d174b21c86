/*
 * Builds a task payload for one point: the point, school and user ids, plus a list of ExceptionDTO
 * entries, each naming a target and holding a remark and PhotoDTO photos. Both lists start empty
 * so entries can be added without calling a setter first. String getters return an empty string in
 * place of null, and setters return this for chaining.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskDTO implements Serializable {
    public static final long serialVersionUID = 5585757538709769966L;

    public List<ExceptionDTO> exceptions = new ArrayList<>();
    public String pointId;
    public String schoolId;
    public String userId;

    public List<ExceptionDTO> getExceptions() {
        return exceptions;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Replacing the list with null makes getExceptions return null instead of the empty default.
     */
    public TaskDTO setExceptions(List<ExceptionDTO> exceptions) {
        this.exceptions = exceptions;
        return this;
    }

    public TaskDTO setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public TaskDTO setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public TaskDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Static nested class, so an instance can be created and serialized without an enclosing
     * TaskDTO. Each instance ties one target id to its remark and photos.
     */
    public static class ExceptionDTO implements Serializable {

        public static final long serialVersionUID = 3003329567019629406L;

        public List<PhotoDTO> photos = new ArrayList<>();
        public String remark;
        public String targetId;

        public List<PhotoDTO> getPhotos() {
            return photos;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getTargetId() {
            return targetId == null ? "" : targetId;
        }

        public ExceptionDTO setPhotos(List<PhotoDTO> photos) {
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
