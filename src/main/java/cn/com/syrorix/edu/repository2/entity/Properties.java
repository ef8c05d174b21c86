/*
 * Two robot id strings stored as one row under the key _id.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

/**
 * 多种配置集合
 */
@Entity
public class Properties {
    public long _id;

    /**
     * pmId
     */
    public String robotPmId;

    /**
     * user id
     */
    public String robotUserId;
}
