/*
 * Turns incoming chat messages and notices into system notifications from a single enum instance.
 * For a detailed message notification, notifyMessage loads the peer's user or group profile as
 * LiveData. A profile observer and then an avatar step resolve a title and bitmap before
 * postNotification is called back, while the summary path posts at once with the launcher icon.
 * postNotification remembers the newest message of each peer to keep the badge at the total unread
 * count, and clears leftover notifications the first time anything is posted. On Android 8 and
 * later, notifications go to the channel that createChannel registers.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.NotifyType;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;
import com.syrorix.edu.im.manager.MediaManager;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTChatManager;
import com.syrorix.im.logic.LTIMClient;

import java.util.HashMap;
import java.util.Map;

public enum SyncManager {
    INSTANCE;
    /**
     * Newest message per peer uid; its keys drive the badge total and the conversation count in
     * the summary notification.
     */
    public Map<String, LTMessage> pendingMessages = new HashMap<>();
    /**
     * Set by cancelOnce after its first clear; none of the shown methods set it back to false, not
     * even cancelAllNotifications.
     */
    public boolean cancelled = false;

    public final void postNotification(LTMessage message, boolean showDetail, @NonNull Bitmap bitmap, String title, Uri sound,
                                       long[] vibratePattern) {
        Application app = AppManager.INSTANCE.getApplication();
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(app);
        int notifyId;
        String description;

        // Replacing the earlier entry for the same peer keeps each conversation counted once in
        // the loop below.
        pendingMessages.put(message.getPeerUid(), message);
        // the badge shows the unread count summed over all pending conversations
        int countOfAllPendingMessage = 0;
        for (String key : pendingMessages.keySet()) {
            LTMessage pending = pendingMessages.get(key);
            if (pending != null) {
                // For example, peer A with 3 unread and peer B with 2 unread give a badge of 5.
                countOfAllPendingMessage += MessageManager2.getInstance().countUnRead(key, pending.getChatType());
            }
        }
        BadgeUtils.setBadgeCount(app, countOfAllPendingMessage);

        // This runs before notify, so notifications surviving from before are cleared only ahead
        // of the first post, not ahead of later ones.
        cancelOnce(app);

        if (showDetail) {
            int count = MessageManager2.getInstance().countUnRead(message.getPeerUid(), message.getChatType());
            description = message.getSummary();
            // A count of 3 gives "[3", then the unit string, then "]" before the summary; a count
            // of 0 or 1 leaves the summary bare.
            if (count > 1) {
                description = "[" + count + app.getString(R.string.im_message_unit) + "]" + description;
            }
            // Basing the id on the peer uid hash makes a new message in the same conversation
            // replace its notification; the summary path uses 0, so one shared summary is replaced
            // each time.
            notifyId = message.getPeerUid().hashCode();
        } else {
            notifyId = 0;
            title = app.getString(R.string.app_name);
            // The two format arguments are the number of conversations with pending messages and
            // the total unread count.
            description = app.getString(R.string.im_msg_some_message_come, pendingMessages.size(), countOfAllPendingMessage);
        }

        Intent intent1 = new Intent(app, ChatActivity.class);
        intent1.putExtra("extra_id", message.getPeerUid());
        intent1.putExtra("extra_start_from_push", true);
        intent1.putExtra("extra_type", message.getChatType());
        // The request code follows notifyId, so each notification slot keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of that slot only.
        PendingIntent pt = PendingIntent.getActivity(app, notifyId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // The constructor is given the peer uid as channel, but setChannelId overrides it with the
        // shared channel that createChannel registers.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, message.getPeerUid())
                .setChannelId("cn.com.syrorix.edu.channel")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setWhen(message.getTime())
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setContentTitle(title)
                .setContentText(description)
                .setContentIntent(pt)
                .setSmallIcon(R.drawable.ic_logo_gray)
                .setTicker(String.format("%s: %s", title, description));

        managerCompat.notify(notifyId, builder.build());
    }

    public static void createChannel(Context context, String notificationGroupName) {
        // Channels exist only from Android 8; earlier versions use the low priority set on each
        // builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with no sound, lights or vibration, but with a badge and full content
            // on the lock screen.
            NotificationChannel channel = new NotificationChannel("cn.com.syrorix.edu.channel",
                    notificationGroupName, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.setSound(null, null);
            channel.setLightColor(Color.BLUE);
            channel.setShowBadge(true);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If getSystemService returns null, no channel is created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }


    public void notifyMessage(LTMessage message, boolean showDetail, Uri soundUri, long[] vibratePattern) {
        // messages from this fixed peer raise no notification
        if (TextUtils.equals("f3341f56354b4c86adbd1734976515f1", message.getPeerUid())) {
            ignoreMessage(message);
            return;
        }
        // The detailed path is asynchronous: nothing is posted until both the profile and the
        // avatar deliver a value.
        if (showDetail) {
            LiveData telm = null;
            String targetId = message.getPeerUid();
            boolean isDiscussMsg;
            // Every chat type other than USER is handled as a group chat.
            if (message.getChatType() != LTChatType.USER) {
                isDiscussMsg = true;
                telm = AppManager.INSTANCE.getService(DiscussRepository.class).loadDiscuss(targetId, null).data;
            } else {
                isDiscussMsg = false;
                telm = AppManager.INSTANCE.getService(UserProfileRepository.class).get(targetId, null).liveData;
            }

            if (isDiscussMsg) {
                // observeForever needs no lifecycle owner; each observer removes itself on its
                // first value, so it fires once per message.
                telm.observeForever(new DiscussProfileObserver(this, telm, message, soundUri, vibratePattern));
            } else {
                telm.observeForever(new UserProfileObserver(this, telm, message, soundUri, vibratePattern));
            }
        } else {
            Application app = AppManager.INSTANCE.getApplication();
            // The summary path uses the launcher icon; the peer name passed as title is replaced
            // with the app name inside postNotification.
            Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_launcher);
            postNotification(message, false, bitmap, message.getPeerName(), soundUri, vibratePattern);
        }
    }

    public final void ignoreMessage(LTMessage message) {

    }

    /**
     * Unlike cancelOnce, this clears every time and also empties pendingMessages, so the next
     * badge counts only later messages; it also stops any ring through MediaManager.
     */
    public void cancelAllNotifications() {
        Application app = AppManager.INSTANCE.getApplication();
        NotificationManagerCompat.from(app).cancelAll();
        pendingMessages.clear();
        //清理所有角标
        BadgeUtils.clearBadge(app);

        MediaManager.I.stopRing();
    }

    /**
     * Fetches the messages that arrived while the app was away, once the chat login is done.
     */
    public void sync() {
        if (LTIMClient.isUserLogin()) {
            LTChatManager.getManager().loadOfflineMessage();
        }
    }

    /**
     * At logout: drops the pending notifications and the badge.
     */
    public void stop() {
        cancelAllNotifications();
    }

    public final void cancelOnce(Context context) {
        // Clears all notifications only on the first call made from either postNotification or
        // notifyNotice; later calls do nothing.
        if (!cancelled) {
            NotificationManagerCompat.from(context).cancelAll();
            cancelled = true;
        }
    }

    public void notifyNotice(NotifyInfo notifyInfo, NotifyType notifyType) {
        String title = notifyInfo.title;
        String body = notifyInfo.msg;

        String comeFrom = notifyInfo.id;
        Application app = AppManager.INSTANCE.getApplication();

        cancelOnce(app);

        Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_launcher);
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(app);
        // Cancelling first and then posting under the notice id hash leaves one notification per
        // notice id, showing the newest title and body.
        managerCompat.cancel(comeFrom.hashCode());
        Intent intent;
        // Silent notice types open the notice list; others use the launch intent from the chat
        // SDK's notification helper.
        if (notifyType.isSilent) {
            intent = new Intent(app, NoticeListActivity.class);
        } else {
            intent = ChatSdkManager.INSTANCE.getNotificationHelper().createLaunchIntent();
        }
        String cid = notifyInfo.id;
        intent.putExtra("extra_id", cid);
        intent.putExtra("extra_type", notifyType);
        // The request code follows the notice id, so each notice keeps its own extras.
        PendingIntent pt = PendingIntent.getActivity(app, comeFrom.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // No sound is set, which matches the silent channel.
        Uri sound = null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "cn.com.syrorix.edu.channel")
                .setChannelId("cn.com.syrorix.edu.channel")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setSound(sound)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pt)
                .setSmallIcon(R.drawable.ic_logo_gray)
                .setTicker(body);

        managerCompat.notify(comeFrom.hashCode(), builder.build());
    }
}
