/*
 * Receives a group chat's profile for a detailed message notification, picks the title and icon,
 * then observes the group's avatar URL so DiscussAvatarObserver can load the bitmap and post. It
 * holds the manager, message, sound uri and vibration pattern that the later callbacks read back
 * through their outer field.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.edu.im.R;
import com.syrorix.im.entity.LTMessage;

public class DiscussProfileObserver implements Observer<DiscussProfile> {
    public final SyncManager manager;
    public final LiveData<DiscussProfile> liveData;
    public final LTMessage message;
    public final Uri uri;
    public final long[] vibratePattern;

    public DiscussProfileObserver(SyncManager manager, LiveData<DiscussProfile> liveData, LTMessage message, Uri uri, long[] vibratePattern) {
        this.manager = manager;
        this.liveData = liveData;
        this.message = message;
        this.uri = uri;
        this.vibratePattern = vibratePattern;
    }

    @Override
    public void onChanged(@Nullable DiscussProfile profile) {
        // Detaching at once keeps this to one notification per message even if the profile
        // LiveData emits again.
        liveData.removeObserver(this);
        String title;

        // The title falls back from the profile name to the message's peer name, then to a generic
        // reminder string, so a null profile still gets a title.
        title = profile == null ? null : profile.getName();
        if (TextUtils.isEmpty(title)) {
            title = message.getPeerName();
        }
        if (TextUtils.isEmpty(title)) {
            title = AppManager.INSTANCE.getApplication().getString(R.string.im_message_reminding);
        }

        int icon = ChatUtils.getDiscussIcon(profile);
        LiveData<String> liveData = DiscussAvatarLoader.of(profile, null).getAvatarUrl();
        // When the loader gives no avatar LiveData, nothing is observed and no notification is
        // posted for this message.
        if (liveData != null) {
            liveData.observeForever(new DiscussAvatarObserver(this, liveData, icon, title));
        }
    }
}
