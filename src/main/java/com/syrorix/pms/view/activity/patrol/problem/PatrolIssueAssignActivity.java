/*
 * Edits the list of users who will handle one patrol exception and submits it. The exception
 * arrives as the "data" intent extra, and its order's users seed a horizontal list of TreeInfo
 * entries. The list always ends with an empty-id entry drawn as a plus button. Tapping it opens
 * DeptTreeActivityEx, and the picked users come back through an RxBus ACTION_SELECT post that
 * replaces the list. The submit button sends an AssignDTO with the non-empty ids through
 * assignException.
 */
package com.syrorix.pms.view.activity.patrol.problem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.TreeInfo;
import com.syrorix.pms.core.model.patrol.AssignDTO;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.model.patrol.PatrolTreeInfo;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.pms.view.activity.patrol.manager.DeptTreeActivityEx;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
public class PatrolIssueAssignActivity extends SchoolBaseActivity {

    public RecyclerView recyclerView;
    /**
     * Set in initData from the intent and read again on submit for the order id and exception id.
     */
    public ExceptionInfo exception;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_issue_assign);
        setTitle("处理人员");
        //初始化页面
        initView();
        // initData runs after initView because it reuses mAdapter, which initView creates.
        initData();

        //设置刷新
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(final RxBusPostInfo rxBusPostInfo) {
                        // Only posts carrying this activity's own TAG and the ACTION_SELECT action
                        // are taken, so selections meant for other screens are skipped.
                        if (PatrolIssueAssignActivity.this.TAG.equalsIgnoreCase(rxBusPostInfo.tag) && "ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action)) {
                            if (rxBusPostInfo.getData() == null) {
                                return;
                            }
                            // Data of any type other than ArraySet is ignored and the current list
                            // stays unchanged.
                            if (rxBusPostInfo.getData() instanceof ArraySet) {
                                @SuppressWarnings("unchecked")
                                ArraySet<PatrolTreeInfo> users = (ArraySet<PatrolTreeInfo>) rxBusPostInfo.getData();
                                // The whole list, including the old plus entry, is replaced by the
                                // new selection rather than merged with it.
                                mAdapter.clear();
                                for (PatrolTreeInfo patrolTreeInfo : users) {
                                    // Users without an id are dropped here, since an empty id is
                                    // what marks the plus entry.
                                    if (TextUtils.isEmpty(patrolTreeInfo.getId())) {
                                        continue;
                                    }
                                    mAdapter.add(new TreeInfo().setId(patrolTreeInfo.getId()).setName(patrolTreeInfo.getName()).setPhotoUrl(patrolTreeInfo.getPhotoUrl()));
                                }
                                // The plus entry is appended again so it stays last after the
                                // rebuild.
                                mAdapter.add(new TreeInfo());  //设置最后一个添加按钮
                                // Scrolls toward the end so the plus entry is in view after a long
                                // selection.
                                recyclerView.smoothScrollToPosition(data.size());
                            }
                        }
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
    public void initView() {
        recyclerView = findViewById(R.id.personnel);

        // Each row is drawn by its id: an empty id gives the plus button, and any other id gives a
        // user avatar with a delete icon.
        mAdapter = new CommonRVAdapter<TreeInfo>(this, data, R.layout.patrol_activity_addtask_userlist_item) {
            @Override
            public void convert(final int position, final CommonRVViewHolder holder, final TreeInfo item) {
                NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                if (TextUtils.isEmpty(item.getId())) {
                    imageView.setText("");
                    imageView.setPhotoUrl("");
                    holder.setImageResource(R.id.imageView, R.drawable.leave_ic_add);
                    holder.setText(R.id.textView1, "");
                    holder.setVisibility(R.id.deleteImageView, View.GONE);
                    // Listeners are set or cleared in both branches because a recycled holder may
                    // still carry the other kind's listener.
                    holder.setOnClickListener(R.id.deleteImageView, null);
                    //  这个加号,使用绑定事件
                    holder.setOnClickListener(R.id.imageView, v -> openDeptTree(v));
                } else {
                    imageView.setText(item.getName());
                    imageView.setPhotoUrl(item.getPhotoUrl());
                    holder.setText(R.id.textView1, item.getName());
                    holder.setVisibility(R.id.deleteImageView, View.VISIBLE);
                    holder.setOnClickListener(R.id.imageView, null);
                    // removeUser looks up the holder's current adapter position on each click,
                    // because the position bound here goes stale once earlier rows are removed.
                    holder.setOnClickListener(R.id.deleteImageView, v -> removeUser(holder, v));
                }
            }

            private void openDeptTree(View view) {
                // Rapid repeat taps are ignored so the picker is not opened twice.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(PatrolIssueAssignActivity.this, DeptTreeActivityEx.class);
                // The picker gets this activity's TAG, and the RxBus filter in onCreate only
                // accepts posts tagged with that same TAG.
                intent.putExtra("TAG", PatrolIssueAssignActivity.this.TAG);
                // The current list, including the plus entry, is sent as the "users" extra.
                intent.putExtra("users", PatrolIssueAssignActivity.this.data);
                PatrolIssueAssignActivity.this.startActivity(intent);
            }

            private void removeUser(CommonRVViewHolder holder, View view) {
                mAdapter.remove(holder.getAdapterPosition());
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);

        // 最后一个默认是加号
        mAdapter.add(new TreeInfo());

        // The button submits the assignment through onNavigateBackClicked, despite that method's
        // name.
        findViewById(R.id.subButton).setOnClickListener(view -> onNavigateBackClicked(view));
    }

    @Override
    public void initData() {
        super.initData();
        // The cast assumes the caller put an ExceptionInfo under "data".
        exception = (ExceptionInfo) getIntent().getSerializableExtra("data");
        // When the order has no users, the list keeps the lone plus entry added in initView.
        if (exception.getOrder().getUsers() != null && exception.getOrder().getUsers().size() > 0) {
            mAdapter.clear();
            for (ExceptionInfo.UserVO userVO : exception.getOrder().getUsers()) {
                TreeInfo treeInfo = new TreeInfo();
                treeInfo.setId(userVO.getId());
                treeInfo.setName(userVO.getName());
                treeInfo.setPhotoUrl(userVO.getPhotoUrl());
                mAdapter.add(treeInfo);
            }
            // The plus entry is added back last after the seeded users.
            mAdapter.add(new TreeInfo());  //设置最后一个添加按钮
        }
    }

    @Override
    public void showError(String error) {
        SnackBarUtils.errorShort(recyclerView, error);
    }

    /**
     * Builds and sends the assignment. The user ids are the non-empty ids in list order, so [A, B,
     * plus] gives [A.id, B.id].
     */
    private void onNavigateBackClicked(View view) {
        AssignDTO dto = new AssignDTO();
        dto.setOrderId(exception.getOrder().getId());
        dto.setExceptionId(exception.getId());
        dto.setCreateBy(userId);
        ArrayList<String> users = new ArrayList<>();
        for (TreeInfo treeInfo : ((ArrayList<TreeInfo>) data)) {
            if (!TextUtils.isEmpty(treeInfo.getId())) {
                users.add(treeInfo.getId());
            }
        }
        // With only the plus entry left, a snackbar error is shown and no request is sent.
        if (users.size() == 0) {
            showError("请选择处理人员");
            return;
        }
        dto.setUserIds(users);
        // The request is handed to subSubscribe along with the flag false; the outcome is handled
        // there.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                .assignException(dto), false);
    }
}
