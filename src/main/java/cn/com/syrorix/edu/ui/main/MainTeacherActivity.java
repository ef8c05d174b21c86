/*
 * The teacher's home screen. It sets up a toolbar with a start-aligned title, hosts
 * MainTeacherFragment in id_content, and shows a status strip that reflects network and chat login
 * state. Notification intents pass through handleIntent both on creation and when the activity is
 * reused. QR scan results from request 111 are dispatched by their text prefix to patrol,
 * leave-detail or browser handling. The options menu opens an add popup or global search, and back
 * presses are offered first to a resumed WebViewFragment. onStart and onStop toggle the chat
 * manager's initialized flag, and each start triggers a sync.
 */
package cn.com.syrorix.edu.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.ICustomApplication;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.BaseActivity;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.AgreementDialogFragment;
import com.syrorix.edu.im.ui.FriendSearchActivity;
import com.syrorix.edu.im.ui.FriendsFragment;
import com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel;
import com.syrorix.edu.im.ui.search.GlobalSearchFragment;
import com.syrorix.edu.im.ui.webview.WebViewFragment;

import unnamed.AppManager;
import unnamed.ChatSdkManager;
import unnamed.DialogUtils;
import unnamed.NetworkStatus;
import unnamed.NamedValue;
import unnamed.NetworkUtils;
import unnamed.PopupAnchor;
import unnamed.PopupMenuHelper;
import unnamed.QrCodeParser;
import unnamed.QrParseException;
import unnamed.ServiceLocator;
import unnamed.SyncManager;

