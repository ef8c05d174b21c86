/*
 * Describes one named shift time slot of an organization: start and end times, a remark and an
 * integer sn. String getters return "" for null and setters return this for chaining.
 */
package com.syrorix.pms.core.model.shift;

import java.io.Serializable;
import java.util.Date;

public class ShiftTimeInfo implements Serializable {
    public static final long serialVersionUID = -2033049963750954897L;

    /**
     * Dates are stored as given; nothing here checks that endTime falls after startTime.
     */
    public Date endTime;
    public String id;
    public String name;
    public String organizationId;
    public String remark;
    /**
     * Primitive int, so an unset sn reads as 0, never null, and cannot be told apart from an
     * explicit 0.
     */
    public int sn;
    public Date startTime;

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public int getSn() {
        return sn;
    }

    public Date getStartTime() {
        return startTime;
    }

    public ShiftTimeInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public ShiftTimeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ShiftTimeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public ShiftTimeInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public ShiftTimeInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ShiftTimeInfo setSn(int sn) {
        this.sn = sn;
        return this;
    }

    public ShiftTimeInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }
}
