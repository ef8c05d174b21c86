/*
 * Plays a video page through a GSY player, with a thumbnail layout whose progress view doubles as
 * the play control. While a message is set, the video still has to be downloaded: tapping the
 * progress view starts that download unless one is already running. setProgress reports the
 * download and, on SUCCESS, clears the message, points the page at the local file, reloads the
 * thumbnail, reconfigures the player and taps the progress view, which now starts playback. The
 * player follows the fragment's lifecycle and is paused, resumed and finally released with it.
 */
package com.syrorix.edu.im.ui.display;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.view.LoadingView;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

import unnamed.ImageRequestOptions;
import unnamed.MessageManager2;
import com.bumptech.glide.Glide;
import com.syrorix.commontools.util.ToastUtils;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class VideoViewFragment extends DisplayViewFragment {

    public StandardGSYVideoPlayer videoPlayer;

    public OrientationUtils orientationUtils;
    public ImageView thumbView;
    public LoadingView progressView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_video_view, container, false);
        contentView.getBackground().setAlpha(255);
        videoPlayer = contentView.findViewById(R.id.view_video_player);
        View thumbLayout = inflater.inflate(R.layout.video_player_thumb, videoPlayer.getThumbImageViewLayout(), false);
        thumbView = thumbLayout.findViewById(R.id.img_video_player_thumb);
        // Shows download progress while a message is set and acts as the play button once there is
        // none.
        progressView = thumbLayout.findViewById(R.id.img_video_player_play); // 加载进度
        progressView.setOnClickListener(view -> {
            final LTMessage message = getMessage();
            if (message != null) {
                // 不在传输中时才开始下载
                LTMTransferState state = message.getAttachment().getTarget().getTransferState();
                // START and PROGRESS mean a transfer is already running, so a second download is
                // not started.
                if (state != LTMTransferState.START && state != LTMTransferState.PROGRESS) {
                    MessageManager2.getInstance().downloadAttachment(message);
                }
            } else {
                // No message means the file is ready to play, so the tap is forwarded to the
                // player's own start button.
                videoPlayer.getStartButton().performClick();
            }
        });
        setupPlayer(contentView, thumbLayout, getUri());
        return contentView;
    }

    @Override
    public View getContentView() {
        return videoPlayer;
    }

    /**
     * Configures the player for the given uri and wires the drag, back and fullscreen controls; a
     * null uri leaves the player unconfigured.
     */
    public final void setupPlayer(View contentView, View thumbLayout, Uri uri) {
        if (uri == null) {
            return;
        }
        String videoUrl = uri.toString();
        // 没有消息时直接加载封面
        if (getMessage() == null) {
            // With a message the video file is not there yet, so its thumbnail is loaded only
            // after the download succeeds.
            loadThumb();
        }

        // Controls hide after 2000 ms and the video is played without being cached; the
        // orientation callbacks below act only when orientationUtils is set.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(thumbLayout)
                .setThumbPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setShowPauseCover(false)
                .setDismissControlTime(2000)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener((view, lock) -> {
            // While the screen is locked, rotation follows the lock state.
            if (orientationUtils != null) {
                //配置锁屏的时候是否可以旋转屏幕
                orientationUtils.setEnable(!lock);
            }
        }).build(videoPlayer);
        // 隐藏返回按钮
        View backButton = videoPlayer.getBackButton();
        // The player's back button is hidden and its bar made transparent.
        backButton.setVisibility(View.GONE);
        ((View) backButton.getParent()).setBackground(new ColorDrawable(Color.TRANSPARENT));
        // 添加拖动
        setupDrag(contentView, thumbView);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    /**
     * Loads a frame through Glide from the current uri, so it must run after that uri points at a
     * readable file.
     */
    public final void loadThumb() {
        Glide.with(thumbView)
                .load(ImageRequestOptions.fromUri(getUri()))
                .into(thumbView);
    }

    /**
     * The order in the success branch matters: setData must come before loadThumb and setUp, which
     * both read getUri, and setMessage(null) before performClick so the click plays instead of
     * starting another download.
     */
    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        progressView.setProgress(progress);
        LTMessage message = getMessage();
        LTMAttachment attachment = message.getAttachment().getTarget();
        LTMTransferState state = attachment.getTransferState();
        if (state == LTMTransferState.SUCCESS) {
            setMessage(null);
            setData(Uri.fromFile(new File(attachment.getPath())), getData());
            loadThumb();
            videoPlayer.setUp(getUri().toString(), false, "");
            progressView.performClick(); // 模拟点击，播放
        } else if (state == LTMTransferState.CONNECT_FAILED || state == LTMTransferState.CANCEL || state == LTMTransferState.FAILED || state == LTMTransferState.FILE_LOSE) {
            // Only a toast is shown on failure; a later tap on the progress view can start the
            // download again because the state is no longer START or PROGRESS.
            ToastUtils.show(getContext(), getString(R.string.im_video_download_fail));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released whether or not it has prepared, so one still preparing stops as well.
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
    }

    @Override
    public void onPause() {
        // getCurrentPlayer is used so the pause also reaches the player in fullscreen.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the current player when the fragment returns to the foreground.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }
}
