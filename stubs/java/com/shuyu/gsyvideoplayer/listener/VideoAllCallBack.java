// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; not
// rebuilt): told about the player's progress.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
