/*
 * Message object carrying a tag, an action, a payload and a delete id. The string fields start as
 * "", their getters map null back to "", and the setters return this for chaining.
 */
package com.syrorix.pms.core.model;

public class RxBusPostInfo
{
	public String tag = "";
	public String action = "";
	public Object data = null;
	public static final String ACTION_SELECT = "ACTION_SELECT";
	public static final String ACTION_REFRESH = "ACTION_REFRESH";
	public String delId = "";

	public String getAction()
	{
		return null == action ? "" : action;
	}

	/**
	 * The target type comes from the caller's assignment. Because of erasure, a wrong type fails
	 * with a ClassCastException at the caller's use of the result, not inside this method.
	 */
	@SuppressWarnings("unchecked")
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
