/*
 * Backs the information screen for a one-to-one chat. load must be called first: it stores chatId,
 * gets the user's profile LiveData from UserProfileRepository, reads the chat settings, and binds
 * the profile to the profile and profileName properties. The profile getters and the settings
 * methods read the fields that load fills in. The navigation methods open discussion creation, a
 * search of this chat's history, or the user's info screen in the current activity.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.FriendsFragment;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.search.GlobalSearchModuleListFragment;
import com.syrorix.edu.im.ui.search.viewmodel.ChatMessageListViewModel;
import com.syrorix.im.chat.LTChatType;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ChatSettings;
import unnamed.UserProfileRepository;

public class UserChatInfoViewModel extends ViewModelObservable {

    /**
     * Fields set by load. Before load runs they are null, and the getters below would throw.
     */
    public String chatId;
    public ChatSettings chatInfo;
    public LiveData<UserProfile> profile;

    public UserChatInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void startCreateDiscuss() {
        // This method and openUserInfo do nothing when the view model has no activity.
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            // The current chat's user id goes into the FriendsFragment arguments in DISCUSS_CREATE
            // mode.
            Bundle arguments = FriendsFragment.createArguments(
                    null, FriendsFragment.Mode.DISCUSS_CREATE, chatId);
            PlaceholderActivity.start(
                    activity, activity.getString(R.string.discuss_create), FriendsFragment.class, arguments);
        }
    }

    public void load(String chatId) {
        this.chatId = chatId;
        UserProfileRepository userProfileRepository = AppManager.INSTANCE.getService(UserProfileRepository.class);
        // .data is the LiveData that the bindable getters read.
        profile = userProfileRepository.load(chatId, null).data;
        chatInfo = ChatSettings.loadSettings(getApplication(), chatId, LTChatType.USER);
        // A change in the profile LiveData refreshes both bindable properties that depend on it.
        bindLiveData(profile, BR.profile, BR.profileName);
    }

    @Bindable
    public String getProfileName() {
        UserProfile profile = this.profile.getValue();
        if (profile != null) {
            return profile.getDisplayName();
        }
        // Gives an empty string while the profile has not loaded.
        return "";
    }

    @Bindable
    public UserProfile getProfile() {
        return profile.getValue();
    }

    public boolean isPinned() {
        return chatInfo.noDisturb;
    }

    public void setPinnedSetting(boolean on) {
        // Changes the top flag and then saves the whole settings object back through ChatSettings.
        chatInfo.top = on;
        ChatSettings.saveSettings(getApplication(), chatInfo);
    }

    public boolean isMuted() {
        return chatInfo.top;
    }

    public void updateMuteSetting(boolean on) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        // The mute change is handed to ChatSettings.setMuted together with the chat type and the
        // activity.
        ChatSettings.setMuted(activity, chatInfo, LTChatType.USER, on);
    }

    public void searchChatHistory() {
        Bundle args = GlobalSearchModuleListFragment.createArguments(null, ChatMessageListViewModel.class);
        // These extras limit the global search to this user's chat.
        args.putString("extra_search_chat_id", chatId);
        args.putSerializable("extra_search_chat_type", LTChatType.USER);
        FragmentActivity activity = (FragmentActivity) getActivity2();

        PlaceholderActivity.startWithFade(activity,
                getApplication().getString(R.string.im_query),
                GlobalSearchModuleListFragment.class,
                args);
    }

    public void openUserInfo() {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            UserInfoActivity.start(activity, chatId, null);
        }
    }
}
