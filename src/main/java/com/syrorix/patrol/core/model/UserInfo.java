/*
 * Serializable record of one user, holding an id, name, department id, photo URL, an action string
 * and a py string. Every String getter maps null to an empty string, and every setter returns this
 * for chaining. Equality and hashing use only the id, so records can be deduplicated by id in
 * sets.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String id;
    public String name;

    public String photoUrl;
    public String action;
    public static final long serialVersionUID = 5975519134121976797L;
    public String deptId;
    public String py;


    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDeptId() {
        return deptId == null ? "" : deptId;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public String getPy() {
        return py == null ? "" : py;
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public UserInfo setId(String id) {
        this.id = id;
        return this;
    }

    public UserInfo setName(String name) {
        this.name = name;
        return this;
    }

    public UserInfo setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public UserInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public UserInfo setPy(String py) {
        this.py = py;
        return this;
    }


    public UserInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }


    /**
     * Compares only ids, so two records for the same id with different names are equal. A null id
     * and an empty id count as the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserInfo)) return false;
        return getId().equals(((UserInfo) o).getId());
    }

    /**
     * Hashes the coalesced id so that records equal under equals always share a hash code.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
