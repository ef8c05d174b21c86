/*
 * Two public data classes hold one approver of a leave request: an ID, a name, a creation time and
 * a flag that marks the primary approver. Each field is public and also has a plain getter and
 * setter.
 */
package com.syrorix.pms.core.model.leave;

import java.io.Serializable;
import java.util.Date;

public class ApproverInfo implements Serializable {

    public static final long serialVersionUID = -621600011215853923L;

    public String approverId;
    public String approverName;

    public Date createTime;

    /**
     * The field and its getter share the name isPrimary, which Java allows because fields and
     * methods are in separate namespaces. setPrimary writes this field.
     */
    public boolean isPrimary;


    public String getApproverId() {
        return approverId;
    }

    public String getApproverName() {
        return approverName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }
}
