/*
 * Serializable pair of old and new passwords; both getters turn null into an empty string, and the
 * setters return this so a request can be built in one chained expression.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class AccountDTO implements Serializable {

    public static final long serialVersionUID = -2334479070616959714L;

    public String oldPassword;

    public String newPassword;

    public String getNewPassword() {
        return newPassword==null?"":newPassword;
    }

    public String getOldPassword() {
        return oldPassword==null?"":oldPassword;
    }

    public AccountDTO setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public AccountDTO setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }
}
