/*
 * Backs the personal profile screen with two live database queries, the first stored MyProfile and
 * the UserProfile whose id is the signed-in user's, each mapped to a single value. Getters derive
 * the avatar, the verification status and the user fields from those values and from statusList,
 * which loadStatusList fetches from the server when a teacher department profile exists. Click
 * handlers open editors or pickers; edits and uploads go through ActivityCallback requests, and on
 * success the new values are saved through AppManager. onCleared ends both query subscriptions
 * that the constructor creates.
 */
package cn.com.syrorix.edu.ui.settings.viewmodel;

import com.syrorix.commontools.util.ToastUtils;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IObjectBoxLiveData;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.CapturePhotoFragment;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.net.http.okhttp.requestBody.ProgressRequestBody;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ContextUtils;
import unnamed.DialogUtils;
import unnamed.FileChooserLauncher;
import unnamed.Luban;
import unnamed.PersonInfo;
import unnamed.ProfileStatus;
import unnamed.TeacherDeptListRepository;
import unnamed.UserProfileInfo;
import com.syrorix.commontools.util.ToastUtils;

/**
 * 个人资料界面可以修改的内容包括：
 * 老师身份认证照片
 * 昵称
 * 性别
 * 个人头像
 */
public class MyProfileViewModel extends ViewModelObservable {

    /**
     * First row of the MyProfile query, or null while the box is empty.
     */
    public LiveData<MyProfile> myProfile;
    /**
     * Raw query result behind myProfile, kept so onCleared can cancel its subscription.
     */
    public IObjectBoxLiveData<MyProfile> myProfileSource;

    @Bindable
    public String getAvatarUrl() {
        MyProfile myProfileValue = myProfile.getValue();
        return myProfileValue == null ? null : myProfileValue.getTeacher().getPhotoUrl();
    }


