/*
 * Keeps a sticky foreground service running for the IM features, with an ongoing notification
 * showing the user's display name and avatar. onCreate reads the profile and stops the service if
 * there is none; otherwise LoadIconTask builds the avatar bitmap off the main thread and passes it
 * through updateNotificationIcon to startForegroundNotification. Tapping the notification opens
 * the SDK's main intent, and removing the task from recents starts the service again.
 */
package com.syrorix.edu.im;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import java.lang.ref.WeakReference;

import unnamed.ChatSdkManager;
import unnamed.ImageUtils;
import unnamed.AppLogger;
import unnamed.ChatUtils;
import unnamed.AppManager;

public class ImService extends Service {

    public ImService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // Binding is not supported; clients only start this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and rebuilds the notification.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public static void updateNotificationIcon(Service service, Bitmap bitmap) {

        startForegroundNotification(service, bitmap);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MyProfile profile = AppManager.INSTANCE.getProfileOrDefault();
        if (profile != null) {
            // The service enters the foreground only once LoadIconTask finishes, since that is
            // where startForegroundNotification is reached.
            new LoadIconTask(this).execute(profile.getUserProfile());
        } else {
            stopSelf();
        }
    }

    public static void startForegroundNotification(Service service, @NonNull Bitmap bitmap) {
        // A null service arrives, for example, when the WeakReference in LoadIconTask was cleared
        // before the avatar loaded.
        if (service == null) {
            return;
        }
        Intent main = ChatSdkManager.INSTANCE.getNotificationHelper().getMainIntent();
        PendingIntent intent = PendingIntent.getActivity(service, 0, main, PendingIntent.FLAG_UPDATE_CURRENT);

        String appName = service.getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, appName)
                .setChannelId("cn.com.syrorix.edu.channel")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setGroup("LT_IM")
                .setOngoing(true)
                .setLargeIcon(bitmap)
                .setContentTitle(AppManager.INSTANCE.getProfileOrDefault().getUserProfile().getDisplayName())
                .setContentText(appName + service.getString(R.string.im_running_background))
                .setContentIntent(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_logo_gray);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        service.startForeground(-1, builder.build());
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.logEvent("------------------onTaskRemoved");

        // Starting itself again keeps the IM service alive after the user swipes the app away from
        // recents.
        startService(new Intent(this, ImService.class));
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        AppLogger.logEvent("------------------onTrimMemory");

        super.onTrimMemory(level);
    }

    public static class LoadIconTask extends AsyncTask<UserProfile, Void, Bitmap> {

        /**
         * Held weakly so a pending task does not keep a destroyed service in memory.
         */
        public WeakReference<Service> serviceRef;

        public LoadIconTask(Service service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public Bitmap doInBackground(UserProfile... profiles) {

            // Runs on a background thread: fetches the first profile's photo at size 144, passing
            // the avatar resource from ChatUtils, then crops it square for the large icon.
            return ImageUtils.cropToSquare(ImageUtils.getAvatarBitmap(AppManager.INSTANCE.getApplication(), profiles[0].getPhotoUrl(), 144, ChatUtils.getUserAvatarRes(profiles[0])));
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {

            // Back on the main thread; the reference may be null by now, which
            // startForegroundNotification ignores.
            updateNotificationIcon(serviceRef.get(), bitmap);
        }
    }
}
