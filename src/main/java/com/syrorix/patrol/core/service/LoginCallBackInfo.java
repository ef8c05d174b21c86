package com.syrorix.patrol.core.service;

/**
 * Outcome of a login or logout reported by the login service, posted on RxBus for the home screen.
 */
public class LoginCallBackInfo {
    public boolean success;
    public String msg;
}
