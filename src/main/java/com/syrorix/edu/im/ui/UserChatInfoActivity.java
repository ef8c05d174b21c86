/*
 * Binds activity_user_chat_info to a UserChatInfoViewModel, whose initializer loads data for the
 * id in the intent's "extra_id" extra, and sets the chat info title.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.UserChatInfoViewModel;

import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.ViewModelInitializer;

/**
 * 用户聊天信息页
 */
public class UserChatInfoActivity extends ImBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViewModel(R.layout.activity_user_chat_info, BR.userChatInfoModel, true, UserChatInfoViewModel.class, new ViewModelInitializer<UserChatInfoViewModel>() {
            @Override
            public void onInitialize(UserChatInfoViewModel viewModel) {
                viewModel.load(getIntent().getStringExtra("extra_id"));
            }
        });
        setTitle(getString(R.string.chat_info));
    }
}
