/*
 * Drives the "me" tab: it inflates the settings layout bound to a SettingsViewModel, links the
 * upgrade badge to app-upgrade notifications and adds a QR-code menu item. Picking that item opens
 * CaptureActivity with request code 1. onActivityResult reads the scanned text and opens either a
 * user profile or a web page. Each time the tab becomes visible, the whole view model is
 * refreshed.
 */
package cn.com.syrorix.edu.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentMeBinding;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.edu.im.ui.UserInfoActivity;

import unnamed.ServerEnvironment;
import unnamed.TabPage;

public class MeFragment extends BaseFragment implements TabPage {
    public FragmentMeBinding binding;

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Field id 0 is data binding's all-properties id, so every bound value in the layout
            // re-reads its view model.
            binding.getViewModel().notifyPropertyChanged(0);
        }
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentMeBinding) inflateBinding(inflater, R.layout.fragment_me, container, BR.settingsVM, SettingsViewModel.class, null);
        // The badge on the upgrade entry shows or hides with app-upgrade notifications.
        registerPointView(binding.upgradeBadge, NotifyType.TYPE_APP_UPGRADE);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to startActivityForResult for the QR scanner in
        // onOptionsItemSelected.
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String code = data.getStringExtra("ENCODE_DATA");
                if (!TextUtils.isEmpty(code)) {
                    // The prefix is the accounts URL built with an empty path. A scan made of that
                    // prefix followed by "42" opens the user info screen with "42".
                    String userPrefix = ServerEnvironment.INSTANCE.buildAccountsUrl(getContext(), "");
                    if (code.startsWith(userPrefix)) {
                        UserInfoActivity.start(getContext(), code.substring(userPrefix.length()), null);
                    } else if (code.startsWith("http://")) {
                        //url
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(code));
                        Activity activity = getActivity();
                        // The view intent is started only if an app can handle it, and only while
                        // the fragment is still attached to an activity.
                        if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never called, so the QR-code
        // item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_me, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_qrcode) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, 1);
        }
        // The result from the base class is still returned, so the scan item does not stop other
        // handlers from seeing the selection.
        return super.onOptionsItemSelected(item);
    }
}
