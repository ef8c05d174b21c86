/*
 * Shows one student's details from a class page: avatar, name, code, sex, guardians, pickup takers
 * and an invitation code fetched from the server. onCreate runs initToolbar, initView and initData
 * in that order. initView reads the intent extras and builds both lists. initData fills the fixed
 * rows, hides empty ones and starts the invitation-code request. Other pages report avatar and
 * taker changes over RxBus under this page's TAG; the handler updates student and the taker list,
 * then posts the whole student back under the tag the caller passed in.
 */
package com.syrorix.pms.view.activity.classm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.GuardianInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.bumptech.glide.Priority;
/**
 * Holds the student passed in the intent as shared state for the views, both adapters, the click
 * handlers and the bus handler. Only a user whose ID matches the class's head teacher ID, compared
 * ignoring case, can change the avatar, add takers or open a taker's approval page.
 */
public class StudentDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    public ClassInfo classInfo ; // 上一个页面的班级信息
    public String userId ;// 当前用户ID
    /**
     * Tag received from the opening page in the "TAG" extra; refresh events carrying the updated
     * student are posted under it.
     */
    public String pageTag ;
    public Toolbar toolbar = null;
    public TextView toolbarTitle = null;
    public ImageView avatarView;
    public TextView codeText;
    public TextView sexText;
    public TextView invitationText;
    public LinearLayout avatarLayout;
    public LinearLayout codeLayout;
    public LinearLayout sexLayout;
    public LinearLayout takersLayout;
    public View codeDivider;
    public View sexDivider;
    /**
     * Student read from the "data" extra; the bus handler changes its photo URL and takers in
     * place, and the whole object is sent back to the caller.
     */
    public StudentInfo student;
    public ImageView copyImage;
    public RecyclerView guardianList ;
    public RecyclerView takerList ;
    /**
     * Taker list adapter, kept in a field because the bus handler adds, replaces and removes rows
     * through it.
     */
    public CommonRVAdapter<TakerInfo> takerAdapter = null ;
    public TextView guardianTitle ;
    public TextView addTakerButton ;
    /**
     * Shown while the invitation code loads and hidden again when the request completes or fails.
     */
    public ContentLoadingProgressBar loadingBar ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_student_detail) ;
        initToolbar() ;
        initView() ;
        // initView has closed the page when there is no student: nothing to bind or listen for.
        if (isFinishing()) {
            return ;
        }
        initData() ;
        // 监听
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo info) {
                        // Ignores every event not addressed to this page's own TAG, which this
                        // page passes to the pages it opens.
                        if (!TAG.equalsIgnoreCase(info.tag)) {
                            return ;
                        }
                        if (!"ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                            return ;
                        }
                        // A String payload is a new photo URL: it is stored on the student and the
                        // avatar is reloaded with the same circle crop and placeholder as
                        // initData.
                        if (info.getData() instanceof String) {
                            student.setPhotoUrl((String) info.getData());
                            Glide.with(StudentDetailActivity.this)
                                    .load(student.getPhotoUrl())
                                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(avatarView) ;
                        }
                        else if (info.getData() instanceof TakerInfo) {
                            // 新增或更新接送人
                            TakerInfo takerInfo = (TakerInfo) info.getData() ;
                            // A taker already in the list, found by equals, is replaced at its own
                            // position, so an edited taker keeps its row; a new taker is added at
                            // the top. This relies on the adapter rows being in the same order as
                            // student.getTakers().
                            if (student.getTakers().contains(takerInfo)) {
                                int index = student.getTakers().indexOf(takerInfo) ;
                                takerAdapter.remove(index);
                                takerAdapter.add(index, takerInfo);
                            }
                            else {
                                takerAdapter.add(0, takerInfo);
                            }
                        }
                        else if (!TextUtils.isEmpty(info.getDelId())) {
                            // 删除接送人
                            for (int i = 0 ; i< student.getTakers().size(); i ++) {
                                if (student.getTakers().get(i).getId()
                                        .equalsIgnoreCase(info.getDelId())) {
                                    takerAdapter.remove(i);
                                    break ;
                                }
                            }
                            takerAdapter.notifyDataSetChanged();
                        }
                        else if (info.getData() == null) {
                            return ;
                        }
                        // Posts the whole updated student under the caller's tag, so the previous
                        // page can refresh its own copy after any avatar or taker change.
                        RxBusPostInfo instance = new RxBusPostInfo() ;
                        instance.tag = pageTag ;
                        instance.action = "ACTION_REFRESH";
                        instance.setData(student);
                        RxBus.get().post(instance);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {}
                    @Override
                    public void onComplete() {}
                });
    }

    private void initToolbar() {
        // The toolbar is assigned inside the call because setDisplayHomeAsUpEnabled later reads
        // the field.
        setSupportActionBar(toolbar = (Toolbar) findViewById(R.id.toolbar_base));
        // Blanks the default activity title, so only toolbarTitle, set to the student's name in
        // initData, is shown.
        setTitle("");
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Besides setting the action bar flag, replaces the navigation click so the up arrow runs
     * onBackClick.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        // Closes the soft keyboard for the focused view before finishing.
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        finish();
    }

    @Override
    public void initView() {
        student = (StudentInfo) getIntent().getSerializableExtra("data");
        // Reads the stored user ID, or an empty string when none is saved, for the head-teacher
        // checks.
        userId = SharedPreferenceUtils.get(this, "user_id", "");
        classInfo = (ClassInfo) getIntent().getSerializableExtra("classData") ;
        pageTag = getIntent().getStringExtra("TAG") ;
        // A student with no ID cannot be shown or used for the invitation-code request, so the
        // page closes before any view is bound.
        if (student == null || TextUtils.isEmpty(student.getId())) {
            finish() ;
            return ;
        }
        avatarView = (ImageView) findViewById(R.id.imageView);
        avatarLayout = (LinearLayout) findViewById(R.id.linearLayout1) ;
        codeLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        sexLayout = (LinearLayout) findViewById(R.id.linearLayout3);
        takersLayout = (LinearLayout) findViewById(R.id.linearLayout4);
        codeDivider = findViewById(R.id.line1) ;
        sexDivider = findViewById(R.id.line2) ;
        codeText =  (TextView) findViewById(R.id.value2);
        sexText = (TextView) findViewById(R.id.value3) ;
        invitationText = (TextView) findViewById(R.id.value4);
        loadingBar = (ContentLoadingProgressBar) findViewById(R.id.loadingProgressBar);
        copyImage = (ImageView) findViewById(R.id.copyImg) ;
        guardianTitle = (TextView) findViewById(R.id.textView10) ;
        addTakerButton = (TextView) findViewById(R.id.textView11) ;
        guardianList = (RecyclerView) findViewById(R.id.recyclerView1);
        takerList = (RecyclerView) findViewById(R.id.recyclerView2);

        addTakerButton.setOnClickListener(StudentDetailActivity.this);
        avatarLayout.setOnClickListener(this);
        // The copy icon stays hidden until the invitation code loads, so it only copies a loaded
        // code.
        copyImage.setOnClickListener(this::copyInvitationCode);

        guardianList.setOverScrollMode(View.OVER_SCROLL_NEVER); // 关闭越界滚动效果
        // Guardian rows show a circle-cropped photo and name; tapping the photo opens
        // ImageActivity at index 0 with that one URL, and taps within 500 ms of the last are
        // ignored.
        CommonRVAdapter guardianAdapter = new CommonRVAdapter<GuardianInfo>(this, student.getGuardians(), R.layout.classm_acitivty_guardian_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder viewHolder, GuardianInfo itemData) {
                Glide.with(StudentDetailActivity.this).load(itemData.getPhotoUrl())
                        .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) viewHolder.getView(R.id.imageView1)) ;
                viewHolder.setText(R.id.textView1, itemData.getName()) ;
                viewHolder.setOnClickListener(R.id.imageView1, view->{
                    if (DoubleClickUtils.isDoubleClick(500)) {
                        return ;
                    }
                    ImageActivity.newInstance(StudentDetailActivity.this, 0, itemData.getPhotoUrl()) ;
                });
                // The relationship and phone lines are hidden when empty and shown again when set,
                // since recycled holders may carry the other state.
                if (TextUtils.isEmpty(itemData.getRelationship())) {
                    viewHolder.setVisibility(R.id.textView2, View.GONE);
                }
                else {
                    viewHolder.setText(R.id.textView2, itemData.getRelationship());
                    viewHolder.setVisibility(R.id.textView2, View.VISIBLE);
                }
                if (TextUtils.isEmpty(itemData.getPhoneNumber())) {
                    viewHolder.setVisibility(R.id.textView3, View.GONE);
                }
                else {
                    viewHolder.setText(R.id.textView3, itemData.getPhoneNumber());
                    viewHolder.setVisibility(R.id.textView3, View.VISIBLE);
                }
            }
        } ;
        guardianList.setAdapter(guardianAdapter);
        guardianList.setLayoutManager(new LinearLayoutManager(this));
        // The list scrolls with the page rather than by itself.
        guardianList.setNestedScrollingEnabled(false);
        guardianList.setHasFixedSize(true);

        takerList.setOverScrollMode(View.OVER_SCROLL_NEVER); // 关闭越界滚动效果
        // A student sent without a takers list gets an empty one, which the adapter, the add
        // button and the bus events then share.
        if (student.getTakers() == null) {
            student.setTakers(new ArrayList<>());
        }
        // Each taker row shows the photo, a title built from school_of_ss with the student's name
        // and the taker's relationship, the name, optional phone, reason and creation time, and a
        // status tag.
        takerAdapter = new CommonRVAdapter<TakerInfo>(this, student.getTakers(), R.layout.classm_activity_transfer_person_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder viewHolder, TakerInfo itemData) {
                Glide.with(StudentDetailActivity.this).load(itemData.getPhotoUrl())
                        .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) viewHolder.getView(R.id.imageView1)) ;
                viewHolder.setText(R.id.textView1, String.format(Locale.CHINA,
                        getString(R.string.school_of_ss), student.getName(), itemData.getRelationship())) ;
                viewHolder.setText(R.id.textView2, itemData.getName()) ;
                viewHolder.setOnClickListener(R.id.imageView1, view->{
                    if (DoubleClickUtils.isDoubleClick(500)) {
                        return ;
                    }
                    ImageActivity.newInstance(StudentDetailActivity.this, 0, itemData.getPhotoUrl()) ;
                });
                if (TextUtils.isEmpty(itemData.getPhoneNumber())) {
                    viewHolder.setVisibility(R.id.textView3, View.GONE);
                }
                else {
                    viewHolder.setVisibility(R.id.textView3, View.VISIBLE);
                    viewHolder.setText(R.id.textView3, itemData.getPhoneNumber());
                }
                if (TextUtils.isEmpty(itemData.getReason())) {
                    viewHolder.setVisibility(R.id.textView4, View.GONE);
                }
                else {
                    viewHolder.setVisibility(R.id.textView4, View.VISIBLE);
                    viewHolder.setText(R.id.textView4, itemData.getReason());
                }
                // textView5 is hidden on every row.
                viewHolder.setVisibility(R.id.textView5, View.GONE);
                if (itemData.getCreateTime() == null) {
                    viewHolder.setVisibility(R.id.textView6, View.GONE);
                }
                else {
                    viewHolder.setVisibility(R.id.textView6, View.VISIBLE);
                    // Joins the date text from AppUtil.getDateStr with the clock time in "
                    // HH:mm:ss" form; a taker with no creation time has the line hidden.
                    viewHolder.setText(R.id.textView6, AppUtil.getDateStr(itemData.getCreateTime(), StudentDetailActivity.this).toString()
                            + DateFormat.format(" HH:mm:ss", itemData.getCreateTime()).toString());
                }
                // The tag is picked from the approval status first, then the transfer status. For
                // example approval "Y" with transfer "0" gives school_shenhetongguo_tongbushibai
                // on tp_status_refuse. "Y" with any transfer status other than "1" or "0" gives
                // school_shenhetongguo_tongbuzhong. Any approval status other than "Y" or "N"
                // gives school_shenhezhong on tp_status_wait.
                switch (itemData.getApprovalStatus()) {
                    case "Y":
                        switch (itemData.getTransferStatus()) {
                            case "1":
                                viewHolder.setText(R.id.tag, getString(R.string.school_yishengxiao));
                                viewHolder.setBackgroundRes(R.id.tag, R.color.tp_status_ok);
                                break;
                            case "0":
                                viewHolder.setText(R.id.tag, getString(R.string.school_shenhetongguo_tongbushibai));
                                viewHolder.setBackgroundRes(R.id.tag, R.color.tp_status_refuse);
                                break;
                            default:
                                viewHolder.setText(R.id.tag, getString(R.string.school_shenhetongguo_tongbuzhong));
                                viewHolder.setBackgroundRes(R.id.tag, R.color.pms_head_portrait_bg);
                                break;
                        }
                        break;
                    case "N":
                        viewHolder.setText(R.id.tag, getString(R.string.school_shenheweitongguo));
                        viewHolder.setBackgroundRes(R.id.tag, R.color.tp_status_refuse);
                        break;
                    default:
                        viewHolder.setText(R.id.tag, getString(R.string.school_shenhezhong));
                        viewHolder.setBackgroundRes(R.id.tag, R.color.tp_status_wait);
                        break;
                }
                // 只有班主任可以
                if (userId.equalsIgnoreCase(classInfo.getHeadTeacherId())) {
                    // For the head teacher, tapping a row opens TakerApprovalActivity with this
                    // page's TAG, the student and the taker.
                    viewHolder.setOnClickListener(view->{
                        if (DoubleClickUtils.isDoubleClick()) {
                            return ;
                        }
                        Intent intent = new Intent() ;
                        intent.setClass(StudentDetailActivity.this, TakerApprovalActivity.class);
                        intent.putExtra("TAG", TAG) ;
                        intent.putExtra("studentData", student) ;
                        intent.putExtra("takerData", itemData) ;
                        startActivity(intent); ;
                    });
                }
                else {
                    // The row listener is cleared explicitly, so for any other user a recycled
                    // holder is left with no click action.
                    viewHolder.setOnClickListener(null) ;
                }
            }
        } ;
        takerList.setAdapter(takerAdapter);
        takerList.setLayoutManager(new LinearLayoutManager(this));
        // One-pixel grey dividers, inset 16 dp on each side, including one below the last row.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1).color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 16))
                .showLastDivider()
                .build();
        takerList.addItemDecoration(itemDecoration);
        takerList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // Loads the avatar from the photo URL passed in; until a picture arrives, or if there is
        // none, the default male drawable is shown.
        Glide.with(this).load(student.getPhotoUrl())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.classm_ic_default_male)
                        .priority(Priority.NORMAL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatarView) ;
        toolbarTitle.setText(student.getName());
        // 学生编号
        if (!TextUtils.isEmpty(student.getCode())) {
            codeText.setText(student.getCode());
        }
        else {
            codeLayout.setVisibility(View.GONE);
            codeDivider.setVisibility(View.GONE) ;
        }
        // 性别
        if (!TextUtils.isEmpty(student.getSex())) {
            // "male" and "female", in any case, are shown as 男 and 女; any other non-empty value is
            // shown as it was received.
            if ("male".equalsIgnoreCase(student.getSex())) {
                sexText.setText("男");
            } else if ("female".equalsIgnoreCase(student.getSex())) {
                sexText.setText("女");
            } else {
                sexText.setText(student.getSex());
            }
        }
        else {
            sexLayout.setVisibility(View.GONE) ;
            sexDivider.setVisibility(View.GONE) ;
        }
        // 监护人和接送人
        if (student.getGuardians() == null || student.getGuardians().size() <= 0) {
            guardianTitle.setVisibility(View.GONE);
            guardianList.setVisibility(View.GONE);
        }
        // The taker section is hidden when there are no takers. For the head teacher the block
        // below shows it again, so the add button is still reachable for the first taker.
        if (student.getTakers() == null || student.getTakers().size() <= 0) {
            takersLayout.setVisibility(View.GONE);
            takerList.setVisibility(View.GONE);
        }
        // 只有班主任有
        if (userId.equalsIgnoreCase(classInfo.getHeadTeacherId())) {
            addTakerButton.setVisibility(View.VISIBLE);
            takersLayout.setVisibility(View.VISIBLE);
            takerList.setVisibility(View.VISIBLE);
        } else {
            addTakerButton.setVisibility(View.GONE);
        }
        // 邀请码
        loadInvitationCode() ;
    }

    @Override
    public void onClick(View view) {
        // Taps that DoubleClickUtils counts as a double click are dropped, so one tap does not
        // open a page twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return ;
        }
        int viewId = view.getId();
        if (viewId == R.id.linearLayout1) {
            // 只有班主任可以
            if (userId.equalsIgnoreCase(classInfo.getHeadTeacherId())) {
                Intent intent = new Intent() ;
                intent.setClass(this, StudentAvatarSettingActivity.class) ;
                intent.putExtra("TAG", TAG);
                intent.putExtra("data", student) ;
                intent.putExtra("classData", classInfo) ;
                startActivity(intent) ;
            }
            else {
                if (!TextUtils.isEmpty(student.getPhotoUrl())) {
                    ImageActivity.newInstance(StudentDetailActivity.this, 0, student.getPhotoUrl()) ;
                }
            }
        } else if (viewId == R.id.textView11) {
            // 接送人数量上限
            if (student.getTakers().size() < 5) {
                Intent intent = new Intent() ;
                intent.setClass(this, TakerActivity.class) ;
                intent.putExtra("TAG", TAG);
                intent.putExtra("studentData", student) ;
                startActivity(intent) ;
            }
            else {
                SnackBarUtils.infoShort(addTakerButton,
                        getString(R.string.school_taker_max_size_hint));
            }
        }
    }


    /**
     * Copies whatever invitationText currently shows to the clipboard as plain text labelled
     * "text"; if the clipboard service is unavailable, an error snackbar shows and nothing is
     * copied.
     */
    private void copyInvitationCode(View view) {
        ClipboardManager systemService = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        if (systemService == null) {
            SnackBarUtils.errorShort(invitationText, getString(R.string.school_copy_error));
            return;
        }
        String code = invitationText.getText().toString();
        systemService.setPrimaryClip(ClipData.newPlainText("text", code));
        SnackBarUtils.errorShort(invitationText, String.format(getString(R.string.school_copy_yaoqingma_s), code));
    }

    /**
     * Fetches the invitation code for the student's ID off the main thread and updates the views
     * on the main thread. Each call makes a new request, so the retry listeners below simply call
     * this method again.
     */
    private void loadInvitationCode() {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .invitationCode(student.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Resets the row before the result arrives: spinner shown, text cleared
                        // and copy icon hidden, so a retry never shows a stale code.
                        markDisposable(d);
                        loadingBar.show();
                        invitationText.setText("");
                        copyImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(@NonNull Result<String> result) {
                        // A ret of 200 shows the returned code, clears any retry listener and
                        // shows the copy icon. Any other ret replaces the text with school_retry
                        // and makes the text tap to reload; the spinner is then hidden in
                        // onComplete.
                        if (result.getRet() == 200) {
                            invitationText.setText(result.getData());
                            invitationText.setOnClickListener(null);
                            copyImage.setVisibility(View.VISIBLE);
                        }
                        else {
                            invitationText.setText(getString(R.string.school_retry));
                            invitationText.setOnClickListener(this::onResultRetryClick);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a failed request the spinner is hidden here, because onComplete is
                        // not called after an error, and the text becomes a tap-to-retry prompt.
                        loadingBar.hide() ;
                        invitationText.setText(getString(R.string.school_retry));
                        invitationText.setOnClickListener(this::onErrorRetryClick);
                    }

                    @Override
                    public void onComplete() {
                        loadingBar.hide() ;
                    }

                    // Retry handler for a non-200 result; it starts a new request, and onSubscribe
                    // resets the row again.
                    private void onResultRetryClick(View view) {
                        loadInvitationCode() ;
                    }

                    // Retry handler for a failed request; it behaves the same as the non-200
                    // retry.
                    private void onErrorRetryClick(View view) {
                        loadInvitationCode();
                    }
                });
    }

}
