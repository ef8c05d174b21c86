/*
 * Single-instance crash reporter. saveToFile gathers user, app, device and stack-trace data into a
 * CrashInfo and serializes it to a randomly named file in the crash report folder.
 * sendPreviousReportsToServer later reads each such file back, fills missing package name and
 * platform, uploads it through the crash repository, and deletes the file only after a successful
 * response. Files whose upload fails stay on disk, so a later call retries them. Exceptions are
 * caught and logged rather than thrown.
 */
package com.syrorix.edu.im.helper;

import android.content.Context;
import android.os.Build;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.base.model.CrashInfo;

import com.syrorix.commontools.util.FileUtils;
import com.syrorix.commontools.util.SystemInfoUtils;
import com.syrorix.edu.base.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import unnamed.ApiResult;
import unnamed.AppInitConfig;
import unnamed.AppContextHolder;

public enum CrashReporter {
    I;
    /**
     * Used both to name saved files and to filter the folder when sending, so only files written
     * by this class are uploaded.
     */
    public static final String CRASH_REPORTER_EXTENSION = ".cr";

    private void collectAppInfo(CrashInfo crashInfo) {
        AppInitConfig appInitConfig = AppContextHolder.I.getAppInitConfig();
        // Without an init config the app fields stay unset. postReport later fills the package
        // name from the context holder.
        if (appInitConfig != null) {
            crashInfo.setPackageName(appInitConfig.pkgName);
            crashInfo.setVersionName(appInitConfig.versionName);
            crashInfo.setVersionCode(String.valueOf(appInitConfig.versionCode));
        }
    }

    /**
     * 获取报错日志
     *
     * @param crashInfo 需要收集的崩溃日志
     * @param ex        异常对象
     */
    private void collectCrashInfo(CrashInfo crashInfo, Throwable ex) {
        // The trace goes to standard error as well as into the string kept in the report.
        ex.printStackTrace();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        // Appends the trace of each cause in turn, following getCause until it returns null.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        final String result = sw.toString();
        pw.close();
        crashInfo.setStackTrace(result);
    }

    /**
     * 收集设备信息
     *
     * @param crashInfo 需要收集的崩溃日志
     */
    private void collectDeviceInfo(CrashInfo crashInfo) {
        crashInfo.setDeviceModel(Build.MODEL);
        crashInfo.setRomVersion(Build.DISPLAY);
        String imei = SystemInfoUtils.getIMEI(AppContextHolder.I.getContext());
        crashInfo.setImei(imei);
        crashInfo.setSdkInt(BigDecimal.valueOf(Build.VERSION.SDK_INT));
    }

    /**
     * 收集用户信息
     *
     * @param crashInfo 需要收集用户信息的崩溃日志
     */
    private void collectUserInfo(CrashInfo crashInfo) {
        // Runs first in saveToFile. If anything here throws, saveToFile's catch logs it and no
        // file is written.
        crashInfo.setCreateBy(AppContextHolder.I.getUser().getId());
    }

    /**
     * 获取崩溃日志文件夹下的所有文件
     *
     * @param context 上下环境
     * @return 文件列表
     */
    private File[] getCrashReportFiles(Context context) {
        File filesDir = FileUtils.getCrashReportFolder(context);
        // listFiles returns null if the folder is not a readable directory;
        // sendCrashReportsToServer handles that case.
        return filesDir.listFiles((dir, name) -> name.endsWith(CRASH_REPORTER_EXTENSION));
    }

    /**
     * 上报日志文件
     *
     * @param file 日志文件
     */
    private void postReport(final File file) {
        // A null or missing file is skipped silently.
        if (file != null && file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                CrashInfo crashInfo;
                // The input stream is closed even if reading or the cast fails. That exception
                // reaches the outer catch, and the file stays for a later attempt.
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                    crashInfo = (CrashInfo) objectInputStream.readObject();
                    objectInputStream.close();
                } finally {
                    fileInputStream.close();
                }
                // Files saved without these fields get defaults just before upload.
                if (crashInfo.getPackageName() == null) {
                    crashInfo.setPackageName(AppContextHolder.I.getPackageName());
                }
                if (crashInfo.getPlatform() == null) {
                    crashInfo.setPlatform("Android");
                }

                // The upload is asynchronous, and only a non-null successful result deletes the
                // file. If deletion fails, the file is marked to be deleted when the VM exits.
                AppContextHolder.I.getCrashRepository().report(crashInfo).enqueue(new ICallback<String>() {
                    @Override
                    public void onCallback(ApiResult<String> response) {
                        if (response != null && response.isSuccess()) {
                            boolean deleted = file.delete();
                            if (!deleted) {
                                file.deleteOnExit();
                            }

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将奔溃日志写入文件
     *
     * @param context   上下文环境
     * @param crashInfo 需要写入的日志
     */
    private void saveCrashInfoToFile(Context context, CrashInfo crashInfo) {
        try {
            File path = FileUtils.getCrashReportFolder(context);
            // A random UUID name gives each crash its own file, so reports never overwrite one
            // another.
            File file = new File(path, UUID.randomUUID().toString() + CRASH_REPORTER_EXTENSION);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fos);
                objectOutputStream.writeObject(crashInfo);
                objectOutputStream.flush();
                objectOutputStream.close();
            } finally {
                // The file stream is closed even when serialization throws. The error is only
                // logged.
                fos.close();
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * 将日志文件进行上报
     *
     * @param context 上下文环境
     */
    private void sendCrashReportsToServer(Context context) {
        File[] crFiles = getCrashReportFiles(context);

        // A null or empty listing sends nothing.
        if (crFiles != null && crFiles.length > 0) {
            // Each file is posted independently, so one bad file does not stop the rest.
            for (File crashReportFile : crFiles) {
                postReport(crashReportFile);
            }
        }

    }

    /**
     * 保存崩溃日志
     *
     * @param context 上下环境
     * @param ex      异常对象
     */
    public void saveToFile(Context context, Throwable ex) {
        try {
            // A null throwable writes no file.
            if (ex == null) {
                return;
            }

            ex.printStackTrace();
            CrashInfo crashInfo = new CrashInfo();
            crashInfo.setCrashTime(new Date());
            collectUserInfo(crashInfo);
            collectAppInfo(crashInfo);
            collectDeviceInfo(crashInfo);
            collectCrashInfo(crashInfo, ex);
            saveCrashInfoToFile(context, crashInfo);
        } catch (Exception e2) {
            Log.e(e2);
        }
    }


    /**
     * 上报之前崩溃日志
     *
     * @param context 上下文环境
     */
    public void sendPreviousReportsToServer(Context context) {
        sendCrashReportsToServer(context);
    }


}
