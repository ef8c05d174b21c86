/*
 * Records, for one message, a user with an IM id and uuid and whether that user has read it. The
 * message ToOne links back to an LTMessage, and LTReceiptUserCursor stores both the fields and
 * that link.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;


@Entity
public class LTReceiptUser {
    /** objectbox id */
    public long   id;
    /** 用户id */
    public String userId;
    public String imId;
    public String uuid;
    /** 对应的消息 */
    public ToOne<LTMessage> message = new ToOne<>(this, LTReceiptUser_.message);
    /** 是否读了 */
    public boolean  read;

    /**
     * Set by the cursor after put; transient, so it is not a stored property.
     */
    public transient BoxStore __boxStore;

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public ToOne<LTMessage> getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getImId() {
        return imId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
