/*
 * Backs one row of a drive listing through data binding. The constructor looks up the local
 * download and upload records whose businessId equals the entry's id. Bound getters supply the
 * icon, the size text, the download state and the selection state. A tap opens the entry: a local
 * copy if one exists, otherwise a download shown in a progress dialog, a detail page, or a nested
 * list for folders. Download updates arrive in onChanged, which is registered as an observer
 * either in setLifecycleOwner (record already present) or on the first update (new download).
 * Selection in multiple-choice mode is kept in a set held by selectedLiveData, which other code
 * may also hold.
 */
package com.syrorix.drive;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.commontools.Status;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.oss.EduOSSClient;
import com.syrorix.drive.oss.EduOSSClientFactory;
import com.syrorix.edu.base.util.StringUtils;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.Locale;
import java.util.Set;

import unnamed.AppManager;
import unnamed.DriveDownloadProperties;
import unnamed.DriveUploadProperties;
import com.annimon.stream.Stream;

public class DriveItemViewModel extends ViewModelObservable implements Observer<DriveDownload> {
    public DriveUpload driveUpload;
    public DriveDownload driveDownload;
    public IProgressDialog openingWaitDialog;
    public BindHolder bindHolder;
    public boolean multipleChoiceMode;
    public boolean selected;
    /**
     * The listed entry; its id keys both local record lookups, and it is the element added to or
     * removed from the selection set.
     */
    public final DriveResponseData responseData;
    /**
     * Holds the set of selected entries; when it or its value is null, boxChanged does nothing.
     */
    public final MutableLiveData<Set<DriveResponseData>> selectedLiveData;

    public DriveItemViewModel(@NonNull Application application, DriveResponseData response, BindHolder bindHolder, MutableLiveData<Set<DriveResponseData>> setMutableLiveData) {
        super(application);
        responseData = response;

        //获取下载对象
        QueryBuilder<DriveDownload> builder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).query();
        // Exact, case-sensitive match on the entry id; findFirst yields null when no record
        // exists, so a null driveDownload means no download was ever started.
        builder.equal(DriveDownloadProperties.businessId, response.id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<DriveDownload> query = builder.build();
        driveDownload = query.findFirst();

        //获取上传对象
        QueryBuilder<DriveUpload> builderUp = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).query();
        // Same lookup for uploads; a non-null driveUpload lets onItemClicked open the file from
        // the path it was uploaded from.
        builderUp.equal(DriveUploadProperties.businessId, response.id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<DriveUpload> queryUp = builderUp.build();
        driveUpload = queryUp.findFirst();

        this.bindHolder = bindHolder;
        this.selectedLiveData = setMutableLiveData;

    }

    /**
     * Observing needs a lifecycle owner, so an existing download record is only watched from here;
     * when no record existed, onChanged registers the observer once a download starts.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        super.setLifecycleOwner(viewLifecycleOwner);
        if (driveDownload != null) {
            LiveData<DriveDownload> liveData = EduOSSClientFactory.get(getApplication()).getDownloadingLiveTask(driveDownload._id);
            liveData.observe(viewLifecycleOwner, this);

        }
    }

    /**
     * The set is changed in place, then the same instance is set again so observers are notified;
     * LiveData.setValue must be called on the main thread, and adding an entry already in the set
     * changes nothing.
     */
    public void boxChanged(boolean isCheched) {
        if (selectedLiveData != null && selectedLiveData.getValue() != null) {
            if (isCheched) {
                selectedLiveData.getValue().add(responseData);
            } else {
                selectedLiveData.getValue().remove(responseData);
            }
            // triggleChangeUI
            selectedLiveData.setValue(selectedLiveData.getValue());
        }
    }

    public Drawable getFileIcon() {
        int iconId = getTypeImageResId(responseData.ext, responseData.isFile());
        // The drawable is loaded against the activity context, using the id picked by
        // getTypeImageResId.
        return ContextCompat.getDrawable(getActivity(), iconId);
    }

    public String getFileSize() {
        if (responseData.isFile()) {
            // size is a byte count stored as text and parsed with Long.parseLong, which throws on
            // a non-numeric string; folders return null so no size is shown.
            return StringUtils.getFileDisplaySize(Long.parseLong(responseData.size));
        } else {
            return null;
        }
    }


    @Override
    public BindHolder getListItemBindHolder() {
        return bindHolder;
    }

    public boolean isDownloaded() {
        return driveDownload != null && driveDownload.getStatus() == Status.FINISH;
    }

    public boolean isDownloading() {
        return driveDownload != null && driveDownload.getStatus() == Status.LOADING;
    }

