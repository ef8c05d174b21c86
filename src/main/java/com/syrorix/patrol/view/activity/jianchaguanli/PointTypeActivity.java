/*
 * Edits one patrol point type, made of a name and two separate user lists: managers and ordinary
 * members. An existing PointTypeInfo from the "data" extra is split into these two lists by
 * isManager; without it, a new empty type is used and delete is hidden. Each list is chosen in
 * DeptTreeActivity, started with TAG1 or TAG2. The choice comes back as an RxBus ACTION_SELECT
 * event whose tag says which list to replace, and the users chosen are then removed from the other
 * list. submit builds a PointTypeDTO from the name and both lists and sends an add or an update by
 * id; delete sends a removal after the user confirms it.
 */
package com.syrorix.patrol.view.activity.jianchaguanli;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PointTypeDTO;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.view.activity.paiban.DeptTreeActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.Collection;
import java.util.Locale;


public class PointTypeActivity extends AppBaseActivity<Object> {

    /**
     * These request tags are passed to DeptTreeActivity, and the bus handler compares an event's
     * tag with them to tell whether managers or ordinary users were chosen.
     */
    public final String TAG1 = TAG + "1";
    public final String TAG2 = TAG + "2";

    public EditText editText1;
    public TextView textView1;
    public TextView textView2;
    public MaterialButton delButton;
    /**
     * Shared by the bus handler, the click handlers and submit; manUsers and ordUsers are the
     * working lists that submit sends.
     */
    public PointTypeInfo typeInfo;

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(editText1, msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_point_type);
        initView();
        initData();

        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Events with any other action are ignored; for a select event, the
                            // tag then decides which list is replaced.
                            if ("ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action)) {
                                // a user is either manager or ordinary member, never both
                                if (TAG1.equalsIgnoreCase(rxBusPostInfo.tag)) {
                                    // The manager list is replaced by the returned selection, and
                                    // each selected user is then removed from the ordinary list;
                                    // for example, ordinary [A, B] with new managers [B, C] gives
                                    // managers [B, C] and ordinary [A].
                                    typeInfo.getManUsers().clear();
                                    // Unchecked cast: the event's data is expected to be a
                                    // collection of TreeInfo, and anything thrown here is caught
                                    // and printed below.
                                    typeInfo.getManUsers().addAll((Collection<? extends TreeInfo>) rxBusPostInfo.getData());
                                    Stream
                                            .of(typeInfo.getManUsers())
                                            .forEach(this::removeManUser);
                                    // The labels are rebuilt after both lists are settled, because
                                    // the removal step may have changed the other list too.
                                    refreshUserTextView();
                                } else if (TAG2.equalsIgnoreCase(rxBusPostInfo.tag)) {
                                    // Mirrors the manager branch: the ordinary list is replaced,
                                    // and those users are removed from the managers.
                                    typeInfo.getOrdUsers().clear();
                                    typeInfo.getOrdUsers().addAll((Collection<? extends TreeInfo>) rxBusPostInfo.getData());
                                    Stream
                                            .of(typeInfo.getOrdUsers())
                                            .forEach(this::removeOrdUser);
                                    refreshUserTextView();
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Uses the list's remove, so matching depends on TreeInfo's equals.
                    private void removeManUser(TreeInfo u) {
                        typeInfo.getOrdUsers().remove(u);
                    }

                    private void removeOrdUser(TreeInfo u) {
                        typeInfo.getManUsers().remove(u);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Same key used when an existing type is opened for editing; absent for a new type.
        typeInfo = (PointTypeInfo) getIntent().getSerializableExtra("data");
        if (typeInfo == null) {
            setTitle("新增巡检类型");
            typeInfo = new PointTypeInfo();
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改巡检类型");
            editText1.setText(typeInfo.getName());
            delButton.setVisibility(View.VISIBLE);
            // Both lists are cleared first and rebuilt from getUsers, so they hold only the users
            // stored on the type.
            typeInfo.getManUsers().clear();
            typeInfo.getOrdUsers().clear();
            Stream
                    .of(typeInfo.getUsers())
                    .forEach(this::addUser);
            refreshUserTextView();
        }
    }

    private void addUser(TreeInfo u) {
        // isManager decides the list, and each user goes into exactly one of the two.
        if (u.isManager()) {
            typeInfo.getManUsers().add(u);
        } else {
            typeInfo.getOrdUsers().add(u);
        }
    }

    @Override
    public void initView() {
        editText1 = findViewById(R.id.editText1);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        delButton = findViewById(R.id.delButton);
        textView1.setOnClickListener(this::onManagerClick);
        textView2.setOnClickListener(this::onOrdinaryClick);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    private void onManagerClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;

        // Starts the picker with TAG1 and hands over the current managers under "users", so the
        // returned event can be routed back to the manager list.
        startActivityEx(DeptTreeActivity.class, TAG1,
                new Extra("users", typeInfo.getManUsers()));
    }

    private void onOrdinaryClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;

        // Same as the manager picker, but with TAG2 and the ordinary list.
        startActivityEx(DeptTreeActivity.class, TAG2,
                new Extra("users", typeInfo.getOrdUsers()));
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    private void refreshUserTextView() {
        // An empty list clears the label.
        if (typeInfo.getManUsers().size() == 0) {
            textView1.setText("");
        } else {
            // Shows at most the first four names, joined by commas, and adds the suffix with the
            // full count only when there is more than one user; six managers show four names
            // followed by the count 6, while one manager shows just that name.
            String s = Stream.of(typeInfo.getManUsers())
                    .limit(4)
                    .map(TreeInfo::getName)
                    .collect(Collectors.joining(",", "", typeInfo.getManUsers().size() == 1 ? "" : String.format(Locale.CHINA, "等%d人", typeInfo.getManUsers().size())));
            textView1.setText(s);
        }

        if (typeInfo.getOrdUsers().size() == 0) {
            textView2.setText("");
        } else {
            String s = Stream.of(typeInfo.getOrdUsers())
                    .limit(4)
                    .map(TreeInfo::getName)
                    .collect(Collectors.joining(",", "", typeInfo.getOrdUsers().size() == 1 ? "" : String.format(Locale.CHINA, "等%d人", typeInfo.getOrdUsers().size())));
            textView2.setText(s);
        }
    }

    private void delete() {
        if (DoubleClickUtils.isDoubleClick())
            return;

        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> {
                    // Runs only when the positive button is pressed; the negative button has no
                    // listener and only closes the dialog.
                    deleteType(dialog, which);
                })
                .setNegativeButton("否", null)
                .show();
    }

    private void deleteType(DialogInterface dialog, int which) {
        // Deletes by the id of the type passed in; the button is hidden in add mode, so an id is
        // present here.
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deletePointTypes(typeInfo.getId()), true);
    }

