/*
 * Base for the IM screens: a toolbar activity that binds view models to layouts, gathers Rx
 * disposables to dispose on destroy, and keeps the chat SDK logged in, both on every start and
 * whenever the network receiver reports a connection. On create it asks for storage, phone-state
 * and account permissions and registers a local receiver for connectivity actions, which is
 * unregistered on destroy. It also passes its intent extras to each attached ImBaseFragment,
 * forwards photo pick results to onPhotoPicked, and sends a push-launched screen back to the main
 * screen on back.
 */
package com.syrorix.edu.im.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ChatSdkManager;
import com.syrorix.pickphoto.PickUtils;
import unnamed.ImLoginController;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.ViewModelBinder;
import com.syrorix.databindingtools.ViewModelInitializer;
import unnamed.NetworkUtils;

public abstract class ImBaseActivity extends BaseToolbarActivity {
    public NetworkChangeReceiver networkReceiver;
    public CompositeDisposable disposables;
    /**
     * Per-activity values keyed by string, emptied in onDestroy.
     */
    public final Map<String, Object> sharedValues = new HashMap<>();

    public <T extends ViewDataBinding, O extends ViewModelObservable>
    T bindViewModel(@LayoutRes int layoutId, int modelId, boolean withPadding, Class<O> classType,
                    ViewModelInitializer<O> initializer) {
        // Sets the layout as content, with or without padding, then binds the view model to that
        // view; a null initializer is passed on as null.
        View v = setContent(layoutId, withPadding);
        return ViewModelBinder.bindActivity(this, v, modelId, classType, initializer == null ? null : initializer::onInitialize);
    }

    /**
     * The composite is created lazily on the first call and disposed in onDestroy.
     */
    public void markDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pick results are handled before the result-code check, so a pick that also returns 300
        // is still delivered.
        ArrayList<String> result = PickUtils.getPickResult(requestCode, resultCode, data);
        if (result != null) {
            onPhotoPicked(result);
        }

        // A child returning result code 300 finishes this activity as well.
        if (300 == resultCode) {
            finish();
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Extras are merged into the fragment's own arguments field through mergeArguments, not
        // into its framework arguments.
        if (getIntent().getExtras() != null && fragment instanceof ImBaseFragment) {
            ((ImBaseFragment) fragment).mergeArguments(getIntent().getExtras());
        }
    }

    @Override
    public void onBackPressed() {
        boolean startFromPush = getIntent().getBooleanExtra("extra_start_from_push", false);
        // A screen opened from a push starts the main intent with CLEAR_TOP before the normal back
        // handling finishes this activity.
        if (startFromPush) {
            Intent intent = ChatSdkManager.INSTANCE.getNotificationHelper().getMainIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions();
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered with LocalBroadcastManager, and unregistered from it in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Pending subscriptions are disposed before the superclass tears the activity down.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
        sharedValues.clear();

        if (networkReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        }
    }

    public void onNetworkChanged(boolean connected) {
        ImLoginController loginController = ChatSdkManager.INSTANCE.getChatHelper();
        // Only a connected state triggers autoLogin; a lost connection is ignored.
        if (connected) {
            loginController.autoLogin(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ChatSdkManager.INSTANCE.getChatHelper().autoLogin(this);
    }

    public void onPhotoPicked(ArrayList<String> photos) {
    }

    /**
     * If any one of the three permissions is missing, all three are requested together under
     * request code 9.
     */
    public void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.GET_ACCOUNTS}, 9);
        }
    }

    public <T extends ViewDataBinding> T setContentWithoutToolbar(@LayoutRes int layoutId) {
        // Inflates the layout through setBaseContent with no toolbar arguments, hides the toolbar
        // shadow and returns a data binding for the inflated view.
        View v = setBaseContent(layoutId, null, null);
        hideToolbarElevation();
        return DataBindingUtil.bind(v);
    }



    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks connectivity afresh on each broadcast instead of reading the intent's extras.
            boolean noNetWork = !NetworkUtils.isConnected(context);
            ImBaseActivity.this.onNetworkChanged(!noNetWork);

        }
    }
}
