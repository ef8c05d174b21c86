/*
 * Login screen. It binds a LoginViewModel to a toolbar-less layout, with the activity as the
 * model's lifecycle owner. If storage, phone-state or accounts permission is missing, it asks for
 * all three under request code 9, and a denial of the first produces a toast. It also starts an
 * upgrade check. It returns false to the base class's status-bar and navigation-bar fitting
 * queries and leaves the base class's requestPermissions as an empty no-op.
 */
package cn.com.syrorix.edu.ui.account;

import cn.com.syrorix.edu.R;
import com.syrorix.commontools.util.ToastUtils;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import cn.com.syrorix.edu.databinding.ActivityLoginBinding;
import cn.com.syrorix.edu.ui.BaseActivity;
import cn.com.syrorix.edu.ui.account.viewmodel.LoginViewModel;

import com.syrorix.commontools.util.ToastUtils;
import unnamed.UpgradeCheckTask;

public class LoginActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding = (ActivityLoginBinding) setContentWithoutToolbar(R.layout.activity_login);
        LoginViewModel viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The lifecycle owner lets LiveData observed by the view model follow this activity's
        // lifecycle.
        viewModel.setLifecycleOwner(this);
        binding.setLoginViewModel(viewModel);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            // When any one permission is missing, all three are requested together, including any
            // that are already granted.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.GET_ACCOUNTS
            }, 9);
        }
        // The upgrade check runs whether or not permissions were granted; the second argument is
        // passed as false.
        UpgradeCheckTask.checkForUpgrade(this, false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9) {
            // Only the first result, storage, is checked, so a denial of only phone-state or
            // accounts shows no toast.
            if (grantResults.length <= 0 ||
                    grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(this, getString(R.string.im_permission_read_fail));
            }
        }
    }


    @Override
    public boolean isAutoFitSystemStatusBar() {
        return false;
    }

    @Override
    public boolean isAutoFitSystemNavigationBar() {
        return false;
    }

    @Override
    public void requestPermissions() {
    }
}
