/*
 * One shared player holds a MediaPlayer and the uri it plays. A new play always stops the current
 * clip first, and playing the same uri again only stops it. Completion and stop both release the
 * player and clear the uri.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time. Its listener hears that a clip started (onCameraResult), played
 * to its end (onAlbumResult) or was stopped (onCropResult); tapping the clip that is playing stops
 * it.
 */
public final class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public MediaPlayer player;
    public Uri currentUri;
    public ImageResultListener listener;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public Uri getCurrentUri() {
        return currentUri;
    }

    public void setListener(ImageResultListener listener) {
        this.listener = listener;
    }

    public void play(Context context, Uri uri, ImageResultListener listener) {
        // This is read before stop because stop clears currentUri.
        boolean same = uri.equals(currentUri);
        stop();
        if (same) {
            return;
        }
        // The listener is replaced only after stop, so the old listener hears that its clip
        // stopped.
        this.listener = listener;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            // prepare is synchronous. If it fails, the player is released and no listener is
            // called.
            mediaPlayer.prepare();
        } catch (Exception e) {
            mediaPlayer.release();
            return;
        }
        // The listener is the one set when the clip ends, which may differ from the one given to
        // play.
        mediaPlayer.setOnCompletionListener(mp -> {
            release();
            if (this.listener != null) {
                this.listener.onAlbumResult(uri);
            }
        });
        player = mediaPlayer;
        currentUri = uri;
        mediaPlayer.start();
        if (listener != null) {
            listener.onCameraResult(uri);
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        // The uri is kept because release sets currentUri to null before the listener is called.
        Uri uri = currentUri;
        player.stop();
        release();
        if (listener != null) {
            listener.onCropResult(uri);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentUri = null;
    }
}
