/*
 * Holds one crash report as a serializable bean with public fields and getter/setter pairs. Most
 * String setters trim their input and pass null through unchanged, while the Date, BigDecimal and
 * platform setters store the value as given. Because every field is public, assigning a field
 * directly skips that trimming.
 */
package com.syrorix.base.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CrashInfo implements Serializable{

	 
    /** id */
    public String id;

    /** 堆栈信息 */
    public String stackTrace;

    /** 时间 */
    public Date crashTime;

    /** 设备名 */
    public String deviceModel;

    /** 版本名称 */
    public String versionName;

    /** 版本号 */
    public String versionCode;

    /** 包名 */
    public String packageName;

    /** IMEI */
    public String imei;

    /** SDK版本 */
    public BigDecimal sdkInt;

    /** Rom版本 */
    public String romVersion;

    /** 创建时间 */
    public Date createTime;

    /** 创建人 */
    public String createBy;

    /**
     * Unlike the other String fields, its setter stores the value untrimmed.
     */
    public String platform;
    
    /**
     * Kept fixed so Java serialization can still read instances written by other builds of this
     * class; changing it makes reading those instances fail with InvalidClassException.
     */
    public static final long serialVersionUID = 4756220321930331178L;

    public Date getCrashTime() {
		return crashTime;
	}

	public String getCreateBy() {
        return createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public BigDecimal getSdkInt() {
        return sdkInt;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Stored as given, so surrounding whitespace is kept, unlike the other String setters.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    
    public void setCrashTime(Date crashTime) {
		this.crashTime = crashTime;
	}

    public void setCreateBy(String createBy) {
        // Trims surrounding whitespace, so " admin " is stored as "admin"; a null argument is
        // stored as null instead of throwing.
        this.createBy = createBy == null ? null : createBy.trim();
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel == null ? null : deviceModel.trim();
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public void setImei(String imei) {
        this.imei = imei == null ? null : imei.trim();
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName == null ? null : packageName.trim();
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion == null ? null : romVersion.trim();
    }

    /**
     * Stored as given, with no null check or scale change.
     */
    public void setSdkInt(BigDecimal sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setStackTrace(String stackTrace) {
        // trim() strips only the leading and trailing whitespace, such as a final newline, and
        // keeps the line breaks between frames.
        this.stackTrace = stackTrace == null ? null : stackTrace.trim();
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode == null ? null : versionCode.trim();
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName == null ? null : versionName.trim();
    }


}
