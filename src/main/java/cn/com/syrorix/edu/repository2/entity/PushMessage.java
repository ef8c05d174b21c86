/*
 * A received push message stored in ObjectBox and keyed by _id: message id, type, sub type, title,
 * text, image, link, time, read flag and a uuid. updateFrom refills the content from a NotifyInfo,
 * while setRead and setUuid change the remaining two fields. PushMessageCursor.put reads all of it
 * through the getters.
 */
package cn.com.syrorix.edu.repository2.entity;

import cn.com.syrorix.edu.repository2.NotifyType;

import io.objectbox.annotation.Entity;

import unnamed.NotifyInfo;

@Entity
public class PushMessage {

    public long _id;
    /**
     * 消息uuid
     */
    public String uuid;
    /**
     * 消息id
     */
    public String id;
    /**
     * 消息类型
     */
    public NotifyType type;
    /**
     * 消息子类型
     */
    public String subType;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 消息内容
     */
    public String msg;
    /**
     * 消息图片
     */
    public String image;
    /**
     * 消息链接
     */
    public String link;
    /**
     * 消息时间
     */
    public long time;
    /**
     * 消息是否已读
     */
    public boolean read;

    public String getId() {
        return id;
    }

    public NotifyType getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Copies the content fields from info and sets type and time. _id, uuid and read are left
     * alone, so refreshing a stored message keeps its key, uuid and read state. info must not be
     * null, since its fields are read directly.
     */
    public void updateFrom(NotifyType type, NotifyInfo info, long time) {
        this.id = info.id;
        this.type = type;
        this.subType = info.subType;
        this.title = info.title;
        this.msg = info.msg;
        this.image = info.image;
        this.link = info.link;
        this.time = time;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
