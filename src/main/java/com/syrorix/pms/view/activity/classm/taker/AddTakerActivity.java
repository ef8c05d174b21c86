/*
 * Screen for adding or editing the person who picks up a student. With a "takerData" extra it
 * opens straight into edit mode with that taker's details. Otherwise the user types a name and
 * phone, Next searches existing takers by phone and name, and the result decides whether the form
 * edits an existing link to this student or adds a new one. Changing the name or phone in add mode
 * hides the form again, so a new search must run before submit. The photo is taken through
 * AvatarPhotoActivity and uploaded, its URL is stored on takerInfo, and submitTaker reads it with
 * the form fields to call updateTaker or addTaker.
 */
package com.syrorix.pms.view.activity.classm.taker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.TakerDTO;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.annimon.stream.Stream;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
/**
 * 新增学生接送人
 */
public class AddTakerActivity extends SchoolBaseActivity {
    public EditText nameEdit;
    public EditText phoneEdit;
    /**
     * photoView, label, relationshipEdit, relationshipLayout and subButton make up the second step
     * of the form. They are shown together by showEditForm or by edit-mode setup and hidden
     * together by errorClearWatcher, and nextButton is always toggled the opposite way.
     */
    public ImageView photoView;
    public TextView label;
    public EditText relationshipEdit;
    public LinearLayout relationshipLayout;
    public ChipGroup chipGroup;
    public MaterialButton nextButton;
    public MaterialButton subButton;
    /**
     * Relationship captions, in the order their chips appear.
     */
    public String[] relationOptions;
    /**
     * Record being added or edited. In add mode it stays null until a search finishes, and it
     * supplies the id and photo URL sent on submit.
     */
    public TakerInfo takerInfo;
    /**
     * Student the taker belongs to. Its id keys addTaker and updateTaker, and its name fills the
     * title.
     */
    public StudentInfo studentInfo;
    /**
     * Makes submitTaker call updateTaker instead of addTaker. It is set when the screen opens with
     * takerData or when a search finds a taker already linked to this student.
     */
    public boolean isEditMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_classm_activity_add_taker);
        initView();
        initData();
    }

    /*
     * findViewById
     * */
    @Override
    public void initView() {
        nameEdit = findViewById(R.id.editText1);
        phoneEdit = findViewById(R.id.editText2);
        photoView = findViewById(R.id.imageView);
        label = findViewById(R.id.label3);
        relationshipEdit = findViewById(R.id.editText3);
        relationshipLayout = findViewById(R.id.linearLayout);
        chipGroup = findViewById(R.id.chipGroup);
        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this::onNextClick);
        subButton = findViewById(R.id.subButton);
        subButton.setOnClickListener(this::onSubmitClick);
        photoView.setOnClickListener(this::onPhotoClick);
    }

    private void onNextClick(View view) {
        searchTaker();
    }

    private void onSubmitClick(View view) {
        submitTaker();
    }

    private void onPhotoClick(View view) {
        // Returns early on a repeated tap so two photo screens are not launched.
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(this, AvatarPhotoActivity.class);
        intent.putExtra("camera_selection", 1);
        // Request code 111 is the one onActivityResult checks before it uploads the returned
        // photo.
        startActivityForResult(intent, 111);
    }

    @Override
    public void initData() {
        super.initData();
        final AddTakerActivity activity = this;
        relationOptions = new String[]{
                getString(R.string.school_nainai),
                getString(R.string.school_yeye),
                getString(R.string.school_waipo),
                getString(R.string.school_waigong),
                getString(R.string.school_baba),
                getString(R.string.school_mama),
                getString(R.string.school_shushu),
                getString(R.string.school_gugu),
                getString(R.string.school_ayi),
                getString(R.string.school_jiujiu)
        };
        // Each option becomes one non-checkable chip, added in array order.
        Stream.of(relationOptions)
                .forEachIndexed((i, v) -> activity.addRelationChip(i, v));
        takerInfo = (TakerInfo) getIntent().getSerializableExtra("takerData");
        studentInfo = (StudentInfo) getIntent().getSerializableExtra("studentData");
        // Without takerData this is add mode, which needs studentData because its name is read
        // here.
        if (takerInfo == null) {
            setTitle(String.format(Locale.CHINA, "新增%s的接送人", studentInfo.getName()));
            // Only add mode watches these fields, so any edit after a search sends the user back
            // through Next.
            nameEdit.addTextChangedListener(errorClearWatcher);
            phoneEdit.addTextChangedListener(errorClearWatcher);
        } else {
            isEditMode = true;
            // Edit mode falls back to the taker's own student when no studentData was passed.
            if (studentInfo == null) {
                studentInfo = takerInfo.getStudent();
            }
            setTitle(String.format(Locale.CHINA, "修改%s的接送人", studentInfo.getName()));
            photoView.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            relationshipEdit.setVisibility(View.VISIBLE);
            relationshipLayout.setVisibility(View.VISIBLE);
            subButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            loadPhoto();
            nameEdit.setText(takerInfo.getName());
            phoneEdit.setText(takerInfo.getPhoneNumber());
            relationshipEdit.setText(takerInfo.getRelationship());
        }
    }
    private void addRelationChip(int position, String item) {
        chipGroup.addView(createChip(item));
    }
    private Chip createChip(String text) {
        // Inflated against chipGroup so it gets layout params but is not attached; addRelationChip
        // attaches it.
        final Chip chip = (Chip) getLayoutInflater().inflate(R.layout.school_defult_chip, chipGroup, false);
        chip.setText(text);
        chip.setCheckable(false);
        chip.setOnClickListener(v -> onChipClick(text, v));
        return chip;
    }
    private void onChipClick(String text, View v) {
        relationshipEdit.requestFocus();
        relationshipEdit.setText(text);
        // Puts the cursor after the copied text so typing continues at the end.
        relationshipEdit.setSelection(relationshipEdit.length());
    }

    /**
     * Fires on every text change, including the programmatic setText in searchTaker. For that
     * reason the form is shown only once the request ends.
     */
    public TextWatcher errorClearWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            photoView.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
            relationshipEdit.setVisibility(View.GONE);
            relationshipLayout.setVisibility(View.GONE);
            subButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void loadPhoto() {
        // An empty or null URL shows the add-picture placeholder as both background and icon.
        if (TextUtils.isEmpty(takerInfo.getPhotoUrl())) {
            photoView.setBackgroundResource(R.drawable.shape_picture_add);
            photoView.setImageResource(R.drawable.ic_picture_add);
        } else {
            // Clears the placeholder background so it does not show around the loaded image. A
            // failed load falls back to the default male drawable.
            photoView.setBackground(null);
            Glide.with(this)
                    .load(takerInfo.getPhotoUrl())
                    .apply(RequestOptions.centerCropTransform()
                            .error(R.drawable.classm_ic_default_male)
                            .priority(Priority.NORMAL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoView);
        }
    }

    private void searchTaker() {
        if (DoubleClickUtils.isDoubleClick()) return;
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        // Name is checked before phone, so when both are empty only the name error appears.
        if (TextUtils.isEmpty(name)) {
            showError("请输入接送人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            showError("请输入接送人联系电话");
        } else {
            // Strips spaces and the +86 prefix, so "+86 138 1234 5678" becomes "13812345678". The
            // cleaned value is written back so the user sees what was searched.
            phone = phone.replace(" ", "").replace("+86", "");
            phoneEdit.setText(phone);
            RetrofitClient.getInstance()
                    .create(SchoolApiService.class)
                    .takers(phone, name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<ArrayList<TakerInfo>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Hands the subscription to the base class and shows progress until
                            // onError or onComplete dismisses it.
                            markDisposable(d);
                            showLoadingProgress();
                        }

                        @Override
                        public void onNext(Result<ArrayList<TakerInfo>> result) {
                            // A taker already linked to this student turns the flow into an edit
                            // of that record, and the first such match is used.
                            if (Stream.of(result.getData()).anyMatch(this::matchesStudent)) {
                                isEditMode = true;
                                setTitle(String.format(Locale.CHINA, "修改%s的接送人", studentInfo.getName()));
                                takerInfo = Stream.of(result.getData())
                                        .filter(this::matchesStudentOf)
                                        .findFirst()
                                        .orElse(new TakerInfo());
                            } else {
                                // Otherwise the first hit, or an empty TakerInfo when nothing was
                                // found, is reused as a new taker. Its id and photo stay, but
                                // student, approval, relationship and transfer status are cleared
                                // so nothing from another student's link carries over.
                                takerInfo = Stream.of(result.getData())
                                        .findFirst()
                                        .orElse(new TakerInfo());
                                takerInfo.setStudent(null);
                                takerInfo.setApprovalStatus(null);
                                takerInfo.setRelationship(null);
                                takerInfo.setTransferStatus(null);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A failed search still opens the form. It keeps any earlier taker or
                            // starts from an empty one, so submit has a record to read.
                            t.printStackTrace();
                            loadingProgressDismiss();
                            if (takerInfo == null) {
                                takerInfo = new TakerInfo();
                            }
                            showEditForm();
                        }

                        @Override
                        public void onComplete() {
                            loadingProgressDismiss();
                            showEditForm();
                        }

                        private boolean matchesStudent(TakerInfo item) {
                            return item.getStudent() != null &&
                                    item.getStudent().getId().equals(studentInfo.getId());
                        }

                        private boolean matchesStudentOf(TakerInfo item) {
                            return item.getStudent() != null &&
                                    item.getStudent().getId().equals(studentInfo.getId());
                        }
                    });
        }
    }

    /**
     * Locks name and phone so the submitted values match what was searched. The relationship field
     * is refilled from takerInfo and is empty for a new link.
     */
    private void showEditForm() {
        photoView.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
        relationshipEdit.setVisibility(View.VISIBLE);
        relationshipLayout.setVisibility(View.VISIBLE);
        subButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        loadPhoto();
        relationshipEdit.setText(takerInfo.getRelationship());
        nameEdit.setEnabled(false);
        phoneEdit.setEnabled(false);
    }

    private void submitTaker() {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Id and photo come from takerInfo and the rest from the form. Approval is always sent as
        // "Y".
        TakerDTO taker = new TakerDTO();
        taker.setId(takerInfo.getId());
        taker.setName(nameEdit.getText().toString());
        taker.setPhone(phoneEdit.getText().toString());
        taker.setPhoto(takerInfo.getPhotoUrl());
        taker.setApprovalStatus("Y");
        taker.setRelationship(relationshipEdit.getText().toString());
        // Checks run in the order name, phone, photo, relationship, and only the first missing one
        // is reported.
        if (TextUtils.isEmpty(taker.getName())) {
            showError("请输入接送人姓名");
        } else if (TextUtils.isEmpty(taker.getPhone())) {
            showError("请输入接送人联系电话");
        } else if (TextUtils.isEmpty(taker.getPhoto())) {
            showError("请拍摄接送人照片");
        } else if (TextUtils.isEmpty(taker.getRelationship())) {
            showError("请输入与接送人的关系");
        } else {
            // Both calls are keyed on the student id and passed to subSubscribe.
            if (isEditMode) {
                subSubscribe(
                        RetrofitClient.getInstance()
                                .create(SchoolApiService.class)
                                .updateTaker(studentInfo.getId(), taker)
                );
            } else {
                subSubscribe(
                        RetrofitClient.getInstance()
                                .create(SchoolApiService.class)
                                .addTaker(studentInfo.getId(), taker)
                );
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo result is uploaded. The uploaded value replaces the taker's
        // photo URL, which submitTaker requires to be non-empty, and the image is reloaded.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            uploadCompressPhoto(data.getStringExtra("PHOTO"), "taker", s -> {
                takerInfo.setPhotoUrl(s);
                loadPhoto();
            });
        }
    }
}
