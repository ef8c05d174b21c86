/*
 * Serializable input shape for a comment on a post: the post id, content, replied-to id and author
 * id, each read back as "" when unset and written through chainable setters. It defines no equals
 * or hashCode, so instances compare by reference.
 */
package com.syrorix.pms.core.model.circle;

import java.io.Serializable;

public class CommentDTO implements Serializable {
    public static final long serialVersionUID = 1654451197292583610L;

    public String getClassMomentId() {
        return classMomentId == null ? "" : classMomentId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getReplyTo() {
        return replyTo == null ? "" : replyTo;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public CommentDTO setClassMomentId(String classMomentId) {
        this.classMomentId = classMomentId;
        return this;
    }

    public CommentDTO setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * An unset replyTo reads back as "", so callers using the getter can't tell null from an
     * explicit empty string.
     */
    public CommentDTO setReplyTo(String replyTo) {
        this.replyTo = replyTo;
        return this;
    }

    public CommentDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String classMomentId;
    public String content;
    public String replyTo;
    public String userId;
}
