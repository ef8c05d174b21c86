/*
 * Models a patrol task: a line with a time window, a rate, assigned users and a list of points,
 * each point carrying targets with a normal flag. The three nested static classes User, Target and
 * Point hold those parts. They are serializable themselves, so a whole task can be serialized
 * together with its lists. The completed flags on the points feed getPointCountText, which counts
 * them against the list size. As elsewhere, String getters turn null into "" and setters return
 * this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PatrolTaskInfo implements Serializable {

    public static final long serialVersionUID = -4968759377927549148L;

    /**
     * Must be serializable because instances sit in the users list of the serializable task;
     * otherwise writing a task would fail.
     */
    public static class User implements Serializable {

        public static final long serialVersionUID = 8584632581733366611L;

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
            return photoUrl == null ? "" : photoUrl;
        }

        public User setId(String id) {
            this.id = id;
            return this;
        }

        public User setName(String name) {
            this.name = name;
            return this;
        }

        public User setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }
    }

    /**
     * One item under a point. normal is a primitive, so it reads false until setNormal(true) is
     * called.
     */
    public static class Target implements Serializable {

        public static final long serialVersionUID = -5633358287716552130L;

        public String id;
        public String name;
        public boolean normal;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public boolean getNormal() {
            return normal;
        }

        public Target setId(String id) {
            this.id = id;
            return this;
        }

        public Target setName(String name) {
            this.name = name;
            return this;
        }

        public Target setNormal(boolean normal) {
            this.normal = normal;
            return this;
        }
    }

    public static class Point implements Serializable {

        public static final long serialVersionUID = -2792818079827351704L;

        public boolean completed;
        public String id;
        public String name;
        /**
         * Unlike the outer task's lists, this has no initial value, so getTargets returns null
         * until setTargets is called.
         */
        public ArrayList<Target> targets;

        public boolean getCompleted() {
            return completed;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public ArrayList<Target> getTargets() {
            return targets;
        }

        public Point setCompleted(boolean completed) {
            this.completed = completed;
            return this;
        }

        public Point setId(String id) {
            this.id = id;
            return this;
        }

        public Point setName(String name) {
            this.name = name;
            return this;
        }

        public Point setTargets(ArrayList<Target> targets) {
            this.targets = targets;
            return this;
        }
    }

    public String allocateType;
    public Date createTime;
    public Date endTime;
    public String id;
    public String lineId;
    public String lineName;
    /**
     * Starts empty, so getPoints and getPointCountText see an empty list rather than null until
     * setPoints replaces it.
     */
    public ArrayList<Point> points = new ArrayList<>();
    /**
     * Stored and returned unchanged; this class neither computes it from the points nor limits its
     * range.
     */
    public float rate;
    public String remark;
    public String schoolId;
    public Date startTime;
    public ArrayList<User> users = new ArrayList<>();

    public String getAllocateType() {
        return allocateType == null ? "" : allocateType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLineId() {
        return lineId == null ? "" : lineId;
    }

    public String getLineName() {
        return lineName == null ? "" : lineName;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }

    /**
     * "completed/total" over the points, e.g. "3/5"; a null points list gives "0/0".
     */
    public String getPointCountText() {
        // Example: for points whose completed flags are true, false, true, this counter ends at 2
        // and the method returns "2/3".
        long completed = 0;
        if (points != null) {
            for (Point point : points) {
                if (point.getCompleted()) {
                    completed++;
                }
            }
        }
        // Locale.CHINA fixes the locale used to render the digits, so the text does not vary with
        // the device's default locale. The null check is repeated here so a null list gives 0 as
        // the total as well.
        return String.format(Locale.CHINA, "%d/%d", completed, points == null ? 0 : points.size());
    }

    public float getRate() {
        return rate;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public PatrolTaskInfo setAllocateType(String allocateType) {
        this.allocateType = allocateType;
        return this;
    }

    public PatrolTaskInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PatrolTaskInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public PatrolTaskInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolTaskInfo setLineId(String lineId) {
        this.lineId = lineId;
        return this;
    }

    public PatrolTaskInfo setLineName(String lineName) {
        this.lineName = lineName;
        return this;
    }

    public PatrolTaskInfo setPoints(ArrayList<Point> points) {
        this.points = points;
        return this;
    }

    public PatrolTaskInfo setRate(float rate) {
        this.rate = rate;
        return this;
    }

    public PatrolTaskInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PatrolTaskInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public PatrolTaskInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public PatrolTaskInfo setUsers(ArrayList<User> users) {
        this.users = users;
        return this;
    }
}
