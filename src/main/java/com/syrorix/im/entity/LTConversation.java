/*
 * Holds one conversation row for ObjectBox: a chat with its name, remote uid, type, last message
 * text, flags and an LTMExtra value. LTConversationCursor reads it through the getters when saving
 * and writes the assigned id back with setId. Besides the id, that cursor's put stores only name,
 * uid, type, extra and top; it does not write time, content or atMe.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTMExtra;

import io.objectbox.annotation.Entity;

/**
 * 会话项
 */
@Entity
public class LTConversation {
    /**
     * ID
     */
    public long id;

    /**
     * 会话名称
     */
    public String name;
    /**
     * 会话ID
     */
    public String uid;
    /**
     * 会话类型
     */
    public String type;

    /**
     * 会话时间
     */
    public long time;

    /**
     * 会话置顶
     */
    public boolean top;

    /**
     * 最新的消息
     */
    public String content;

    /**
     * 额外信息
     */
    public LTMExtra extra = new LTMExtra();

    /**
     * at我的消息
     */
    public boolean atMe;

    // 以下不做持久保存
    public boolean sending;

    // 以下不做持久保存
    public int unReadCount;

    public String getContent() {
        return content;
    }

    /**
     * Not null unless setExtra(null) was called, since the field starts with a fresh LTMExtra.
     */
    public LTMExtra getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public boolean isAtMe() {
        return atMe;
    }

    public boolean isTop() {
        return top;
    }

    public void setAtMe(boolean atMe) {
        this.atMe = atMe;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(LTMExtra extra) {
        this.extra = extra;
    }

    /**
     * The cursor calls this after each put with the id ObjectBox assigned. An id of 0 marks an
     * object that has not been stored yet, so put inserts it as a new row.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    @Override
    public String toString() {
        // Lists every field except extra.
        return "LTConversation{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", type='" + type + '\'' +
                ", time=" + time +
                ", top=" + top +
                ", content='" + content + '\'' +
                ", atMe=" + atMe +
                ", sending=" + sending +
                ", unReadCount=" + unReadCount +
                '}';
    }
}
