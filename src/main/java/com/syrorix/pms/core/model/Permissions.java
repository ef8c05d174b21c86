/*
 * Permission code strings. ADMIN_LEAVE's value uses an underscore while the others use hyphens.
 */
package com.syrorix.pms.core.model;

public interface Permissions
{
	String ADMIN_SIGN = "admin-sign";
	String ADMIN_PATROL = "admin-patrol";
	String ADMIN_LEAVE = "admin_leave";
	String DOOR_KEEPER = "door-keeper";
}
