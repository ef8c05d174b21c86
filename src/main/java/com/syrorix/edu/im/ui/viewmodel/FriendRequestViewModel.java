/*
 * Drives a send-friend-request screen: loadUser binds the target user's fresh profile to the name
 * and userProfile bindings, remark holds the user's note, and sendRequest posts it. loadUser must
 * run before the getters, which read the profile LiveData.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.FriendRequestBody;
import unnamed.FriendRequestRepo;
import unnamed.FriendRequestResponse;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.UserProfileRepository;

public class FriendRequestViewModel extends ViewModelObservable {

    public String userId;
    public LiveData<UserProfile> userProfile;

    public String remark;

    public FriendRequestViewModel(@NonNull Application application) {
        super(application);
    }

    @Bindable
    public String getName() {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void loadUser(@NonNull String userId) {
        this.userId = userId;
        userProfile = AppManager.INSTANCE.getService(UserProfileRepository.class)
                .loadFresh(userId, null).liveData;
        bindLiveData(userProfile, BR.name, BR.userProfile);
    }

    /**
     * Sends the friend request; on success closes the screen and saves the request locally.
     */
    public void sendRequest(View view) {

        // Built before the call from the remark and the current server time; it is saved only if
        // the request succeeds.
        FriendRequestResponse friendRequest = new FriendRequestResponse(remark, 0,
                AppManager.INSTANCE.getServerTimeMillis());

        new ActivityCallback<Void>(getActivity2()) {
            @Override
            public boolean onResult(ApiResult<Void> result) {
                if (result.isSuccess()) {
                    // On success the screen closes and a toast is shown if an activity is still
                    // attached; the local save runs either way.
                    Activity act = (FragmentActivity) getActivity();
                    if (act != null) {
                        act.finish();
                        ToastUtils.show(act, act.getString(R.string.im_msg_friend_request_send_success));
                    }

                    AppManager.INSTANCE.getService(FriendRequestRepo.class)
                            .saveResponse(userId, friendRequest);
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().call(new FriendRequestBody(AppManager
                .INSTANCE.getProfileOrDefault().getUserId(), userId, remark)));
    }
}
