/*
 * Serializable log row for one borrowing that holds a book code, title and photo, the borrow,
 * expiry and return times, and an expired flag. The string getters return an empty string for
 * null, and the setters chain.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;
import java.util.Date;

public class BookBorrowLogInfo implements Serializable {

    public static final long serialVersionUID = 8951163466408659847L;

    public Date borrowTime;
    public String code;
    /**
     * A stored flag, not a computed one: nothing here compares expiryTime or returnTime with the
     * clock, so it changes only through setExpired.
     */
    public boolean expired;
    public Date expiryTime;
    public String photo;
    public Date returnTime;
    public String title;

    /**
     * The three Date getters return null when unset and hand back the stored Date object itself,
     * so calling setTime on the result changes this record.
     */
    public Date getBorrowTime() {
        return borrowTime;
    }

    public String getCode() {
        if(null == code){
            return "";
        }
        return code;
    }

    public Date getExpiryTime() {
        return expiryTime;
    }

    public String getPhoto() {
        if(null == photo){
            return "";
        }
        return photo;
    }

    public Date getReturnTime() {
        return returnTime;
    }

    public String getTitle() {
        if(null == title){
            return "";
        }
        return title;
    }

    public boolean isExpired() {
        return expired;
    }

    public BookBorrowLogInfo setBorrowTime(Date borrowTime) {
        this.borrowTime = borrowTime;
        return this;
    }

    public BookBorrowLogInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public BookBorrowLogInfo setExpired(boolean expired) {
        this.expired = expired;
        return this;
    }

    public BookBorrowLogInfo setExpiryTime(Date expiryTime) {
        this.expiryTime = expiryTime;
        return this;
    }

    public BookBorrowLogInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public BookBorrowLogInfo setReturnTime(Date returnTime) {
        this.returnTime = returnTime;
        return this;
    }

    public BookBorrowLogInfo setTitle(String title) {
        this.title = title;
        return this;
    }
}
