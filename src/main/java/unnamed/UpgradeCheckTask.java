/*
 * Asks the server for the latest app version, then downloads it silently, shows an upgrade dialog,
 * or reports that the app is current. checkForUpgrade starts the API call. onResult passes a
 * successful response's VersionInfo to showUpgrade, which compares version codes and adds an
 * upgrade notification. downloadUpgrade installs an APK already on disk or starts UpgradeService
 * to fetch it. The dialog's click listener calls downloadUpgrade with manual set to true. The
 * manual flag blocks the silent download and enables the up-to-date toast.
 */
package unnamed;

import com.syrorix.commontools.util.ToastUtils;
import unnamed.ActivityCallback;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.view.UpgradeDialogFragment;

import com.syrorix.edu.im.UpgradeService;

import java.io.File;

public class UpgradeCheckTask extends ActivityCallback<VersionInfo> {
    public boolean manual;

    public UpgradeCheckTask(@NonNull Context context, boolean manual) {
        // The activity is passed only when the context is an Activity, otherwise null. With null,
        // showUpgradeDialog and the up-to-date toast do nothing.
        super(context instanceof Activity ? ((Activity) context) : null, context.getString(R.string.hint_wait_for_loading), manual);
        this.manual = manual;
    }

    public static void checkForUpgrade(Context context, boolean manual) {
        new UpgradeCheckTask(context, manual)
                .executeByCall(AppManager.INSTANCE.getApiService().checkUpgrade("cn.com.syrorix.edu"));
    }

    @Override
    public boolean onResult(ApiResult<VersionInfo> response) {
        if (response.isSuccess() && response.getData() != null)
            showUpgrade(response.getData());
        return false;
    }

    /**
     * 下载升级
     */
    public final void downloadUpgrade(VersionInfo versionInfo, boolean manual) {
        // The name is built from the version code and name, for example code 42 and name 2.1 give
        // edu_teacher_42_2.1.apk in the download directory. An existing file of that name is
        // treated as already downloaded and is not fetched again.
        File apkFile = new File(FileUtils2.getDownloadDir(AppManager.INSTANCE.getApplication()),
                String.format("edu_teacher_%s_%s.apk", versionInfo.versionCode, versionInfo.versionName));
        Application application = AppManager.INSTANCE.getApplication();
        if (apkFile.exists()) {
            // With the file present, a manual request installs it at once. An automatic one shows
            // the dialog, whose click returns here with manual true and so installs.
            if (manual)
                UpgradeService.installApk(application, apkFile);
            else
                showUpgradeDialog(versionInfo);
        } else {
            // Passes two URLs: one built from the build name of the saved server config, and
            // versionInfo.upgradeUrl from the server.
            UpgradeService.startUpgrade(application,
                    apkFile,
                    manual,
                    AppUrls.getApkUrl(ServerEnvironment.INSTANCE.getBuildName(getActivity()),
                            "cn.com.syrorix.edu"),
                    versionInfo.upgradeUrl);
        }
    }

    /**
     * 比较版本号，有新版本时自动下载或弹出升级提示
     */
    public void showUpgrade(VersionInfo info) {
        Activity activity = getActivity();
        // A null invalid flag counts as valid; an invalid version goes straight to the up-to-date
        // toast.
        if (info.invalid == null || !info.invalid) {
            int currentVersionCode = 0;
            Application application = AppManager.INSTANCE.getApplication();
            try {
                // A non-numeric versionCode leaves 0, which makes the comparison below false for
                // any non-negative local version code.
                currentVersionCode = Integer.valueOf(info.versionCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (NetworkUtils.getVersionCode(application) < currentVersionCode) {
                NotifyManager.INSTANCE.addNotify(NotifyType.TYPE_APP_UPGRADE);
                String hint = application.getString(R.string.hint_want_upgrade);
                // The preference is keyed by the hint string's text and defaults to "1". A silent
                // download needs it to be "0", Wi-Fi connected and an automatic check; every other
                // case shows the dialog.
                if ("0".equals(PreferenceManager.getDefaultSharedPreferences(application).getString(hint, "1"))
                        && (NetworkUtils.isWifiConnected(application) && !manual)) {
                    downloadUpgrade(info, false);
                } else {
                    showUpgradeDialog(info);
                }
                // Returning here keeps the up-to-date toast from appearing after an upgrade has
                // been offered.
                return;
            }
        }
        if (activity != null && manual) {
            ToastUtils.show(activity, activity.getString(R.string.hint_version_newest));
        }
    }

    public final void showUpgradeDialog(VersionInfo info) {
        // getSupportFragmentManager needs a FragmentActivity; with no activity nothing is shown.
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            UpgradeDialogFragment fragment = new UpgradeDialogFragment();
            Bundle args = new Bundle();
            args.putString("extra_name", info.versionName);
            args.putString("extra_data", info.remark);
            // The dialog is marked forced only when the server sets forceFlag and also supplies an
            // upgradeUrl.
            args.putBoolean("extra_type", info.forceFlag && info.upgradeUrl != null);
            fragment.setArguments(args);
            fragment.setOnClickListener(v -> {
                downloadUpgrade(info, true);
            });
            try {
                // Exceptions from show, such as the IllegalStateException after the activity has
                // saved its state, are printed, and no dialog appears.
                fragment.show(activity.getSupportFragmentManager(), "dialog_upgrade");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
