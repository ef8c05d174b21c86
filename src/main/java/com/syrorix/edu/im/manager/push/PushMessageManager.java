/*
 * Turns JSON push payloads of the form {type, data, time} into app effects. in() parses a payload
 * for handlePush, which deserializes data into the NotifyType's handlerClass, stores persistent
 * types in ObjectBox keyed by uuid, may ring and notify SyncManager, dispatches friend,
 * multi-client and visit handlers, and records the notice in NotifyManager. clickIn() serves a
 * tapped system notification: it stores the item id in systemPushClickedId, so a later handlePush
 * with that id skips notifying, and then opens a list screen. The setPersistenceRead overloads
 * mark stored rows read and clear the NotifyManager entry once a type has no unread rows.
 */
package com.syrorix.edu.im.manager.push;

import io.objectbox.Box;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.PushMessage;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.google.gson.Gson;
import com.syrorix.commontools.util.TimeUtils;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.manager.MediaManager;
import com.syrorix.edu.im.ui.FriendRequestListActivity;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatSdkManager;
import unnamed.FriendRequestRepo;
import unnamed.RepositoryResource;
import unnamed.PushMessageTable;
import unnamed.SyncManager;
import unnamed.UserProfileRepository;
import unnamed.ApprovalResult;
import unnamed.MultiClientPushPayload;
import unnamed.VisitRepository;
import unnamed.AppContextHolder;
import unnamed.NotifyInfo;
import unnamed.NotifyManager;

public enum PushMessageManager {
    I;

    /**
     * One Gson instance is shared by handlePush and clickIn for every payload type.
     */
    public Gson gson = new Gson();
    /**
     * Written by clickIn and cleared by the first handlePush whose deserialized id matches. It
     * holds at most one pending id, so a second click before delivery overwrites the first.
     */
    public String systemPushClickedId;

    /**
     * Queries only when NotifyManager holds an entry for the type. It counts rows that are unread
     * and whose type equals notifyType.key (case-sensitive), and removes the entry when that count
     * is zero; rows of other types never affect the result.
     */
    private void checkIfAllRead(Box<PushMessage> box, NotifyType notifyType) {
        if (NotifyManager.INSTANCE.hasNotify(notifyType)) {
            //检查是否还有数据
            QueryBuilder<PushMessage> whereQueryBuilder = box.query();
            whereQueryBuilder.equal(PushMessageTable.readProperty, false);
            whereQueryBuilder.and();
            whereQueryBuilder.equal(PushMessageTable.typeProperty, notifyType.key, QueryBuilder.StringOrder.CASE_SENSITIVE);
            if (whereQueryBuilder.build().count() <= 0) {
                NotifyManager.INSTANCE.removeNotify(notifyType);
            }
        }
    }

    /**
     * Applies a friend removal. The profile for payload.id is loaded as LiveData and observed
     * forever; the observer detaches on the first non-null profile, clears othersFriend and saves.
     * Null emissions leave it attached, and data that is not an ApprovalResult, including null, is
     * ignored.
     */
    private void handleDeleteFriend(NotifyInfo notifyData) {
        //好友解绑
        if (notifyData instanceof ApprovalResult) {
            ApprovalResult payload = (ApprovalResult) notifyData;
            RepositoryResource<UserProfile> liveResource = AppContextHolder.I.getRepository(UserProfileRepository.class).load(payload.id, null, false);
            liveResource.data.observeForever(new Observer<UserProfile>() {
                @Override
                public void onChanged(@Nullable UserProfile userProfile) {
                    if (userProfile != null) {
                        liveResource.data.removeObserver(this);
                        userProfile.setOthersFriend(false);
                        userProfile.save();
                    }
                }
            });
        }
    }

