/*
 * Serializable entry holding a name, a logo resource id and a count. Child entries can be nested
 * in appInfos, which starts empty.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppInfo implements Serializable
{
	public static final long serialVersionUID = -6010068105880466697L;

	public String name;
	public int logoRes;
	public int count;

	public ArrayList<AppInfo> appInfos = new ArrayList<>();
}
