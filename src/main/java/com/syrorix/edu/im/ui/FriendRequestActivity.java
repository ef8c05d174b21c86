/*
 * Opens a friend request screen: the "extra_id" extra is handed to the bound view model's loadUser
 * when the view model is initialized, and the title is set to the validation list string.
 */
package com.syrorix.edu.im.ui;

import android.content.Intent;
import android.os.Bundle;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.FriendRequestViewModel;

import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.ViewModelInitializer;

public class FriendRequestActivity extends ImBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel(R.layout.activity_friend_request, BR.friend_request, true,
                FriendRequestViewModel.class, new ViewModelInitializer<FriendRequestViewModel>() {
            @Override
            public void onInitialize(FriendRequestViewModel viewModel) {
                Intent intent = getIntent();
                // A missing extra yields null, which is passed to loadUser unchanged.
                String id = intent.getStringExtra("extra_id");
                viewModel.loadUser(id);
            }
        });
        setTitle(getString(R.string.new_friend_valid_list));
    }
}
