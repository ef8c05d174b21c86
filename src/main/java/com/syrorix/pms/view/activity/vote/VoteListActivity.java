/*
 * Shows a paged list of votes and sends each row to voting or to results. onCreate sets the layout
 * and builds the presenter and the progress helper. It then runs initView to wire the adapter and
 * the list callbacks, and initData to show progress and ask the presenter for the first page with
 * the inherited userId and filter. Pull-to-refresh and load-more go back to the presenter through
 * onRefresh and onLoadMore, and onCompleted ends the list's loading state. An RxBus subscription
 * reruns the refresh when a post carries this activity's TAG and the ACTION_REFRESH action.
 */
package com.syrorix.pms.view.activity.vote;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.vote.VoteInfo;
import com.syrorix.util.DoubleClickUtils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.NamedValue;
import io.reactivex.Observer;
import unnamed.VoteListPresenter;

/**
 * 投票列表
 */

public class VoteListActivity extends SchoolBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    public LoadMoreOrRefreshRecyclerView recyclerView;

    @Override
    public void initData() {
        super.initData();
        showProgress();
        // Needs loadDataPresenter, which onCreate creates before it calls this method.
        loadDataPresenter.load(userId, filter);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter renders the data list, which is not declared in this class; each row's tag
        // text, colour and tap target are chosen from two flags on the vote.
        mAdapter = new CommonRVAdapter<VoteInfo>(this, data, R.layout.vote_acitivty_vote_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, VoteInfo item) {
                //代码初始化,头像
                Glide.with(VoteListActivity.this).load(item.getCreateByPhotoUrl()).apply(new RequestOptions().centerCrop()
                        .error(R.drawable.classm_ic_default_male)
                ).into((ImageView) holder.getView(R.id.photoImg));
                holder.setText(R.id.nameTv, item.getCreateByName());
                holder.setText(R.id.createTime, DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                // Shared by the ended branch and the already-voted branch, both of which open the
                // results screen with the vote id.
                View.OnClickListener openVoteResults = view -> VoteListActivity.this.startActivity(VoteResultsActivity.class, new NamedValue("id", item.getId()));

                // The checks run in order: a vote that is no longer effective counts as ended even
                // if the user never voted, and only an effective vote the user has not voted in
                // opens the voting screen.
                if (!item.getEffective()) {
                    holder.setText(R.id.tagTv, "已结束");
                    holder.setBackgroundRes(R.id.tagTv, R.color.tp_status_not_active);
                    holder.setOnClickListener(openVoteResults);
                } else if (!item.getHasVoted()) {
                    holder.setText(R.id.tagTv, "进行中");
                    holder.setBackgroundRes(R.id.tagTv, R.color.tp_status_ok);
                    holder.setOnClickListener(view -> VoteListActivity.this.startActivity(VoteActivity.class, new NamedValue("id", item.getId())));
                } else {
                    holder.setText(R.id.tagTv, "已投票");
                    holder.setBackgroundRes(R.id.tagTv, R.color.tp_status_wait);
                    holder.setOnClickListener(openVoteResults);
                }
                holder.setText(R.id.titleTv, item.getTitle());
                // Only the first group name is shown; an empty group list sets empty text so a
                // recycled row does not keep the previous vote's group.
                if (item.getGroups().size() > 0) {
                    holder.setText(R.id.groutTv, item.getGroups().get(0));
                } else {
                    holder.setText(R.id.groutTv, "");
                }
                holder.setText(R.id.stopTimeTv, DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getDeadline()));
                holder.setText(R.id.countTv, String.valueOf(item.getVotedCount()));
            }
        };

        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        findViewById(R.id.fab).setOnClickListener(view -> {
            // A tap that DoubleClickUtils reports as a double click returns here, so the add
            // screen is not started twice.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            startActivity(AddVoteActivity.class);
        });
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_acitivty_vote_list);
        // The presenter must exist before initData runs, because initData calls it at once.
        loadDataPresenter = new VoteListPresenter(this);
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));
        setTitle("投票");
        initView();
        initData();
        // Posts are observed on the main thread so the handler can refresh the list directly; the
        // subscription is handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo postInfo) {
                // Both the tag and the action must match; posts for other screens or other actions
                // are ignored, and errors on the bus are swallowed.
                if (TAG.equals(postInfo.getTag())) {
                    if ("ACTION_REFRESH".equals(postInfo.getAction())) {
                        //刷新
                        onRefresh();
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
    public void onLoadMore() {
        // Asks the presenter for the following page with the same user and filter as the first
        // load.
        loadDataPresenter.loadNextPage(userId, filter);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.refresh(userId, filter);
    }
}
