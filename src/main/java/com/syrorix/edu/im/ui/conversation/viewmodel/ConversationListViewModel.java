package com.syrorix.edu.im.ui.conversation.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTConversation;
import com.syrorix.im.logic.LTConversationManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ChatSdkManager;

/**
 * The conversation list: loaded from the chat store, replaced whenever the chat manager reports
 * a change; a tap opens the chat. The top line tells of a failed chat login.
 */
public class ConversationListViewModel extends LiveListViewModel implements OnItemClickListener,
        LTConversationManager.LTConversationListener {
    public final MutableLiveData<List<ConversationItemViewModel>> conversations = new MutableLiveData<>();
    public String imStatusText;
    public Disposable loading;

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
        bindData(BR.conversationModel, R.layout.list_item_conversation, conversations, null);
        setItemClickListener(this);
        LTConversationManager.getManager().addConversationListener(this);
        loading = LTConversationManager.getManager().findAllConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLTConversations, Throwable::printStackTrace);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (lifecycleOwner != null) {
            ChatSdkManager.INSTANCE.getChatHelper().getLoginState().observe(lifecycleOwner, state -> {
                imStatusText = state != null && state.isError() ? state.message : null;
                notifyPropertyChanged(BR.imStatusText);
            });
        }
    }

    @Bindable
    public String getImStatusText() {
        return imStatusText;
    }

    @Override
    public void onLTConversations(List<LTConversation> list) {
        List<ConversationItemViewModel> items = new ArrayList<>();
        if (list != null) {
            for (LTConversation conversation : list) {
                items.add(new ConversationItemViewModel(getApplication(), conversation));
            }
        }
        conversations.postValue(items);
    }

    @Override
    public void onItemClick(View view, int position) {
        List<ConversationItemViewModel> items = conversations.getValue();
        if (items != null && position < items.size()) {
            LTConversation conversation = items.get(position).conversation;
            ChatActivity.startChat(view.getContext(), conversation.getUid(), LTChatType.fromString(conversation.getType()));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onCleared() {
        LTConversationManager.getManager().removeConversationListener(this);
        if (loading != null) {
            loading.dispose();
        }
        super.onCleared();
    }
}