    /**
     * Stores an add-friend request or response through FriendRequestRepo. TYPE_APPROVE_FRIEND
     * forces approved to true before mapping: approved null gives TYPE_REQUEST, true gives
     * TYPE_ACCEPT and false gives TYPE_REJECT. The auto-add preference (default false) is passed
     * along, and a notification is shown only when notify is true and saveRequest returned a
     * request.
     */
    private void handleFriend(Context context, NotifyType notifyType, NotifyInfo notifyData, long time, boolean notify) {
        //加好友申请和响应
        if (notifyData instanceof ApprovalResult) {
            ApprovalResult payload = (ApprovalResult) notifyData;
            if (notifyType == NotifyType.TYPE_APPROVE_FRIEND) {
                payload.approved = true;
            }
            boolean agreeTypeIsAuto = PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(context.getString(R.string.preference_private_friend_add_auto), false);
            FriendRequestRepo repository = AppContextHolder.I.getRepository(FriendRequestRepo.class);

            // Example: a TYPE_ADD_FRIEND payload with no approved value saves TYPE_REQUEST with
            // payload.desc, while the same payload under TYPE_APPROVE_FRIEND saves TYPE_ACCEPT.
            FriendRequest request = repository.saveRequest(time, payload.id, payload.approved == null ? FriendRequest.TYPE_REQUEST : (payload.approved ? FriendRequest.TYPE_ACCEPT : FriendRequest.TYPE_REJECT), payload.desc, false, agreeTypeIsAuto);
            if (notify && request != null) {
                FriendRequestListActivity.showFriendRequestNotification(payload);
            }
        }
    }

