package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records one voice clip at a time with the microphone (AMR) for the hold-to-talk button: while
 * the finger is held it reports the volume and, in the last ten seconds, the time left; released
 * in the normal zone after at least a second it hands out the clip, released in the cancel zone it
 * drops it. At the maximum duration the clip is finished as if released.
 */
public class AudioRecorderManager {
    private static AudioRecorderManager instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AudioRecordCallback callback;
    public MediaRecorder recorder;
    public File file;
    public long startTime;
    public int maxDuration = 60;
    public String outputPath;
    public boolean inCancelZone;

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int elapsed = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            int left = maxDuration - elapsed;
            if (left <= 0) {
                finishRecording();
                release();
                return;
            }
            if (callback != null && !inCancelZone) {
                if (left <= 10) {
                    callback.onCountdown(left);
                } else {
                    callback.onVolumeChanged(recorder.getMaxAmplitude() * 40 / 32768);
                }
            }
            handler.postDelayed(this, 150);
        }
    };

    private AudioRecorderManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecorderManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorderManager(context);
        }
        return instance;
    }

    public void setCallback(AudioRecordCallback callback) {
        this.callback = callback;
    }

    public void setMaxDuration(int seconds) {
        this.maxDuration = seconds;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void startRecording() {
        if (recorder != null) {
            return;
        }
        File dir = new File(outputPath != null ? outputPath : context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".amr");
        inCancelZone = false;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            file.delete();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        if (callback != null) {
            callback.onPrepare();
            callback.showPopup();
            callback.onNormalZone();
        }
        handler.post(ticker);
    }

    /**
     * Stops the clip: dropped in the cancel zone, too short under a second, else handed out with
     * its length in seconds.
     */
    public void finishRecording() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        release();
        if (callback == null) {
            return;
        }
        if (inCancelZone || !stopped) {
            file.delete();
            callback.onFinish();
        } else if (length < 1000) {
            file.delete();
            callback.onTooShort();
            handler.postDelayed(() -> callback.onFinish(), 500);
        } else {
            callback.onRecorded(Uri.fromFile(file), (int) Math.min(maxDuration, Math.round(length / 1000.0)));
            callback.onFinish();
        }
    }

    public void release() {
        handler.removeCallbacks(ticker);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /** The finger left the button: releasing it now drops the clip. */
    public void resumeRecording() {
        if (recorder != null && !inCancelZone) {
            inCancelZone = true;
            if (callback != null) {
                callback.onCancelZone();
            }
        }
    }

    /** The finger is back on the button: recording goes on as normal. */
    public void pauseRecording() {
        if (recorder != null && inCancelZone) {
            inCancelZone = false;
            if (callback != null) {
                callback.onNormalZone();
            }
        }
    }
}
