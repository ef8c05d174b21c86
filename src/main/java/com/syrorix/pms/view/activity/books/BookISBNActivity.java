/*
 * Shows one book received as a serialized BookInfo under the intent extra data, and prints barcode
 * labels for it. The user sets how many copies to print, held in printCount, and may give an
 * optional start number. The plus and minus buttons and a watcher on the count field keep
 * printCount between 1 and 100. print sends the book id, the count and the start number to the
 * print endpoint, tags each returned record with the book's title and a subclass string, then
 * opens PrintBarCodeActivity with the list. onCreate binds the views before initData fills them
 * from the book.
 */
package com.syrorix.pms.view.activity.books;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.books.BookInfo;
import com.syrorix.pms.core.model.books.BookPrintInfo;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.LocalDateTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.annimon.stream.Stream;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import com.annimon.stream.Collectors;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
/**
 * @ClassName: BookISBNActivity
 * @package: com.syrorix.pms.view.activity.books
 * @Description: 根据isbn打印
 */
public class BookISBNActivity extends SchoolBaseActivity {

    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView authorText;
    public TextView clazzText;
    public TextView summaryText;
    public EditText startIndexInput;
    public EditText countInput;
    /**
     * 0 means there is no valid count: the field starts at 0, and the watcher resets it to 0 when
     * the text can't be parsed. print refuses to run while it is 0.
     */
    public int printCount = 0;
    public BookInfo book;

    @Override
    public void initData() {
        super.initData();
        // The book must be passed under data, since every later method reads it.
        book = (BookInfo) getIntent().getSerializableExtra("data");
        // Loads the cover center-cropped with a cross-fade, and falls back to the default book
        // drawable if loading fails.
        Glide.with(this).load(book.getPhoto())
                .apply(RequestOptions.centerCropTransform()
                        .error(R.drawable.school_book_ic_def_book)
                        .priority(Priority.NORMAL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverImage);
        titleText.setText(book.getTitle());
        subtitleText.setText(book.getSubtitle());
        authorText.setText(book.getAuthor());
        clazzText.setText(book.getClazz());
        summaryText.setText(book.getSummary());
        showContent();
    }

    @Override
    public void initView() {
        coverImage = findViewById(R.id.imageView);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subTitle);
        authorText = findViewById(R.id.author);
        clazzText = findViewById(R.id.clazz);
        summaryText = findViewById(R.id.summary);
        startIndexInput = findViewById(R.id.startIndex);
        ImageButton minusBtn = findViewById(R.id.minusBtn);
        countInput = findViewById(R.id.count);
        ImageButton plusBtn = findViewById(R.id.plusBtn);
        MaterialButton button = findViewById(R.id.button);
        minusBtn.setOnClickListener(v -> onMinusClick(v));
        plusBtn.setOnClickListener(v -> onPlusClick(v));
        button.setOnClickListener(v -> onPrintClick(v));
        coverImage.setOnClickListener(v -> onCoverClick(v));
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Parses each edit; numbers outside 1 to 100 are clamped and written back into the
                // field.
                int num = 0;
                try {
                    num = Integer.parseInt(s.toString());
                    printCount = num;
                    if (num < 1) {
                        printCount = 1;
                        // Writing the clamped value fires this watcher again, but that value is in
                        // range, so the second pass only assigns it. For example, typing 250 sets
                        // the field to 100.
                        countInput.setText(String.format(Locale.CHINA, "%d", printCount));
                        // Puts the cursor after the rewritten text.
                        countInput.setSelection(countInput.length());
                    } else if (num > 100) {
                        printCount = 100;
                        countInput.setText(String.format(Locale.CHINA, "%d", printCount));
                        countInput.setSelection(countInput.length());
                    }
                } catch (Exception e) {
                    // Empty text, non-digits or a number too large for int all leave printCount at
                    // 0 instead of clamping it.
                    printCount = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_book_isbn);
        setTitle("条码打印");
        initView();
        // initView runs first because initData writes into the views that initView binds.
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // activityStartTime is inherited from the base activity; both times are reported in
        // year-month-day hour:minute:second form.
        ServiceFactory.instance.trackingService.onPageStayEvent("图书", "扫码打印", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    private void onCoverClick(View v) {
        // Repeated taps in quick succession are ignored.
        if (DoubleClickUtils.isDoubleClick())
            return;
        // Opens the full-size viewer only when the book has a photo URL.
        if (book != null && !TextUtils.isEmpty(book.getPhoto()))
            ImageActivity.newInstance(this, 0, book.getPhoto());
    }

    private void onPlusClick(View v) {
        incrementCount();
    }

    private void onMinusClick(View v) {
        decrementCount();
    }

    private void onPrintClick(View v) {
        print();
    }

    private void incrementCount() {
        // From the empty state 0 this gives 1; from 100 it gives 101, which is reported and set
        // back to 100.
        printCount++;
        if (printCount > 100) {
            showError(String.format(Locale.CHINA, "打印份数不能大于%d份", 100));
            printCount = 100;
        }
        // Setting the text also runs the count watcher, which parses the same in-range value
        // again.
        countInput.setText(String.format(Locale.CHINA, "%d", printCount));
        countInput.setSelection(countInput.length());
    }

    private void decrementCount() {
        // From 0 this gives -1 and from 1 it gives 0; both cases report the lower bound and set
        // the count to 1.
        printCount--;
        if (printCount < 1) {
            showError(String.format(Locale.CHINA, "打印份数不能少于%d份", 1));
            printCount = 1;
        }
        countInput.setText(String.format(Locale.CHINA, "%d", printCount));
        countInput.setSelection(countInput.length());
    }

    private void print() {
        if (DoubleClickUtils.isDoubleClick())
            return;
        // A count of 0 covers an empty or unparseable count field as well as a count that was
        // never set.
        if (printCount == 0) {
            showError("请输入打印数量");
            return;
        }
        // Stays null when the start field is empty or not a number, and is then sent as null.
        Integer start = null;
        try {
            start = Integer.parseInt(startIndexInput.getText().toString());
        } catch (Exception e) {
        }
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .bookPrint(book.getId(), printCount, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<BookPrintInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to markDisposable, and the loading indicator stays
                        // up until onNext or onError dismisses it.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<BookPrintInfo>> listResult) {
                        // On 200, each record is tagged and copied into a new list passed under
                        // barCodeData; any other code shows the server message.
                        if (listResult.getRet() == 200) {
                            startActivity(PrintBarCodeActivity.class,
                                    new EduExtra("barCodeData",
                                            new ArrayList<>(Stream.of(listResult.getData())
                                                    .map(this::attachInfo)
                                                    .toList())));

                        } else {
                            showError(listResult.getMsg());
                        }
                        loadingProgressDismiss();
                    }

                    private BookPrintInfo attachInfo(BookPrintInfo bookPrintInfo) {
                        // The subclass joins the book's class and id:serial with a slash, skipping
                        // empty parts. Class A, id 12 and serial 3 give A/12:3; with no class the
                        // result is 12:3.
                        return bookPrintInfo.setTitle(book.getTitle())
                                .setSubClass(Stream.of(book.getClazz(), book.getId() + ":" + bookPrintInfo.getSn())
                                        .filter(s -> !TextUtils.isEmpty(s))
                                        .collect(Collectors.joining("/")));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
