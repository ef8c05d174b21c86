/*
 * Runs a heartbeat about once a minute: sendHeartBeat notifies local listeners and, when the user
 * is logged in and the IM socket is connected, sends a heartbeat request through the socket
 * manager. On API 21 and later startHeartbeat schedules a job for LTJobSchedulerService under a
 * fixed job id. Below that it registers its own broadcast receiver and sets an AlarmManager alarm
 * whose broadcasts re-arm the alarm and call sendHeartBeat. The mStartHeartBeat flag links start
 * and stop: it blocks a second job schedule and tells stopHeartbeat whether a receiver needs
 * unregistering.
 */
package com.syrorix.im.logic;

import unnamed.BoxStoreHolder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syrorix.im.net.protocal.LTHeartBeatRequest;
import com.syrorix.im.service.LTJobSchedulerService;
import com.syrorix.im.util.LTLogUtil;

import java.util.ArrayList;
import java.util.List;

public class LTHeartBeatManager {

    public static final String TAG = "LTHeartbeatManager";

    public static volatile LTHeartBeatManager manager;

    public static LTHeartBeatManager get() {
        if (manager == null) {
            synchronized (LTHeartBeatManager.class) {
                if (manager == null) {
                    manager = new LTHeartBeatManager();
                }
            }
        }
        return manager;
    }

    public interface LTHeartBeatListener {
        void onHeartBeat();
    }

    /**
     * 60,000 ms, used for the alarm delay, the job's minimum latency and period, and one third of
     * its deadline.
     */
    public static final int HEARTBEAT_INTERVAL = 60 * 1000;//轮询访问的时间间隔

    public static final String ACTION_HEARTBEAT = "cn.com.syrorix.im.core.HEARTBEAT";
    /**
     * Fixed request code: with the same action and FLAG_UPDATE_CURRENT, every start gets a
     * matching PendingIntent, so cancel in stopHeartbeat finds the alarm.
     */
    public static final int HEARTBEAT_REQ_CODE = 100000;

    public static final int JOB_ID = 7777;
    public boolean mStartHeartBeat = false;

    public LTHeartBeatReceiver mHeartbeatReceiver;
    public AlarmManager mAlarmManager;
    public PendingIntent mHBPendingIntent;

    public final Object lock = new Object();

    public List<LTHeartBeatListener> heartBeatListeners = new ArrayList<>();

    public void addHeartBeatListener(LTHeartBeatListener listener) {
        synchronized (lock) {
            if (!heartBeatListeners.contains(listener))
                heartBeatListeners.add(listener);
        }
    }

    public void removeHeartBeatListener(LTHeartBeatListener listener) {
        synchronized (lock) {
            heartBeatListeners.remove(listener);
        }
    }

    /**
     * Listeners run on the caller's thread under the lock even when logged out or disconnected;
     * only the network request depends on both checks.
     */
    public void sendHeartBeat() {
        synchronized (lock) {
            for (LTHeartBeatListener listener : heartBeatListeners)
                listener.onHeartBeat();
        }
        if (LTIMClient.isUserLogin() && LTIMClient.isIMConnected()) {
            LTHeartBeatRequest request = new LTHeartBeatRequest();
            LTSocketManager.getManager().send(request);
        }
    }

    /**
     * Arms one exact wakeup alarm a minute ahead. It uses setExact on API 19 to 22 and
     * setExactAndAllowWhileIdle from API 23, so the alarm still fires in Doze. Below API 19 it
     * does nothing, since startHeartbeat uses a repeating alarm there.
     */
    private void setAlarmInterval() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() +
                    HEARTBEAT_INTERVAL, mHBPendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() +
                    HEARTBEAT_INTERVAL, mHBPendingIntent);
        }
    }

    /**
     * With no context it returns without starting. On API 21 and later the flag makes repeat calls
     * no-ops; below that, a repeat call stops the previous alarm and receiver before making new
     * ones.
     */
    public void startHeartbeat() {
        Context context = BoxStoreHolder.getContext();
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mStartHeartBeat) {
                return;
            }
            JobScheduler scheduler = (JobScheduler) context.
                    getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context,
                    LTJobSchedulerService.class));
            // From API 24 the job is one-shot and may run 60 to 180 seconds after scheduling;
            // before that it is periodic every 60 seconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMinimumLatency(HEARTBEAT_INTERVAL);
                builder.setOverrideDeadline(3 * HEARTBEAT_INTERVAL);
            } else {
                builder.setPeriodic(HEARTBEAT_INTERVAL);
            }

            builder.setRequiresDeviceIdle(false);

            if (scheduler != null) {
                int ret = scheduler.schedule(builder.build());
                LTLogUtil.i(TAG, "JobScheduler ret: "+ret);
            }
            // Set whether or not the scheduler exists or the schedule call succeeded, so later
            // starts are ignored until stopHeartbeat clears it.
            mStartHeartBeat = true;
            return;
        } else {
            if (mStartHeartBeat) {
                stopHeartbeat();
            }
            synchronized (lock) {
                mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(ACTION_HEARTBEAT);
                mHBPendingIntent = PendingIntent.getBroadcast(context, HEARTBEAT_REQ_CODE,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mHeartbeatReceiver = new LTHeartBeatReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_HEARTBEAT);
                context.registerReceiver(mHeartbeatReceiver, filter);

                // Below API 19 a repeating alarm covers every beat; from API 19 a single exact
                // alarm is set and the receiver re-arms it on each broadcast.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + HEARTBEAT_INTERVAL,
                            HEARTBEAT_INTERVAL, mHBPendingIntent);
                } else {
                    setAlarmInterval();
                }

                mStartHeartBeat = true;
                return;
            }
        }
    }

    /**
     * 停止心跳
     */
    public void stopHeartbeat() {
        Context context = BoxStoreHolder.getContext();
        if (context == null) {
            return;
        }
        // On API 21 and later only the job is cancelled, since the alarm fields and the receiver
        // are never set on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler scheduler = (JobScheduler) context.
                    getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                scheduler.cancel(JOB_ID);
            }
            mStartHeartBeat = false;
            return;
        }
        synchronized (lock) {
            if (mStartHeartBeat) {
                // The receiver is unregistered only when the flag says one was registered. Any
                // exception is ignored, such as the one unregisterReceiver throws for an unknown
                // receiver.
                try {
                    BoxStoreHolder.getContext().unregisterReceiver(mHeartbeatReceiver);
                } catch (Exception e) {
                }
            }
            mStartHeartBeat = false;

            if (mAlarmManager != null) {
                mAlarmManager.cancel(mHBPendingIntent);
            }
        }
    }

    /**
     * Re-arms the next alarm before sending, so the chain continues even if sending throws.
     */
    public class LTHeartBeatReceiver extends BroadcastReceiver {
        private LTHeartBeatReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LTLogUtil.i(TAG, "onHeartbeatReceiver: action(%s)", intent.getAction());
            setAlarmInterval();
            sendHeartBeat();
        }
    }
}
