package com.syrorix.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.commontools.Status;
import com.syrorix.drive.oss.EduOSSClient;
import com.syrorix.drive.oss.EduOSSClientFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import unnamed.AppManager;
import unnamed.DriveQueryRequestBody;
import unnamed.DriveRepository;

/**
 * The transfer jobs: a file uploaded into the user's own space goes to OSS (the stand-in, through
 * the real oss-android-sdk) and is listed in the folder; downloading it gives back the same bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveTransferTest extends DriveHost {

    @Test
    public void uploadedFileIsListedAndDownloadsTheSameBytes() throws Exception {
        DriveRepository drive = AppManager.INSTANCE.getService(DriveRepository.class);
        DriveResponseData space = null;
        for (DriveResponseData d : drive.getRootFolders("u1").execute().body().data) {
            if ("user".equals(d.businessType)) space = d;
        }
        space.id = space.rootId;
        File file = new File(app.getCacheDir(), "minutes.txt");
        byte[] bytes = "Staff meeting: bring the timetables".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);

        EduOSSClient oss = EduOSSClientFactory.get(app);
        DriveUpload upload = oss.startUpload(space, space, file.getPath());
        waitFor(() -> AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).get(upload._id).getStatus() == Status.FINISH);
        assertEquals(Status.FINISH, AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).get(upload._id).getStatus());

        List<DriveResponseData> listed = AppManager.INSTANCE.getApiService()
                .queryFiles(new DriveQueryRequestBody(space.businessKey, space.businessType, space.id)).execute().body().data;
        assertEquals(1, listed.size());
        assertEquals("minutes.txt", listed.get(0).name);

        DriveDownload download = oss.startDownload(listed.get(0));
        waitFor(() -> AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).get(download._id).getStatus() == Status.FINISH);
        assertArrayEquals(bytes, Files.readAllBytes(new File(download.getFilePath()).toPath()));
    }
}
