/*
 * Plays notification sounds and vibration from a single enum instance, keeping the current
 * Ringtone and the last ring and vibrate times as shared state so bursts of calls are throttled.
 * playRing resolves a URI for playSound, and stopRing stops the current ringtone and is also
 * called by INotificationManager.clearAll.
 */
package com.syrorix.edu.im.manager;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import unnamed.AppContextHolder;

public enum  MediaManager {
    I;

    /**
     * Ringtone started most recently; replaced on each new play.
     */
    public Ringtone rt;
    /**
     * Both timestamps start at 0, so the first call is never throttled.
     */
    public long lastRingTimeMillis;
    public long lastVibrateTimeMillis;


    public void playRing(Application context, String soundUri){
        Uri uri;
        // A null soundUri selects the system default notification sound.
        if(null == soundUri){
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            uri = Uri.parse(soundUri);
        }

        playSound(context, uri);
    }

    public void playSound(Application context, Uri uri) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 仅在普通铃声模式下播放
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }

        long now = AppContextHolder.I.currentTimeMillis();
        long diff = now - lastRingTimeMillis;
        // Calls within 2 s of the last accepted one are dropped without updating the timestamp;
        // for example, a call 1500 ms later is ignored.
        if (diff < 2 * 1000) {
            return;
        }

        lastRingTimeMillis = now;
        boolean needPlay = true;
        // Between 2 and 5 s, if the previous ringtone still plays, the time is recorded but the
        // sound is not restarted; otherwise it is stopped and a new ringtone started.
        if (rt != null && rt.isPlaying() && diff <= 5 * 1000) {
            needPlay = false;
        }
        if (needPlay) {
            stopRing();
            rt = RingtoneManager.getRingtone(context, uri);
            if (rt != null) {
                rt.play();
            }
        }
    }

    public void stopRing(){
        if (null != rt && rt.isPlaying()) {
            rt.stop();
        }
    }

    public void vibrate(Application context, long milSec){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only silent mode stops vibration; vibrate, normal and any other mode carry on.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return;
            case AudioManager.RINGER_MODE_VIBRATE:
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                break;
        }

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(null != vibrator){
            long now = AppContextHolder.I.currentTimeMillis();
            // The window matches the pattern length: for 300 ms, 0+300+100+300 = 700, so calls
            // within 700 ms of the last vibration are ignored.
            if (now - lastVibrateTimeMillis < milSec * 2 + 100) {
                return;
            }
            lastVibrateTimeMillis = now;
            long[] pattern = getVibratePattern(milSec);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A repeat index of -1 plays the pattern once.
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            } else {
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    /**
     * No initial delay, vibrate, pause 100 ms, vibrate again; 300 gives {0, 300, 100, 300}.
     */
    public static long[] getVibratePattern(long vibrateTime){
        return new long[]{0, vibrateTime, 100, vibrateTime};
    }
}
