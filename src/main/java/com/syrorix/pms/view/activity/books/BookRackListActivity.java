/*
 * Lists the school's book racks in a paged, pull-to-refresh list driven by ListPresenter, with a
 * search box that sets a text filter. Each row shows the name and room, passing the filter to
 * AppUtil for display, plus a rows-by-columns count. Tapping a row opens BookRackActivity with
 * that rack for editing, tapping its image opens PrintBookRackActivity, and the floating button
 * opens BookRackActivity empty to add a rack. The first load, refresh and next page all send the
 * school id and the current filter, and an RxBus post addressed to this screen triggers a refresh.
 */
package com.syrorix.pms.view.activity.books;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.pms.R;
import com.syrorix.pms.mvp.presenter.books.ListPresenter;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.books.BookRackInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;

import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.annimon.stream.Optional;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
public class BookRackListActivity extends SchoolBaseActivity<BookRackInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public LoadMoreOrRefreshRecyclerView recyclerView;
    @Override
    public void initData() {
        super.initData();
        // The first load passes the school id and filter packed in an array, while refresh and
        // next page pass them as separate arguments.
        loadDataPresenter.load(new Object[]{schoolId, filter});
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The 100dp bottom padding with clipping turned off lets the last rows scroll up clear of
        // the bottom edge instead of ending flush against it.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 100));
        recyclerView.getRecyclerView().setClipToPadding(false);
        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
        mAdapter = new CommonRVAdapter<BookRackInfo>(this, data, R.layout.school_activity_book_rack_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, BookRackInfo itemBean) {
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(BookRackListActivity.this, itemBean.getName(), filter));
                // Y is rows and X is columns, so a rack with Y=5 and X=3 reads as 5 rows and 3
                // columns.
                holder.setText(R.id.xy, String.format(Locale.CHINA, "%d行，%d列", itemBean.getY(), itemBean.getX()));
                holder.setText(R.id.room, AppUtil.getCharSequenceStr(BookRackListActivity.this, itemBean.getRoomName(), filter));

                holder.setOnClickListener(v -> {
                    // Passing the rack as the "data" extra puts BookRackActivity into edit mode.
                    startActivityNoDoubleCLick(BookRackActivity.class, new EduExtra[]{new EduExtra("data", itemBean)});
                });
                holder.setOnClickListener(R.id.imageView, v -> {
                    startActivityNoDoubleCLick(PrintBookRackActivity.class, new EduExtra[]{new EduExtra("data", itemBean)});
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLinearLayout();
        recyclerView.setOnLoadMoreOrRefreshListener(this);

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .margin(DensityUtils.dp2px(this, 16))
                .color(Color.parseColor("#f0f0f0"))
                .showLastDivider()
                .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData, which calls load on it.
        loadDataPresenter = new ListPresenter(this);
        setContentView(R.layout.school_activity_book_rack_list);
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));
        setTitle("场室管理");
        initView();
        initData();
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
                        // Only posts tagged with this activity's TAG and carrying the
                        // ACTION_REFRESH action reload the list; all others are ignored.
                        if (TAG.equals(postInfo.getTag())) {
                            if ("ACTION_REFRESH".equals(postInfo.getAction())) {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The query listener is attached each time the search item is selected, not when the
            // menu is built.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint(getString(R.string.school_plase_input));
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // onQueryTextChange has already stored the filter, so submit only refreshes.
                    onRefresh();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // A null query becomes an empty string, and every change to the text triggers
                    // a refresh with the new filter.
                    filter = Optional.ofNullable(newText).orElse("");
                    onRefresh();
                    return true;
                }
            });
            return true;
        }
        // Returns false for any item other than search.
        return false;
    }

    private void onAddClick(View view) {
        // No extra is passed, so BookRackActivity starts with a blank rack in add mode.
        startActivityNoDoubleCLick(BookRackActivity.class);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.refresh(schoolId, filter);
    }

    @Override
    public void onLoadMore() {
        loadDataPresenter.loadNextPage(schoolId, filter);
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }
}
