/*
 * Downloads an update APK on the IntentService worker thread, trying a list of URIs in order, and
 * reports through a foreground notification and an optional ProgressListener. onHandleIntent reads
 * the URIs, target file and hint flag, then calls downloadApk, which blocks until the transfer
 * finishes. Progress and results travel as UpgradeHandler messages handled on the main thread: 0
 * starts the notification, 1 updates progress, 2 finishes, 10 and 11 show a toast. isDownloading,
 * lastProgress and showDownloadHint are shared between the worker, onStartCommand and the progress
 * callback. On success the installer is launched directly or offered through a tap-to-install
 * notification.
 */
package cn.com.syrorix.edu;

import com.syrorix.commontools.util.ToastUtils;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;

import com.zhouyou.http.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.AKa;
import unnamed.AppConfig;
import unnamed.BIa;
import unnamed.DIa;
import unnamed.LogUtils;
import unnamed.ProgressResponseBody;
import unnamed.mKa;
import unnamed.sIa;
import unnamed.wIa;
import com.syrorix.commontools.util.ToastUtils;

public class UpgradeService extends IntentService {
    public UpgradeHandler handler;
    public UpgradeBinder binder = new UpgradeBinder();
    /**
     * Candidate URIs in the order they are tried; the head is removed when its download fails and
     * another remains.
     */
    public List<String> pendingUris;
    public boolean isDownloading;
    /**
     * -1 means nothing reported yet; used to send each percentage once, and reset after every
     * download.
     */
    public long lastProgress = -1;
    /**
     * Chooses the starting toast and, at completion, whether the installer opens at once (true) or
     * a notification is posted (false).
     */
    public boolean showDownloadHint;

