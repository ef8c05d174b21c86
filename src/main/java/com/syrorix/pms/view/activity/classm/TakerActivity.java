/*
 * Lets a user add, edit or delete a taker for a student. onCreate builds the relationship names,
 * then initView wires the views, then initData fills one shared TakerInfo from the intent extras
 * "takerData", "studentData" and "classData". Text watchers copy each edit field into that
 * TakerInfo, so submit validates and sends the model rather than reading the views. A student
 * chosen in ClassStudentSelectListActivity comes back as an RxBus post and is accepted only if
 * that student has fewer than five takers; the photo comes back from TakerPhotoActivity through
 * onActivityResult. Add and update requests go through subSubscribe with a TakerSubmitCallBack,
 * which can broadcast a refresh and close the screen.
 */
package com.syrorix.pms.view.activity.classm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.okhttp.requestBody.ProgressRequestBody;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import io.reactivex.Observer;
/**
 * 描述：接送人添加([default student不为空时，不允许选择新学生])
 */
public class TakerActivity extends SchoolBaseActivity {
    /**
     * Accepts exactly 11 digits with a leading 1, e.g. "13800138000". The phone watcher strips
     * spaces and "+86" before storing the value, so submit matches against the cleaned number.
     */
    public String phoneRegex = "^1\\d{10}$";
    /**
     * The model being edited. initData always assigns it, and the text watchers and the student
     * selection write into it. The watchers are registered in initView before it is assigned, but
     * they only fire on later text changes.
     */
    public TakerInfo taker;
    public EditText nameEdit;
    public EditText relationshipEdit;
    public EditText phoneEdit;
    public ImageView photoView;
    public TextView studentLabel;
    public TextView studentSelectText;
    public MaterialButton deleteButton;
    /**
     * Local path of the photo returned by TakerPhotoActivity. When it is empty, refreshPhoto shows
     * the taker's stored URL, an add is refused, and an update is sent as a plain form with no
     * attachment.
     */
    public String photoPath;
    /**
     * Filled in onCreate before initView runs, because initView creates one chip per entry and
     * would fail on a null array if the order were swapped.
     */
    public String[] relationNames;
    /**
     * Passed on to the student picker. When it is null, TakerSubmitCallBack reloads the saved
     * taker and broadcasts a refresh before closing.
     */
    public ClassInfo classInfo;

    /**
     * Photo files returned by the picker are collected here so onDestroy can delete each one.
     */
    public List<File> tempFiles = new ArrayList<>();

    /**
     * Reads the extras and picks the mode. With no "takerData", a new TakerInfo is bound to
     * "studentData" or to an empty StudentInfo, and delete is hidden. With "takerData", the screen
     * is in edit mode, the student picker is hidden and the fields are prefilled. Must run after
     * initView because it touches the views.
     */
    @Override
    public void initData() {
        super.initData();
        classInfo = (ClassInfo) getIntent().getSerializableExtra("classData");
        taker = (TakerInfo) getIntent().getSerializableExtra("takerData");
        StudentInfo defaultStudent = (StudentInfo) getIntent().getSerializableExtra("studentData");
        // The picker row is shown only when no default student was passed; edit mode hides it
        // again further down, whatever this branch chose.
        if (defaultStudent == null) {
            studentLabel.setVisibility(View.VISIBLE);
            studentSelectText.setVisibility(View.VISIBLE);
        } else {
            studentLabel.setVisibility(View.GONE);
            studentSelectText.setVisibility(View.GONE);
        }
        if (taker == null) {
            taker = new TakerInfo();
            if (defaultStudent != null) {
                taker.setStudent(defaultStudent);
            } else {
                // An empty StudentInfo keeps taker.getStudent() non-null, so submit's student
                // check reports that no student is selected instead of dereferencing null.
                taker.setStudent(new StudentInfo());
            }
            if (defaultStudent == null) {
                setTitle(getString(R.string.school_add_taker));
            } else {
                // The title is formatted with Locale.CHINA and the default student's name inserted
                // into the resource pattern.
                setTitle(String.format(Locale.CHINA, getString(R.string.school_add_taker_s), defaultStudent.getName()));
            }
            deleteButton.setVisibility(View.GONE);
        } else {
            if (defaultStudent != null) {
                // A student passed in the intent replaces the one stored in the edited taker.
                taker.setStudent(defaultStudent);
            }
            studentLabel.setVisibility(View.GONE);
            studentSelectText.setVisibility(View.GONE);

            deleteButton.setVisibility(View.VISIBLE);

            if (defaultStudent == null) {
                setTitle(getString(R.string.school_update_taker));
            } else {
                setTitle(String.format(Locale.CHINA, getString(R.string.school_update_taker_s), defaultStudent.getName()));
            }
            // The taker is already assigned, so these setText calls trigger the watchers and copy
            // the values straight back into it; the phone value is cleaned on the way.
            nameEdit.setText(taker.getName());
            relationshipEdit.setText(taker.getRelationship());
            phoneEdit.setText(taker.getPhoneNumber());
        }
        // Runs in both modes, so an existing taker's photo URL is shown, or the add-picture
        // placeholder when there is none.
        refreshPhoto();
    }

