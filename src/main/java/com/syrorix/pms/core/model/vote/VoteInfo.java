/*
 * Describes a stored vote as read back: its text, photo strings, options with their counts, type,
 * anonymity, groups, creator details, times and per-user state. Like VoteDTO it reads null strings
 * as "" and returns lists and dates as stored. Here, though, options are full VoteOptionInfo
 * objects rather than plain strings, and it adds creator name and photo, creation time and result
 * fields. Setters return this for chaining.
 */
package com.syrorix.pms.core.model.vote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class VoteInfo implements Serializable {
    public static final long serialVersionUID = 5566667242404594524L;

    public String id;
    public String title;
    public String content;
    /**
     * Starts empty, and getPhotos hands out this same list, so edits made through it change this
     * object.
     */
    public ArrayList<String> photos = new ArrayList<>();
    public ArrayList<VoteOptionInfo> options = new ArrayList<>();
    /**
     * Has the same "S" default as VoteDTO.type.
     */
    public String type = "S";
    public boolean anonymous = false;
    public ArrayList<String> groups = new ArrayList<>();
    public String createBy;
    public String createByName;
    public String createByPhotoUrl;
    public Date createTime;
    public Date deadline; // 截止时间
    /**
     * Is a primitive, so it reads 0 until set, and nothing here ties it to the per-option counts.
     */
    public int votedCount; // 总参与人数
    /**
     * These boxed Booleans start as null and are returned unchanged, so code that unboxes them to
     * boolean must check for null first or it throws NullPointerException.
     */
    public Boolean effective; // 是否有效
    public Boolean hasVoted; // 用户是否已投票

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public String getCreateByPhotoUrl() {
        return createByPhotoUrl == null ? "" : createByPhotoUrl;
    }

    /**
     * Returns null when the creation time has not been set.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getDeadline() {
        return deadline;
    }

    /**
     * Returns the boxed value as stored, which is null when never set.
     */
    public Boolean getEffective() {
        return effective;
    }

    public ArrayList<String> getGroups() {
        return groups;
    }

    public Boolean getHasVoted() {
        return hasVoted;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<VoteOptionInfo> getOptions() {
        return options;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public int getVotedCount() {
        return votedCount;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public VoteInfo setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public VoteInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public VoteInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public VoteInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public VoteInfo setCreateByPhotoUrl(String createByPhotoUrl) {
        this.createByPhotoUrl = createByPhotoUrl;
        return this;
    }

    public VoteInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public VoteInfo setDeadline(Date deadline) {
        this.deadline = deadline;
        return this;
    }

    public VoteInfo setEffective(Boolean effective) {
        this.effective = effective;
        return this;
    }

    /**
     * Stores the given list reference as is, so passing null makes getGroups return null.
     */
    public VoteInfo setGroups(ArrayList<String> groups) {
        this.groups = groups;
        return this;
    }

    public VoteInfo setHasVoted(Boolean hasVoted) {
        this.hasVoted = hasVoted;
        return this;
    }

    public VoteInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Stores the given option list by reference, so later changes to it show through getOptions.
     */
    public VoteInfo setOptions(ArrayList<VoteOptionInfo> options) {
        this.options = options;
        return this;
    }

    public VoteInfo setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public VoteInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public VoteInfo setType(String type) {
        this.type = type;
        return this;
    }

    public VoteInfo setVotedCount(int votedCount) {
        this.votedCount = votedCount;
        return this;
    }
}