    public UpgradeService() {
        super("edu");
        // If the process dies before onHandleIntent returns, the system restarts the service and
        // redelivers the intent.
        setIntentRedelivery(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Drops the client's listener so later progress messages are not delivered to an unbound
        // client.
        binder.setListener(null);
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        // The no-argument Handler binds to the current thread's looper, the main thread in
        // onCreate, so messages sent from the worker run there.
        handler = new UpgradeHandler(this);
        super.onCreate();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // Copied into an ArrayList because downloadApk removes failed URIs from the front.
            pendingUris = new ArrayList<>(Arrays.asList(intent.getStringArrayExtra("extra_uris")));
            String filename = intent.getStringExtra("extra_file");
            showDownloadHint = intent.getBooleanExtra("extra_type", true);
            File apkFile = new File(filename);
            if (apkFile.exists()) {
                //File exists. Report the progress as 100
                if (handler.getListener() != null) {
                    handler.getListener().onProgress(100);
                }
                return;
            }
            // Guards against starting a second download while one is running; onStartCommand
            // normally intercepts such intents first.
            if (!isDownloading) {
                String notificationMsg;
                if (showDownloadHint) {
                    notificationMsg = "正在为您下载安装包";
                } else {
                    notificationMsg = "发现新版本，正在为您下载安装包";
                }
                if (pendingUris.size() > 0) {
                    //Download the file if there were pending uris
                    String uri = pendingUris.get(0);
                    // The toast goes first, then message 0 creates the notification keyed by the
                    // URI's hashCode, the same id used by later progress and completion messages.
                    handler.sendMessage(handler.obtainMessage(10, notificationMsg));
                    handler.sendMessage(handler.obtainMessage(0, uri.hashCode(), 0));
                    downloadApk(uri, apkFile);
                }
            }
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Runs on the main thread while the worker is busy; the new hint flag is picked up when
        // downloadApk builds its completion message, and the intent is not queued to
        // onHandleIntent.
        if (isDownloading) {
            if (intent != null) {
                showDownloadHint = intent.getBooleanExtra("extra_type", true);
                ToastUtils.show(this, "安装包正在下载中...");
            }
            return START_REDELIVER_INTENT;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Blocks the worker thread until the transfer ends; it calls itself to move on to the next URI
     * when a response fails.
     */
    public final void downloadApk(String url, File apkFile) {
        LogUtils.log("Download " + url + " into file " + apkFile.getAbsolutePath());
        isDownloading = true;
        File parent = apkFile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }

        //Make a temp file whose filename is randomly chosen to avoid filename conflict
        File tempFile;
        // Loops until a random name in the target directory is free, deleting any existing file
        // with that name first.
        while (true) {
            tempFile = new File(apkFile.getParent(), UUID.randomUUID().toString());
            if (tempFile.exists()) {
                //If a file with the same generated name exists, remove it
                if (!tempFile.delete()) {
                    //Just try again
                    continue;
                }
            }
            break;
        }
        wIa request = new wIa.a().b(url).a();

        final int uriHash = url.hashCode();
        // Wraps the response body in a ProgressResponseBody whose callback turns byte counts into
        // a percentage for the notification.
        sIa client = new sIa.a().b(chain -> {
            BIa originalResponse = chain.a(chain.I());
            return originalResponse.x()
                    .a(new ProgressResponseBody(originalResponse.p(), (bytesRead, contentLength, done) -> {
                        if (contentLength != -1) {
                            // Integer division floors: 512000 of 2048000 bytes gives 25; a length
                            // of -1 means the size is unknown and no progress is sent.
                            long progress = bytesRead * 100 / contentLength;
                            // Many read callbacks fall within the same percentage; only a change
                            // posts message 1.
                            if (lastProgress != progress) {
                                handler.sendMessage(handler.obtainMessage(1, uriHash, (int) (progress)));
                            }
                            lastProgress = progress;
                        }
                    }))
                    .a();
        }).a();

        String errorMessage = null;
        // try-with-resources closes the response even when the copy fails.
        try (BIa response = client.a(request).execute()) {
            if (response.u()) {
                DIa body = response.p();
                if (body != null) {
                    mKa sink = null;
                    try {
                        sink = AKa.a(AKa.b(tempFile));
                        sink.a(body.source());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        errorMessage = "无法找到目标文件";
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = "无法复制下载文件";
                    } finally {
                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    errorMessage = "下载失败，无法找到下载文件";
                }
            } else if (pendingUris.size() > 1) {
                pendingUris.remove(0);
                String nextUri = pendingUris.get(0);
                handler.sendMessage(handler.obtainMessage(0, nextUri.hashCode(), 0));
                downloadApk(nextUri, apkFile);
                return;
            } else {
                // With no URI left, the value of response.r() is formatted into the failure toast.
                errorMessage = String.format(Locale.getDefault(), "下载失败[%d]", response.r());
            }
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = "下载失败";
        }

        if (errorMessage == null) {
            //Success, rename the temp file to actual apkFile
            if (!tempFile.renameTo(apkFile)) {
                apkFile = tempFile;
            }
            // arg2 carries the hint flag as 1 or 0; message 2 installs directly when it is 1.
            handler.sendMessage(handler.obtainMessage(2, uriHash, showDownloadHint ? 1 : 0, apkFile));
        } else {
            // On failure the partial temp file is removed and message 11 reports -1 to the
            // listener plus a toast.
            tempFile.delete();
            handler.sendMessage(handler.obtainMessage(11, errorMessage));
        }
        // Cleared so the next download starts with fresh progress filtering and is no longer seen
        // as running.
        lastProgress = -1;
        isDownloading = false;
    }

    private static class UpgradeHandler extends Handler {
        public Service service;
        public ProgressListener listener;
        public NotificationCompat.Builder notificationBuilder;

        public UpgradeHandler(Service service) {
            this.service = service;
        }

        public ProgressListener getListener() {
            return listener;
        }

        public void setListener(ProgressListener listener) {
            this.listener = listener;
        }

        public final void installApk(File apkFile) {
            Intent installIntent = buildInstallIntent(apkFile);
            if (installIntent.resolveActivity(service.getPackageManager()) != null) {
                service.startActivity(installIntent);
            } else {
                ToastUtils.show(service, "无法安装应用");
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // A new builder per download; message 1 reuses it and message 2 clears it.
                    notificationBuilder = new NotificationCompat.Builder(service, "cn.com.syrorix.edu.channel");
                    Bitmap largeIcon = BitmapFactory.decodeResource(service.getResources(), R.mipmap.ic_launcher);
                    notificationBuilder.setPriority(Notification.PRIORITY_LOW)
                            .setLargeIcon(largeIcon)
                            .setContentTitle(service.getString(R.string.app_name))
                            .setContentText("更新包正在下载中...")
                            .setSmallIcon(R.drawable.ic_notification_small)
                            .setProgress(100, 0, false)
                            .setTicker("更新包正在下载中...");
                    // arg1 is the URI hash, so every later startForeground with the same id
                    // updates this notification.
                    service.startForeground(msg.arg1, notificationBuilder.build());
                    break;
                }
                case 1: {
                    if (notificationBuilder != null) {
                        // arg2 holds the 0 to 100 percentage from the progress callback.
                        notificationBuilder.setProgress(100, msg.arg2, false);
                        service.startForeground(msg.arg1, notificationBuilder.build());
                    }
                    if (listener != null) {
                        listener.onProgress(msg.arg2);
                    }
                    break;
                }
                case 2: {
                    // Removes the progress notification before installing or posting the
                    // completion notice.
                    service.stopForeground(true);
                    File apkFile = (File) msg.obj;
                    if (msg.arg2 > 0) {
                        installApk(apkFile);
                    } else if (notificationBuilder != null) {
                        Intent installIntent = buildInstallIntent(apkFile);
                        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification notification = notificationBuilder.setProgress(0, 0, false).setContentText("更新包下载完成，点击安装").setContentIntent(contentIntent).build();
                        NotificationManagerCompat.from(service).notify(msg.arg1++, notification);
                    }
                    // Cleared so a late progress message cannot bring the notification back.
                    notificationBuilder = null;
                    break;
                }
                case 10: {
                    if (msg.obj != null) {
                        ToastUtils.show(service, msg.obj.toString());
                    }
                    break;
                }
                case 11: {
                    if (listener != null) {
                        // -1 tells the listener the download failed.
                        listener.onProgress(-1);
                    }
                    if (msg.obj != null) {
                        ToastUtils.show(service, msg.obj.toString());
                    }
                    break;
                }
            }
        }

        public final Intent buildInstallIntent(File apkFile) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N, file URIs cannot be passed to another app, so a FileProvider content
            // URI with read permission is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(service, AppConfig.getFileProviderAuthority(), apkFile);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            return installIntent;
        }
    }

    /**
     * Receives percentages from 0 to 100, 100 at once when the file already exists, and -1 on
     * failure.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Lets bound clients register a listener on the handler; onUnbind clears it.
     */
    public class UpgradeBinder extends Binder {
        public UpgradeBinder() {
            super();
        }

        public void setListener(ProgressListener listener) {
            handler.setListener(listener);
        }
    }
}
