/*
 * Plays a bundled shutter sound before a photo. The player is prepared asynchronously, and
 * playSound either starts at once or sets pendingStart so onPrepared starts it later. Three
 * seconds after the start, run shows a timer dialog. When the sound completes, pending callbacks
 * are dropped and the fragment takes the picture.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;

import com.syrorix.facecapture.camera2.Camera2Fragment;
import com.syrorix.facecapture.photo.TimerDialogFragment;

import java.io.IOException;

public class ShutterSoundPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, Runnable {
    public MediaPlayer player;
    public boolean prepared;
    public boolean pendingStart;
    public Camera2Fragment fragment;
    /**
     * The no-argument Handler binds to the constructing thread's looper.
     */
    public Handler handler = new Handler();

    public ShutterSoundPlayer(Camera2Fragment fragment) throws IOException {
        this.fragment = fragment;
        this.player = new MediaPlayer();
        AssetFileDescriptor afd = fragment.getActivity().getAssets().openFd("take_picture_media_6s.mp3");
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            // Closing in finally releases the asset descriptor even if setDataSource throws.
            afd.close();
        }
        //这里做监听
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);//当前音频资源的播放完成之后的逻辑
        player.prepareAsync();
    }

    public void playSound() {
        if (prepared) {
            player.start();
            // Posts this Runnable for 3000 ms; if the sound ends sooner, onCompletion removes it
            // and the dialog never shows.
            handler.postDelayed(this, 3000);
        } else {
            pendingStart = true;
        }
    }

    public void release() {
        player.release();
        // A null token removes every callback and message pending on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        handler.removeCallbacksAndMessages(null);
        fragment.takePicture();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // Covers playSound being called before preparation finished.
        if (pendingStart) {
            player.start();
            handler.postDelayed(this, 3000);
        }
    }

    @Override
    public void run() {
        new TimerDialogFragment().show(fragment.getChildFragmentManager(), "fragment_timer");
    }
}
