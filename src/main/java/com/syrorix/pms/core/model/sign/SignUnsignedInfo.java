/*
 * Describes a user who has not signed in: id, name, sex and avatar, any leave records that may
 * explain the absence, and a UI flag for whether the entry can expand. The outer class and the
 * nested Leave class are both Serializable, which the leaves list needs for the whole object to
 * serialize. String getters turn null into an empty string, and setters return this for chaining.
 */
package com.syrorix.pms.core.model.sign;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignUnsignedInfo implements Serializable {

    public static final long serialVersionUID = -3385384105069008724L;
    /**
     * 用户id
     */
    public String userId;
    /**
     * 用户姓名
     */
    public String userName;
    /**
     * 用户性别
     */
    public String sex;
    /**
     *  头像url
     */
    public String avatar;
    /***
     * 请假信息
     */
    public List<Leave> leaves = new ArrayList<>();
    /**
     * 是否可以展开
     */
    public boolean isOpen;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    /**
     * Returns the live list, not a copy. It starts as an empty ArrayList, but setLeaves can
     * replace it with null or with another List type, and serialization then needs that type to be
     * Serializable as well.
     */
    public List<Leave> getLeaves() {
        return leaves;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public SignUnsignedInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public SignUnsignedInfo setLeaves(List<Leave> leaves) {
        this.leaves = leaves;
        return this;
    }

    /**
     * The field is named isOpen, but the accessors are isOpen() and setOpen(), so bean-style tools
     * see the property as open.
     */
    public SignUnsignedInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public SignUnsignedInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public SignUnsignedInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SignUnsignedInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * 请假信息
     */
    public static class Leave implements Serializable {

        public static final long serialVersionUID = 7783455396049771607L;
        /***
         * 请假类型
         */
        public String typeName;
        /***
         * 请假开始时间
         */
        public String startTime;
        /***
         * 请假结束时间
         */
        public String endTime;
        /**
         * 请假理由
         */
        public String reason;

        /**
         * Leave times are kept as strings and never parsed here, so their format is whatever the
         * producer supplied; null reads as an empty string.
         */
        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public String getTypeName() {
            return typeName == null ? "" : typeName;
        }

        public Leave setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Leave setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Leave setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Leave setTypeName(String typeName) {
            this.typeName = typeName;
            return this;
        }
    }
}
