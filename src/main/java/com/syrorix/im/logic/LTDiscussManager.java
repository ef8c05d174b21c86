/*
 * Keeps the local ObjectBox store of discussion groups and their members in step with the IM
 * server, and reports each change to registered listeners. Server data arrives in three ways: the
 * full list from syncAllDiscuss, per-group LTSyncDiscussRequest replies, and pushed packets routed
 * into onNotification. These feed saveAllDiscuss, saveDiscuss, saveDiscussForNotification or a
 * direct delete, which compare the server data with stored records and write the result back. Each
 * notify method posts its listener loop to the Android main thread, and every listener loop and
 * every change to the listener set holds the shared lock. Creating a group, adding members and
 * quitting are plain requests whose outcomes go to a per-call delegate rather than to the
 * listeners.
 */
package com.syrorix.im.logic;

import io.objectbox.Box;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.BoxStoreHolder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syrorix.im.discuss.LTAddDiscussUserDelegate;
import com.syrorix.im.discuss.LTCreateDiscussDelegate;
import com.syrorix.im.discuss.LTQuitDiscussDelegate;
import com.syrorix.im.entity.LTDiscuss;
import com.syrorix.im.entity.LTDiscussUser;
import com.syrorix.im.entity.LTDiscussUser_;
import com.syrorix.im.entity.LTDiscuss_;
import com.syrorix.im.executor.LTThreadExecutor;
import com.syrorix.im.listener.LTIMPacketListener;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.LTSocketPacket;
import com.syrorix.im.net.notification.LTDiscussChangeNotification;
import com.syrorix.im.net.notification.LTDiscussQuitNotification;
import com.syrorix.im.net.notification.LTNoticeNotification;
import com.syrorix.im.net.protocal.LTAddDiscussUserRequest;
import com.syrorix.im.net.protocal.LTCreateDiscussRequest;
import com.syrorix.im.net.protocal.LTCreateDiscussResponse;
import com.syrorix.im.net.protocal.LTQuitDiscussRequest;
import com.syrorix.im.net.protocal.LTSyncAllDiscussRequest;
import com.syrorix.im.net.protocal.LTSyncAllDiscussResponse;
import com.syrorix.im.net.protocal.LTSyncDiscussRequest;
import com.syrorix.im.net.protocal.LTSyncDiscussResponse;
import com.syrorix.im.observer.LTSimpleObserver;
import net.iharder.Base64;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTLogUtil;

import io.objectbox.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.dom4j.Element;


/**
 * 讨论组管理器
 */
public class LTDiscussManager implements LTSocketManager.LTIMNotificationListener {

    /**
     * Action words. The second colon-separated field of a discuss_change notice is compared with
     * these, and the same strings are handed to LTDiscussPushListener as the action.
     */
    public static final String ADD = "add";
    public static final String CHANGE = "change";
    public static final String DELETE = "delete";

    /**
     * Single shared instance, built lazily by getManager. Because it is volatile, the unlocked
     * first null check sees a fully constructed object once another thread has published it.
     */
    public static volatile LTDiscussManager manager;

    /**
     * Monitor guarding mListeners. Listener registration and every notify loop synchronize on it,
     * so a change to the listener set waits until any running loop finishes.
     */
    public final Object lock = new Object();

    /**
     * 获取管理器实例
     *
     * @return LTDiscussManager
     */
    public static LTDiscussManager getManager() {
        // Double-checked locking. The outer check skips the class lock once the instance exists.
        // The inner check stops two threads that both saw null from each building a manager that
        // registers itself with the socket manager.
        if (manager == null) {
            synchronized (LTDiscussManager.class) {
                if (manager == null) {
                    manager = new LTDiscussManager();
                }
            }
        }
        return manager;
    }

    public static final String TAG = "LTDiscussManager";

    /**
     * Listeners called by the notify methods. It is a HashSet, so adding the same listener twice
     * keeps one entry, and each event reaches it once. The set is iterated while the lock is held,
     * so a listener that adds or removes listeners inside its own callback changes the set
     * mid-iteration, which HashSet's iterator rejects with ConcurrentModificationException.
     */
    public Set<LTDiscussListener> mListeners = new HashSet<>();

    /**
     * Holds at most one push listener: setDiscussPushListener replaces it, and it is read without
     * the lock. It receives the action string and the decoded group id for each handled notice,
     * before any sync request that the notice triggers has answered.
     */
    public LTDiscussPushListener mPushListener;

    /**
     * Every instance constructed, including through this public constructor, registers itself with
     * the socket manager for these four names.
     */
    public LTDiscussManager() {
        LTSocketManager.getManager().addIMNotificationListener("discuss", this);
        LTSocketManager.getManager().addIMNotificationListener("discuss_change", this);
        LTSocketManager.getManager().addIMNotificationListener("discuss_add", this);
        LTSocketManager.getManager().addIMNotificationListener("discuss_delete", this);
    }

