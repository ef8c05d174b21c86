/*
 * Backs a detail page for one drive entry: bind reads the entry from the arguments and looks up
 * any local upload and download records for its id, and the bound getters show its icon, name,
 * size and an action label. Clicking the action opens a local copy when one exists; otherwise it
 * starts a download, shows a progress dialog and observes the download's live task. onChanged then
 * updates the label and the dialog, and once the download ends it opens the file or shows the
 * error. The static displayFile sends photos and videos to an in-app viewer and other files to any
 * app that handles ACTION_VIEW.
 */
package com.syrorix.drive;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.oss.EduOSSClient;
import com.syrorix.drive.oss.EduOSSClientFactory;
import com.syrorix.edu.base.util.StringUtils;
import com.syrorix.pickphoto.PickUtils;

import io.objectbox.query.QueryBuilder;

import java.io.File;

import unnamed.AppAuthorityProvider;
import unnamed.AppManager;
import unnamed.DriveDownloadProperties;
import unnamed.DriveUploadProperties;

public class DriveDetailViewModel extends ViewModelObservable implements SimpleFragment.SimpleViewModel, Observer<DriveDownload> {

    public DriveResponseData responseData;
    public DriveDownload driveDownload;
    public DriveUpload driveUpload;
    public IProgressDialog openingWaitDialog;

    public DriveDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void bind(Bundle args, ViewDataBinding viewDataBinding) {
        // The entry must be stored under "extra_data"; both queries below dereference its id.
        responseData = (DriveResponseData) args.getSerializable("extra_data");
        QueryBuilder<DriveDownload> downloadQueryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).query();
        downloadQueryBuilder.equal(DriveDownloadProperties.driveId, responseData.id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // findFirst yields null when no record matches, and the rest of the class treats null as
        // never downloaded; the upload lookup below works the same way.
        driveDownload = downloadQueryBuilder.build().findFirst();

        QueryBuilder<DriveUpload> uploadQueryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).query();
        uploadQueryBuilder.equal(DriveUploadProperties.driveId, responseData.id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        driveUpload = uploadQueryBuilder.build().findFirst();
    }

    @Bindable
    public String getActionText() {
        // A local upload copy takes priority over the download state. Without an upload file: no
        // record or PREPARE keeps Download, LOADING gives Downloading, FINISH gives Open, and any
        // other status, such as ERROR, gives Download again.
        int resId = R.string.download;
        if (null != driveUpload && new File(driveUpload.getFilePath()).exists()) {
            resId = R.string.open;
        } else {
            if (null != driveDownload) {
                if (driveDownload.getStatus() != Status.PREPARE) {
                    if (driveDownload.getStatus() == Status.LOADING)
                        resId = R.string.downloading;
                    else if (driveDownload.getStatus() == Status.FINISH)
                        resId = R.string.open;
                    else
                        resId = R.string.download_again;
                }
            }
        }
        return getApplication().getString(resId);
    }

    public Drawable getFileIcon() {
        int resId = DriveItemViewModel.getTypeImageResId(responseData.ext, responseData.isFile());
        return ContextCompat.getDrawable(getActivity(), resId);
    }

    public String getFileName() {
        return responseData.name;
    }

