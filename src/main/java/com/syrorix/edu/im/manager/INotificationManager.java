/*
 * Builds and posts the app's chat-message and notice notifications through a single enum instance.
 * The public addNewMessage either posts at once with the launcher icon, or first resolves a title
 * and avatar from the user or discussion repository through one-shot LiveData observers and an
 * avatar loader. It then hands off to the package-level addNewMessage, which records the latest
 * message per peer, recomputes the launcher badge and posts. notificationInfoMap and initialized
 * are shared state: the map feeds the unread total and peer count, and the flag makes the first
 * post in the process cancel earlier notifications. pushNotify posts notices on the same channel,
 * which createChannel registers on Android O and above, and clearAll resets the map, the badge and
 * the ringtone.
 */
package com.syrorix.edu.im.manager;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.base.GlideBindAdapter;
import com.syrorix.edu.im.IMsgSummaryGenerator;
import com.syrorix.edu.im.MainManager;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.task.LiveGroupPhotoAsyncTask;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;
import com.syrorix.edu.im.util.Utils;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTIMClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.BadgeUtils;
import unnamed.DiscussRepository;
import unnamed.NotifyInfo;
import unnamed.UserProfileRepository;

public enum INotificationManager{
    I;

    /**
     * Channel id used by both posting paths; createChannel registers it with low importance.
     */
    public static final String CHANNEL_ONE_ID = "cn.com.syrorix.edu.channel";

    /**
     * Latest message per peer uid; a newer message from the same peer replaces the older one, so
     * the size counts conversations with pending notifications. Only clearAll empties it.
     */
    public Map<String, LTMessage> notificationInfoMap = new HashMap<>();

    /**
     * Stays false until the first post; read and set only by clearSystemPush.
     */
    public boolean initialized = false;

    /**
     * Cancels every notification the app has showing, but only once per process, before the first
     * new notification is posted; later calls do nothing.
     */
    private void clearSystemPush(Context context){
        if(!initialized){
            NotificationManagerCompat.from(context).cancelAll();
            initialized = true;
        }
    }

