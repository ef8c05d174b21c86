/*
 * Builds the book-management home screen, which shows a four-column grid of function tiles and
 * four borrowing counters. onCreate sets up the toolbar, then creates the grid adapter in
 * initView, then fills the adapter in initData from the selected teacher's school and the user's
 * permission strings, so the tiles stay fixed for the life of the activity. The counters are
 * reloaded from the statistics endpoint on every onResume and written to the text views on the
 * main thread. formatCount shrinks each counter's text when it gets long. Each tile carries its
 * own click action, which launches a sub-screen through ModuleInfo.startActivity.
 */
package com.syrorix.pms.view.activity.books;

import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.Extra;
import com.syrorix.pms.core.model.ModuleInfo;
import com.syrorix.pms.core.model.books.BookStatisticInfo;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.LocalDateTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
/**
 * @ClassName: BookHomeActivity
 * @package: com.syrorix.pms.view.activity.books
 * @Description: 图书管理首页面
 */
public class BookHomeActivity extends SwipeBackActivity {

    /**
     * Counter views filled by loadStatistics; they are bound in initView, so they are null before
     * that runs.
     */
    public TextView allBorrowedText;
    public TextView returnedText;
    public TextView expiredText;
    public TextView borrowedText;
    /**
     * Set by initToolbar; showError skips the snackbar while this is still null.
     */
    public Toolbar toolbar = null;
    public TextView toolbarTitle = null;
    public CommonRVAdapter<ModuleInfo> adapter = null;
    /**
     * Backing list handed to the adapter; tiles are appended through adapter.add rather than to
     * this list directly.
     */
    public ArrayList<ModuleInfo> moduleList = new ArrayList<>();
    /**
     * School of the selected teacher, read once in initData and sent with every statistics
     * request.
     */
    public String schoolId = "";
    public ArrayList<String> permissions = new ArrayList<>();
    /**
     * Captured when the instance is created and never reset, so each onStop reports the stay
     * measured from creation, not from the last resume.
     */
    public final org.joda.time.LocalDateTime startTime = LocalDateTime.now();

    @Override
    public void initData() {
        // Tile order follows the order of these adds: the two ungated tiles always come first,
        // then each tile whose permission string the user holds.
        schoolId = ServiceFactory.instance.userProfileService.getSelectedTeacher().schoolId;
        permissions.addAll(ServiceFactory.instance.userProfileService.getPermissions());
        adapter.add(new ModuleInfo().setName("图书查询").setIconRes(R.drawable.school_book_icon_tscx)
                .setClick(this::openSearch));
        adapter.add(new ModuleInfo().setName("借书记录").setIconRes(R.drawable.school_book_icon_jsjv)
                .setClick(this::openBorrowLog));
        if (permissions.contains("oa:book:mobile:borrow")) {
            adapter.add(new ModuleInfo().setName("图书借还").setIconRes(R.drawable.school_book_icon_tsjh)
                    .setClick(this::openBorrow));
        }
        if (permissions.contains("oa:book:mobile:import")) {
            adapter.add(new ModuleInfo().setName("图书入库").setIconRes(R.drawable.school_book_icon_tsrk)
                    .setClick(this::openImport));
        }
        if (permissions.contains("oa:book:mobile:bookrack")) {
            adapter.add(new ModuleInfo().setName("场室管理").setIconRes(R.drawable.school_book_icon_csgl)
                    .setClick(this::openRackList));
        }
        // One permission unlocks two tiles; both open BookEditActivity, and the second one passes
        // isIsbn set to false.
        if (permissions.contains("oa:book:mobile:print")) {
            adapter.add(new ModuleInfo().setName("扫描打印").setIconRes(R.drawable.school_book_icon_smdy)
                    .setClick(this::openEdit));
            adapter.add(new ModuleInfo().setName("手动打印").setIconRes(R.drawable.school_book_icon_sddy)
                    .setClick(this::openManualPrint));
        }
    }

