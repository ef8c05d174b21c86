/*
 * Base screen for the school feature's activities. It wraps each subclass layout in a shared frame
 * that holds a toolbar and a progress, empty and error layer. In initData it loads the stored
 * school, department, user and permission values from shared preferences. It implements the list
 * view callbacks by forwarding them to an adapter. Network calls go through subSubscribe, which
 * shows a blocking loading dialog, checks the Result code, and on success either hands the
 * response text to a CallBack or posts a refresh event tagged with the caller's TAG and closes the
 * screen. It also provides intent helpers that copy key/value extras, a photo shrink-and-upload
 * helper, and a runtime permission request that runs a callback once every permission is granted.
 */
package com.syrorix.pms.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.core.api.SchoolApiService;

import org.joda.time.LocalDateTime;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.BaseView;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.NamedValue;
import unnamed.PagedListLoader;

/**
 * T is the element type of data, the list subclasses keep next to mAdapter; the BaseView list
 * callbacks below act only on mAdapter.
 */
public abstract class SchoolBaseActivity<T> extends SwipeBackActivity implements BaseView {

    public Toolbar toolbar = null;
    public TextView titleTv = null;

    public CommonRVAdapter mAdapter = null;
    public ArrayList<T> data = new ArrayList<>();

    /**
     * Filled from shared preferences in initData; each is an empty string before that, or when its
     * key was never stored.
     */
    public String schoolId = "";
    public String schoolName = "";
    public String deptId = "";
    public String deptName = "";
    public String userId = "";
    public String userName = "";
    /**
     * Null until initData runs, then never null: a parse failure or a missing value becomes an
     * empty list.
     */
    public ArrayList<String> permissions;

    public String filter = "";

    public PagedListLoader loadDataPresenter = null;


    /**
     * Value of the TAG extra on the launching intent, or null when the intent has none; it is
     * attached to the refresh event posted after a successful request.
     */
    public String tag = "";

    /**
     * Created in setContentView(int); showProgress, showContent and the progress layout error and
     * empty methods fail with a null reference before that call.
     */
    public ProgressLayoutHelper progressLayoutHelper = null;
    /**
     * Current loading dialog, or null; every show, done and dismiss helper below resets it to null
     * once the dialog is closed, so a null check tells whether one is held.
     */
    public LoadingProgress loadingProgress;

    /** When the screen was created; screens report their stay from here to onStop. */
    public LocalDateTime activityStartTime = LocalDateTime.now();


    @Override
    public void finish() {
        // Runs on every finish path, including the navigation button and a successful request that
        // has no callback.
        KeyBoardUtils.closeKeyboard(this, toolbar);
        super.finish();
    }


    /**
     * Called from setContentView once the base layout is set, so the toolbar and title views
     * already exist. The edge size is set even though swipe-back starts disabled, so a subclass
     * that enables it gets that edge.
     */
    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        // titleTv has not been looked up yet, so the overridden setTitle changes nothing at this
        // point.
        setTitle("");
        titleTv = findViewById(R.id.toolbar_title);
        setDisplayHomeAsUpEnabled(true);
        setSwipeBackEnable(false);

