/*
 * Fixed OSS bucket and download folder names, plus bit flags that AliResumableDownloadTask ORs
 * together to choose which LiveData to notify.
 */
package com.syrorix.drive.oss.ali;

public class AliOSSConstants {
    public static final String ENDPOINT = "https://oss-cn-shanghai.aliyuncs.com";
    public static final String BUCKET_NAME = "edu-drive";
    public static final String FILE_PATH_ROOT = "oss";
    public static final int LIVE_DATA_SET_SELF = 1;
    public static final int LIVE_DATA_SET_LIST = 2;
}
