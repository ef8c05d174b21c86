/*
 * AssignDTO carries one assignment request: an exception ID, an order ID, the user IDs to assign
 * and the creator. Its String getters return "" for null, and its setters can be chained.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;

public class AssignDTO implements Serializable {

    public static final long serialVersionUID = 6072075601777391033L;

    public String exceptionId;
    public String orderId;
    /**
     * This list has no initializer, unlike the lists in the other model classes. It stays null
     * until setUserIds is called, and getUserIds has no fallback.
     */
    public ArrayList<String> userIds;
    public String createBy;


    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getExceptionId() {
        return exceptionId == null ? "" : exceptionId;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public ArrayList<String> getUserIds() {
        return userIds;
    }

    public AssignDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public AssignDTO setExceptionId(String exceptionId) {
        this.exceptionId = exceptionId;
        return this;
    }

    public AssignDTO setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * The list is stored without a copy, so later changes by the caller show up here.
     */
    public AssignDTO setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
        return this;
    }
}
