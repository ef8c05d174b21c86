/*
 * Shows and edits the signed-in user's profile through a MyProfileViewModel bound to the layout as
 * "presenter". The model reaches profileViewModel through the bind callback, and both upload paths
 * depend on it. A picked photo list is uploaded as the avatar. A result for request 111 sends its
 * "PHOTO" path as the teacher photo.
 */
package cn.com.syrorix.edu.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.settings.viewmodel.MyProfileViewModel;

import java.util.ArrayList;

public class MeInfoActivity extends BaseActivity {
    public MyProfileViewModel profileViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lambda is the only place profileViewModel is set, so it must run before
        // onPhotoPicked or onActivityResult uses the field.
        bindViewModel(R.layout.activity_me_info, BR.presenter, true, MyProfileViewModel.class,
                model -> profileViewModel = model);
        setTitle(getString(R.string.me_info));
    }

    @Override
    public void onPhotoPicked(ArrayList<String> list) {
        super.onPhotoPicked(list);
        profileViewModel.uploadAvatar(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, or cancelled ones, skip the upload and are left to the
        // base class call above.
        if(requestCode == 111 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("PHOTO");
            profileViewModel.uploadTeacherPhoto(path);
        }
    }
}
