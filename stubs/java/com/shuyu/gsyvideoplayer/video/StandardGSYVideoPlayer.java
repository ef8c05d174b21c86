// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; not
// rebuilt): a frame with a cover, start, back and fullscreen buttons over a VideoView. The start
// button hides the cover and plays the URL given to setUp; fullscreen is not offered.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView video;
    private final RelativeLayout thumb;
    private final ImageView start;
    private final ImageView back;
    private final ImageView fullscreen;
    private String url;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new RelativeLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        back = button(context, android.R.drawable.ic_menu_close_clear_cancel);
        top.addView(back, new LinearLayout.LayoutParams(size, size));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP));
        start = button(context, android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(size, size, Gravity.CENTER));
        fullscreen = button(context, android.R.drawable.ic_menu_crop);
        addView(fullscreen, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        start.setOnClickListener(v -> play());
        video.setOnPreparedListener(mp -> {
            if (callBack != null) {
                callBack.onPrepared(url);
            }
        });
        video.setOnCompletionListener(mp -> start.setVisibility(VISIBLE));
    }

    private static ImageView button(Context context, int icon) {
        ImageView v = new ImageView(context);
        v.setImageResource(icon);
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return v;
    }

    /** The layout of the real player's controls; this stand-in builds its own and does not use it. */
    public int getLayoutId() {
        return 0;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return thumb;
    }

    /** Shows a view as the cover until playback starts. */
    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        if (view.getParent() == null) {
            thumb.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public View getStartButton() {
        return start;
    }

    public View getBackButton() {
        return back;
    }

    public View getFullscreenButton() {
        return fullscreen;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return url != null;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** No lock button exists, so the listener is kept but never called. */
    public void setLockClickListener(LockClickListener listener) {
    }

    private void play() {
        if (url == null) {
            return;
        }
        thumb.setVisibility(GONE);
        start.setVisibility(GONE);
        video.setVideoURI(Uri.parse(url));
        video.start();
    }

    /** Fullscreen is not offered; the player stays where it is. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (video.isPlaying()) {
            video.pause();
            start.setVisibility(VISIBLE);
        }
    }

    /** Carries on a paused video; the flag (seek back) is not needed for that. */
    public void onVideoResume(boolean seek) {
        if (thumb.getVisibility() == GONE && !video.isPlaying()) {
            video.start();
            start.setVisibility(GONE);
        }
    }

    public void release() {
        video.stopPlayback();
    }
}
