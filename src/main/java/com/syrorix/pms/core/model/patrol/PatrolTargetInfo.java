/*
 * Describes one patrol target as a serializable record: id, name, remark, an exception flag with
 * its text, and a list of photos. Each photo is a nested PhotoInfo with an id, an action and a
 * URL. String getters map null to "", and setters return this for chaining.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @discription : 巡更点对象（巡更点，巡更目标）
 */
public class PatrolTargetInfo implements Serializable {

    public static final long serialVersionUID = -2801830341129482948L;

    public String id, name, remark;
    /**
     * This free text goes with the exception flag, but the two are set separately and nothing here
     * keeps them in agreement.
     */
    public String exceptionInfo;
    public boolean exception;

    /**
     * Starts as an empty list, so getPhotos returns a usable list on a new object. setPhotos
     * replaces the list object and can put null back.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>();

    public String getExceptionInfo() {
        return exceptionInfo == null ? "" : exceptionInfo;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public boolean isException() {
        return exception;
    }

    public PatrolTargetInfo setException(boolean exception) {
        this.exception = exception;
        return this;
    }

    public PatrolTargetInfo setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
        return this;
    }

    public PatrolTargetInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolTargetInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PatrolTargetInfo setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public PatrolTargetInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Static nested, so it needs no outer instance and is serialized on its own. Its getters also
     * turn null fields into "".
     */
    public static class PhotoInfo implements Serializable {
        public static final long serialVersionUID = 7799978522487108216L;

        public String id, action, photoUrl;

        public String getAction() {
            return action == null ? "" : action;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getPhotoUrl() {
            return photoUrl == null ? "" : photoUrl;
        }

        public PhotoInfo setAction(String action) {
            this.action = action;
            return this;
        }

        public PhotoInfo setId(String id) {
            this.id = id;
            return this;
        }

        public PhotoInfo setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

    }

}
