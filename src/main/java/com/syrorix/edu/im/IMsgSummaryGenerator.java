/*
 * Builds the one-line preview text for a chat message. getSummary picks a localized string or the
 * message content by chat and message type, lets extra service types override it, and in non-user
 * chats puts the sender's name in front. When that name is missing it starts a one-off lookup
 * through DiscussMemberResource. SenderNameObserver writes the name it finds back into the
 * message, saves it to the ObjectBox message box and notifies LTConversationManager, while
 * cacheNickCallKey keeps at most one lookup in flight per peer and sender.
 */
package com.syrorix.edu.im;

import io.objectbox.Box;

import unnamed.BoxStoreHolder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.content.LTDefaultMsgSummaryGenerator;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTConversationManager;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.DiscussMemberResource;
import unnamed.UserProfileRepository;

public class IMsgSummaryGenerator extends LTDefaultMsgSummaryGenerator {
    /**
     * Keys of the form peerUid/from whose nickname lookup is still pending; the set is shared with
     * each SenderNameObserver and guarded by synchronizing on the set itself.
     */
    public final Set<String> cacheNickCallKey = new HashSet<>();

    /**
     * 获取发送者显示名称，需要根据情况从数据库获取最新的名称
     *
     * @param msg 显示消息
     */
    private String getSenderName(LTMessage msg) {
        // Order of preference is the discuss member's display name in non-user chats, then the
        // user profile, then the name stored on the message. Only the current value of each
        // LiveData is read, so a profile not yet loaded counts as missing.
        if (msg.getChatType() != LTChatType.USER) {
            DiscussMemberProfile profile = AppContextHolder.instance.getService(DiscussMemberResource.class)
                    .get(new DiscussMemberResource.DiscussMemberKey(msg.getPeerUid(), msg.getFrom()).toString(), null).data.getValue();
            if (profile != null) {
                return profile.getDisplayName();
            }
        }
        UserProfile userProfile = AppContextHolder.instance.getService(UserProfileRepository.class)
                .get(msg.getFrom(), null).data.getValue();
        if (userProfile != null) {
            return userProfile.getDisplayName();
        }
        return msg.getSenderName();
    }

    @Override
    public String getSummary(final LTMessage msg) {
        if (msg.getToUid() == null) {
            return "";
        }
        // Outgoing messages not yet sent successfully get their sender name refreshed, falling
        // back to the user's own profile name; the message is changed only when a non-empty name
        // differs from the stored one.
        if (msg.getDirection() == LTMDirection.OUT && msg.getState() != LTMState.SEND_SUCCESS) {
            String name = getSenderName(msg);
            if (TextUtils.isEmpty(name)) {
                MyProfile myProfile = AppContextHolder.instance.getMyProfile();
                if (myProfile.getUserProfile() != null) {
                    name = myProfile.getUserProfile().getDisplayName();
                }
            }
            if (!TextUtils.isEmpty(name)) {
                if (!TextUtils.equals(msg.getSenderName(), name)) {
                    msg.setSenderName(name);
                }
            }
        }
        String summary;
        if (msg.getChatType() == LTChatType.USER && msg.getMessageType() == LTMType.SHAKE) {
            // A shake sent from the account that matches the database name shows a fixed own-shake
            // notice, while received shakes show their content.
            if (TextUtils.equals(BoxStoreHolder.getDbName(), msg.getFrom())) {
                summary = BoxStoreHolder.getContext().getString(R.string.lt_shake_notice_send_by_self);
            } else {
                summary = msg.getContent();
            }
        } else if (msg.isFireMsg()) {
            summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_fire_msg);
        } else if (msg.getMessageType() == LTMType.NOTICE) {
            summary = msg.getContent();
        } else if (msg.getMessageType() == LTMType.DIR) {
            summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_dir, msg.getSenderName());
        } else {
            summary = msg.getContent();
            if (msg.getMessageType() == LTMType.PICTURE) {
                summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_picture);
            } else if (msg.getMessageType() == LTMType.VOICE) {
                summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_voice);
            } else if (msg.getMessageType() == LTMType.VIDEO) {
                summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_video);
            } else if (msg.getMessageType() == LTMType.FILE) {
                summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_file);
            } else if (msg.getMessageType() == LTMType.LOCATION) {
                summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_location);
            }
            // Notice, homework and vote extras override both the content and the media labels set
            // above.
            LTMExtra exmaExtra = msg.getExtra();
            if (exmaExtra != null) {
                String type = exmaExtra.getType();
                if (ExtraServiceType.SERVICE_TYPE_NOTICE.equals(type)) {
                    summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_notice);
                } else if (ExtraServiceType.SERVICE_TYPE_HOMEWORK.equals(type)) {
                    summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_homework);
                } else if (ExtraServiceType.SERVICE_TYPE_VOTE.equals(type)) {
                    summary = BoxStoreHolder.getContext().getString(R.string.lt_summary_vote);
                }
            }
            String senderName = msg.getSenderName();
            if (msg.getChatType() != LTChatType.USER) {
                // With no sender name, the summary is returned without a prefix this time, and the
                // lookup fills the name in later.
                if (senderName == null) {
                    String callKey = msg.getPeerUid() + "/" + msg.getFrom();
                    // The check and the add run under one lock, so repeated summaries of the same
                    // message register a single observer; observeForever requires this call to run
                    // on the main thread.
                    synchronized (cacheNickCallKey) {
                        if (!cacheNickCallKey.contains(callKey)) {
                            cacheNickCallKey.add(callKey);
                            DiscussMemberResource discussMemberManager = AppContextHolder.instance.getService(DiscussMemberResource.class);
                            LiveData<String> liveNick = discussMemberManager.getProfileLiveData(msg.getPeerUid(), msg.getFrom());
                            SenderNameObserver observer = new SenderNameObserver(cacheNickCallKey, liveNick, msg);
                            liveNick.observeForever(observer);
                        }
                    }
                } else {
                    summary = String.format("%s: %s", msg.getSenderName(), summary);
                }
            }
        }
        return summary;
    }

    public String getSummaryWithoutEmoji(Context context, LTMessage msg) {
        // The pattern spells the code points U+1F600 to U+1F64F as surrogate pairs; each emoji in
        // that range becomes the placeholder string, and other emoji are kept.
        return getSummary(msg).replaceAll("[\\uD83D\\uDE00-\\uD83D\\uDE4F]", context.getString(R.string.im_summary_emoji));
    }


    /**
     * One-shot observer that detaches on the first value, whether or not a nickname came back.
     */
    public static class SenderNameObserver implements Observer<String> {

        public final Set<String> cache;
        public final LiveData<String> liveNick;
        public final LTMessage message;

        public SenderNameObserver(Set<String> cache, LiveData<String> liveNick, LTMessage msg) {
            this.cache = cache;
            this.liveNick = liveNick;
            this.message = msg;
        }

        @Override
        public void onChanged(@Nullable final String nick) {
            // Removing itself first keeps later nickname changes from rewriting the message again.
            liveNick.removeObserver(this);
            String callKey = message.getPeerUid() + "/" + message.getFrom();
            if (nick != null) {
                Box msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
                message.setSenderName(nick);
                msgBox.put(message);
                LTConversationManager.getManager().onMessageSateChange(message);
            }
            // The key is always released, so after a null result a later summary can retry the
            // lookup.
            synchronized (cache) {
                cache.remove(callKey);
            }
        }
    }
}
