/*
 * Base activity for the toolbar, progress and swipe-back activities. It passes one Serializable
 * payload between activities under the ARG_DATA key, and it collects RxJava subscriptions so they
 * are disposed when the activity is destroyed. It also sends activity results to a callback
 * registered when the request was started, and it closes the soft keyboard whenever the activity
 * stops.
 */
package com.syrorix.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syrorix.util.KeyBoardUtils;

import java.io.Serializable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
public class BaseActivity extends AppCompatActivity {

    /**
     * Intent extra key shared by startActivity(Class, Serializable) and getSerializableExtra, so
     * the sender and the receiver must both use these methods to find the payload.
     */
    public static final String ARG_DATA = "ARG_DATA";
    public String TAG = getClass().getSimpleName();

    public ActivityResultCallback callBack = null;
    public CompositeDisposable compositeDisposable = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() {

    }

    public void initListener() {

    }

    public void initData() {

    }

    /**
     * Returns null when there is no intent or the extra is absent.
     */
    public Serializable getSerializableExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getSerializableExtra(ARG_DATA);
        }
        return null;
    }

    /**
     * Does nothing when cls is null; a null object starts the activity with no extra.
     */
    public void startActivity(Class<?> cls, Serializable object) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(this, cls);
        if (object != null) {
            intent.putExtra(ARG_DATA, object);
        }
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Hides the soft keyboard for whichever view holds focus as the activity leaves the
        // screen.
        KeyBoardUtils.closeKeyboard(this, this.getCurrentFocus());
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Disposing here cancels every subscription passed to markDisposable; the container is
        // only created on first use, which is why it can still be null.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Creates the container lazily on the first call.
     */
    public void markDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callBack != null) {
            callBack.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only one callback is held, so a later call replaces an earlier one, and onActivityResult
     * passes every result to the current callback whatever the request code.
     */
    public void startActivityForResult(Intent intent, int requestCode, ActivityResultCallback callBack) {
        this.callBack = callBack;
        startActivityForResult(intent, requestCode);
    }
}
