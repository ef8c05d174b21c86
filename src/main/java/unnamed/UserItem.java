package unnamed;

import android.view.View;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.ui.UserInfoActivity;

/**
 * One found user (list_item_users): a tap opens the user's profile card.
 */
public class UserItem {
    public final UserProfile profile;

    public UserItem(UserProfile profile) {
        this.profile = profile;
    }

    public String getDisplayName() {
        return profile.getDisplayName();
    }

    public void onClick(View view) {
        UserInfoActivity.start(view.getContext(), profile.getId(), null);
    }
}
