/*
 * Holds the editable fields of a book rack (name, owning organization, room and an x/y position)
 * as a serializable value object with chainable setters, whose string getters turn null into an
 * empty string.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;

public class BookRackDTO implements Serializable {
    public static final long serialVersionUID = 5404963118310143969L;

    public String id;

    public String name;

    public String organizationId;

    public String roomId;

    public int x;

    public int y;

    /**
     * Unlike the other string getters, this returns the raw field, so a rack without an id yields
     * null rather than "".
     */
    public String getId() {
        return id;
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

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Each setter returns this, so calls can be chained, e.g. new
     * BookRackDTO().setName(n).setX(2).setY(3).
     */
    public BookRackDTO setId(String id) {
        this.id = id;
        return this;
    }

    public BookRackDTO setName(String name) {
        this.name = name;
        return this;
    }

    public BookRackDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public BookRackDTO setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public BookRackDTO setX(int x) {
        this.x = x;
        return this;
    }

    public BookRackDTO setY(int y) {
        this.y = y;
        return this;
    }
}