    /**
     * Mirrors actions taken on another client. "approve" saves a request with TYPE_ACCEPT or
     * TYPE_REJECT from payload.result, an empty desc and auto set to false. "delete" clears
     * myFriend on the profile using the same observe-once pattern as handleDeleteFriend. Any other
     * action, or data that is not a MultiClientPushPayload, does nothing.
     */
    private void handleMultiClientSync(NotifyInfo notifyData, long time) {
        //多客户端同步数据
        if (notifyData instanceof MultiClientPushPayload) {
            MultiClientPushPayload payload = (MultiClientPushPayload) notifyData;
            if ("approve".equals(payload.action)) {
                FriendRequestRepo repository = AppContextHolder.I.getRepository(FriendRequestRepo.class);
                repository.saveRequest(time, payload.id, payload.result ? FriendRequest.TYPE_ACCEPT : FriendRequest.TYPE_REJECT, "", true, false);
            } else if ("delete".equals(payload.action)) {
                RepositoryResource<UserProfile> liveResource = AppContextHolder.I.getRepository(UserProfileRepository.class).load(payload.id, null, false);
                liveResource.data.observeForever(new Observer<UserProfile>() {
                    @Override
                    public void onChanged(@Nullable UserProfile userProfile) {
                        if (userProfile != null) {
                            liveResource.data.removeObserver(this);
                            userProfile.setMyFriend(false);
                            userProfile.save();
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs the full path for one push. When the type has a handlerClass, it deserializes the data,
     * replaces time with the payload's own time if that parses, and persists the message if the
     * type is persistent. It then either consumes a pending click or notifies. Types without a
     * handlerClass skip all of that, with notifyData null. Every path that does not return early
     * ends in the type switch and NotifyManager.putNotify, which keeps the notice in memory.
     */
    private void handlePush(String key, NotifyType notifyType, JSONObject data, long time) {
        Application application = AppContextHolder.I.getApplication();
        final NotifyInfo notifyData;
        if (notifyType.handlerClass != null) {
            notifyData = gson.fromJson(data.toString(), notifyType.handlerClass);
            Date pushTime = null;
            // The payload time is parsed as "yyyy-MM-dd HH:mm:ss" in the default locale and time
            // zone. A string in any other layout prints the ParseException and leaves the caller's
            // time in force.
            if (notifyData.time != null) {
                try {
                    pushTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"
                            , Locale.getDefault()).parse(notifyData.time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (pushTime != null) {
                time = pushTime.getTime();
            }
            //持久化
            if (notifyType.isPersistent) {
                // Without a BoxStore, persistence and the duplicate check are both skipped, and
                // processing continues.
                BoxStore boxStore = AppContextHolder.I.getBoxStore();
                if (boxStore != null) {
                    Box<PushMessage> box = boxStore.boxFor(PushMessage.class);
                    QueryBuilder<PushMessage> whereQueryBuilder = box.query();
                    whereQueryBuilder.equal(PushMessageTable.uuidProperty, key, QueryBuilder.StringOrder.CASE_SENSITIVE);
                    PushMessage old = whereQueryBuilder.build().findFirst();
                    // A row with the same uuid means this key was already handled, so the method
                    // returns before the click check, the notification, the type switch and
                    // putNotify. Because the key comes from the caller, two pushes that share a
                    // key keep only the first.
                    if (old == null) {
                        //新的
                        PushMessage message = new PushMessage();
                        message.setUuid(key);
                        message.updateFrom(notifyType, notifyData, time);
                        box.put(message);
                    } else {
                        //去重了
                        return;
                    }
                }
            }

            //input没有处理掉，特殊处理
            if (systemPushClickedId != null
                    && TextUtils.equals(systemPushClickedId, notifyData.id)) {
                // A push that matches the clicked notification is consumed once. Friend types are
                // stored with notify false, and the method returns before ringing, the type switch
                // and putNotify. The message has already been persisted above.
                systemPushClickedId = null;
                //加好友或者同意加好友
                if (notifyType == NotifyType.TYPE_ADD_FRIEND
                        || notifyType == NotifyType.TYPE_APPROVE_FRIEND) {
                    handleFriend(application, notifyType, notifyData, time, false);
                }
                //不处理了
                return;
            }
            //通知
            if (notifyType.isSilent && (!notifyType.isPersistent || !ChatSdkManager.INSTANCE.isNotInitialized())) {
                // Reached only when isSilent is true and the type is either non-persistent or
                // ChatSdkManager's isNotInitialized() is false. TYPE_SIGN and TYPE_UN_SIGN ring
                // only when their time falls on the same day as getCurrentTime(), so a sign push
                // timed on an earlier day is stored but plays no sound. All other types ring here.
                if ((notifyType != NotifyType.TYPE_SIGN && notifyType != NotifyType.TYPE_UN_SIGN)
                        || TimeUtils.isSameDay(time, AppContextHolder.I.getCurrentTime())) {
                    playRingAndVibrate();
                    SyncManager.INSTANCE.notifyNotice(notifyData, notifyType);
                }
            }
        } else {
            // With no handlerClass, notifyData stays null. The friend and sync handlers then do
            // nothing because their instanceof checks fail, while TYPE_VISIT_UPDATE still reloads.
            notifyData = null;
        }
        // Types without a case here get no extra handling beyond persistence, notification and
        // putNotify.
        switch (notifyType) {
            case TYPE_ADD_FRIEND:
            case TYPE_APPROVE_FRIEND:
                handleFriend(application, notifyType, notifyData, time, true);
                break;
            case TYPE_DEL_FRIEND: {
                handleDeleteFriend(notifyData);
                break;
            }
            case TYPE_MULTI_CLIENT_SYNC: {
                handleMultiClientSync(notifyData, time);
                break;
            }
            case TYPE_VISIT_UPDATE: {
                handleVisitUpdate(notifyData);
                break;
            }
        }

        //保存在内存， 为了取消一下相关的push消息
        NotifyManager.INSTANCE.putNotify(notifyType, notifyData);
    }

    /**
     * Ignores its argument and calls VisitRepository.load with both arguments null, so every
     * TYPE_VISIT_UPDATE triggers a reload.
     */
    private void handleVisitUpdate(NotifyInfo notifyData) {
        //拉取来访数据，有可能是修改之类的
        AppContextHolder.I.getRepository(VisitRepository.class).load(null, null);
    }

    private void handleDiscuss() {

    }

    /**
     * Handles a tap on a system notification. A null push does nothing, a missing "type" throws
     * JSONException to the caller, a missing or zero time becomes getCurrentTime(), and a missing
     * data object stops processing. Friend types are stored without a notification and open
     * FriendRequestListActivity. Any other type with a handlerClass opens NoticeListActivity with
     * the item id, and a type without one opens nothing.
     */
    public void clickIn(String push) throws JSONException {
        if (push != null) {
            JSONObject jsonObject = new JSONObject(push);
            String type = jsonObject.getString("type");
            JSONObject data = jsonObject.optJSONObject("data");
            long time = jsonObject.optLong("time");
            if (time == 0L) {
                time = AppContextHolder.I.getCurrentTime();
            }
            if (data != null) {
                NotifyType notifyType = NotifyType.fromKey(type);
                final NotifyInfo notifyData;
                if (notifyType.handlerClass != null) {
                    notifyData = gson.fromJson(data.toString(), notifyType.handlerClass);
                    // Recorded before the screen opens, so that handlePush suppresses the matching
                    // delivery that arrives through in().
                    systemPushClickedId = notifyData.id;
                } else {
                    notifyData = null;
                }
                Application application = AppContextHolder.I.getApplication();

                Intent intent = new Intent();
                intent.putExtra("extra_start_from_push", true);
                // NEW_TASK is required because the activity is started from the Application
                // context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                switch (notifyType) {
                    case TYPE_ADD_FRIEND:
                    case TYPE_APPROVE_FRIEND: {
                        //加好友或者同意加好友
                        handleFriend(application, notifyType, notifyData, time, false);
                        intent.setClass(application, FriendRequestListActivity.class);
                        application.startActivity(intent);
                        break;
                    }
                    default:
                        if (notifyData != null) {
                            //跳转到系统消息
                            intent.setClass(application, NoticeListActivity.class);
                            intent.putExtra("extra_id", notifyData.id);
                            application.startActivity(intent);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Entry point for received pushes, called from PushManager on its Handler. Malformed JSON or a
     * missing "type" is caught and printed, and a payload without a data object is dropped. key
     * passes through to handlePush as the deduplication uuid.
     */
    public void in(String key, String push) {
        try {
            JSONObject jsonObject = new JSONObject(push);
            String type = jsonObject.getString("type");
            JSONObject data = jsonObject.optJSONObject("data");
            long time = jsonObject.optLong("time");
            if (data != null) {
                NotifyType notifyType = NotifyType.fromKey(type);
                if (time == 0L) {
                    time = AppContextHolder.I.getCurrentTime();
                }
                handlePush(key, notifyType, data, time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the chosen ring, vibrates for 1000 ms, or both. The master remind preference gates
     * both actions, and audio and vibrate each have their own preference; all three default to
     * true. When no ring name is stored, null is passed to playRing as is.
     */
    public void playRingAndVibrate() {
        Application application = AppContextHolder.I.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        if (preferences.getBoolean(application.getString(R.string.preference_message_remind)
                , true)) {
            if (preferences.getBoolean(application.getString(R.string.preference_message_remind_audio)
                    , true)) {
                MediaManager.I.playRing(application
                        , preferences.getString(application.getString(R.string.preference_message_remind_audio_name)
                                , null));
            }
            if (preferences.getBoolean(application.getString(R.string.preference_message_remind_vibrate)
                    , true)) {
                MediaManager.I.vibrate(application, 1000L);
            }
        }
    }

    /**
     * Sets the read flag on the given message. If a BoxStore exists, it writes the message and
     * rechecks whether its type still has unread rows; without a store, only the in-memory flag
     * changes.
     */
    public void setPersistenceRead(PushMessage message) {
        message.setRead(true);
        BoxStore boxStore = AppContextHolder.I.getBoxStore();
        if (boxStore != null) {
            Box<PushMessage> box = boxStore.boxFor(PushMessage.class);
            box.put(message);
            checkIfAllRead(box, message.getType());
        }
    }

    /**
     * Marks stored messages of a type read: every row of that type when ownerId is null, otherwise
     * only rows whose messageId equals ownerId. Rows are updated in one batch put, then
     * checkIfAllRead may clear the NotifyManager entry. An empty match still runs the check.
     */
    public void setPersistenceRead(NotifyType notifyType, String ownerId) {
        BoxStore boxStore = AppContextHolder.I.getBoxStore();
        if (boxStore != null) {
            Box<PushMessage> box = boxStore.boxFor(PushMessage.class);
            List<PushMessage> messageList;
            if (ownerId == null) {
                QueryBuilder<PushMessage> whereQueryBuilder = box.query();
                whereQueryBuilder.equal(PushMessageTable.typeProperty, notifyType.key, QueryBuilder.StringOrder.CASE_SENSITIVE);
                messageList = whereQueryBuilder.build().find();
            } else {
                QueryBuilder<PushMessage> whereQueryBuilder = box.query();
                whereQueryBuilder.equal(PushMessageTable.typeProperty, notifyType.key, QueryBuilder.StringOrder.CASE_SENSITIVE);
                whereQueryBuilder.and();
                whereQueryBuilder.equal(PushMessageTable.messageIdProperty, ownerId, QueryBuilder.StringOrder.CASE_SENSITIVE);
                messageList = whereQueryBuilder.build().find();
            }
            for (PushMessage value : messageList) {
                value.setRead(true);
            }
            box.put(messageList);
            checkIfAllRead(box, notifyType);
        }
    }
}
