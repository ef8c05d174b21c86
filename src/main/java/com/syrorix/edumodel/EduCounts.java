/*
 * Serializable holder of five integer counts, each starting at 0; every setter returns the same
 * object so several counts can be filled in one chained call.
 */
package com.syrorix.edumodel;

import java.io.Serializable;

public class EduCounts implements Serializable {
    /**
     * A fixed id keeps instances serialized earlier readable as long as the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = 2684280125780522695L;
    /**
     * 班级圈动态数
     */
    public int classCircleCount;

    /**
     * 我的请假数
     */
    public int leaveCount;
    /**
     * 巡课记录数
     */
    public int patrolCount;

    /**
     * 调查数
     */
    public int takerCount;

    /**
     * 投票数
     */
    public int voteCount;

    public int getClassCircleCount() {
        return classCircleCount;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public int getPatrolCount() {
        return patrolCount;
    }

    public int getTakerCount() {
        return takerCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    /**
     * Returns this, so new EduCounts().setClassCircleCount(3).setVoteCount(1) sets two counts and
     * leaves the other three at 0.
     */
    public EduCounts setClassCircleCount(int classCircleCount) {
        this.classCircleCount = classCircleCount;
        return this;
    }

    public EduCounts setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
        return this;
    }

    public EduCounts setPatrolCount(int patrolCount) {
        this.patrolCount = patrolCount;
        return this;
    }

    public EduCounts setTakerCount(int takerCount) {
        this.takerCount = takerCount;
        return this;
    }

    public EduCounts setVoteCount(int voteCount) {
        this.voteCount = voteCount;
        return this;
    }
}
