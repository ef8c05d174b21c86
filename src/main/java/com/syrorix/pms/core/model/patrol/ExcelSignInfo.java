/*
 * Holds one sign-in record: department and user name, the in and out times, and whether the
 * sign-in and sign-out were each automatic. Setters return the same instance so a record can be
 * built in one chained expression.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.Date;

public class ExcelSignInfo implements Serializable {
    public static final long serialVersionUID = -3434775784458201454L;

    public String deptName;
    public Date inTime;
    public boolean isAutoIn;
    public boolean isAutoOut;
    public Date outTime;
    public String userName;

    /**
     * Null comes back as "", so callers can print or compare without a null check, though the
     * field itself stays null; the date getters do no such mapping and may return null.
     */
    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public Date getInTime() {
        return inTime;
    }

    public Date getOutTime() {
        return outTime;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public boolean isAutoIn() {
        return isAutoIn;
    }

    public boolean isAutoOut() {
        return isAutoOut;
    }

    public ExcelSignInfo setAutoIn(boolean autoIn) {
        isAutoIn = autoIn;
        return this;
    }

    public ExcelSignInfo setAutoOut(boolean autoOut) {
        isAutoOut = autoOut;
        return this;
    }

    public ExcelSignInfo setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public ExcelSignInfo setInTime(Date inTime) {
        this.inTime = inTime;
        return this;
    }

    public ExcelSignInfo setOutTime(Date outTime) {
        this.outTime = outTime;
        return this;
    }

    public ExcelSignInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
