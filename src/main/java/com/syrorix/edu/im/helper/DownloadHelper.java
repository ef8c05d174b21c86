/*
 * Single-instance download coordinator built on the system DownloadManager. download() enqueues a
 * URL once and records two maps: URL to download id and id to listener. It also registers a
 * completion receiver on the application context the first time. Calling again for a URL still in
 * progress only replaces its listener. The receiver clears the finished URL and its listener, then
 * hands the downloaded file's Uri to that listener.
 */
package com.syrorix.edu.im.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.syrorix.edu.im.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
* 下载方案
*/
public enum DownloadHelper {
    I;
    public Map<String, Long> mDownloadingUrls;
    public Map<Long, DownloadListener> mDownloadListeners;
    public DownloadManager mDownloadManager;
    private boolean mReceiverRegistered;

    DownloadHelper() {
        mDownloadingUrls = new ConcurrentHashMap<>();
        mDownloadListeners = new ConcurrentHashMap<>();
    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the broadcast carries no id; no listener is called in that
            // case.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (mDownloadingUrls.containsValue(downloadId)) {
                // Finds the URL by its id with a linear scan and removes it, so the same URL can
                // be downloaded again later.
                for (String url : mDownloadingUrls.keySet()) {
                    if (downloadId == mDownloadingUrls.get(url)) {
                        mDownloadingUrls.remove(url);
                        break;
                    }
                }
            }

            if (downloadId != -1) {
                // Removing the listener before calling it ensures each listener fires at most
                // once. The Uri is null when the download did not succeed.
                DownloadListener listener = mDownloadListeners.remove(downloadId);
                if (listener != null) listener.onFinish(mDownloadManager.getUriForDownloadedFile(downloadId));
            }
        }
    };


    /**
     * Returns 1 when the download is enqueued, 0 when the URL is already downloading, and -1 when
     * no DownloadManager is available and the URL is handed to a viewer instead.
     */
    public int download(Context context, String url, @NonNull String destinationDir, @NonNull String fileName, DownloadListener listener) {
        if (mDownloadManager == null)
            mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (!mDownloadingUrls.containsKey(url)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(context.getString(R.string.app_name));
            request.setDescription(context.getString(R.string.downloading_apk));
            request.setDestinationInExternalPublicDir(destinationDir, fileName);
            if (mDownloadManager != null) {
                long downloadId = mDownloadManager.enqueue(request);
                mDownloadingUrls.put(url, downloadId);
                mDownloadListeners.put(downloadId, listener);
                IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                // The receiver is registered only once for the enum's lifetime, on the application
                // context so that it does not depend on the calling component.
                if (!mReceiverRegistered) {
                    context.getApplicationContext().registerReceiver(mReceiver, completeFilter);
                    mReceiverRegistered = true;
                }
                return 1;
            } else {
                // Without a DownloadManager, the URL is opened with a view intent. NEW_TASK is
                // needed because context may not be an activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }
        } else {
            long downloadId = mDownloadingUrls.get(url);
            // Only one listener is kept per download. A repeat call replaces the earlier listener,
            // which is then never notified.
            mDownloadListeners.put(downloadId, listener);
            return 0;
        }
    }

    public interface DownloadListener {
        void onFinish(Uri file);
    }
}
