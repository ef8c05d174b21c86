/*
 * Per-row model for a friend request list. The constructor starts a fresh load of the requester's
 * profile, and setLifecycleOwner observes it to refresh bindings. When the loaded profile shows
 * both sides are already friends while the request is still pending, the request is upgraded to
 * accepted, stored in the local box store and every binding is refreshed. Status text and flags
 * come from the request's type and its iSent flag.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.FriendRequestListActivity;
import com.syrorix.edu.im.ui.UserInfoActivity;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.UserProfileRepository;

public class FriendRequestItemViewModel extends ViewModelObservable {

    public LiveData<UserProfile> userProfile;
    public FriendRequest friendRequest;

    public FriendRequestItemViewModel(Application application, FriendRequest friendRequest) {
        super(application);
        this.friendRequest = friendRequest;
        userProfile = AppManager.INSTANCE.getService(UserProfileRepository.class)
                .loadFresh(friendRequest.userId, null).liveData;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Profile updates reach the bindings only after a lifecycle owner is set.
        userProfile.observe(lifecycleOwner, it -> {
            if (it != null && friendRequest.type == FriendRequest.TYPE_REQUEST && it.isOthersFriend() && it.isMyFriend()) {
                friendRequest.type = FriendRequest.TYPE_ACCEPT;
                // Stores the changed request locally so the accepted state holds on later loads.
                AppManager.INSTANCE.getUserBoxStore().boxFor(FriendRequest.class).put(friendRequest);
                notifyPropertyChanged(BR._all);
            } else {
                notifyPropertyChanged(BR.userProfile);
                notifyPropertyChanged(BR.nickName);
            }

        });
    }

    @Bindable
    public String getNickName() {
        UserProfile profile = userProfile.getValue();
        if (profile != null) {
            return profile.getDisplayName();
        }
        return null;
    }

    @Bindable
    public UserProfile getUserProfile() {
        return userProfile.getValue();
    }

    /**
     * Outgoing pending requests read as waiting, accepted ones as added and type -1 as rejected;
     * an incoming pending request gets an empty string.
     */
    public String getStatusText() {
        Application context = getApplication();
        if (friendRequest.type == FriendRequest.TYPE_REQUEST && friendRequest.iSent) {
            return context.getString(R.string.im_valid_wait);
        } else if (friendRequest.type == FriendRequest.TYPE_ACCEPT) {
            return context.getString(R.string.im_has_add);
        } else if (friendRequest.type == -1) {
            return context.getString(R.string.im_has_reject);
        }
        return "";
    }

    public boolean isAdded() {
        return friendRequest.type == FriendRequest.TYPE_ACCEPT;
    }

    public boolean isPending() {
        // True only for received requests that are still pending, not for ones this user sent.
        return friendRequest.type == FriendRequest.TYPE_REQUEST && !friendRequest.iSent;
    }

    public void onClick(View view) {
        UserProfile profile = userProfile.getValue();
        if (profile == null) {
            return;
        }
        Context context = view.getContext();
        if (view.getId() == R.id.btn_friend_request_accept) {
            // Acceptance is handed to the hosting FriendRequestListActivity.
            FriendRequestListActivity act = (FriendRequestListActivity) getActivity2();
            if (act != null) {
                act.acceptFriendRequest(friendRequest);
            }
        } else if (view.getId() == R.id.iv_friend_request) {
            UserInfoActivity.start(context, profile.getId(), null);
        }
    }

    public String getValidMessage(boolean success) {
        Application context = getApplication();
        // Until the request is accepted, the prefixed request message is shown; once it is, the
        // success text appears only when success is true, and otherwise the text is empty.
        if (!isAdded()) {
            return context.getString(R.string.im_prefix_valid_message)
                    + friendRequest.getMessageOrEmpty();
        }
        if (success) {
            return context.getString(R.string.im_friend_request_success);
        }
        return "";
    }
}
