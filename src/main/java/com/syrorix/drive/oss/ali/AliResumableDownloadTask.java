/*
 * Downloads one DriveDownload over HTTP from a URL supplied by the app API, resuming from the
 * record's currentSize and saving progress after every chunk. The record doubles as the resume
 * checkpoint. Its file path, total size, MD5 and current size decide whether to finish at once,
 * restart from zero or continue. Thread interruption stops the transfer and leaves the record in
 * PREPARE; it comes either from Future.cancel(true) or from a deleted record.
 */
package com.syrorix.drive.oss.ali;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.syrorix.commontools.Status;
import com.syrorix.drive.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

import unnamed.AppManager;
import retrofit2.Response;
import okhttp3.ResponseBody;
import io.objectbox.Box;

public class AliResumableDownloadTask implements Runnable {
    public final MutableLiveData<Void> changedDownloadLiveSignalData;
    public final DriveDownload driveDownload;
    public Box<DriveDownload> driveDownloadBox;
    public final MutableLiveData<DriveDownload> selfLiveData;

    public AliResumableDownloadTask(DriveDownload driveDownload,
                                    MutableLiveData<Void> changedDownloadLiveSignalData,
                                    MutableLiveData<DriveDownload> selfLiveData) {
        this.driveDownload = driveDownload;
        this.changedDownloadLiveSignalData = changedDownloadLiveSignalData;
        this.selfLiveData = selfLiveData;
        this.driveDownloadBox = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class);
    }

    /**
     * Returns null on a non-2xx reply or on a body whose isOk is false. Network failures propagate
     * to run as IOException.
     */
    private String getDownloadUrl() throws IOException {
        Response<IResponse<String>> apiResponse = AppManager.INSTANCE.getApiService().getDownloadUrl(driveDownload.getBusinessId()).execute();
        if (apiResponse.isSuccessful()) {
            IResponse<String> response = apiResponse.body();
            if (response != null && response.isOk()) {
                return response.data;
            }
        }
        return null;
    }

    /**
     *
     * @param mode 按位组合，1：更新当前任务的LiveData 2：通知下载列表发生变化
     * */
    private void putDBAndNotify(int mode) {
        if (driveDownload.isDeleted()) {
            Thread.currentThread().interrupt();
            return;
        }
        driveDownloadBox.put(driveDownload);
        boolean onMainThread = (Looper.getMainLooper() == Looper.myLooper());
        if ((mode & AliOSSConstants.LIVE_DATA_SET_SELF) != 0) {
            if (onMainThread) {
                selfLiveData.setValue(driveDownload);
            } else {
                selfLiveData.postValue(driveDownload);
            }
        }
        if ((mode & AliOSSConstants.LIVE_DATA_SET_LIST) != 0) {
            if (onMainThread) {
                changedDownloadLiveSignalData.setValue(null);
            } else {
                changedDownloadLiveSignalData.postValue(null);
            }
        }
    }

    @Override
    public void run() {
        try {
            // 1.检查本地文件是否完整，根据完整情况选择使用断点续传或者就地创建
            File localFile = new File(driveDownload.getFilePath());
            // An existing file whose MD5 matches is taken as complete without any network call.
            // Only the list signal fires, not the per-task LiveData.
            if (localFile.exists()) {
                String localMd5 = BinaryUtil.calculateMd5Str(localFile.getAbsolutePath());
                if (localMd5.equals(driveDownload.fileMD5)) {
                    // 如果是完整文件，标记为已完成
                    driveDownload.setStatus(Status.FINISH);
                    putDBAndNotify(AliOSSConstants.LIVE_DATA_SET_LIST);
                    return;
                } else {
                    // md5不一致，如果本地文件大于记录的文件大小，则断点重置为0
                    if (localFile.length() > driveDownload.getTotalSize()) {
                        driveDownload.setCurrentSize(0);
                    }
                }
            }
            try (RandomAccessFile tempRandomFile = new RandomAccessFile(driveDownload.getFilePath(), "rw")) {

                // 2.按文件大小预分配本地文件，并定位到断点位置
                tempRandomFile.setLength(driveDownload.getTotalSize());
                tempRandomFile.seek(driveDownload.getCurrentSize());
                // 3.调用服务器获取下载地址接口
                String downloadUrl = getDownloadUrl();
                if (downloadUrl == null) {
                    // Status is left unchanged; only the error text is saved and shown.
                    driveDownload.setErrorMessage(AppManager.INSTANCE.getApplication().getString(R.string.drive_msg_get_download_url_fail));
                    putDBAndNotify(AliOSSConstants.LIVE_DATA_SET_SELF);
                    return;
                }

                if (Thread.currentThread().isInterrupted()) {
                    // 任务取消
                    driveDownload.setStatus(Status.PREPARE);
                    putDBAndNotify(AliOSSConstants.LIVE_DATA_SET_SELF);
                    return;
                }
                // HTTP Range header asking for everything from the checkpoint on, e.g. currentSize
                // 4096 gives 'bytes=4096-'.
                String rangeRequest = "bytes=" + driveDownload.getCurrentSize() + "-";
                Response<ResponseBody> apiResponse = AppManager.INSTANCE.getApiService().download(downloadUrl, rangeRequest).execute();
                if (apiResponse.isSuccessful()) {
                    byte[] buffer = new byte[2048];
                    try (InputStream inputStream = apiResponse.body().byteStream()) {
                        int lenght;
                        // Each read fills up to 2048 bytes, and the offset advances only after
                        // those bytes are written. A 10000-byte file fetched from 0 takes at least
                        // 5 reads, each followed by a DB save.
                        while ((lenght = inputStream.read(buffer)) != -1) {
                            tempRandomFile.write(buffer, 0, lenght);
                            // 4. 更新断点位置
                            driveDownload.setCurrentSize(driveDownload.getCurrentSize() + lenght);
                            // Checked after the offset advances, so the PREPARE save keeps the
                            // chunk just written.
                            if (Thread.currentThread().isInterrupted()) {
                                // 任务取消
                                driveDownload.setStatus(Status.PREPARE);
                                putDBAndNotify(AliOSSConstants.LIVE_DATA_SET_SELF);
                                return;
                            }
                            putDBAndNotify(AliOSSConstants.LIVE_DATA_SET_SELF);
                        }
                    }
                    // 5. 下载完成，更新当前任务并通知下载列表
                    driveDownload.setStatus(Status.FINISH);
                    putDBAndNotify(AliOSSConstants.LIVE_DATA_SET_SELF | AliOSSConstants.LIVE_DATA_SET_LIST);
                    return;
                } else {
                    driveDownload.setErrorMessage(AppManager.INSTANCE.getApplication().getString(R.string.drive_file_download_fail));
                    putDBAndNotify(AliOSSConstants.LIVE_DATA_SET_SELF);
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Interruptions leave no error message: an InterruptedIOException, or a message
            // containing 'interrupted'. Any other IOException records the create-file failure.
            if (!(e instanceof InterruptedIOException)
                    && !(e.getMessage() != null && e.getMessage().toLowerCase().contains("interrupted")))
                driveDownload.setErrorMessage(AppManager.INSTANCE.getApplication().getString(R.string.drive_create_file_fail));
        }
        // Reached only after an IOException, since every path inside the try returns.
        putDBAndNotify(AliOSSConstants.LIVE_DATA_SET_SELF);
    }
}
