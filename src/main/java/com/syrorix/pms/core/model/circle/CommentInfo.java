/*
 * Serializable comment record with its own id, content, author id and name, plus the id and name
 * of the user it replies to; ClassCircleInfo keeps a list of these. All getters turn null into ""
 * and setters return this for chaining.
 */
package com.syrorix.pms.core.model.circle;

import java.io.Serializable;

/**
 * No equals or hashCode is defined, so contains or remove on ClassCircleInfo's comments list match
 * by reference, not by id.
 */
public class CommentInfo implements Serializable {

    public static final long serialVersionUID = 2292730709935483692L;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getReplyTo() {
        return replyTo == null ? "" : replyTo;
    }

    public String getReplyToName() {
        return replyToName == null ? "" : replyToName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public CommentInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public CommentInfo setId(String id) {
        this.id = id;
        return this;
    }

    public CommentInfo setReplyTo(String replyTo) {
        this.replyTo = replyTo;
        return this;
    }

    public CommentInfo setReplyToName(String replyToName) {
        this.replyToName = replyToName;
        return this;
    }

    public CommentInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CommentInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String content;
    public String id;
    public String replyTo;
    public String replyToName;
    public String userId;
    public String userName;
}