    /**
     * Binds the views and listeners. The chip loop needs relationNames, so onCreate fills that
     * array first.
     */
    @Override
    public void initView() {
        photoView = findViewById(R.id.imageView);
        studentLabel = findViewById(R.id.label1);

        studentSelectText = findViewById(R.id.textView);
        // Despite the handler name, tapping the student text opens the student selection list. The
        // choice arrives later through the RxBus subscription in onCreate.
        studentSelectText.setOnClickListener(this::onNavigateBackClicked);

        nameEdit = findViewById(R.id.editText2);
        relationshipEdit = findViewById(R.id.editText3);
        phoneEdit = findViewById(R.id.editText4);

        ChipGroup chipGroup = findViewById(R.id.chipGroup);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        deleteButton = findViewById(R.id.delButton);
        deleteButton.setOnClickListener(this::onDeleteClick);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps taker.name in step with every change, including the text set
                // programmatically in initData.
                taker.setName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        relationshipEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                taker.setRelationship(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the number without spaces or "+86": "+86 138 0013 8000" becomes
                // "13800138000", which then passes phoneRegex. The field itself still shows what
                // was typed.
                taker.setPhoneNumber(charSequence.toString().replace(" ", "").replace("+86", ""));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        for (int i = 0; i < relationNames.length; i++) {
            chipGroup.addView(createRelationChip(chipGroup, relationNames[i], i));
        }

        photoView.setOnClickListener(this::openPhotoPicker);
    }

    /**
     * Builds one non-checkable chip per relationship name, using its array index as the view id.
     * Tapping a chip fills the relationship field instead of toggling a selection.
     */
    public final Chip createRelationChip(ChipGroup chipGroup, final String name, int index) {
        Chip chip = (Chip) getLayoutInflater().inflate(R.layout.school_defult_chip, chipGroup, false);
        chip.setId(index);
        chip.setText(name);
        chip.setCheckable(false);
        chip.setOnClickListener(view -> fillRelationship(name, view));
        return chip;
    }

    private void fillRelationship(String name, View view) {
        relationshipEdit.requestFocus();
        // setText fires the relationship watcher, so the chip's name lands in taker.relationship;
        // the cursor is then moved to the end of the text.
        relationshipEdit.setText(name);
        relationshipEdit.setSelection(relationshipEdit.length());
    }

    private void onNavigateBackClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Passes this activity's TAG so the onCreate subscription can tell its own selection post
        // from others, and passes classInfo under "data".
        Intent intent = new Intent(this, ClassStudentSelectListActivity.class);
        intent.putExtra("TAG", TAG);
        intent.putExtra("data", classInfo);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code in openPhotoPicker. A cancelled pick leaves photoPath and
        // the shown photo unchanged.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            photoPath = data.getStringExtra("PHOTO");
            // Every returned photo file is kept for deletion in onDestroy, even when a later pick
            // replaces it.
            tempFiles.add(new File(photoPath));
            refreshPhoto();
        }
    }

    public final void refreshPhoto() {
        // A newly picked local photo takes priority over the stored URL. With neither, the
        // add-picture background and icon are shown.
        if (!TextUtils.isEmpty(taker.getPhotoUrl()) || !TextUtils.isEmpty(photoPath)) {
            // The background is cleared so the add-picture shape does not remain behind the loaded
            // image.
            photoView.setBackground(null);
            Glide.with(this)
                    .load(TextUtils.isEmpty(photoPath) ? taker.getPhotoUrl() : photoPath)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.classm_ic_default_male)
                            .priority(Priority.NORMAL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoView);
        } else {
            photoView.setBackgroundResource(R.drawable.shape_picture_add);
            photoView.setImageResource(R.drawable.ic_picture_add);
        }
    }

    private void onDeleteClick(View view) {
        confirmDelete();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Guarded against double taps. Only the dialog's positive button deletes; the negative button
     * just closes the dialog.
     */
    public final void confirmDelete() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.school_delete_w))
                .setPositiveButton(getString(R.string.school_yes), (dialog, which) -> onDeleteConfirm(dialog, which))
                .setNegativeButton(getString(R.string.school_no), null)
                .show();
    }

    private void onDeleteConfirm(DialogInterface dialog, int which) {
        // Sends deleteTaker for the current id through subSubscribe, passing true and the id
        // instead of a TakerSubmitCallBack.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                .deleteTaker(taker.getId()), true, taker.getId());
    }

    private void openPhotoPicker(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, TakerPhotoActivity.class);
        // Opens the photo screen with "camera_selection" set to 1; the resulting path is handled
        // in onActivityResult.
        intent.putExtra("camera_selection", 1);
        startActivityForResult(intent, 111);
    }

    /**
     * Validates in order: student, name, relationship, phone present, phone format. It stops at
     * the first failure with a snackbar, then sends one of three requests: add when the id is
     * empty, update with a new photo, or update without one.
     */
    public final void submit() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(taker.getStudent().getId())) {
            showError(getString(R.string.school_plase_select_student));
            return;
        }
        if (TextUtils.isEmpty(taker.getName())) {
            showError(getString(R.string.school_plase_input_taker_name));
            return;
        }
        if (TextUtils.isEmpty(taker.getRelationship())) {
            showError(getString(R.string.school_plase_input_student_taker_guanxi));
            return;
        }
        if (TextUtils.isEmpty(taker.getPhoneNumber())) {
            showError(getString(R.string.school_plase_input_taker_tel));
            return;
        }
        if (!taker.getPhoneNumber().matches(phoneRegex)) {
            showError(getString(R.string.school_taker_phonenumber_error));
            return;
        }

        // Multipart fields shared by the add path and the update-with-photo path; the form-body
        // branch builds its own copy.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("name", taker.getName());
        builder.addFormDataPart("relationship", taker.getRelationship());
        builder.addFormDataPart("phoneNumber", taker.getPhoneNumber());
        builder.addFormDataPart("studentId", taker.getStudent().getId());
        builder.addFormDataPart("approvalStatus", taker.getApprovalStatus());

        // An empty id means a new taker. A photo is then required, and its file must still exist
        // on disk.
        if (TextUtils.isEmpty(taker.getId())) {
            if (TextUtils.isEmpty(photoPath)) {
                showError(getString(R.string.school_paishe_taker_photo));
                return;
            }

            File file = new File(photoPath);
            if (!file.exists() || !file.isFile()) {
                showError(getString(R.string.school_paishe_taker_photo));
                return;
            }

            builder.addFormDataPart("attachment", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
            builder.addFormDataPart("createBy", userId);
            // The progress listener is empty, so upload progress is never reported to the UI.
            ProgressRequestBody requestBody = new ProgressRequestBody(builder.build(), (bytesWritten, contentLength, done) -> {
            });

            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                    .addTaker(requestBody), false, new TakerSubmitCallBack());
        } else {
            // Without a new photo, the update uses a URL-encoded form and sends approvalStatus as
            // "Y" rather than the taker's own value.
            if (TextUtils.isEmpty(photoPath)) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("name", taker.getName());
                formBuilder.add("relationship", taker.getRelationship());
                formBuilder.add("phoneNumber", taker.getPhoneNumber());
                formBuilder.add("studentId", taker.getStudent().getId());
                formBuilder.add("approvalStatus", "Y");
                formBuilder.add("id", taker.getId());
                formBuilder.add("modifyBy", userId);

                subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                        .updateTaker(formBuilder.build()), false, new TakerSubmitCallBack());
            } else {
                builder.addFormDataPart("id", taker.getId());
                builder.addFormDataPart("modifyBy", userId);
                File file = new File(photoPath);
                // If the picked file no longer exists, the update is sent without an attachment,
                // unlike the add path, which reports an error.
                if (file.exists() && file.isFile()) {
                    builder.addFormDataPart("attachment", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
                }
                ProgressRequestBody requestBody = new ProgressRequestBody(builder.build(), (bytesWritten, contentLength, done) -> {
                });

                subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                        .updateTaker(requestBody), false, new TakerSubmitCallBack());
            }
        }
    }

    @Override
    public void showError(String error) {
        // Errors appear as a short snackbar anchored to the name field.
        SnackBarUtils.errorShort(nameEdit, error);
    }

    /**
     * The order matters: relationNames, then the layout, then initView, then initData, then the
     * selection subscription.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        relationNames = new String[]{getString(R.string.school_nainai),
                getString(R.string.school_yeye),
                getString(R.string.school_waipo),
                getString(R.string.school_waigong),
                getString(R.string.school_baba),
                getString(R.string.school_mama),
                getString(R.string.school_shushu),
                getString(R.string.school_gugu),
                getString(R.string.school_ayi),
                getString(R.string.school_jiujiu)};
        setContentView(R.layout.classm_activity_transfer_person_add);
        initView();
        initData();
        // Listens for the student picked in ClassStudentSelectListActivity; each disposable is
        // handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo post) {
                        // Ignores the post unless its tag equals this activity's TAG and its
                        // action is ACTION_SELECT (both case-insensitive) and its data is a
                        // StudentInfo.
                        if (!(TAG.equalsIgnoreCase(post.tag) && "ACTION_SELECT".equalsIgnoreCase(post.action))
                                || !(post.getData() instanceof StudentInfo)) {
                            return;
                        }

                        // Queries the chosen student's takers with arguments 1, 1 and uses only
                        // the returned total to decide.
                        RetrofitClient.getInstance()
                                .create(SchoolApiService.class).takers(((StudentInfo) post.getData()).getId(), 1, 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Result<ArrayList<TakerInfo>>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        markDisposable(d);
                                    }

                                    @Override
                                    public void onNext(Result<ArrayList<TakerInfo>> result) {
                                        // 学生已有的接送人不足 5 个时才允许选择
                                        if (result.getRet() == 200 && result.getTotal() < 5) {
                                            // Example: a total of 4 is accepted and replaces the
                                            // taker's student. A total of 5, or a ret other than
                                            // 200, shows the maximum-size hint and keeps the
                                            // previous student.
                                            studentSelectText.setText(((StudentInfo) post.getData()).getName());
                                            taker.setStudent(((StudentInfo) post.getData()));
                                        } else {
                                            SnackBarUtils.infoShort(studentSelectText, getString(R.string.school_taker_max_size_hint));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed lookup is treated like a full list: it shows
                                        // the same hint and leaves the selection unchanged.
                                        SnackBarUtils.infoShort(studentSelectText, getString(R.string.school_taker_max_size_hint));
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each picked photo file is removed here.
        for (File file : tempFiles) {
            // The boolean from delete and any exception are ignored, so a file that cannot be
            // removed stays on disk silently.
            try {
                file.delete();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Passed to subSubscribe by all three submit paths; done receives a string that is passed
     * unchanged to takers(...).
     */
    public class TakerSubmitCallBack implements CallBack {
        @Override
        public void done(String data) {
            // The saved taker is reloaded and the screen closed only when no classInfo was given.
            // With classInfo set, done does nothing here.
            if (classInfo == null) {
                RetrofitClient.getInstance()
                        .create(SchoolApiService.class).takers(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result<ArrayList<TakerInfo>>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                markDisposable(d);
                                // The progress dialog opens when the reload starts and is
                                // dismissed either on error, where the screen stays open, or on
                                // completion.
                                showLoadingProgress();
                            }

                            @Override
                            public void onNext(Result<ArrayList<TakerInfo>> result) {
                                if (result.getRet() == 200) {
                                    // Only for ret 200, broadcasts the first returned taker under
                                    // ACTION_REFRESH with this activity's tag.
                                    RxBus.get().post(new RxBusPostInfo()
                                            .setAction("ACTION_REFRESH")
                                            .setTag(tag)
                                            .setData(result.getData().get(0))
                                    );
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingProgressDismiss();
                            }

                            @Override
                            public void onComplete() {
                                // The activity finishes only after the progress dialog is
                                // dismissed on successful completion.
                                loadingProgressDismiss(dialog -> finish());
                            }
                        });
            }
        }
    }
}
