/*
 * Opens another user's profile screen, or sends the user to their own info page when the id
 * matches the logged-in user. The start overloads put the user id, an extra id and a moment-focus
 * flag into the intent; onCreate reads them back, keeps the bound UserProfileViewModel and
 * initializes it. The options menu shows a delete item only while the observed profile says the
 * user is a friend, and choosing it calls onDeleteFriendClick.
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.UserProfileViewModel;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ChatSdkManager;
import com.syrorix.commontools.CallbackIntentManager;

/**
 * 用户信息页
 */
public class UserInfoActivity extends ImBaseActivity {


    /**
     * Set in the bindViewModel initializer; the menu methods dereference it, so they rely on that
     * initializer having run first.
     */
    public UserProfileViewModel viewModel;

    /**
     * 打开用户信息界面
     */
    public static void start(Context context, String parameterId, String extraId) {
        // Opens with the moment-focus flag off.
        start(context, parameterId, extraId, false);
    }

    /**
     * How much of a profile a caller asks for. This screen has one way of showing a profile, so
     * every level opens it the same way.
     */
    public enum DetailLevel {
        ALL_WITH_REAL_PHOTO
    }

    public static void start(Context context, String parameterId, String extraId, DetailLevel level) {
        // Opens the screen without the moment-focus flag, the same as the three-argument overload.
        start(context, parameterId, extraId, false);
    }

    /**
     * 打开用户信息界面，若为当前登录用户则打开我的信息页
     *
     * @param context        上下文
     * @param parameterId    用户id
     * @param extraId        附加id
     * @param isMomentFocus  是否显示动态关注
     */
    public static void start(Context context, String parameterId, String extraId, boolean isMomentFocus) {
        // TextUtils.equals counts two nulls as equal, so a null id matches a null logged-in id and
        // opens the my-info page.
        if (TextUtils.equals(parameterId, AppManager.INSTANCE.getProfileOrDefault().getUserId())) {
            ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.MY_INFO, null);
        } else {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("extra_id", parameterId);
            intent.putExtra("extra_id_second", extraId);
            intent.putExtra("extra_show_moment_focus", isMomentFocus);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViewModel(R.layout.activity_user_info, BR.userProfileModel, true, UserProfileViewModel.class, viewModel -> {
            UserInfoActivity.this.viewModel = viewModel;
            Intent intent = getIntent();
            String parameterId = intent.getStringExtra("extra_id");
            String extraId  = intent.getStringExtra("extra_id_second");
            boolean isMomentFocus = intent.getBooleanExtra("extra_show_moment_focus", false);

            // The same check is applied to the incoming intent, so an intent naming the current
            // user also ends on the my-info page and this screen finishes.
            if (TextUtils.equals(parameterId, AppManager.INSTANCE.getProfileOrDefault().getUserId())) {
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(this, CallbackIntentManager.LaunchType.MY_INFO, null);
                finish();
            } else {
                this.viewModel.init(parameterId, extraId, isMomentFocus);
            }
        });

        setTitle(getString(R.string.user_info));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_info, menu);

        final MenuItem deleteItem = menu.findItem(R.id.menu_user_info_delete);
        // Hidden until a profile arrives that says the user is a friend.
        deleteItem.setVisible(false);

        LiveData<UserProfile> liveData = viewModel.getUserProfileLiveData();
        // If the view model has no profile LiveData, the delete item stays hidden.
        if (liveData != null) {
            liveData.observe(this, userProfile -> {
                // Each profile emission recomputes visibility, so the item hides again after the
                // friend is removed.
                deleteItem.setVisible(userProfile != null && userProfile.isMyFriend());
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_user_info_delete) {
            viewModel.onDeleteFriendClick();
        }
        // Other menu items fall through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
