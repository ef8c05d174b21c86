// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; not
// rebuilt): a callback that does nothing, for overriding the steps one needs.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
