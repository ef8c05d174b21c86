package com.syrorix.edu.im.ui.chat.receipt;

import com.syrorix.im.logic.LTChatManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.FragmentChatReceiptMessageBinding;
import com.syrorix.edu.im.ui.ImBaseFragment;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTReceiptUser;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.MessageManager2;

/**
 * Shows a receipt message's readers in two tabs, read and unread. It listens for message events
 * only while started.
 */
public class ReceiptMessageFragment extends ImBaseFragment implements LTChatManager.LTMessageListener {
    private ReceiptPagerAdapter pagerAdapter;
    private ReceiptMessageViewModel viewModel;

    /**
     * The message id is stored as a long under "extra_id"; ReceiptMessageViewModel.loadMessage
     * reads the same key.
     */
    public static Bundle createArguments(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_id", id);
        return bundle;
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // refreshUserLists below reads viewModel, so this callback must already have run when that
        // call is made.
        FragmentChatReceiptMessageBinding binding = inflateBinding(inflater, R.layout.fragment_chat_receipt_message, container, BR.receiptViewModel, ReceiptMessageViewModel.class, model -> {
            viewModel = model;
            model.loadMessage(getArguments());
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pagerAdapter = new ReceiptPagerAdapter(getChildFragmentManager());
        // Both pages must exist before refreshUserLists, which writes into their userItems. Index
        // 0 is the read tab and index 1 the unread tab.
        pagerAdapter.fragments[0] = new ReceiptUserListFragment();
        pagerAdapter.fragments[1] = new ReceiptUserListFragment();
        refreshUserLists();
        binding.viewPager.setAdapter(pagerAdapter);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events that happen while the fragment is
        // stopped do not reach it.
        MessageManager2.getInstance().addMessageListener(this);
    }

    @Override
    public void onStop() {
        MessageManager2.getInstance().removeMessageListener(this);
        super.onStop();
    }

    @Override
    public void onNewMessages(LTChatManager.LTNewMsgType type, LTChatType chatType, String peerUid, String peerName, List<LTMessage> messages) {

    }

    @Override
    public void onNewMessage(LTMessage message) {
        // A sent message is handled exactly like a changed one.
        onMessageSateChange(message);
    }

    @Override
    public void onMessageSateChange(LTMessage message) {
        // notifyDataSetChanged makes the tabs re-read their page titles, so the counts follow the
        // rebuilt lists.
        refreshUserLists();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageWithDraw(LTMessage message) {

    }

    @Override
    public void onMessageDelete(LTMessage message) {
        // When the message shown here changes, the screen closes instead of refreshing in place.
        if (viewModel.getMessage().getId() == message.getId()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onMessagesRead(String peerUid, LTChatType chatType) {

    }

    /**
     * 刷新人员列表
     */
    private void refreshUserLists() {
        // The existing lists are cleared and reused, and the counts reset to zero, so the counts
        // always match the list sizes after the loop.
        List<ReceiptUserItemViewModel> firstUserItemList = pagerAdapter.fragments[0].userItems.getValue();
        if (firstUserItemList == null) {
            firstUserItemList = new ArrayList<>();
        } else {
            firstUserItemList.clear();
        }
        List<ReceiptUserItemViewModel> secondUserItemList = pagerAdapter.fragments[1].userItems.getValue();
        if (secondUserItemList == null) {
            secondUserItemList = new ArrayList<>();
        } else {
            secondUserItemList.clear();
        }
        pagerAdapter.readCount = 0;
        pagerAdapter.unreadCount = 0;
        Application app = getApp();
        // Only discussion messages pass their peer uid as discussId; for every other chat type it
        // is null.
        String discussId = viewModel.getMessage().getChatType() == LTChatType.DISCUSS ? viewModel.getMessage().getPeerUid() : null;
        // Each receipt user lands in exactly one list. For example, 3 read and 2 unread users give
        // counts of 3 and 2.
        for (LTReceiptUser receiptUser:viewModel.getMessage().getReceiptUsers()) {
            if (receiptUser.isRead()) {
                firstUserItemList.add(new ReceiptUserItemViewModel(app, receiptUser, discussId));
                ++pagerAdapter.readCount;
            } else {
                secondUserItemList.add(new ReceiptUserItemViewModel(app, receiptUser, discussId));
                ++pagerAdapter.unreadCount;
            }
        }
        // LiveData.setValue must be called on the main thread.
        pagerAdapter.fragments[0].userItems.setValue(firstUserItemList);
        pagerAdapter.fragments[1].userItems.setValue(secondUserItemList);
    }

    /**
     * Always two pages: position 0 lists read users and position 1 unread users.
     */
    private class ReceiptPagerAdapter extends FragmentStatePagerAdapter {
        ReceiptUserListFragment[] fragments = new ReceiptUserListFragment[2];
        private int readCount;
        private int unreadCount;

        ReceiptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            Application app = AppManager.INSTANCE.getApplication();
            if (position == 0) {
                // The title is the label followed by a space and the count, for example the read
                // label plus " 3".
                return app.getString(R.string.im_has_read) + " " + readCount;
            } else {
                return app.getString(R.string.im_unread) + " " + unreadCount;
            }
        }
    }
}