    /**
     * init channels
     */
    public static void createChannel(Context context, String name) {
        // Notification channels exist only from API 26, so below that nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, name, NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(false);
            // With a null sound, and with lights and vibration disabled, the channel posts
            // silently.
            mChannel.setSound(null, null);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setShowBadge(true);
            mChannel.enableVibration(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService may return null, and in that case no channel is created.
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * @param showNotification 为 true 时按会话显示通知并加载头像，否则使用统一形式push
     */
    public void addNewMessage(LTMessage message, boolean showNotification, Uri sound, long[] vibrate) {
        if (TextUtils.equals(message.getPeerUid(), "f3341f56354b4c86adbd1734976515f1")) {
            showPushMessageNotification(message);
            return;
        }
        // Unified form: the launcher icon and peer name are passed with showNumber false, so the
        // common step posts one shared summary notification under id 0.
        if (!showNotification) {//使用统一形式push，不需要加载头像信息
            addNewMessage(message, false, BitmapFactory.decodeResource(AppContextHolder
                    .I.getApplication().getResources(), R.mipmap.ic_launcher), message.getPeerName(), sound, vibrate);
            return;
        }
        String id = message.getPeerUid();
        // USER chats look up a UserProfile; every other chat type falls through to the discussion
        // lookup below.
        if (message.getChatType() == LTChatType.USER) {//如果信息为用户信息，查询用户信息
            LiveData<UserProfile> liveData = AppContextHolder.I.getService(UserProfileRepository.class).get(id, null).data;
            // observeForever has no lifecycle owner, so removing the observer on the first
            // callback makes it one-shot: one post per message and no observer left behind.
            liveData.observeForever(new Observer<UserProfile>() {
                @Override
                public void onChanged(@Nullable UserProfile userProfile) {
                    liveData.removeObserver(this);
                    String messageTitle = null;
                    if (userProfile != null) {
                        messageTitle = userProfile.getDisplayName();
                    }
                    // Title falls back from the profile display name to the peer name carried by
                    // the message, then to a generic reminder string.
                    if (TextUtils.isEmpty(messageTitle)) {
                        messageTitle = message.getPeerName();
                    }
                    if (TextUtils.isEmpty(messageTitle)) {
                        messageTitle = AppContextHolder.I.getApplication().getString(R.string.im_message_reminding);
                    }
                    // The userProfile may be null here, in which case the path stays null and only
                    // the default resource id is available to loadTargetAvatar.
                    int defRes = Utils.getDefaultUserPhotoResId(userProfile);
                    String path = null;
                    if (userProfile != null) {
                        path = userProfile.getPhotoUrl();
                    }
                    // Effectively final copy so the anonymous target below can capture it.
                    String finalMessageTitle = messageTitle;
                    GlideBindAdapter.loadTargetAvatar(defRes, path, new GlideBindAdapter.SimpleCustomTarget() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource) {
                            // Posting happens only inside onResourceReady, once the avatar bitmap
                            // has been loaded.
                            addNewMessage(message, true, resource, finalMessageTitle, sound, vibrate);
                        }
                    });
                }
            });
            return;
        }
        //如果信息为讨论组，查询讨论组信息
        LiveData<DiscussProfile> liveData = AppContextHolder.I.getService(DiscussRepository.class).loadDiscuss(id, null).data;
        liveData.observeForever(new Observer<DiscussProfile>() {
            @Override
            public void onChanged(@Nullable DiscussProfile discussProfile) {
                liveData.removeObserver(this);
                String messageTitle = null;
                if (discussProfile != null) {
                    messageTitle = discussProfile.getName();
                }
                if (TextUtils.isEmpty(messageTitle)) {
                    messageTitle = message.getPeerName();
                }
                if (TextUtils.isEmpty(messageTitle)) {
                    messageTitle = AppContextHolder.I.getApplication().getString(R.string.im_message_reminding);
                }
                int defRes = Utils.getDefaultDiscussPhotoResId(discussProfile);
                // The group photo arrives asynchronously as a path string; when the task gives no
                // LiveData, the nested observer is not registered and this branch posts nothing.
                LiveData<String> photoLiveData = LiveGroupPhotoAsyncTask.updateTask(discussProfile, null).getLiveData();
                if (photoLiveData != null) {
                    String finalMessageTitle = messageTitle;
                    photoLiveData.observeForever(new Observer<String>() {
                        @Override
                        public void onChanged(@Nullable String s) {
                            photoLiveData.removeObserver(this);
                            GlideBindAdapter.loadTargetAvatar(defRes, s, new GlideBindAdapter.SimpleCustomTarget() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource) {
                                    addNewMessage(message, true, resource, finalMessageTitle, sound, vibrate);
                                }
                            });
                        }
                    });

                }

            }
        });
    }

    /**
     * Cancels all of the app's notifications, forgets tracked peers so the next unread total
     * starts fresh, clears the launcher badge and stops any ringtone MediaManager is playing.
     */
    public void clearAll() {
        Application context = AppContextHolder.I.getApplication();
        NotificationManagerCompat.from(context).cancelAll();
        notificationInfoMap.clear();
        BadgeUtils.clearBadge(context);
        MediaManager.I.stopRing();
    }

    private void showPushMessageNotification(LTMessage message) {
    }

    /**
     * @param bitmap  自定义的图片
     * @param title   自定义标题
     */
    final void addNewMessage(LTMessage message, boolean showNumber, @NonNull Bitmap bitmap, String title, Uri sound, long[] vibrate) {
        // Common post step for both branches of the public addNewMessage: showNumber picks a
        // per-conversation notification or the shared summary one.
        Application context = AppContextHolder.I.getApplication();
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);

        //后插入的覆盖前边的
        notificationInfoMap.put(message.getPeerUid(), message);

        // The badge total sums the chat manager's unread count for every tracked peer, by uid and
        // chat type; for example, peers with 3 and 2 unread give a badge of 5.
        int unReadTotal = 0;
        Set<String> keys = notificationInfoMap.keySet();
        for (String key : keys) {
            LTMessage ltMessage = notificationInfoMap.get(key);
            if (ltMessage != null) {
                unReadTotal += LTIMClient.getChatManager().countUnRead(key, ltMessage.getChatType());
            }
        }
        BadgeUtils.setBadgeCount(context, unReadTotal);
        //clear old system push(status bar top)
        clearSystemPush(context);

        String summary;
        int id;
        // Per-conversation mode: the id is the peer uid's hash, so later messages from the same
        // peer replace its notification. With 4 unread the summary becomes "[4", the unit string,
        // "]" and the text; with 0 or 1 unread there is no prefix.
        if (showNumber) {
            int unRead = LTIMClient.getChatManager().countUnRead(message.getPeerUid(), message.getChatType());
            IMsgSummaryGenerator generator = new IMsgSummaryGenerator();
            summary = generator.getSummaryWithoutEmoji(context, message);
            if (unRead > 1) {
                summary = "[" + unRead + context.getString(R.string.im_message_unit) + "]" + summary;
            }
            id = message.getPeerUid().hashCode();
        } else {
            // Summary mode: fixed id 0 replaces a single shared notification, titled with the app
            // name, with a summary formatted from the number of tracked peers and the total
            // unread.
            id = 0;
            title = context.getString(R.string.app_name);
            summary = context.getString(R.string.im_msg_some_message_come, notificationInfoMap.size(), unReadTotal);
        }

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_id", message.getPeerUid());
        intent.putExtra("extra_start_from_push", true);
        // These extras name the conversation to open, using the peer of the message just posted.
        intent.putExtra("extra_type", message.getChatType());
        // 每个会话的通知使用各自的 PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder is constructed with the peer uid as its channel id, but setChannelId then
        // replaces it with CHANNEL_ONE_ID; setWhen shows the message's own time rather than the
        // post time.
        compat.notify(id, new NotificationCompat.Builder(context, message.getPeerUid())
                .setChannelId(CHANNEL_ONE_ID)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setWhen(message.getTime())
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_logo_gray)
                .setTicker(String.format("%s: %s", title, summary))
                .build());
    }

    /**
     * Notification id is the hash of the notice id, or of the type when the id is null, so id-less
     * notices of one type share a single slot.
     */
    public void pushNotify(NotifyInfo data, NotifyType type) {
        String id = data.id;
        String msg = data.msg;
        String title = data.title;
        int notifyId;
        if (id == null) {
            notifyId = type.hashCode();
        } else {
            notifyId = id.hashCode();
        }
        Application context = AppContextHolder.I.getApplication();
        clearSystemPush(context);
        Bitmap bitmap;
        Resources res = context.getResources();
        bitmap = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);

        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        // Removes any earlier notification with the same id before it is posted again.
        compat.cancel(notifyId);
        Intent intent;
        // Silent types open the notice list, and all others open the main screen.
        // Both intents carry the id and type extras.
        if (type.isSilent) {
            intent = new Intent(context, NoticeListActivity.class);
        } else {

            intent = MainManager.I.getIntentManager().getMainIntent();
        }
        // The id extra is null for notices without an id.
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_type", type);
        // notifyId as request code gives each notice slot its own PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // setSound(null) asks the builder for no sound, in line with the channel's null sound.
        compat.notify(notifyId, new NotificationCompat.Builder(context, CHANNEL_ONE_ID)
                .setChannelId(CHANNEL_ONE_ID)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setSound(null)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_logo_gray)
                .setTicker(msg)
                .build());
    }
}
