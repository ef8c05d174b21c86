/*
 * Holds five integer counters for tasks, exceptions and unchecked points, each starting at zero,
 * with plain getters and chained setters.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class StatisticInfo implements Serializable
{
    /**
     * Pinned so that serialized counters stay readable after the class changes.
     */
    public static final long serialVersionUID = 3852812798188148575L;
    /**
     * These are primitive ints, so an unset counter reads as zero rather than null. Nothing here
     * ties completedTaskCount to totalTaskCount, or myExceptionCount to totalExceptionCount. A
     * caller that computes a ratio from them must guard against a zero total.
     */
    public int completedTaskCount = 0;
    public int myExceptionCount = 0;
    public int totalExceptionCount = 0;
    public int totalTaskCount = 0;
    public int uncheckedPointCount = 0;

    public int getCompletedTaskCount()
    {
        return completedTaskCount;
    }

    public int getMyExceptionCount()
    {
        return myExceptionCount;
    }

    public int getTotalExceptionCount()
    {
        return totalExceptionCount;
    }

    public int getTotalTaskCount()
    {
        return totalTaskCount;
    }

    public int getUncheckedPointCount()
    {
        return uncheckedPointCount;
    }

    public StatisticInfo setCompletedTaskCount(int completedTaskCount)
    {
        this.completedTaskCount = completedTaskCount;
        return this;
    }

    public StatisticInfo setMyExceptionCount(int myExceptionCount)
    {
        this.myExceptionCount = myExceptionCount;
        return this;
    }

    public StatisticInfo setTotalExceptionCount(int totalExceptionCount)
    {
        this.totalExceptionCount = totalExceptionCount;
        return this;
    }

    public StatisticInfo setTotalTaskCount(int totalTaskCount)
    {
        this.totalTaskCount = totalTaskCount;
        return this;
    }

    public StatisticInfo setUncheckedPointCount(int uncheckedPointCount)
    {
        this.uncheckedPointCount = uncheckedPointCount;
        return this;
    }
}
