/*
 * Inflates the conversation list layout through the base fragment's inflateBinding. That call
 * binds a ConversationListViewModel under the conversationListVM variable and hands the model back
 * to be kept in viewModel. The chat SDK's login state is forwarded to that model, and the list is
 * reloaded each time the fragment resumes.
 */
package com.syrorix.edu.im.ui.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.FragmentListConversationBinding;
import com.syrorix.edu.im.ui.ImBaseFragment;
import com.syrorix.edu.im.ui.conversation.viewmodel.ConversationListViewModel;

import unnamed.ChatSdkManager;

/**
 * The main screen's chats tab: the conversation list and, above it, the chat connection's error.
 */
public class ConversationListFragment extends ImBaseFragment {
    public ConversationListViewModel viewModel;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // viewModel is set only by this callback, and the login observer and onResume both read
        // it, so they rely on this call having run.
        FragmentListConversationBinding binding = inflateBinding(inflater, R.layout.fragment_list_conversation, container,
                BR.conversationListVM, ConversationListViewModel.class, model -> viewModel = model);
        // Observing with getViewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not end up with two.
        ChatSdkManager.INSTANCE.getChatHelper().getLoginState().observe(getViewLifecycleOwner(), state -> viewModel.setLoginState(state));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so chats that changed while another screen was in front show up
        // to date.
        viewModel.load();
    }
}
