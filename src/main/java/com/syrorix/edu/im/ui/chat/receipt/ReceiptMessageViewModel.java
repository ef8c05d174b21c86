/*
 * Backs the header of a read-receipt screen: it looks up one message locally by id, then shows its
 * summary, send time and sender. The sender's profile is observed through LiveData. For discussion
 * chats the member profile in that discussion is observed as well. bindSources ties each LiveData
 * to the bindable property ids it should refresh, so the display name updates whichever source
 * arrives first.
 */
package com.syrorix.edu.im.ui.chat.receipt;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.BoxStoreHolder;
import unnamed.DiscussMemberResource;
import unnamed.MessageManager2;
import unnamed.TimeFormatter;
import unnamed.UserProfileRepository;

public class ReceiptMessageViewModel extends ViewModelObservable {
    /**
     * Sender's global profile, set in loadMessage.
     */
    private LiveData<UserProfile> userProfile;

    /**
     * Sender's profile within the discussion; stays null for chats that are not DISCUSS.
     */
    private LiveData<DiscussMemberProfile> discussMemberProfile;

    private LTMessage message;

    /**
     * Picture, voice, video, file and location messages get a localized placeholder, and any other
     * type returns its raw content. For example, a VOICE message yields the lt_summary_voice
     * string rather than its content. Returns null before a message is loaded.
     */
    public String getSummary() {
        return message != null ? (message.getMessageType() == LTMType.PICTURE ? BoxStoreHolder.getContext().getString(R.string.lt_summary_picture) :
                (message.getMessageType() == LTMType.VOICE ? BoxStoreHolder.getContext().getString(R.string.lt_summary_voice) :
                (message.getMessageType() == LTMType.VIDEO ? BoxStoreHolder.getContext().getString(R.string.lt_summary_video) :
                (message.getMessageType() == LTMType.FILE ? BoxStoreHolder.getContext().getString(R.string.lt_summary_file) :
                (message.getMessageType() == LTMType.LOCATION ? BoxStoreHolder.getContext().getString(R.string.lt_summary_location) :
                message.getContent()))))) : null;
    }

    public String getSendTimeText() {
        // Uses the server clock rather than the device clock as the reference time, so relative
        // text stays consistent with server timestamps.
        return message != null ? TimeFormatter.formatTime(AppManager.INSTANCE.getServerTimeMillis(), message.getTime()) : null;
    }

    public LTMessage getMessage() {
        return message;
    }

    /**
     * Prefers the discussion member name over the global profile name. It falls back to the global
     * name when the member profile is absent or not yet loaded, and returns null if neither has a
     * value.
     */
    @Bindable
    public String getDisplayName() {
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

    public ReceiptMessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Does nothing for a null bundle, and the message must exist locally, because its sender and
     * chat type are read without a null check.
     */
    public void loadMessage(Bundle bundle) {
        if (bundle != null) {
            // getLong returns 0 when the key is missing, so an absent id queries message 0.
            long id = bundle.getLong("extra_id");
            message = MessageManager2.getInstance().queryMessageLocal(id);
            userProfile = AppManager.INSTANCE.getService(UserProfileRepository.class).load(message.getFrom(), null).liveData;
            if (message.getChatType() == LTChatType.DISCUSS) {
                // The peer uid fills the discussion slot of the key, pairing the discussion with
                // the sender to find that member's profile.
                discussMemberProfile = AppManager.INSTANCE.getService(DiscussMemberResource.class).loadLiveData(new DiscussMemberResource.DiscussMemberKey(message.getPeerUid(), message.getFrom()), null).liveData;
                bindSources(discussMemberProfile, BR.displayName);
            }
            // The user profile source refreshes both the profile and the display name, since the
            // name falls back to it.
            bindSources(userProfile, BR.userProfile, BR.displayName);
        }
    }
}
