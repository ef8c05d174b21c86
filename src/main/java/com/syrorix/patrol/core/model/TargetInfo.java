/*
 * Records the result for one target: an exception flag, an exception remark, a general remark and
 * photo entries stored as strings.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TargetInfo implements Serializable
{
    public static final long serialVersionUID = -2081332379629451021L;
    public String exceptionRemark;
    public String id;
    /**
     * Defaults to false and changes only through setException, which copies its parameter straight
     * in.
     */
    public boolean isException = false;
    public String name;
    /**
     * Unlike the photo lists in the repair classes, this holds plain strings rather than PhotoInfo
     * objects, and getPhotos returns the list itself.
     */
    public ArrayList<String> photos = new ArrayList<>();
    public String remark;

    public String getExceptionRemark()
    {
        return null == exceptionRemark ? "" : exceptionRemark;
    }

    public String getId()
    {
        return null == id ? "" : id;
    }

    public String getName()
    {
        return null == name ? "" : name;
    }

    public ArrayList<String> getPhotos()
    {
        return photos;
    }

    public String getRemark()
    {
        return null == remark ? "" : remark;
    }

    public boolean isException()
    {
        return isException;
    }

    /**
     * Returns this like the other setters, so a flag and its remark can be set in one chain, for
     * example setException(true).setExceptionRemark(text).
     */
    public TargetInfo setException(boolean exception)
    {
        isException = exception;
        return this;
    }

    public TargetInfo setExceptionRemark(String exceptionRemark)
    {
        this.exceptionRemark = exceptionRemark;
        return this;
    }

    public TargetInfo setId(String id)
    {
        this.id = id;
        return this;
    }

    public TargetInfo setName(String name)
    {
        this.name = name;
        return this;
    }

    public TargetInfo setPhotos(ArrayList<String> photos)
    {
        this.photos = photos;
        return this;
    }

    public TargetInfo setRemark(String remark)
    {
        this.remark = remark;
        return this;
    }
}