    /**
     * Second step of createDiscuss. The server has already created the group and returned
     * discussId, so this step sends the member list and only then reports onCreateSuccess. A
     * failure here reaches onCreateFailed even though the group already exists on the server.
     * There is no onSendPacketBegin override, so only the first step reports onCreateStart.
     */
    private void createWithAddUser(final String discussId, final List<String> uids, final LTCreateDiscussDelegate delegate) {
        LTSocketManager.getManager().send(new LTAddDiscussUserRequest(discussId, uids), new LTIMPacketListener.LTIMSimplePacketListener() {
            @Override
            public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                super.onResponse(request, response);
                if (delegate != null) {
                    delegate.onCreateSuccess(discussId);
                }
            }

            @Override
            public void onResponseError(LTRequestPacket request, String code, String reason) {
                super.onResponseError(request, code, reason);
                if (delegate != null) {
                    delegate.onCreateFailed(code, reason);
                }
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketCancel(requestPacket);
                if (delegate != null) {
                    // Transport outcomes map to fixed codes with a null reason: -1 for cancel, -3
                    // for send failure and -2 for timeout, the same codes addUsers and quitDiscuss
                    // use.
                    delegate.onCreateFailed("-1", null);
                }
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketFailed(requestPacket);
                if (delegate != null) {
                    delegate.onCreateFailed("-3", null);
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketTimeout(requestPacket);
                if (delegate != null) {
                    delegate.onCreateFailed("-2", null);
                }
            }
        });
    }

