/*
 * Keeps one process-wide clock aligned with a time supplied from the server. syncTime records that
 * time in milliseconds together with SystemClock.elapsedRealtime at that moment, and getSyncTime
 * adds the elapsed time since then. Until syncTime stores a nonzero value, getSyncTime falls back
 * to the device wall clock. The class also holds a presence time and formats durations and
 * timestamps, and getInstance returns the one instance created by the holder class.
 */
package com.syrorix.im.util;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本地同步时间
 */
public class LTTimeHelper {

    /**
     * 服务端同步时间
     */
    public long mServerSyncTime;
    /**
     * 自身启动时间
     */
    public long mBootTime;

    /**
     * 用户到场时间
     */
    public long mPresenceTime;

    private LTTimeHelper() {

    }

    public static LTTimeHelper getInstance() {
        return LTTimeHelper.SingletonHolder.INSTANCE;
    }

    /**
     * Leftover milliseconds are dropped and hours do not wrap at 24. For example, 3,725,000 gives
     * 3725 seconds, then second 5, 62 minutes, minute 2 and hour 1, so the result is "01:02:05".
     */
    public static String parseTime(int time) {
        // 将毫秒转换成秒
        int totalSeconds = time / 1000;
        // 取秒数
        int second = totalSeconds % 60;
        // 取分钟数
        int totalMinutes = totalSeconds / 60;
        // 取分钟
        int minute = totalMinutes % 60;
        // 取小时
        int hour = totalMinutes / 60;

        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 按指定格式格式化时间
     *
     * @param ms       long型变量时间（毫秒）
     * @param formater 格式化器
     * @return 格式化后的时间字符串
     */
    public String formatTime(long ms, String formater) {
        SimpleDateFormat sf = new SimpleDateFormat(formater);
        return sf.format(new Date(ms));
    }

    /**
     * Formats getSyncTime in the device's default time zone with the given pattern.
     */
    public String getFormatSyncTime(String formater) {
        SimpleDateFormat sf = new SimpleDateFormat(formater);
        return sf.format(new Date(getSyncTime()));
    }

    /**
     * 更新用户到场时间
     *
     * @param presenceTime 用户到场时间（毫秒）
     */
    public void setPresenceTime(long presenceTime) {
        mPresenceTime = presenceTime;
    }

    public long getPresenceTime() {
        return mPresenceTime;
    }

    /**
     * For example, after syncTime(1,000,000) at elapsedRealtime 50,000, a call at elapsedRealtime
     * 53,000 returns 1,003,000. The result keeps advancing even if the user changes the device
     * clock.
     */
    public long getSyncTime() {
        return this.mServerSyncTime == 0 ? System.currentTimeMillis() :
                this.mServerSyncTime + (SystemClock.elapsedRealtime() - this.mBootTime);
    }

    /**
     * 校准时间
     *
     * @param time 毫秒
     */
    public void syncTime(long time) {
        this.mServerSyncTime = time;
        this.mBootTime = SystemClock.elapsedRealtime();
    }

    public static class SingletonHolder {
        public static final LTTimeHelper INSTANCE = new LTTimeHelper();
    }
}
