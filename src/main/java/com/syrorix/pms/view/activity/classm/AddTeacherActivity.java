/*
 * Lets a user pick a teacher and a subject for one class and submit that pairing to the server. It
 * needs a ClassInfo in the "classData" extra; with one, initData opens the teacher tree straight
 * away. The activity then waits on RxBus for selections posted back with action ACTION_SELECT
 * under its own TAG. A TreeInfo fills the teacher row and then opens the subject list, and a
 * SubjectInfo fills the subject text, so the two pickers run one after the other. Tapping the row
 * or the subject text reopens either picker, and the submit button sends both ids once both are
 * chosen.
 */
package com.syrorix.pms.view.activity.classm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.TreeInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.ClassTeacherSubjectDTO;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import unnamed.BaseView;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.bumptech.glide.Priority;
/**
 * 添加老师任教科目
 */
public class AddTeacherActivity extends SchoolBaseActivity implements BaseView {

    /**
     * Set once in initData from the "classData" extra. submitSubject reads its id, so the activity
     * finishes rather than run without it.
     */
    public ClassInfo classInfo = null;
    public TextView teacherNameView = null;
    public TextView subjectNameView = null;
    public ImageView teacherAvatar = null;

    /**
     * Both stay null until a matching RxBus selection arrives, and submitSubject refuses to send
     * while either is null.
     */
    public TreeInfo teacherInfo = null;//老师信息
    public SubjectInfo subjectInfo = null;//科目信息
    public LinearLayout teacherLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_add_teacher);
        setTitle(getString(R.string.school_add_teacher));
        toolbar.setElevation(DensityUtils.dp2px(this, 2.0f));
        // initView must run before initData and before the subscription, because the handlers
        // below write to the views it looks up.
        initView();
        initData();

        // Subscribed after initData has already started TeacherTreeActivity, so the picked teacher
        // arrives through this stream rather than as an activity result.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onNext(RxBusPostInfo info) {
                        // Any exception while handling an event is caught and only printed, so one
                        // bad post does not reach onError.
                        try {
                            // Other screens share the bus, so only events tagged with this
                            // activity's TAG and action ACTION_SELECT are handled. A payload of
                            // any other type is ignored.
                            if (TAG.equalsIgnoreCase(info.tag)) {
                                if ("ACTION_SELECT".equalsIgnoreCase(info.action)) {
                                    if (info.getData() instanceof SubjectInfo) {
                                        subjectInfo = (SubjectInfo) info.getData();
                                        subjectNameView.setText(subjectInfo.getName());
                                    } else if (info.getData() instanceof TreeInfo) {
                                        teacherInfo = (TreeInfo) info.getData();
                                        // The same default drawable serves as placeholder and as
                                        // error image, so a missing or failed photo URL still
                                        // shows an avatar.
                                        Glide.with(AddTeacherActivity.this).load(teacherInfo.getPhotoUrl())
                                                .apply(new RequestOptions().placeholder(R.drawable.classm_ic_default_male)
                                                        .error(R.drawable.classm_ic_default_male)
                                                        .priority(Priority.NORMAL))
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .into(teacherAvatar);
                                        teacherNameView.setText(teacherInfo.getName());
                                        // Picking a teacher leads straight on to the subject list,
                                        // tagged with the same TAG so its choice comes back to
                                        // this handler.
                                        Intent intent = new Intent(AddTeacherActivity.this, SubjectListActivity.class);
                                        intent.putExtra("TAG", TAG);
                                        startActivity(intent);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity through
                        // markDisposable.
                        markDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 打开老师选择列表
     */
    private void onNavigateBackClicked(View view) {
        // Returns early when DoubleClickUtils reports a repeated tap, so one quick double tap does
        // not open the picker twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, TeacherTreeActivity.class);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }


    /**
     * 打开任教科目列表
     */
    private void openSubjectList(View view) {
        // Same repeated-tap guard as the teacher picker.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, SubjectListActivity.class);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    /**
     * 提交科目
     */
    private void onSubmitClick(View view) {
        submitSubject();
    }

    /**
     * 上传科目数据
     */
    public final void submitSubject() {
        // The teacher is checked first, so with nothing picked the user sees only the teacher
        // message.
        if (teacherInfo == null) {
            showError(getString(R.string.school_plase_select_teacher));
            return;
        }

        if (subjectInfo == null) {
            showError(getString(R.string.school_plase_select_kemu));
            return;
        }

        ClassTeacherSubjectDTO dto = new ClassTeacherSubjectDTO();
        // userId comes from the base class and is recorded as the creator. classInfo is non-null
        // here because initData finishes the activity otherwise.
        dto.setCreateBy(userId)
                .setClassId(classInfo.getId())
                .setTeacherId(teacherInfo.getId())
                .setSubjectId(subjectInfo.getId());

        SchoolApiService apiService = RetrofitClient.getInstance().create(SchoolApiService.class);
        // The request is handed to the base class's subSubscribe rather than subscribed here.
        subSubscribe(apiService.addSubject(dto), false);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra finishes the activity at once, so no picker is launched and
        // submitSubject is never reached.
        classInfo = (ClassInfo) getIntent().getSerializableExtra("classData");
        if (classInfo == null) {
            finish();
        } else {
            Intent intent = new Intent(this, TeacherTreeActivity.class);
            intent.putExtra("TAG", TAG);
            startActivity(intent);
        }
    }

    @Override
    public void initView() {
        teacherLayout = findViewById(R.id.linearLayout);
        teacherNameView = findViewById(R.id.textView1);
        subjectNameView = findViewById(R.id.textView2);
        teacherAvatar = findViewById(R.id.imageView1);

        teacherLayout.setOnClickListener(this::onNavigateBackClicked);
        subjectNameView.setOnClickListener(this::openSubjectList);
        // The submit button is looked up inline because no field keeps it.
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void showError(String message) {
        // Errors show as a short snackbar anchored on the teacher row, so initView must have run
        // before any call.
        SnackBarUtils.errorShort(teacherLayout, message);
    }
}
