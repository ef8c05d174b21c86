/*
 * Drives one row of the read-receipt user list. The constructor starts loading both the user's
 * global profile and their member profile in the given discussion. It binds each LiveData so
 * changes refresh the bound properties. The display name prefers the discussion name, and tapping
 * the row opens the user's info page once the profile has loaded.
 */
package com.syrorix.edu.im.ui.chat.receipt;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.im.entity.LTReceiptUser;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.DiscussMemberResource;
import unnamed.UserProfileRepository;

public class ReceiptUserItemViewModel extends ViewModelObservable {
    private LiveData<UserProfile> userProfile;

    private LiveData<DiscussMemberProfile> discussMemberProfile;

    /**
     * Passed on to UserInfoActivity so the info page opens in the context of this discussion.
     */
    private String discussId;

    /**
     * user must be non-null; its id keys both lookups.
     */
    public ReceiptUserItemViewModel(@NonNull Application application, LTReceiptUser user, String discussId) {
        super(application);
        this.discussId = discussId;
        String userId = user.getUserId();
        userProfile = AppManager.INSTANCE.getService(UserProfileRepository.class).load(userId, null).liveData;
        // Loaded unconditionally, unlike the message header, because each row belongs to a
        // discussion.
        discussMemberProfile = AppManager.INSTANCE.getService(DiscussMemberResource.class).loadLiveData(new DiscussMemberResource.DiscussMemberKey(discussId, userId), null).liveData;
        // Binding both sources lets whichever profile arrives first update the name, with the
        // member name taking over when it loads.
        bindSources(userProfile, BR.userProfile, BR.displayName);
        bindSources(discussMemberProfile, BR.displayName);
    }

    @Bindable
    public String getDisplayName() {
        // Discussion member name first, then global name, otherwise null while both are unloaded.
        if (discussMemberProfile != null) {
            DiscussMemberProfile profile = discussMemberProfile.getValue();
            if (profile != null) {
                return profile.getDisplayName();
            }
        }
        if (userProfile != null) {
            UserProfile profile = userProfile.getValue();
            if (profile != null) {
                return profile.getDisplayName();
            }
        }
        return null;
    }

    @Bindable
    public UserProfile getUserProfile() {
        return userProfile != null ? userProfile.getValue() : null;
    }

    /**
     * Ignored until the profile has loaded, since the profile id is needed to start the activity.
     */
    public void openUserInfo(View view) {
        UserProfile profile = getUserProfile();
        if (profile != null) {
            UserInfoActivity.start(view.getContext(), profile.getId(), discussId);
        }
    }
}
