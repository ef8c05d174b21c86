/*
 * Searches the school's book catalogue by typed text or by a scanned code, with paged results from
 * SearchBookPresenter. The filter field is rewritten on every keystroke, but a request goes out
 * only on an editor action, a scan result, pull-to-refresh, or load-more. Each request passes
 * schoolId and the current filter to the presenter. All four empty and error callbacks show the
 * same emptyView, and searchBooks hides it again when a new search starts. Row binding also reads
 * filter for the title and author text. onStop reports how long the page was open.
 */
package com.syrorix.pms.view.activity.books;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.pms.R;
import com.syrorix.pms.mvp.books.presenter.SearchBookPresenter;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.books.BookInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

import java.util.Locale;

import org.joda.time.LocalDateTime;

import com.annimon.stream.Stream;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.annimon.stream.Collectors;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
public class SearchBookActivity extends SchoolBaseActivity<BookInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public EditText searchEditText;
    public LoadMoreOrRefreshRecyclerView loadMoreRecyclerView;
    public LinearLayout emptyView;

    @Override
    public void initData() {
        super.initData();
        // This first load uses whatever filter holds before the user has typed anything.
        loadDataPresenter.load(schoolId, filter);
    }

    @Override
    public void initView() {
        searchEditText = findViewById(R.id.editText);
        emptyView = findViewById(R.id.emptyView);
        loadMoreRecyclerView = findViewById(R.id.recyclerView);
        // Only onTextChanged does work. It copies the text into filter without sending a request,
        // so the next search, refresh or page load uses it.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any editor action, such as the keyboard's search or enter key, starts a search.
        // Returning true consumes the action.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            searchBooks();
            return true;
        });
        findViewById(R.id.saoyisao).setOnClickListener(v -> openScanner(v));
        mAdapter = new CommonRVAdapter<BookInfo>(this, data, R.layout.school_activity_search_book_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final BookInfo item) {
                Glide.with(SearchBookActivity.this).load(item.getPhoto())
                        .apply(RequestOptions.centerCropTransform()
                                .error(R.drawable.school_book_ic_def_book)
                                .priority(Priority.NORMAL))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView));
                // The title and author are passed together with the current filter to
                // AppUtil.getCharSequenceStr, which builds the displayed text.
                holder.setText(R.id.title, AppUtil.getCharSequenceStr(SearchBookActivity.this, item.getTitle(), filter));
                holder.setText(R.id.author, AppUtil.getCharSequenceStr(SearchBookActivity.this, item.getAuthor(), filter));
                // The available count is inventory minus borrowed. For example, 5 in stock with 2
                // borrowed gives "可借3本/总5本". Locale.CHINA fixes the number formatting whatever the
                // device locale is.
                holder.setText(R.id.total, String.format(Locale.CHINA, "可借%d本/总%d本", item.getInventoryCount() - item.getBorrowCount(), item.getInventoryCount()));
                holder.setText(R.id.location, String.format("%s/%s", item.getClazz(), item.getId()));
                // The locations are joined with commas; an empty list gives an empty string.
                holder.setText(R.id.address, Stream.of(item.getLocations()).collect(Collectors.joining(",")));
                holder.setOnClickListener(v -> handleItemClick(item, v));
            }

            private void handleItemClick(BookInfo item, View v) {
                if (DoubleClickUtils.isDoubleClick())
                    return;
                // The tapped book is passed to BookDetailActivity under the "data" key.
                SearchBookActivity.this.startActivity(BookDetailActivity.class, new EduExtra("data", item));
            }
        };
        loadMoreRecyclerView.setAdapter(mAdapter);
        loadMoreRecyclerView.setLinearLayout();
        //下拉刷新，上拉更多
        loadMoreRecyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This matches only the request code used by openScanner, and only a successful scan. A
        // cancelled scan leaves the search text unchanged.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            String encodeData = data.getStringExtra("ENCODE_DATA");
            // setText fires the TextWatcher, which updates filter before searchBooks reads it, so
            // the search uses the scanned value.
            searchEditText.setText(encodeData);//在扫描成功后为其设置文本
            searchEditText.setSelection(searchEditText.length());
            searchBooks();
        }
    }

    @Override
    public void onCompleted() {
        loadMoreRecyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before initData, which calls loadDataPresenter.load.
        loadDataPresenter = new SearchBookPresenter(this);

        setContentView(R.layout.school_activity_search_book);
        setTitle("图书查询");

        initView();
        initData();
    }

    @Override
    public void onLoadMore() {
        // The next page is loaded with the current filter, even if the text changed since the last
        // search.
        loadDataPresenter.loadNextPage(schoolId, filter);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.refresh(schoolId, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The start time and the current time use the same pattern; activityStartTime comes from
        // the base activity.
        ServiceFactory.instance.trackingService.onPageStayEvent("图书",
                "图书查询",
                activityStartTime.toString("yyyy-MM-dd HH:mm:ss"),
                LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        // The retry listener, message and error are all ignored here; every variant just reveals
        // emptyView.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressLayoutError(String error, ProgressLayout.OnRetryListen onRetryListen) {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressLayoutEmpty(String emptyText, ProgressLayout.OnRetryListen onRetryListen) {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressLayoutError(Throwable e, ProgressLayout.OnRetryListen onRetryListen) {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void openScanner(View v) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        Intent intent = new Intent(this, CaptureActivity.class);
        // The request code must stay equal to the one checked in onActivityResult.
        startActivityForResult(intent, 10086);
    }

    private void searchBooks() {
        if (DoubleClickUtils.isDoubleClick())
            return;
        KeyBoardUtils.closeKeyboard(this, searchEditText);

        // A refresh with the current filter restarts the results. emptyView is hidden here, and it
        // shows again only when one of the empty or error callbacks is called.
        loadDataPresenter.refresh(schoolId, filter);

        emptyView.setVisibility(View.GONE);
    }

}
