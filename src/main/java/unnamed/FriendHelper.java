package unnamed;

import android.app.Activity;

/**
 * What follows a deleted friendship on the device: the profile card closes, since it no longer
 * offers a chat with that person.
 */
public class FriendHelper {
    public static void onFriendDeleted(String userId, Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
