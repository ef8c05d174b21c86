/*
 * ExcelTasklnfo holds one row of patrol task statistics: task name, department, patrol users,
 * planned count and finished count. Its natural order puts the highest completion rate first and
 * then the largest planned count first.
 */
package com.syrorix.pms.core.model.patrol;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ExcelTasklnfo implements Serializable , Comparable<ExcelTasklnfo> {

    public static final long serialVersionUID = 8538168712226058447L;

    public String name;

    public String deptName;

    //巡检人员
    public String users;

    //巡检次数
    public int total;

    /**
     * This is read against total in compareTo to work out the completion rate.
     */
    public int finishCount;

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getTotal() {
        return total;
    }

    public String getUsers() {
        return users == null ? "" : users;
    }

    public ExcelTasklnfo setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public ExcelTasklnfo setFinishCount(int finishCount) {
        this.finishCount = finishCount;
        return this;
    }

    public ExcelTasklnfo setName(String name) {
        this.name = name;
        return this;
    }

    public ExcelTasklnfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public ExcelTasklnfo setUsers(String users) {
        this.users = users;
        return this;
    }

    @Override
    public int compareTo(@NonNull ExcelTasklnfo o) {
        // 按巡检率排序
        float rate = total == 0 ? 0 : (float) finishCount / total;
        // A total of 0 gives a rate of 0 and not a division by zero. The cast to float avoids
        // integer division, which would give 0 for 3/4.
        float rate2 = o.total == 0 ? 0 : (float) o.finishCount / o.total;
        // A higher rate sorts first. For example, 3/4 = 0.75 against 1/2 = 0.5 returns -1, so the
        // first task comes first.
        if (rate > rate2) {
            return -1;
        } else if (rate < rate2) {
            return 1;
        } else {
            // 以应巡数排序
            return Integer.compare(o.total, total);
        }
    }
}
