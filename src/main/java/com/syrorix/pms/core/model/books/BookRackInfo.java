/*
 * Carries a book rack as read back, with its code, creator, creation time and the room's display
 * name alongside the id, organization, room and x/y position, in a serializable object with
 * chainable setters. Every String getter maps null to "", so callers can concatenate or compare
 * without null checks. The Date and int getters return their fields as stored.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;
import java.util.Date;

public class BookRackInfo implements Serializable {
    public static final long serialVersionUID = -807000432716135825L;

    public String code;

    public String createBy;

    public Date createTime;

    public String id;

    public String name;

    public String organizationId;

    public String roomId;

    public String roomName;

    public int x;

    public int y;

    public String getCode() {
        return null == code ? "" : code;
    }

    public String getCreateBy() {
        return null == createBy ? "" : createBy;
    }

    /**
     * There is no substitute for null here, so a missing creation time comes back as null and must
     * be checked before formatting.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return null == id ? "" : id;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getOrganizationId() {
        return null == organizationId ? "" : organizationId;
    }

    public String getRoomId() {
        return null == roomId ? "" : roomId;
    }

    public String getRoomName() {
        return null == roomName ? "" : roomName;
    }

    /**
     * x and y are plain ints, so an unset position reads as 0 and cannot be told apart from a real
     * 0.
     */
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public BookRackInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public BookRackInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public BookRackInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public BookRackInfo setId(String id) {
        this.id = id;
        return this;
    }

    public BookRackInfo setName(String name) {
        this.name = name;
        return this;
    }

    public BookRackInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public BookRackInfo setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public BookRackInfo setRoomName(String roomName) {
        this.roomName = roomName;
        return this;
    }

    public BookRackInfo setX(int x) {
        this.x = x;
        return this;
    }

    public BookRackInfo setY(int y) {
        this.y = y;
        return this;
    }
}
