/*
 * Holds a numeric return code, a message and an action, with constants for the known codes and
 * actions. Unlike the other models here, the getters return the raw fields, so they can return
 * null.
 */
package com.syrorix.pms.core.model;

public class QrCodeInfo
{
    public static final int SUCCESS = 200;

    public static final int ERROR = 10000;
    /**
     * The error codes count up from ERROR, so EXPIRED is 10001 and UNSUCCESSFUL_TIME is 10002.
     */
    public static final int EXPIRED = ERROR + 1;
    public static final int UNSUCCESSFUL_TIME = ERROR + 2;

    public static final String PATROL_POINT = "PatrolPoint";//巡更点
    public static final String LEAVE_DETAIL = "LeaveDetail";//学生请假

    public String msg;
    public String action;
    public int ret;

    public String getAction()
    {
        return action;
    }

    public String getMsg()
    {
        return msg;
    }

    public int getRet()
    {
        return ret;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }
}
