/*
 * Receives a peer's user profile for a detailed message notification, picks a title, and loads the
 * avatar into a UserAvatarCallback that posts it. Unlike the group path, the avatar URL comes
 * straight from the profile, so only one LiveData is waited on.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.im.entity.LTMessage;

public class UserProfileObserver implements Observer<UserProfile> {
    public final SyncManager manager;
    public final LiveData<UserProfile> liveData;
    public final LTMessage message;
    public final Uri uri;
    public final long[] vibratePattern;

    public UserProfileObserver(SyncManager manager, LiveData<UserProfile> liveData, LTMessage message, Uri uri, long[] vibratePattern) {
        this.manager = manager;
        this.liveData = liveData;
        this.message = message;
        this.uri = uri;
        this.vibratePattern = vibratePattern;
    }

    @Override
    public void onChanged(@Nullable UserProfile userProfile) {
        // Detaching first makes this observer handle a single value, so one message yields one
        // notification.
        liveData.removeObserver(this);
        String title;
        // The title falls back from the display name to the peer name, then to a generic reminder
        // string; a null profile passes a null photo URL to the image loader.
        title = userProfile == null ? null : userProfile.getDisplayName();
        if (TextUtils.isEmpty(title)) {
            title = message.getPeerName();
        }
        if (TextUtils.isEmpty(title)) {
            title = AppManager.INSTANCE.getApplication().getString(R.string.im_message_reminding);
        }
        ViewBindingAdapters.loadImageIntoTarget(ChatUtils.getUserAvatarRes(userProfile),
                userProfile == null ? null : userProfile.getPhotoUrl(), new UserAvatarCallback(this, title));
    }
}
