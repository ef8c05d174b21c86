/*
 * Lets the user take a new photo for one student and uploads it as that student's avatar. initData
 * reads the StudentInfo from the "data" extra and the caller's tag from "TAG", and closes the
 * screen if the student or its id is missing. Tapping the avatar opens the camera capture screen
 * with request code 111. Its result returns a file path, which onActivityResult sends as a
 * multipart form to savePhoto. On success the returned URL replaces the student's photo URL, the
 * avatar is redrawn, and an "ACTION_REFRESH" event carrying the URL and the caller's tag is posted
 * on RxBus.
 */
package com.syrorix.pms.view.activity.classm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.net.http.okhttp.requestBody.ProgressRequestBody;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
public class StudentAvatarSettingActivity extends SchoolBaseActivity implements View.OnClickListener {
    /**
     * Holds the tag from the opening intent, which is echoed in the refresh event so the screen
     * that opened this one can recognise its own update.
     */
    public String sourceTag;
    public ImageView avatarView;

    public StudentInfo student;

    /**
     * With no photo URL, shows an add-picture frame and icon as a prompt. Otherwise it clears that
     * frame and loads the URL as a circle, with the default male image as placeholder.
     */
    public final void refreshAvatar() {
        if (TextUtils.isEmpty(student.getPhotoUrl())) {
            avatarView.setBackgroundResource(R.drawable.shape_picture_add);
            avatarView.setImageResource(R.drawable.ic_picture_add);
        } else {
            avatarView.setBackground(null);

            Glide.with(this).load(student.getPhotoUrl())
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatarView);
        }
    }

    @Override
    public void initData() {
        student = (StudentInfo) getIntent().getSerializableExtra("data");
        // Reads user_id from shared preferences, falling back to an empty string if none is
        // stored.
        userId = SharedPreferenceUtils.get(this, "user_id", "");
        sourceTag = getIntent().getStringExtra("TAG");
        // finish only schedules the close, so the else branch is what keeps refreshAvatar from
        // running on a null student or an empty id.
        if (student == null || TextUtils.isEmpty(student.getId())) {
            finish();
        } else {
            setTitle(student.getName());

            refreshAvatar();
        }
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.imageView);
        // Avatar taps are handled by this activity's onClick.
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used in onClick, so a cancelled capture or any other
        // request is ignored.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The capture screen returns the photo's file path under "PHOTO".
            String path = data.getStringExtra("PHOTO");
            student.setAttachment(new File(path));

            // Not cancellable, so the user cannot dismiss the dialog while the upload runs.
            LoadingProgress loadingProgress = new LoadingProgress(this);
            loadingProgress.setCancellable(false);

            // The form carries the student id, the fixed type "student", and the image file under
            // "attachment" with its own file name.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("id", student.getId());
            builder.addFormDataPart("type", "student");

            builder.addFormDataPart("attachment", student.getAttachment().getName(), RequestBody.create(MediaType.parse("*/*"), student.getAttachment()));
            // The progress listener does nothing, so no byte progress reaches the UI.
            ProgressRequestBody requestBody = new ProgressRequestBody(builder.build(), (bytesWritten, contentLength, done) -> {
            });

            // The request runs on the IO scheduler and results arrive on the main thread, where
            // the views and the dialog are touched.
            RetrofitClient.getInstance().create(SchoolApiService.class).savePhoto(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is handed to the inherited markDisposable before
                            // the dialog is shown.
                            markDisposable(d);

                            loadingProgress.show();
                        }

                        @Override
                        public void onNext(Result result) {
                            // Only ret 200 counts as success, and the data field's toString is
                            // taken as the new photo URL.
                            if (result.getRet() == 200) {
                                avatarView.setBackground(null);
                                student.setPhotoUrl(result.getData().toString());

                                refreshAvatar();
                                //通知刷新
                                RxBusPostInfo info = new RxBusPostInfo();
                                info.setTag(sourceTag);
                                info.setAction("ACTION_REFRESH");
                                info.setData(student.getPhotoUrl());
                                RxBus.get().post(info);

                                loadingProgress.done();
                            } else {
                                // On failure the attachment is cleared so no file stays pending on
                                // the student, and the server's message is shown.
                                student.setAttachment(null);
                                SnackBarUtils.errorShort(avatarView, result.getMsg());

                                loadingProgress.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A snackbar appears only when the exception has a non-empty message;
                            // in every case the dialog is dismissed.
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                SnackBarUtils.errorShort(avatarView, e.getMessage());
                            }
                            loadingProgress.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.imageView) {
            // The capture screen is opened with camera_selection set to 1 and request code 111,
            // which onActivityResult checks.
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("camera_selection", 1);
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_student_avatar_setting);

        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
