/*
 * Backs the main settings screen. Its bindable getters expose the current teacher department, from
 * TeacherDeptListRepository's LiveData, and the current user's nickname. onClick routes each
 * settings row to its screen. Logout first asks for confirmation and then calls the logout API
 * through LogoutTask, which sends a local logout broadcast on success. The QR code row runs
 * QrCodeTask, which loads the avatar bitmap off the main thread and then opens VCardActivity with
 * an encode intent carrying the account URL and that bitmap.
 */
package cn.com.syrorix.edu.ui.settings.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;
import cn.com.syrorix.edu.ui.MeInfoActivity;
import cn.com.syrorix.edu.ui.account.VCardActivity;
import cn.com.syrorix.edu.ui.dept.TeacherDeptListViewModel;
import cn.com.syrorix.edu.ui.settings.AboutFragment;
import cn.com.syrorix.edu.ui.settings.HelpActivity;
import cn.com.syrorix.edu.ui.settings.SettingsAccountFragment;
import cn.com.syrorix.edu.ui.settings.SettingsPreferenceActivity;
import cn.com.syrorix.edu.ui.settings.gate.GateSetDashboardFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import java.lang.ref.WeakReference;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.AppLogger;
import unnamed.AppUrls;
import unnamed.ChatUtils;
import unnamed.DialogUtils;
import unnamed.ImageUtils;
import unnamed.ServerEnvironment;
import unnamed.TeacherDeptListRepository;

public class SettingsViewModel extends ViewModelObservable {
    public LiveData<TeacherDeptProfile> teacherDept;
    public SettingsViewModel(@NonNull Application application) {
        super(application);
        // The department LiveData is stored in teacherDept and also handed to bindSources with the
        // two given ids, so the getters below read whatever value it currently holds.
        bindSources(teacherDept = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData(), 231, 77);
    }

    @Bindable
    public String getTeacherDeptName() {
        TeacherDeptProfile profile = getTeacherDept();
        // Returns null until the repository LiveData holds a department.
        return profile != null ? profile.getDeptName() : null;
    }

    @Bindable
    public String getUserNickname() {
        UserProfile profile = getCurrentUserProfile();
        return profile != null ? profile.getDisplayName() : null;
    }

    public UserProfile getCurrentUserProfile() {
        // Nothing is cached: each call reads the profile afresh from AppManager, so onClick and
        // the getters see the stored user at the time of the call.
        return AppManager.INSTANCE.getProfileOrDefault().getUserProfile();
    }

    @Bindable
    public String getTeacherDeptTitle() {
        TeacherDeptProfile profile = getTeacherDept();
        return profile != null ? profile.getSchoolName() : null;
    }

    public TeacherDeptProfile getTeacherDept() {
        return teacherDept.getValue();
    }

