/*
 * ExceptionInfo records one exception found at a patrol point: the point and its target, a remark,
 * the creator, photos, and times. It may carry an Order that holds the follow-up work order. Order
 * holds its own photos, assigned users as UserVO, a status and audit fields. UserVO gives each
 * user an ID, a name and a photo URL. In all three classes every String getter maps null to "",
 * every setter returns this for chaining, and the Date getters return the stored value, which may
 * be null. The photo and user lists start empty and are returned as stored, so callers that change
 * them change this object.
 */
package com.syrorix.pms.core.model.patrol;

import com.syrorix.pms.core.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ExceptionInfo implements Serializable {


    public static final long serialVersionUID = -4462350415918156952L;
    public String id;

    /**
     * 巡检点ID
     */
    public String pointId;

    /**
     * 巡检点名称
     */
    public String pointName;

    /**
     * 巡检天井ID
     */
    public String targetId;

    /**
     * 巡检天井
     */
    public String targetName;
    public String remark;
    public String createBy;
    public String createByName;

    /**
     * 异常照片
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>();

    public Date createTime;

    public Date modifyTime;

    /**
     * 工单实体
     */
    public Order order;




    /**
     * 工单实体
     */
    public static class Order implements Serializable {

        public static final long serialVersionUID = 1260031831989897561L;

        /**
         * These photos belong to the order and are kept apart from the exception's own photos
         * list.
         */
        public ArrayList<PhotoInfo> photos = new ArrayList<>();

        /**
         * Starts empty, so getUsers returns an empty list and not null until setUsers is given
         * null.
         */
        public ArrayList<UserVO> users = new ArrayList<>();


        public String createBy;
        public String createByName;

        public String modifyBy;
        public String modifyByName;

        public String id;
        public String remark;
        public Date createTime;
        public Date modifyTime;

        /**
         * Stored as a free String with no check. The values in ExceptionStatus are string
         * constants of the same kind, but nothing here ties this field to them.
         */
        public String status;


        public String getCreateBy() {
            return createBy == null ? "" : createBy;
        }

        public String getCreateByName() {
            return createByName == null ? "" : createByName;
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

        public String getModifyByName() {
            return modifyByName == null ? "" : modifyByName;
        }

        public Date getModifyTime() {
            return modifyTime;
        }

        public ArrayList<PhotoInfo> getPhotos() {
            return photos;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public ArrayList<UserVO> getUsers() {
            return users;
        }

        public Order setCreateBy(String createBy) {
            this.createBy = createBy;
            return this;
        }

        public Order setCreateByName(String createByName) {
            this.createByName = createByName;
            return this;
        }

        public Order setCreateTime(Date createTime) {
            this.createTime = createTime;
            return this;
        }

        public Order setId(String id) {
            this.id = id;
            return this;
        }

        public Order setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
            return this;
        }

        public Order setModifyByName(String modifyByName) {
            this.modifyByName = modifyByName;
            return this;
        }

        public Order setModifyTime(Date modifyTime) {
            this.modifyTime = modifyTime;
            return this;
        }

        public Order setPhotos(ArrayList<PhotoInfo> photos) {
            this.photos = photos;
            return this;
        }

        public Order setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Order setStatus(String status) {
            this.status = status;
            return this;
        }

        public Order setUsers(ArrayList<UserVO> users) {
            this.users = users;
            return this;
        }
    }

    /**
     * Each user is kept to an ID, a name and a photo URL, enough to show an assignee.
     */
    public static class UserVO implements Serializable {

        public static final long serialVersionUID = 236919022388377154L;

        public String id;
        public String name;
        public String photoUrl;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPhotoUrl() {
            // Returns "" when no URL was set, so callers must check for an empty string and not
            // for null.
            return photoUrl == null ? "" : photoUrl;
        }

        public UserVO setId(String id) {
            this.id = id;
            return this;
        }

        public UserVO setName(String name) {
            this.name = name;
            return this;
        }

        public UserVO setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }
    }


    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public Order getOrder() {
        // A null order gives a new empty Order on each call, and it is never stored. Any change
        // made to that fallback is lost, and two calls return different objects. Call setOrder to
        // attach an order that persists.
        return order == null ? new Order() : order;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    /**
     * Like every String getter here, this returns "" when the value is absent and leaves the field
     * itself null.
     */
    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public String getTargetName() {
        return targetName == null ? "" : targetName;
    }

    public ExceptionInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public ExceptionInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public ExceptionInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ExceptionInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ExceptionInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public ExceptionInfo setOrder(Order order) {
        this.order = order;
        return this;
    }

    public ExceptionInfo setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public ExceptionInfo setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public ExceptionInfo setPointName(String pointName) {
        this.pointName = pointName;
        return this;
    }

    public ExceptionInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ExceptionInfo setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public ExceptionInfo setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }
}
