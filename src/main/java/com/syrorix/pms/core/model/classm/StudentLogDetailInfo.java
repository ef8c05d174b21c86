/*
 * Pairs a date string with a float value as one point of a student log, with chainable setters and
 * a getter that turns a null date into "".
 */
package com.syrorix.pms.core.model.classm;

public class StudentLogDetailInfo {
    public String date;

    public float value;

    public String getDate() { return null == date ? "" : date; }

    public float getValue() { return value; }

    public StudentLogDetailInfo setDate(String date) {
        this.date = date;
        return this;
    }

    public StudentLogDetailInfo setValue(float value) {
        this.value = value;
        return this;
    }
}
