/*
 * Data holder for a message receipt: a message id plus a list of per-user entries, each pairing a
 * user id with an integer status.
 */
package com.syrorix.im.net.model;

import java.util.List;

public class LTReceipt {

    public String messageId;
    /**
     * Null until it is set. getStatusSet hands back the same list reference, so a caller that
     * changes the list changes this receipt.
     */
    public List<StatusSetBean> statusSet;

    public String getMessageId() {
        return messageId;
    }

    public List<StatusSetBean> getStatusSet() {
        return statusSet;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStatusSet(List<StatusSetBean> statusSet) {
        this.statusSet = statusSet;
    }

    public static class StatusSetBean {

        public String userId;
        public int status;

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
