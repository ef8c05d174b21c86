/*
 * Waits for a group chat's avatar URL, then loads the image from it and the icon resource into a
 * target that posts the notification.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class DiscussAvatarObserver implements Observer<String> {
    public final DiscussProfileObserver outer;
    public final LiveData<String> liveData;
    public final int iconRes;
    public final String title;

    public DiscussAvatarObserver(DiscussProfileObserver outer, LiveData<String> liveData, int iconRes, String title) {
        this.outer = outer;
        this.liveData = liveData;
        this.iconRes = iconRes;
        this.title = title;
    }

    @Override
    public void onChanged(@Nullable String avatar) {
        // Removing itself first makes it react to one value only, so later URL changes cannot post
        // the notification again.
        liveData.removeObserver(this);
        ViewBindingAdapters.loadImageIntoTarget(iconRes, avatar, new DiscussAvatarCallback(this));
    }
}
