/*
 * Downloads an APK from one or more addresses into a given file, shows progress in a foreground
 * notification and can install it when done. startUpgrade packs the addresses, destination path
 * and install flag into an intent; onHandleIntent runs on the IntentService worker thread and
 * calls downloadApk, which tries the addresses in order. Each state change is posted as a Message
 * to UpgradeHandler, so notification updates, toasts and the bound ProgressListener all run on the
 * main thread. isDownloading and installAfterDownload are volatile because onStartCommand reads
 * and writes them on the main thread while the worker downloads.
 */
package com.syrorix.edu.im;

import android.app.IntentService;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Okio;
import unnamed.AppLogger;
import okhttp3.Response;
import unnamed.AppUrls;
import okhttp3.ResponseBody;
import com.syrorix.net.http.okhttp.responseBody.ProgressResponseBody;
import com.syrorix.commontools.util.ToastUtils;
import okio.BufferedSink;

public class UpgradeService extends IntentService {

    /**
     * Intent extra keys shared by startUpgrade and onHandleIntent; EXTRA_TYPE carries the
     * install-after-download flag.
     */
    private static final String EXTRA_URIS = "extra_uris";
    private static final String EXTRA_FILE = "extra_file";
    private static final String EXTRA_TYPE = "extra_type";

    public UpgradeHandler handler;

    public ServiceBinder binder = new ServiceBinder();
    public volatile boolean isDownloading;
    /**
     * Addresses still to try; index 0 is the one being downloaded, and downloadApk removes it when
     * the server answers with a non-success status.
     */
    public List<String> pendingUris;
    /**
     * Last percent posted to the handler, -1 before any progress, so each percent is posted once
     * per download.
     */
    public long lastProgress = -1;
    public volatile boolean installAfterDownload;

