// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; not
// rebuilt): told when the screen lock is switched. This player has no lock button, so it is never
// called.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
