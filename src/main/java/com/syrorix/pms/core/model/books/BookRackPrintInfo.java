/*
 * Describes one rack entry for label printing: bar code, code, name, room name, x/y position and a
 * checked flag. It is a serializable object with chainable setters, and its String getters return
 * "" in place of null.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;

public class BookRackPrintInfo implements Serializable {
    public static final long serialVersionUID = 647783227468692830L;

    public String barCode;

    /**
     * Selection flag that stays false until setChecked(true) is called; isChecked reads it, using
     * the boolean getter form instead of getChecked.
     */
    public boolean checked = false;

    public String code;

    public String name;

    public String roomName;

    public int x;

    public int y;

    public String getBarCode() {
        return null == barCode ? "" : barCode;
    }

    public String getCode() {
        return null == code ? "" : code;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getRoomName() {
        return null == roomName ? "" : roomName;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isChecked() {return checked;}

    public BookRackPrintInfo setBarCode(String barCode) {
        this.barCode = barCode;
        return this;
    }

    /**
     * Returns this like the other setters, so a row can be built and marked in one chain.
     */
    public BookRackPrintInfo setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public BookRackPrintInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public BookRackPrintInfo setName(String name) {
        this.name = name;
        return this;
    }

    public BookRackPrintInfo setRoomName(String roomName) {
        this.roomName = roomName;
        return this;
    }

    public BookRackPrintInfo setX(int x) {
        this.x = x;
        return this;
    }

    public BookRackPrintInfo setY(int y) {
        this.y = y;
        return this;
    }
}
