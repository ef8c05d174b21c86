/*
 * ExceptionStatus defines four status strings as constants, implicitly public, static and final.
 */
package com.syrorix.pms.core.model.patrol;

public interface ExceptionStatus {

    String ALL = "all";
    /**
     * 待处理
     */
    String PENDING = "pending";
    /**
     * 已完成
     */
    String COMPLETED = "completed";

    /**
     * This constant has no description of its own, unlike PENDING and COMPLETED.
     */
    String UNALLOCATED = "unallocated";

}
