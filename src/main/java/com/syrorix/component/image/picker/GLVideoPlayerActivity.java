/*
 * Builds a black FrameLayout with a centred VideoView and reads the source from the intent. It
 * attaches a MediaController, starts playback once the video is prepared, and keeps the controls
 * visible after playback ends. Playback pauses in onPause.
 */
package com.syrorix.component.image.picker;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video at "extra_video_url" (a path or URL) full screen with the platform's player.
 */
public class GLVideoPlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String url = getIntent().getStringExtra("extra_video_url");
        // Without a URL the screen closes right after its empty content is set.
        if (url == null) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("extra_transition", false)) {
            // The name is set only when the caller asks for a transition, so the shared-element
            // animation can match a view with the same name.
            videoView.setTransitionName("extra_img_transition");
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(url.contains("://") ? Uri.parse(url) : Uri.fromFile(new java.io.File(url)));
        videoView.setOnPreparedListener(mp -> videoView.start());
        // show(0) keeps the controls on screen with no timeout, so the user can replay.
        videoView.setOnCompletionListener(mp -> controller.show(0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