    private void submit() {
        // Ignores a repeated tap so only one request is sent.
        if (DoubleClickUtils.isDoubleClick())
            return;

        PointTypeDTO dto = new PointTypeDTO();
        dto.setId(typeInfo.getId());
        dto.setName(editText1.getText().toString().trim());
        dto.setOrganizationId(organizationId);
        // The trimmed name must not be empty; otherwise an error is shown and nothing is sent.
        if (TextUtils.isEmpty(dto.getName())) {
            showError("请输入巡检类型名称");
            return;
        }
        // At least one manager is required, while the ordinary list may be empty.
        if (typeInfo.getManUsers().size() == 0) {
            showError("请选择负责人");
            return;
        }
        // Managers are added first with the manager flag set to true; ordinary users follow
        // without the flag being set.
        Stream.of(typeInfo.getManUsers())
                .forEach(u -> dto.getUsers().add(new PointTypeDTO.PointTypeUser().setId(u.getId()).setManager(true)));
        Stream.of(typeInfo.getOrdUsers())
                .forEach(u -> dto.getUsers().add(new PointTypeDTO.PointTypeUser().setId(u.getId())));
        // A null or empty id means the type is created with createBy; otherwise it is updated with
        // modifyBy, both set to the current user.
        if (TextUtils.isEmpty(dto.getId())) {
            dto.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addPointTypes(dto), false);
        } else {
            dto.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updatePointTypes(dto), false);
        }
    }
}
