/*
 * Wraps a UserProfile for binding: getName exposes its display name, and clicked opens
 * UserInfoActivity for the profile's id, passing null as the final argument.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.view.View;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.ui.UserInfoActivity;

public class SearchUserViewModel {
    public final UserProfile userProfile;

    public SearchUserViewModel(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void clicked(View view) {
        UserInfoActivity.start(view.getContext(), userProfile.getId(),
                                null);
    }

    public String getName() {
        return userProfile.getDisplayName();
    }
}
