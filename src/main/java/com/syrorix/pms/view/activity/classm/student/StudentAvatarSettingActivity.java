/*
 * Lets the user replace one student's photo. The student comes from the "data" extra, and tapping
 * the image opens the face-capture camera for result. The returned photo path is compressed,
 * uploaded to the file server, and saved against the student's id in one Rx chain. That chain does
 * its work on the io scheduler and delivers results on the main thread. Two one-slot arrays carry
 * the temporary file and the uploaded photo value out of the chain's lambdas into the observer. On
 * a 200 result the local student is updated, the image is redrawn and an ACTION_REFRESH event is
 * posted.
 */
package com.syrorix.pms.view.activity.classm.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.syrorix.base.manager.RxBus;
import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.util.DoubleClickUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import unnamed.ImageCompressor;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.Observable;
import unnamed.PhotoSaveObservable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
/**
 * 描述：学生头像设置
 */

public class StudentAvatarSettingActivity extends SchoolBaseActivity implements View.OnClickListener {
    /**
     * The tappable image that starts capture. showAvatar draws it either as the add placeholder or
     * as the loaded photo.
     */
    public ImageView avatarView;
    /**
     * initData sets this field, and showAvatar, onNext and savePhoto read it. The activity closes
     * before use if the field is null or its id is empty.
     */
    public StudentInfo student;

    @Override
    public void initData() {
        super.initData();
        student = (StudentInfo) getIntent().getSerializableExtra("data");
        if (student == null || TextUtils.isEmpty(student.getId())) {
            finish();
            return;
        }

        setTitle(student.getName());
        showAvatar();
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.imageView);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This matches only the request code sent from onClick, with RESULT_OK; a cancelled
        // capture does nothing.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("PHOTO");
            // Lambdas can capture only effectively final locals, so these one-element arrays let
            // the chain store values that the observer reads later.
            File[] tempFiles = new File[1];
            String[] photos = new String[1];
            // fromCallable defers compression until subscription, so subscribeOn moves it to the
            // io scheduler along with the upload and save. Any exception it throws reaches
            // onError.
            Observable.fromCallable(() -> compressPhoto(path))
                    .flatMap(file -> {
                        tempFiles[0] = file;
                        Map<String, String> params = new HashMap<>();
                        // The upload is sent with a single "bucket" parameter set to "student".
                        params.put("bucket", "student");
                        return RetrofitClient.getInstance().upload("file-server/upload", new File[]{file}, params, null);
                    })
                    .flatMap(result -> {
                        // The upload result's data is kept as the photo value; if it is not a
                        // String, the cast throws and the chain goes to onError.
                        photos[0] = (String) result.getData();
                        return savePhoto(result);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // The progress dialog appears when the chain is subscribed, and
                            // onError or onComplete dismisses it.
                            StudentAvatarSettingActivity.this.markDisposable(d);
                            StudentAvatarSettingActivity.this.showLoadingProgress();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            StudentAvatarSettingActivity.this.loadingProgressDismiss();
                            e.printStackTrace();
                            // An exception without a message shows the fixed "未知异常" text;
                            // otherwise the text comes from ExceptionHandler.handle.
                            if (e.getMessage() == null)
                                StudentAvatarSettingActivity.this.showError("未知异常");
                            else {
                                StudentAvatarSettingActivity.this.showError(ExceptionHandler.handle(e));
                            }
                            for (File tempFile : tempFiles) {
                                // The slot stays empty when compression did not finish.
                                if (tempFile != null) {
                                    tempFile.delete();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            StudentAvatarSettingActivity.this.loadingProgressDismiss();
                        }

                        @Override
                        public void onNext(@NonNull Result result) {
                            // On 200 the student's photo is set to the uploaded value, so
                            // showAvatar shows the new image, and the event carries the
                            // new photo value.
                            if (result.getRet() == 200) {
                                student.setPhoto(photos[0]);
                                StudentAvatarSettingActivity.this.showAvatar();
                                RxBus.get().post(new RxBusPostInfo().setTag(StudentAvatarSettingActivity.this.tag).setAction("ACTION_REFRESH").setData(student.getPhoto()));
                            } else {
                                // For a non-200 result the server's message is shown, and the
                                // student's photo stays unchanged.
                                StudentAvatarSettingActivity.this.showError(result.getMsg());
                            }
                            // The compressed temporary file is deleted after a result arrives,
                            // whether or not the save succeeded.
                            for (File tempFile : tempFiles) {
                                tempFile.delete();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        if (v.getId() == R.id.imageView) {
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("camera_selection", 1);
            // The request code must match the one checked in onActivityResult.
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.classm_activity_student_avatar_setting);

        // initView must run first, because initData calls showAvatar, which uses avatarView.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showAvatar() {
        // With no photo, the add placeholder is drawn with its background shape. With a photo, the
        // background is cleared so that shape does not show behind the loaded image, and a default
        // drawable appears if loading fails.
        if (TextUtils.isEmpty(student.getPhoto())) {
            avatarView.setBackgroundResource(R.drawable.shape_picture_add);
            avatarView.setImageResource(R.drawable.ic_picture_add);
        } else {
            avatarView.setBackground(null);
            Glide.with(this).load(student.getPhoto())
                    .apply(RequestOptions.centerInsideTransform()
                            .error(R.drawable.classm_ic_default_male)
                            .priority(Priority.NORMAL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatarView);
        }
    }

    /**
     * The compressor is built from this context and loaded with the path, and get(path) returns
     * the compressed file. Its exceptions go into the Rx chain as errors.
     */
    private File compressPhoto(String path) throws Exception {
        ImageCompressor.Builder loader = ImageCompressor.from(this);
        loader.load(path);
        return loader.get(path);
    }

    private PhotoSaveObservable savePhoto(Result result) throws Exception {
        // The request carries only the id and the uploaded photo value; the local student is
        // updated once the save succeeds. If the upload data is not a String, the cast throws
        // and the error goes to onError.
        return RetrofitClient.getInstance().create(SchoolApiService.class).saveStudentPhoto(new StudentInfo().setId(student.getId()).setPhoto((String) result.getData()));
    }
}
