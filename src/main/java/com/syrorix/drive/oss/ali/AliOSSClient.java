/*
 * Runs Drive file uploads and downloads on a fixed thread pool through the Alibaba OSS SDK. Each
 * task record is saved in the user's ObjectBox store, and its state is published through LiveData.
 * Each record's primary key maps to at most one Future and one per-record LiveData, and two Void
 * signals tell list screens that the set of tasks changed. The start methods mark a record LOADING
 * and save it, then submit a runnable only when no unfinished Future exists for that key. The
 * pause methods save PREPARE and cancel the Future with interruption. Construction resumes every
 * record left in LOADING.
 */
package com.syrorix.drive.oss.ali;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.util.FileUtils;
import com.syrorix.drive.R;
import com.syrorix.drive.oss.EduOSSClient;
import com.syrorix.edu.base.EduException;

import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Response;
import unnamed.DriveDownloadProperties;
import unnamed.DriveUploadProperties;
import unnamed.ServerEnvironment;
import unnamed.StsCredential;
import unnamed.AppManager;

public class AliOSSClient implements EduOSSClient {
    /**
     * Sized to twice the processor count, e.g. 8 threads on 4 cores; every start call submits its
     * task here.
     */
    public ExecutorService executorService;
    /**
     * Keyed by the record _id; a Future that isDone is treated as absent and is replaced on the
     * next start call.
     */
    public final ConcurrentHashMap<Long, Future<?>> uploadTaskMap;
    public final ConcurrentHashMap<Long, Future<?>> downloadTaskMap;
    // key是DriveUpload，DriveDownload的主键
    public final ConcurrentHashMap<Long, MutableLiveData<DriveUpload>> uploadLiveDataMap;
    /**
     * Same sharing as uploadLiveDataMap: the first instance stored for a key is kept and returned
     * to every later caller.
     */
    public final ConcurrentHashMap<Long, MutableLiveData<DriveDownload>> downloadLiveDataMap;
    /**
     * Only null values are emitted; observers use each emission as a cue that a task list changed.
     */
    public MutableLiveData<Void> changedUploadLiveSignalData;
    public MutableLiveData<Void> changedDownloadLiveSignalData;
    public Application application;
    public OSS ossClient;

