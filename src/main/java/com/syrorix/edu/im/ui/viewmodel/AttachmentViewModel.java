/*
 * Backs a single attachment row that either shows a remote file to download and open, or a local
 * file picked for upload. A download goes through FileDownloader into a folder under the app cache
 * dir, and the task's LiveData drives the progress text. An upload sends the file as a multipart
 * part through the injected UploadService and records loading, success or error in uploadState.
 * The bindable getters read file, source, downloadTask and uploadState, so the methods that change
 * them call notifyPropertyChanged. When file is set it takes precedence over source for the name,
 * click handling and download visibility.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import unnamed.ApiResult;
import unnamed.UploadedFile;
import com.syrorix.databindingtools.BR;
import unnamed.ChatUtils;
import okhttp3.MediaType;
import unnamed.FileDownloader;
import unnamed.FileUtils2;
import unnamed.ItemAction;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.util.ToastUtils;

public class AttachmentViewModel extends ViewModelObservable {

    /**
     * Stripped from the end of source.fileName when displaying, and appended to the encoded name
     * of uploads; both constructors require it to be non-null.
     */
    public String suffix;

    public AttachmentSource source;//下载源
    public FileDownloader.DownloadTask downloadTask;
    public File file;//上传时保存的本地文件
    public Drawable icon;
    public UploadService uploadService;
    /**
     * Set to true only by the constructor that takes an UploadService; getProgressVisibility reads
     * it.
     */
    public boolean uploadEnabled;
    /**
     * A null value means no upload has started or the attachment was cleared; every upload getter
     * treats null as idle.
     */
    public MutableLiveData<ApiResult<UploadedFile>> uploadState = new MutableLiveData<>();

    public static class AttachmentSource {
        public final String id;
        public final String fileName;
        public final String url;
        public final String folder;
        /**
         * The only mutable field; while it is true, getFileName ignores this source, the download
         * view is GONE and a click does nothing.
         */
        public boolean downloading;

        public AttachmentSource(String id, String fileName, String url, String folder) {
            this.id = id;
            this.fileName = fileName;
            this.url = url;
            this.folder = folder;
        }

        public boolean isDownloading() {
            return downloading;
        }

        /**
         * Static setter that returns the value it stored, so it can be used inside an expression.
         */
        public static boolean setDownloading(AttachmentSource source, boolean downloading) {
            source.downloading = downloading;
            return downloading;
        }
    }

    public interface UploadService {
        Call<IResponse<UploadedFile>> upload(MultipartBody.Part file);
    }

    /**
     * Upload-capable variant: uploadEnabled is true and the service is kept for uploadFile and
     * retryUpload.
     */
    public AttachmentViewModel(@NonNull Application application, AttachmentSource source, @NonNull String suffix, UploadService uploadService) {
        super(application);
        this.source = source;
        uploadEnabled = true;
        this.suffix = suffix;
        this.uploadService = uploadService;
        // refreshIcon must come after source and suffix are assigned, because it derives the icon
        // from getFileName.
        refreshIcon();
        bindSources(uploadState, BR.progressVisibility, BR.statusIcon, BR.loadingVisibility, BR.uploading);
    }

    /**
     * Download-only variant: uploadEnabled is false and no UploadService is kept.
     */
    public AttachmentViewModel(@NonNull Application application, AttachmentSource source, @NonNull String suffix) {
        super(application);
        this.source = source;
        this.suffix = suffix;
        uploadEnabled = false;
        refreshIcon();
        bindSources(uploadState, BR.progressVisibility, BR.statusIcon, BR.loadingVisibility, BR.uploading);
    }

    /**
     * Maps a file name to a drawable id through the MIME type that MimeTypeMap gives for its
     * extension, falling back to the unknown icon. Checks run in order, so the text, image, audio
     * and video prefixes win before the specific application types.
     */
    public static int iconForFileName(String fileName) {
        int icon_id = R.drawable.img_file_unknown;
        if (fileName != null) {
            int extPos = fileName.lastIndexOf('.');
            // extPos > 0 rejects names with no dot and names whose only dot comes first, so
            // ".bashrc" keeps the unknown icon; "report.PDF" yields ext "pdf" after the Locale.US
            // lowercasing.
            if (extPos > 0) {
                String ext = fileName.substring(extPos + 1).toLowerCase(Locale.US);
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (mime != null) {
                    if (mime.startsWith("text")) icon_id = R.drawable.img_file_txt;
                    else if (mime.startsWith("image")) icon_id = R.drawable.img_file_pic;
                    else if (mime.startsWith("audio")) icon_id = R.drawable.img_file_music;
                    else if (mime.startsWith("video")) icon_id = R.drawable.img_file_video;
                    else if ("application/pdf".equals(mime)) icon_id = R.drawable.img_file_pdf;
                    else if ("application/excel".equals(mime) || "application/vnd.ms-excel".equals(mime) || mime.startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml"))
                        icon_id = R.drawable.img_file_excel;
                    else if ("application/vnd.ms-powerpoint".equals(mime) || mime.startsWith("application/vnd.openxmlformats-officedocument.presentationml"))
                        icon_id = R.drawable.img_file_ppt;
                    else if ("application/msword".equals(mime) || mime.startsWith("application/vnd.openxmlformats-officedocument.wordprocessingml"))
                        icon_id = R.drawable.img_file_word;
                    else if ("application/zip".equals(mime) || "application/rar".equals(mime))
                        icon_id = R.drawable.img_file_zip;
                }
            }
        }
        return icon_id;
    }

    /**
     * Opens the picked local file if there is one. Otherwise it opens a copy already cached at
     * cacheDir/folder/fileName, or downloads the source there and opens it once the download
     * finishes.
     */
    public void onDownloadClick(View view) {
        if (file != null) {
            ChatUtils.openFile(getActivity2(), file);
        } else if (source != null && !source.isDownloading()) {
            if (source.url == null)
                return;

            File cacheDir = FileUtils2.getCacheDir(getActivity2());
            File parentFolder = new File(cacheDir, source.folder);
            // An existing folder skips mkdirs; a failed mkdirs shows a toast and aborts.
            if (!parentFolder.exists() && !parentFolder.mkdirs()) {
                ToastUtils.showShortToast(getActivity2(), getApplication().getString(R.string.im_msg_mkdir_fail));
                return;
            }

            File downloadFile = new File(parentFolder, getFileName());
            // The name is URL-decoded from the server's name, so it can hold separators or "..";
            // the download is dropped silently if the resolved path leaves parentFolder.
            if (!isInsideFolder(parentFolder, downloadFile)) {
                return;
            }

            if (downloadFile.exists()) {
                ChatUtils.openFile(getActivity2(), downloadFile);
            } else {
                // A task that is still loading blocks a second start; a finished or failed task is
                // replaced.
                if (downloadTask != null) {
                    ApiResult downloadResult = downloadTask.result.getValue();
                    if (downloadResult != null && downloadResult.isLoading()) {
                        return;
                    }
                }
                downloadTask = FileDownloader.downloadFile(source.url, downloadFile);
                // The cast makes the activity the LifecycleOwner, so the observer is removed when
                // that activity is destroyed.
                downloadTask.result.observe((LifecycleOwner) getActivity2(), result -> {
                    //更新状态
                    notifyPropertyChanged(BR.progressText);
                    // On finish, success opens the file carried as the result data, and an error
                    // shows the result message.
                    if (result != null && result.isFinished()) {//finished
                        if (result.isSuccess()) {
                            ChatUtils.openFile(getActivity2(), (File) result.getData());
                        } else if (result.status == Status.ERROR) {
                            ToastUtils.showShortToast(getActivity2(), result.message);
                        }
                    }
                });
            }
        }

    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks. For example, folder /c/a and
     * child /c/a/../b.txt give /c/b.txt, which does not start with "/c/a/". The trailing separator
     * stops a sibling such as /c/ab from matching /c/a. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File child) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Bindable
    public String getFileName() {
        if (file != null) {
            return file.getName();
        } else if (source != null && !source.isDownloading()) {
            String fileName = source.fileName;
            if (fileName.endsWith(suffix))
                fileName = fileName.substring(0, fileName.length() - suffix.length());
            try {
                return URLDecoder.decode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset Java must support, so this fallback returns the undecoded
                // name only in theory.
                e.printStackTrace();
                return fileName;
            }
        }
        return null;
    }

    @Bindable
    public int getDownloadVisibility() {
        return (file != null || (source != null && !source.isDownloading())) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getProgressText() {
        if (downloadTask != null) {
            ApiResult downloadResult = downloadTask.result.getValue();
            if (downloadResult != null && downloadResult.isLoading()) {
                Long progress = (Long) downloadResult.getData();
                if (progress != null) {
                    return progress + "%";
                }
            }
        }
        return null;
    }

    @Bindable
    public int getProgressVisibility() {
        // With uploads enabled, this is GONE only while an upload is loading; a download-only
        // model always returns GONE.
        if (uploadEnabled) {
            ApiResult<UploadedFile> result = uploadState.getValue();
            if (result != null && result.isLoading())
                return View.GONE;
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public Drawable getStatusIcon() {
        ApiResult<UploadedFile> result = uploadState.getValue();
        if (result != null) {
            if (result.isError())
                return ContextCompat.getDrawable(getActivity2(), R.drawable.resend_selector);
            if (result.isLoading())
                return ContextCompat.getDrawable(getActivity2(), R.drawable.loading);
        }
        return null;
    }

    @Bindable
    public int getLoadingVisibility() {
        ApiResult<UploadedFile> result = uploadState.getValue();
        if (result != null && (result.isError() || result.isLoading()))
            return View.VISIBLE;
        return View.GONE;
    }

    @Bindable
    public Drawable getIcon() {
        return icon;
    }

    /**
     * Adds the source id when the source is flagged downloading, and the uploaded file's id when a
     * picked file's upload result carries data.
     */
    public List<ItemAction> getReportItems() {
        List<ItemAction> items = new ArrayList<>();
        if (source != null && source.isDownloading()) {
            items.add(new ItemAction(source.id, "d"));
        }
        if (file != null && uploadState.getValue() != null) {
            UploadedFile uploadedAttachment = uploadState.getValue().getData();
            if (uploadedAttachment != null)
                items.add(new ItemAction(uploadedAttachment.id, "a"));
        }
        return items;
    }

    /**
     * Returns the result's data whenever a file is picked and a result exists, whatever the
     * result's status is.
     */
    public UploadedFile getUploadedAttachment() {
        if (file != null && uploadState.getValue() != null) {
            UploadedFile attachment = uploadState.getValue().getData();
            if (attachment != null)
                return attachment;
        }
        return null;
    }

    @Bindable
    public boolean isUploading() {
        ApiResult<UploadedFile> result = uploadState.getValue();
        if (result != null)
            return result.isLoading();
        return false;
    }

    /**
     * Returns the wait message while loading and the retry message on error; it returns null on
     * success or before any upload.
     */
    public String getUploadHint() {
        ApiResult<UploadedFile> uploadResult = uploadState.getValue();
        if (uploadResult != null) {
            Application application = getApplication();
            if (uploadResult.status == Status.LOADING) {
                return application.getString(R.string.im_msg_pls_wait_for_upload);
            } else if (uploadResult.status == Status.ERROR) {
                return application.getString(R.string.im_msg_upload_retry);
            }
        }
        return null;
    }

    /**
     * selectFile(null) resets file and refreshes the name, visibility and icon; clearing
     * uploadState afterwards puts the upload getters back to idle.
     */
    public void clearAttachment() {
        selectFile(null);
        uploadState.setValue(null);
    }

    /**
     * A file over 100 MiB (104857600 bytes) is rejected with a toast and file becomes null;
     * otherwise the upload starts at once. A missing file has length 0, so it passes the size
     * check. Every branch then refreshes the name, download visibility and icon.
     */
    public void selectFile(String filePath) {
        if (filePath != null) {
            file = new File(filePath);
            if (file.length() > 104857600L/*100m*/) {
                file = null;
                ToastUtils.showShortToast(getActivity2(), getApplication().getString(R.string.im_msg_upload_size_limit));
            } else {
                // Flagging the source keeps getFileName and clicks from using it and makes
                // getReportItems include its id.
                if (source != null)
                    AttachmentSource.setDownloading(source,true);
                uploadFile(file, uploadState);
            }
        } else {
            if (source != null)
                AttachmentSource.setDownloading(source,true);
            file = null;
        }
        notifyPropertyChanged(BR.fileName);
        notifyPropertyChanged(BR.downloadVisibility);
        refreshIcon();
    }

    /**
     * Refreshes the same properties as selectFile, because the name, visibility and icon all
     * depend on source.
     */
    public void setSource(AttachmentSource source) {
        this.source = source;
        notifyPropertyChanged(BR.fileName);
        notifyPropertyChanged(BR.downloadVisibility);
        refreshIcon();
    }

    /**
     * A null name from getFileName maps to the unknown icon.
     */
    public void refreshIcon() {
        String name = getFileName();
        icon = ContextCompat.getDrawable(getApplication(), iconForFileName(name));
        notifyPropertyChanged(BR.icon);
    }

    /**
     * The name is URL-encoded before the loading state is set, so an encoding failure reports an
     * error without showing loading first. The part is the form field "attachment", named with the
     * encoded name plus suffix and typed by the MIME type guessed from the file name.
     * UploadCallback receives resultData and runs the service call.
     */
    public final void uploadFile(File file, MutableLiveData<ApiResult<UploadedFile>> resultData) {
        try {
            String fileName = URLEncoder.encode(file.getName(), "UTF-8");
            uploadState.setValue(ApiResult.loading(null));
            RequestBody httpBody = RequestBody.create(MediaType.parse(ChatUtils.getMimeType(file.getName())), file);
            MultipartBody.Part ltBody =
                    MultipartBody.Part.createFormData("attachment", fileName + suffix, httpBody);
            new UploadablePictureListViewModel.UploadCallback(resultData, true).executeByCall(uploadService.upload(ltBody));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            resultData.setValue(ApiResult.error(getApplication().getString(R.string.im_msg_upload_fail_error_name), null));
        }
    }

    /**
     * Sends the current file again, for use after an upload error.
     */
    public void retryUpload() {
        uploadFile(file, uploadState);
    }

    @Override
    public void onCleared() {
        // Cancels the download task's HTTP call so the download does not continue after this view
        // model is cleared.
        super.onCleared();
        if (downloadTask != null)
            downloadTask.call.cancel();
    }
}
