/*
 * Pairs a user id with the ids of the options that user chose. The option list starts empty and is
 * returned as stored, and a null user id reads back as "".
 */
package com.syrorix.pms.core.model.vote;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteResultDTO implements Serializable {
    public static final long serialVersionUID = -8116955215259862526L;

    public String userId;
    public ArrayList<String> optionIds = new ArrayList<>();

    public ArrayList<String> getOptionIds() {
        return optionIds;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Replaces the list reference, so passing null here makes getOptionIds return null.
     */
    public VoteResultDTO setOptionIds(ArrayList<String> optionIds) {
        this.optionIds = optionIds;
        return this;
    }

    public VoteResultDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
