/*
 * Represents one conversation in the global search results, built from the matching messages of
 * that conversation. The constructor fixes the title from the match count, then starts loading
 * either a user or a discussion profile keyed by the first message's peer id. When that profile's
 * live data changes, profile, displayName and timeText are notified so the bound row refreshes.
 * Exactly one of userProfileData and discussProfileData is set, and the getters pick their branch
 * by checking which one is non-null.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import android.os.Bundle;

import androidx.databinding.Bindable;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.search.GlobalSearchModuleListFragment;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;

import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ContextUtils;
import unnamed.DiscussRepository;
import unnamed.RepositoryResource;
import unnamed.TimeFormatter;
import unnamed.UserProfileRepository;

public class ChatConversationItemViewModel extends ViewModelObservable {
    /**
     * Expects at least one message, because index 0 is read unconditionally in the constructor.
     */
    public final List<LTMessage> messages;
    public final CharSequence title;
    public RepositoryResource<UserProfile> userProfileData;
    public RepositoryResource<DiscussProfile> discussProfileData;
    public final String keyword;

    public ChatConversationItemViewModel(List<LTMessage> messages, String keyword) {
        super(AppManager.INSTANCE.getApplication());
        this.keyword = keyword;
        this.messages = messages;
        int count = messages.size();
        // With several matches the title is the count followed by a localized suffix, so 3 matches
        // give "3" plus that string. A single match shows its own content with the keyword colored
        // red.
        if (count > 1) {
            this.title = count + getApplication().getString(R.string.im_found_chat_messages_count);
        } else {
            this.title = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, messages.get(0).getContent(), keyword);
        }
        // The first message stands for the whole conversation; in ChatsModuleItemViewModel each
        // list is ordered by ts descending, so there it is the newest match.
        LTMessage lastMessage = messages.get(0);
        String uid = lastMessage.getPeerUid();
        // Any id containing this marker is reduced to the marker itself
        if (uid != null && uid.contains("f3341f56354b4c86adbd1734976515f1")) {
            uid = "f3341f56354b4c86adbd1734976515f1";
        }
        // Any chat type other than USER falls into the discussion branch, so the discussion
        // repository is asked for that id.
        if (lastMessage.getChatType() == LTChatType.USER) {
            userProfileData = AppManager.INSTANCE.getService(UserProfileRepository.class).loadFresh(uid, null);
            bindLiveData(userProfileData.liveData, BR.profile, BR.displayName, BR.timeText);
        } else {
            discussProfileData = AppManager.INSTANCE.getService(DiscussRepository.class).loadDiscuss(uid, null);
            bindLiveData(discussProfileData.liveData, BR.profile, BR.displayName, BR.timeText);
        }
    }

    @Bindable
    public Object getProfile() {
        // Null until the repository has delivered a profile.
        if (userProfileData != null) {
            return userProfileData.liveData.getValue();
        } else if (discussProfileData != null) {
            return discussProfileData.liveData.getValue();
        }
        return null;
    }

    @Bindable
    public String getChatTypeName() {
        if (userProfileData != null) {
            return LTChatType.USER.toString();
        } else if (discussProfileData != null) {
            return LTChatType.DISCUSS.toString();
        }
        return null;
    }

    @Bindable
    public String getDisplayName() {
        if (userProfileData != null) {
            UserProfile userProfile = userProfileData.liveData.getValue();
            if (userProfile != null) {
                return userProfile.getDisplayName();
            }
        } else if (discussProfileData != null) {
            DiscussProfile discussProfile = discussProfileData.liveData.getValue();
            if (discussProfile != null) {
                return discussProfile.getName();
            }
        }
        return null;
    }

    public String getTimeText() {
        int count = messages.size();
        // A grouped row shows no time; only a single match shows its message time, formatted
        // against the server clock.
        if (count > 1) {
            return "";
        }
        LTMessage lastMessage = messages.get(0);
        return TimeFormatter.formatTime(AppManager.INSTANCE.getServerTimeMillis(), lastMessage.getTime());
    }

    public void openConversation() {
        int count = messages.size();
        // Several matches open a search list page for this one chat, passing the chat id and type
        // under the keys that ChatMessageListViewModel.restoreState reads back.
        if (count > 1) {
            Bundle arguments = GlobalSearchModuleListFragment.createArguments(keyword, ChatMessageListViewModel.class);
            LTMessage lastMessage = messages.get(0);
            arguments.putString("extra_search_chat_id", lastMessage.getPeerUid());
            arguments.putSerializable("extra_search_chat_type", lastMessage.getChatType());
            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.more), GlobalSearchModuleListFragment.class, arguments);
        } else {
            // A single match jumps straight into the chat, passing along the message's ts and the
            // keyword.
            LTMessage lastMessage = messages.get(0);
            ChatActivity.startChat(getActivity2(), lastMessage.getPeerUid(), lastMessage.getChatType(), lastMessage.getTs(), keyword);
        }
    }
}
