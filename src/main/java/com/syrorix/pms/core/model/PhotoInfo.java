/*
 * Serializable photo record with action, id and url. Each getter returns "" when its field is
 * null, and each setter returns this for chaining.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable
{
	public static final long serialVersionUID = 1419744973200727898L;

	public String action;
	public String id;
	public String url;

	public String getAction()
	{
		return null == action ? "" : action;
	}

	public String getId()
	{
		return null == id ? "" : id;
	}

	public String getUrl()
	{
		return null == url ? "" : url;
	}

	public PhotoInfo setAction(String action)
	{
		this.action = action;
		return this;
	}

	public PhotoInfo setId(String id)
	{
		this.id = id;
		return this;
	}

	public PhotoInfo setUrl(String url)
	{
		this.url = url;
		return this;
	}

}