    public void onClick(View v){
        Activity activity = getActivity2();
        UserProfile userProfile = getCurrentUserProfile();
        // Returns early when there is no current activity or no user profile, so every case below
        // can use both without further null checks.
        if (activity == null || userProfile == null) {
            return;
        }

        switch (v.getId()){
            case R.id.tv_settings_me:{
                //跳转到我的信息界面
                Intent intent = new Intent(activity, MeInfoActivity.class);
                // Started for a result with request code 2, so the activity's onActivityResult
                // receives whatever MeInfoActivity returns.
                activity.startActivityForResult(intent, 2);
                break;
            }
            case R.id.iv_self_photo: {
                // The photo viewer opens only when a photo URL exists. A null or empty URL makes
                // the tap do nothing.
                if (!TextUtils.isEmpty(userProfile.getPhotoUrl())) {
                    DisplayPagerViewActivity.start(activity, Uri.parse(userProfile.getPhotoUrl()), v);
                }
                break;
            }
            case R.id.tv_settings_common: {
                startPreferenceActivity(activity, R.string.settings_common_title, R.xml.pref_common);
                break;
            }
            case R.id.tv_settings_message:{
                startPreferenceActivity(activity, R.string.settings_message_title, R.xml.pref_message);
                break;
            }
            case R.id.tv_settings_private:{
                startPreferenceActivity(activity, R.string.settings_private_title, R.xml.pref_private);
                break;
            }
            case R.id.tv_settings_about: {
                String mTitle = getApplication().getString(R.string.about);
                PlaceholderActivity.start(activity, mTitle, AboutFragment.class);
                break;
            }
            case R.id.tv_settings_help: {
                activity.startActivity(new Intent(activity, HelpActivity.class));
                break;
            }
            case R.id.tv_settings_logout: {
                DialogUtils.showConfirmDialog(activity, getApplication().getString(R.string.settings_logout_confirm), (dialog, which) -> {
                    // The logout request is sent only from the dialog's confirm callback, with a
                    // new LogoutTask for each confirmation.
                    new LogoutTask(activity).executeByCall(AppManager.INSTANCE.getApiService().logout());
                }, null);
                break;
            }
            //二维码点击
            case R.id.iv_me_qrcode: {
                new QrCodeTask(activity).execute();
                break;
            }
            case R.id.tv_settings_account:{
                PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.settings_account_title), SettingsAccountFragment.class);
                break;
            }
            case R.id.view_teacher_depts: {
                SimpleFragment.start(getActivity2(), activity.getString(R.string.settings_my_depts), R.layout.fragment_teacher_dept_list, BR.teacherDeptListVM, TeacherDeptListViewModel.class, null);
                break;
            }
            case R.id.tv_settings_gate: {
                PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.main_module_face_gate), GateSetDashboardFragment.class, null);
            }

        }
    }
    /**
     * Opens the preference screen with the string resource titleResId as its title and passes
     * preferencesResId unchanged under EXTRA_UID.
     */
    public final void startPreferenceActivity(Activity activity, int titleResId, int preferencesResId) {
        Intent intent = new Intent(activity, SettingsPreferenceActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, activity.getString(titleResId));
        intent.putExtra(Intent.EXTRA_UID, preferencesResId);
        activity.startActivity(intent);
    }

    /**
     * Receives the logout API result through ActivityCallback and shows the logging-out text while
     * the call runs. On success it sends AppUrls' logout action as a local broadcast, so receivers
     * registered for that action in this process can react.
     */
    public static class LogoutTask extends ActivityCallback<Void> {
        public LogoutTask(Activity activity) {
            super(activity, activity.getString(R.string.logouting), true);
        }
        @Override
        public boolean onResult(@NonNull ApiResult<Void> result) {
            if (result.isSuccess()) {
                Activity activity = getActivity();
                // If the activity is gone when the result arrives, no broadcast is sent, even
                // though the server call succeeded.
                if (activity != null) {
                    // send broadcast informing that we're now logged out
                    AppLogger.logEvent("Logout broadcast send: " + AppUrls.getLogoutAction());
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(AppUrls.getLogoutAction()));
                }
            }
            // Returns true for both success and failure, and that value goes back to
            // ActivityCallback.
            return true;
        }
    }

    /**
     * Holds the activity only through a weak reference. avatarSize is read once in the
     * constructor, so the background step needs only the pixel size and not the resources.
     */
    public static class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {
        public WeakReference<Activity> activityRef;
        public int avatarSize;


        public QrCodeTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
            avatarSize = activity.getResources().getDimensionPixelOffset(R.dimen.photo_size_large);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Activity activity = activityRef.get();
            // A cleared weak reference stays cleared. In that case no bitmap is loaded, and
            // onPostExecute also finds no activity and opens nothing.
            if (activity == null) {
                return null;
            }
            // Passes ImageUtils the user's photo URL, the large photo size in pixels, and the
            // avatar resource that ChatUtils picks for this user.
            return ImageUtils.getAvatarBitmap(activity.getApplicationContext(), getCurrentUser().getPhotoUrl(), avatarSize,ChatUtils.getUserAvatarRes(getCurrentUser()));
        }
        public final UserProfile getCurrentUser() {
            // Each call reads the current user again, so the background step and onPostExecute may
            // see different profiles if the profile changes in between.
            return AppManager.INSTANCE.getProfileOrDefault().getUserProfile();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // An Activity is a Context, so the weak reference also supplies the context for the
            // intent.
            Context context = activityRef.get();
            if (context != null) {
                UserProfile userProfile = getCurrentUser();
                Intent encodeIntent = new Intent(context, VCardActivity.class);
                encodeIntent.setAction("com.google.zxing.client.android.ENCODE");
                // The encoded data is the accounts URL that ServerEnvironment builds from the
                // user's id. ENCODE_CONTENTS carries the string resource id, not the text itself.
                encodeIntent.putExtra("ENCODE_DATA", ServerEnvironment.INSTANCE.buildAccountsUrl(activityRef.get(), userProfile.getId()));
                encodeIntent.putExtra("ENCODE_BITMAP", bitmap);
                encodeIntent.putExtra("ENCODE_CONTENTS", R.string.qrcode_my_desc);
                context.startActivity(encodeIntent);
            }
        }
    }
}