public class MainTeacherActivity extends BaseActivity {
    public TextView statusText;
    /**
     * Network is checked before login state, so with no connection the strip shows the offline
     * message whatever the login result. An error shows a retry prompt, and any other state hides
     * the strip. Null states, and a strip not yet found, are ignored.
     */
    public Observer<NetworkStatus> loginObserver = loginState -> {
        if (loginState != null && statusText != null) {
            if (!NetworkUtils.isConnected(this)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.msg_network_not_available));
            } else {
                if (loginState.isError()) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(getString(R.string.msg_im_click_to_retry, loginState.message));
                    // A tap retries the chat login with the profile's user id and password when a
                    // connection exists, and otherwise opens the system Wi-Fi settings.
                    statusText.setOnClickListener(v -> {
                        if (NetworkUtils.isConnected(v.getContext())) {
                            ChatSdkManager.INSTANCE.getChatHelper().login(MainTeacherActivity.this, AppManager.INSTANCE.getProfileOrDefault().getUserId(), AppManager.INSTANCE.getProfileOrDefault().getPmPassword());
                        } else {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                } else {
                    statusText.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Opens the item named by the "extra_id" and "extra_type" extras. An intent without "extra_id"
     * does nothing, so ordinary launches pass through.
     */
    public final void handleIntent(Intent intent) {
        if (intent.hasExtra("extra_id")) {
            NoticeItemViewModel.openByType(this, intent.getStringExtra("extra_id"), (NotifyType) intent.getSerializableExtra("extra_type"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code the scan entry of the add popup below uses.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                String qrCode = data.getStringExtra("ENCODE_DATA");
                if (!TextUtils.isEmpty(qrCode)) {
                    // Prefixes are checked in order, and text matching none of them is ignored.
                    // Both patrol formats go to the same parser. A null point code shows a prompt
                    // to scan a patrol code, and a parse exception shows its own message.
                    if (qrCode.startsWith("edu#patrol#") || qrCode.startsWith("edu#patrol2#")) {
                        try {
                            String pointCode = QrCodeParser.parsePointCode(this, qrCode);
                            if (pointCode != null) {
                                ServiceLocator.instance.schoolService.launchPatrolTarget(this, new NamedValue("pointCode", pointCode));
                            } else {
                                DialogUtils.showMessage(this, getString(R.string.qrcode_msg_pls_scan_patrol));
                            }
                        } catch (QrParseException e) {
                            e.printStackTrace();
                            DialogUtils.showMessage(this, e.getMessage());
                        }
                    } else if (qrCode.startsWith("edu#leave#")) {
                        // "edu#leave#" is 10 characters long, so substring(10) passes only the
                        // part after the prefix as qr_code.
                        ServiceLocator.instance.schoolService.launchLeaveDetail(this, new NamedValue("qr_code", qrCode.substring(10)));
                    } else if (qrCode.startsWith("http://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qrCode));
                        // Starting only when some activity resolves the intent avoids an
                        // ActivityNotFoundException when no installed app handles the link.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each resumed WebViewFragment may consume the press. The first one that returns true ends
        // handling; if none does, normal back handling runs.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment && fragment.isResumed()) {
                if (((WebViewFragment) fragment).onBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_teacher);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // titleView is inherited; the toolbar's own title is blanked below so only this view shows
        // text.
        titleView = toolbar.findViewById(R.id.title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        toolbar.setTitle("");

        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            MainTeacherFragment mainTeacherFragment = new MainTeacherFragment();
            mFragmentTransaction.replace(R.id.id_content, mainTeacherFragment);
            mFragmentTransaction.commit();
        }

        // Toolbar.LayoutParams extends ActionBar.LayoutParams. Setting gravity START and
        // reapplying the params moves the title to the start edge, with padding on both sides.
        ActionBar.LayoutParams layoutParams = (Toolbar.LayoutParams) titleView.getLayoutParams();
        layoutParams.gravity = Gravity.START;
        int halfPadding = getResources().getDimensionPixelOffset(R.dimen.double_padding);
        titleView.setPadding(halfPadding, 0, halfPadding, 0);
        titleView.setLayoutParams(layoutParams);

        // Must be found before the login observer is registered below, because the observer skips
        // its work while statusText is null.
        statusText = findViewById(R.id.id_status_text);

        ((ICustomApplication) getApplication()).logout(this);
        // Using this activity as the owner ties the observer to the activity's lifecycle.
        ChatSdkManager.INSTANCE.getChatHelper().getLoginState().observe(this, loginObserver);

        handleIntent(getIntent());

        // The agreement dialog appears whenever the app's agreement version differs from the one
        // stored in the user profile. TextUtils.equals treats two nulls as equal, so in that case
        // the dialog stays hidden.
        if (!TextUtils.equals(AppManager.INSTANCE.getAgreementVersion(), AppManager.INSTANCE.getProfileOrDefault().getAgreementVersion())) {
            new AgreementDialogFragment().show(getSupportFragmentManager(), "fragment_dialog_agreement");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_teacher, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent, and it is set before the
        // intent is handled.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add) {
            // The menu item's view serves as the popup anchor; when it is not found, no popup is
            // shown.
            View view = findViewById(R.id.action_add);
            if (view != null) {
                FrameLayout popMenuView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.popup_menu_main_add, null);
                PopupMenuHelper popupMenu = new PopupMenuHelper(popMenuView, (PopupAnchor) popMenuView.findViewById(R.id.anchor));
                // Each entry performs its action and then dismisses the popup. The scan entry uses
                // request code 111, so onActivityResult handles its result.
                popMenuView.findViewById(R.id.create_discuss).setOnClickListener(v -> {
                    PlaceholderActivity.start(this, getString(R.string.discuss_create), FriendsFragment.class, FriendsFragment.createArguments(null, FriendsFragment.Mode.DISCUSS_CREATE));
                    popupMenu.dismiss();
                });
                popMenuView.findViewById(R.id.friend_search).setOnClickListener(v -> {
                    startActivity(new Intent(this, FriendSearchActivity.class));
                    popupMenu.dismiss();
                });
                popMenuView.findViewById(R.id.scan).setOnClickListener(v -> {
                    startActivityForResult(new Intent(this, CaptureActivity.class), 111);
                    popupMenu.dismiss();
                });
                popupMenu.setDismissOnTouchOutside(true);
                popupMenu.setDismissOnBack(true);
                popupMenu.showAt(view, PopupAnchor.Direction.Up);
            }
        } else if (itemId == R.id.action_global_search) {
            PlaceholderActivity.startWithFade(this, getString(R.string.search), GlobalSearchFragment.class, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is true only between onStart and onStop, that is, while the activity is
        // visible.
        ChatSdkManager.INSTANCE.setInitialized(true);
        SyncManager.INSTANCE.sync();
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatSdkManager.INSTANCE.setInitialized(false);
    }
}
