/*
 * Final step of a group-chat notification: once the avatar bitmap is ready, posts the detailed
 * notification with values kept by both observers.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class DiscussAvatarCallback extends ViewBindingAdapters.BitmapTarget {
    public final DiscussAvatarObserver outer;

    public DiscussAvatarCallback(DiscussAvatarObserver outer) {
        this.outer = outer;
    }

    @Override
    public void onBitmapReady(@NonNull Bitmap bitmap) {
        outer.outer.manager.postNotification(outer.outer.message, true, bitmap, outer.title,
                outer.outer.uri, outer.outer.vibratePattern);
    }

}
