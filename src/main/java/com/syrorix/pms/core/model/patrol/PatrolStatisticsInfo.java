/*
 * Carries five patrol counters as a serializable record: completed and total tasks, exceptions of
 * the current user and in total, and unchecked points. The class only stores what callers set. It
 * does not derive one count from another, and it does not check that a completed count stays
 * within its total. Setters return this so the counts can be filled in one chain.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;

/**
 * @discription : 巡更数据统计信息
 */
public class PatrolStatisticsInfo implements Serializable {

    public static final long serialVersionUID = -4218998563792361504L;

    /**
     * Each counter defaults to 0 until it is set, so an object that is never filled reads as zero
     * activity.
     */
    public int completedTaskCount, totalTaskCount, myExceptionCount, totalExceptionCount, uncheckedPointCount;

    public PatrolStatisticsInfo() {
        super();
    }

    public int getCompletedTaskCount() {
        return completedTaskCount;
    }

    public int getMyExceptionCount() {
        return myExceptionCount;
    }

    public int getTotalExceptionCount() {
        return totalExceptionCount;
    }

    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public int getUncheckedPointCount() {
        return uncheckedPointCount;
    }

    public PatrolStatisticsInfo setCompletedTaskCount(int completedTaskCount) {
        this.completedTaskCount = completedTaskCount;
        return this;
    }

    public PatrolStatisticsInfo setMyExceptionCount(int myExceptionCount) {
        this.myExceptionCount = myExceptionCount;
        return this;
    }

    public PatrolStatisticsInfo setTotalExceptionCount(int totalExceptionCount) {
        this.totalExceptionCount = totalExceptionCount;
        return this;
    }

    public PatrolStatisticsInfo setTotalTaskCount(int totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
        return this;
    }

    public PatrolStatisticsInfo setUncheckedPointCount(int uncheckedPointCount) {
        this.uncheckedPointCount = uncheckedPointCount;
        return this;
    }

}
