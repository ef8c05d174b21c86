/*
 * Searches all conversations for messages containing the keyword and groups the matches per
 * conversation, each group becoming one ChatConversationItemViewModel row. The conversation list
 * from LTConversationManager is mapped into groups by querying the local message box once per
 * conversation. The resulting groups are appended to items and published in one step. The optional
 * callback gets onStop2 when the stream completes or fails, and subscriptions are tracked in
 * disposables and cleared with the view model.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import io.reactivex.disposables.Disposable;
import io.objectbox.Box;
import io.reactivex.Observer;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTConversation;
import com.syrorix.im.entity.LTMessage;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.databindingtools.BR;
import unnamed.BoxStoreHolder;
import com.syrorix.im.logic.LTConversationManager;
import io.reactivex.disposables.CompositeDisposable;
import com.syrorix.im.entity.LTMessage_;
import io.objectbox.query.QueryBuilder;
import com.syrorix.im.logic.LTChatManager;
import unnamed.PlaybackCallback;

public class ChatsModuleItemViewModel extends GlobalSearchModuleItemViewModel<ChatConversationItemViewModel> {
    public CompositeDisposable disposables = null;
    /**
     * When true, filterItems stops gathering groups once it holds more than maxItems.
     */
    public boolean limitResults = true;

    public ChatsModuleItemViewModel(@NonNull Application application) {
        this(application, "", null);
    }

    public ChatsModuleItemViewModel(@NonNull Application application, String keyword, PlaybackCallback callback) {
        super(application, keyword, callback);
        bindData(BR.conversationItem, R.layout.list_item_chat_search_conversation, resultsLiveData, null);
    }

    @Override
    public boolean shouldUpdateLive() {
        return false;
    }

    @Override
    public void filterItems(String keyword) {
        LTConversationManager.getManager().findAllConversations().map(conversations -> {
            List<List<LTMessage>> groupedMessages = new ArrayList<>();
            Box<LTMessage> box = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

            for (LTConversation conversation : conversations) {
                // The session key is built from the conversation's uid and the type parsed from
                // its name, the same way ChatMessageListViewModel keys its query.
                LTChatType chatType = LTChatType.fromName(conversation.getType());
                // Each group holds every match in one conversation, newest ts first, and the
                // substring test is case-sensitive.
                List<LTMessage> messages = box.query()
                        .equal(LTMessage_.sessionKey, LTChatManager.generateSessionKey(conversation.getUid(), chatType), QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .orderDesc(LTMessage_.ts)
                        .contains(LTMessage_.content, keyword, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build()
                        .find();
                int countResult = messages.size();
                // Conversations without a match add no group.
                if (countResult <= 0) {
                    continue;
                }
                groupedMessages.add(messages);

                if (limitResults) {
                    int countItem = groupedMessages.size();
                    // The check runs after adding, so one group beyond maxItems is kept: with
                    // maxItems 3 the loop stops after the fourth group.
                    if (countItem > maxItems) {
                        break;
                    }
                }
            }

            return groupedMessages;
        }).subscribe(new Observer<List<List<LTMessage>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<List<LTMessage>> lists) {
                // Rows follow the order in which the conversations were returned.
                for (List<LTMessage> messages : lists) {
                    addItem(new ChatConversationItemViewModel(messages, keyword));
                }
                resultsLiveData.setValue(items);
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onStop2();
                }

            }

            @Override
            public void onComplete() {
                // The callback is signalled from onComplete and onError.
                if (callback != null) {
                    callback.onStop2();
                }
            }
        });
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        if (disposables != null) {
            disposables.clear();
        }
        super.onCleared();
    }
}
