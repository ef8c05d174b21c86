package com.syrorix.pms.core.model.patrol;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * DayInfo is a named day with a number. Equality, hashing and ordering all use the number alone
 * and ignore the name, so it fits in hashed sets and sorted collections.
 */
public class DayInfo implements Serializable, Comparable<DayInfo> {

    public static final long serialVersionUID = 3640147779926454157L;

    public String name;
    public int number;



    public String getName() {
        return name == null ? "" : name;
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
    public int hashCode() {
        // Returns the number as the hash, which matches equals: two days with the same number hash
        // alike even when their names differ.
        return getNumber();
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
        // Names are ignored. A day named "Mon" with number 1 equals a day named "Monday" with
        // number 1.
        return getNumber() == dayInfo.getNumber();
    }

    @Override
    public String toString() {
        // Returns the raw name, which can be null, unlike getName, which returns "".
        return this.name;
    }

    @Override
    public int compareTo(@NonNull DayInfo o) {
        // Sorts in ascending order of number, for example 1 before 3. It returns 0 only when
        // equals is true, so the ordering is consistent with equals.
        if (number > o.number) {
            return 1;
        } else if (number == o.number) {
            return 0;
        } else {
            return -1;
        }
    }

}