    /**
     * Each notify method wraps its listener loop in a Callable, run on the Android main thread via
     * subscribeOn. Callers on worker or socket threads return at once, and listeners always run on
     * the UI thread.
     */
    private void notifyDiscussDisband(final LTDiscuss discuss) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussDisband(discuss);
                    }
                }
                // The Boolean is only a value to emit, because RxJava 2 does not let this Callable
                // return null.
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    private void notifyDiscussKick(final LTDiscuss discuss) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussKick(discuss);
                    }
                }
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    private void notifyDiscussListLoad(List<LTDiscuss> datas) {
        // Same effect by another route: the list is emitted at once, and observeOn moves onNext,
        // and with it the listener loop, onto the main thread.
        Observable.just(datas).observeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<List<LTDiscuss>>() {
            @Override
            public void onNext(List<LTDiscuss> list) {
                super.onNext(list);
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussListLoad(list);
                    }
                }
            }
        });
    }

    private void notifyDiscussNameChange(final LTDiscuss discuss, final String oriDiscussName, final String newDiscussName) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussNameChange(discuss, oriDiscussName, newDiscussName);
                    }
                }
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    private void notifyDiscussNew(final LTDiscuss discuss, final List<LTDiscussUser> users) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onNewDiscuss(discuss, users);
                    }
                }
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    private void notifyDiscussQuit(final LTDiscuss discuss) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussQuit(discuss);
                    }
                }
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    private void notifyDiscussSyncEnd(final LTDiscuss discuss, final List<LTDiscussUser> users) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussSyncEnd(discuss, users);
                    }
                }
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    private void notifyDiscussUserChange(final LTDiscuss discuss, final List<LTDiscussUser> users) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussUserChange(discuss, users);
                    }
                }
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    private void notifyDiscussUserJohn(final LTDiscuss discuss, final List<LTDiscussUser> users) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussUserJohn(discuss, users);
                    }
                }
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    private void notifyDiscussUserQuit(final LTDiscuss discuss, final List<LTDiscussUser> users) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTDiscussListener listener : mListeners) {
                        listener.onDiscussUserQuit(discuss, users);
                    }
                }
                return true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>());
    }

    /**
     * Handles a server quit push. The first lookup returns early, so listeners hear onDiscussQuit
     * only for groups stored locally. The removal runs a fresh query that deletes every record
     * with that discussId, and listeners get the object read before the deletion.
     */
    private void onDiscussQuitNotification(String discussId) {
        Box discussEntityBox = BoxStoreHolder.getBoxStore().boxFor(LTDiscuss.class);
        QueryBuilder<LTDiscuss> builder = discussEntityBox.query();
        builder.equal(LTDiscuss_.discussId, discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        LTDiscuss discuss = builder.build().findFirst();
        if (discuss == null) {
            return;
        }
        builder = discussEntityBox.query();
        builder.equal(LTDiscuss_.discussId, discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.build().remove();
        notifyDiscussQuit(discuss);
    }

    /**
     * Reconciles the full server list with the stored groups by discussId. Example: stored {a, b},
     * server {b, c}. Group a is missing on the server, so its members and record are deleted and
     * onDiscussKick fires. Group b is matched and taken out of remoteMap. Group c stays in
     * remoteMap, so it gets onNewDiscuss with an empty member list and is stored.
     * onDiscussListLoad then receives the whole server list {b, c}.
     */
    private void saveAllDiscuss(List<LTDiscuss> datas) {
        Box discussEntityBox = BoxStoreHolder.getBoxStore().boxFor(LTDiscuss.class);
        HashMap<String, LTDiscuss> remoteMap = new HashMap<>();
        // If the server list repeats a discussId, the later entry overwrites the earlier one in
        // the map.
        for (LTDiscuss groupDiscuss : datas) {
            remoteMap.put(groupDiscuss.discussId, groupDiscuss);
        }
        List<LTDiscuss> localCaches = discussEntityBox.getAll();
        // With nothing stored yet, every server entry is inserted as it is and only
        // onDiscussListLoad fires. No onNewDiscuss is sent for these groups.
        if (LTCheckUtils.isEmpty(localCaches)) {
            discussEntityBox.put(datas);
            //通知数据加载
            notifyDiscussListLoad(datas);
            return;
        }
        LTLogUtil.i(TAG, "Save all discuss old: %s", Arrays.toString(localCaches.toArray()));
        LTLogUtil.i(TAG, "Save all discuss new: %s", Arrays.toString(datas.toArray()));
        for (LTDiscuss groupDiscuss : localCaches) {
            LTDiscuss discussRemote = remoteMap.get(groupDiscuss.discussId);
            if (discussRemote == null) {
                //不在远端，则移除本地
                //需要手动删除user成员
                groupDiscuss.userEntities.clear();
                // applyChangesToDb writes the cleared relation while the group record is still in
                // the box, before the record itself is removed.
                groupDiscuss.userEntities.applyChangesToDb();
                discussEntityBox.remove(groupDiscuss);
                // onDiscussKick is sent with the local object, because no server copy exists for
                // this group.
                notifyDiscussKick(groupDiscuss);
                continue;
            }
            // Removing matched ids leaves only groups new to this device in remoteMap for the
            // insert below.
            remoteMap.remove(groupDiscuss.discussId);
            // The server object takes the stored row id, and for an unchanged version the stored
            // syncState too, so the objects later passed to onDiscussListLoad carry local values.
            // For a matched group, only the stored record is ever written, and only when the
            // version differs.
            discussRemote.id = groupDiscuss.id;
            if (discussRemote.version == groupDiscuss.version) {
                discussRemote.syncState = groupDiscuss.syncState;
            } else {
                // A version change resets the stored syncState to SYNC_NONE. The next member sync
                // then takes the replace path in saveDiscussForNotification instead of reporting
                // per-member differences.
                groupDiscuss.syncState = LTDiscuss.SYNC_NONE;
                discussEntityBox.put(groupDiscuss);
            }
        }
        // New groups are announced before they are put. The notify calls only post work to the
        // main thread, so a listener may run before or after the put below completes.
        if (!LTCheckUtils.isEmpty(remoteMap)) {
            for (LTDiscuss discuss : remoteMap.values()) {
                notifyDiscussNew(discuss, new ArrayList<LTDiscussUser>());
            }
            // Only groups absent from the store are inserted here, each without member rows.
            discussEntityBox.put(remoteMap.values());
        }
        //通知数据加载
        notifyDiscussListLoad(datas);
    }

    /**
     * Handles every LTSyncDiscussRequest reply. The group counts as the current user's only if
     * some member uid equals BoxStoreHolder.getDbName(). users must not be null, because it is
     * iterated without a check. A null discuss is ignored.
     */
    private void saveDiscuss(LTDiscuss discuss, List<LTDiscussUser> users) {
        if (discuss == null) {
            return;
        }
        boolean isMyGroupDiscuss = false;
        for (LTDiscussUser user : users) {
            if (TextUtils.equals(user.uid, BoxStoreHolder.getDbName())) {
                isMyGroupDiscuss = true;
                break;
            }
        }
        Box discussEntityBox = BoxStoreHolder.getBoxStore().boxFor(LTDiscuss.class);
        Box discussUserEntityBox = BoxStoreHolder.getBoxStore().boxFor(LTDiscussUser.class);
        // The current user is no longer a member. The stored group is deleted along with the
        // member rows whose discussEntityId matches its row id. onDiscussKick fires with the
        // server object even when nothing was stored.
        if (!isMyGroupDiscuss) {
            //已经踢出的讨论组
            QueryBuilder<LTDiscuss> builder = discussEntityBox.query();
            builder.equal(LTDiscuss_.discussId, discuss.discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
            LTDiscuss cache = builder.build().findFirst();
            if (cache != null) {
                discussEntityBox.remove(cache);
                QueryBuilder<LTDiscussUser> userBuilder = discussUserEntityBox.query();
                userBuilder.equal(LTDiscussUser_.discussEntityId, cache.id);
                userBuilder.build().remove();
            } else {
                QueryBuilder<LTDiscuss> discussBuilder = discussEntityBox.query();
                discussBuilder.equal(LTDiscuss_.discussId, discuss.discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
                discussBuilder.build().remove();
            }
            notifyDiscussKick(discuss);
        } else {
            // Still a member: the same merge used for pushed change packets decides between
            // insert, replace and a per-member diff.
            saveDiscussForNotification(discuss, users);
        }
    }

    /**
     * Merges one group's server data into the store. With no stored record, the group is inserted
     * with its members and onNewDiscuss fires. Otherwise the stored record and its member links
     * are deleted and the server object is stored in their place. The branches differ only in
     * which events they send.
     */
    private void saveDiscussForNotification(LTDiscuss discuss, List<LTDiscussUser> users) {
        Box discussEntityBox = BoxStoreHolder.getBoxStore().boxFor(LTDiscuss.class);
        QueryBuilder<LTDiscuss> builder = discussEntityBox.query();
        builder.equal(LTDiscuss_.discussId, discuss.discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        LTDiscuss discussLocal = builder.build().findFirst();
        if (discussLocal == null) {
            //本地没有该讨论组
            discussEntityBox.put(discuss);
            discuss.userEntities.addAll(users);
            discuss.userEntities.applyChangesToDb();
            notifyDiscussNew(discuss, users);
        } else {
            // A syncState of SYNC_NONE or SYNC_FAILED makes the remote data replace the local member
            // list and report onDiscussSyncEnd. Any other state reports join, quit, change and name
            // events one by one.
            if (discussLocal.syncState == LTDiscuss.SYNC_NONE || discussLocal.syncState == LTDiscuss.SYNC_FAILED) {
                discussLocal.userEntities.clear();
                discussLocal.userEntities.applyChangesToDb();
                // The stored row is deleted and the server object is put fresh; put also writes
                // the member list just added to its relation. On this path the server object's id
                // is not copied from discussLocal.
                discussEntityBox.remove(discussLocal.id);
                discuss.userEntities.addAll(users);
                discussEntityBox.put(discuss);
                notifyDiscussSyncEnd(discuss, users);
            } else {
                // Diff example: stored members A, B, C; server sends A with a new nickName, B
                // unchanged, and D. The loop removes A (it differs, so haveUserJustChange is set)
                // and B from remoteMembers, finds no entry for C (added to userQuit), and leaves
                // D. The events are onDiscussUserJohn with [D], onDiscussUserQuit with [C], and
                // onDiscussUserChange with the whole server list.
                Map<String, LTDiscussUser> remoteMembers = new HashMap<>();
                for (LTDiscussUser user : users) {
                    // Keyed by uid, so if the server lists a uid twice, only its last entry is
                    // kept.
                    remoteMembers.put(user.uid, user);
                }
                List<LTDiscussUser> userJohn = new ArrayList<>();
                List<LTDiscussUser> userQuit = new ArrayList<>();
                boolean haveUserJustChange = false;
                // TextUtils.equals treats two nulls as equal, so a name that stays null raises no
                // event. The name event is posted before the store is rewritten below.
                if (!TextUtils.equals(discussLocal.name, discuss.name)) {
                    //讨论组名称有变化
                    discuss.id = discussLocal.id;
                    notifyDiscussNameChange(discuss, discussLocal.name, discuss.name);
                }
                for (LTDiscussUser user : discussLocal.userEntities) {
                    //将现存的用户从远程成员map中移除，如果返回为空，则证明该用户已经不在讨论组中
                    LTDiscussUser memberNew = remoteMembers.remove(user.uid);
                    if (memberNew == null) {
                        userQuit.add(user);
                    } else if (!(TextUtils.equals(memberNew.name, user.name) &&
                            TextUtils.equals(memberNew.nickName, user.nickName))) {
                        haveUserJustChange = true;
                    }
                }
                // The diff must be computed before this point, because clearing the relation
                // empties discussLocal.userEntities, which the loop above reads.
                discussLocal.userEntities.clear();
                discussLocal.userEntities.applyChangesToDb();
                discussEntityBox.remove(discussLocal.id);
                discuss.userEntities.addAll(users);
                discussEntityBox.put(discuss);

                if (!LTCheckUtils.isEmpty(remoteMembers)) {
                    userJohn.addAll(remoteMembers.values());
                    notifyDiscussUserJohn(discuss, userJohn);
                }

                if (!LTCheckUtils.isEmpty(userQuit)) {
                    notifyDiscussUserQuit(discuss, userQuit);
                }
                // The change event carries the full server member list, not just the members that
                // changed.
                if (haveUserJustChange) {
                    notifyDiscussUserChange(discuss, users);
                }
            }
        }
    }

    /**
     * Requests fresh member data for every stored group whose syncState is 0 or 1, one
     * LTSyncDiscussRequest each. Requests are sent without waiting for each other, so replies may
     * arrive in any order; each reply goes through saveDiscuss.
     */
    private void syncDiscussMembers() {
        final Box discussEntityBox = BoxStoreHolder.getBoxStore().boxFor(LTDiscuss.class);
        QueryBuilder<LTDiscuss> discussBuilder = discussEntityBox.query();
        discussBuilder.equal(LTDiscuss_.syncState, 0L).or().equal(LTDiscuss_.syncState, 1L);
        List<LTDiscuss> discussList = discussBuilder.build().find();
        LTSocketManager socketManager = LTSocketManager.getManager();
        for (final LTDiscuss discuss : discussList) {
            socketManager.send(new LTSyncDiscussRequest(discuss.discussId), new LTIMPacketListener.LTIMSimplePacketListener() {
                @Override
                public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                    super.onResponse(request, response);
                    LTSyncDiscussResponse syncDiscussResponse = (LTSyncDiscussResponse) response;
                    saveDiscuss(syncDiscussResponse.getDiscuss(), syncDiscussResponse.getUsers());
                }

                @Override
                public void onResponseError(LTRequestPacket request, String code, String reason) {
                    super.onResponseError(request, code, reason);
                    // Only a server error or a send failure marks the record SYNC_FAILED. A
                    // timeout or cancel leaves the stored state as it was.
                    discuss.syncState = LTDiscuss.SYNC_FAILED;
                    // Writes back the instance loaded when the query ran, with only syncState
                    // changed.
                    discussEntityBox.put(discuss);
                }

                @Override
                public void onSendPacketFailed(@NonNull LTSocketPacket requestPacket) {
                    super.onSendPacketFailed(requestPacket);
                    discuss.syncState = LTDiscuss.SYNC_FAILED;
                    discussEntityBox.put(discuss);
                }
            });
        }
    }

    /**
     * 添加监听事件
     *
     * @param listener 监听器
     */
    public void addListeners(LTDiscussListener listener) {
        // Synchronizing on lock makes the add wait for any notify loop in progress.
        synchronized (lock) {
            mListeners.add(listener);
        }
    }

    /**
     * 添加讨论组成员
     *
     * @param discussId 讨论组id
     * @param users     用户id
     * @param delegate  回调
     */
    public void addUsers(final String discussId, List<String> users, final LTAddDiscussUserDelegate delegate) {
        // Sends all uids in one request. The delegate gets onAddStart when sending begins, then
        // one success or failure outcome. The local store is not changed here.
        LTSocketManager.getManager().send(new LTAddDiscussUserRequest(discussId, users), new LTIMPacketListener.LTIMSimplePacketListener() {
            @Override
            public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                super.onResponse(request, response);
                if (delegate != null) {
                    delegate.onAddSuccess(discussId);
                }
            }

            @Override
            public void onResponseError(LTRequestPacket request, String code, String reason) {
                super.onResponseError(request, code, reason);
                if (delegate != null) {
                    delegate.onAddFailed(code, reason);
                }
            }

            @Override
            public void onSendPacketBegin(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketBegin(requestPacket);
                if (delegate != null) {
                    delegate.onAddStart();
                }
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketCancel(requestPacket);
                if (delegate != null) {
                    delegate.onAddFailed("-1", null);
                }
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketFailed(requestPacket);
                if (delegate != null) {
                    delegate.onAddFailed("-3", null);
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketTimeout(requestPacket);
                if (delegate != null) {
                    delegate.onAddFailed("-2", null);
                }
            }
        });
    }

    /**
     * 清楚监听事件
     */
    public void clearListener() {
        // Removes every listener in the set. The push listener is held separately and stays set.
        synchronized (lock) {
            mListeners.clear();
        }
    }

    /**
     * 创建讨论组
     *
     * @param name     讨论组名
     * @param users    用户id
     * @param delegate 回调
     */
    public void createDiscuss(String name, final List<String> users, final LTCreateDiscussDelegate delegate) {
        // Creating a group takes two requests. This one creates the group by name, and the
        // discussId in its reply feeds createWithAddUser together with the uid list. onCreateStart
        // fires only for this first request.
        LTSocketManager.getManager().send(new LTCreateDiscussRequest(name), new LTIMPacketListener.LTIMSimplePacketListener() {

            @Override
            public void onResponseError(LTRequestPacket request, String code, String reason) {
                super.onResponseError(request, code, reason);
                if (delegate != null) {
                    delegate.onCreateFailed(code, reason);
                }
            }

            @Override
            public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                super.onResponse(request, response);
                createWithAddUser(((LTCreateDiscussResponse) response).getDiscussId(), users, delegate);
            }

            @Override
            public void onSendPacketBegin(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketBegin(requestPacket);
                if (delegate != null) {
                    delegate.onCreateStart();
                }
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketCancel(requestPacket);
                if (delegate != null) {
                    delegate.onCreateFailed("-1", null);
                }
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketFailed(requestPacket);
                if (delegate != null) {
                    delegate.onCreateFailed("-3", null);
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketTimeout(requestPacket);
                if (delegate != null) {
                    delegate.onCreateFailed("-2", null);
                }
            }
        });
    }

    /**
     * Routes pushed packets. A notice root is dispatched on its event name: discuss_change,
     * discuss_add or discuss_delete, each carrying a Base64 encoded group id; other events are
     * ignored. Any other root is read as a direct group packet: type quit deletes the stored
     * group, and anything else goes to saveDiscussForNotification.
     */
    @Override
    public void onNotification(String rootName, String type, Element element) throws IOException {
        if (TextUtils.equals("notice", rootName)) {
            final LTNoticeNotification noticeNotification = new LTNoticeNotification(element);
            if (TextUtils.equals("discuss_change", noticeNotification.getEvent())) {
                // discuss_change data is the Base64 group id, optionally followed by a colon and
                // an action. One field, as in data "<id>", means sync and report a change. Two
                // fields, as in "<id>:add", choose the action from datas[1].
                final String[] datas = noticeNotification.getData().split(":");
                String discussId;
                try {
                    // When decoding fails, the library reports it as an IOException. The notice is
                    // then dropped after the stack trace is printed, and the push listener is not
                    // told.
                    discussId = new String(Base64.decode(datas[0]), "utf-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                if (datas.length == 1) {
                    LTSocketManager.getManager().send(new LTSyncDiscussRequest(discussId), new LTIMPacketListener.LTIMSimplePacketListener() {
                        @Override
                        public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                            super.onResponse(request, response);
                            LTSyncDiscussResponse syncDiscussResponse = (LTSyncDiscussResponse) response;
                            saveDiscuss(syncDiscussResponse.getDiscuss(), syncDiscussResponse.getUsers());
                        }
                    });
                    if (mPushListener != null) {
                        mPushListener.onDiscussChange(CHANGE, discussId);
                    }
                    return;
                }
                // delete only reports onDiscussDisband for a stored group. The record is not
                // removed here and no request is sent.
                if (TextUtils.equals(DELETE, datas[1])) {
                    QueryBuilder<LTDiscuss> builder = BoxStoreHolder.getBoxStore().boxFor(LTDiscuss.class).query();
                    builder.equal(LTDiscuss_.discussId, discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
                    LTDiscuss discuss = builder.build().findFirst();
                    if (discuss != null) {
                        notifyDiscussDisband(discuss);
                    }
                } else if (TextUtils.equals(ADD, datas[1])) {
                    LTSocketManager.getManager().send(new LTSyncDiscussRequest(discussId), new LTIMPacketListener.LTIMSimplePacketListener() {
                        @Override
                        public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                            super.onResponse(request, response);
                            LTSyncDiscussResponse syncDiscussResponse = (LTSyncDiscussResponse) response;
                            saveDiscuss(syncDiscussResponse.getDiscuss(), syncDiscussResponse.getUsers());
                        }
                    });
                } else if (TextUtils.equals(CHANGE, datas[1])) {
                    LTSocketManager.getManager().send(new LTSyncDiscussRequest(discussId), new LTIMPacketListener.LTIMSimplePacketListener() {
                        @Override
                        public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                            super.onResponse(request, response);
                            LTSyncDiscussResponse syncDiscussResponse = (LTSyncDiscussResponse) response;
                            saveDiscuss(syncDiscussResponse.getDiscuss(), syncDiscussResponse.getUsers());
                        }
                    });
                }
                // datas[1] is passed on verbatim, so an action other than add, change or delete
                // still reaches the push listener, though nothing else was done for it.
                if (mPushListener != null) {
                    mPushListener.onDiscussChange(datas[1], discussId);
                }
            } else if (TextUtils.equals("discuss_add", noticeNotification.getEvent())) {
                // discuss_add and discuss_delete carry only the Base64 id, with no colon field.
                final String data = noticeNotification.getData();
                String discussId;
                try {
                    discussId = new String(Base64.decode(data), "utf-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                LTSocketManager.getManager().send(new LTSyncDiscussRequest(discussId), new LTIMPacketListener.LTIMSimplePacketListener() {
                    @Override
                    public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                        super.onResponse(request, response);
                        LTSyncDiscussResponse syncDiscussResponse = (LTSyncDiscussResponse) response;
                        saveDiscuss(syncDiscussResponse.getDiscuss(), syncDiscussResponse.getUsers());
                    }
                });
                // The push listener is told before the sync reply arrives; the stored group is
                // updated later, in saveDiscuss.
                if (mPushListener != null) {
                    mPushListener.onDiscussChange(ADD, discussId);
                }
            } else if (TextUtils.equals("discuss_delete", noticeNotification.getEvent())) {
                final String data = noticeNotification.getData();
                String discussId;
                try {
                    discussId = new String(Base64.decode(data), "utf-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // As with the delete action above, the disband event is reported from the stored
                // record, which stays in the box.
                QueryBuilder<LTDiscuss> builder = BoxStoreHolder.getBoxStore().boxFor(LTDiscuss.class).query();
                builder.equal(LTDiscuss_.discussId, discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
                LTDiscuss discuss = builder.build().findFirst();
                if (discuss != null) {
                    notifyDiscussDisband(discuss);
                }
                if (mPushListener != null) {
                    mPushListener.onDiscussChange(DELETE, discussId);
                }
            }
        } else {
            // Non-notice packets give their kind in the element's type attribute; only the value
            // quit is handled separately.
            if (TextUtils.equals(element.attributeValue("type"), "quit")) {
                //退出消息
                LTDiscussQuitNotification notification = new LTDiscussQuitNotification(element);
                onDiscussQuitNotification(notification.getDiscussId());
            } else {
                LTDiscussChangeNotification discussNotification = new LTDiscussChangeNotification(element);
                // This path skips saveDiscuss, so a member list without the current user is still
                // stored rather than treated as a kick.
                saveDiscussForNotification(discussNotification.getDiscuss(), discussNotification.getUsers());
            }
        }
    }

    /**
     * 退出讨论组
     *
     * @param discussId 讨论组ID
     * @param reason    退出理由
     * @param delegate  回调
     */
    public void quitDiscuss(final String discussId, String reason, final LTQuitDiscussDelegate delegate) {
        // On success, the stored group record is removed by discussId before onQuitSuccess, and no
        // listener event is sent from here. Failures leave the store as it was.
        LTSocketManager.getManager().send(new LTQuitDiscussRequest(discussId, reason), new LTIMPacketListener.LTIMSimplePacketListener() {
            @Override
            public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                super.onResponse(request, response);
                QueryBuilder<LTDiscuss> builder = BoxStoreHolder.getBoxStore().boxFor(LTDiscuss.class).query();
                builder.equal(LTDiscuss_.discussId, discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
                builder.build().remove();
                if (delegate != null) {
                    delegate.onQuitSuccess();
                }
            }

            @Override
            public void onResponseError(LTRequestPacket request, String code, String reason) {
                super.onResponseError(request, code, reason);
                if (delegate != null) {
                    delegate.onQuitFailed(code, reason);
                }
            }

            @Override
            public void onSendPacketBegin(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketBegin(requestPacket);
                if (delegate != null) {
                    delegate.onQuitStart();
                }
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketCancel(requestPacket);
                if (delegate != null) {
                    delegate.onQuitFailed("-1", null);
                }
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketFailed(requestPacket);
                if (delegate != null) {
                    delegate.onQuitFailed("-3", null);
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket requestPacket) {
                super.onSendPacketTimeout(requestPacket);
                if (delegate != null) {
                    delegate.onQuitFailed("-2", null);
                }
            }
        });
    }

    /**
     * 移除监听事件
     *
     * @param listener 监听器
     */
    public void removeListener(LTDiscussListener listener) {
        synchronized (lock) {
            mListeners.remove(listener);
        }
    }

    /**
     * 设置讨论组消息推送监听器
     *
     * @param listener 监听器
     */
    public void setDiscussPushListener(LTDiscussPushListener listener) {
        this.mPushListener = listener;
    }

    /**
     * 同步数据
     *
     * @param delegate 代理
     */
    public void syncAllDiscuss(final LTIMPacketListener delegate) {
        // Wraps the caller's listener. A successful reply is stored first and only then forwarded,
        // while every other callback passes straight through on the thread that invoked it.
        LTSocketManager.getManager().send(new LTSyncAllDiscussRequest(), new LTIMPacketListener() {
            @Override
            public void onResponse(final LTRequestPacket request, final LTResponsePacket response) {

                // Storage runs on LTThreadExecutor. saveAllDiscuss must come before
                // syncDiscussMembers, so that the member sync queries the syncState values just
                // written, including resets from version changes. The caller's onResponse then
                // runs on the main thread, possibly before the member sync replies have arrived.
                Observable.just(((LTSyncAllDiscussResponse) response).getDatas())
                        .subscribeOn(Schedulers.from(LTThreadExecutor.EXECUTOR))
                        .map(new Function<List<LTDiscuss>, List<LTDiscuss>>() {
                            @Override
                            public List<LTDiscuss> apply(List<LTDiscuss> ltDiscusses) throws Exception {
                                saveAllDiscuss(ltDiscusses);
                                syncDiscussMembers();
                                return ltDiscusses;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<List<LTDiscuss>>() {
                    @Override
                    public void onNext(List<LTDiscuss> ltGroups) {
                        super.onNext(ltGroups);
                        if (delegate != null) {
                            delegate.onResponse(request, response);
                        }
                    }
                });
            }

            // An error reply skips storage entirely, so the stored groups stay as they were.
            @Override
            public void onResponseError(LTRequestPacket request, String code, String reason) {
                if (delegate != null) {
                    delegate.onResponseError(request, code, reason);
                }
            }

            @Override
            public void onSendPacketBegin(@NonNull LTSocketPacket requestPacket) {
                if (delegate != null) {
                    delegate.onSendPacketBegin(requestPacket);
                }
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket requestPacket) {
                if (delegate != null) {
                    delegate.onSendPacketCancel(requestPacket);
                }
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket requestPacket) {
                if (delegate != null) {
                    delegate.onSendPacketFailed(requestPacket);
                }
            }

            @Override
            public void onSendPacketSuccess(@NonNull LTSocketPacket requestPacket) {
                if (delegate != null) {
                    delegate.onSendPacketSuccess(requestPacket);
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket requestPacket) {
                if (delegate != null) {
                    delegate.onSendPacketTimeout(requestPacket);
                }
            }

            @Override
            public void onSendingPacketInProgress(@NonNull LTSocketPacket requestPacket, float progress, int total) {
                // Progress is forwarded unchanged, like the other transport callbacks.
                if (delegate != null) {
                    delegate.onSendingPacketInProgress(requestPacket, progress, total);
                }
            }
        });
    }

    /**
     * 讨论组监听器
     */
    public interface LTDiscussListener {

        /**
         * 讨论组解散
         *
         * @param discuss 讨论组
         */
        void onDiscussDisband(LTDiscuss discuss);

        /**
         * 讨论组被踢
         *
         * @param discuss 讨论组
         */
        void onDiscussKick(LTDiscuss discuss);

        /**
         * 讨论组数据加载
         *
         * @param discusses 讨论组数据
         */
        void onDiscussListLoad(List<LTDiscuss> discusses);

        /**
         * 讨论组名字发生变化
         *
         * @param discuss         讨论组
         * @param oriDiscussName  旧名字
         * @param newDiscussName  新名字
         */
        void onDiscussNameChange(LTDiscuss discuss, String oriDiscussName, String newDiscussName);

        /**
         * 加入新的讨论组
         *
         * @param discuss 讨论组
         * @param users   用户成员
         */
        void onNewDiscuss(LTDiscuss discuss, List<LTDiscussUser> users);

        /**
         * 退出讨论组
         *
         * @param discuss 讨论组
         */
        void onDiscussQuit(LTDiscuss discuss);

        /**
         * 讨论组信息同步结束
         *
         * @param discuss 讨论组
         * @param users   用户成员
         */
        void onDiscussSyncEnd(LTDiscuss discuss, List<LTDiscussUser> users);

        /**
         * 讨论组用户信息变更
         *
         * @param discuss 讨论组
         * @param users   用户成员
         */
        void onDiscussUserChange(LTDiscuss discuss, List<LTDiscussUser> users);

        /**
         * 讨论组新增成员
         *
         * @param discuss 讨论组
         * @param users   新增用户
         */
        void onDiscussUserJohn(LTDiscuss discuss, List<LTDiscussUser> users);

        /**
         * 讨论组删除用户成员
         *
         * @param discuss 讨论组
         * @param users   删除的用户
         */
        void onDiscussUserQuit(LTDiscuss discuss, List<LTDiscussUser> users);
    }

    /**
     * 讨论组消息推送监听器
     */
    public interface LTDiscussPushListener {

        /**
         * 讨论组通知变更
         *
         * @param action add:添加，delete:删除，change:变更
         * @param id     讨论组id
         */
        void onDiscussChange(String action, String id);
    }
}
