/*
 * Holds one choice in a vote: its id and text, whether it is selected, its vote count and the
 * users who chose it. Null strings read back as "", the users list is returned as stored, and
 * setters chain.
 */
package com.syrorix.pms.core.model.vote;

import com.syrorix.patrol.core.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteOptionInfo implements Serializable {
    public static final long serialVersionUID = -5560800445725919921L;

    public String id;
    public String content;
    /**
     * As a primitive this defaults to false until setSelected is called.
     */
    public boolean selected;
    /**
     * Is set separately from users, so nothing here keeps it equal to users.size(). It reads 0
     * until set.
     */
    public int votedCount;
    public ArrayList<UserInfo> users = new ArrayList<>();

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<UserInfo> getUsers() {
        return users;
    }

    public int getVotedCount() {
        return votedCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public VoteOptionInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public VoteOptionInfo setId(String id) {
        this.id = id;
        return this;
    }

    public VoteOptionInfo setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Replaces the users list by reference, and a null argument makes getUsers return null.
     */
    public VoteOptionInfo setUsers(ArrayList<UserInfo> users) {
        this.users = users;
        return this;
    }

    public VoteOptionInfo setVotedCount(int votedCount) {
        this.votedCount = votedCount;
        return this;
    }
}
