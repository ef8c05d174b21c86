/*
 * Standard GSY video player whose only change is getLayoutId, which makes it inflate
 * video_layout_standard_custom as its player layout.
 */
package com.syrorix.edu.im.ui.display;

import android.content.Context;
import android.util.AttributeSet;

import com.syrorix.edu.im.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class IVideoPlayer extends StandardGSYVideoPlayer {
    public IVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_custom;
    }
}