    public String getFileSize() {
        // Expects size as a decimal byte count string; parseLong throws on null or non-numeric
        // text.
        return StringUtils.getFileDisplaySize(Long.parseLong(responseData.size));
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onMenuClicked(@NonNull MenuItem item) {

    }

    /**
     * Checks in this order: an existing uploaded file opens at once; with no download record, a
     * new download starts and is observed here; a finished download opens its file; any other
     * status restarts the download and relies on an observer already attached to that record's
     * task. jumpIfCan is false, so a file no app can open shows a toast instead of reopening this
     * page.
     */
    public void onActionClicked(View v) {
        EduOSSClient client = EduOSSClientFactory.get(getApplication());
        if (null != driveUpload) {
            File file = new File(driveUpload.getFilePath());
            if (file.exists()) {
                displayFile((FragmentActivity) getActivity(), file, responseData, false);
                return;
            }
        }
        if (null == driveDownload) {
            showOpeningDialog();
            driveDownload = client.startDownload(responseData);
            client.getDownloadingLiveTask(driveDownload._id).observe(getLifecycleOwner(), this);
        } else {
            if (driveDownload.getStatus() == Status.FINISH) {
                displayFile((FragmentActivity) getActivity(), new File(driveDownload.getFilePath()), responseData, false);
            } else {
                showOpeningDialog();
                client.startDownload(responseData);
            }
        }
    }

    /**
     * Stored in the field so onChanged can advance its progress and dismiss it; each call makes a
     * new dialog.
     */
    private void showOpeningDialog() {
        openingWaitDialog = new IProgressDialog(getActivity(), getApplication().getString(R.string.downloading));
        openingWaitDialog.setShowProgress(true);
        openingWaitDialog.show();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Attaches the observer for a record found by bind, so a download that already had a
        // record still updates the label and dialog.
        if (null != driveDownload) {
            EduOSSClient client = EduOSSClientFactory.get(getApplication());
            client.getDownloadingLiveTask(driveDownload._id).observe(lifecycleOwner, this);
        }
    }

    public static void displayFile(FragmentActivity activity, File file, DriveResponseData responseData) {
        displayFile(activity, file, responseData, true);
    }

    public static void displayFile(FragmentActivity activity, File file, DriveResponseData responseData, boolean jumpIfCan) {
        String filePath = file.getAbsolutePath();
        // Photos and videos go to the in-app pager viewer, which is loaded by class name; if that
        // class is absent, the exception is printed and the file falls through to the generic
        // viewer below.
        if (PickUtils.isPhoto(filePath) || PickUtils.isVideo(filePath)) {

            try {
                Uri[] uris = new Uri[]{Uri.fromFile(file)};
                Class activityClass = Class.forName("com.syrorix.edu.im.ui.display.DisplayPagerViewActivity");
                ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(activity);

                Intent intent = new Intent(activity, activityClass);
                intent.putExtra("extra_data", uris);
                activity.startActivity(intent, transitionActivityOptions.toBundle());
                return;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        // The MIME type is taken from the file URI before it is swapped for a content URI below.
        String type = CommonUtils.getMimeType(activity, uri);
        // From API 24 the platform rejects file URIs passed to other apps, so a FileProvider
        // content URI with a temporary read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AppAuthorityProvider.getAuthority(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        intent.setDataAndType(uri, type);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            // With jumpIfCan true, this detail page opens for the entry; the callers inside this
            // class pass false and get a toast instead.
            if (jumpIfCan) {
                Bundle args = new Bundle();
                args.putSerializable("extra_data", responseData);
                SimpleFragment.start(activity, activity.getString(R.string.drive_file_detail),
                        R.layout.drive_fragment_detail, BR.driveDetailVM, DriveDetailViewModel.class, args);
            } else {
                ToastUtils.show(activity, activity.getString(R.string.drive_msg_open_file_fail_and_try_others_app));
            }
        }
    }

    @Override
    public void onChanged(DriveDownload driveDownload) {
        this.driveDownload = driveDownload;
        // The label is refreshed on every update, even when no dialog is showing.
        notifyPropertyChanged(BR.actionText);
        if (null != openingWaitDialog && openingWaitDialog.isShowing()) {
            if (this.driveDownload.getStatus() == Status.LOADING) {
                // Percent done uses long arithmetic, e.g. 512 of 2048 bytes gives 51200 / 2048 =
                // 25.
                openingWaitDialog.setProgress((int) (this.driveDownload.getCurrentSize() * 100L / this.driveDownload.getTotalSize()));
            } else if (this.driveDownload.getStatus() != Status.PREPARE) {
                // Any status other than LOADING or PREPARE ends the wait. The field is cleared and
                // the outcome acted on only after the dismiss animation: a finished file opens, or
                // an error message is toasted.
                openingWaitDialog.dismissWithAnim(dialog -> {
                    openingWaitDialog = null;
                    if (this.driveDownload.getStatus() == Status.FINISH) {
                        displayFile((FragmentActivity) getActivity(), new File(DriveDetailViewModel.this.driveDownload.getFilePath()), responseData, false);
                    } else if (this.driveDownload.getStatus() == Status.ERROR) {
                        ToastUtils.show(getActivity(), this.driveDownload.getErrorMessage());
                    }
                });
            }
        }
    }
}
