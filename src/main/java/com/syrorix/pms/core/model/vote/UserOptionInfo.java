/*
 * Holds one user's id, name, photo and list of vote options. Identity is the id alone: equals and
 * hashCode both go through getId, so a null id counts as "". Getters turn null strings into "",
 * and setters return this for chaining.
 */
package com.syrorix.pms.core.model.vote;

import java.io.Serializable;
import java.util.ArrayList;

public class UserOptionInfo implements Serializable {
    public static final long serialVersionUID = -6745174043250190099L;

    public String id;
    public String userName;
    public String photoUrl;
    public ArrayList<VoteOptionInfo> options = new ArrayList<>();

    // Equal entries are merged: this entry's options are added to the other one.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UserOptionInfo)) return false;

        UserOptionInfo userOptionInfo = (UserOptionInfo) obj;
        // Two entries with null ids both read as "" here and so match. HashSet and HashMap call
        // equals on the newly offered key against the stored one, so adding a duplicate moves the
        // new entry's options into the stored entry, and each further matching call appends them
        // again.
        if (getId().equals(userOptionInfo.getId())) {
            userOptionInfo.options.addAll(getOptions());
            return true;
        }
        return false;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<VoteOptionInfo> getOptions() {
        return options;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    @Override
    public int hashCode() {
        // Uses the same defaulted id as equals, so entries that equals matches always land in the
        // same hash bucket.
        return getId().hashCode();
    }

    public UserOptionInfo setId(String id) {
        this.id = id;
        return this;
    }

    public UserOptionInfo setOptions(ArrayList<VoteOptionInfo> options) {
        // Replaces the list reference without copying it, and passing null makes getOptions return
        // null.
        this.options = options;
        return this;
    }

    public UserOptionInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public UserOptionInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