    @Bindable
    public boolean isMultipleChoiceMode() {
        return multipleChoiceMode;

    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    /**
     * Checks run in order: multiple-choice toggle, local uploaded file, download record, then
     * small-media quick download or detail page for files; folders open a nested list.
     */
    public void onItemClicked(CheckBox boxSelect) {
        //在多选模式下,点击切换选中状态
        if (isMultipleChoiceMode()) {
            // Only the checkbox flips here; the early return keeps the tap from also opening the
            // entry.
            boxSelect.setChecked(!boxSelect.isChecked());
            return;
        }

        if (responseData.isFile()) {
            //首先检查本地上传记录
            if (driveUpload != null) {
                File file = new File(driveUpload.getFilePath());
                // An upload record alone is not enough, because the file at its path may be gone;
                // then the download path below is tried.
                if (file.exists()) {
                    DriveDetailViewModel.displayFile((FragmentActivity) getActivity(), file, responseData);
                    return;
                }
            }


            EduOSSClient ossClient = EduOSSClientFactory.get(getApplication());
            if (driveDownload != null) {
                if (driveDownload.getStatus() == Status.FINISH) {
                    DriveDetailViewModel.displayFile((FragmentActivity) getActivity(), new File(driveDownload.getFilePath()), responseData);
                    return;
                } else {
                    // Any status other than FINISH, including LOADING and ERROR, shows the dialog
                    // and calls startDownload again; its progress reaches the dialog through the
                    // observer registered in setLifecycleOwner.
                    showOpeningDialog();//显示等待对话框
                    ossClient.startDownload(responseData);

                }
            } else {
                //小图片或视频优先显示预览,其余显示详情
                long size = Long.parseLong(responseData.size);
                // The limit is 5 × 1024 × 1024 = 5,242,880 bytes; a 3 MB picture downloads and
                // opens directly, while a 6 MB one goes to the detail page.
                if (size < 5 * 1024 * 1024) {
                    int typeImage = getTypeImageResId(responseData.ext, responseData.isFile());
                    if (typeImage == R.drawable.drive_img_type_pic || typeImage == R.drawable.drive_img_type_video) {
                        showOpeningDialog();
                        DriveDownload download = ossClient.startDownload(responseData);
                        // Passing the new record to onChanged by hand finds driveDownload still
                        // null, so it starts observing the task and stores the record; later
                        // updates then drive the dialog.
                        onChanged(download);
                        return;
                    }
                }

                Bundle args = new Bundle();
                args.putSerializable("extra_data", responseData);
                // The detail page receives the entry under "extra_data".
                SimpleFragment.start(getActivity(), getApplication().getString(R.string.drive_file_detail), R.layout.drive_fragment_detail, BR.driveDetailVM, DriveDetailViewModel.class, args);
            }
        } else {
            Bundle args = new Bundle();
            args.putSerializable("extra_data", responseData);
            // A folder opens another DriveListFragment titled with the folder name, which reads
            // the entry from "extra_data".
            PlaceholderActivity.start(getActivity(), responseData.name, DriveListFragment.class, args);
        }

    }

    public void setBindHolder(BindHolder bindHolder) {
        this.bindHolder = bindHolder;
    }

    //显示对话框
    public void setClicked(View view) {
        // The options dialog receives both the entry and this view model, and is shown in the
        // child fragment manager of the hosting fragment.
        DriveFileOptionDialogFragment dialog = new DriveFileOptionDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("extra_data", responseData);
        dialog.setArguments(args);
        dialog.setDriveItemViewModel(this);

        dialog.show(getFragment().getChildFragmentManager(), "dialog_file_options");
    }

    /**
     * Sets both fields without notifying bindings; entering the mode restores the checkbox from
     * the shared set, and leaving it clears the selection.
     */
    public void setMultipleChoiceMode(boolean mode) {
        this.multipleChoiceMode = mode;
        if (!multipleChoiceMode) {
            setSelected(false);
        } else {
            setSelected(hasSelectedBefore());
        }

    }

    /**
     * Same as setMultipleChoiceMode, but it notifies both bindable properties so an already bound
     * row redraws at once.
     */
    public void setMultipleChoiceModeAndNotify(boolean mode) {
        this.multipleChoiceMode = mode;
        notifyPropertyChanged(BR.multipleChoiceMode);
        if (!multipleChoiceMode) {
            setSelectedAndNotify(false);
        } else {
            setSelectedAndNotify(hasSelectedBefore());
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedAndNotify(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    private boolean hasSelectedBefore() {
        Set<DriveResponseData> value = selectedLiveData.getValue();
        // Membership is tested with DriveResponseData.equals against each element of the set.
        return Stream.of(value).anyMatch(e -> e.equals(responseData));

    }

    private void showOpeningDialog() {
        // Each call creates a new dialog and replaces the stored reference; onChanged clears it
        // once the dismiss animation ends.
        openingWaitDialog = new IProgressDialog(getActivity(), getApplication().getString(R.string.downloading));
        openingWaitDialog.setShowProgress(true);
        openingWaitDialog.show();
    }


    /**
     * Folders always get the folder icon. For files, the extension is mapped to a MIME type and
     * matched against the checks below in order; e.g. "PDF" becomes "pdf", then "application/pdf",
     * giving the pdf icon. A null extension or an unknown MIME type leaves the unknown icon.
     */
    public static int getTypeImageResId(String ext, boolean isFile) {
        //文件夹
        if (!isFile) {
            return R.drawable.drive_img_type_folder;
        }

        //文件
        int imgResId = R.drawable.drive_img_type_unknown;
        if (ext != null) {
            // Locale.US keeps lowercasing independent of the device language, for example the
            // Turkish dotted i.
            ext = ext.toLowerCase(Locale.US);
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            String mimeType = singleton.getMimeTypeFromExtension(ext);

            if (mimeType != null) {
                if (mimeType.startsWith("text")) {
                    imgResId = R.drawable.drive_img_type_doc;
                } else if (mimeType.startsWith("image")) {
                    imgResId = R.drawable.drive_img_type_pic;
                } else if (mimeType.startsWith("audio")) {
                    imgResId = R.drawable.drive_img_type_audio;
                } else if (mimeType.startsWith("video")) {
                    imgResId = R.drawable.drive_img_type_video;
                } else if ("application/pdf".equals(mimeType)) {
                    imgResId = R.drawable.drive_img_type_pdf;
                } else if ("application/excel".equals(mimeType) ||
                        "application/vnd.ms-excel".equals(mimeType) ||
                        mimeType.startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml")) {
                    imgResId = R.drawable.drive_img_type_excel;
                } else if ("application/vnd.ms-powerpoint".equals(mimeType) ||
                        mimeType.startsWith("application/vnd.openxmlformats-officedocument.presentationml")) {
                    imgResId = R.drawable.drive_img_type_ppt;
                } else if ("application/msword".equals(mimeType) ||
                        mimeType.startsWith("application/vnd.openxmlformats-officedocument.wordprocessingml")) {
                    imgResId = R.drawable.drive_img_type_word;
                } else if ("application/zip".equals(mimeType) || "application/rar".equals(mimeType)) {
                    imgResId = R.drawable.drive_img_type_zip;
                }
            }
        }
        return imgResId;
    }

    @Override
    public void onChanged(DriveDownload driveDownload) {
        // This test must come before the assignment below: it registers the observer only for a
        // download that was not tracked before, so the same task is not observed twice from here.
        if (this.driveDownload == null) {
            LiveData<DriveDownload> liveData = EduOSSClientFactory.get(getApplication()).getDownloadingLiveTask(driveDownload._id);
            liveData.observe(getLifecycleOwner(), this);
        }
        this.driveDownload = driveDownload;
        // BR._all refreshes every bound property, including isDownloaded and isDownloading, which
        // read the new record.
        notifyPropertyChanged(BR._all);


        if (openingWaitDialog != null && openingWaitDialog.isShowing()) {
            if (this.driveDownload.getStatus() != Status.LOADING) {
                // The file is opened, or the error shown, only after the dismiss animation
                // finishes, and the dialog reference is cleared first.
                openingWaitDialog.dismissWithAnim(dialog -> {
                    openingWaitDialog = null;
                    if (this.driveDownload.getStatus() == Status.FINISH) {
                        DriveDetailViewModel.displayFile((FragmentActivity) getActivity(), new File(this.driveDownload.getFilePath()), responseData);
                    } else if (this.driveDownload.getStatus() == Status.ERROR) {
                        ToastUtils.show(getActivity(), this.driveDownload.getErrorMessage());
                    }
                });
            } else {
                // Multiplying before dividing keeps integer division from rounding down to 0; e.g.
                // 2,000,000 of 8,000,000 bytes gives 200,000,000 / 8,000,000 = 25.
                openingWaitDialog.setProgress((int) (100 * this.driveDownload.getCurrentSize() / this.driveDownload.getTotalSize()));
            }
        }
    }
}
