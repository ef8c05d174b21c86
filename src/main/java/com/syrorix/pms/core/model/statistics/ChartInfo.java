/*
 * Holds one chart entry as three strings: a count, a remark and a type. The count is text, so
 * callers must parse it before doing arithmetic. Each getter returns an empty string in place of
 * null, and each setter returns this.
 */
package com.syrorix.pms.core.model.statistics;

import java.io.Serializable;

public class ChartInfo implements Serializable {

    public static final long serialVersionUID = -8508281606987702140L;

    public String count  = null;
    public String remark = null;
    public String type   = null;

    public String getCount() {
        return count == null ? "" : count;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public ChartInfo setCount(String count) {
        this.count = count;
        return this;
    }

    public ChartInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ChartInfo setType(String type) {
        this.type = type;
        return this;
    }
}
