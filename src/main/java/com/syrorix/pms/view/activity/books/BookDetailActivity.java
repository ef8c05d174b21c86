/*
 * Shows all details of one book, read from the Serializable "data" intent extra, and rebinds
 * whenever an RxBus ACTION_REFRESH event tagged with this activity's TAG brings a new BookInfo.
 * Users with the "oa:book:mobile:print" permission see a bottom bar with buttons for ISBN
 * printing, import and edit; each opens another activity with the current bookInfo as an extra.
 * Everyone else has the bar hidden. initView must run before initData because bindData writes into
 * the looked-up views. A missing book shows an empty layout whose retry calls bindData again.
 */
package com.syrorix.pms.view.activity.books;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.books.BookInfo;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.annimon.stream.Collectors;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
public class BookDetailActivity extends SchoolBaseActivity {
    public ImageView coverImage;
    public TextView isbnView, titleView, subTitleView, authorView, summaryView, publisherView, pubplaceView, pubdateView;
    public TextView pageView, priceView, bindingView, keywordView, languageView, editionView, formatView, clazzView, totalView, canCountView, locationView;
    public LinearLayout bottomLayout;
    public MaterialButton updateButton, printButton, importButton;
    /**
     * The book currently shown. It is set from the intent, then replaced by each matching refresh
     * event.
     */
    public BookInfo bookInfo;

    private void openImport(View view) {
        // Import passes the book under the key "bookData", while edit and ISBN scan use "data".
        startActivityNoDoubleCLick(BookImportActivity.class, new EduExtra("bookData", bookInfo));
    }

    private void openEdit(View view) {
        startActivityNoDoubleCLick(BookEditActivity.class, new EduExtra("data", bookInfo));
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra leaves bookInfo null, and bindData then shows the empty layout.
        bookInfo = (BookInfo) getIntent().getSerializableExtra("data");
        bindData();
        // Only this permission shows the bottom bar and wires its buttons; without it the buttons
        // get no listeners.
        if (permissions.contains("oa:book:mobile:print")) {
            bottomLayout.setVisibility(View.VISIBLE);
            printButton.setOnClickListener(this::openIsbnScan);
            importButton.setOnClickListener(this::openImport);
            updateButton.setOnClickListener(this::openEdit);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        coverImage = findViewById(R.id.imageView);
        isbnView = findViewById(R.id.isbn);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.subTitle);
        authorView = findViewById(R.id.author);
        summaryView = findViewById(R.id.summary);
        publisherView = findViewById(R.id.publisher);
        pubplaceView = findViewById(R.id.pubplace);
        pubdateView = findViewById(R.id.pubdate);
        pageView = findViewById(R.id.page);
        priceView = findViewById(R.id.price);
        bindingView = findViewById(R.id.binding);
        keywordView = findViewById(R.id.keyword);
        languageView = findViewById(R.id.language);
        editionView = findViewById(R.id.edition);
        formatView = findViewById(R.id.format);
        clazzView = findViewById(R.id.clazz);
        totalView = findViewById(R.id.total);
        canCountView = findViewById(R.id.canCount);
        bottomLayout = findViewById(R.id.bottomLayout);
        updateButton = findViewById(R.id.update);
        printButton = findViewById(R.id.print);
        importButton = findViewById(R.id.bookImport);
        locationView = findViewById(R.id.location);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_book_detail);
        setTitle("图书信息");
        initView();
        initData();
        // Subscribes to every RxBusPostInfo and hands the subscription to markDisposable; onNext
        // filters the events.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(@NonNull RxBusPostInfo rxBusPostInfo) {
                // An event counts only when its tag equals this activity's TAG and its action is
                // ACTION_REFRESH, ignoring case. Its data must be a BookInfo.
                if (TAG.equals(rxBusPostInfo.getTag()) && "ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                    bookInfo = (BookInfo) rxBusPostInfo.getData();
                    bindData();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }

    private void openIsbnScan(View view) {
        startActivityNoDoubleCLick(BookISBNActivity.class, new EduExtra("data", bookInfo));
    }

    private void bindData() {
        if (bookInfo == null) {
            // The retry calls bindData again, which only shows the book if bookInfo has been set
            // in the meantime, for example by a refresh event.
            showProgressLayoutEmpty("无图书信息", this::bindData);
            return;
        }
        Glide.with(this)
                .load(bookInfo.getPhoto())
                .apply(RequestOptions
                        .centerCropTransform()
                        .error(R.drawable.school_book_ic_def_book)
                        .priority(Priority.NORMAL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverImage);
        isbnView.setText(bookInfo.getIsbn());
        titleView.setText(bookInfo.getTitle());
        subTitleView.setText(bookInfo.getSubtitle());
        authorView.setText(bookInfo.getAuthor());
        summaryView.setText(bookInfo.getSummary());
        publisherView.setText(bookInfo.getPublisher());
        pubplaceView.setText(bookInfo.getPubplace());
        pubdateView.setText(bookInfo.getPubdate());
        // Numeric fields go through String.valueOf so they show as text instead of reaching the
        // resource-id overload of setText.
        pageView.setText(String.valueOf(bookInfo.getPage()));
        priceView.setText(String.valueOf(bookInfo.getPrice()));
        bindingView.setText(bookInfo.getBinding());
        keywordView.setText(bookInfo.getKeyword());
        languageView.setText(bookInfo.getLanguage());
        editionView.setText(bookInfo.getEdition());
        formatView.setText(bookInfo.getFormat());
        // Shows the class and id as "clazz/id". For example, clazz "I247" with id 12 displays
        // "I247/12".
        clazzView.setText(String.format("%s/%s", bookInfo.getClazz(), bookInfo.getId()));
        totalView.setText(String.valueOf(bookInfo.getInventoryCount()));
        // The available count is inventory minus borrowed. For example, 5 in stock with 2 borrowed
        // shows 3.
        canCountView.setText(String.valueOf(bookInfo.getInventoryCount() - bookInfo.getBorrowCount()));
        // Locations joined with commas
        locationView.setText(Stream.of(bookInfo.getLocations()).collect(Collectors.joining(",")));
    }

}
