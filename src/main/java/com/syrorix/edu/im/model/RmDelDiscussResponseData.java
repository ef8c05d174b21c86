/*
 * Plain data holder carrying a group's id and name.
 */
package com.syrorix.edu.im.model;

public class RmDelDiscussResponseData {
    public String groupId;
    public String groupName;
}