    public UpgradeService() {
        super("edu");

        // If the process dies mid-download, the system redelivers the last intent and the download
        // starts again.
        setIntentRedelivery(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onCreate() {
        // Created in onCreate, which runs on the main thread, so the handler processes every
        // message there.
        handler = new UpgradeHandler(this);
        super.onCreate();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // The URI array must be present, since Arrays.asList on a null array throws; it is
            // copied into a mutable list because downloadApk removes failed entries.
            pendingUris = new ArrayList<>(Arrays.asList(intent.getStringArrayExtra(EXTRA_URIS)));
            String file = intent.getStringExtra(EXTRA_FILE);
            // A missing extra means install right after download.
            installAfterDownload = intent.getBooleanExtra(EXTRA_TYPE, true);

            File destApk = new File(file);
            // An existing destination counts as already downloaded: the listener hears 100 and
            // nothing is fetched or installed.
            if (destApk.exists()) {
                if (handler.getListener() != null) {
                    handler.getListener().onProgress(100);
                }
                return;
            }

            if (!isDownloading) {

                // The toast text depends on whether the APK will be installed right away.
                String title = getString(installAfterDownload ? R.string.upgrade_downloading : R.string.upgrade_found_and_downloading);

                if (pendingUris.size() > 0) {

                    String uri = pendingUris.get(0);

                    // DOWNLOAD_START only shows the title as a toast; LOOP_URL then creates the
                    // progress notification, using the address hash as notification id.
                    handler.sendMessage(handler.obtainMessage(UpgradeHandler.MESSAGE_DOWNLOAD_START, title));
                    handler.sendMessage(handler.obtainMessage(UpgradeHandler.MESSAGE_LOOP_URL, uri.hashCode(), 0));
                    // Blocks this worker thread until the download and any fallback attempts
                    // finish.
                    downloadApk(uri, destApk);
                }
            }
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // While a download runs, the new intent is not queued; only its install flag is taken
        // over, so a later request to install still installs the APK in progress.
        if (isDownloading) {
            if (intent != null) {
                installAfterDownload = intent.getBooleanExtra(EXTRA_TYPE, true);
                ToastUtils.showToast(this, getString(R.string.downloading_apk));
            }
            return START_REDELIVER_INTENT;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public static UpgradeHandler getHandler(UpgradeService service) {

        return service.handler;
    }

    public static Intent getInstallIntent(Context context, File destApk) {
        return buildInstallIntent(context, destApk);
    }

    public static Intent buildInstallIntent(Context context, File destApk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a file URI cannot be handed to another app, so the file is shared
            // through the FileProvider authority with read permission granted; older versions use
            // the plain file URI.
            Uri data = FileProvider.getUriForFile(context, AppUrls.getFileProviderAuthority(), destApk);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(destApk), "application/vnd.android.package-archive");
        }

        return install;
    }

    public static void installApk(Context context, File destApk) {
        Intent install = buildInstallIntent(context, destApk);
        // resolveActivity returns null when no app handles the package-archive type, and the user
        // gets a failure toast instead of a crash.
        if (install.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(install);
        } else {
            ToastUtils.showToast(context, context.getString(R.string.install_apk_fail));
        }
    }

    /**
     * The addresses are tried in the order given; each later one is used only after the previous
     * one returns a non-success HTTP status.
     */
    public static void startUpgrade(Context context, File dest, boolean installAfterDownload, String... remoteApkUri) {

        Intent intent = new Intent(context, UpgradeService.class);
        intent.putExtra(UpgradeService.EXTRA_URIS, remoteApkUri);
        intent.putExtra(UpgradeService.EXTRA_FILE, dest.getAbsolutePath());
        intent.putExtra(UpgradeService.EXTRA_TYPE, installAfterDownload);

        context.startService(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Dropping the listener on unbind stops the handler from calling back into a client that
        // has gone.
        binder.setListener(null);
        return super.onUnbind(intent);
    }

    public final void downloadApk(String remoteApkStr, File destApk) {
        AppLogger.logEvent("Download " + remoteApkStr + " into file " + destApk.getAbsolutePath());

        // Set for the whole attempt and cleared at the end; a fallback call sets it again and
        // clears it on its way out.
        isDownloading = true;
        final File parentFile = destApk.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // Pick a temporary file name next to the destination that is not taken
        File temp;
        // A random name that exists and can be deleted is reused after deletion; the loop repeats
        // only when an existing file cannot be deleted.
        do {
            temp = new File(destApk.getParent(), UUID.randomUUID().toString());
        } while (temp.exists() && !temp.delete());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(remoteApkStr);
        Request dataApk = requestBuilder.build();

        // The address hash is the notification id and travels in arg1 of every message for this
        // download.
        int hash = remoteApkStr.hashCode();

        // Posts 0 percent first, so the notification refreshes before any bytes arrive.
        handler.sendMessage(handler.obtainMessage(UpgradeHandler.MESSAGE_BEGIN_DOWNLOAD_APP, hash, 0));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Wrap the response body so that download progress is reported to the handler
        builder.addInterceptor(chain -> {
            Response originalResponse = chain.proceed(chain.request());
            Response.Builder newBuilder = originalResponse.newBuilder();
            newBuilder.body(new ProgressResponseBody(originalResponse.body(), (bytesRead, contentLength, done) -> {

                // Servers that send no length report -1, and no percent is shown then; for example
                // 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
                if (contentLength != -1) {
                    long precent = 100 * bytesRead / contentLength;
                    // Posting only on change avoids one main-thread message per received chunk.
                    if (lastProgress != precent) {
                        handler.sendMessage(handler.obtainMessage(UpgradeHandler.MESSAGE_BEGIN_DOWNLOAD_APP, hash, (int) precent));
                    }
                    lastProgress = precent;
                }
            }));
            return newBuilder.build();
        });

        OkHttpClient client = builder.build();
        String error = null;
        // try-with-resources closes the response on every path, including the early return after a
        // fallback.
        try (Response response = client.newCall(dataApk).execute()) {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    BufferedSink sink = null;
                    try {
                        // Writing to the temp file first means an interrupted download never
                        // leaves a partial APK under the destination name.
                        sink = Okio.buffer(Okio.sink(temp));
                        sink.writeAll(body.source());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        error = getString(R.string.copy_not_found_file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = getString(R.string.copy_file_fail);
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
                    error = getString(R.string.upgrade_download_file_not_found);
                }
            } else if (pendingUris.size() > 1) {
                // Fall back to the next download address
                pendingUris.remove(0);
                // Only a non-success HTTP status moves on to the next address; an IOException or a
                // failed write ends with an error. The recursive call does all reporting and
                // cleanup, hence the immediate return.
                String nextUri = pendingUris.get(0);
                handler.sendMessage(handler.obtainMessage(UpgradeHandler.MESSAGE_LOOP_URL, nextUri.hashCode(), 0));
                downloadApk(nextUri, destApk);
                return;
            } else {
                // With no address left, the error toast includes the HTTP status code.
                error = getString(R.string.download_fail_with_code, response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            error = getString(R.string.im_download_fail);
        }

        if (error == null) {
            // If the rename fails, the completed temp file is reported instead so it can still be
            // installed.
            if (temp.renameTo(destApk)) {
                handler.sendMessage(handler.obtainMessage(UpgradeHandler.MESSAGE_BEGIN_DOWNLOAD_SUCCESS, hash, installAfterDownload ? 1 : 0, destApk));
            } else {
                handler.sendMessage(handler.obtainMessage(UpgradeHandler.MESSAGE_BEGIN_DOWNLOAD_SUCCESS, hash, installAfterDownload ? 1 : 0, temp));
            }
        } else {
            // The partial temp file is removed after any error.
            temp.delete();
            handler.sendMessage(handler.obtainMessage(UpgradeHandler.MESSAGE_BEGIN_DOWNLOAD_FAIL, error));
        }

        // Reset so the next download posts its first percent.
        lastProgress = -1;
        isDownloading = false;
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Handles download events on the main thread; arg1 is the notification id (the address hash),
     * and arg2 is the percent or the install flag depending on the message code.
     */
    public static class UpgradeHandler extends Handler {

        /**
         * Message codes; LOOP_URL is 0, which the switch matches as the literal 0.
         */
        final static int MESSAGE_BEGIN_DOWNLOAD_APP = 1;
        final static int MESSAGE_BEGIN_DOWNLOAD_SUCCESS = 2;
        final static int MESSAGE_BEGIN_DOWNLOAD_FAIL = 11;
        final static int MESSAGE_DOWNLOAD_START = 10;
        final static int MESSAGE_LOOP_URL = 0;

        public Service service;
        /**
         * Set once the progress notification exists and cleared on success, so later progress
         * messages update no notification.
         */
        public NotificationCompat.Builder notificationBuilder;

        public ProgressListener listener;

        public UpgradeHandler(Service service) {

            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object message;
            switch (msg.what) {
                case MESSAGE_BEGIN_DOWNLOAD_APP:
                    if (notificationBuilder != null) {
                        notificationBuilder.setProgress(100, msg.arg2, false);
                        // startForeground with the same id replaces the notification, moving its
                        // progress bar.
                        service.startForeground(msg.arg1, notificationBuilder.build());
                    }
                    if (listener != null) {
                        listener.onProgress(msg.arg2);
                    }
                    break;
                case MESSAGE_BEGIN_DOWNLOAD_SUCCESS:
                    Service realService = service;
                    // Passing true also removes the progress notification.
                    realService.stopForeground(true);
                    File destApk = (File) msg.obj;
                    // arg2 is 1 when installAfterDownload was set, so the installer opens at once.
                    if (msg.arg2 > 0) {
                        installApk(realService, destApk);
                    } else if (notificationBuilder != null) {

                        // Without auto-install, the notification becomes a tap-to-install entry
                        // for the downloaded file.
                        PendingIntent pendingIntent = PendingIntent.getActivity(realService, 0, getInstallIntent(realService, destApk), PendingIntent.FLAG_UPDATE_CURRENT);
                        notificationBuilder.setProgress(0, 0, false)
                                .setContentText(service.getString(R.string.apk_downloaded_click_install))
                                .setContentIntent(pendingIntent);
                        NotificationManagerCompat.from(service).notify(msg.arg1++, notificationBuilder.build());
                    }
                    notificationBuilder = null;
                    break;
                // Falls through into DOWNLOAD_START, so after the listener hears -1 the error text
                // in obj is shown as a toast.
                case MESSAGE_BEGIN_DOWNLOAD_FAIL:

                    if (listener != null) {
                        listener.onProgress(-1);
                    }

                case MESSAGE_DOWNLOAD_START:
                    message = msg.obj;
                    if (message != null) {
                        ToastUtils.showToast(service, message.toString());
                    }
                    break;
                case 0:
                    // Builds the progress notification at 0 percent and makes the service
                    // foreground under the address hash, keeping the process alive during the
                    // download.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "cn.com.syrorix.edu.channel");
                    Bitmap icon = BitmapFactory.decodeResource(service.getResources(), R.mipmap.ic_launcher);
                    String downloading = service.getString(R.string.downloading_apk);
                    builder.setPriority(NotificationCompat.PRIORITY_LOW)
                            .setLargeIcon(icon)
                            .setContentTitle(service.getString(R.string.app_name))
                            .setContentText(downloading)
                            .setSmallIcon(R.drawable.ic_logo_gray)
                            .setProgress(100, 0, false)
                            .setTicker(downloading);

                    service.startForeground(msg.arg1, builder.build());
                    notificationBuilder = builder;
                    break;
                default:
                    break;
            }
        }

        private ProgressListener getListener() {
            return listener;
        }

        private void setListener(ProgressListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Returned from onBind; lets a bound client register the ProgressListener, which receives
     * percent values, 100 for an existing file and -1 on failure.
     */
    public class ServiceBinder extends Binder {

        public void setListener(ProgressListener listener) {

            getHandler(UpgradeService.this).setListener(listener);
        }

    }
}
