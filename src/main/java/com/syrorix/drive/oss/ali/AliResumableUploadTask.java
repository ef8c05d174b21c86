/*
 * Uploads one local file to the OSS bucket in fixed-size parts, then reports the finished object
 * to the data server, keeping every step on the DriveUpload entity so a later run can resume. run
 * checks the file and hashes it, then calls initUpload only when there is no stored upload id or
 * the content changed. It then sends the remaining parts, joins them, and finally calls
 * notifyDataServer. Every state change goes through putDBAndNotify, which saves the entity and
 * pushes it to LiveData. If the entity is marked deleted, putDBAndNotify interrupts the running
 * thread instead, and run treats that as a stop request.
 */
package com.syrorix.drive.oss.ali;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;
import cn.com.syrorix.edu.repository2.entity.DriveUploadPart;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;
import com.syrorix.commontools.Status;
import com.syrorix.drive.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import unnamed.AppManager;
import retrofit2.Response;
import unnamed.DataServerRequest;
import com.annimon.stream.Stream;
import io.objectbox.Box;
import com.annimon.stream.Collectors;

public class AliResumableUploadTask implements Runnable {
    private static final String bucketName = "edu-drive";

    /**
     * Shared by run, the per-part progress callback and putDBAndNotify; it is mutated on the
     * worker thread and saved after each step.
     */
    public final DriveUpload driveUpload;
    /**
     * Carries no value; it fires only for ALL targets, which only a successful data-server sync
     * uses.
     */
    public final MutableLiveData<Void> changedUploadLiveSignalData;
    /**
     * Receives the entity itself after every saved change.
     */
    public final MutableLiveData<DriveUpload> selfLiveData;
    public OSS oss;
    public Box<DriveUpload> driveUploadBox;
    public String serverEnv;

