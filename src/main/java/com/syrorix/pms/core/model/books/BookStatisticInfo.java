/*
 * Groups four borrowing counters into a serializable object with plain int getters and chainable
 * setters.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;

public class BookStatisticInfo implements Serializable {
    public static final long serialVersionUID = 6214446036476409912L;

    /**
     * The setters store whatever is passed, and no relation among the four counts, such as
     * borrowed plus returned equalling allBorrowed, is checked here.
     */
    public int allBorrowed;

    public int borrowed;

    public int expired;

    public int returned;

    public int getAllBorrowed() {
        return allBorrowed;
    }

    public int getBorrowed() {
        return borrowed;
    }

    public int getExpired() {
        return expired;
    }

    public int getReturned() {
        return returned;
    }

    public BookStatisticInfo setAllBorrowed(int allBorrowed) {
        this.allBorrowed = allBorrowed;
        return this;
    }

    public BookStatisticInfo setBorrowed(int borrowed) {
        this.borrowed = borrowed;
        return this;
    }

    public BookStatisticInfo setExpired(int expired) {
        this.expired = expired;
        return this;
    }

    public BookStatisticInfo setReturned(int returned) {
        this.returned = returned;
        return this;
    }
}
