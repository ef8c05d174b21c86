/*
 * Holds one drive entry as plain mutable fields with paired getters and setters, and can be
 * Java-serialized. No method validates or converts anything: each getter returns its field as
 * stored, null included, and each setter assigns its argument unchanged. The fields are public, so
 * callers may also bypass the accessors and read or write them directly.
 */
package com.syrorix.pms.core.model.drive;

import java.io.Serializable;

public final class DriveDTO implements Serializable {

    /**
     * Starts at -1 rather than 0, so getId on a new instance returns -1 until setId runs. Being a
     * primitive int, it can never hold null.
     */
    public int id = -1;
    /**
     * A boxed Integer, so it is null until set. DriveFile's parentId, by contrast, is a String.
     */
    public Integer parentId;
    public String organizationId;
    public String name;
    public String type;
    public String remark;
    public String ext;
    public String md5;
    /**
     * Kept as a String, not a number; nothing here parses or range-checks it.
     */
    public String size;
    public String url;
    public String businessKey;
    public String businessType;

    public final String getBusinessKey() {
        return this.businessKey;
    }

    public final String getBusinessType() {
        return this.businessType;
    }

    public final String getExt() {
        return this.ext;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrganizationId() {
        return this.organizationId;
    }

    public final Integer getParentId() {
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
        this.businessKey = businessKey;
    }

    public final void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public final void setExt(String ext) {
        this.ext = ext;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
