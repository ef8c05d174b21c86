/*
 * Removes the conversation whose uid matches the given one, then deletes every stored message
 * under that conversation's session key, and finally returns to the main screen. The lookup is
 * asynchronous: deletion happens in onNext and navigation in onComplete, so the main intent is
 * launched only after the observable has delivered its result. The activity is held weakly, so a
 * finished activity is never restarted from.
 */
package com.syrorix.edu.im.ui.chat.util;

import io.objectbox.Box;

import unnamed.BoxStoreHolder;
import unnamed.ChatSdkManager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTConversation;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTMessage_;
import com.syrorix.im.logic.LTChatManager;
import com.syrorix.im.logic.LTConversationManager;
import com.syrorix.im.observer.LTSimpleObserver;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.lang.ref.WeakReference;
import java.util.List;


public class ChatDataUtils {

    /**
     * 删除对话框以及聊天记录
     *
     * @param uid
     */
    public static void clearChatMessages(String uid, Activity activity) {
        // The callback may run after the screen is gone, so only a weak reference is captured and
        // it is null-checked in onComplete.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        LTConversationManager.getManager().findConversations(conversation -> TextUtils.equals(conversation.getUid(), uid))
                .subscribe(new LTSimpleObserver<List<LTConversation>>() {
                    @Override
                    public void onNext(List<LTConversation> conversations) {
                        super.onNext(conversations);
                        if (conversations != null && conversations.size() > 0) {
                            // Only the first match is removed, even if several conversations share
                            // the uid.
                            LTConversation conversation = conversations.get(0);
                            LTConversationManager.getManager().removeConversation(conversation);
                            Box ltMessageBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
                            // Messages are tied to a conversation through a key built from its uid
                            // and chat type, and the key is matched case-sensitively below.
                            String sessionKey = LTChatManager.generateSessionKey(conversation.getUid(), LTChatType.fromString(conversation.getType()));
                            QueryBuilder queryBuilder = ltMessageBox.query();
                            queryBuilder.equal(LTMessage_.sessionKey, sessionKey, QueryBuilder.StringOrder.CASE_SENSITIVE);
                            Query query = queryBuilder.build();
                            List messages = query.find();
                            // The query is closed straight after find; the result list is already
                            // materialized.
                            query.close();
                            if (messages.size() > 0) {
                                ltMessageBox.remove(messages);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Activity currentActivity = activityWeakReference.get();
                        if (currentActivity != null) {
                            Intent intent = ChatSdkManager.INSTANCE.getNotificationHelper().getMainIntent();
                            // CLEAR_TOP pops any activities above an existing main screen instead
                            // of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            currentActivity.startActivity(intent);
                        }

                    }
                });
    }
}
