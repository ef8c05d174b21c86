/*
 * Lets a user create or edit a book record through a form, and picks one of three modes from the
 * launching intent. A passed BookInfo is edited in place. Otherwise the default mode scans an ISBN
 * and asks the server for a matching book, while the other mode starts a blank book. On save, the
 * form fields are copied back into bookInfo, title and category are checked, and the book is added
 * or updated on the server. Tapping the cover asks for permissions, opens a photo picker, uploads
 * the chosen image and stores the returned URL in bookInfo.
 */
package com.syrorix.pms.view.activity.books;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.photo.utils.PhotoUtils;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.books.BookInfo;
import com.syrorix.util.DoubleClickUtils;

import java.io.File;

import org.joda.time.LocalDateTime;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
public class BookEditActivity extends SchoolBaseActivity {
    public ImageView coverImage;
    public EditText isbnInput;
    public EditText titleInput;
    public EditText subTitleInput;
    public EditText authorInput;
    public EditText summaryInput;
    public EditText publisherInput;
    public EditText pubplaceInput;
    public EditText pubdateInput;
    public EditText pageInput;
    public EditText priceInput;
    public EditText bindingInput;
    public EditText keywordInput;
    public EditText languageInput;
    public EditText editionInput;
    public EditText formatInput;
    public EditText clazzInput;
    /**
     * The record the form reads from and writes to; in scan mode it stays null until the ISBN
     * lookup replaces it with the server's book or a new one.
     */
    public BookInfo bookInfo;
    /**
     * Set by launchCamera; while it is null, onActivityResult ignores results for request code
     * 10086.
     */
    public File photoFile = null;
    /**
     * True only when opened with an existing book; after an update it chooses between
     * refresh-and-close and moving on to BookISBNActivity.
     */
    public boolean isEditing = false;
    /**
     * True only in direct-add mode, and used only to gate the page-stay tracking in onStop.
     */
    public boolean isNewBook = false;

