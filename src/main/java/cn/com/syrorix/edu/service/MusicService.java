/*
 * Plays music in the background as soon as the service is created. onCreate builds a MediaPlayer
 * on the music stream, sets its data source and prepares it asynchronously, and onPrepared starts
 * playback once preparation completes. If setting the source throws, the method returns before the
 * listener is attached, so nothing is prepared or played. The service cannot be bound, and
 * onDestroy releases the player.
 */
package cn.com.syrorix.edu.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.IOException;

public class MusicService extends Service implements MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            String filePath = "";
            mediaPlayer.setDataSource(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.prepareAsync();
    }


    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
