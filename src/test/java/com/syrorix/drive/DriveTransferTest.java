package com.syrorix.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.commontools.Status;
import com.syrorix.drive.oss.EduOSSClient;
import com.syrorix.drive.oss.EduOSSClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import stub.server.Backend;
import stub.server.Store;
import unnamed.AppManager;
import unnamed.DriveQueryRequestBody;
import unnamed.DriveRepository;
import unnamed.LoginData;
import unnamed.LoginRequest;
import cn.com.syrorix.edu.repository2.IResponse;

/**
 * The transfer jobs: a file uploaded into the user's own space goes to OSS (the stand-in, through
 * the real oss-android-sdk) and is listed in the folder; downloading it gives back the same bytes.
 * The app is started as its Application does (AppManager.init) and signed in as u1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveTransferTest {
    private Backend backend;
    private Application app;

    @Before
    public void signIn() throws Exception {
        backend = new Backend(Store.seeded()).start(0);
        System.setProperty("edu.server", backend.url());
        app = ApplicationProvider.getApplicationContext();
        AppManager.INSTANCE.init(app, "test", null);
        Response<IResponse<LoginData>> login = AppManager.INSTANCE.getApiService().login(new LoginRequest("13800000001", "123456")).execute();
        AppManager.INSTANCE.setToken(login.headers().get("Authorization"));
        AppManager.INSTANCE.saveLoginProfile(login.body().data, null);
    }

    @After
    public void stop() {
        EduOSSClientFactory.instance = null;
        backend.stop();
        System.clearProperty("edu.server");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
