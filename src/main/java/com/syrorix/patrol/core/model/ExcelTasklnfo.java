/*
 * Serializable summary row with a name, department name, users string, total count and finished
 * count. Its natural order ranks rows by completion ratio, highest first, and breaks ties by
 * larger total first. String getters return an empty string for null.
 */
package com.syrorix.patrol.core.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 此类用于介绍 任务 数据结构用于Excel客户端显示
 */

public class ExcelTasklnfo implements Serializable, Comparable<ExcelTasklnfo> {

    public static final long serialVersionUID = 8538168712226058447L;

    public String name;

    public String deptName;

    public String users;

    public int total;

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
    public int compareTo(@NonNull ExcelTasklnfo excelTasklnfo) {

        float thiz;
        float that;
        // The ratio is computed in float, and a total of 0 gives 0 instead of dividing by zero.
        thiz = this.total==0?0:(float) finishCount / total;
        that = excelTasklnfo.total==0?0:(float) excelTasklnfo.finishCount / excelTasklnfo.total;

        // Example: 3 of 4 (0.75) sorts before 1 of 2 (0.5). At equal ratios, such as 5 of 10 and 2
        // of 4, the row with total 10 comes first because the totals are compared in reverse.
        if (thiz > that) {
            return -1;
        } else if (thiz < that) {
            return 1;
        } else {
            return Integer.compare(excelTasklnfo.total,this.total);
        }

    }
}
