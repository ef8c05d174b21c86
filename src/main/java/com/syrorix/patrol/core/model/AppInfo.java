/*
 * Serializable record of an update package: name, package name, version name and code, size,
 * remark, two upgrade URLs, platform and environment. Each String getter maps null to an empty
 * string, so callers can display or compare values without null checks. versionCode is a plain int
 * and stays 0 until it is set. Each setter returns this, so a record can be filled in one chained
 * expression.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

/**
 * App更新包 信息
 */

public class AppInfo implements Serializable {

    public static final long serialVersionUID = 4025613552540816431L;

    public String name;

    public String pkgName;

    public String versionName;

    public String size;

    public String remark;

    /**
     * Two separate upgrade URLs are stored side by side; nothing here chooses between them, so
     * that choice rests with the caller.
     */
    public String aliUpgradeUrl;

    public String localUpgradeUrl;

    public String platform;

    public String env;

    /**
     * Defaults to 0 when never set, which is below any positive version code a comparison might
     * use.
     */
    public int versionCode;

    public String getAliUpgradeUrl() {
        return aliUpgradeUrl==null?"":aliUpgradeUrl;
    }

    public String getEnv() {
        return env==null?"":env;
    }

    public String getLocalUpgradeUrl() {
        return localUpgradeUrl==null?"":localUpgradeUrl;
    }

    public String getName() {
        return name==null?"":name;
    }

    public String getPkgName() {
        return pkgName==null?"":pkgName;
    }

    public String getPlatform() {
        return platform==null?"":platform;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public String getSize() {
        return size==null?"":size;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName==null?"":versionName;
    }

    public AppInfo setAliUpgradeUrl(String aliUpgradeUrl) {
        this.aliUpgradeUrl = aliUpgradeUrl;
        return this;
    }

    public AppInfo setEnv(String env) {
        this.env = env;
        return this;
    }

    public AppInfo setLocalUpgradeUrl(String localUpgradeUrl) {
        this.localUpgradeUrl = localUpgradeUrl;
        return this;
    }

    public AppInfo setName(String name) {
        this.name = name;
        return this;
    }

    public AppInfo setPkgName(String pkgName) {
        this.pkgName = pkgName;
        return this;
    }

    public AppInfo setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public AppInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public AppInfo setSize(String size) {
        this.size = size;
        return this;
    }

    public AppInfo setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public AppInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }
}
