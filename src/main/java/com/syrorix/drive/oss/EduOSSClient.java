package com.syrorix.drive.oss;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.edu.base.EduException;

import java.io.IOException;

/**
 * One client per app process handles both uploads and downloads. Tasks are keyed by the entity
 * primary key _id and tracked only in memory.
 */
public interface EduOSSClient {

    /**
     * Emits null whenever the set or state of upload tasks changes. The value carries nothing, so
     * observers should reload the list.
     */
    LiveData<Void> getChangedUploadLiveSignalData();

    /**
     * Same signal as the upload one, for download tasks.
     */
    LiveData<Void> getChangedDownloadLiveSignalData();

    /**
     * 开启上传任务
     * @param driveUpload 暂时还未加入上传队列的上传任务
     * */
    void startUpload(DriveUpload driveUpload) ;

    /**
     * 启动下载任务
     * @param driveDownload 暂时还未加入下载队列的下载任务
     * */
    void startDownload(DriveDownload driveDownload);

    /**
     * 开启下载任务
     * @param driveResponseData 还未开始下载的文件
     * */
    DriveDownload startDownload(DriveResponseData driveResponseData);

    /**
     * 根据业务获取OSS上传任务，如果任务已存在，则返回该任务的DriveUpload实例，没有，则参考文件信息创建1个新的OSS上传任务
     * @param space 目标所在的文件空间，使用文件空间主要是文件上传要扣除用户配额
     * @param businessDrive 目标需要归属的业务，数据类型为DriveResponseData
     * @param localFilePath 所需上传文件的存放地址
     * */
    DriveUpload startUpload(@NonNull DriveResponseData space, DriveResponseData businessDrive, String localFilePath) throws IOException, EduException;

    /**
    * 暂停该上传任务，如果任务进行中，则修改DB中该DriveUpload对象的上传状态为Status.PREPARE，然后取消正在执行的上传任务
    * */
    void pauseUpload(DriveUpload driveUpload);

    /**
     * 暂停该下载任务，如果任务进行中，则修改DB中该DriveDownload对象的下载状态为Status.PREPARE，然后取消正在执行的下载任务
     * */
    void pauseDownload(DriveDownload driveDownload);


    /**
     * 根据上传的driveUpload任务id，获取对应的内存中执行中的上传任务
     * @param id 任务中DriveUpload实例id {@link DriveUpload#_id}
     * */
    LiveData<DriveUpload> getUploadingLiveTask(long id);

    /**
     * 根据下载的id，获取对应的内存中执行中的下载任务
     * @param id 任务中DriveDownload实例id {@link DriveDownload#_id}
     * */
    LiveData<DriveDownload> getDownloadingLiveTask(long id);


}
