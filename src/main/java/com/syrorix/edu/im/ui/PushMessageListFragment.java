/*
 * Shows a paged list of messages from one fixed USER chat. The items live in messageItems and the
 * load status in loadState, and both are bound to a LiveListViewModel list layout.
 * onCreateContentView registers the fragment as a ChatService message listener and loads the first
 * page, and onDestroyView unregisters it. loadMessages hands the list to a
 * PushMessageLoadCallback, which reaches the LiveData through the static accessors. Listener
 * events re-post, prune or prepend to that same list, and onPause marks the chat as read.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.PushMessageItemViewModel;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTChatManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatService;
import unnamed.NetworkStatus;
import unnamed.PushMessageLoadCallback;

public class PushMessageListFragment extends ImBaseFragment implements LTChatManager.LTMessageListener, LiveListViewModel.OnLoadMoreListener {
    /**
     * Live messages are inserted at index 0, and the last item's uuid is the cursor for the next
     * page, so the oldest loaded message must stay at the end.
     */
    public MutableLiveData<List<PushMessageItemViewModel>> messageItems = new MutableLiveData<>();
    public MutableLiveData<NetworkStatus> loadState = new MutableLiveData<>();

    // Static access to the fragment's live data, used by the load callback
    public static MutableLiveData<List<PushMessageItemViewModel>> messageItemsOf(PushMessageListFragment fragment) {
        return fragment.messageItems;
    }

    public static MutableLiveData<NetworkStatus> loadStateOf(PushMessageListFragment fragment) {
        return fragment.loadState;
    }

    @Override
    public void onMessageWithDraw(LTMessage message) {
        // Re-posting the unchanged list notifies observers, so bound rows re-render to show the
        // withdrawn state.
        messageItems.setValue(messageItems.getValue());
    }

    @Override
    public void onMessageDelete(LTMessage message) {
        List<PushMessageItemViewModel> items = messageItems.getValue();
        if (items != null) {
            // The break matters: the loop removes from the list it is iterating over, and going on
            // after the remove would make the iterator throw ConcurrentModificationException. Only
            // the first item with a matching uuid is removed.
            for (PushMessageItemViewModel item : items) {
                if (TextUtils.equals(item.message.getUuid(), message.getUuid())) {
                    items.remove(item);
                    break;
                }
            }
            // The list is posted even when no uuid matched.
            messageItems.setValue(items);
        }
    }

    @Override
    public void onMessageSateChange(LTMessage message) {
        messageItems.setValue(messageItems.getValue());
    }

    @Override
    public void onMessagesRead(String keyword, LTChatType type) {

    }

    @Override
    public void onNewMessages(LTChatManager.LTNewMsgType header, LTChatType type, String otherId, String otherName, List<LTMessage> unreadMessages) {
        // Any batch of new messages reloads from the first page instead of merging, which drops
        // pages loaded earlier.
        loadMessages(null);
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This registration must stay paired with the removal in onDestroyView, or the fragment
        // keeps getting callbacks after its view is gone.
        ChatService.getInstance().addMessageListener(this);
        LayoutListLiveBindingMaxHeightBinding binding = inflateBinding(inflater, R.layout.layout_list_live_binding_max_height, container, BR.listViewModel, LiveListViewModel.class, model -> {
            model.setOnLoadMoreListener(this);
            model.setLoadMoreEnable();
            model.bindData(BR.itemViewModel, R.layout.list_item_push_message, messageItems, loadState);
        });
        loadMessages(null);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fixed chat is marked read every time the fragment pauses, not only on exit.
        ChatService.getInstance().markAsRead("f3341f56354b4c86adbd1734976515f1", LTChatType.USER);
    }

    @Override
    public void onDestroyView() {
        ChatService.getInstance().removeMessageListener(this);
        ChatService.getInstance().clearActiveChat();
        super.onDestroyView();
    }

    public void loadMessages(String lastMessageId) {
        // The same list instance held by messageItems is handed to the callback, with a new list
        // used when none exists yet.
        List<PushMessageItemViewModel> items = messageItems.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        // A null cursor means a fresh load, so the list is cleared in place. A non-null cursor
        // keeps the loaded items.
        if (lastMessageId == null) {
            items.clear();
        }
        // Status switches to loading before the query is queued, so the bound list shows progress
        // at once.
        loadState.setValue(NetworkStatus.loading());
        ChatService.getInstance().queryMessages("f3341f56354b4c86adbd1734976515f1", LTChatType.USER, lastMessageId)
              .enqueue(new PushMessageLoadCallback(this, items));

    }

    @Override
    public void onNewMessage(LTMessage msg) {
        List<PushMessageItemViewModel> items = messageItems.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        // A new live message goes to the top, which keeps the paging cursor at the end unchanged.
        items.add(0, new PushMessageItemViewModel(msg));
        messageItems.setValue(items);
    }

    @Override
    public void onItemLoaded(Object header) {
        List<PushMessageItemViewModel> items = messageItems.getValue();
        // With 20 items the cursor is item 19's uuid, while a null or empty list yields no cursor,
        // so no load-more query is sent.
        LTMessage lastMessage = items == null || items.size() <= 0 ? null : items.get(items.size() - 1).message;
        if (lastMessage != null) {
            loadMessages(lastMessage.getUuid());
        }
    }
}