    /**
     * When LOADING records exist, restarting them emits the change signals with setValue, so
     * construction must then happen on the main thread.
     */
    public AliOSSClient(Application application) {
        this.executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        this.uploadTaskMap = new ConcurrentHashMap<>();
        this.downloadTaskMap = new ConcurrentHashMap<>();
        this.uploadLiveDataMap = new ConcurrentHashMap<>();
        this.downloadLiveDataMap = new ConcurrentHashMap<>();
        changedUploadLiveSignalData = new MutableLiveData<>();
        changedDownloadLiveSignalData = new MutableLiveData<>();
        this.application = application;
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                try {
                    Response<IResponse<StsCredential>> apiResponse = AppManager.INSTANCE.getApiService().getStsToken().execute();
                    if (apiResponse.isSuccessful()) {
                        IResponse<StsCredential> response = apiResponse.body();
                        if (response != null && response.isOk() && response.data != null) {
                            return new OSSFederationToken(
                                    response.data.accessKeyId,
                                    response.data.accessKeySecret,
                                    response.data.securityToken,
                                    response.data.expiration
                            );
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // The edu.oss setting points the client at another address; an address endpoint reaches the
        // bucket through the Host header.
        String endpoint = System.getProperty("edu.oss", AliOSSConstants.ENDPOINT);
        conf.setIpWithHeader(AliOSSConstants.BUCKET_NAME + "." + java.net.URI.create(endpoint).getHost());
        ossClient = new OSSClient(application, endpoint, credentialProvider, conf);
        //查询出还没有完成的上传和下载任务，直接重启
        QueryBuilder<DriveUpload> driveUploadQueryBuilder = AppManager.INSTANCE.getUserBoxStore()
                .boxFor(DriveUpload.class).query();
        // Records still in LOADING were cut off when the process last ended. Since their status is
        // already LOADING, startUpload and startDownload keep it and only submit new tasks.
        driveUploadQueryBuilder.equal(DriveUploadProperties.status, Status.LOADING.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<DriveUpload> needToRebootUps = driveUploadQueryBuilder.build().find();
        QueryBuilder<DriveDownload> driveDownloadQueryBuilder = AppManager.INSTANCE.getUserBoxStore()
                .boxFor(DriveDownload.class).query();
        driveDownloadQueryBuilder.equal(DriveDownloadProperties.status, Status.LOADING.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<DriveDownload> needToRebootDowns = driveDownloadQueryBuilder.build().find();
        for (DriveUpload drive : needToRebootUps){
            startUpload(drive);
        }
        for (DriveDownload driveDownload : needToRebootDowns){
            startDownload(driveDownload);
        }
    }

    /**
     * putIfAbsent keeps exactly one LiveData per id even when two threads race. The freshly built
     * instance is discarded whenever one already exists.
     */
    private MutableLiveData<DriveDownload> getDownloadingMutableLiveTask(long id) {
        MutableLiveData<DriveDownload> data = new MutableLiveData<>();
        MutableLiveData<DriveDownload> existedData = downloadLiveDataMap.putIfAbsent(id, data);
        if (existedData == null)
            return data;
        return existedData;
    }

    private MutableLiveData<DriveUpload> getUploadingMutableLiveTask(long id) {
        MutableLiveData<DriveUpload> data = new MutableLiveData<>();
        MutableLiveData<DriveUpload> existedData = uploadLiveDataMap.putIfAbsent(id, data);
        if (existedData == null)
            return data;
        return existedData;
    }

    @Override
    public LiveData<Void> getChangedDownloadLiveSignalData() {
        return changedDownloadLiveSignalData;
    }

    @Override
    public LiveData<Void> getChangedUploadLiveSignalData() {
        return changedUploadLiveSignalData;
    }

    @Override
    public LiveData<DriveDownload> getDownloadingLiveTask(long id) {
        return getDownloadingMutableLiveTask(id);
    }

    @Override
    public LiveData<DriveUpload> getUploadingLiveTask(long id) {
        return getUploadingMutableLiveTask(id);
    }

    @Override
    public void pauseDownload(DriveDownload driveDownload) {
        // Only a LOADING record is switched to PREPARE and saved; the Future is removed and
        // cancelled in every case. cancel(true) interrupts the worker, which
        // AliResumableDownloadTask checks between chunks.
        if (driveDownload.getStatus() == Status.LOADING) {
            driveDownload.setStatus(Status.PREPARE);
            AppManager.INSTANCE.getUserBoxStore()
                    .boxFor(DriveDownload.class).put(driveDownload);
            // setValue works only on the main thread, so pausing a LOADING record must happen
            // there.
            getDownloadingMutableLiveTask(driveDownload._id).setValue(driveDownload);
        }
        Future future = downloadTaskMap.remove(driveDownload._id);
        if (future != null)
            future.cancel(true);
    }

    @Override
    public void pauseUpload(DriveUpload driveUpload) {
        if (driveUpload.getStatus() == Status.LOADING) {
            // 更新UI
            driveUpload.setStatus(Status.PREPARE);
            AppManager.INSTANCE.getUserBoxStore()
                    .boxFor(DriveUpload.class).put(driveUpload);
            getUploadingMutableLiveTask(driveUpload._id).setValue(driveUpload);
        }
        // With the entry removed, a later startUpload finds no Future and submits a new task.
        Future future = uploadTaskMap.remove(driveUpload._id);
        if (future != null)
            future.cancel(true);
    }

    @Override
    public DriveDownload startDownload(DriveResponseData driveResponseData) {
        QueryBuilder<DriveDownload> queryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).query();
        queryBuilder.equal(DriveDownloadProperties.driveId, driveResponseData.id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        DriveDownload download = queryBuilder.build().findFirst();
        if (download != null) {
            if (download.getStatus() != Status.FINISH){
                startDownload(download);
            }
            return download;
        }
        String filePath;
        File newFile = FileUtils.getDownloadFolder(application);
        // A random UUID name under the download folder's oss subfolder keeps two files with the
        // same display name from sharing a path.
        filePath = newFile.getAbsolutePath() + File.separator + AliOSSConstants.FILE_PATH_ROOT + File.separator + UUID.randomUUID().toString();
        // The extension is kept with its dot, e.g. 'notes.pdf' gives '.pdf'. A name with no dot,
        // or only a leading dot such as '.env', adds none.
        int splitExt = driveResponseData.name.lastIndexOf(".");
        if (splitExt > 0) {
            filePath += driveResponseData.name.substring(splitExt);
        }
        newFile = new File(filePath);
        File dir = newFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Removes any leftover file at the path so the download task does not find stale bytes
        // there.
        if (newFile.exists()) {
            newFile.delete();
        }
        DriveDownload driveDownload = new DriveDownload();
        // size arrives as a string; a non-numeric value makes Long.parseLong throw
        // NumberFormatException before anything is saved.
        driveDownload.setTotalSize(Long.parseLong(driveResponseData.size));
        driveDownload.setBusinessId(driveResponseData.id);
        driveDownload.setBusinessKey(driveResponseData.businessKey);
        driveDownload.setBusinessType(driveResponseData.businessType);
        driveDownload.setExt(driveResponseData.ext);
        driveDownload.fileMD5 = driveResponseData.md5;
        driveDownload.setName(driveResponseData.name);
        driveDownload.setObjectName(driveResponseData.url);
        driveDownload.setParentId(driveResponseData.parentId);
        driveDownload.setFilePath(newFile.getAbsolutePath());
        startDownload(driveDownload);
        return driveDownload;
    }

    @Override
    public DriveUpload startUpload(@NonNull DriveResponseData space, DriveResponseData businessDrive, String localFilePath) throws IOException, EduException {

        // 计算本地文件md5
        String md5 = BinaryUtil.calculateMd5Str(localFilePath);
        QueryBuilder<DriveUpload> driveUploadQueryBuilder;

        driveUploadQueryBuilder = AppManager.INSTANCE.getUserBoxStore()
                .boxFor(DriveUpload.class).query();
        driveUploadQueryBuilder.equal(DriveUploadProperties.parentId, businessDrive.id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        driveUploadQueryBuilder.and();
        driveUploadQueryBuilder.equal(DriveUploadProperties.md5, md5, QueryBuilder.StringOrder.CASE_SENSITIVE);
        driveUploadQueryBuilder.and();
        driveUploadQueryBuilder.equal(DriveUploadProperties.status, Status.LOADING.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        driveUploadQueryBuilder.and();
        driveUploadQueryBuilder.equal(DriveUploadProperties.name, new File(localFilePath).getName(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        DriveUpload targetUploadTask = driveUploadQueryBuilder.build().findFirst();
        if (targetUploadTask != null) { //本地已有上传任务
            startUpload(targetUploadTask);
            return targetUploadTask;
        }

        // 本地没有上传任务，创建新的上传任务
        File newFile = new File(localFilePath);
        // With total 1000 and capacity 900, a 150-byte file gives 1050 > 1000 and throws; a
        // 100-byte file reaches exactly 1000 and is accepted.
        if (space.capacity + newFile.length() > space.total) {
            throw new EduException(application.getString(R.string.drive_space_full));
        }
        // The reservation changes only this in-memory space object, so later calls with the same
        // object see less free room.
        space.capacity += newFile.length();
        DriveUpload driveUpload = new DriveUpload();
        driveUpload.setBusinessKey(businessDrive.businessKey);
        driveUpload.setBusinessType(businessDrive.businessType);
        driveUpload.setName(newFile.getName());
        driveUpload.setParentId(businessDrive.id);
        driveUpload.setFilePath(localFilePath);
        driveUpload.setTotalSize(newFile.length());
        /// 文件名可能没有扩展名
        int splitExt = driveUpload.getName().lastIndexOf(".");
        if (splitExt > 0)
            driveUpload.setExt(driveUpload.getName().substring(splitExt + 1));
        startUpload(driveUpload);
        return driveUpload;
    }

    @Override
    public void startUpload(DriveUpload driveUpload) {
        MutableLiveData<DriveUpload> selfLiveData;
        if (driveUpload.getStatus() != Status.LOADING) {
            // 更新UI
            driveUpload.setStatus(Status.LOADING);
            // Start time is taken from server time rather than the device clock, formatted as
            // year-month-day hour:minute:second.
            driveUpload.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(AppManager.INSTANCE.getServerTimeMillis()));
            // put comes before the map lookup so that a newly created record already carries the
            // primary key ObjectBox assigns on put.
            AppManager.INSTANCE.getUserBoxStore()
                    .boxFor(DriveUpload.class).put(driveUpload);
            selfLiveData = getUploadingMutableLiveTask(driveUpload._id);
            selfLiveData.setValue(driveUpload);
        } else {
            selfLiveData = getUploadingMutableLiveTask(driveUpload._id);
        }
        // 检查上传任务是否正在执行中
        Future<?> taskFuture = uploadTaskMap.get(driveUpload._id);
        // A finished or cancelled Future counts as absent, so a paused or failed task can be
        // restarted. The list signal fires before submission.
        if (taskFuture == null || taskFuture.isDone()) {
            changedUploadLiveSignalData.setValue(null);
            // The task receives the OSS client, the build name and both LiveData objects, so it
            // can report its own progress and list changes.
            taskFuture = executorService.submit(new AliResumableUploadTask(ossClient,
                    driveUpload,
                    ServerEnvironment.INSTANCE.getBuildName(application),
                    changedUploadLiveSignalData,
                    selfLiveData));
            uploadTaskMap.put(driveUpload._id, taskFuture);
        }
    }

    @Override
    public void startDownload(DriveDownload driveDownload) {
        MutableLiveData<DriveDownload> downloadSelfLiveData;
        if (driveDownload.getStatus() != Status.LOADING) {
            // 更新UI
            driveDownload.setStatus(Status.LOADING);
            driveDownload.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(AppManager.INSTANCE.getServerTimeMillis()));
            AppManager.INSTANCE.getUserBoxStore()
                    .boxFor(DriveDownload.class).put(driveDownload);
            downloadSelfLiveData = getDownloadingMutableLiveTask(driveDownload._id);
            downloadSelfLiveData.setValue(driveDownload);
        } else {
            downloadSelfLiveData = getDownloadingMutableLiveTask(driveDownload._id);
        }
        // 检查下载任务是否正在执行中
        Future<?> taskFuture = downloadTaskMap.get(driveDownload._id);
        if (taskFuture == null || taskFuture.isDone()) {
            changedDownloadLiveSignalData.setValue(null);
            taskFuture = executorService.submit(new AliResumableDownloadTask(driveDownload,
                    changedDownloadLiveSignalData,
                    downloadSelfLiveData));
            downloadTaskMap.put(driveDownload._id, taskFuture);
        }
    }
}
