/*
 * Launches GLVideoPlayerActivity to play a video, passing the video location and a flag saying
 * whether a shared-element transition is used. One overload takes any Context and uses a fade. The
 * other takes an Activity and a shared View and uses a scene transition where the platform
 * supports it, falling back to the same fade.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

public class GLJumpUtils {
    public static void goToVideoPlayer(Context context, String videoUrl){
        Intent intent = new Intent(context, GLVideoPlayerActivity.class);
        // The new-task flag lets the launch work when the context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_transition", false);
        intent.putExtra("extra_video_url", videoUrl);

        // The fade override is only applied when the context is an Activity; otherwise the
        // activity starts with the default animation.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
        } else context.startActivity(intent);
    }

    public static void goToVideoPlayer(Activity activity, View shared, String path){
        Intent intent = new Intent(activity, GLVideoPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_transition", true);
        intent.putExtra("extra_video_url", path);

        // Scene transitions exist from Lollipop on; the shared view is matched by the
        // "extra_img_transition" name, which the player must use on its own view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            new Pair<View, String>(shared, "extra_img_transition"));
            ContextCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
        }
    }
}
