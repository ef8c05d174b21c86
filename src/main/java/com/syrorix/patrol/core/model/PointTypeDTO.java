/*
 * Serializable type record holding audit user ids and a list of nested user entries, each entry
 * having a user id and a manager flag. equals and hashCode use getId only, with a null id read as
 * "". The nested PointTypeUser uses the same null-to-empty getter and chained-setter pattern but
 * keeps default Object equality.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PointTypeDTO implements Serializable {
    public static final long serialVersionUID = 3809603886726256256L;
    public String createBy;
    public String id;
    public String modifyBy;
    public String name;
    public String organizationId;
    /**
     * Starts empty; getUsers returns this live list, and setUsers swaps in the caller's reference.
     */
    public ArrayList<PointTypeUser> users = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointTypeDTO)) return false;
        PointTypeDTO other = (PointTypeDTO) obj;
        // Only ids are compared, so two types with the same id but different names or user lists
        // are equal.
        return this.getId().equals(other.getId());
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

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public ArrayList<PointTypeUser> getUsers() {
        return users;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing getId, so null and "" ids share a bucket.
        return getId().hashCode();
    }

    public PointTypeDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTypeDTO setId(String id) {
        this.id = id;
        return this;
    }

    public PointTypeDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTypeDTO setName(String name) {
        this.name = name;
        return this;
    }

    public PointTypeDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTypeDTO setUsers(ArrayList<PointTypeUser> users) {
        this.users = users;
        return this;
    }

    /**
     * Nested entry tying a user id to the type; manager starts false and changes only through
     * setManager or a direct field write.
     */
    public static class PointTypeUser implements Serializable {
        public String id;
        public boolean manager = false;

        public String getId() {
            return id == null ? "" : id;
        }

        public boolean isManager() {
            return manager;
        }

        public PointTypeUser setId(String id) {
            this.id = id;
            return this;
        }

        public PointTypeUser setManager(boolean manager) {
            this.manager = manager;
            return this;
        }
    }
}
