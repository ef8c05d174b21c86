/*
 * Last step of a one-to-one chat notification: once the avatar bitmap loads, posts the detailed
 * notification with the resolved title and the values held by UserProfileObserver.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class UserAvatarCallback extends ViewBindingAdapters.BitmapTarget {
    public final UserProfileObserver outer;
    public final String title;

    public UserAvatarCallback(UserProfileObserver outer, String title) {
        this.outer = outer;
        this.title = title;
    }

    @Override
    public void onBitmapReady(@NonNull Bitmap bitmap) {
        outer.manager.postNotification(outer.message, true, bitmap,
                title, outer.uri, outer.vibratePattern);
    }

}
