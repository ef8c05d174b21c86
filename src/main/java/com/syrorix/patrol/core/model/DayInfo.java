/*
 * Serializable day entry whose identity and order come only from number, while name serves for
 * display. compareTo sorts by ascending number, and equals and hashCode also use only number, so
 * the three agree. Two entries with the same number and different names count as equal and
 * collapse into one in a HashSet or TreeSet.
 */
package com.syrorix.patrol.core.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class DayInfo implements Serializable,Comparable<DayInfo> {

    public static final long serialVersionUID = 3640147779926454157L;

    public String name;

    public int number;

    @Override
    public int compareTo(@NonNull DayInfo dayInfo) {

        // Example: number 3 against 5 returns -1, so 3 sorts first; equal numbers return 0
        // whatever the names are.
        if (this.number>dayInfo.number){
            return 1;
        }else if (this.number==dayInfo.number){
            return 0;
        }else {
            return -1;
        }

    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DayInfo)) {
            return false;
        }

        DayInfo dayInfo = (DayInfo) obj;
        if (this.getNumber() != dayInfo.getNumber()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The number itself serves as the hash, which stays consistent with equals.
        return this.getNumber();
    }

    public String getName() {
        return name==null?"":name;
    }

    public int getNumber() {
        return number;
    }

    public DayInfo setName(String name) {
        this.name = name;
        return this;
    }

    public DayInfo setNumber(int number) {
        this.number = number;
        return this;
    }

    @Override
    public String toString() {
        // Returns name as stored, so it may be null, unlike getName, which gives an empty string.
        return name;
    }


}
