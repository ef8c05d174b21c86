// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; not
// rebuilt): turns the screen with the video. This player never goes fullscreen, so there is nothing
// to turn.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public void setEnable(boolean enable) {
    }

    public int backToProtVideo() {
        return 0;
    }

    public void resolveByClick() {
    }
}
