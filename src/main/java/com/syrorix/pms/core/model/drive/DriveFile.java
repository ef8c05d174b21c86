/*
 * Holds one stored drive record, with creator and modifier details, depth and timestamps, as
 * Java-serializable mutable fields. The constructor fills every String field with an empty string,
 * and each String setter rejects null through the Kotlin runtime check, so String values set
 * through the accessors stay non-null. That guard covers only the setters: the fields are public
 * and can still be assigned null directly. The Integer, int and Date members carry no such check.
 */
package com.syrorix.pms.core.model.drive;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
public final class DriveFile implements Serializable {

    /**
     * Boxed and left null by the constructor, unlike DriveDTO's id, which starts at -1. setId also
     * accepts null.
     */
    public Integer id;
    public String organizationId;
    public String name;
    public String type;
    public String remark;
    public String ext;
    public String md5;
    public String size;
    public String url;
    public String businessKey;
    public String businessType;
    /**
     * A String here, while DriveDTO keeps parentId as an Integer, so copying a value between the
     * two needs a conversion that neither class performs.
     */
    public String parentId;
    /**
     * A primitive int with no constructor assignment, so a new instance has depth 0.
     */
    public int depth;
    public String createBy;
    /**
     * Left null by the constructor, as is modifyTime, while the String audit fields get empty
     * strings instead.
     */
    public Date createTime;
    public String modifyBy;
    public Date modifyTime;

    public final String getBusinessKey() {
        return this.businessKey;
    }

    public final String getBusinessType() {
        return this.businessType;
    }

    public final String getCreateBy() {
        return this.createBy;
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final String getExt() {
        return this.ext;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getModifyBy() {
        return this.modifyBy;
    }

    public final Date getModifyTime() {
        return this.modifyTime;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrganizationId() {
        return this.organizationId;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setBusinessKey(String businessKey) {
        // Every String setter in this class passes its argument to Intrinsics.checkNotNullParameter before assigning it. Keep
        // that call first when adding new String setters so all of them behave the same.
        Intrinsics.checkNotNullParameter(businessKey, "<set-?>");
        this.businessKey = businessKey;
    }

    public final void setBusinessType(String businessType) {
        // The check throws before the assignment, so a call with null leaves the previous
        // businessType in place.
        Intrinsics.checkNotNullParameter(businessType, "<set-?>");
        this.businessType = businessType;
    }

    public final void setCreateBy(String createBy) {
        Intrinsics.checkNotNullParameter(createBy, "<set-?>");
        this.createBy = createBy;
    }

    /**
     * Unlike the String setters, the Date, Integer and int setters make no Intrinsics.e call, so these
     * setters store null as given.
     */
    public final void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final void setExt(String ext) {
        Intrinsics.checkNotNullParameter(ext, "<set-?>");
        this.ext = ext;
    }

    /**
     * There is no null check here, so setId(null) clears the id, which the String setters would
     * refuse to do.
     */
    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setMd5(String md5) {
        Intrinsics.checkNotNullParameter(md5, "<set-?>");
        this.md5 = md5;
    }

    public final void setModifyBy(String modifyBy) {
        Intrinsics.checkNotNullParameter(modifyBy, "<set-?>");
        this.modifyBy = modifyBy;
    }

    public final void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setOrganizationId(String organizationId) {
        Intrinsics.checkNotNullParameter(organizationId, "<set-?>");
        this.organizationId = organizationId;
    }

    public final void setParentId(String parentId) {
        Intrinsics.checkNotNullParameter(parentId, "<set-?>");
        this.parentId = parentId;
    }

    public final void setRemark(String remark) {
        Intrinsics.checkNotNullParameter(remark, "<set-?>");
        this.remark = remark;
    }

    /**
     * size stays text. An empty string passes the check, and only null is rejected.
     */
    public final void setSize(String size) {
        Intrinsics.checkNotNullParameter(size, "<set-?>");
        this.size = size;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    /**
     * Sets all thirteen String fields to empty strings, matching the non-null rule the setters
     * enforce. id, depth, createTime and modifyTime keep their Java defaults of null, 0 and null.
     */
    public DriveFile() {
        this.organizationId = "";
        this.name = "";
        this.type = "";
        this.remark = "";
        this.ext = "";
        this.md5 = "";
        this.size = "";
        this.url = "";
        this.businessKey = "";
        this.businessType = "";
        this.parentId = "";
        this.createBy = "";
        this.modifyBy = "";
    }
}
