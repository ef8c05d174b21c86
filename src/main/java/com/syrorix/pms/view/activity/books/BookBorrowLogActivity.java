/*
 * Shows the current user's borrowing records in a list that supports refresh and load-more. A
 * BookBorrowLogActivityPresenter, created in onCreate, handles the first load, refresh and
 * next-page requests for userId and schoolId. mAdapter is bound to the inherited data list, and
 * onCompleted passes completion back to the list view. Each row shows the cover, title, borrow and
 * due times, and a status tag worked out from the return time and isExpired.
 */
package com.syrorix.pms.view.activity.books;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ImageView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.books.BookBorrowLogInfo;
import com.syrorix.pms.presenter.books.borrow.BookBorrowLogActivityPresenter;

import java.util.Locale;

import org.joda.time.LocalDateTime;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
public class BookBorrowLogActivity extends SchoolBaseActivity<BookBorrowLogInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public LoadMoreOrRefreshRecyclerView recyclerView;

    @Override
    public void initData() {
        super.initData();
        loadDataPresenter.load(userId, schoolId);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        // Each row is bound from one BookBorrowLogInfo. Because rows are recycled, every field the
        // row shows must be set on each branch.
        mAdapter = new CommonRVAdapter<BookBorrowLogInfo>(this, data, R.layout.school_activity_book_borrow_log_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, BookBorrowLogInfo data) {
                // Loads the cover center-cropped with a cross-fade, falling back to the default
                // book drawable on error.
                Glide.with(BookBorrowLogActivity.this)
                        .load(data.getPhoto())
                        .apply(RequestOptions
                                .centerCropTransform()
                                .error(R.drawable.school_book_ic_def_book)
                                .priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setText(R.id.title, data.getTitle());
                // String.format uses Locale.CHINA, and DateFormat.format renders the date in the
                // "yyyy-MM-dd HH:mm" pattern.
                holder.setText(R.id.borrowTime, String.format(Locale.CHINA, "借书时间：%s", DateFormat.format("yyyy-MM-dd HH:mm", data.getBorrowTime())));
                holder.setText(R.id.expiryTime, String.format(Locale.CHINA, "应还时间：%s", DateFormat.format("yyyy-MM-dd HH:mm", data.getExpiryTime())));
                // A non-null return time means the book is back. The tag then reads 已还 and the
                // return time is shown.
                if (data.getReturnTime() != null) {
                    holder.setText(R.id.returnTime, String.format(Locale.CHINA, "还书时间：%s", DateFormat.format("yyyy-MM-dd HH:mm", data.getReturnTime())));
                    holder.setText(R.id.tag, "已还");
                    holder.setBackgroundRes(R.id.tag, R.drawable.school_taker_tag_ysx);
                } else {
                    // Only an unreturned record can be overdue: isExpired picks the 超期 tag,
                    // otherwise the 待还 tag.
                    if (data.isExpired()) {
                        holder.setText(R.id.tag, "超期");
                        holder.setBackgroundRes(R.id.tag, R.drawable.school_taker_tag_sb);
                    } else {
                        holder.setText(R.id.tag, "待还");
                        holder.setBackgroundRes(R.id.tag, R.drawable.school_taker_tag_shz);
                    }
                    // Clears the return time so a recycled row does not keep the time from a
                    // previously returned record.
                    holder.setText(R.id.returnTime, "");
                }
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initData, which calls load on it right away.
        loadDataPresenter = new BookBorrowLogActivityPresenter(this);
        setContentView(R.layout.school_activity_book_borrow_log);
        setTitle("借书记录");
        initView();
        initData();

    }

    @Override
    public void onCompleted() {
        // Passes the presenter's completion signal to the list so it can end its refresh or
        // load-more state.
        recyclerView.onCompleted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ServiceFactory.instance.trackingService.onPageStayEvent("图书", "我的记录", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh both pass userId and schoolId, the same as the first load in
        // initData.
        loadDataPresenter.loadNextPage(userId, schoolId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.refresh(userId, schoolId);
    }
}
