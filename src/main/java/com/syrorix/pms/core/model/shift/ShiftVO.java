/*
 * Builds a nested view keyed by date: each ShiftVO holds TimeVO entries, each TimeVO holds PlanVO
 * entries and each PlanVO holds UserVO entries. Each of the four classes bases equals and hashCode
 * on one key, the date string for ShiftVO and the id for the others, read through getters that
 * turn null into "", so entries can be deduplicated with sets or found with contains and indexOf
 * while the tree is filled. None of these classes implements Serializable, unlike the other shift
 * models.
 */
package com.syrorix.pms.core.model.shift;

import java.util.ArrayList;
import java.util.Date;

public class ShiftVO {
    public String date;
    public ArrayList<TimeVO> times = new ArrayList<>();

    public ShiftVO setDate(String date) {
        this.date = date;
        return this;
    }

    public ShiftVO setTimes(ArrayList<TimeVO> times) {
        this.times = times;
        return this;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public ArrayList<TimeVO> getTimes() {
        return times;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(obj instanceof ShiftVO)) {
            return false;
        }
        ShiftVO shift = (ShiftVO) obj;
        // Only the date text counts; two ShiftVO for the same date are equal even with different
        // times, and a null date equals "".
        return getDate().equals(shift.getDate());
    }

    @Override
    public int hashCode() {
        // Hashes the same normalized key that equals compares, so equal objects always land in the
        // same hash bucket.
        return getDate().hashCode();
    }

    public static class PlanVO {
        public String id;
        /**
         * Starts false and takes no part in equals or hashCode, so toggling it never changes an
         * entry's identity.
         */
        public boolean open = false;
        public String name;
        public ArrayList<UserVO> users = new ArrayList<>();

        public PlanVO setId(String id) {
            this.id = id;
            return this;
        }

        public PlanVO setName(String name) {
            this.name = name;
            return this;
        }

        public PlanVO setUsers(ArrayList<UserVO> users) {
            this.users = users;
            return this;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public ArrayList<UserVO> getUsers() {
            return users;
        }

        public PlanVO setOpen(boolean open) {
            this.open = open;
            return this;
        }

        public boolean isOpen() {
            return open;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlanVO)) {
                return false;
            }
            PlanVO plan = (PlanVO) obj;
            // Identity is the id alone, so changing a plan's users after adding it to a HashSet
            // keeps lookups working, but changing its id does not.
            return getId().equals(plan.getId());
        }

        @Override
        public int hashCode() {
            return getId().hashCode();
        }
    }

    public static class TimeVO {
        public Date endTime;
        public String id;
        public String name;
        /**
         * Starts empty; setPlans stores the caller's list itself rather than a copy.
         */
        public ArrayList<PlanVO> plans = new ArrayList<>();
        public Date startTime;

        public TimeVO setEndTime(Date endTime) {
            this.endTime = endTime;
            return this;
        }

        public TimeVO setId(String id) {
            this.id = id;
            return this;
        }

        public TimeVO setName(String name) {
            this.name = name;
            return this;
        }

        public TimeVO setPlans(ArrayList<PlanVO> plans) {
            this.plans = plans;
            return this;
        }

        public TimeVO setStartTime(Date startTime) {
            this.startTime = startTime;
            return this;
        }

        public Date getEndTime() {
            return endTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public ArrayList<PlanVO> getPlans() {
            return plans;
        }

        public Date getStartTime() {
            return startTime;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TimeVO)) {
                return false;
            }
            TimeVO time = (TimeVO) obj;
            // Times compare by id only; startTime, endTime and name are ignored, so two entries
            // with one id but different hours are equal.
            return getId().equals(time.getId());
        }

        @Override
        public int hashCode() {
            return getId().hashCode();
        }
    }

    public static class UserVO {
        public String avatar;
        public String id;
        public String name;

        public UserVO setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public UserVO setId(String id) {
            this.id = id;
            return this;
        }

        public UserVO setName(String name) {
            this.name = name;
            return this;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserVO)) {
                return false;
            }
            UserVO user = (UserVO) obj;
            // Users with the same id are equal even if name or avatar differ, so a HashSet keeps
            // whichever was added first.
            return getId().equals(user.getId());
        }

        @Override
        public int hashCode() {
            return getId().hashCode();
        }
    }
}
