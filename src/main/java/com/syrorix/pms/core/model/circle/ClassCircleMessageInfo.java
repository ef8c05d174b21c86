/*
 * Serializable record of one notice tied to a post, carrying the post's id, content and author id
 * alongside comment text, sender name and photo, a type string and a deleted flag. Getters map
 * null strings to "", and setters return this for chaining. Equals and hashCode rely only on the
 * id, so all instances without an id are equal.
 */
package com.syrorix.pms.core.model.circle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ClassCircleMessageInfo implements Serializable{

    public static final long serialVersionUID = 4271163704105590155L;

    public String accountPhotoUrl;
    /**
     * Unlike the list fields of ClassCircleInfo, attachments has no initializer, so getAttachments
     * returns null until setAttachments is called.
     */
    public ArrayList<String> attachments;
    public String classMomentContent;
    public String classMomentId;
    public String classMomentUserId;
    public String commentContent;
    public Date createTime;
    public String id;
    /**
     * Exposed as a boolean property through isDelete() and setDelete(); it is false on a new
     * instance.
     */
    public boolean isDelete;
    public String type;

    public String userName;

    /**
     * Compares only getId() values; comment text, type and the deleted flag play no part, so a
     * deleted and an undeleted copy with the same id are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ClassCircleMessageInfo)) {
            return false;
        }
        ClassCircleMessageInfo other = (ClassCircleMessageInfo) obj;
        return getId().equals(other.getId());
    }

    public String getAccountPhotoUrl() {
        return accountPhotoUrl == null ? "" : accountPhotoUrl;
    }

    public ArrayList<String> getAttachments() {
        return this.attachments;
    }

    public String getClassMomentContent() {
        return classMomentContent == null ? "" : classMomentContent;
    }

    public String getClassMomentId() {
        return classMomentId == null ? "" : classMomentId;
    }

    public String getClassMomentUserId() {
        return classMomentUserId == null ? "" : classMomentUserId;
    }

    public String getCommentContent() {
        return commentContent == null ? "" : commentContent;
    }

    /**
     * Returns the stored, mutable Date or null; unlike the string getters, it has no default.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isDelete() {
        return isDelete;
    }

    public ClassCircleMessageInfo setAccountPhotoUrl(String accountPhotoUrl) {
        this.accountPhotoUrl = accountPhotoUrl;
        return this;
    }

    public ClassCircleMessageInfo setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
        return this;
    }

    public ClassCircleMessageInfo setClassMomentContent(String classMomentContent) {
        this.classMomentContent = classMomentContent;
        return this;
    }

    public ClassCircleMessageInfo setClassMomentId(String classMomentId) {
        this.classMomentId = classMomentId;
        return this;
    }

    public ClassCircleMessageInfo setClassMomentUserId(String classMomentUserId) {
        this.classMomentUserId = classMomentUserId;
        return this;
    }

    public ClassCircleMessageInfo setCommentContent(String commentContent) {
        this.commentContent = commentContent;
        return this;
    }

    public ClassCircleMessageInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * The setter name drops the "is" prefix, following the bean convention for a boolean property
     * named delete; it still returns this.
     */
    public ClassCircleMessageInfo setDelete(boolean delete) {
        isDelete = delete;
        return this;
    }

    public ClassCircleMessageInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ClassCircleMessageInfo setType(String type) {
        this.type = type;
        return this;
    }

    public ClassCircleMessageInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
