/*
 * Creates, edits or deletes one repair type made of a name, a remark and a horizontal list of
 * assigned users. The adapter's data list always ends with an empty-id TreeInfo that is drawn as
 * an add button. Tapping it opens DeptTreeActivity with the current list, and the chosen users
 * come back through an RxBus ACTION_SELECT event that rebuilds the list. submit compares that list
 * with the users the type started with and sends only the additions and removals through an add or
 * update call. delete asks for confirmation before calling the delete endpoint.
 */
package com.syrorix.patrol.view.activity.weixiuguanli;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.patrol.view.activity.paiban.DeptTreeActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
 * 维修类型
 * */
public class RepairTypeActivity extends AppBaseActivity {
    public EditText editText1;
    public EditText editText2;
    public RecyclerView personnel;
    public MaterialButton delButton;
    /**
     * Type being edited. It is non-null after initData, and its user list is the baseline that
     * submit compares against.
     */
    public RepairType repairType;

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Reached only from the dialog's positive button. It relies on the delete button being
        // hidden for new types, whose id would be empty.
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deleteRepairType(repairType.getId()), true);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    private void delete() {
        if (DoubleClickUtils.isDoubleClick())
            return;

        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> onDeleteConfirmed(dialog, which))
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * Sends a user delta. If the original users are {U1, U2} and the list now holds {U2, U3} plus
     * the add placeholder, then U3 is sent with action "a", U1 with "d", and U2 is not sent.
     */
    private void submit() {
        if (DoubleClickUtils.isDoubleClick())
            return;

        RepairType newType = new RepairType();
        newType.setId(repairType.getId());
        newType.setName(editText1.getText().toString().trim());
        newType.setRemark(editText2.getText().toString().trim());
        newType.setOrganizationId(organizationId);

        if (TextUtils.isEmpty(newType.getName())) {
            showError("请输入维修类型名称");
            return;
        }

        //获得新增的用户
        for (TreeInfo user : (ArrayList<TreeInfo>) data) {
            if ((!TextUtils.isEmpty(user.getId())) && (!repairType.getUsers().contains(user)))
                newType.getUsers().add(user.setAction("a"));
        }

        //获得删除的用户
        for (TreeInfo user : repairType.getUsers()) {
            // data.contains decides removal, so this depends on how TreeInfo compares, because the
            // list may hold copies made in the RxBus handler.
            if ((!TextUtils.isEmpty(user.getId())) && (!data.contains(user)))
                newType.getUsers().add(user.setAction("d"));
        }

        // An empty id means create mode, which sets createBy; otherwise the update call sets
        // modifyBy.
        if (TextUtils.isEmpty(newType.getId())) {
            newType.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addRepairType(newType), false);
        } else {
            newType.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updateRepairType(newType), false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        repairType = (RepairType) getIntent().getSerializableExtra("data");
        if (repairType == null) {
            repairType = new RepairType();
            setTitle("新增维修类型");
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改维修类型");
            delButton.setVisibility(View.VISIBLE);
            editText1.setText(repairType.getName());
            editText2.setText(repairType.getRemark());
        }

        // This seeds the adapter with the existing users and then appends the empty-id placeholder
        // that convert draws as the add button.
        for (TreeInfo user : repairType.getUsers()) {
            mAdapter.add(user);
        }
        mAdapter.add(new TreeInfo());
    }

    @Override
    public void initView() {
        editText1 = findViewById(R.id.editText1);
        editText2 = findViewById(R.id.editText2);
        personnel = findViewById(R.id.personnel);
        delButton = findViewById(R.id.delButton);

        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        delButton.setOnClickListener(this::onDeleteClick);
        mAdapter = new CommonRVAdapter<TreeInfo>(this, data, R.layout.patrol_activity_addtask_userlist_item) {

            private void onRemoveClick(CommonRVViewHolder holder, View view) {
                // The adapter position is read at click time, and NO_POSITION means the holder is
                // no longer bound to a row, so the click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                RepairTypeActivity.this.mAdapter.remove(position);
            }

            private void onAddUserClick(View view) {
                if (DoubleClickUtils.isDoubleClick())
                    return;

                // Passes the current list, placeholder included, so the picker can start from the
                // users already chosen.
                RepairTypeActivity.this.startActivityEx(DeptTreeActivity.class, new Extra("users", RepairTypeActivity.this.data));
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, TreeInfo model) {
                NameImageView imageView1 = (NameImageView) holder.getView(R.id.imageView);
                // Placeholder row. The name and photo are cleared before the add icon is set, so a
                // reused holder keeps nothing of a previous user, and removal is disabled.
                if (TextUtils.isEmpty(model.getId())) {
                    imageView1.setText("");
                    imageView1.setPhotoUrl("");
                    holder.setImageResource(R.id.imageView, R.drawable.patrol_ic_add);
                    holder.setText(R.id.textView1, "");
                    holder.setVisibility(R.id.deleteImageView, View.GONE);
                    holder.setOnClickListener(R.id.deleteImageView, null);
                    holder.setOnClickListener(R.id.imageView, this::onAddUserClick);
                } else {
                    imageView1.setText(model.getName());
                    imageView1.setPhotoUrl(model.getPhotoUrl());
                    holder.setText(R.id.textView1, model.getName());
                    holder.setVisibility(R.id.deleteImageView, View.VISIBLE);
                    holder.setOnClickListener(R.id.imageView, null);
                    holder.setOnClickListener(R.id.deleteImageView, v -> onRemoveClick(holder, v));
                }
            }
        };

        personnel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personnel.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_type);
        // initView must run first, because it creates mAdapter and the edit fields that initData
        // fills.
        initView();
        initData();

        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io())//被观察者执行于io线程
                .observeOn(AndroidSchedulers.mainThread())//观察者执行于主线程
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)) {
                            // Only selections addressed to this activity's TAG and carried as an
                            // ArraySet are applied; anything else is ignored.
                            if ("ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action) && rxBusPostInfo.getData() instanceof ArraySet) {
                                ArraySet<TreeInfo> treeInfoArraySet = (ArraySet<TreeInfo>) rxBusPostInfo.getData();
                                // The picker's result replaces the whole list instead of merging
                                // into it, so users left unselected in the picker disappear here.
                                mAdapter.clear();
                                for (TreeInfo info : treeInfoArraySet) {
                                    if (TextUtils.isEmpty(info.getId()))
                                        continue;
                                    // Stores fresh copies that carry only id, name and photo URL.
                                    // Entries with an empty id were skipped above.
                                    mAdapter.add(new TreeInfo()
                                            .setId(info.getId())
                                            .setName(info.getName())
                                            .setPhotoUrl(info.getPhotoUrl()));
                                }
                                // The add placeholder is put back at the end after the rebuild.
                                mAdapter.add(new TreeInfo());
                                personnel.smoothScrollToPosition(data.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showError(String text) {
        // The snackbar is anchored to editText1, so errors can only be shown after initView has
        // assigned it.
        SnackBarUtils.errorShort(editText1, text);
    }
}
