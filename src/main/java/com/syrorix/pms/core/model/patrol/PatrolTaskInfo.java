/*
 * Describes one patrol task as a serializable record: the ids and names of its line and school, an
 * allocate type, a remark, start and end times, a rate, and two lists built from the nested types.
 * Point holds a point's id, name, completed flag and its own list of Target entries, each with an
 * id, a name and a normal flag. User holds a person's id, name and photo URL. String getters
 * across all four classes turn null into "", while list and Date getters return the stored object
 * itself. Setters return this so a task can be built in one chain.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * @discription : 巡更任务对象
 */
public class PatrolTaskInfo implements Serializable {

    public static final long serialVersionUID = -4968759377927549148L;

    public String id, allocateType, lineId, lineName, schoolId, remark;
    public Date startTime, endTime;
    /**
     * Stored as a plain float exactly as given; no range is checked, and nothing here computes it
     * from the points.
     */
    public float rate;


    /**
     * Both lists start empty, so a new task can be iterated without null checks until a setter or
     * a direct assignment replaces them.
     */
    public ArrayList<Point> points = new ArrayList<>();
    public ArrayList<User> users = new ArrayList<>();


    public String getAllocateType() {
        return allocateType == null ? "" : allocateType;
    }

    /**
     * Returns the stored Date object, so changing it through this reference changes the task.
     */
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

    /**
     * Nested static class, so a Point is created and serialized without needing a PatrolTaskInfo
     * instance.
     */
    public static class Point implements Serializable {
        public static final long serialVersionUID = -2792818079827351704L;

        public String id, name;
        public boolean completed;

        /**
         * Unlike the task's own lists, this one has no initializer and stays null until setTargets
         * or an assignment fills it.
         */
        public ArrayList<Target> targets;


        /**
         * Returns the flag as stored; the task does not derive it from the point's targets.
         */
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

    /**
     * Serves as the element type of a Point's targets list and keeps no link back to its point.
     */
    public static class Target implements Serializable {
        public static final long serialVersionUID = -5633358287716552130L;

        public String id, name;
        /**
         * Defaults to false, so a Target that is never set reads as not normal.
         */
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

    public static class User implements Serializable {
        public static final long serialVersionUID = 8584632581733366611L;

        public String id, name, photoUrl;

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

}
