/*
 * Carries a status snapshot made of a server time, an integer type, arrival and leave Dates, and a
 * list of strings named wifis. The Date and type setters return nothing, while setWifis returns
 * this, so only setWifis can start a chain.
 */
package com.syrorix.pms.core.model.sign;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class StatusInfo implements Serializable {

    public static final long serialVersionUID = 6640610595959361400L;

    public Date                serverTime  = null;
    public int                 type        = 0;
    public Date                arrivalTime = null;
    public Date                leaveTime   = null;

    /**
     * Starts empty, but setWifis may replace it with null. getWifis hands back the stored list
     * itself, so changes made through it change this object.
     */
    public ArrayList<String>   wifis       = new ArrayList<>();

    public Date getArrivalTime() {
        return arrivalTime;
    }

    public Date getLeaveTime() {
        return leaveTime;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getWifis() {
        return wifis;
    }

    public void setArrivalTime(Date arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setLeaveTime(Date leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StatusInfo setWifis(ArrayList<String> wifis) {
        this.wifis = wifis;
        return this;
    }
}
