package com.syrorix.edu.im.ui.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseFragment;
import com.syrorix.edu.im.ui.conversation.viewmodel.ConversationListViewModel;

/**
 * The conversations tab of the main screen: the chats with their last message and unread count.
 */
public class ConversationListFragment extends ImBaseFragment {
    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateBinding(inflater, R.layout.fragment_list_conversation, container, BR.conversationListVM,
                ConversationListViewModel.class, null).getRoot();
    }
}
