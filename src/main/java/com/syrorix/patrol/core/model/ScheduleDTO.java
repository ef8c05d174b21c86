/*
 * Holds the input for one schedule: separate date and time fields, a list of integer days, a
 * holiday flag, a line id, lists of point and user ids, and assignment and dispatch type strings.
 * String getters turn null into an empty string. The Date getters and the three list getters
 * return the stored values, so dates left unset come back null. Setters return this, so a whole
 * schedule can be built in one chained expression.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleDTO implements Serializable
{
    public static final long serialVersionUID = -2807960758888775709L;
    public String allocateType;
    public String createBy;
    /**
     * This class does not check the order of startDate against endDate, or of startTime against
     * endTime. Any such rule rests on the code that fills these fields.
     */
    public Date date;
    /**
     * Accepts any integers, duplicates included, and keeps them in insertion order; no range check
     * happens here.
     */
    public List<Integer> days = new ArrayList<>();
    public String dispatchType;
    public Date endDate;
    public Date endTime;
    public String id;
    /**
     * A primitive, so it defaults to false and can never be null, unlike the Date fields; its
     * getter is named isHoliday rather than getHoliday.
     */
    public boolean holiday = false;
    public String lineId;
    public String modifyBy;
    public String organizationId;
    /**
     * Like userIds, this is declared as a List but starts as an ArrayList. setPointIds can
     * therefore accept any List implementation, including an immutable one. An immutable list
     * would then throw UnsupportedOperationException on additions made through getPointIds.
     */
    public List<String> pointIds = new ArrayList<>();
    public String remark;
    public Date startDate;
    public Date startTime;
    public List<String> userIds = new ArrayList<>();

    public String getAllocateType()
    {
        return null == allocateType ? "" : allocateType;
    }

    public String getCreateBy()
    {
        return null == createBy ? "" : createBy;
    }

    public Date getDate()
    {
        return date;
    }

    public List<Integer> getDays()
    {
        return days;
    }

    public String getDispatchType()
    {
        return null == dispatchType ? "" : dispatchType;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public Date getEndTime()
    {
        return endTime;
    }

    public String getId()
    {
        return null == id ? "" : id;
    }

    public String getLineId()
    {
        return null == lineId ? "" : lineId;
    }

    public String getModifyBy()
    {
        return null == modifyBy ? "" : modifyBy;
    }

    public String getOrganizationId()
    {
        return null == organizationId ? "" : organizationId;
    }

    public List<String> getPointIds()
    {
        return pointIds;
    }

    public String getRemark()
    {
        return null == remark ? "" : remark;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public Date getStartTime()
    {
        return startTime;
    }

    public List<String> getUserIds()
    {
        return userIds;
    }

    public boolean isHoliday()
    {
        return holiday;
    }

    public ScheduleDTO setAllocateType(String allocateType)
    {
        this.allocateType = allocateType;
        return this;
    }

    public ScheduleDTO setCreateBy(String createBy)
    {
        this.createBy = createBy;
        return this;
    }

    public ScheduleDTO setDate(Date date)
    {
        this.date = date;
        return this;
    }

    /**
     * Stores the reference as given; passing null makes getDays return null instead of an empty
     * list.
     */
    public ScheduleDTO setDays(List<Integer> days)
    {
        this.days = days;
        return this;
    }

    public ScheduleDTO setDispatchType(String dispatchType)
    {
        this.dispatchType = dispatchType;
        return this;
    }

    public ScheduleDTO setEndDate(Date endDate)
    {
        this.endDate = endDate;
        return this;
    }

    public ScheduleDTO setEndTime(Date endTime)
    {
        this.endTime = endTime;
        return this;
    }

    public ScheduleDTO setHoliday(boolean holiday)
    {
        this.holiday = holiday;
        return this;
    }

    public ScheduleDTO setId(String id)
    {
        this.id = id;
        return this;
    }

    public ScheduleDTO setLineId(String lineId)
    {
        this.lineId = lineId;
        return this;
    }

    public ScheduleDTO setModifyBy(String modifyBy)
    {
        this.modifyBy = modifyBy;
        return this;
    }

    public ScheduleDTO setOrganizationId(String organizationId)
    {
        this.organizationId = organizationId;
        return this;
    }

    public ScheduleDTO setPointIds(List<String> pointIds)
    {
        this.pointIds = pointIds;
        return this;
    }

    public ScheduleDTO setRemark(String remark)
    {
        this.remark = remark;
        return this;
    }

    public ScheduleDTO setStartDate(Date startDate)
    {
        this.startDate = startDate;
        return this;
    }

    public ScheduleDTO setStartTime(Date startTime)
    {
        this.startTime = startTime;
        return this;
    }

    public ScheduleDTO setUserIds(List<String> userIds)
    {
        this.userIds = userIds;
        return this;
    }
}
