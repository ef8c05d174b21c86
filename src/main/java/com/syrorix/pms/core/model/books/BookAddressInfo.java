/*
 * Serializable holder of a BookStatisticInfo together with an id and a name; the string getters
 * return an empty string for null, and the setters chain.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;

public class BookAddressInfo implements Serializable {

    public String id;
    public String name;
    public BookStatisticInfo bookStatisticInfo;

    /**
     * No default object is created here, so this returns null until setBookStatisticInfo is
     * called, unlike the string fields, which read as empty.
     */
    public BookStatisticInfo getBookStatisticInfo() {
        return bookStatisticInfo;
    }

    public String getId() {
        if(null == id){
            return "";
        }
        return id;
    }

    public String getName() {
        if(null == name){
            return "";
        }
        return name;
    }

    public BookAddressInfo setBookStatisticInfo(BookStatisticInfo bookStatisticInfo) {
        this.bookStatisticInfo = bookStatisticInfo;
        return this;
    }

    public BookAddressInfo setId(String id) {
        this.id = id;
        return this;
    }

    public BookAddressInfo setName(String name) {
        this.name = name;
        return this;
    }
}
