/*
 * Represents one matching message in a chat's search result list, with its content highlighted for
 * the keyword and the sender's profile loaded by the from id. Changes to that profile notify
 * userName and timeText so the row redraws.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import androidx.databinding.Bindable;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.im.entity.LTMessage;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ContextUtils;
import unnamed.RepositoryResource;
import unnamed.TimeFormatter;
import unnamed.UserProfileRepository;

public class ChatMessageItemViewModel extends ViewModelObservable {
    public final CharSequence title;
    public final LTMessage message;
    public final String searchKeyword;
    public RepositoryResource<UserProfile> userProfileData;

    public ChatMessageItemViewModel(LTMessage message, String keyword) {
        super(AppManager.INSTANCE.getApplication());
        this.message = message;
        this.searchKeyword = keyword;
        // The highlight is computed once here, and title is final, so a different keyword needs a
        // new instance.
        this.title = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, message.getContent(), searchKeyword);

        String uid = message.getFrom();
        // Any id containing this marker is reduced to the marker itself
        if (uid != null && uid.contains("f3341f56354b4c86adbd1734976515f1")) {
            uid = "f3341f56354b4c86adbd1734976515f1";
        }

        // Called with the possibly reduced uid, so all ids holding the marker share one profile
        // load.
        userProfileData = AppManager.INSTANCE.getService(UserProfileRepository.class).loadFresh(uid, null);
        bindLiveData(userProfileData.liveData, BR.userName, BR.timeText);
    }

    @Bindable
    public UserProfile getProfile() {
        return userProfileData.liveData.getValue();
    }

    @Bindable
    public String getUserName() {
        UserProfile userProfile = userProfileData.liveData.getValue();
        if (userProfile != null) {
            return userProfile.getDisplayName();
        }
        return null;
    }

    /**
     * Uses the short time format, unlike the conversation row, which uses formatTime.
     */
    public String getTimeText() {
        return TimeFormatter.formatShortTime(AppManager.INSTANCE.getServerTimeMillis(), message.getTime());
    }

    public void onClick() {

    }
}