    public AliResumableUploadTask(OSS oss, DriveUpload driveUpload, String serverEnv, MutableLiveData<Void> changedUploadLiveSignalData, MutableLiveData<DriveUpload> selfLiveData) {
        this.oss = oss;
        this.driveUpload = driveUpload;
        this.serverEnv = serverEnv;
        this.changedUploadLiveSignalData = changedUploadLiveSignalData;
        this.selfLiveData = selfLiveData;
        this.driveUploadBox = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class);
    }

    /**
     * The object key is env/businessKey/md5 plus the extension. For example, "report.pdf" gives
     * index 6 and suffix ".pdf". A name with no dot, or one like ".bashrc" (index 0), gets no
     * suffix.
     */
    private void initUpload(String fileMD5, long totalSize, String fileName) throws ClientException, ServiceException {
        int index = fileName.lastIndexOf(".");
        String filePostfix = null;
        if (index > 0) {
            filePostfix = fileName.substring(index);
        }
        // 创建 InitiateMultipartUploadRequest 对象
        String objectName = String.format("%s/%s/%s", serverEnv, driveUpload.getBusinessKey(), fileMD5);
        if (filePostfix != null)
            objectName += filePostfix;
        driveUpload.setObjectName(objectName);
        // The object name is set first because the request reads it back from the entity.
        InitiateMultipartUploadRequest init = new InitiateMultipartUploadRequest(bucketName, driveUpload.getObjectName());
        // 初始化分片
        InitiateMultipartUploadResult initResult = oss.initMultipartUpload(init);
        // 持久化上传id，用于文件上传接口
        driveUpload.setFileMD5(fileMD5);
        driveUpload.setUploadId(initResult.getUploadId());
        driveUpload.setCurrentSize(0);
        driveUpload.setTotalSize(totalSize);
        driveUpload.setNextPartNumber(1);
        driveUpload.setCompleteMultipartUpload(false);
        // ETags from an earlier upload id don't belong to the new one, so they are dropped.
        driveUpload.getPartList().clear();
        // 100 × 1024 = 102,400 bytes per part. The size is stored on the entity, so a resumed run
        // splits the file the same way it was started.
        driveUpload.setPartSize(100 * 1024); //100K分片
        // Saving before any part is sent lets a crash after this point resume with this upload id.
        putDBAndNotify(ONLY_SELF);
    }

    /**
     * Synchronous call, so it blocks the worker thread. An OK body stores the returned data as the
     * business id, marks the upload finished and notifies both targets. A non-OK body fails with
     * the server's message. A failed HTTP status or empty body fails with the generic text. An
     * IOException from execute goes to run's catch.
     */
    private void notifyDataServer() throws IOException {
        DataServerRequest request = new DataServerRequest(driveUpload.getBusinessKey(),
                driveUpload.getBusinessType(), driveUpload.getParentId(), driveUpload.getName(),
                AppManager.INSTANCE.getProfileOrDefault().getUserId(), driveUpload.getObjectName(), driveUpload.getFileMD5(),
                String.valueOf(driveUpload.getTotalSize()), driveUpload.getExt());
        Response<IResponse<String>> call = AppManager.INSTANCE.getApiService().syncUploadedFile(request).execute();
        if (call.isSuccessful()) {
            IResponse<String> response = call.body();
            if (response != null && response.isOk()) {
                driveUpload.setBusinessId(response.data);
                driveUpload.setStatus(Status.FINISH);
                putDBAndNotify(ALL);
                return;
            }
            if (response != null) {
                driveUpload.markFailed(response.msg);
                putDBAndNotify(ONLY_SELF);
                return;
            }
        }
        driveUpload.markFailed(AppManager.INSTANCE.getApplication().getString(R.string.drive_sync_data_server_fail));
        putDBAndNotify(ONLY_SELF);
    }

    /**
     * Bit flags: ALL is 3, so both checks below pass.
     */
    private static final int ALL = 1 | 2;
    private static final int ONLY_SELF = 1;
    private static final int ONLY_OTHER_VIEWS = 2;

    /**
     * Off the main thread postValue is used; LiveData delivers only the latest posted value, so
     * fast progress updates may be merged.
     */
    private void putDBAndNotify(int targets) {
        if (driveUpload.isDeleted()) {
            // A deleted upload is not written back. The interrupt is seen by run's loop checks,
            // and run's catch skips marking failure when an exception message says "interrupted".
            Thread.currentThread().interrupt();
            return;
        }
        driveUploadBox.put(driveUpload);
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if ((targets & ONLY_SELF) != 0) {
            if (isMainThread)
                selfLiveData.setValue(driveUpload);
            else
                selfLiveData.postValue(driveUpload);
        }
        if ((targets & ONLY_OTHER_VIEWS) != 0) {
            if (isMainThread)
                changedUploadLiveSignalData.setValue(null);
            else
                changedUploadLiveSignalData.postValue(null);
        }
    }

    @Override
    public void run() {
        try {
            File uploadFile = new File(driveUpload.getFilePath());
            if (!uploadFile.exists()) {
                driveUpload.markFailed(AppManager.INSTANCE.getApplication().getString(R.string.drive_file_not_found));
                putDBAndNotify(ONLY_SELF);
                return;
            }
            // 待上传本地文件路径，需要指定到具体的文件全名，如：example/example.txt
            String uploadFilePath = uploadFile.getAbsolutePath();
            // The MD5 of the whole file is computed on every run; it forms the object key and
            // detects that the file changed since the stored upload began.
            String fileMD5 = BinaryUtil.calculateMd5Str(uploadFilePath);
            long uploadFileSize = uploadFile.length();
            if (driveUpload.getUploadId() == null || !fileMD5.equals(driveUpload.getFileMD5())) {
                initUpload(fileMD5, uploadFileSize, uploadFile.getName());
            }
            int partSize = driveUpload.getPartSize();
            // 计算文件有多少个分片。
            long partCount = uploadFileSize / partSize;
            if (uploadFileSize % partSize != 0) {
                // 计算文件有多少个分片。
                partCount++;
            }
            // 遍历分片上传。
            try (RandomAccessFile raf = new RandomAccessFile(driveUpload.getFilePath(), "r")) {
                // Starting at the stored next part skips parts already acknowledged in an earlier
                // run.
                for (int i = driveUpload.getNextPartNumber(); i <= partCount; i++) {
                    // Checked before each part, so a delete stops the upload between parts.
                    if (Thread.currentThread().isInterrupted())
                        return;
                    // 计算每个分片的大小。
                    int size = partSize;
                    // In the 250,000-byte example, part 3 is 45,200 bytes.
                    if (i == partCount && 0 != uploadFileSize % partSize) {
                        size = (int) (uploadFileSize % partSize);
                    }
                    // 跳到每个分片的开始位置。
                    byte[] part = new byte[size];
                    final int partNumber = i;
                    // The long cast keeps offsets past 2 GiB from overflowing int.
                    final long offset = (long) (i - 1) * partSize;
                    raf.seek(offset);
                    // If the file is shorter than the stored size, readFully throws EOFException,
                    // an IOException handled below.
                    raf.readFully(part, 0, size);
                    UploadPartRequest uploadPartRequest = new UploadPartRequest();
                    // The callback reports bytes sent within this part, so the preceding parts are
                    // added. For example, part 3 at 1,000 bytes gives 204,800 + 1,000 = 205,800.
                    uploadPartRequest.setProgressCallback((partRequest, currentSize, totalSize) -> {
                        //进度监听
                        driveUpload.setCurrentSize(offset + currentSize);
                        putDBAndNotify(ONLY_SELF);
                    });
                    uploadPartRequest.setBucketName(bucketName);
                    uploadPartRequest.setObjectKey(driveUpload.getObjectName());
                    uploadPartRequest.setUploadId(driveUpload.getUploadId());
                    uploadPartRequest.setPartNumber(partNumber);
                    uploadPartRequest.setPartContent(part);
                    // 调用uploadPart接口执行上传任务。
                    UploadPartResult uploadPartResult = oss.uploadPart(uploadPartRequest);
                    DriveUploadPart uploadPart = new DriveUploadPart();
                    uploadPart.setResultTag(uploadPartResult.getETag());
                    uploadPart.setPartNumber(partNumber);
                    // The ETag and the next part number are saved together, so a resume after this
                    // point won't resend this part.
                    driveUpload.getPartList().add(uploadPart);
                    driveUpload.setNextPartNumber(partNumber + 1);
                    driveUpload.setCurrentSize(offset + size);
                    putDBAndNotify(ONLY_SELF);
                }
            }
            //处理中断循环处理无法捕获到中断情况
            if (Thread.currentThread().isInterrupted())
                return;
            // Parts joined in an earlier run are not joined again (OSS has dropped that upload
            // id); only the data server is told again.
            if (driveUpload.isCompleteMultipartUpload()) {
                notifyDataServer();
                return;
            }
            // Parts are sent in list order, which is the order they were uploaded.
            List<PartETag> partETags = Stream.of(driveUpload.getPartList()).map(c -> {
                PartETag partETag = new PartETag(c.getPartNumber(), c.getResultTag());
                partETag.setPartSize(driveUpload.getPartSize());
                return partETag;
            }).collect(Collectors.<PartETag>toList());
            CompleteMultipartUploadRequest complete = new CompleteMultipartUploadRequest(bucketName, driveUpload.getObjectName(), driveUpload.getUploadId(), partETags);
            // 调用completeMultipartUpload接口完成分片上传。
            CompleteMultipartUploadResult completeResult = oss.completeMultipartUpload(complete);
            // Persisted so that a later run failing only at the data-server step skips joining and
            // retries only the sync.
            driveUpload.setCompleteMultipartUpload(true);
            putDBAndNotify(ONLY_SELF);
            OSSLog.logError("-------------- serverCallback: " + completeResult.getServerCallbackReturnBody());
            notifyDataServer();
        } catch (ClientException | ServiceException | IOException e) {
            e.printStackTrace();
            // An exception whose message mentions interruption is taken as a cancel and leaves the
            // status untouched; a null message counts as a failure.
            if (e.getMessage() == null || !e.getMessage().toLowerCase().contains("interrupted")) {
                driveUpload.markFailed(AppManager.INSTANCE.getApplication().getString(R.string.drive_file_upload_fail));
                putDBAndNotify(ONLY_SELF);
            }
        }
    }
}
