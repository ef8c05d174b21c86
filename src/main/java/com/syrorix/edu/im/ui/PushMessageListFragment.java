package com.syrorix.edu.im.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.PushMessageItemViewModel;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatManager;
import unnamed.ChatService;
import unnamed.ImVariableIds;
import unnamed.LayoutListLiveBindingMaxHeightBinding;
import unnamed.LiveValue;
import com.syrorix.commontools.Status;
import unnamed.PushMessageLoadCallback;
import unnamed.VariableIds;

/**
 * Shows the messages of one fixed USER chat, newest first, and listens to ChatService chat events
 * while its view exists.
 */
public class PushMessageListFragment extends ImBaseFragment implements ChatManager.MessageListener, LiveListViewModel.OnLoadMoreListener {
    public LiveValue<List<PushMessageItemViewModel>> messageItems = new LiveValue<>();
    public LiveValue<Status> loadState = new LiveValue<>();

    // Static access to the fragment's live data, used by the load callback
    public static LiveValue messageItemsOf(PushMessageListFragment fragment) {
        return fragment.messageItems;
    }

    public static LiveValue loadStateOf(PushMessageListFragment fragment) {
        return fragment.loadState;
    }

    @Override
    public void onMessageUpdated(LTMessage message) {
        // Re-posting the same list notifies observers so rows re-read the changed message. The
        // list contents stay the same.
        messageItems.setValue(messageItems.getValue());
    }

    @Override
    public void onMessageDeleted(LTMessage message) {
        List<PushMessageItemViewModel> items = messageItems.getValue();
        if (items != null) {
            for (PushMessageItemViewModel item : items) {
                // Only the first item with a matching id is removed. The break also leaves the
                // loop before the modified list is iterated again.
                if (TextUtils.equals(item.message.getMessageId(), message.getMessageId())) {
                    items.remove(item);
                    break;
                }
            }
            // Posted even when no item matched, which still refreshes the list.
            messageItems.setValue(items);
        }
    }

    @Override
    public void onMessageStatusChanged(LTMessage message) {
        messageItems.setValue(messageItems.getValue());
    }

    @Override
    public void onChatChanged(String keyword, LTChatType type) {

    }

    @Override
    public void onMessagesChanged(ChatManager.Event header, LTChatType type, String otherId, String otherName, List<LTMessage> unreadMessages) {
        // Any chat-wide change reloads from the start, because the id is null.
        loadMessages(null);
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and removed in onDestroyView, so callbacks arrive only while the view
        // exists.
        ChatService.getInstance().addMessageListener(this);
        LayoutListLiveBindingMaxHeightBinding binding = inflateAndBind(inflater, R.layout.layout_list_live_binding_max_height, container, ImVariableIds.listViewModel, LiveListViewModel.class, model -> {
            model.setOnLoadMoreListener(this);
            model.enableLoadMore();
            model.bindItems(VariableIds.itemViewModel, R.layout.list_item_push_message, messageItems, loadState);
        });
        // First page. A null id asks for the start of the chat.
        loadMessages(null);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen marks the same chat that loadMessages queries as read.
        ChatService.getInstance().markAsRead("f3341f56354b4c86adbd1734976515f1", LTChatType.USER);
    }

    @Override
    public void onDestroyView() {
        ChatService.getInstance().removeMessageListener(this);
        ChatService.getInstance().clearActiveChat();
        super.onDestroyView();
    }

    public void loadMessages(String lastMessageId) {
        // This list object itself is handed to the load callback. A null list is replaced by a new
        // empty one.
        List<PushMessageItemViewModel> items = messageItems.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        if (lastMessageId != null) {
            items.clear();
        }
        // Set to loading before the query is queued, so progress shows until the callback reports.
        loadState.setValue(Status.loading());
        ChatService.getInstance().queryMessages("f3341f56354b4c86adbd1734976515f1", LTChatType.USER, lastMessageId)
              .enqueue(new PushMessageLoadCallback(this, items));

    }

    @Override
    public void onMessageReceived(LTMessage msg) {
        List<PushMessageItemViewModel> items = messageItems.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        // Inserting at index 0 keeps the newest message at the top. A null list starts fresh so
        // this message is still shown.
        items.add(0, new PushMessageItemViewModel(msg));
        messageItems.setValue(items);
    }

    @Override
    public void onLoadMore(Object header) {
        List<PushMessageItemViewModel> items = messageItems.getValue();
        // The last item's message id is the paging cursor. With no items, nothing is requested.
        LTMessage lastMessage = items == null || items.size() <= 0 ? null : items.get(items.size() - 1).message;
        if (lastMessage != null) {
            loadMessages(lastMessage.getMessageId());
        }
    }
}
