/*
 * Registers library books into stock by scanning. An ISBN scan loads the book's details. The
 * storage location is then set as address, rack, column and row, either from server-backed popup
 * menus or by scanning a rack code. Each scanned book barcode is then submitted against that book
 * and location. The book and address fields, the rack view's tag and the column and row labels are
 * the state submitImport reads, so a book and an address must be set before a barcode is
 * submitted. Both kinds of scan go through CaptureActivity and come back to onActivityResult, told
 * apart by request code.
 */
package com.syrorix.pms.view.activity.books;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.books.BookAddressInfo;
import com.syrorix.pms.core.model.books.BookInfo;
import com.syrorix.pms.core.model.books.BookRackInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.LocalDateTime;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
/**
 * Rows of the result list are import responses whose data field is overwritten with the scanned
 * barcode before being added.
 */
public class BookImportActivity extends SchoolBaseActivity<Result<String>> {

    public TextView addressText;
    /**
     * The chosen storage address; it comes from the intent, the address menu, or is built from a
     * scanned rack's room, and submitImport refuses to run while it is null.
     */
    public BookAddressInfo address;
    /**
     * Besides the rack name, this view's tag holds the rack code that submitImport sends;
     * selecting a new address resets the tag to null.
     */
    public TextView rackText;
    /**
     * Holds text such as "3列"; submitImport drops the last character to recover the number, so the
     * label format must stay a number followed by one character.
     */
    public TextView columnText;
    public TextView rowText;
    /**
     * Column count of the chosen rack, used as the upper bound of the column menu; at 0, before
     * any rack is chosen, range(1, 1) yields no menu items.
     */
    public int selectedColumn = 0;
    /**
     * Row count of the chosen rack, bounding the row menu in the same way as selectedColumn.
     */
    public int selectedRow = 0;
    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView authorText;
    public LinearLayout infoLayout;
    public ImageView saoyisaoImage;
    public RecyclerView resultList;
    /**
     * The book being imported, set from the intent or an ISBN lookup; barcode imports are rejected
     * while it is null.
     */
    public BookInfo book;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.school_activity_book_import);
        setTitle("图书入库");
        initView();
        initData();
    }

    @Override
    public void initView() {
        addressText = findViewById(R.id.bookAddress);
        rackText = findViewById(R.id.bookRack);
        rowText = findViewById(R.id.bookRackY);
        columnText = findViewById(R.id.bookRackX);
        saoyisaoImage = findViewById(R.id.saoyisaoImg);
        resultList = findViewById(R.id.recyclerView);
        coverImage = findViewById(R.id.imageView);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subTitle);
        authorText = findViewById(R.id.author);
        infoLayout = findViewById(R.id.linearLayout);
        addressText.setOnClickListener(this::onAddressClick);
        rackText.setOnClickListener(this::onRackClick);
        columnText.setOnClickListener(this::onColumnClick);
        rowText.setOnClickListener(this::onRowClick);
        findViewById(R.id.fab).setOnClickListener(this::onImportClick);
        findViewById(R.id.saoyisao).setOnClickListener(this::onScanClick);
        findViewById(R.id.cardView).setOnClickListener(this::onIsbnScanClick);
        // Success rows are green; a failure whose message equals the already-imported text is
        // blue; every other failure is red with the server message.
        mAdapter = new CommonRVAdapter<Result<String>>(this, data, R.layout.school_activity_book_import_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, Result<String> item) {
                // item.getData() is the scanned barcode, because submitImport's observer replaces
                // the response data with it.
                holder.setText(R.id.code, String.format(Locale.CHINA, "条形码：%s", item.getData()));
                if (item.getRet() == 200) {
                    holder.setText(R.id.status, "入库成功");
                    holder.setTextColor(R.id.status, Color.parseColor("#00C667"));
                } else {
                    holder.setText(R.id.status, item.getMsg());
                    if ("该书已入库".equals(item.getMsg())) {
                        holder.setTextColor(R.id.status, Color.parseColor("#67BBFF"));
                    } else {
                        holder.setTextColor(R.id.status, Color.parseColor("#DA4F49"));
                    }
                }
            }
        };
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(mAdapter);
        resultList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtils.dp2px(this, 16))
                .size(1)
                .showLastDivider()
                .color(Color.parseColor("#dddddd"))
                .build());
    }

    /**
     * Request code 10087 marks the result as an ISBN scan in onActivityResult.
     */
    private void onIsbnScanClick(final View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        startActivityForResult(new Intent(this, CaptureActivity.class), 10087);
    }

    /**
     * Menu item ids are the column numbers 1..selectedColumn. For example, a rack with X = 4 gives
     * 1列 to 4列, and onColumnSelected reads the id back.
     */
    private void onColumnClick(final View view) {
        PopupMenu popupMenu = new PopupMenu(this, rackText);
        IntStream.range(1, selectedColumn + 1)
                .forEach(value -> popupMenu.getMenu().add(0, value, value, String.format(Locale.CHINA, "%d列", value)));
        popupMenu.setOnMenuItemClickListener(this::onColumnSelected);
        popupMenu.show();
    }

    /**
     * Builds the row menu from 1..selectedRow, with the row number as the item id.
     */
    private void onRowClick(final View view) {
        PopupMenu popupMenu = new PopupMenu(this, rackText);
        IntStream.range(1, selectedRow + 1)
                .forEach(value -> popupMenu.getMenu().add(0, value, value, String.format(Locale.CHINA, "%d行", value)));
        popupMenu.setOnMenuItemClickListener(this::onRowSelected);
        popupMenu.show();
    }

    /**
     * Same scanner and request code as onScanClick, but only after a book is known, because a
     * barcode import needs one.
     */
    private void onImportClick(final View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        if (book == null) {
            showError("请先扫描书籍ISBN码");
            return;
        }
        // 跳转到扫码结面
        startActivityForResult(new Intent(this, CaptureActivity.class), 10086);
    }

    /**
     * Request code 10086 accepts either a rack code or a book barcode; onActivityResult tells them
     * apart by format.
     */
    private void onScanClick(final View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // 跳转到扫码结面
        startActivityForResult(new Intent(this, CaptureActivity.class), 10086);
    }

    private void onRackClick(final View view) {
        loadRacks();
    }

    private void onAddressClick(final View view) {
        loadAddresses();
    }

    private boolean onRowSelected(final MenuItem item) {
        // The item id is the row number itself, so 2 becomes "2行".
        rowText.setText(String.format(Locale.CHINA, "%d行", item.getItemId()));
        return true;
    }

    /**
     * Lists the racks of the current address in a popup. The address id comes from the address
     * field, so an address has to be chosen first.
     */
    private void loadRacks() {
        if (DoubleClickUtils.isDoubleClick()) return;
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookRacks(schoolId, address.getId(), null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<BookRackInfo>>>() {
                    @Override
                    public void onNext(final Result<ArrayList<BookRackInfo>> result) {
                        if (result.getRet() == 200) {
                            PopupMenu popupMenu = new PopupMenu(BookImportActivity.this, rackText);
                            Stream.of(result.getData())
                                    .forEachIndexed((i, item) -> popupMenu.getMenu().add(0, i, i, item.getName()));
                            popupMenu.setOnMenuItemClickListener(item -> selectRack(result, item));
                            popupMenu.show();
                        } else if (result.getRet() == 404) {
                            showError("没有图书藏书位置信息");
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    private boolean selectRack(final Result<ArrayList<BookRackInfo>> result, final MenuItem item) {
                        BookRackInfo rack = result.getData().get(item.getItemId());
                        selectedColumn = rack.getX();
                        selectedRow = rack.getY();
                        rackText.setText(rack.getName());
                        // Stores the rack code for submitImport, then clears any earlier column
                        // and row so that they are picked again within the new rack's bounds.
                        rackText.setTag(rack.getCode());
                        rowText.setVisibility(View.VISIBLE);
                        columnText.setVisibility(View.VISIBLE);
                        rowText.setText("");
                        columnText.setText("");
                        return true;
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        if (TextUtils.isEmpty(throwable.getMessage())) {
                            showError("未知异常");
                        } else {
                            showError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(final Disposable d) {
                        // The subscription is handed to the base class through markDisposable.
                        markDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private boolean onColumnSelected(final MenuItem item) {
        columnText.setText(String.format(Locale.CHINA, "%d列", item.getItemId()));
        return true;
    }

    /**
     * 加载地址列表
     */
    private void loadAddresses() {
        if (DoubleClickUtils.isDoubleClick()) return;
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookAddress(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<BookAddressInfo>>>() {
                    @Override
                    public void onNext(final Result<ArrayList<BookAddressInfo>> result) {
                        if (result.getRet() == 200) {
                            PopupMenu popupMenu = new PopupMenu(BookImportActivity.this, addressText);
                            Stream.of(result.getData())
                                    .forEachIndexed((i, item) -> popupMenu.getMenu().add(0, i, i, item.getName()));
                            popupMenu.setOnMenuItemClickListener(item -> selectAddress(result, item));
                            popupMenu.show();
                        } else if (result.getRet() == 404) {
                            showError("没有图书藏书位置信息");
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    // A new address voids the earlier rack choice. The rack tag, the labels and
                    // both bounds are reset, and column and row stay hidden until a rack is
                    // chosen.
                    private boolean selectAddress(final Result<ArrayList<BookAddressInfo>> result, final MenuItem item) {
                        address = result.getData().get(item.getItemId());
                        addressText.setText(item.getTitle().toString());
                        rackText.setVisibility(View.VISIBLE);
                        rowText.setVisibility(View.GONE);
                        columnText.setVisibility(View.GONE);
                        rackText.setText("");
                        rackText.setTag(null);
                        rowText.setText("");
                        columnText.setText("");
                        selectedColumn = 0;
                        selectedRow = 0;
                        return true;
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        if (TextUtils.isEmpty(throwable.getMessage())) {
                            showError("未知异常");
                        } else {
                            showError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(final Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Optional prefill: a BookAddressInfo under "data" and a BookInfo under "bookData" skip
        // the matching picker or scan.
        address = (BookAddressInfo) getIntent().getSerializableExtra("data");
        if (address != null) {
            addressText.setText(address.getName());
            rackText.setVisibility(View.VISIBLE);
        }
        book = (BookInfo) getIntent().getSerializableExtra("bookData");
        if (book != null) {
            Glide.with(this)
                    .load(book.getPhoto())
                    .apply(RequestOptions.centerCropTransform()
                            .error(R.drawable.school_book_ic_def_book)
                            .priority(Priority.NORMAL)
                    ).transition(DrawableTransitionOptions.withCrossFade())
                    .into(coverImage);
            titleText.setText(book.getTitle());
            subtitleText.setText(book.getSubtitle());
            authorText.setText(book.getAuthor());
            // Hides the info layout and swaps the scan icon once a book is shown, the same as
            // after a successful ISBN lookup.
            infoLayout.setVisibility(View.GONE);
            saoyisaoImage.setImageResource(R.drawable.school_ic_saoyisao2);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10087) {
            if (resultCode == Activity.RESULT_OK) {
                // 扫描书籍ISBN
                String result = data.getStringExtra("ENCODE_DATA");
                // Only 10- or 13-character scans are treated as ISBNs. Rescanning the ISBN of the
                // book already loaded does nothing, so its result list is kept.
                if (result != null && (result.length() == 10 || result.length() == 13)) {
                    if (book != null && book.getIsbn().equals(result))
                        return;
                    // ISBN码查询书籍信息
                    loadBookByIsbn(result);
                } else {
                    showError("请扫描书籍ISBN码");
                }
            }
        } else if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                // 扫描条形码
                String result = data.getStringExtra("ENCODE_DATA");
                if (result != null) {
                    // A rack code has three '#'-separated parts: code, row, column. For example,
                    // "A#2#5" gives row 2 and column 5, which is why y is parsed before x. A
                    // non-numeric part throws and the scan is dropped.
                    String[] rack = result.split("#");
                    if (rack.length == 3) {
                        try {
                            String code = rack[0];
                            int y = Integer.parseInt(rack[1]);
                            int x = Integer.parseInt(rack[2]);
                            loadRackByCode(code, x, y);
                        } catch (Exception ignored) {
                        }
                    } else if (result.length() >= 9) {
                        submitImport(result);
                    } else {
                        showError("请扫描书籍打印条形码");
                    }
                }
            }
        } else if (requestCode == 10088) {
            if (resultCode == Activity.RESULT_OK) {
                data.getStringExtra("ENCODE_DATA");
            }
        }
    }

    /**
     * ISBN码查询书籍信息
     *
     * @param isbn ISBN码
     */
    private void loadBookByIsbn(final String isbn) {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookByIsbn(isbn, schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<BookInfo>>() {
                    @Override
                    public void onNext(final Result<BookInfo> result) {
                        if (result.getRet() == 200) {
                            book = result.getData();
                            Glide.with(BookImportActivity.this)
                                    .load(book.getPhoto())
                                    .apply(RequestOptions.centerCropTransform()
                                            .error(R.drawable.school_book_ic_def_book)
                                            .priority(Priority.NORMAL)
                                    ).transition(DrawableTransitionOptions.withCrossFade())
                                    .into(coverImage);
                            titleText.setText(book.getTitle());
                            subtitleText.setText(book.getSubtitle());
                            authorText.setText(book.getAuthor());
                            infoLayout.setVisibility(View.GONE);
                            saoyisaoImage.setImageResource(R.drawable.school_ic_saoyisao2);
                            mAdapter.clear();
                        } else if (result.getRet() == 404) {
                            showError("未查询到书籍");
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        showError(throwable.getMessage());
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onSubscribe(final Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

    /**
     * 书架条形码查询书架信息
     *
     * @param code   书架条形码
     * @param column 第几列
     * @param row    第几行
     */
    private void loadRackByCode(final String code, final int column, final int row) {
        if (DoubleClickUtils.isDoubleClick()) return;
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookRacks(schoolId, null, code, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<BookRackInfo>>>() {
                    @Override
                    public void onNext(final Result<ArrayList<BookRackInfo>> result) {
                        if (result.getRet() == 200) {
                            // Only the first returned rack is used; an empty list leaves the
                            // screen unchanged.
                            BookRackInfo rack = Stream.of(result.getData()).findFirst().orElse(null);
                            if (rack == null) return;
                            selectedColumn = rack.getX();
                            selectedRow = rack.getY();
                            // Builds the address from the rack's room, so a rack scan alone
                            // satisfies submitImport's address check without using the address
                            // menu.
                            address = new BookAddressInfo();
                            address.setId(rack.getRoomId());
                            address.setName(rack.getRoomName());
                            addressText.setText(rack.getRoomName());
                            rackText.setText(rack.getName());
                            rackText.setTag(rack.getCode());
                            rackText.setVisibility(View.VISIBLE);
                            rowText.setVisibility(View.VISIBLE);
                            columnText.setVisibility(View.VISIBLE);
                            // The scanned column and row are written as labels in the same
                            // "N列"/"N行" form, so that submitImport can parse them; they are not
                            // checked against the rack's X and Y.
                            columnText.setText(String.format(Locale.CHINA, "%d列", column));
                            rowText.setText(String.format(Locale.CHINA, "%d行", row));
                        } else if (result.getRet() == 404) {
                            showError("未查询到书架信息");
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        if (TextUtils.isEmpty(throwable.getMessage())) {
                            showError("未知异常");
                        } else {
                            showError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(final Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交图书入库
     *
     * @param code 条形码
     */
    private void submitImport(final String code) {
        if (address == null) {
            showError("请选择图书存放位置");
            return;
        }
        if (book == null) {
            showError("请先扫描书籍ISBN码");
            return;
        }
        String rack = null;
        Integer column = null;
        Integer row = null;
        try {
            rack = (String) rackText.getTag();
            String columnText = BookImportActivity.this.columnText.getText().toString();
            String rowText = BookImportActivity.this.rowText.getText().toString();
            column = Integer.valueOf(columnText.substring(0, columnText.length() - 1));
            row = Integer.valueOf(rowText.substring(0, rowText.length() - 1));
        } catch (Exception ignored) {
        }
        final Observer<Result<String>> observer = new Observer<Result<String>>() {
            @Override
            public void onNext(final Result<String> result) {
                // The server response is stored with the scanned barcode as its data, which is
                // what the list row displays.
                result.setData(code);
                mAdapter.add(0, result);
                // Posted so that the scroll runs after the list has laid out the new first row.
                resultList.post(this::scrollToTop);
            }

            private void scrollToTop() {
                resultList.smoothScrollToPosition(0);
            }

            @Override
            public void onError(final Throwable throwable) {
                throwable.printStackTrace();
                showError(throwable.getMessage());
            }

            @Override
            public void onSubscribe(final Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        };
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookImport(book.getId(), code, address.getId(), rack, column, row)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the page stay time from activityStartTime to now, both formatted as yyyy-MM-dd
        // HH:mm:ss.
        ServiceFactory.instance.trackingService.onPageStayEvent(
                "图书",
                "图书入库",
                activityStartTime.toString("yyyy-MM-dd HH:mm:ss"),
                LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss")
        );
    }
}
