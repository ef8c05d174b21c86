/*
 * Holds the ids of an order, task and user with a comment, a result and a list of photo strings,
 * as a serializable object with chained setters. Its String getters return an empty string when a
 * field is null.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderOperationDTO implements Serializable {
    /**
     * Has the same numeric value as the serialVersionUID in OrderAssignDTO. During deserialization
     * the number is only compared for the same class, so the match ties the two classes together
     * in no way.
     */
    public static final long serialVersionUID = 6598796761857033922L;

    public String comment;
    public String orderId;
    /**
     * Starts empty; getPhotos returns this list itself, and setPhotos stores the given one, null
     * included.
     */
    public List<String> photos = new ArrayList<>();
    public String result;
    public String taskId;
    public String userId;

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public OrderOperationDTO setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public OrderOperationDTO setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderOperationDTO setPhotos(List<String> photos) {
        this.photos = photos;
        return this;
    }

    public OrderOperationDTO setResult(String result) {
        this.result = result;
        return this;
    }

    public OrderOperationDTO setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public OrderOperationDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
