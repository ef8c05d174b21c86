/*
 * Lists the pickup persons of the class passed in the "data" extra as a paged, pull-to-refresh
 * list narrowed by a search text. TakerListPresenter loads pages from the class id and the
 * inherited filter field into the inherited data list, which the adapter binds. Each change to the
 * search text updates filter and refreshes, and so does an ACTION_REFRESH bus event addressed to
 * this activity's TAG. Tapping a row opens TakerApprovalActivity, and tapping a photo opens the
 * image viewer. onStop reports how long the page stayed open.
 */
package com.syrorix.pms.view.activity.classm.taker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.presenter.classm.taker.TakerListPresenter;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.Locale;

import org.joda.time.LocalDateTime;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.edu.base.glide.GlideApp;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
/**
 * @describe 接送人管理页面
 */
public class TakerListActivity extends SchoolBaseActivity<TakerInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    /**
     * Reports load-more and refresh gestures to this activity and is told by onCompleted when
     * loading has finished.
     */
    public LoadMoreOrRefreshRecyclerView recyclerView;
    /**
     * Read from the intent in initData; its id keys every load, refresh and next-page request.
     */
    public ClassInfo classInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_transfer_person);
        // The presenter is created before initData, because initData issues the first load through
        // it.
        loadDataPresenter = new TakerListPresenter(this);
        setTitle(getString(R.string.school_taker_manage));
        initData();
        initView();
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        // Only refresh events addressed to this TAG reload the list;
                        // TakerApprovalActivity receives this TAG in its intent.
                        if (TAG.equalsIgnoreCase(postInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                            onRefresh();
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
    public void initData() {
        super.initData();
        // The extra must be present, because classInfo.getId() is read right after it.
        classInfo = (ClassInfo) getIntent().getSerializableExtra("data");
        showProgress();
        // The first load passes the class id and the current filter as an Object array.
        loadDataPresenter.load(new Object[]{classInfo.getId(), filter});
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Rows are bound from the shared data list that the presenter fills.
        mAdapter = new CommonRVAdapter<TakerInfo>(TakerListActivity.this, data, R.layout.classm_activity_transfer_person_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, TakerInfo item) {
                //头像
                GlideApp.with(TakerListActivity.this)
                        .load(item.getPhotoUrl())
                        .apply(RequestOptions.centerCropTransform().error(R.drawable.classm_ic_default_male).priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView1));

                //学生名字和关系
                holder.setText(R.id.textView1, AppUtil.getCharSequenceStr(TakerListActivity.this,
                        String.format(Locale.CHINA, "%s的%s", item.getStudent().getName(), item.getRelationship()), filter));

                //接送人名字
                holder.setText(R.id.textView2, AppUtil.getCharSequenceStr(TakerListActivity.this,
                        item.getName(), filter));

                //接送人手机
                if (TextUtils.isEmpty(item.getPhoneNumber())) {
                    // Rows are reused, so the phone view is hidden when the number is empty and
                    // shown again explicitly otherwise.
                    holder.setVisibility(R.id.textView3, View.GONE);
                } else {
                    holder.setVisibility(R.id.textView3, View.VISIBLE);
                    holder.setText(R.id.textView3, item.getPhoneNumber());
                }
                // These three text views are hidden on every row.
                holder.setVisibility(R.id.textView4, View.GONE);
                holder.setVisibility(R.id.textView5, View.GONE);
                holder.setVisibility(R.id.textView6, View.GONE);

                // Same status mapping as TakerApprovalActivity, shown as a tag background;
                // rejected and sync failed share the school_taker_tag_sb drawable.
                switch (item.getApprovalStatus()) {
                    case "N":
                        holder.setText(R.id.tag, TakerListActivity.this.getString(R.string.school_shenheweitongguo));
                        holder.setBackgroundRes(R.id.tag, R.drawable.school_taker_tag_sb);
                        break;
                    case "Y":
                        switch (item.getTransferStatus()) {
                            default:
                                holder.setText(R.id.tag, TakerListActivity.this.getString(R.string.school_shenhetongguo_tongbuzhong));
                                holder.setBackgroundRes(R.id.tag, R.drawable.school_taker_tag_tbz);
                                break;
                            case "Y":
                                holder.setText(R.id.tag, TakerListActivity.this.getString(R.string.school_yishengxiao));
                                holder.setBackgroundRes(R.id.tag, R.drawable.school_taker_tag_ysx);
                                break;
                            case "N":
                                holder.setText(R.id.tag, TakerListActivity.this.getString(R.string.school_shenhetongguo_tongbushibai));
                                holder.setBackgroundRes(R.id.tag, R.drawable.school_taker_tag_sb);
                                break;
                        }
                        break;
                    default:
                        holder.setText(R.id.tag, TakerListActivity.this.getString(R.string.school_shenhezhong));
                        holder.setBackgroundRes(R.id.tag, R.drawable.school_taker_tag_shz);
                        break;
                }

                // A row tap opens the detail for this item, and a separate listener on the photo
                // opens the image viewer.
                holder.setOnClickListener(v -> onItemClick(item, v));

                holder.setOnClickListener(R.id.imageView1, v -> onPhotoClick(item, v));
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        // The divider is 1 pixel in #FFDDDDDD with 16dp margins on both sides, and it is also
        // drawn after the last row.
        HorizontalDividerItemDecoration mDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 16.0F), DensityUtils.dp2px(this, 16.0F))
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(mDecoration);
    }


    @Override
    public void onLoadMore() {
        // Requests the next page with the same class id and filter as the current list.
        loadDataPresenter.loadNextPage(classInfo.getId(), filter);
    }

    @Override
    public void onRefresh() {
        // Reloads from the first page; it is called by pull-to-refresh, by search changes and by
        // bus events.
        loadDataPresenter.refresh(classInfo.getId(), filter);
    }

    @Override
    public void onCompleted() {
        // Ends the list's loading or refreshing indicator once the presenter reports completion.
        recyclerView.onCompleted();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The search view is set up each time the search item is selected.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submit is consumed with no extra work, because every text change already
                    // refreshes.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // A null query is stored as an empty string; the filter is sent with each
                    // request and also passed to AppUtil.getCharSequenceStr when rows are bound.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    onRefresh();
                    return true;
                }
            });
            return true;
        }
        // Returning false leaves menu items other than search unhandled here.
        return false;
    }

    @Override
    public void onStop() {
        // Reports the page-stay event with activityStartTime and the current time, both formatted
        // as yyyy-MM-dd HH:mm:ss.
        super.onStop();
        // 埋点 接送人页面
        ServiceFactory.instance.trackingService.onPageStayEvent("班级管理",
                "接送人",
                activityStartTime.toString("yyyy-MM-dd HH:mm:ss"),
                LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * @describe 点击列表项跳转
     **/
    private void onItemClick(TakerInfo item, View v) {
        Intent intent = new Intent();
        intent.setClass(TakerListActivity.this, TakerApprovalActivity.class);
        // The detail screen needs id and studentId to load, and this TAG so that its refresh
        // events reach this list.
        intent.putExtra("TAG", TAG);
        intent.putExtra("id", item.getId());
        intent.putExtra("studentId", item.getStudent().getId());
        startActivity(intent);
    }

    /**
     * 点击头像放大
     */
    private void onPhotoClick(TakerInfo item, View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Opens the image viewer at index 0 with this row's photo URL.
        ImageActivity.newInstance(this, 0, item.getPhotoUrl());
    }
}
