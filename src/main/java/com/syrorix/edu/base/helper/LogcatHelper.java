/*
 * Builds plain-text crash reports and appends them and timestamped log lines to one text file per
 * day. The static part assembles a report from the app version, SDK level, the time stamped on the
 * APK's classes.dex, the current time, the device name and a stack trace cut to a fixed length.
 * The static part also finds older daily files. An instance opens today's file in append mode when
 * it is built. Each write flushes at once, and the first write(String) or write(Throwable) on an
 * instance adds a separator line. close() should be called last.
 */
package com.syrorix.edu.base.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.util.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LogcatHelper {

    public static final String LOG_TAG = "edt-log";
    /**
     * getErrDetails cuts longer traces so that the kept text plus the marker is exactly this many
     * characters long.
     */
    public static final int MAX_STACK_TRACE_SIZE = 131071; //128KB - 1


    /**
     * 拿到错误日志的内容
     */
    public static String getErrDetails(Context context, Throwable ex) {
        StringWriter writer;
        PrintWriter printWriter;
        String stacktrace;
        Date nowTime = new Date();
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // This is null when the build time can't be read, and then the report has no "Build date"
        // line.
        String date = getBuildDateAsString(context, sdfTime);

        StringBuilder report = new StringBuilder();
        //version
        report.append("Build version: ").append(getVersionName(context)).append(" \n");
        //sdk
        report.append("Current sdk: ").append(Build.VERSION.SDK_INT).append(" \n");
        //build date
        if (date != null) {
            report.append("Build date: ").append(date).append(" \n");
        }
        //current date
        report.append("Current date: ").append(sdfTime.format(nowTime)).append(" \n");

        //device
        report.append("Device: ").append(getDeviceModelName()).append(" \n");

        //new line whitespace

        //stack trace
        report.append(" \n");
        report.append("Stack trace: ").append(" \n");

        writer = new StringWriter();
        printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        stacktrace = writer.toString();

        // With a 200000-character trace and the 24-character marker, the first 131047 characters
        // are kept, so the result is 131071 characters long.
        if (stacktrace.length() > MAX_STACK_TRACE_SIZE) {
            String disclaimer = " [stack trace too large]";
            stacktrace = stacktrace.substring(0, MAX_STACK_TRACE_SIZE - disclaimer.length()) + disclaimer;
        }
        report.append(stacktrace).append(" \n");
        return report.toString();
    }


    public static String getVersionName(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "Unknown";//try 未能成功，返回未知错误
        }
        return version;
    }

    /**
     * Only the first character changes: "abc z1" becomes "Abc z1", and null or "" gives "".
     */
    public static String capitalize(@Nullable String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @NonNull
    public static String getDeviceModelName() {
        //设备型号名称，用于错误日志
        String manufacturer = Build.MANUFACTURER;//手机制造厂商
        String model = Build.MODEL;
        // With manufacturer "abc" and model "abc Z1" the result is "Abc Z1"; with model "Z1" it is
        // "Abc Z1" as well.
        if (model.startsWith(manufacturer)) {//手机型号
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    @Nullable
    public static String getBuildDateAsString(@NonNull Context context, @NonNull DateFormat dateFormat) {
        //得到打包/打版本号的时间
        long buildDate;
        // The time comes from the classes.dex entry of the installed APK. If that entry is
        // missing, getEntry returns null and getTime throws, and that case falls to 0 like any
        // other failure.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            ZipFile zf = new ZipFile(ai.sourceDir);
            ZipEntry ze = zf.getEntry("classes.dex");
            buildDate = ze.getTime();
            zf.close();
        } catch (Exception e) {
            buildDate = 0;
        }

        // Timestamps at or below this constant give null, and so does the 0 from a failed read.
        if (buildDate > 312764400000L) {
            return dateFormat.format(new Date(buildDate));
        } else {
            return null;
        }
    }

    /**
     * 日志文件写入类
     */
    public BufferedWriter writer;

    /**
     * The first write(String) or write(Throwable) clears this flag, so each instance writes the
     * separator once; write(Context, Throwable) never sets it off.
     */
    public boolean firstStart = true;

    /**
     * Only the time of day is used here, because the file name already carries the date.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Returns each regular ".txt" file whose name is not today's "yyyy-MM-dd.txt". This method
     * looks in FileUtils.getFilePath with a String type, while getLogFile uses getFolder. The list
     * is empty when the folder is null, missing or can't be listed.
     */
    public static ArrayList<File> getTheOtherDayFiles(Context context, String type) {
        //日志文件
        String todayFileName = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + ".txt";

        File downloadDir = FileUtils.getFilePath(context, type);
        ArrayList<File> olds = new ArrayList<>();
        if (downloadDir != null && downloadDir.exists()) {
            File[] files = downloadDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    if (file.isFile() && name.endsWith(".txt") && !name.equals(todayFileName)) {
                        olds.add(file);
                    }
                }
            }
        }
        return olds;
    }

    /**
     * Today's name is built with the default locale, such as "yyyy-MM-dd.txt". The file isn't
     * created here, and the method returns null when there is no folder.
     */
    public static File getLogFile(Context context, FileUtils.FileType type) {
        //日志文件
        String logFileName = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + ".txt";

        File downloadDir = FileUtils.getFolder(context, type);
        if (downloadDir != null) {
            return new File(downloadDir, logFileName);
        }
        return null;
    }

    public LogcatHelper(Context context) {
        this(context, FileUtils.FileType.logs);
    }

    /**
     * Append mode lets later instances on the same day add to one file. If the file can't be
     * opened, writer stays null, every write does nothing and write(Context, Throwable) returns
     * false.
     */
    public LogcatHelper(Context context, FileUtils.FileType type) {
        File logFile = getLogFile(context, type);
        if (logFile != null) {
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //写错误日志文件
    public boolean write(Context context, Throwable e) {
        // Returns true only when the full report was written and flushed; the trace is also
        // printed to standard error first.
        if (e == null) {
            return false;
        }

        e.printStackTrace();
        try {
            if (this.writer != null) {
                this.writer.write(getErrDetails(context, e));
                this.writer.flush();
                return true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }


    private void writeLine() {
        if (firstStart) {
            // The flag is cleared before calling write(String), which calls writeLine again; that
            // nested call then returns at once instead of recursing.
            firstStart = false;
            write("------------------------------new------------------------------");
        }
    }
    //写日志文件

    public void write(Throwable e) {
        writeLine();
        if (e == null) {
            return;
        }

        e.toString();
        // The entry is the time, a tab, the printed trace and then a newline.
        String currTime = dateFormat.format(new Date());
        try {
            if (this.writer != null) {
                this.writer.write(currTime + "\t");
                e.printStackTrace(new PrintWriter(this.writer));
                this.writer.write("\n");
                this.writer.flush();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void write(String log) {
        writeLine();
        String currTime = dateFormat.format(new Date());
        try {
            if (this.writer != null) {
                // Each line reads "HH:mm:ss<tab>text", and a flush follows each call so lines
                // already written stay on disk if the app dies.
                this.writer.write(currTime + "\t" + log + "\n");
                this.writer.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关闭日志写入流
    public void close() {
        try {
            if (this.writer != null) {
                this.writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
