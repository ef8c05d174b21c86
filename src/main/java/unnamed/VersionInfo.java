/*
 * Holds app version details as plain fields; the Boolean fields are wrappers, so each may be null.
 */
package unnamed;

public class VersionInfo {

    // 版本号
    public String versionCode;

    // 版本名
    public String versionName;

    // 失效标记
    public Boolean invalid;

    // 是否强制升级
    public Boolean forceFlag;

    // 更新说明
    public String remark;

    public String upgradeUrl;
}
