/*
 * Carries the fields submitted to create a vote: title, content, type, anonymity, creator,
 * deadline, option texts, group ids and photos. String getters return "" in place of null, while
 * the date and lists are returned as stored. Each setter returns this so calls can chain.
 */
package com.syrorix.pms.core.model.vote;

import com.syrorix.pms.core.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VoteDTO implements Serializable {
    public static final long serialVersionUID = -4366329411192933042L;

    public String title;
    public String content;
    /**
     * Defaults to "S" until setType is called, and getType returns "" only after it has been set
     * to null.
     */
    public String type = "S";
    public boolean anonymous = false;
    public String createBy;
    /**
     * Has no default, so getDeadline returns null until it is set.
     */
    public Date deadline;
    /**
     * Lists start empty, not null, so callers can add to them through the getters, which return
     * this same list object rather than a copy.
     */
    public List<String> options = new ArrayList<>();
    public List<String> groups = new ArrayList<>();
    public List<PhotoInfo> photos = new ArrayList<>();

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getDeadline() {
        return deadline;
    }

    public List<String> getGroups() {
        return groups;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public VoteDTO setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public VoteDTO setContent(String content) {
        this.content = content;
        return this;
    }

    public VoteDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public VoteDTO setDeadline(Date deadline) {
        this.deadline = deadline;
        return this;
    }

    /**
     * Stores the passed list by reference, so later changes to it show through here, and a null
     * argument is kept as null.
     */
    public VoteDTO setGroups(List<String> groups) {
        this.groups = groups;
        return this;
    }

    public VoteDTO setOptions(List<String> options) {
        this.options = options;
        return this;
    }

    public VoteDTO setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public VoteDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public VoteDTO setType(String type) {
        this.type = type;
        return this;
    }
}
