/*
 * Lists the areas of the inherited organization id, loaded and paged by an AreaCompl presenter.
 * Each row shows the area name and a summary of its points. A tap opens the area's point list or,
 * when the inherited tag is set, returns the area as a selection over RxBus and closes; a long
 * press offers an edit entry. The floating button opens AreaActivity for a new area. An RxBus
 * subscription reloads the list on refresh events, and leaving the screen reports how long it
 * stayed open.
 */
package com.syrorix.patrol.view.activity.quyu;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.quyu.AreaCompl;
import com.syrorix.patrol.view.activity.point.PointListActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.Locale;

import org.joda.time.LocalDateTime;


public class AreaListActivity extends AppBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    public LoadMoreOrRefreshRecyclerView recyclerView;

    private void onAddClick(View v) {
        Intent intent = new Intent(this, AreaActivity.class);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        showProgress();
        loadDataPresenter.loadData(organizationId);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Adds 100dp of bottom padding with clipping off, so the last rows can scroll up past the
        // bottom edge while rows still draw through the padded strip.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 100.0F));
        recyclerView.getRecyclerView().setClipToPadding(false);
        mAdapter = new CommonRVAdapter<AreaInfo>(this,
                data,
                R.layout.patrol_activity_area_list_item) {

            @Override
            public void convert(int position, final CommonRVViewHolder holder, final AreaInfo info) {
                holder.setText(R.id.name, info.getName());
                // With points A, B, C, D the label is "A,B,C等4个点位"; with two points A, B it is
                // "A,B等2个点位", so the suffix carries the full count even when fewer names are
                // shown.
                if(info.getPoints().size() == 0) {
                    holder.setText(R.id.points, "0个点位");
                } else {
                    // first three point names, followed by the total count
                    holder.setText(R.id.points, Stream.of(info.getPoints()).limit(3L).map(PointInfo::getName).collect(Collectors.joining(",",
                            "", String.format(Locale.CHINA, "等%d个点位", info.getPoints().size()))));
                }
                // Listeners are reattached on every bind, so a recycled row always acts on its
                // current AreaInfo.
                holder.itemView.setOnLongClickListener(v -> showPopupMenu(holder, info, v));
                holder.setOnClickListener(v -> onItemClick(info, v));
            }

            private boolean showPopupMenu(final CommonRVViewHolder holder, final AreaInfo info, final View v) {
                // The menu is anchored to the row, and its single item uses id 1, which
                // onEditItemSelected matches. Returning true consumes the long press, so it does
                // not also fire a click.
                final PopupMenu popupMenu = new PopupMenu(AreaListActivity.this, holder.itemView);
                popupMenu.getMenu().add(0, 1, 2, "编辑");
                popupMenu.setOnMenuItemClickListener(item -> onEditItemSelected(info, item));
                popupMenu.show();
                return true;
            }

            private boolean onEditItemSelected(AreaInfo info, MenuItem item) {
                if(item.getItemId() == 1) {
                    startActivityNoDoubleCLick(AreaActivity.class, new EduExtra("DATA", info));
                }
                return true;
            }

            private void onItemClick(final AreaInfo info, final View v) {
                // An empty tag means plain browsing; a non-empty tag means a caller waits for a
                // pick under that tag, so the area is posted with ACTION_SELECT and the list
                // closes.
                if(TextUtils.isEmpty(tag)) {
                    startActivityNoDoubleCLick(PointListActivity.class, new EduExtra("DATA", info));
                } else {
                    RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(info));
                    finish();
                }
            }
        };

        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);

        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_acitivty_garbages_list);
        // The progress helper and presenter are created before initView and initData, since
        // initData shows progress and calls the presenter.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));

        loadDataPresenter = new AreaCompl(this);
        setTitle("区域管理");

        initView();
        initData();

        // Events are delivered on the main thread, so onRefresh can touch the views.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo data) {
                        try {
                            // Reloads on ACTION_REFRESH tagged with this screen's TAG or
                            // PointListActivity's simple class name, compared without case. Any
                            // exception is only printed, so it never leaves onNext.
                            if((TAG.equalsIgnoreCase(data.tag) || PointListActivity.class.getSimpleName().equalsIgnoreCase(data.tag)) && "ACTION_REFRESH".equalsIgnoreCase(data.action)) {
                                onRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onLoadMore() {
        loadDataPresenter.onLoadMore(organizationId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(organizationId);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Start and end times are both formatted as "yyyy-MM-dd HH:mm:ss"; the start comes from
        // the inherited activityStartTime.
        ServiceFactory.instance.trackingService.onPageStayEvent("巡检",
                "区域管理", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"),
                LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(recyclerView, msg);
    }
}