    @Override
    public void initData() {
        super.initData();
        bookInfo = (BookInfo) getIntent().getSerializableExtra("data");
        if (bookInfo == null) {
            // A missing extra defaults to true, so callers must pass false explicitly to skip
            // scanning.
            if (getIntent().getBooleanExtra("isIsbn", true)) { //需要扫描isbn再添加
                setTitle("确认书籍");
                // Request code 10056 is matched in onActivityResult to receive the scanned code.
                startActivityForResult(new Intent(this, CaptureActivity.class), 10056); //默认扫描isbn
            } else { //直接添加此新书
                isNewBook = true;
                setTitle("新增书籍");
                bookInfo = new BookInfo();
            }
        } else { //编辑书籍
            setTitle("修改书籍");
            isEditing = true;
            Glide.with(this)
                    .load(bookInfo.getPhoto())
                    .apply(RequestOptions
                            .centerCropTransform()
                            .error(R.drawable.school_book_ic_def_book)
                            .priority(Priority.NORMAL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(coverImage);
            isbnInput.setText(bookInfo.getIsbn());
            titleInput.setText(bookInfo.getTitle());
            subTitleInput.setText(bookInfo.getSubtitle());
            authorInput.setText(bookInfo.getAuthor());
            summaryInput.setText(bookInfo.getSummary());
            publisherInput.setText(bookInfo.getPublisher());
            pubplaceInput.setText(bookInfo.getPubplace());
            pubdateInput.setText(bookInfo.getPubdate());
            // Numbers are shown through String.valueOf, so an unset page shows as "0" and a price
            // of 12.5 shows as "12.5".
            pageInput.setText(String.valueOf(bookInfo.getPage()));
            priceInput.setText(String.valueOf(bookInfo.getPrice()));
            bindingInput.setText(bookInfo.getBinding());
            keywordInput.setText(bookInfo.getKeyword());
            languageInput.setText(bookInfo.getLanguage());
            editionInput.setText(bookInfo.getEdition());
            formatInput.setText(bookInfo.getFormat());
            clazzInput.setText(bookInfo.getClazz());
            // A known ISBN is locked and greyed so saves keep the same ISBN; an empty one stays
            // editable.
            if (!TextUtils.isEmpty(bookInfo.getIsbn())) {
                isbnInput.setEnabled(false);
                isbnInput.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    @Override
    public void initView() {
        // Must run before initData, which writes into these views; onCreate keeps that order.
        coverImage = super.findViewById(R.id.imageView);
        isbnInput = super.findViewById(R.id.isbn);
        titleInput = super.findViewById(R.id.title);
        subTitleInput = super.findViewById(R.id.subTitle);
        authorInput = super.findViewById(R.id.author);
        summaryInput = super.findViewById(R.id.summary);
        publisherInput = super.findViewById(R.id.publisher);
        pubplaceInput = super.findViewById(R.id.pubplace);
        pubdateInput = super.findViewById(R.id.pubdate);
        pageInput = super.findViewById(R.id.page);
        priceInput = super.findViewById(R.id.price);
        bindingInput = super.findViewById(R.id.binding);
        keywordInput = super.findViewById(R.id.keyword);
        languageInput = super.findViewById(R.id.language);
        editionInput = super.findViewById(R.id.edition);
        formatInput = super.findViewById(R.id.format);
        clazzInput = super.findViewById(R.id.clazz);
        coverImage.setOnClickListener(view -> this.onCoverClick(view));
        findViewById(R.id.button).setOnClickListener(view -> this.onSaveClick(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10056) { //ISBN扫描
            if (resultCode == RESULT_OK) {
                // The scanner returns the decoded barcode text under "ENCODE_DATA".
                String isbn = data.getStringExtra("ENCODE_DATA");
                if (TextUtils.isEmpty(isbn)) {
                    // An empty scan shows an error whose retry action relaunches the scanner with
                    // the same request code.
                    showProgressLayoutError("请扫描书籍ISBN码", () -> this.startCoverCapture());
                } else {
                    // Drops a second result that arrives within the double-click window, so only
                    // one lookup starts.
                    if (DoubleClickUtils.isDoubleClick()) return;
                    loadBookByIsbn(isbn);
                }
            } else {
                // Cancelling the scan closes the screen, since there is no book to show yet.
                finish();
            }
        } else if (requestCode == 10086) { //bookCover
            // A null photoFile means launchCamera never ran in this instance, so there is nothing
            // to match the result against.
            if (photoFile == null) return;
            if (resultCode == RESULT_OK) {
                String outImagePath;
                // If the camera wrote the target file, that file wins; otherwise the first path
                // the picker returned is used, and with none the empty default ends the method.
                if (photoFile.exists() && photoFile.isFile()) {
                    outImagePath = photoFile.getAbsolutePath();
                } else {
                    outImagePath = Stream.of(data.getStringArrayExtra("checkedPhotos")).findFirst().orElse("");
                }
                if (TextUtils.isEmpty(outImagePath)) return;
                // Compresses and uploads under the "book" category, then showCover stores and
                // displays the returned URL.
                uploadCompressPhoto(outImagePath, "book", (photoUrl) -> this.showCover(photoUrl));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_book_edit);
        initView();
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Fires on every stop, not only on finish, and logs the span from activityStartTime to
        // now, both formatted as "yyyy-MM-dd HH:mm:ss".
        if (isNewBook)
            ServiceFactory.instance.trackingService.onPageStayEvent("图书", "手动打印", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    private void onSaveClick(View view) {
        saveBook();
    }

    /**
     * 图片权限申请
     */
    private void requestPhotoPermissions() {
        if (DoubleClickUtils.isDoubleClick()) return;
        // launchCamera is passed as the callback for this permission request, so the camera path
        // starts only from here.
        requestPermissions(() -> this.launchCamera(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * 校验并保存书籍信息
     */
    private void saveBook() {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Each field is copied into bookInfo before validation, so rejected input still stays on
        // the object until the next save.
        bookInfo.setIsbn(isbnInput.getText().toString());
        bookInfo.setTitle(titleInput.getText().toString());
        bookInfo.setSubtitle(subTitleInput.getText().toString());
        bookInfo.setAuthor(authorInput.getText().toString());
        bookInfo.setSummary(summaryInput.getText().toString());
        bookInfo.setPublisher(publisherInput.getText().toString());
        bookInfo.setPubplace(pubplaceInput.getText().toString());
        bookInfo.setPubdate(pubdateInput.getText().toString());
        // A blank or non-numeric page leaves the previous page value unchanged; for example,
        // clearing a field that showed "300" still saves 300.
        try {
            bookInfo.setPage(Integer.parseInt(pageInput.getText().toString()));
        } catch (Exception ignored) {
        }
        try {
            // Same rule for price: a value like "abc" fails the parse and keeps the old price.
            bookInfo.setPrice(Float.parseFloat(priceInput.getText().toString()));
        } catch (Exception ignored) {
        }
        bookInfo.setBinding(bindingInput.getText().toString());
        bookInfo.setKeyword(keywordInput.getText().toString());
        bookInfo.setLanguage(languageInput.getText().toString());
        bookInfo.setEdition(editionInput.getText().toString());
        bookInfo.setFormat(formatInput.getText().toString());
        bookInfo.setClazz(clazzInput.getText().toString());
        bookInfo.setOrganizationId(schoolId);
        // Title and category are the only required fields; the first one missing stops the save
        // with a message.
        if (TextUtils.isEmpty(bookInfo.getTitle())) {
            showError("请输入书名");
            return;
        }
        if (TextUtils.isEmpty(bookInfo.getClazz())) {
            showError("请输入分类");
            return;
        }
        // A book without an id is new, so it is added; the server's reply goes to onBookIdAdded.
        if (TextUtils.isEmpty(bookInfo.getId())) {
            //新增类型提交服务器
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addBook(bookInfo), (id) -> this.onBookIdAdded(id));
        } else { //修改类型直接提交服务器
            // isEditing is true only in edit mode; a book found by an ISBN scan leaves it false,
            // so its update goes on to BookISBNActivity instead.
            if (isEditing) { //手动编辑点击(返回)
                subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateBook(bookInfo), (res) -> this.postRefreshAndFinish(res));
            } else { //扫描编辑类型(下一步)
                subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateBook(bookInfo), (res) -> this.openIsbnActivityAndFinish(res));
            }
        }
    }

    /**
     * 根据ISBN 获取书籍信息
     * 填充数据
     *
     * @param isbn ISBN
     */
    private void loadBookByIsbn(final String isbn) {
        // The request runs on the io scheduler, and the callbacks run on the main thread because
        // they touch views.
        RetrofitClient.getInstance().create(SchoolApiService.class).bookByIsbn(isbn, schoolId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<BookInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registers the subscription with the base class so it can be disposed, then shows
                // the loading layout until a result arrives.
                markDisposable(d);
                showProgress();
            }

            @Override
            public void onNext(@NonNull Result<BookInfo> result) {
                // A 200 reply replaces bookInfo with the server's record, which carries an id, so
                // a later save updates rather than adds.
                if (result.getRet() == 200) { //存在isbn对应book的话，填充当前页面
                    bookInfo = result.getData();
                    Glide.with(BookEditActivity.this)
                            .load(bookInfo.getPhoto())
                            .apply(RequestOptions
                                    .centerCropTransform()
                                    .error(R.drawable.school_book_ic_def_book)
                                    .priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(coverImage);
                    isbnInput.setText(bookInfo.getIsbn());
                    titleInput.setText(bookInfo.getTitle());
                    subTitleInput.setText(bookInfo.getSubtitle());
                    authorInput.setText(bookInfo.getAuthor());
                    summaryInput.setText(bookInfo.getSummary());
                    publisherInput.setText(bookInfo.getPublisher());
                    pubplaceInput.setText(bookInfo.getPubplace());
                    pubdateInput.setText(bookInfo.getPubdate());
                    pageInput.setText(String.valueOf(bookInfo.getPage()));
                    priceInput.setText(String.valueOf(bookInfo.getPrice()));
                    bindingInput.setText(bookInfo.getBinding());
                    keywordInput.setText(bookInfo.getKeyword());
                    languageInput.setText(bookInfo.getLanguage());
                    editionInput.setText(bookInfo.getEdition());
                    formatInput.setText(bookInfo.getFormat());
                    clazzInput.setText(bookInfo.getClazz());
                    if (!TextUtils.isEmpty(bookInfo.getIsbn())) {
                        isbnInput.setEnabled(false);
                        isbnInput.setTextColor(Color.parseColor("#666666"));
                    }
                    showContent();
                } else if (result.getRet() == 404) { //不存在isbn对应book
                    setTitle("新增书籍");
                    bookInfo = new BookInfo();
                    bookInfo.setIsbn(isbn);
                    isbnInput.setText(isbn);
                    isbnInput.setEnabled(false);
                    isbnInput.setTextColor(Color.parseColor("#666666"));
                    showContent();
                } else {
                    // Any other code shows the server message, with a retry that rescans.
                    showProgressLayoutError(result.getMsg(), () -> BookEditActivity.this.startActivityForResult(new Intent(BookEditActivity.this, CaptureActivity.class), 10056));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network or parse failures get the same rescan retry as an unexpected reply code.
                showProgressLayoutError(e, () -> BookEditActivity.this.startActivityForResult(new Intent(BookEditActivity.this, CaptureActivity.class), 10056));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onCoverClick(View view) {
        requestPhotoPermissions();
    }

    private void launchCamera() {
        // Creates the file the camera should write to; onActivityResult later checks whether it
        // exists.
        photoFile = PhotoUtils.genOutputPhotoFile(this);
        Uri uri;
        // Below API 24 a plain file Uri is used; from API 24 on, a content Uri comes from
        // FileProvider, whose authority must match the provider declared for packageName +
        // ".fileprovider".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //版本在7.0以下，不适用provider方式
            uri = Uri.fromFile(photoFile);
        } else {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        }
        startPhotoPicker(uri);
    }

    private void startPhotoPicker(Uri uri) {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        // "fileUri" is the camera target, the empty "photoPaths" means nothing is preselected, and
        // MAX_IMAGE_COUNT limits selection to one image.
        bundle.putParcelable("fileUri", uri);
        bundle.putStringArray("photoPaths", new String[]{});
        intent.putExtras(bundle);
        intent.putExtra("MAX_IMAGE_COUNT", 1);
        startActivityForResult(intent, 10086);
    }

    private void postRefreshAndFinish(String s) {
        // Posts ACTION_REFRESH with this screen's tag and the saved book on RxBus so listening
        // screens can refresh, then closes.
        RxBus.get().post(new RxBusPostInfo().setAction("ACTION_REFRESH").setTag(this.tag).setData(bookInfo));
        finish();
    }

    private void onBookIdAdded(String s) {
        try {
            // The returned id may be a decimal string, so it is parsed as a double and truncated;
            // for example "57.0" becomes 57.0, then 57, then "57".
            double id = Double.parseDouble(s);
            bookInfo.setId(String.valueOf((int) id));
            // Hands the newly added book to BookISBNActivity and closes this screen.
            startActivity(BookISBNActivity.class, new EduExtra("data", bookInfo));
            finish();
        } catch (Exception e) {
            // A reply that is not numeric leaves the screen open, and bookInfo keeps no id.
            showError("ID异常");
        }
    }

    /**
     * Reuses request code 10056, so the result takes the same scan branch in onActivityResult.
     */
    private void startCoverCapture() {
        //重新扫描ISBN
        startActivityForResult(new Intent(this, CaptureActivity.class), 10056);
    }

    private void showCover(String photoUrl) {
        // Stores the uploaded URL first, so the next save sends it even if the image fails to
        // load.
        bookInfo.setPhoto(photoUrl);
        Glide.with(BookEditActivity.this)
                .load(bookInfo.getPhoto())
                .apply(RequestOptions
                        .centerCropTransform()
                        .error(R.drawable.school_book_ic_def_book)
                        .priority(Priority.NORMAL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverImage);
    }

    private void openIsbnActivityAndFinish(String s) {
        // Hands the updated book from the scan flow to BookISBNActivity under "data" and closes
        // this screen.
        startActivity(BookISBNActivity.class, new EduExtra("data", bookInfo));
        finish();
    }
}
