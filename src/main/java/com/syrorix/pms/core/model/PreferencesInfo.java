/*
 * Serializable wrapper for one server timestamp as a long, which is 0 until set. The setter
 * returns this for chaining.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;

public class PreferencesInfo implements Serializable
{
	public static final long serialVersionUID = -5615638514562102312L;

	public long serverTime;//服务器时间戳

	public long getServerTime()
	{
		return serverTime;
	}

	public PreferencesInfo setServerTime(long serverTime)
	{
		this.serverTime = serverTime;
		return this;
	}
}