    public void onMyAvatarClick() {
        // Opens the viewer on a one-image array at index 0; a null or empty URL does nothing.
        String avatarUrl = getAvatarUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            DisplayPagerViewActivity.start(getActivity2(), new Uri[]{Uri.parse(avatarUrl)}, 0, null);
        }
    }

    @Bindable
    public int getStatusColor() {
        final ProfileStatus.State status = computeStatus();
        final @ColorRes int colorId;
        if (Objects.equals(status, ProfileStatus.State.fail)) {
            colorId = R.color.status_fail;
        } else if (Objects.equals(status, ProfileStatus.State.success)) {
            colorId = R.color.status_ok;
        } else if (Objects.equals(status, ProfileStatus.State.pending)) {
            colorId = R.color.status_pending;
        } else {
            colorId = R.color.text_secondary;
        }
        return ContextCompat.getColor(getActivity2(), colorId);
    }

    /**
     * Folds statusList into one state. A fail returns at once; otherwise any pending wins, then
     * success if every entry was success, else the last entry of another state. A null or empty
     * list gives none. E.g. [success, pending] gives pending, [pending, fail] gives fail,
     * [success, success] gives success.
     */
    public final ProfileStatus.State computeStatus() {
        ProfileStatus.State resultStatus;
        if (statusList != null && statusList.size() > 0) {
            boolean pending = false;
            ProfileStatus.State successStatus = null;
            for (ProfileStatus status : statusList) {
                if (status.getStatus() == ProfileStatus.State.success) {
                    continue;
                } else if (status.getStatus() == ProfileStatus.State.fail) {
                    return status.getStatus();
                } else if (status.getStatus() == ProfileStatus.State.pending) {
                    pending = true;
                } else {
                    // Holds the last entry whose state is none of the three handled above.
                    successStatus = status.getStatus();
                }
            }
            if (pending) {
                resultStatus = ProfileStatus.State.pending;
            } else if (successStatus == null) {
                resultStatus = ProfileStatus.State.success;
            } else {
                resultStatus = successStatus;
            }
        } else {
            resultStatus = ProfileStatus.State.none;
        }
        return resultStatus;
    }

    public int getAvatarSize() {
        // Two density-independent pixels converted for the activity's display.
        return ContextUtils.dpToPx(getActivity2(), 2.0F);
    }

    @Bindable
    public String getAvatarPlaceholder() {
        return getAvatarUrl() == null ? getApplication().getString(R.string.click_upload_teacher_and_avatar) : "";
    }

    /**
     * Live query for the UserProfile matching the signed-in user id, and its first row.
     */
    public IObjectBoxLiveData<UserProfile> userProfileSource;
    public LiveData<UserProfile> userProfile;

    public void onUserAvatarClick() {
        // Opens the stored user photo full screen only when the profile and its URL are both
        // present.
        UserProfile userProfileValue = getUserProfileValue();
        if (userProfileValue != null) {
            if (!TextUtils.isEmpty(userProfileValue.getPhotoUrl())) {
                DisplayPagerViewActivity.start(getActivity2(), new Uri[]{Uri.parse(userProfileValue.getPhotoUrl())}, 0, null);
            }
        }
    }

    @Bindable
    public String getStatusText() {
        final ProfileStatus.State status = computeStatus();
        final String statusText;
        Application application = getApplication();
        if (Objects.equals(status, ProfileStatus.State.fail)) {
            statusText = application.getString(R.string.profile_type_status_fail);
        } else if (Objects.equals(status, ProfileStatus.State.success)) {
            statusText = application.getString(R.string.profile_type_status_ok);
        } else if (Objects.equals(status, ProfileStatus.State.pending)) {
            statusText = application.getString(R.string.profile_type_status_incomplete);
        } else {
            statusText = "";
        }
        return statusText;
    }

    public String getRealName() {
        UserProfile userProfileValue = getUserProfileValue();
        return userProfileValue != null ? userProfileValue.getRealName() : null;
    }

    public String getNickName() {
        UserProfile userProfileValue = getUserProfileValue();
        return userProfileValue != null ? userProfileValue.getNickName() : null;
    }

    public String getSexLabel() {
        UserProfile userProfileValue = getUserProfileValue();
        return userProfileValue != null ? userProfileValue.getSexLabel() : null;
    }

    public String getPhoneNo() {
        UserProfile userProfileValue = getUserProfileValue();
        return userProfileValue != null ? userProfileValue.getPhoneNo() : null;
    }

    /**
     * Current row of the user query; null until the query delivers a match, and the getters above
     * then return null.
     */
    public UserProfile getUserProfileValue() {
        return userProfile.getValue();
    }

    /**
     * Dispatches on the clicked view's id; the sex and nickname editors use userProfileValue as it
     * was read here.
     */
    public void onProfileItemClick(View view) {
        Context context = view.getContext();

        UserProfile userProfileValue = getUserProfileValue();
        int id = view.getId();
        if (id == R.id.item_my_sex) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.my_profile_sex)
                    .setAdapter(ArrayAdapter.createFromResource(context, R.array.sex, android.R.layout.simple_list_item_1), (dialog, which) -> {
                        // Row 0 of the sex array maps to "male", any other row to "female";
                        // nothing is sent when it equals the current value.
                        final String sex = which == 0 ? "male" : "female";
                        if (!sex.equals(userProfileValue.getSex())) {
                            // PersonInfo carries only the changed field; the other fields stay
                            // null.
                            updateUserProfile(userProfileValue, new PersonInfo(userProfileValue.getId(), null, null, sex));
                        }
                    });
            builder.create().show();
        } else if (id == R.id.item_my_nickname) {
            // Sends the new nickname only when it differs from the stored one.
            DialogUtils.showInputDialog(context, R.string.my_profile_nickname_caption, -1, userProfileValue.getNickName(), (dialog, input) -> {
                if (!input.equals(userProfileValue.getNickName())) {
                    updateUserProfile(userProfileValue, new PersonInfo(userProfileValue.getId(), null, input, null));
                }
            });
        } else if (id == R.id.item_my_persona_photo) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_theme", R.style.res_syrorix_dialog_fullscreen);
            // Opens the photo capture page with the fullscreen theme, started with request code
            // 111.
            PlaceholderActivity.start(getActivity2(),
                    context.getString(R.string.my_profile_teacher_photo),
                    CapturePhotoFragment.class,
                    bundle,
                    111);

        } else if (id == R.id.item_my_work_card) {
            FileChooserLauncher.launch((FragmentActivity) getActivity2(), 1);
        } else if (id == R.id.item_my_edu_security_code || id == R.id.item_my_school_auth_code) {
            // These two items only show a not-implemented toast.
            ToastUtils.show(getActivity2(), context.getString(R.string.my_profile_not_implemented));
        }
    }

    /**
     * Uploads each path in turn as the account photo; a path is skipped while either profile is
     * not loaded, and a null list does nothing.
     */
    public void uploadAvatar(ArrayList<String> photoPaths) {
        if (photoPaths != null) {
            for (String path : photoPaths) {

                MyProfile myProfileValue = myProfile.getValue();
                UserProfile userProfileValue = userProfile.getValue();
                if (myProfileValue != null && userProfileValue != null) {
                    File file = new File(path);
                    try {
                        // The compressed copy is sent when compression succeeds; on IOException
                        // the original file goes instead.
                        file = Luban.createBuilder(getApplication()).compressFile(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ActivityCallback<String> callback = new ActivityCallback<String>(getActivity2(),
                            getApplication().getString(R.string.thumbnail_compressing), true) {

                        @Override
                        public boolean onResult(ApiResult<String> result) {
                            if (result.isSuccess()) {
                                // On success the returned URL becomes the photo URL of
                                // AppManager's user profile, which is then saved.
                                UserProfile userProfile = AppManager.INSTANCE.getProfileOrDefault().getUserProfile();
                                userProfile.setPhotoUrl(result.getData());
                                AppManager.INSTANCE.saveUserProfile(userProfile);
                                ToastUtils.show(getApplication(), getApplication().getString(R.string.upload_success));
                            }
                            return false;
                        }
                    };

                    // Upload progress from the request body is forwarded to the callback.
                    ProgressRequestBody.ProgressRequestListener listener = callback::onProgress;

                    ProgressRequestBody requestBody = new ProgressRequestBody(RequestBody.create(null, file), listener);

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    // Form fields are the MyProfile user id, type "account" and the file under
                    // "attachment".
                    builder.addFormDataPart("id", myProfileValue.getUserId());
                    builder.addFormDataPart("type", "account");
                    builder.addFormDataPart("attachment", file.getName(), requestBody);
                    builder.setType(MultipartBody.FORM);

                    callback.executeByCall(AppManager.INSTANCE.getApiService().uploadAttachment(builder.build()));
                }
            }

        }

    }

    /**
     * Sends info with the profile's type copied in; on success only its non-null sex and nickname
     * are applied to AppManager's user profile before it is saved.
     */
    public final void updateUserProfile(UserProfile userProfileValue, PersonInfo info) {
        info.type = userProfileValue.getType();

        ActivityCallback<String> activityCallback = new ActivityCallback<String>(getActivity2(),
                getApplication().getString(R.string.info_updating),
                true) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    UserProfile userProfile = AppManager.INSTANCE.getProfileOrDefault().getUserProfile();
                    if (info.sex != null) {
                        userProfile.setSex(info.sex);
                    }
                    if (info.nickName != null) {
                        userProfile.setNickName(info.nickName);
                    }
                    AppManager.INSTANCE.saveUserProfile(userProfile);
                }
                return false;
            }
        };
        activityCallback.executeByCall(AppManager.INSTANCE.getApiService().updatePersonInfo(info));
    }

    @Override
    public void onCleared() {
        myProfileSource.cancelSubscription();
        userProfileSource.cancelSubscription();
        super.onCleared();
    }

    /**
     * Current value of the repository's profile LiveData, read once at construction; null leaves
     * statusList unloaded.
     */
    public TeacherDeptProfile teacherDeptProfile;

    /**
     * Verification states from the server; null until loadStatusList succeeds.
     */
    public List<ProfileStatus> statusList;

    public MyProfileViewModel(@NonNull Application application) {
        super(application);
        // Queries every MyProfile row; the mapping below keeps the first one.
        Query<MyProfile> myProfileQuery = AppManager.INSTANCE.getAppBoxStore().boxFor(MyProfile.class).query().build();
        myProfileSource = new IObjectBoxLiveData<>(myProfileQuery, false);
        myProfile = Transformations.map(myProfileSource, input -> input != null && input.size() > 0 ? input.get(0) : null);

        QueryBuilder<UserProfile> queryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(UserProfile.class).query();
        // Case-sensitive match on the signed-in user id.
        queryBuilder.equal(UserProfileInfo.idProperty, AppManager.INSTANCE.getProfileOrDefault().getUserId(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<UserProfile> userProfileQuery = queryBuilder.build();
        userProfileSource = new IObjectBoxLiveData<>(userProfileQuery, false);
        userProfile = Transformations.map(userProfileSource, input -> input != null && input.size() > 0 ? input.get(0) : null);

        // Ties changes of each source to change notifications, myProfile to the two ids listed.
        bindSources(myProfile, 177, 176);
        bindSources(userProfile, 0);

        teacherDeptProfile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();

        // Runs last because it needs teacherDeptProfile.
        loadStatusList();
    }

    public final void loadStatusList() {
        // Without a department profile there is no school id and nothing is requested.
        if (teacherDeptProfile != null) {
            new ICallback<List<ProfileStatus>>() {
                @Override
                public void onCallback(ApiResult<List<ProfileStatus>> apiResult) {
                    if (apiResult.isSuccess()) {
                        // A failed call keeps the previous list; a success replaces it, even with
                        // null, which computeStatus treats as none.
                        statusList = apiResult.getData();

                        // Raises change events for two property ids so bound views reread their
                        // getters.
                        notifyPropertyChanged(26);
                        notifyPropertyChanged(27);
                    }
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().getProfileStatusList(AppManager.INSTANCE.getProfileOrDefault().getUserId(), teacherDeptProfile.getSchoolId()));
        }
    }

    /**
     * Uploads the file at path as the teacher photo, only once the user profile is loaded.
     */
    public void uploadTeacherPhoto(String path) {
        UserProfile userProfileValue = userProfile.getValue();
        if (userProfileValue != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.addFormDataPart("id", userProfileValue.getId());
            builder.addFormDataPart("type", "teacher");

            // Only a path starting with the separator gets a file part; otherwise the form is sent
            // without an attachment.
            if (path.startsWith(File.separator)) {
                File file = new File(path);
                String fileName = file.getName();
                // MIME type comes from the text after the last dot: "/a/photo.jpg" gives
                // "image/jpg", and a name with no dot uses the whole name.
                String imageType = "image/" + fileName.substring(fileName.lastIndexOf('.') + 1);
                RequestBody requestBody = RequestBody.create(MediaType.parse(imageType), file);
                builder.addFormDataPart("attachment", file.getName(), requestBody);
            }
            builder.setType(MultipartBody.FORM);
            MultipartBody multipartBody = builder.build();

            new ActivityCallback<String>(getActivity2()) {

                @Override
                public boolean onResult(ApiResult<String> result) {
                    String photoUrl = result.getData();
                    // Needs both success and a non-null URL; the URL is then stored on MyProfile's
                    // teacher record and saved.
                    if (result.isSuccess() && photoUrl != null) {
                        MyProfile myProfile = MyProfileViewModel.this.myProfile.getValue();
                        if (myProfile != null) {
                            TeacherProfile teacherProfile = myProfile.getTeacher();
                            teacherProfile.setPhotoUrl(photoUrl);
                            AppManager.INSTANCE.saveTeacherProfile(teacherProfile);

                            // Same ids as bound to myProfile in the constructor.
                            notifyPropertyChanged(177);
                            notifyPropertyChanged(176);

                            // Re-fetches statuses after the new photo; that fetch raises its own
                            // notifications.
                            loadStatusList();
                        }
                    }
                    return false;
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().uploadAttachment(multipartBody));
        }
    }
}
