package com.syrorix.edu.im.ui.conversation.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.IObjectBoxLiveData;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTConversation;
import com.syrorix.im.logic.LTConversationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppManager;
import unnamed.ChatSettings;
import unnamed.DiscussRepository;
import unnamed.NetworkStatus;

/**
 * The conversation list tab: the chats with their last messages, pinned ones first, newest first, reloaded whenever
 * the chat engine reports a change or a stored group changes (a group's row takes its name from the group's
 * profile, which may be stored only after its first message); a tap opens the chat. Above the list, the chat
 * connection's error while it is not connected.
 */
public class ConversationListViewModel extends LiveListViewModel implements LTConversationManager.LTConversationListener {
    public final MutableLiveData<List<ConversationItemViewModel>> conversations = new MutableLiveData<>();
    public NetworkStatus loginState;
    public final IObjectBoxLiveData<DiscussProfile> discusses = new IObjectBoxLiveData<>(AppManager.INSTANCE.getService(DiscussRepository.class).getBox().query().build(), false);
    public final Observer<List<DiscussProfile>> reloadOnDiscussChange = list -> load();

    public ConversationListViewModel(@NonNull Application app) {
        super(app);
        bindData(BR.conversationModel, R.layout.list_item_conversation, conversations, null);
        setEmptyText(app.getString(R.string.im_empty_message_remind));
        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<ConversationItemViewModel> items = conversations.getValue();
                if (items != null && position < items.size()) {
                    LTConversation conversation = items.get(position).conversation;
                    ChatActivity.startChat(view.getContext(), conversation.getUid(), LTChatType.fromName(conversation.getType()));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        LTConversationManager.getManager().addConversationListener(this);
        discusses.observeForever(reloadOnDiscussChange);
    }

    public void load() {
        LTConversationManager.getManager().findAllConversations().subscribe(this::onLTConversations, Throwable::printStackTrace);
    }

    @Override
    public void onLTConversations(List<LTConversation> list) {
        List<ConversationItemViewModel> items = new ArrayList<>();
        if (list != null) {
            // the chats pinned to the top (their chat settings) come first, each part newest first
            for (LTConversation conversation : list) {
                conversation.top = ChatSettings.loadSettings(getApplication(), conversation.getUid(), LTChatType.fromName(conversation.getType())).top;
            }
            Collections.sort(list, (a, b) -> Boolean.compare(b.top, a.top));
            for (LTConversation conversation : list) {
                items.add(new ConversationItemViewModel(getApplication(), conversation));
            }
        }
        conversations.setValue(items);
    }

    public void setLoginState(NetworkStatus loginState) {
        this.loginState = loginState;
        notifyPropertyChanged(BR.imStatusText);
    }

    /** The chat connection's error, or null (hidden) while it connects or is connected. */
    @Bindable
    public String getImStatusText() {
        return loginState != null && loginState.isError() ? loginState.message : null;
    }

    @Override
    public void onCleared() {
        LTConversationManager.getManager().removeConversationListener(this);
        discusses.removeObserver(reloadOnDiscussChange);
        discusses.cancelSubscription();
        super.onCleared();
    }
}
