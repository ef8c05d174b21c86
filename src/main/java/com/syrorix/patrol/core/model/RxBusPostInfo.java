/*
 * Bundles a tag, an action string, an id and an arbitrary payload into one message object, filled
 * through chained setters.
 */
package com.syrorix.patrol.core.model;

public class RxBusPostInfo
{
    public static final String ACTION_REFRESH = "ACTION_REFRESH";
    public static final String ACTION_SELECT = "ACTION_SELECT";

    public String tag = "";
    public String action = "";
    public Object data = null;
    public String delId = "";

    public String getAction()
    {
        return null == action ? "" : action;
    }

    /**
     * Casts the payload without any check to whatever type the caller's context infers. A mismatch
     * therefore surfaces as a ClassCastException at the caller's assignment, not inside this
     * method.
     */
    public <T> T getData()
    {
        return (T) data;
    }

    public String getDelId()
    {
        return null == delId ? "" : delId;
    }

    public String getTag()
    {
        return null == tag ? "" : tag;
    }

    public RxBusPostInfo setAction(String action)
    {
        this.action = action;
        return this;
    }

    public RxBusPostInfo setData(Object data)
    {
        this.data = data;
        return this;
    }

    public RxBusPostInfo setDelId(String delId)
    {
        this.delId = delId;
        return this;
    }

    public RxBusPostInfo setTag(String tag)
    {
        this.tag = tag;
        return this;
    }
}