    @Override
    public void initView() {
        allBorrowedText = findViewById(R.id.textView1);
        returnedText = findViewById(R.id.textView2);
        expiredText = findViewById(R.id.textView3);
        borrowedText = findViewById(R.id.bCount);

        WindowManager wm = this.getWindowManager();

        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // convert binds the icon, the label and a click that runs the tile's own action, so the
        // adapter needs no per-tile logic.
        adapter = new CommonRVAdapter<ModuleInfo>(this, moduleList, R.layout.school_activity_book_home_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ModuleInfo item) {
                holder.setImageResource(R.id.icon, item.getIconRes());
                holder.setText(R.id.name, item.getName());
                holder.setOnClickListener(view -> item.click());
            }
        };
        // Four tiles per row; with every permission there are seven tiles, which gives two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_book_home);
        initToolbar();
        // initView must run before initData, because initData calls adapter.add and the adapter is
        // only created in initView.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate updates the counters each time the user comes
        // back from a sub-screen, for example after borrowing or returning a book.
        loadStatistics();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the page name pair with the start and stop times, both formatted as
        // year-month-day hour:minute:second.
        ServiceFactory.instance.trackingService.onPageStayEvent("图书", "主页面", startTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Falls back to a generic message when errMsg is null or empty.
     */
    public void showError(final String errMsg) {
        if (toolbar != null)
            SnackBarUtils.errorShort(toolbar, TextUtils.isEmpty(errMsg) ? "未知错误" : errMsg);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("图书管理");
        setDisplayHomeAsUpEnabled(true);
        // Swipe-to-go-back is turned off for this screen; the user leaves through the toolbar
        // arrow or the system back key.
        setSwipeBackEnable(false);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        // The navigation arrow listener is wired even when there is no action bar.
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        // Hides any keyboard open for the focused view before the screen closes.
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        finish();
    }

    private void loadStatistics() {
        // Runs the request on the IO scheduler and delivers the result on the main thread, so
        // onNext can set the text views directly.
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .statistic(schoolId, ServiceFactory.instance.userProfileService.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<BookStatisticInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity's markDisposable.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<BookStatisticInfo> bookStatisticInfoResult) {
                        // Only a ret of 200 updates the counters; any other code leaves the
                        // previous values on screen and reports nothing.
                        if (bookStatisticInfoResult.getRet() == 200) {
                            allBorrowedText.setText(formatCount(bookStatisticInfoResult.getData().getAllBorrowed()));
                            returnedText.setText(formatCount(bookStatisticInfoResult.getData().getReturned()));
                            expiredText.setText(formatCount(bookStatisticInfoResult.getData().getExpired()));
                            borrowedText.setText(formatCount(bookStatisticInfoResult.getData().getBorrowed()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures land here and are shown as a snackbar on the
                        // toolbar.
                        e.printStackTrace();
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Turns a count into short text and scales it by length so it fits the counter cell: 3
     * characters at 0.9, 4 at 0.8, 5 at 0.7 and more at 0.6. Shorter text keeps full size.
     */
    private CharSequence formatCount(int count) {
        String s;
        if (count >= 1000000) {//超过100w
            // From one million up, the count is shown in whole ten-thousands by integer division:
            // 1234567 gives 123万, four characters, so scale 0.8.
            s = String.format(Locale.CHINA, "%d万", count / 10000);
        } else if (count >= 10000) { // 超过1万
            // Between ten thousand and one million, the first four characters of the decimal value
            // are kept, which truncates rather than rounds. 12345 gives 1.2345, cut to 1.23万 at
            // scale 0.7, and 19999 gives 1.99万.
            double temp = count / 10000.0;
            String stemp = String.valueOf(temp);
            s = stemp.substring(0, Math.min(4, stemp.length())) + "万";
        } else {
            s = String.valueOf(count);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // Lengths above 5 come only from the first branch: 100000000 gives 10000万, six characters,
        // so scale 0.6.
        if (s.length() > 5) {
            builder.setSpan(new RelativeSizeSpan(0.6f), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (s.length() == 5) {
            builder.setSpan(new RelativeSizeSpan(0.7f), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (s.length() == 4) {
            builder.setSpan(new RelativeSizeSpan(0.8f), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (s.length() == 3) {
            builder.setSpan(new RelativeSizeSpan(0.9f), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    private void openEdit() {
        ModuleInfo.startActivity(this, BookEditActivity.class);
    }

    private void openImport() {
        ModuleInfo.startActivity(this, BookImportActivity.class);
    }

    private void openRackList() {
        ModuleInfo.startActivity(this, BookRackListActivity.class);
    }

    private void openSearch() {
        ModuleInfo.startActivity(this, SearchBookActivity.class);
    }

    private void openBorrow() {
        ModuleInfo.startActivity(this, BookBorrowActivity.class);
    }

    private void openBorrowLog() {
        ModuleInfo.startActivity(this, BookBorrowLogActivity.class);
    }

    /**
     * Opens the same screen as the scan-print tile, but with the isIsbn extra set to false.
     */
    private void openManualPrint() {
        ModuleInfo.startActivity(this, BookEditActivity.class, new Extra("isIsbn", false));
    }
}
