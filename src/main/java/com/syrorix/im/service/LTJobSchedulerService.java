/*
 * Sends a heartbeat through LTHeartBeatManager each time the system runs this JobScheduler job,
 * and logs each start to the log and to running.txt in the external cache directory. On Android N
 * and later, while MessageManager2.isEnabled(), each run schedules the next one, so the heartbeat
 * repeats as a chain of one-shot jobs. On older releases no follow-up job is scheduled here.
 */
package com.syrorix.im.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syrorix.im.logic.LTHeartBeatManager;
import unnamed.Logger3;
import unnamed.MessageManager2;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LTJobSchedulerService extends JobService {
    public LTJobSchedulerService() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger3.writeToFile(getExternalCacheDir().getAbsolutePath(),"running.txt","onStartJob");
        Logger3.log("LTJobSchedulerService", "JobScheduler onStartJob ");
        // On N and later each run schedules the next one 1 to 3 minutes out, but only while
        // MessageManager2.isEnabled(). Reusing LTHeartBeatManager.JOB_ID replaces any job still
        // pending.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            if(MessageManager2.isEnabled()) {
                JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                JobInfo.Builder builder = new JobInfo.Builder(LTHeartBeatManager.JOB_ID, new ComponentName(this, LTJobSchedulerService.class));
                //设置JobService执行的最小时间
                builder.setMinimumLatency(60 * 1000);
                //这个方法设置JobService执行的最晚时间，如果到时间，还没有达成最初设置的执行条件，那么任务也将被执行
                builder.setOverrideDeadline(3 * 60 * 1000);
                // The job is allowed to run while the device is in use, not only when it is idle.
                builder.setRequiresDeviceIdle(false);
                // If the scheduler service is unavailable, scheduling is skipped but the heartbeat
                // below is still sent.
                if (jobScheduler!=null){
                    // The returned value is JobScheduler.RESULT_SUCCESS or RESULT_FAILURE, and it
                    // is only logged, not acted on.
                    int ret = jobScheduler.schedule(builder.build());
                    Logger3.log("LTJobSchedulerService", "JobScheduler ret: "+ret);
                    Logger3.writeToFile(getExternalCacheDir().getAbsolutePath(), "running.txt", "JobScheduler ret: "+ret);
                }
            }
        }
        // The heartbeat is sent after the next run is scheduled, so a failure in sendHeartBeat
        // does not stop the chain.
        LTHeartBeatManager.get().sendHeartBeat();
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
            // Passing true asks the system to run this job again under its backoff policy, in
            // addition to the job scheduled above.
            jobFinished(params,true);
        }else {
            jobFinished(params,false);
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped early by the system is not retried.
        return false;
    }
}