        getSwipeBackLayout().setEdgeSize(100);
    }


    /**
     * Besides the home-as-up flag, this always routes the toolbar's navigation click to
     * onNavigateBackClicked, even when the arrow is hidden.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
        toolbar.setNavigationOnClickListener(v -> onNavigateBackClicked(v));
    }

    private void onNavigateBackClicked(View v) {
        // Closes the keyboard from the focused view; finish() then tries again from the toolbar.
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles go only to the toolbar_title TextView, and the platform title is blanked so it is
        // not shown as well. Calls made before the toolbar is bound, or made with null, are
        // dropped.
        if (titleTv != null && title != null) {
            super.setTitle("");
            titleTv.setText(title);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // These keys match the ones SchoolServiceImpl.init writes.
        schoolId = SharedPreferenceUtils.get(this, "school_code", "");
        schoolName = SharedPreferenceUtils.get(this, "school_name", "");
        deptId = SharedPreferenceUtils.get(this, "dept_id", "");
        deptName = SharedPreferenceUtils.get(this, "dept_name", "");
        userId = SharedPreferenceUtils.get(this, "user_id", "");
        userName = SharedPreferenceUtils.get(this, "user_name", "");
        try {
            // Permissions are stored as a JSON string array. Malformed JSON falls back to an empty
            // list here, and a value that parses to null is caught just below.
            permissions = new Gson().fromJson(SharedPreferenceUtils.get(this, "permissions", ""),
                    new TypeToken<ArrayList<String>>(){}.getType());
        } catch (Exception e) {
            permissions = new ArrayList<>();
        }
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        tag = getIntent().getStringExtra("TAG");
    }

    @Override
    public void setContentView(int layoutResID) {
        // The given layout is not set directly. The base layout is set first, the progress helper
        // and toolbar are bound, and only then is the subclass layout inflated into
        // baseFrameLayout, so both exist before any subclass view does.
        super.setContentView(R.layout.school_base_activity_layout);
        FrameLayout layout = findViewById(R.id.baseFrameLayout);
        progressLayoutHelper = new ProgressLayoutHelper(layout);
        initToolBar();
        getLayoutInflater().inflate(layoutResID, layout);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * addItem and clear do nothing until a subclass assigns mAdapter.
     */
    @Override
    public void addItem(Object item) {
        if (mAdapter != null) {
            mAdapter.add(item);
        }
    }

    @Override
    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void loadDateCommit() {
    }


    @Override
    public void showError(String msg) {
        // Errors appear as a short snackbar anchored on the toolbar; before setContentView they
        // are dropped.
        if (toolbar != null) {
            SnackBarUtils.errorShort(toolbar, msg);
        }
    }

    @Override
    public void showProgress() {
        progressLayoutHelper.showProgress();
    }

    @Override
    public void showContent() {
        progressLayoutHelper.showContent();
    }

    /**
     * A null or empty values array adds no extras. The TAG extra is what the started screen reads
     * into its own tag field in initData.
     */
    public void startActivity(Class<?> clazz, NamedValue... values) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", TAG);
        if (values != null && values.length > 0) {
            for (NamedValue v : values) {
                intent.putExtra(v.key, v.value);
            }
        }
        startActivity(intent);
    }

    /**
     * As startActivity, with the extras as EduExtra; a second tap within the double-click window
     * starts nothing.
     */
    public void startActivityNoDoubleCLick(Class<?> clazz, EduExtra... extras) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", TAG);
        if (extras != null && extras.length > 0) {
            for (EduExtra e : extras) {
                intent.putExtra(e.key, e.value);
            }
        }
        startActivity(intent);
    }

    /**
     * Unlike the varargs versions, extra must not be null.
     */
    public void startActivity(Class<?> clazz, EduExtra extra) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", TAG);
        intent.putExtra(extra.key, extra.value);
        startActivity(intent);
    }

    /**
     * Scales the photo at path down to at most 1280 px a side, saves it as JPEG and uploads it
     * (api/photos, with its type); back gets the stored photo's URL.
     */
    public void uploadCompressPhoto(String path, String type, CallBack back) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            o.inSampleSize = 1;
            // inSampleSize doubles until the longer side divided by it is at most 1280. A
            // 4000x3000 photo tries 1 and 2, then stops at 4 and decodes to about 1000x750. If the
            // bounds pass fails, the sizes are negative, the loop does not run, decoding returns
            // null and the original file is uploaded unchanged.
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) {
                o.inSampleSize *= 2;
            }
            o.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            // Named by the current time in milliseconds inside the app cache directory.
            File out = new File(getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
            if (bitmap == null) {
                out = new File(path);
            } else {
                try (FileOutputStream os = new FileOutputStream(out)) {
                    // Writes a quality-80 JPEG and closes the stream before the request body reads
                    // the file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                }
            }
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", type)
                    .addFormDataPart("attachment", out.getName(), RequestBody.create(MediaType.parse("image/jpeg"), out))
                    .build();
            // delete is false: with a callback, back.done gets the response data as text; with a
            // null callback, the refresh event is posted and the screen finishes.
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).savePhoto(body), false, back);
        } catch (Exception e) {
            // File and decode failures are reported through the same error snackbar as network
            // errors.
            showError(ExceptionHandler.handle(e));
        }
    }

    /**
     * Same extras as startActivity; the result returns to this activity with req.
     */
    public void startActivityForResult(Class<?> clazz, int req, NamedValue... values) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("TAG", TAG);
        if (values != null && values.length > 0) {
            for (NamedValue v : values) {
                intent.putExtra(v.key, v.value);
            }
        }
        startActivityForResult(intent, req);
    }

    @Override
    public void showProgressLayoutError(Throwable e, ProgressLayout.OnRetryListen onRetryListen) {
        // A throwable without a message gets the generic unknown-error string; otherwise the
        // helper is given the throwable itself.
        if (TextUtils.isEmpty(e.getMessage())) {
            progressLayoutHelper.showError(getString(R.string.school_weizhicuowu), onRetryListen);
        } else {
            progressLayoutHelper.showError(e, onRetryListen);
        }
    }

    @Override
    public void showProgressLayoutError(String msg, ProgressLayout.OnRetryListen onRetryListen) {
        progressLayoutHelper.showError(msg, onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        progressLayoutHelper.showEmpty(onRetryListen);
    }

    public void showProgressLayoutEmpty(String msg, ProgressLayout.OnRetryListen onRetryListen) {
        progressLayoutHelper.showEmpty(msg, onRetryListen);
    }



    /**
     * These overloads fill in defaults: delete false and no callback. delId is null, except that
     * the CallBack overloads pass an empty delId.
     */
    public void subSubscribe(Observable<Result> observable) {
        subSubscribe(observable, false, null, null);
    }

    public void subSubscribe(Observable<Result> observable, boolean delete) {
        subSubscribe(observable, delete, null, null);
    }

    public void subSubscribe(Observable<Result> observable, boolean delete, String delId) {
        subSubscribe(observable, delete, delId, null);
    }

    public void subSubscribe(Observable<Result> observable, CallBack back) {
        subSubscribe(observable, false, back);
    }

    public void subSubscribe(Observable<Result> observable, boolean delete, CallBack back) {
        subSubscribe(observable, delete, "", back);
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread. A loading
     * dialog is shown on subscribe. Ret 200 is handled as success; any other ret dismisses the
     * dialog and shows the message as an error.
     */
    public void subSubscribe(Observable<Result> observable, boolean delete, String delId, CallBack back) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers with the base activity's disposable tracking, then shows the
                        // shared loading dialog.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        // The data payload as text, or an empty string when absent; this string is
                        // what CallBack.done and getRxBusData receive.
                        String oldMsg = result.getData() == null ? "" : result.getData().toString();

                        switch (result.getRet()) {

                            case 200://成功
                                // The result is handled from the dismiss listener, so the dialog
                                // is gone before finish() or the callback runs. If no dialog is
                                // held at that moment, the result is handled directly.
                                if (loadingProgress == null) {
                                    handleRequestResult(back, delete, oldMsg, delId, null);
                                } else {
                                    loadingProgressDone(dialog -> handleRequestResult(back, delete, oldMsg, delId, dialog));
                                }
                                break;
                            // A 500 and any other code are handled the same way.
                            case 500://失败
                            default:
                                loadingProgressDismiss();
                                showError(result.getMsg());
                                break;
                        }

                    }

                    // With no callback, the screen reports success through a refresh event and
                    // closes: a delete sends only delId, anything else sends the object from
                    // getRxBusData. With a callback, the screen stays open and only back.done
                    // runs.
                    private void handleRequestResult(CallBack back, boolean delete, String oldMsg, String delId, DialogInterface dialog) {
                        if (back == null) {

                            RxBus.get().post(new RxBusPostInfo()
                                    .setAction("ACTION_REFRESH")
                                    .setTag(tag)
                                    .setData(delete ? null : getRxBusData(oldMsg))
                                    .setDelId(delete ? delId : null));
                            finish();
                        } else {
                            back.done(oldMsg);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // A throwable without a message gets the generic unknown-error string
                        // instead of the handler's text.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError(getString(R.string.school_weizhicuowu));
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hook for subclasses that turns the response text into the object posted with the refresh
     * event; it returns null here, so events carry no data unless a subclass overrides it.
     */
    public Object getRxBusData(String oldMsg) {
        return null;
    }


    /**
     * This overload keeps one dialog: a showing dialog is reused, so overlapping requests share
     * it, and a held but hidden one is dismissed and replaced. The new dialog cannot be cancelled.
     */
    public void showLoadingProgress() {
        if (loadingProgress != null) {
            if (loadingProgress.isShowing()) {
                return;
            } else {
                loadingProgress.dismiss();
                loadingProgress = null;
            }
        }
        loadingProgress = new LoadingProgress(this);
        loadingProgress.setCancellable(false);
        loadingProgress.show();
    }

    /**
     * Creates a new dialog and assigns it directly, with no check of a dialog already held, unlike
     * the overload above.
     */
    public void showLoadingProgress(boolean cancleAble) {
        loadingProgress = new LoadingProgress(this);
        loadingProgress.setCancellable(cancleAble);
        loadingProgress.show();
    }

    /**
     * done() and dismiss() both clear the reference, so the next showLoadingProgress starts fresh.
     * The listener overloads attach the listener before closing, so it fires on that close.
     */
    public void loadingProgressDone() {
        if (loadingProgress != null) {
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDone(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.done();
            loadingProgress = null;
        }
    }

    public void loadingProgressDismiss() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public void loadingProgressDismiss(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingProgress != null) {
            loadingProgress.setOnDismissListener(onDismissListener);
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    /**
     * Asks for those of the permissions that are not granted yet; onGranted (may be null) runs once
     * all of them are granted.
     */
    public void requestPermissions(Runnable onGranted, String... permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (onGranted != null) onGranted.run();
            return;
        }
        // One pending callback is kept; a second request made before the answer replaces it.
        permissionsGranted = onGranted;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    /**
     * Request code checked in onRequestPermissionsResult, so results of other permission requests
     * are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 0x7e;
    private Runnable permissionsGranted;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any entry that is not granted leaves the callback unrun; it is cleared only after it has
        // run.
        if (requestCode != REQUEST_PERMISSIONS || permissionsGranted == null) return;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) return;
        }
        permissionsGranted.run();
        permissionsGranted = null;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void markDisposable(Disposable disposable) {
        super.markDisposable(disposable);
    }

    /**
     * Receives the response data text of a successful request, on the main thread.
     */
    public interface CallBack {
        void done(String message);
    }
}
