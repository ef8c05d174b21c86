/*
 * Keeps the local ObjectBox message store in step with the IM server and tells registered
 * listeners about each change. Server pushes arrive through onNotification, and offline or sync
 * batches arrive through loadOfflineMessage and syncMessages; both paths drop messages whose ts
 * string is already stored. Paged reads fill recorded gaps (unloadCount) from the server before
 * they emit. Outgoing text goes straight to sendMessage, while an attachment message is copied
 * locally, uploaded by an LTFileSocketClient kept in clients, and announced to the server only
 * when LTAttachmentCallBack sees the upload succeed. The listener lists share lock, the timestamp
 * preferences share tsLock, and most database work runs on MESSAGEPOOL.
 */
package com.syrorix.im.logic;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.objectbox.Box;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.BoxStoreHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.syrorix.im.callbacks.LTForegroundCallbacks;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMAt;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMAttachment_;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTMessage_;
import com.syrorix.im.entity.LTReceiptUser;
import com.syrorix.im.entity.LTWithDraw;
import com.syrorix.im.exception.LTMessageQueryException;
import com.syrorix.im.listener.LTIMPacketListener;
import unnamed.Luban;
import com.syrorix.im.net.LTApiTransformer;
import com.syrorix.im.net.LTFileSocketClient;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.LTSocketClientAddress;
import com.syrorix.im.net.LTSocketPacket;
import com.syrorix.im.net.model.LTOptinal;
import com.syrorix.im.net.model.LTReceipt;
import com.syrorix.im.net.notification.LTMessageNotification;
import com.syrorix.im.net.notification.LTMessageStatusNotification;
import com.syrorix.im.net.notification.LTMessageWithDrawNotification;
import com.syrorix.im.net.protocal.LTBadgeRequest;
import com.syrorix.im.net.protocal.LTMessageHistoryRequest;
import com.syrorix.im.net.protocal.LTMessageHistoryResponse;
import com.syrorix.im.net.protocal.LTMessageOfflineRequest;
import com.syrorix.im.net.protocal.LTMessageOfflineResponse;
import com.syrorix.im.net.protocal.LTMessageOutRequest;
import com.syrorix.im.net.protocal.LTMessageOutResponse;
import com.syrorix.im.net.protocal.LTMessageWithDrawRequest;
import com.syrorix.im.net.protocal.LTMessageWithDrawResponse;
import com.syrorix.im.net.protocal.LTPushSilenceSetRequest;
import com.syrorix.im.net.protocal.LTReceiptStatusSetRequest;
import com.syrorix.im.net.protocal.LTReportMsgTsRequest;
import com.syrorix.im.net.protocal.LTReportOnlineRequest;
import com.syrorix.im.observer.LTSimpleObserver;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTFileUtil;
import com.syrorix.im.util.LTNumberUtils;
import com.syrorix.im.util.LTUtil;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.dom4j.Element;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import unnamed.StringUtils2;

/**
 * Process-wide singleton reached through getManager. It implements the socket notification,
 * heartbeat and foreground callbacks, and its constructor registers itself for each of them.
 */
public class LTChatManager implements LTSocketManager.LTIMNotificationListener,
        LTHeartBeatManager.LTHeartBeatListener,
        LTForegroundCallbacks.LTAppStatusListener {

    /**
     * Callbacks fired by the notify helpers. Every callback runs on the main thread, and all but
     * onMessagesRead run while holding lock. Adding or removing a listener from inside a callback
     * changes the ArrayList that is being iterated, which makes the iteration throw
     * ConcurrentModificationException.
     */
    public interface LTMessageListener {

        void onNewMessage(LTMessage chatMessage);

        /**
         * Receives one stored batch from saveMessages. The chat type, peer id and peer name all
         * come from the batch's first message, because each batch comes from a single history
         * response.
         */
        void onNewMessages(LTNewMsgType type, LTChatType chatType, String fromId, String chatWithName, List<LTMessage> chatMessages);

        /**
         * Fired for send-state changes, receipt updates, attachment failures and missing files;
         * the listener re-reads whatever fields it shows from the message.
         */
        void onMessageSateChange(LTMessage chatMessage);

        void onMessageWithDraw(LTMessage withDrawMessage);

        void onMessagesRead(String fromId, LTChatType chatType);

        void onMessageDelete(LTMessage ltMessage);
    }

    /**
     * onNotification calls this only for messages not yet stored. saveMessages calls it for every
     * message in a batch before its duplicate check, so a message that is already stored can pass
     * through it again.
     */
    public interface LTMessageReceiveInterceptor {

        void onReceiveNewMessage(LTMessage chatMessage);
    }

    /**
     * Returning false keeps a message out of the database and also out of the new-message
     * notifications. When no interceptor is set, every new message is saved.
     */
    public interface LTMessageSaveInterceptor {

        boolean canSaveMessageToDb(LTMessage chatMessage);
    }

    /**
     * Only stored by setExtPushInterceptor and handed back by getExtPushInterceptor; nothing in
     * this class calls its methods.
     */
    public interface LTMessageExtPushInterceptor {

        boolean pushTitleUseContactName();

        Map<String, String> generatePushParams(LTMessage ltMessage);
    }

    /**
     * Called on the main thread under lock, after the download broadcast for the same change has
     * been sent.
     */
    public interface LTMAttachmentListener {
        void onAttachmentStatusChanged(LTMessage ltMessage);
    }

    /**
     * Passed through saveMessages to onNewMessages: syncMessages tags its batches SYNC, and the
     * login load through processOfflineMsgResponse tags them OFFLINE.
     */
    public enum LTNewMsgType {
        SYNC, OFFLINE, ROAMING
    }

    /**
     * Receives the transfer events of one message's attachment. It writes the transfer state into
     * the attachment row, copies it into the message state for uploads only, and on cancel,
     * failure or success drops the client from clients.
     */
    public class LTAttachmentCallBack implements LTFileSocketClient.LTFileListener {

        public LTMessage message;

        public LTMAttachment attachment;

        public LTIMPacketListener packetListener;

        public Box<LTMAttachment> attBox;

        public Box<LTMessage> msgBox;

        /**
         * Both callers, sendAttachmentMsg and downloadAttachment, return early when the message
         * has no attachment, so attachment is resolved here once and is non-null for every later
         * callback.
         */
        public LTAttachmentCallBack(LTMessage ltMessage, LTIMPacketListener listener) {
            this.message = ltMessage;

            this.attachment = message.getAttachment().getTarget();

            this.packetListener = listener;

            this.attBox = BoxStoreHolder.getBoxStore().boxFor(LTMAttachment.class);

            this.msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
        }

        /**
         * A cancel ends in CANCEL. Only an upload also marks the message SEND_CANCEL; a cancelled
         * download leaves the message state as it was.
         */
        @Override
        public void onCancel(LTFileSocketClient.LTFileEntity fileEntity) {
            attachment.setTransferState(LTMTransferState.CANCEL);

            attBox.put(attachment);

            if (fileEntity.getType() == LTFileSocketClient.LTFJType.UPLOAD) {
                message.setState(LTMState.SEND_CANCEL);
                msgBox.put(message);
                notifyMessageStateChange(message);
            }

            // Re-points the relation at this same attachment instance so that listeners reading
            // message.getAttachment() see the state that was just written.
            message.getAttachment().setTarget(attachment);

            notifyAttachmentStatusChanged(message);

            // Removing the entry ends tracking, so a later cancelFileJob for this message finds no
            // client and does nothing.
            clients.remove((int) message.getId());
        }

        /**
         * Differs from onFailed only in the transfer state it stores.
         * notifyAttachmentStatusChanged maps CONNECT_FAILED and FAILED alike to status "-1", and
         * both failures mark an upload SEND_FAILED.
         */
        @Override
        public void onConnectFailed(LTFileSocketClient.LTFileEntity fileEntity) {
            attachment.setTransferState(LTMTransferState.CONNECT_FAILED);

            attBox.put(attachment);

            if (fileEntity.getType() == LTFileSocketClient.LTFJType.UPLOAD) {
                message.setState(LTMState.SEND_FAILED);
                msgBox.put(message);
                notifyMessageStateChange(message);
            }

            message.getAttachment().setTarget(attachment);

            notifyAttachmentStatusChanged(message);

            clients.remove((int) message.getId());
        }

        /**
         * A transfer that connected and then failed. For an upload the message becomes
         * SEND_FAILED, which reSendMessage can retry later with a fresh GUID.
         */
        @Override
        public void onFailed(LTFileSocketClient.LTFileEntity fileEntity) {
            attachment.setTransferState(LTMTransferState.FAILED);

            attBox.put(attachment);

            if (fileEntity.getType() == LTFileSocketClient.LTFJType.UPLOAD) {
                message.setState(LTMState.SEND_FAILED);
                msgBox.put(message);
                notifyMessageStateChange(message);
            }

            message.getAttachment().setTarget(attachment);

            notifyAttachmentStatusChanged(message);

            clients.remove((int) message.getId());
        }

        /**
         * Each progress event stores the byte position and the percent and then broadcasts. The
         * message state is not touched and the client stays in clients until a terminal event.
         */
        @Override
        public void onProgress(LTFileSocketClient.LTFileEntity fileEntity, long position, int progress, long total) {
            attachment.setTransferState(LTMTransferState.PROGRESS);

            attachment.setTransSize(position);

            attachment.setPercent(progress);

            attBox.put(attachment);

            message.getAttachment().setTarget(attachment);

            notifyAttachmentStatusChanged(message);
        }

        /**
         * For an upload the message is set to SENDING here as well, in case a resend started from
         * a failed state.
         */
        @Override
        public void onStart(LTFileSocketClient.LTFileEntity fileEntity) {
            attachment.setTransferState(LTMTransferState.START);

            attBox.put(attachment);

            if (fileEntity.getType() == LTFileSocketClient.LTFJType.UPLOAD) {
                message.setState(LTMState.SENDING);
                msgBox.put(message);
                notifyMessageStateChange(message);
            }
            message.getAttachment().setTarget(attachment);

            notifyAttachmentStatusChanged(message);
        }

        /**
         * The transferred size is forced to the full size and the percent to 100, so the stored
         * values read complete even if the last progress event reported less.
         */
        @Override
        public void onSuccess(LTFileSocketClient.LTFileEntity fileEntity) {
            attachment.setTransferState(LTMTransferState.SUCCESS);
            attachment.setTransSize(attachment.getSize());
            attachment.setPercent(100);
            attBox.put(attachment);

            // An upload only carries the file; the message itself reaches the server through
            // sendMessage. The server's reply is what later sets SEND_SUCCESS and the server ts. A
            // download ends here without any message state change.
            if (fileEntity.getType() == LTFileSocketClient.LTFJType.UPLOAD) {
                //消息上传成功，通知服务端
                sendMessage(message, packetListener);
            }

            message.getAttachment().setTarget(attachment);

            notifyAttachmentStatusChanged(message);

            clients.remove((int) message.getId());
        }
    }

    public static final String TAG = "LTChatManager";

    /**
     * Page size of the query overloads, and also the largest count asked for in any single history
     * request.
     */
    public static final int DEFAULT_MSG_COUNT = 20;

    /**
     * Name of the preference file that holds every timestamp and withdraw key below.
     */
    public static final String SP_MSG = "sp_msg";

    /**
     * Each of these keys is a prefix; the current account's database name is appended, so that
     * every account keeps its own values.
     */
    public static final String SP_KEY_WITHDRAW_ID = "sp_key_withdraw_id_";

    /**
     * Highest server ts seen so far. loadOfflineMessage and onHeartBeat read it, and
     * updateMessageTs only ever raises it.
     */
    public static final String SP_KEY_MSG_TS = "sp_key_msg_ts_";

    /**
     * Base for generateTs. updateMessageTs raises it to each newer server ts, and generateTs
     * advances it by one per generated value.
     */
    public static final String SP_KEY_LASTER_TS = "sp_key_laster_ts_";

    /**
     * Server tsnow that was recorded the first time an offline response carried a ts; it is
     * written once and never overwritten.
     */
    public static final String SP_KEY_FIRST_TS = "sp_key_first_ts_";

    /**
     * Volatile so that the double-checked locking in getManager publishes a fully built instance
     * to other threads.
     */
    public static volatile LTChatManager manager;

    /**
     * Transfer clients keyed by the message id cast to int. An entry is put before execute and
     * removed by LTAttachmentCallBack on cancel, failure or success; cancelFileJob looks it up by
     * the same key.
     */
    public Map<Integer, LTFileSocketClient> clients = new ConcurrentHashMap<>();

    /**
     * Plain ArrayLists. Every add, remove and iteration in this class holds lock, except the
     * iteration inside notifyMessagesRead.
     */
    public List<LTMessageListener> listeners = new ArrayList<>();

    public List<LTMessageReceiveInterceptor> interceptors = new ArrayList<>();

    public List<LTMAttachmentListener> attachmentListeners = new ArrayList<>();

    public LTMessageSaveInterceptor saveInterceptor;

    public LTMessageExtPushInterceptor extPushInterceptor;

    public final Object lock = new Object();

    /**
     * Pool for the database and file work. With an unbounded LinkedBlockingQueue,
     * ThreadPoolExecutor only creates threads up to the core size, so at most two tasks run at
     * once and the rest wait in the queue.
     */
    public static ExecutorService MESSAGEPOOL = new ThreadPoolExecutor(2, 30, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Subscribes to the three socket actions that onNotification branches on: message, withdraw
     * and msgstatus.
     */
    public LTChatManager() {
        //注册聊天消息回调
        LTSocketManager.getManager().addIMNotificationListener("message", this);

        //注册撤回回调
        LTSocketManager.getManager().addIMNotificationListener("withdraw", this);

        //注册消息回执通知回调
        LTSocketManager.getManager().addIMNotificationListener("msgstatus", this);

        // Heartbeats drive onHeartBeat, which reports the stored ts and the online state to the
        // server.
        LTHeartBeatManager.get().addHeartBeatListener(this);

        // Foreground callbacks may not be set up yet; in that case checkMessageAttachments is
        // never triggered by onBecameForeground.
        if (LTForegroundCallbacks.get() != null) {
            LTForegroundCallbacks.get().addListener(this);
        }
    }

    /**
     * Static so that the static generateTs shares the lock with the instance methods. It keeps
     * each read-modify-write of the timestamp preferences whole.
     */
    public static final Object tsLock = new Object();

    /**
     * Double-checked locking: the unsynchronized check keeps later calls free of locking, and the
     * second check inside the monitor stops two first callers from each creating a manager.
     */
    public static LTChatManager getManager() {
        if (manager == null) {
            synchronized (LTChatManager.class) {
                if (manager == null) {
                    manager = new LTChatManager();
                }
            }
        }
        return manager;
    }

    /**
     * Delivers a stored batch on the main thread, bound to the lifecycle through LTLifecycle.
     */
    private void notifyNewMessages(final LTNewMsgType type, final List<LTMessage> messages) {
        Observable.just(messages).observeOn(AndroidSchedulers.mainThread()).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<List<LTMessage>>(){
            @Override
            public void onNext(List<LTMessage> ltMessages) {
                super.onNext(ltMessages);
                synchronized (lock) {
                    // Callers pass only non-empty lists, so index 0 exists; that message supplies
                    // the conversation fields for the whole batch.
                    LTMessage ltMessage = ltMessages.get(0);
                    for (LTMessageListener listener : listeners) {
                        listener.onNewMessages(type, ltMessage.getChatType(), ltMessage.getPeerUid(), ltMessage.getPeerName(), ltMessages);
                    }
                }
            }
        });
    }

    /**
     * Stores a history batch on MESSAGEPOOL. Rows whose ts already exists are skipped, and the
     * remaining ones are filtered, stored in one put and announced together.
     */
    private void saveMessages(final LTNewMsgType type, final List<LTMessage> messages) {
        //处理消息, 转储其他应用模块
        Observable.just(messages).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<List<LTMessage>>() {
            @Override
            public void onNext(List<LTMessage> ltMessages) {
                super.onNext(ltMessages);

                // Two loads (the login's and a sync) may save the same batch at once: one at a time,
                // so a message found missing is stored before the other looks for it.
                synchronized (LTChatManager.class) {
                    List<LTMessage> chatMessages = new ArrayList<>();

                    Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

                    for (LTMessage message : ltMessages) {
                        // Names are recorded for every message, duplicates included, before the
                        // interceptors and the duplicate check run.
                        LTNameManager.getManager().saveNameFromMessage(message);

                        synchronized (lock) {
                            for (LTMessageReceiveInterceptor interceptor : interceptors) {
                                interceptor.onReceiveNewMessage(message);
                            }
                        }

                        // Duplicate test: an exact, case-sensitive match on the ts string, the
                        // same key that exist() and doQueryMessageFromServer use.
                        final QueryBuilder<LTMessage> msgBuilder = msgBox.query();

                        msgBuilder.equal(LTMessage_.ts, message.getTs(), QueryBuilder.StringOrder.CASE_SENSITIVE);

                        LTMessage chatMessage = msgBuilder.build().findFirst();

                        // For an existing row only the gap count can change. A positive incoming
                        // count replaces the stored one; for example an incoming 27 overwrites a
                        // stored 5 rather than adding to it.
                        if (chatMessage != null) {
                            if (message.getUnloadCount() > 0) {
                                chatMessage.setUnloadCount(message.getUnloadCount());

                                msgBox.put(chatMessage);
                            }
                            continue;
                        }

                        // A message stays read if it arrived read, and one's own outgoing messages
                        // are always read, so they never count in countUnRead.
                        message.setRead((message.isRead() || message.getDirection() == LTMDirection.OUT));

                        if (saveInterceptor == null || saveInterceptor.canSaveMessageToDb(message)) {
                            chatMessages.add(message);
                        }
                    }

                    // When every message was a duplicate or was refused by the save interceptor,
                    // nothing is written and listeners hear nothing.
                    if (!LTCheckUtils.isEmpty(chatMessages)) {
                        //保存消息到数据库
                        msgBox.put(chatMessages);

                        notifyNewMessages(type, chatMessages);
                    }
                }
            }
        });
    }

    /**
     * The main-thread hop lets this be called from socket and pool threads alike.
     */
    private void notifyNewMessage(final LTMessage message) {
        Observable.just(message).observeOn(AndroidSchedulers.mainThread()).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                synchronized (lock) {
                    for (LTMessageListener listener : listeners) {
                        listener.onNewMessage(message);
                    }
                }
            }
        });
    }

    private void notifyMessageWithDraw(final LTMessage message) {
        Observable.just(message).observeOn(AndroidSchedulers.mainThread()).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                synchronized (lock) {
                    for (LTMessageListener listener : listeners) {
                        listener.onMessageWithDraw(message);
                    }
                }
            }
        });
    }

    /**
     * Used by nearly every state path: send results, attachment failures, receipts and missing
     * files.
     */
    private void notifyMessageStateChange(final LTMessage message) {
        Observable.just(message).observeOn(AndroidSchedulers.mainThread()).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                synchronized (lock) {
                    for (LTMessageListener listener : listeners) {

                        listener.onMessageSateChange(message);

                    }
                }
            }
        });
    }
    private void notifyMessageDelete(final LTMessage message) {
        Observable.just(message).observeOn(AndroidSchedulers.mainThread()).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                synchronized (lock) {
                    for (LTMessageListener listener : listeners) {
                        listener.onMessageDelete(message);
                    }
                }
            }
        });
    }

    /**
     * Turns the attachment's transfer state into a status string for the broadcast: NONE and
     * FILE_LOSE give "99", START and PROGRESS give "0", SUCCESS gives "1", and every other state
     * (FAILED, CONNECT_FAILED, CANCEL) gives "-1".
     */
    private void notifyAttachmentStatusChanged(final LTMessage message) {

        String status;

        LTMAttachment attachment = message.getAttachment().getTarget();

        if (attachment.getTransferState() == LTMTransferState.NONE
                || attachment.getTransferState() == LTMTransferState.FILE_LOSE) {

            status = "99";

        } else if (attachment.getTransferState() == LTMTransferState.PROGRESS
                || attachment.getTransferState() == LTMTransferState.START) {

            status = "0";
        } else if (attachment.getTransferState() == LTMTransferState.SUCCESS) {
            status = "1";
        } else {
            //FAILED
            status = "-1";
        }

        // The broadcast action is built from the package name plus ".file.DOWNLOAD", and
        // setPackage limits delivery to this app's own receivers.
        Intent intent = new Intent();

        intent.setAction(BoxStoreHolder.getContext().getPackageName() + ".file.DOWNLOAD");

        intent.setPackage(BoxStoreHolder.getContext().getPackageName());

        // The id is sent as a string. The progress is the stored percent, which is 100 after
        // onSuccess and after the already-downloaded shortcut.
        intent.putExtra("extra_id", String.valueOf(message.getId()));

        intent.putExtra("extra_status", status);

        intent.putExtra("extra_path", attachment.getSavePath());

        intent.putExtra("extra_progress", attachment.getPercent());

        BoxStoreHolder.getContext().sendBroadcast(intent);

        // Transfer callbacks arrive on socket threads, so the attachment listeners are run on the
        // main thread instead. This hop is not bound to LTLifecycle.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (lock) {
                    for (LTMAttachmentListener listener : attachmentListeners) {
                        listener.onAttachmentStatusChanged(message);
                    }
                }
                return Boolean.TRUE;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>() {});
    }

    /**
     * Subscribed and observed on the main thread; the listener list is iterated without holding
     * lock.
     */
    private void notifyMessagesRead(final String fromId, final LTChatType chatType) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (LTMessageListener listener : listeners) {
                    listener.onMessagesRead(fromId, chatType);
                }
                return Boolean.TRUE;
            }
        }).compose(LTLifecycle.bindToLifecycle()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>() {});

    }

    /**
     * 处理服务端推送的通知，保存消息并发出通知
     */
    @Override
    public void onNotification(String action, String msg, Element data) throws IOException {

        // For a pushed chat message, the stored ts is advanced first, then the message passes the
        // multi-device filters, the duplicate check and the save interceptor before it is stored
        // and announced one by one.
        if (TextUtils.equals(action, "message")) {
            LTMessageNotification notification = new LTMessageNotification(data);

            LTMessage message = notification.getMessage();

            // The ts is advanced before any filtering, so even a message that is later skipped as
            // one's own moves the stored ts forward.
            updateMessageTs(message.getTs());

            LTNameManager.getManager().saveNameFromMessage(message);

            //多端登录, 排除自己发送的消息
            if ( !( TextUtils.isEmpty(message.getFromClient()) && TextUtils.equals(message.getFrom(), BoxStoreHolder.getDbName()) ) ) {

                //排除自己手机端发送的消息
                if ( TextUtils.equals("phone", message.getFromClient()) && TextUtils.equals(message.getFrom(), BoxStoreHolder.getDbName()) ) {
                } else {
                    // Reached unless the sender is this account and fromClient is empty or
                    // "phone". A message whose ts is already stored is then dropped without
                    // calling any interceptor.
                    if (!exist(message)) {
                        // Receive interceptors see the message before the save interceptor decides
                        // whether it is stored.
                        synchronized (lock) {
                            for (LTMessageReceiveInterceptor interceptor : interceptors) {
                                interceptor.onReceiveNewMessage(notification.getMessage());
                            }
                        }

                        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

                        // A refused message is neither stored nor announced, but the ts it carried
                        // has already been recorded above.
                        if (saveInterceptor == null || saveInterceptor.canSaveMessageToDb(notification.getMessage())) {
                            //保存消息到数据库
                            msgBox.put(notification.getMessage());

                            //2、发出通知
                            notifyNewMessage(notification.getMessage());
                        }
                    }
                }
            }
        }

        //撤回消息通知
        else if (TextUtils.equals(action, "withdraw")) {
            // A withdrawal pushed by the server goes through the same onMessageWithDraw path as
            // the reply to one's own withdrawal.
            LTMessageWithDrawNotification withDrawNotification = new LTMessageWithDrawNotification(data);

            LTWithDraw withDraw = withDrawNotification.getWithDraw();

            onMessageWithDraw(withDraw);
        }

        //消息送达及阅读通知
        else if (TextUtils.equals(action, "msgstatus")) {
            // Read and delivery receipts for a single message, processed on MESSAGEPOOL.
            LTMessageStatusNotification statusNotification = new LTMessageStatusNotification(data);
            onMessageReceiptStatus(statusNotification.getFromUid(), statusNotification.getMessageId(), statusNotification.getStatus());
        }
    }

    /**
     * Runs on the caller's thread; it finds rows by the exact ts string, so a message saved
     * earlier under the same ts counts as existing.
     */
    private boolean exist(LTMessage message) {
        final QueryBuilder<LTMessage> msgBuilder = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query();

        msgBuilder.equal(LTMessage_.ts, message.getTs(), QueryBuilder.StringOrder.CASE_SENSITIVE);

        LTMessage chatMessage = msgBuilder.build().findFirst();

        return chatMessage != null;
    }

    /**
     * Raises both timestamp keys only when the incoming value is numerically larger. For example,
     * stored "100" and incoming "0000000000105" compare as 105 > 100, and both keys are set to the
     * incoming string unchanged.
     */
    private void updateMessageTs(String ts) {
        synchronized (tsLock) {
            SharedPreferences sp = BoxStoreHolder.getContext().getSharedPreferences(SP_MSG, Context.MODE_PRIVATE);

            // Missing and unparsable values fall back to 0, the default passed to convertTolong,
            // so the first ts always wins.
            String lastTs = sp.getString(SP_KEY_MSG_TS+BoxStoreHolder.getDbName(), null);

            //判断大的才替换值
            long newTs = LTNumberUtils.convertTolong(ts, 0);
            long oldTs = LTNumberUtils.convertTolong(lastTs, 0);
            if (newTs > oldTs) {
                // commit writes synchronously while tsLock is held, so a generateTs that runs next
                // reads the new base.
                sp.edit().putString(SP_KEY_MSG_TS+BoxStoreHolder.getDbName(), ts).commit();

                //用于生成 ts
                sp.edit().putString(SP_KEY_LASTER_TS+BoxStoreHolder.getDbName(), ts).commit();
            }
        }
    }

    /**
     * Only the first call per account stores a value; apply writes it asynchronously, which is
     * enough because readFirstTs reads it through the same SharedPreferences object.
     */
    private void updateFirstTs(String ts) {
        synchronized (tsLock) {
            SharedPreferences sp = BoxStoreHolder.getContext().getSharedPreferences(SP_MSG, Context.MODE_PRIVATE);

            if (!sp.contains(SP_KEY_FIRST_TS+BoxStoreHolder.getDbName())) {
                sp.edit().putString(SP_KEY_FIRST_TS+BoxStoreHolder.getDbName(), ts).apply();
            }
        }
    }

    /**
     * Produces a ts for a locally created message, one above the last known one. With a stored
     * base of 42 it returns "0000000000" + 43, left-padded with zeros to 29 characters, and stores
     * that value as the new base.
     */
    public static String generateTs() {
        synchronized (tsLock) {
            SharedPreferences sp = BoxStoreHolder.getContext().getSharedPreferences(SP_MSG, Context.MODE_PRIVATE);

            String myTs = sp.getString(SP_KEY_LASTER_TS + BoxStoreHolder.getDbName(), null);

            long ts = LTNumberUtils.convertTolong(myTs, 0) + 1L;

            // The ten-zero prefix is added first; the loop then adds 29 minus the prefixed length,
            // since strTs itself is not changed inside the loop. For 43 that is 12 characters, so
            // 17 more zeros make 29. Values already 29 characters or longer are not padded.
            String strTs = "0000000000" + ts;

            if (strTs.length() < 29) {
                StringBuilder sb = new StringBuilder(strTs);

                for (int i = 0; i < 29 - strTs.length(); i++) {
                    sb.insert(0, "0");
                }
                strTs = sb.toString();
            }

            //用于生成 ts
            sp.edit().putString(SP_KEY_LASTER_TS+BoxStoreHolder.getDbName(), strTs).commit();

            return strTs;
        }
    }

    /**
     * 将数值时间戳补零为 29 位字符串
     * @param ts
     * @return
     */
    public static String getTs(long ts) {
        // The same padding as generateTs without reading or writing preferences; 7 becomes
        // twenty-eight zeros followed by "7".
        String strTs = "0000000000" + ts;

        if (strTs.length() < 29) {
            StringBuilder sb = new StringBuilder(strTs);

            for (int i = 0; i < 29 - strTs.length(); i++) {
                sb.insert(0, "0");
            }
            strTs = sb.toString();
        }

        return strTs;
    }

    /**
     * local id
     * @param id
     * @return
     */
    public LTMessage queryMessageLocal(long id) {
        // Lookup by the local ObjectBox id, not by ts or uuid; Box.get returns null when no row
        // has that id.
        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
        return msgBox.get(id);
    }

    /**
     * Same as the four-argument form with a page size of DEFAULT_MSG_COUNT.
     */
    public Observable<List<LTMessage>> queryOldMessage(final String chatWithId, final LTChatType chatType, final String ts) {
        return queryOldMessage(chatWithId, chatType, ts, DEFAULT_MSG_COUNT);
    }

    /**
     * 非首次，且从本地数据库查询历史消息为空，需要从服务器加载，ts表示查询从服务器加载起始消息的时间
     * 滚动加载历史消息，由新至旧
     * @param chatWithId
     * @param chatType
     * @param ts
     * @param count 消息条数
     * @return
     */
    public Observable<List<LTMessage>> queryOldMessage(final String chatWithId, final LTChatType chatType, final String ts, final int count) {
        // The query runs on MESSAGEPOOL and results are delivered on the main thread. After a
        // server fill the emitter is completed from the socket callback, so the subscriber must
        // expect results later rather than right away.
        return Observable.create(new ObservableOnSubscribe<List<LTMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LTMessage>> e) throws Exception {
                doQueryMessageForBackFward(chatWithId, chatType, ts, count, e);
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the four-argument form with a page size of DEFAULT_MSG_COUNT.
     */
    public Observable<List<LTMessage>> queryForwardMessage(final String chatWithId, final LTChatType chatType, final String ts) {
        return queryForwardMessage(chatWithId, chatType, ts, DEFAULT_MSG_COUNT);
    }

    /**
     * 非首次，且从本地数据库查询历史消息为空，需要从服务器加载，ts表示查询从服务器加载起始消息的时间
     * 滚动加载历史消息，由旧至新
     * @param chatWithId
     * @param chatType
     * @param ts
     * @param count 消息条数
     * @return
     */
    public Observable<List<LTMessage>> queryForwardMessage(final String chatWithId, final LTChatType chatType, final String ts, final int count) {
        // Pages toward newer messages from ts; the emitted list is in ascending ts order.
        return Observable.create(new ObservableOnSubscribe<List<LTMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LTMessage>> e) throws Exception {
                doQueryMessageForward(chatWithId, chatType, ts, count, e);
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the three-argument form with a page size of DEFAULT_MSG_COUNT.
     */
    public Observable<List<LTMessage>> queryMessages(final String chatWithId, final LTChatType chatType) {
        return queryMessages(chatWithId, chatType, DEFAULT_MSG_COUNT);
    }

    /**
     * 首次加载聊天会话.
     * @param chatWithId
     * @param chatType
     * @param count 消息条数
     * @return
     */
    public Observable<List<LTMessage>> queryMessages(final String chatWithId, final LTChatType chatType, final int count) {
        // A null ts selects the first-page branch of doQueryMessageForBackFward, which returns the
        // newest count messages, oldest first.
        return Observable.create(new ObservableOnSubscribe<List<LTMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LTMessage>> e) throws Exception {
                doQueryMessageForBackFward(chatWithId, chatType, null, count, e);
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads up to count messages newer than ts in ascending order. If one of them carries a gap
     * and the client is connected, it fills the gap from the server and reruns itself from the
     * same startTs.
     */
    private void doQueryMessageForward(final String chatWithId, final LTChatType chatType, String ts, final int count, final ObservableEmitter<List<LTMessage>> e) {
        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

        // An empty ts is replaced by "0", the lowest anchor.
        if (StringUtils2.isEmpty(ts)) {
            ts = "0";
        }

        // startTs is handed to doQueryMessageFromServer so that, after a fill, the rerun starts
        // from the same anchor and not from the message that held the gap.
        final String startTs = ts;

        List<LTMessage> messages = null;

        final QueryBuilder<LTMessage> msgBuilder = msgBox.query();

        msgBuilder.equal(LTMessage_.sessionKey, generateSessionKey(chatWithId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);

        msgBuilder.and();

        // The lower bound is numeric on tsDigital, while the ordering below is on the ts string.
        msgBuilder.greater(LTMessage_.tsDigital, LTNumberUtils.convertTolong(ts, 0));

        msgBuilder.order(LTMessage_.ts);

        // Only the first count rows after the anchor are checked for gaps, so a gap further on is
        // filled by a later page.
        messages = msgBuilder.build().find(0, count);

        if (!LTCheckUtils.isEmpty(messages)) {

            // Tracks the last clean message before a gap. Its ts becomes the server anchor; when
            // the gap sits on the first row, the query anchor ts is used instead.
            LTMessage lastMessage = null;

            for (int i = 0; i < messages.size(); i++) {

                LTMessage temp = messages.get(i);

                if (temp.getUnloadCount() > 0) {

                    if (!LTIMClient.isIMConnected()) {
                        if (e != null) {

                            // The message holding the gap is left out: with a gap at index 3, rows
                            // 0 to 2 are emitted and then the error follows.
                            List<LTMessage> _subData = messages.subList(0, i);

                            e.onNext(_subData);
                            e.onError(new LTMessageQueryException("Network error"));
                        }
                        return;
                    }

                    //从服务器加载，完成后再通知
                    doQueryMessageFromServer(temp, lastMessage != null ? lastMessage.getTs() : ts, chatWithId, chatType, startTs, count, "forward", e);
                    return;
                }
                lastMessage = temp;
            }
        }

        if (e != null) {
            e.onNext(messages);
            e.onComplete();
        }
    }

    //此处根据滚动方向
    private void doQueryMessageForBackFward(final String chatWithId, final LTChatType chatType, String ts, final int count, final ObservableEmitter<List<LTMessage>> e) {

        // Pages toward older messages and emits them oldest first. With no ts it returns the
        // newest page; otherwise it reads messages older than the message whose ts equals ts,
        // filling gaps from the server first.
        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

        List<LTMessage> messages = null;

        // The empty-ts branch is the first-page path used by queryMessages. Server gaps are only
        // resolved while connected; offline, the local rows are returned as they are, without an
        // error.
        if (StringUtils2.isEmpty(ts)) {

            // Takes the newest count rows of the session, newest first.
            final QueryBuilder<LTMessage> msgBuilder = msgBox.query();

            msgBuilder.equal(LTMessage_.sessionKey, generateSessionKey(chatWithId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);

            msgBuilder.orderDesc(LTMessage_.ts);

            messages = msgBuilder.build().find(0, count);

            if (!LTCheckUtils.isEmpty(messages) && LTIMClient.isIMConnected()) {

                // The first gap among the newest rows triggers a fill. The rerun after it receives
                // the same null ts, so it comes back to this branch.
                for (LTMessage message : messages) {

                    if (message.getUnloadCount() > 0) {

                        //从服务器加载，完成后再通知
                        doQueryMessageFromServer(message, message.getTs(), chatWithId, chatType, ts, count, "backward", e);
                        return;
                    }

                }
            }

            if (e != null) {
                // Reversed so the caller receives ascending ts order, as the forward query gives.
                Collections.reverse(messages);
                e.onNext(messages);
                e.onComplete();
            }

            return;
        }

        // Finds the anchor message itself; a gap recorded on it means the messages directly older
        // than it are missing.
        final QueryBuilder<LTMessage> msgBuilder = msgBox.query();

        msgBuilder.equal(LTMessage_.sessionKey, generateSessionKey(chatWithId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);

        msgBuilder.and();

        msgBuilder.equal(LTMessage_.ts, ts, QueryBuilder.StringOrder.CASE_SENSITIVE);

        LTMessage ltMessage = msgBuilder.build().findFirst();

        // A non-zero count on the anchor is filled first, starting at the anchor's own ts.
        if (ltMessage != null && ltMessage.getUnloadCount() != 0) {

            doQueryMessageFromServer(ltMessage, ltMessage.getTs(), chatWithId, chatType, ts, count, "backward", e);

        } else {

            // Messages older than the anchor by tsDigital, newest first, limited to count.
            final QueryBuilder<LTMessage> olderBuilder = msgBox.query();

            olderBuilder.equal(LTMessage_.sessionKey, generateSessionKey(chatWithId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);

            olderBuilder.and();

            olderBuilder.less(LTMessage_.tsDigital, LTNumberUtils.convertTolong(ts, 0));

            olderBuilder.orderDesc(LTMessage_.ts);

            List<LTMessage> data = olderBuilder.build().find(0, count);

            if (!LTCheckUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    LTMessage temp = data.get(i);

                    if (temp.getUnloadCount() > 0) {

                        if (!LTIMClient.isIMConnected()) {
                            if (e != null) {

                                // Unlike the forward query, the message holding the gap is kept:
                                // with a gap at index 2, rows 0 to 2 are reversed, emitted oldest
                                // first, and then the error follows.
                                List<LTMessage> _subData = data.subList(0, i+1);

                                Collections.reverse(_subData);

                                e.onNext(_subData);
                                e.onError(new LTMessageQueryException("Network error"));
                            }
                            return;
                        }
                        //从服务器加载，完成后再通知
                        doQueryMessageFromServer(temp, temp.getTs(), chatWithId, chatType, ts, count, "backward", e);

                        return;
                    }

                }
            }

            // With no gaps in this page, or an empty page, the rows are reversed to ascending
            // order and the stream completes.
            if (e != null) {
                Collections.reverse(data);
                e.onNext(data);
                e.onComplete();
            }
        }
    }

    /**
     *
     * @param ltMessage
     * @param ts 目标消息时间戳，或者起始消息时间戳
     * @param chatWithId
     * @param chatType
     * @param startTs 本地查询的起始时间戳
     * @param count
     * @param type "backward" 或 "forward"
     * @param e
     */
    private void doQueryMessageFromServer(final LTMessage ltMessage,
                                          final String ts,
                                          final String chatWithId,
                                          final LTChatType chatType,
                                          final String startTs,
                                          final int count,
                                          final String type,
                                          final ObservableEmitter<List<LTMessage>> e) {

        // Asks for at most DEFAULT_MSG_COUNT messages of the gap: a gap of 45 requests 20. USER
        // peers are converted to IM ids, while group and discussion ids are sent as given.
        LTMessageHistoryRequest request = new LTMessageHistoryRequest(convertToMsgHistoryType(chatType),
                chatType == LTChatType.USER ? LTUtil.convertToIMId(chatWithId) : chatWithId, ts, type, Math.min(DEFAULT_MSG_COUNT, ltMessage.getUnloadCount()));

        LTSocketManager.getManager().send(request, new LTIMPacketListener.LTIMSimplePacketListener() {
            @Override
            public void onResponse(LTRequestPacket requestPacket, LTResponsePacket responsePacket) {
                super.onResponse(requestPacket, responsePacket);

                Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

                LTMessageHistoryResponse response = (LTMessageHistoryResponse) responsePacket;

                // An empty reply clears the gap and stores it, so the rerun does not request the
                // same empty range again.
                if (LTCheckUtils.isEmpty(response.getMessages())) {

                    //修正消息
                    ltMessage.setUnloadCount(0);

                    msgBox.put(ltMessage);

                    if (TextUtils.equals("backward", type)) {
                        doQueryMessageForBackFward(chatWithId, chatType, startTs, count, e);
                    } else {
                        doQueryMessageForward(chatWithId, chatType, startTs, count, e);
                    }

                    return;
                }

                List<LTMessage> messages = response.getMessages();

                // The reply's order is not trusted; comparing the two end timestamps tells which
                // end is older.
                LTMessage head = messages.get(0); //第一个消息由新至旧

                LTMessage tail = messages.get(messages.size() - 1);

                // Unparsable timestamps become 0 through the default that is passed.
                long headTs = LTNumberUtils.convertTolong(head.getTs(), 0);

                long tailTs = LTNumberUtils.convertTolong(tail.getTs(), 0);

                /*************************************** 更新消息 **************************************************/

                if (TextUtils.equals("backward", type)) {

                    //设置目标消息
                    if (tailTs > headTs) {
                        // In backward mode the rest of the gap moves to the older end of the
                        // reply. With a gap of 45 and 20 returned, the older end gets 25 and the
                        // anchor is cleared, so the next page continues from that older message.
                        head.setUnloadCount(Math.max(ltMessage.getUnloadCount() - messages.size(), 0));
                    } else {
                        tail.setUnloadCount(Math.max(ltMessage.getUnloadCount() - messages.size(), 0));
                    }

                    //修正消息
                    ltMessage.setUnloadCount(0);

                    msgBox.put(ltMessage);

                } else {
                    //设置目标消息
                    ltMessage.setUnloadCount(Math.max(ltMessage.getUnloadCount() - messages.size(), 0));

                    msgBox.put(ltMessage);
                }

                /*************************************** 转储消息 **************************************************/

                List<LTMessage> data = new ArrayList<>();

                // Stores the reply without duplicates; the remaining gap set above is carried onto
                // an existing row through the branch below.
                for (LTMessage message : messages) {

                    LTNameManager.getManager().saveNameFromMessage(message);

                    //检查消息是否已经在数据库中存在
                    final QueryBuilder<LTMessage> builder = msgBox.query();

                    builder.equal(LTMessage_.ts, message.getTs(), QueryBuilder.StringOrder.CASE_SENSITIVE);

                    LTMessage temp = builder.build().findFirst();

                    // If the older end is already stored, only its gap count is updated; the
                    // fetched copy itself is not inserted again.
                    if (temp != null) {
                        if (message.getUnloadCount() > 0) {
                            temp.setUnloadCount(message.getUnloadCount());

                            //修正原目标消息未加载信息
                            msgBox.put(temp);
                        }
                        continue;
                    }

                    // Unlike saveMessages, fetched history is read only when it is one's own
                    // message; any read flag sent by the server is replaced.
                    message.setRead((message.getDirection() == LTMDirection.OUT));

                    if (saveInterceptor == null || saveInterceptor.canSaveMessageToDb(message)) {
                        data.add(message);
                    }
                }

                // Messages refused by the save interceptor are skipped but still counted in the
                // gap arithmetic above.
                if (!LTCheckUtils.isEmpty(data)) {
                    msgBox.put(data);//都存起来以方便复用
                }

                // The rerun reaches a page with no gaps, goes offline, or asks the server again;
                // each reply clears or shrinks a gap, so the repeats stop.
                if (TextUtils.equals("backward", type)) {
                    //继续查询本地并通知UI
                    doQueryMessageForBackFward(chatWithId, chatType, startTs, count, e);
                } else {
                    //继续查询本地并通知UI
                    doQueryMessageForward(chatWithId, chatType, startTs, count, e);
                }
            }

            @Override
            public void onResponseError(LTRequestPacket requestPacket, String errorCode, String errorMessage) {
                super.onResponseError(requestPacket, errorCode, errorMessage);

                // Every failure ends the query stream with an LTMessageQueryException; the rows
                // read before the fill are not emitted.
                if (e != null) {

                    e.onError(new LTMessageQueryException("请求失败，响应错误：" + errorMessage));

                    e.onComplete();
                }
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket socketPacket) {
                super.onSendPacketCancel(socketPacket);
                if (e != null) {

                    e.onError(new LTMessageQueryException("取消请求"));

                    e.onComplete();
                }
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket socketPacket) {
                super.onSendPacketFailed(socketPacket);
                if (e != null) {

                    e.onError(new LTMessageQueryException("发送请求失败"));

                    e.onComplete();
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket socketPacket) {
                super.onSendPacketTimeout(socketPacket);
                if (e != null) {

                    e.onError(new LTMessageQueryException("请求超时"));

                    e.onComplete();
                }
            }
        });
    }

    /**
     * 发送文件消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param path
     */
    public void sendFile(@NonNull final String toUid, @NonNull String toName, @NonNull String senderName,
                         @NonNull final String path, @NonNull final LTChatType chatType) {
        // null cannot bind to the boolean overload, so this resolves to the delegate overload,
        // which sends without a receipt.
        sendFile(toUid, toName, senderName, path, chatType, null);
    }

    /**
     * 发送文件消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param path 文件路径
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     */
    public void sendFile(@NonNull final String toUid, @NonNull String toName, @NonNull String senderName,
                         @NonNull final String path, @NonNull final LTChatType chatType, boolean receipt) {
        // Passing null picks the overload that takes a delegate and a receipt flag.
        sendFile(toUid, toName, senderName, path, chatType, null, receipt);
    }

    /**
     * 发送文件消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param path
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     * @param delegate
     */
    public void sendFile(@NonNull final String toUid, @NonNull String toName, @NonNull String senderName,
                         @NonNull final String path, @NonNull final LTChatType chatType, final LTIMPacketListener delegate) {
        // No @-mentions and no extra; the receipt flag is false.
        sendFile(toUid, toName, senderName, path, chatType, null, null, delegate, false);
    }

    public void sendFile(@NonNull final String toUid, @NonNull String toName, @NonNull String senderName,
                         @NonNull final String path, @NonNull final LTChatType chatType, final LTIMPacketListener delegate, boolean receipt) {
        // No @-mentions and no extra.
        sendFile(toUid, toName, senderName, path, chatType, null, null, delegate, receipt);
    }

    /**
     * 发送文件消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param path
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     * @param at
     * @param delegate
     */
    public void sendFile(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                         @NonNull final String path, @NonNull final LTChatType chatType, final LTMAt at, final LTMExtra extra, final LTIMPacketListener delegate, boolean receipt) {

        // Building the message copies the file and stores a SENDING row on MESSAGEPOOL. If the
        // build throws, the upload is never started because onNext is not reached.
        Observable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildAttachmentMessage(toUid, toName, senderName, path, chatType, false, at, extra, LTMType.FILE, null, receipt);
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                //传送文件
                sendAttachmentMsg(ltMessage, delegate);
            }
        });
    }

    /**
     * 发送文本消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param content
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     */
    public void sendText(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                         @NonNull final String content, @NonNull final LTChatType chatType) {
        // null resolves to the delegate overload, so no receipt is requested.
        sendText(toUid, toName, senderName, content, chatType, null);
    }

    public void sendText(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                         @NonNull final String content, @NonNull final LTChatType chatType, boolean receipt) {
        // Passing null picks the overload that takes a delegate and a receipt flag.
        sendText(toUid, toName, senderName, content, chatType, null, receipt);
    }

    /**
     * 发送文本消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param content
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     * @param delegate
     */
    public void sendText(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                         @NonNull final String content, @NonNull final LTChatType chatType, final LTIMPacketListener delegate) {
        // No @-mentions and no extra; the receipt flag is false.
        sendText(toUid, toName, senderName, content, chatType, null, null, delegate, false);
    }

    public void sendText(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                         @NonNull final String content, @NonNull final LTChatType chatType, final LTIMPacketListener delegate, boolean receipt) {
        // No @-mentions and no extra.
        sendText(toUid, toName, senderName, content, chatType, null, null, delegate, receipt);
    }

    public void sendText(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                         @NonNull final String content, @NonNull final LTChatType chatType, final LTMAt at, final LTMExtra extra, final LTIMPacketListener delegate, boolean receipt) {

        // The message is built on the caller's thread with read set and direction OUT. The store
        // and the send happen on MESSAGEPOOL.
        LTMessage.MessageBuilder builder = new LTMessage.MessageBuilder();

        builder.withChatType(chatType);

        builder.withToUid(toUid);

        builder.withToName(toName);

        builder.withSenderName(senderName);

        builder.withContent(content);

        builder.withLtmAt(at);

        builder.withRead(true);

        builder.withExtra(extra);

        builder.withMessageType(LTMType.TEXT);

        builder.withFrom(BoxStoreHolder.getDbName());

        builder.withDirection(LTMDirection.OUT);

        builder.withReceipt(receipt);

        Observable.just(builder.build()).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
                //1、存本地
                ltMessage.setState(LTMState.SENDING);

                // Box.put returns the assigned id, so a positive value means the row exists before
                // listeners show it.
                if (msgBox.put(ltMessage) > 0) {
                    notifyNewMessage(ltMessage);
                }

                //2、发送服务器
                sendMessage(ltMessage, delegate);
            }
        });
    }

    /**
     * 发送GIF、照片类型的图片消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param path 图片路径
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     * @param compress 是否压缩
     */
    public void sendPicture(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                            @NonNull final String path, @NonNull final LTChatType chatType,
                            final boolean compress) {
        // null resolves to the delegate overload, so no receipt is requested.
        sendPicture(toUid, toName, senderName, path, chatType, compress, null);
    }

    public void sendPicture(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                            @NonNull final String path, @NonNull final LTChatType chatType,
                            final boolean compress, boolean receipt) {
        // Passing null picks the overload that takes a delegate and a receipt flag.
        sendPicture(toUid, toName, senderName, path, chatType, compress, null, receipt);
    }

    /**
     * 发送GIF、照片类型的图片消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param path
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     * @param compress
     * @param delegate
     */
    public void sendPicture(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                            @NonNull final String path, @NonNull final LTChatType chatType,
                            final boolean compress, final LTIMPacketListener delegate) {
        // No @-mentions and no extra; the receipt flag is false.
        sendPicture(toUid, toName, senderName, path, chatType, compress, null, null, delegate, false);
    }

    public void sendPicture(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                            @NonNull final String path, @NonNull final LTChatType chatType, final boolean compress,
                            final LTIMPacketListener delegate, boolean receipt) {
        // No @-mentions and no extra.
        sendPicture(toUid, toName, senderName, path, chatType, compress, null, null, delegate, receipt);
    }

    public void sendPicture(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                            @NonNull final String path, @NonNull final LTChatType chatType,
                            final boolean compress, final LTMAt at, final LTMExtra extra, final LTIMPacketListener delegate, boolean receipt) {

        // compress is honoured only for pictures that are not GIFs; buildAttachmentMessage checks
        // this.
        Observable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildAttachmentMessage(toUid, toName, senderName, path, chatType, compress, at, extra, LTMType.PICTURE, null, receipt);
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                //传送文件
                sendAttachmentMsg(ltMessage, delegate);
            }
        });
    }

    /**
     * No receipt is requested.
     */
    public void sendLocation(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                            @NonNull final String path, @NonNull final LTChatType chatType,
                            LTMLocation location, final LTMAt at, final LTMExtra extra, final LTIMPacketListener delegate) {
        sendLocation(toUid, toName, senderName, path, chatType, location, at, extra, delegate, false);
    }

    public void sendLocation(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                            @NonNull final String path, @NonNull final LTChatType chatType,
                            LTMLocation location, final LTMAt at, final LTMExtra extra, final LTIMPacketListener delegate, boolean receipt) {

        // path is an image copied as the attachment, and its width and height are measured; the
        // LTMLocation travels on the message itself. This stream is not bound to LTLifecycle.
        Observable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildAttachmentMessage(toUid, toName, senderName, path, chatType, false, at, extra, LTMType.LOCATION, location, receipt);
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                //传送文件
                sendAttachmentMsg(ltMessage, delegate);
            }
        });
    }

    /**
     * 发送视频文件
     * @param toUid
     * @param toName
     * @param senderName
     * @param path
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     */
    public void sendVideo(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                          @NonNull final String path, @NonNull final LTChatType chatType) {
        // Delegates to sendFile, which builds the message with LTMType.FILE; the same holds for
        // the other short overloads below.
        sendFile(toUid, toName, senderName, path, chatType, null);
    }

    public void sendVideo(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                          @NonNull final String path, @NonNull final LTChatType chatType, boolean receipt) {
        // Delegates to sendFile with the receipt flag, so the type is LTMType.FILE.
        sendFile(toUid, toName, senderName, path, chatType, null, receipt);
    }

    /**
     * 发送视频文件
     * @param toUid
     * @param toName
     * @param senderName
     * @param path
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     * @param delegate
     */
    public void sendVideo(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                          @NonNull final String path, @NonNull final LTChatType chatType, final LTIMPacketListener delegate) {
        // Delegates to sendFile, so the type is LTMType.FILE.
        sendFile(toUid, toName, senderName, path, chatType, null, null, delegate, false);
    }

    public void sendVideo(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                          @NonNull final String path, @NonNull final LTChatType chatType, final LTIMPacketListener delegate, boolean receipt) {
        // Delegates to sendFile, so the type is LTMType.FILE.
        sendFile(toUid, toName, senderName, path, chatType, null, null, delegate, receipt);
    }

    public void sendVideo(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                          @NonNull final String path, @NonNull final LTChatType chatType, final LTMAt at, final LTMExtra extra, final LTIMPacketListener delegate, boolean receipt) {

        // The only overload that builds an LTMType.VIDEO message, so its copy goes to the video
        // destination.
        Observable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildAttachmentMessage(toUid, toName, senderName, path, chatType, false, at, extra, LTMType.VIDEO, null, receipt);
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                //传送文件
                sendAttachmentMsg(ltMessage, delegate);
            }
        });
    }

    /**
     * 发送语音消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param path
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     */
    public void sendVoiceMsg(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                             @NonNull final String path, @NonNull final LTChatType chatType) {
        // null resolves to the delegate overload, so no receipt is requested.
        sendVoiceMsg(toUid, toName, senderName, path, chatType, null);
    }

    public void sendVoiceMsg(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                             @NonNull final String path, @NonNull final LTChatType chatType, boolean receipt) {
        // Passing null picks the overload that takes a delegate and a receipt flag.
        sendVoiceMsg(toUid, toName, senderName, path, chatType, null, receipt);
    }

    /**
     * 发送语音消息
     * @param toUid
     * @param toName
     * @param senderName
     * @param path
     * @param chatType {@link com.syrorix.im.chat.LTChatType}
     * @param delegate
     */
    public void sendVoiceMsg(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                             @NonNull final String path, @NonNull final LTChatType chatType, final LTIMPacketListener delegate) {
        // No @-mentions and no extra; the receipt flag is false.
        sendVoiceMsg(toUid, toName, senderName, path, chatType, null, null, delegate, false);
    }

    public void sendVoiceMsg(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                             @NonNull final String path, @NonNull final LTChatType chatType, final LTIMPacketListener delegate, boolean receipt) {
        // No @-mentions and no extra.
        sendVoiceMsg(toUid, toName, senderName, path, chatType, null, null, delegate, receipt);
    }

    public void sendVoiceMsg(@NonNull final String toUid, @NonNull final String toName, @NonNull final String senderName,
                             @NonNull final String path, @NonNull final LTChatType chatType, final LTMAt at, final LTMExtra extra, final LTIMPacketListener delegate, boolean receipt) {

        // The duration is read from the copied file while the message is built.
        Observable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildAttachmentMessage(toUid, toName, senderName, path, chatType, false, at, extra, LTMType.VOICE, null, receipt);
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                //传送文件
                sendAttachmentMsg(ltMessage, delegate);
            }
        });
    }

    /**
     *
     * @param chatWithId 聊天会话ID
     * @param chatWithName 聊天会话相关人名
     * @param content 通知内容
     */
    public void sendLocalNotice(@NonNull final String chatWithId,
                                final String chatWithName,
                                @NonNull final String content,
                                LTMExtra extra) {
        // A notice in a discussion chat that is already read.
        sendLocalNotice(chatWithId, chatWithName, LTChatType.DISCUSS, true, content, extra);
    }

    public void sendLocalNotice(@NonNull final String chatWithId,
                                final String chatWithName,
                                final LTChatType chatType,
                                @NonNull final String content,
                                LTMExtra extra) {
        // Same as the full form with read set to true.
        sendLocalNotice(chatWithId, chatWithName, chatType, true, content, extra);
    }

    /**
     *
     * @param chatWithId 聊天会话ID
     * @param chatWithName 聊天会话相关人名
     * @param read 是否已读
     * @param content 通知内容
     */
    public void sendLocalNotice(@NonNull final String chatWithId,
                                final String chatWithName,
                                final LTChatType type,
                                boolean read,
                                @NonNull final String content,
                                LTMExtra extra) {
        // A notice is stored only locally: it carries no sender name and no receipt, and it is
        // never sent to the server.
        LTMessage.MessageBuilder builder = new LTMessage.MessageBuilder();

        builder.withChatType(type);

        builder.withToName(chatWithName);

        builder.withToUid(chatWithId);

        builder.withContent(content);

        builder.withRead(read);

        builder.withExtra(extra);

        builder.withMessageType(LTMType.NOTICE);

        builder.withFrom(BoxStoreHolder.getDbName());

        builder.withDirection(LTMDirection.OUT);

        Observable.just(builder.build()).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

                // Marked SEND_SUCCESS right away, since there is no send that could fail.
                ltMessage.setState(LTMState.SEND_SUCCESS);

                if (msgBox.put(ltMessage) > 0) {
                    notifyNewMessage(ltMessage);
                }
            }
        });
    }

    /**
     * Runs on MESSAGEPOOL. It copies the source file under a new GUID, fills in the attachment
     * metadata, stores the message as SENDING and announces it, and returns the message for
     * sendAttachmentMsg to upload.
     */
    private LTMessage buildAttachmentMessage(@NonNull String contactId,
                                             @NonNull String contactName,
                                             @NonNull String senderName,
                                             @NonNull String path,
                                             @NonNull LTChatType chatType,
                                             boolean compress,
                                             LTMAt at,
                                             LTMExtra extra,
                                             LTMType msgType,
                                             LTMLocation location,
                                             boolean receipt) {

        LTMessage.MessageBuilder builder = new LTMessage.MessageBuilder();

        builder.withChatType(chatType);
        builder.withToUid(contactId);

        builder.withToName(contactName);

        builder.withSenderName(senderName);

        builder.withLtmAt(at);

        builder.withRead(true);

        builder.withExtra(extra);

        builder.withLocation(location);

        builder.withMessageType(msgType);

        builder.withFrom(BoxStoreHolder.getDbName());

        builder.withDirection(LTMDirection.OUT);

        builder.withReceipt(receipt);

        File file = new File(path);

        LTMAttachment attachment = new LTMAttachment();

        // A fresh GUID per message names the destination copy and the remote file, so two sends of
        // the same source never collide.
        attachment.setGuid(UUID.randomUUID().toString());

        attachment.setName(file.getName());

        attachment.setFormat(LTFileUtil.getExtensionName(path));

        // Size starts as the source file's length; a compressed picture's size is reset below.
        // Upload totals and downloadAttachment's completeness check both use it.
        attachment.setSize(file.length());

        String destPath;

        // Chooses the destination folder by message type; anything not handled here goes to the
        // file folder.
        if (msgType == LTMType.PICTURE) {
            destPath = LTFileUtil.getPictureDestPath(attachment.getGuid(), attachment.getName());
        } else if (msgType == LTMType.VOICE) {
            destPath = LTFileUtil.getVoiceDestPath(attachment.getGuid(), attachment.getName());
        } else if (msgType == LTMType.VIDEO) {
            destPath = LTFileUtil.getVideoDestPath(attachment.getGuid(), attachment.getName());
        } else if (msgType == LTMType.LOCATION) {
            destPath = LTFileUtil.getLocationDestPath(attachment.getGuid(), attachment.getName());
        } else {
            destPath = LTFileUtil.getFileDestPath(attachment.getGuid(), attachment.getName());
        }

        if (msgType == LTMType.PICTURE) {

            // Pictures are finally written to the getDestPath("picture", ...) location, which
            // replaces the one chosen above.
            destPath = LTFileUtil.getDestPath("picture", attachment.getGuid(), attachment.getName());

            try {
                // The GIF test runs on the lowercased source path, so "A.GIF" is copied as is even
                // when compress is set.
                if (compress && !path.toLowerCase().endsWith(".gif")) {
                    //路径压缩
                    Luban.createBuilder(BoxStoreHolder.getContext())
                            .setOutputPath(destPath)
                            .compressFile(path);
                    // After compression the stored size is that of the compressed output, which is
                    // what gets uploaded.
                    attachment.setSize(new File(destPath).length());
                } else {

                    // REPLACE_EXISTING overwrites any earlier file at the same destination path.
                    Files.copy(Paths.get(path), Paths.get(destPath), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
                // Wrapping in RuntimeException fails the fromCallable stream, so no row is stored
                // and no upload starts.
                throw new RuntimeException(e1);
            }

            // Width and height are read from the copy that will be uploaded, so a compressed
            // picture reports its compressed dimensions.
            int[] widthHeight = LTFileUtil.getPicWidthHeight(destPath);
            attachment.setPicWidth(widthHeight[0]);
            attachment.setPicHeight(widthHeight[1]);
        } else {
            try {
                Files.copy(Paths.get(path), Paths.get(destPath), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e1) {
                e1.printStackTrace();
                throw new RuntimeException(e1);
            }

            // A location message's file is an image, so its dimensions are recorded too.
            if (msgType == LTMType.LOCATION) {
                int[] widthHeight = LTFileUtil.getPicWidthHeight(destPath);
                attachment.setPicWidth(widthHeight[0]);
                attachment.setPicHeight(widthHeight[1]);
            }
        }

        if (msgType == LTMType.VOICE) {

            // MediaPlayer reports milliseconds, and integer division keeps whole seconds: 3500 ms
            // gives 3. If the player cannot be created, the duration stays unset.
            MediaPlayer player = MediaPlayer.create(BoxStoreHolder.getContext(), Uri.fromFile(new File(destPath)));
            if (player != null) {
                attachment.setDuration(player.getDuration() / 1000);
                player.release();
            }
        }

        // The save path must be set before the message is built, since uploads, downloads and
        // resends all read it.
        attachment.setSavePath(destPath);

        builder.withAttachment(attachment);

        LTMessage ltMessage = builder.build();

        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
        //1、存本地
        ltMessage.setState(LTMState.SENDING);

        if (msgBox.put(ltMessage) > 0) {
            notifyNewMessage(ltMessage);
        }

        return ltMessage;
    }

    /**
     * Starts an upload for the message's attachment and tracks its client in clients.
     */
    private void sendAttachmentMsg(LTMessage message, LTIMPacketListener listener) {
        LTMAttachment attachment = message.getAttachment().getTarget();

        if (attachment == null) {
            return;
        }
        LTFileSocketClient.LTFileEntity entity = new LTFileSocketClient.LTFileEntity();

        entity.setGuid(attachment.getGuid());

        entity.setPath(attachment.getSavePath());

        entity.setUid(LTUtil.convertToIMId(BoxStoreHolder.getDbName()));

        // The remote name is the sender's IM id, the GUID and the format joined by dots.
        // downloadAttachment rebuilds the same name from the message's from field.
        entity.setName( LTUtil.convertToIMId(BoxStoreHolder.getDbName()) + "." + attachment.getGuid() + "." + attachment.getFormat() );

        // The total is the stored size, which for a compressed picture is the compressed length.
        entity.setTotal(attachment.getSize());

        entity.setType(LTFileSocketClient.LTFJType.UPLOAD);

        // Without a configured transfer address no client can be created, so this throws instead
        // of failing quietly.
        if (BoxStoreHolder.getSettings() == null || BoxStoreHolder.getSettings().getFileTransferAddress() == null) {
            throw new RuntimeException("Please config file transfer address");
        }

        LTSocketClientAddress address = BoxStoreHolder.getSettings().getFileTransferAddress();

        // An unparsable port becomes -1, the default that is passed.
        LTFileSocketClient client = new LTFileSocketClient(address.getRemoteIP(),
                LTNumberUtils.convertToint(address.getRemotePort(), -1),
                entity,
                new LTAttachmentCallBack(message, listener));

        // Registered before execute so that cancelFileJob can reach the client as soon as the
        // transfer starts.
        clients.put((int) message.getId(), client);

        client.execute();
    }

    /**
     * Sends the message packet and mirrors each packet event into the stored message state. The
     * delegate is told first, then the row is updated on MESSAGEPOOL.
     */
    private void sendMessage(final LTMessage message, final LTIMPacketListener delegate) {
        LTSocketManager manager = LTSocketManager.getManager();

        LTNameManager.getManager().saveNameFromMessage(message);

        manager.send(new LTMessageOutRequest(message), new LTIMPacketListener() {
            @Override
            public void onResponseError(LTRequestPacket packet, String errorCode, String errorMessage) {
                if (delegate != null) {
                    delegate.onResponseError(packet, errorCode, errorMessage);
                }

                message.setState(LTMState.SEND_FAILED);

                saveDbForMessageUpdate(message);
            }

            @Override
            public void onResponse(LTRequestPacket packet, LTResponsePacket response) {

                if (delegate != null) {
                    delegate.onResponse(packet, response);
                }

                LTMessageOutResponse outResponse = (LTMessageOutResponse) response;

                message.setState(LTMState.SEND_SUCCESS);

                // The server ts replaces the local one. Pushes, sync and withdrawals all find rows
                // by ts, so later echoes of this message match this row.
                message.setTs(outResponse.getTs());

                saveDbForMessageUpdate(message);
            }

            @Override
            public void onSendPacketBegin(@NonNull LTSocketPacket socketPacket) {

                if (delegate != null) {
                    delegate.onSendPacketBegin(socketPacket);
                }

                message.setState(LTMState.SENDING);

                saveDbForMessageUpdate(message);
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket socketPacket) {

                if (delegate != null) {
                    delegate.onSendPacketCancel(socketPacket);
                }

                message.setState(LTMState.SEND_CANCEL);

                saveDbForMessageUpdate(message);
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket socketPacket) {

                if (delegate != null) {
                    delegate.onSendPacketFailed(socketPacket);
                }

                message.setState(LTMState.SEND_FAILED);

                saveDbForMessageUpdate(message);
            }

            @Override
            public void onSendPacketSuccess(@NonNull LTSocketPacket socketPacket) {
                // A delivered packet does not change the state; the message stays SENDING until
                // the server's response or error.
                if (delegate != null) {
                    delegate.onSendPacketSuccess(socketPacket);
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket socketPacket) {

                if (delegate != null) {
                    delegate.onSendPacketTimeout(socketPacket);
                }

                message.setState(LTMState.SEND_TIMEOUT);

                saveDbForMessageUpdate(message);
            }

            @Override
            public void onSendingPacketInProgress(@NonNull LTSocketPacket socketPacket, float progress, int total) {

                if (delegate != null) {
                    delegate.onSendingPacketInProgress(socketPacket, progress, total);
                }
            }
        });
    }

    /**
     * Stores the message and notifies on MESSAGEPOOL, so state changes from socket callbacks never
     * write to the database on the socket thread.
     */
    private void saveDbForMessageUpdate(LTMessage message) {

        Observable.just(message).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).map(new Function<LTMessage, LTMessage>() {
            @Override
            public LTMessage apply(LTMessage ltMessage) throws Exception {
                BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).put(ltMessage);

                notifyMessageStateChange(ltMessage);

                return ltMessage;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<LTMessage>(){});
    }


    /**
     * Clears receiptQuery on every receipt message whose lifecycle has not ended, so the next
     * queryMessageReceiptStatus for each of them asks the server again.
     */
    public void resetMessageReceiptStatusQuery() {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

                QueryBuilder<LTMessage> msgBuilder = msgBox.query();

                msgBuilder.equal(LTMessage_.receipt, true);

                msgBuilder.and();

                msgBuilder.equal(LTMessage_.receiptLifecycleEnd, false);

                msgBuilder.and();

                msgBuilder.equal(LTMessage_.receiptQuery, true);

                List<LTMessage> data = msgBuilder.build().find();

                if (!LTCheckUtils.isEmpty(data)) {
                    for (LTMessage ltMessage : data) {
                        ltMessage.setReceiptQuery(false);

                        notifyMessageStateChange(ltMessage);
                    }

                    msgBox.put(data);
                }

                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<Boolean>() {});
    }

    /**
     * The first test uses the caller's copy as a cheap filter; the row is then read again by uuid,
     * because another call may already have marked it.
     */
    public void queryMessageReceiptStatus(LTMessage ltMessage) {
        if (ltMessage.isReceipt() && !ltMessage.isReceiptQuery() && !ltMessage.isReceiptLifecycleEnd()) {

            Observable.just(ltMessage.getUuid()).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).map(new Function<String, LTMessage>() {
                @Override
                public LTMessage apply(String uuid) throws Exception {
                    QueryBuilder<LTMessage> builder = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query();
                    builder.equal(LTMessage_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE);
                    LTMessage message = builder.build().findFirst();
                    if (message != null) {
                        // At most one server query per message until
                        // resetMessageReceiptStatusQuery clears the flag.
                        if (!message.isReceiptQuery() && !message.isReceiptLifecycleEnd()) {

                            message.setReceiptQuery(true);

                            notifyMessageStateChange(message);

                            List<String> list = new ArrayList<>();
                            list.add(uuid);

                            // One uuid per request; the reply replaces the message's receipt users
                            // and stores the message.
                            queryReceiptMsgStatus(list);
                        } else {
                            message.setReceiptQuery(true);

                            notifyMessageStateChange(message);
                        }
                    }
                    return message;
                }
            }).subscribe(new LTSimpleObserver<LTMessage>(){});
        }
    }

    /**
     * 取消文件传输
     * @param ltMessage
     */
    public void cancelFileJob(LTMessage ltMessage) {

        // Uses the same int key that sendAttachmentMsg and downloadAttachment registered. The
        // cancel reaches LTAttachmentCallBack.onCancel, which removes the entry.
        LTFileSocketClient client = clients.get((int) ltMessage.getId());

        if (client != null) {
            client.cancel();
        }
    }

    /**
     * 重新发送消息
     * @param ltMessage
     */
    public void reSendMessage(@NonNull final LTMessage ltMessage) {

        // A message without an attachment is sent again directly with a new sequence number. One
        // with an attachment is first copied under a new GUID and then uploaded again.
        final LTMAttachment attachment = ltMessage.getAttachment().getTarget();

        if (attachment == null) {
            // A fresh sequence number makes the server treat this as a new packet rather than a
            // repeat of the failed one.
            ltMessage.setSeq(BoxStoreHolder.getSettings().getSeqGenerator().createSeq());
            sendMessage(ltMessage, null);
            return;
        }

        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                //复制文件到不同的目录，重新上传
                //复制一份文件，确保相互操作互不影响
                String newGuid = UUID.randomUUID().toString();

                // Each occurrence of the old GUID in the path is replaced by the new one, so the
                // copy lands beside the original under the new GUID and the remote name changes
                // with it.
                String newPath = attachment.getSavePath().replace(attachment.getGuid(), newGuid);

                try {
                    // Creates the new path's parent folders before the copy.
                    File outFile = new File(newPath);
                    if (!outFile.exists()) {
                        outFile.getParentFile().mkdirs();
                    }
                    Files.copy(Paths.get(attachment.getSavePath()), Paths.get(newPath), StandardCopyOption.REPLACE_EXISTING);

                    // The attachment row is switched to the copy before the upload, so the
                    // transfer callbacks and later resends use the new path.
                    attachment.setGuid(newGuid);
                    attachment.setSavePath(newPath);

                    BoxStoreHolder.getBoxStore().boxFor(LTMAttachment.class).put(attachment);

                    ltMessage.setSeq(BoxStoreHolder.getSettings().getSeqGenerator().createSeq());

                    ltMessage.getAttachment().setTarget(attachment);

                    sendAttachmentMsg(ltMessage, null);

                    notifyMessageStateChange(ltMessage);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<Boolean>(){});
    }

    /**
     * A message whose attachment has not been transferred: one's own is sent again, a received one
     * is downloaded.
     */
    public void resend(@NonNull LTMessage message) {
        // One's own message is resent; a received one is downloaded again.
        if (message.getDirection() == LTMDirection.OUT) {
            reSendMessage(message);
        } else {
            downloadAttachment(message);
        }
    }

    /**
     * 撤回消息
     * @param message
     */
    public void withDrawMessage(@NonNull final LTMessage message) {
        // Same as the two-argument form without a listener.
        withDrawMessage(message, null);
    }

    public void withDrawMessage(@NonNull final LTMessage message, final LTIMPacketListener listener) {
        LTSocketManager manager = LTSocketManager.getManager();

        // The server identifies the message by chat type, ts, sender and peer.
        LTMessageWithDrawRequest withDrawRequest = new LTMessageWithDrawRequest(message.getChatType(), message.getTs(), message.getFrom(), message.getPeerUid());

        manager.send(withDrawRequest, new LTIMPacketListener() {

            @Override
            public void onResponse(LTRequestPacket packet, LTResponsePacket response) {

                LTMessageWithDrawResponse withDraw  = (LTMessageWithDrawResponse) response;

                // The local rewrite runs on MESSAGEPOOL while the listener is called right away,
                // so the listener may run before the stored row shows the withdrawal.
                Observable.just(withDraw.getWithDraw()).subscribeOn(Schedulers.from(MESSAGEPOOL)).subscribe(new LTSimpleObserver<LTWithDraw>(){
                    @Override
                    public void onNext(LTWithDraw ltWithDraw) {
                        super.onNext(ltWithDraw);
                        onMessageWithDraw(ltWithDraw);
                    }
                });

                if (listener != null) {
                    listener.onResponse(packet, response);
                }
            }

            @Override
            public void onSendingPacketInProgress(@NonNull LTSocketPacket socketPacket, float progress, int total) {
                if (listener != null) {
                    listener.onSendingPacketInProgress(socketPacket, progress, total);
                }
            }

            @Override
            public void onSendPacketBegin(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketBegin(socketPacket);
                }
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketCancel(socketPacket);
                }
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketFailed(socketPacket);
                }
            }

            @Override
            public void onSendPacketSuccess(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketSuccess(socketPacket);
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketTimeout(socketPacket);
                }
            }

            @Override
            public void onResponseError(LTRequestPacket packet, String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onResponseError(packet, errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 保存最近一次撤回的ID
     */
    private void updateWithDraw(String ts) {
        // commit writes synchronously, keyed per account like the timestamp keys.
        SharedPreferences sp = BoxStoreHolder.getContext().getSharedPreferences(SP_MSG, Context.MODE_PRIVATE);
        sp.edit().putString(SP_KEY_WITHDRAW_ID+BoxStoreHolder.getDbName(), ts).commit();
    }

    private String getLocalWithDrawId() {
        SharedPreferences sp = BoxStoreHolder.getContext().getSharedPreferences(SP_MSG, Context.MODE_PRIVATE);
        return sp.getString(SP_KEY_WITHDRAW_ID+BoxStoreHolder.getDbName(), null);
    }

    /**
     * Rewrites a withdrawn message in place as a notice, records the withdraw id and asks the app
     * to delete the attachment file.
     */
    private void onMessageWithDraw(LTWithDraw withDraw) {
        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

        QueryBuilder<LTMessage> builder = msgBox.query();

        builder.equal(LTMessage_.ts, withDraw.getTs(), QueryBuilder.StringOrder.CASE_SENSITIVE);

        LTMessage message = builder.build().findFirst();

        // The withdraw id is recorded even when no stored message has the ts.
        updateWithDraw(withDraw.getWithdrawId());

        if (message != null) {
            //此处将消息改为通知行消息
            message.setMessageType(LTMType.NOTICE);

            //此处把撤回信息标记为NOTICE的扩促信息
            message.getExtra().clear();

            // Other extras are cleared first, so after this the extra holds only the withdrawal as
            // JSON under the "withdraw" key.
            Gson gson = new Gson();
        message.getExtra().put("withdraw", gson.toJson(withDraw, LTWithDraw.class));

            String text = null;

            // One's own withdrawal reads "You withdrew a message". For others the stored name is
            // used and, if empty, the sender's uid, in "%s withdrew a message".
            if (TextUtils.equals(withDraw.getFromUid(), BoxStoreHolder.getDbName())) {
                text = "你撤回了一条消息";
            } else {
                String name = LTNameManager.getManager().getName(withDraw.getFromUid());
                text = String.format("%s撤回了一条消息", TextUtils.isEmpty(name) ? withDraw.getFromUid() :  name);
            }

            // Clearing the @-mentions stops isAtSomeOne from matching the withdrawn message.
            message.setLtmAt(null);

            message.setContent(text);

            message.setSummary(text);

            msgBox.put(message);

            LTMAttachment attachment = message.getAttachment().getTarget();

            // Only a message with an attachment triggers the delete broadcast, which is confined
            // to this app.
            if (attachment != null) {

                //删除文件
                Intent intent = new Intent();

                intent.setPackage(BoxStoreHolder.getContext().getPackageName());

                intent.setAction(BoxStoreHolder.getContext().getPackageName() + ".file.DELETE");

                intent.putExtra("extra_path", attachment.getSavePath());

                // The extra uri names this app's package and the message's local id in an ltfile
                // scheme.
                intent.putExtra("extra_uri", String.format("ltfile://%s/browser?id=%s", BoxStoreHolder.getContext().getPackageName(), String.valueOf(message.getId())));

                intent.putExtra("extra_message", text);

                BoxStoreHolder.getContext().sendBroadcast(intent);
            }

            notifyMessageWithDraw(message);
        }
    }

    /**
     * Downloads a received attachment on MESSAGEPOOL, unless a complete copy is already present.
     */
    public void downloadAttachment(final LTMessage message) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                LTMAttachment attachment = message.getAttachment().getTarget();

                if (attachment == null) {
                    return Boolean.FALSE;
                }

                //判断文件是否已经下载
                File attFile = new File(attachment.getSavePath());

                // A file counts as complete only if it exists and its length equals the stored
                // size; a partial file is downloaded again over it.
                if (attFile.exists() && attFile.length() == attachment.getSize()) {
                    //1、先通知下成功
                    attachment.setTransSize(attachment.getSize());
                    attachment.setPercent(100);
                    attachment.setTransferState(LTMTransferState.SUCCESS);

                    BoxStoreHolder.getBoxStore().boxFor(LTMAttachment.class).put(attachment);

                    // A complete file is reported as SUCCESS without any transfer, so listeners
                    // still get a status.
                    notifyAttachmentStatusChanged(message);

                    return Boolean.FALSE;
                }

                LTFileSocketClient.LTFileEntity entity = new LTFileSocketClient.LTFileEntity();

                entity.setGuid(attachment.getGuid());

                entity.setPath(attachment.getSavePath());

                entity.setUid(LTUtil.convertToIMId(BoxStoreHolder.getDbName()));

                // Built from the sender's id, which reproduces the name the sender's
                // sendAttachmentMsg uploaded under.
                entity.setName( LTUtil.convertToIMId(message.getFrom()) + "." + attachment.getGuid() + "." + attachment.getFormat() );

                entity.setTotal(attachment.getSize());

                entity.setType(LTFileSocketClient.LTFJType.DOWNLOAD);

                if (BoxStoreHolder.getSettings() == null || BoxStoreHolder.getSettings().getFileTransferAddress() == null) {
                    throw new RuntimeException("Please config file transfer address");
                }

                LTSocketClientAddress address = BoxStoreHolder.getSettings().getFileTransferAddress();

                LTFileSocketClient client = new LTFileSocketClient(address.getRemoteIP(),
                        LTNumberUtils.convertToint(address.getRemotePort(), -1),
                        entity,
                        new LTAttachmentCallBack(message, null));

                clients.put((int) message.getId(), client);

                client.execute();

                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).subscribe(new LTSimpleObserver<Boolean>(){});
    }

    /**
     * Removes a message and tells listeners once it is gone.
     */
    public void deleteMessage(final LTMessage message) {

        // A message carrying a gap is the anchor for the missing history, so a backward fill is
        // started from its ts first. Its result is ignored.
        if (message.getUnloadCount() > 0) {
            queryOldMessage(message.getPeerUid(), message.getChatType(), message.getTs()).subscribe(new LTSimpleObserver<List<LTMessage>>(){});
        }

        Observable.just(message).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessage>(){
            @Override
            public void onNext(LTMessage ltMessage) {
                super.onNext(ltMessage);
                Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

                msgBox.remove(message);

                //查询是否删除成功
                QueryBuilder<LTMessage> msgBuider = msgBox.query();
                // Listeners are told only when a follow-up read by id finds no row.
                msgBuider.equal(LTMessage_.id, message.getId());
                if (msgBuider.build().findFirst() == null) {
                    notifyMessageDelete(message);
                }
            }
        });
    }

    /**
     * Replaces any earlier interceptor; null turns the filter off.
     */
    public void setSaveMessageInterceptor(LTMessageSaveInterceptor exceptionInterceptor) {
        this.saveInterceptor = exceptionInterceptor;
    }

    /**
     * Adding the same interceptor twice has no effect.
     */
    public void addMessageReceiveInterceptor(LTMessageReceiveInterceptor interceptor) {
        synchronized (lock) {
            if (!interceptors.contains(interceptor)) {
                interceptors.add(interceptor);
            }
        }
    }

    public void removeMessageReceiveInterceptor(LTMessageReceiveInterceptor interceptor) {
        synchronized (lock) {
            interceptors.remove(interceptor);
        }
    }

    /**
     * Adding the same listener twice has no effect, so one call of removeMessageListener detaches
     * it.
     */
    public void addMessageListener(LTMessageListener listener) {
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeMessageListener(LTMessageListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    /**
     * Adding the same listener twice has no effect.
     */
    public void addLTAttachmentListener(LTMAttachmentListener attachmentListener) {
        synchronized (lock) {
            if (attachmentListeners.contains(attachmentListener)) {
                return;
            }
            attachmentListeners.add(attachmentListener);
        }
    }

    public void removeLTAttachmentListener(LTMAttachmentListener attachmentListener) {
        synchronized (lock) {
            attachmentListeners.remove(attachmentListener);
        }
    }

    public void removeAllLTAttachmentListener() {
        synchronized (lock) {
            attachmentListeners.clear();
        }
    }

    public void setExtPushInterceptor(LTMessageExtPushInterceptor extPushInterceptor) {
        this.extPushInterceptor = extPushInterceptor;
    }

    public LTMessageExtPushInterceptor getExtPushInterceptor() {
        return extPushInterceptor;
    }

    /**
     * 设置接收消息推送角标数目
     * @param count
     */
    public void setPushBadge(int count) {
        // Sent without a response listener.
        LTBadgeRequest request = new LTBadgeRequest(LTUtil.convertToIMId(BoxStoreHolder.getDbName()), count);
        LTSocketManager.getManager().send(request);
    }

    /**
     * 判断会话是否开启免打扰动作
     * @param chatType
     * @param id
     * @return
     */
    public boolean isChatSilence(LTChatType chatType, String id) {
        // The chat type maps to the config key "chat", "group" or "discuss". Any other type counts
        // as not silenced, and a user id is converted to its IM id first.
        String key = null;
        if (chatType == LTChatType.USER) {
            key = "chat";
        } else if (chatType == LTChatType.GROUP) {
            key = "group";
        } else if (chatType == LTChatType.DISCUSS) {
            key = "discuss";
        }

        if (key == null) {
            return false;
        }

        String convertId = null;
        if (chatType == LTChatType.USER) {
            convertId = LTUtil.convertToIMId(id);
        } else {
            convertId = id;
        }
        return LTUserConfigManager.getManager().isSilence(key, convertId);
    }

    public boolean isAtSomeOne(String chatWithId, LTChatType chatType, final String imId) {
        // Checks the session's unread messages for an @-mention of imId or of "all".
        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

        QueryBuilder<LTMessage> builder = msgBox.query();

        builder.equal(LTMessage_.sessionKey, generateSessionKey(chatWithId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(LTMessage_.read, false);

        // contains tests text inside the stored ltmAt value.
        builder.contains(LTMessage_.ltmAt, imId, QueryBuilder.StringOrder.CASE_SENSITIVE);

        builder.or();

        builder.contains(LTMessage_.ltmAt, "all", QueryBuilder.StringOrder.CASE_SENSITIVE);

        List<LTMessage> messages = builder.build().find();

        return !LTCheckUtils.isEmpty(messages);
    }

    /**
     * 是否存在发送中的消息
     * @param chatWithId
     * @param chatType
     * @return
     */
    public boolean isHasSendingMsg(String chatWithId, LTChatType chatType) {
        // True when any message of the session is still SENDING, including the ones
        // updateMessageState has not yet marked failed.
        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

        QueryBuilder<LTMessage> builder = msgBox.query();

        builder.equal(LTMessage_.sessionKey, generateSessionKey(chatWithId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);

        builder.and();

        builder.equal(LTMessage_.state, LTMState.SENDING.getValue());

        List<LTMessage> messages = builder.build().find();

        return !LTCheckUtils.isEmpty(messages);
    }

    /**
     * 统计会话未读消息数，包含未加载的消息
     * @param chatWithId
     * @param chatType
     * @return
     */
    public int countUnRead(String chatWithId, LTChatType chatType) {
        // Each unread message counts one plus its gap, because messages not yet loaded were unread
        // too. Three unread messages, one of them with a gap of 15, count 18.
        QueryBuilder<LTMessage> builder = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query();

        builder.equal(LTMessage_.sessionKey, generateSessionKey(chatWithId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);

        builder.and();

        int count = 0;

        builder.equal(LTMessage_.read, false);

        List<LTMessage> messages = builder.build().find();

        if (LTCheckUtils.isEmpty(messages)) {
            return 0;
        }

        for (LTMessage message : messages) {
            count++;
            count += message.getUnloadCount();
        }

        return count;
    }

    /**
     * 查询会话最新一条消息
     * @param chatWithId
     * @param chatType
     * @return
     */
    public LTMessage getLastLTMessage(String chatWithId, LTChatType chatType) {
        // Newest by the ts string; returns null for an empty session.
        QueryBuilder<LTMessage> builder = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query();

        builder.equal(LTMessage_.sessionKey, generateSessionKey(chatWithId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);

        builder.orderDesc(LTMessage_.ts);

        List<LTMessage> messages = builder.build().find(0, 1);

        return LTCheckUtils.isEmpty(messages) ? null : messages.get(0);
    }

    /**
     * 将所有发送中的消息置为发送失败，传输中的附件置为传输失败
     */
    public void updateMessageState() {

        // Marks every message still SENDING as SEND_FAILED, and every attachment in START or
        // PROGRESS as FAILED, on the caller's thread.
        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

        QueryBuilder<LTMessage> builder = msgBox.query();

        builder.equal(LTMessage_.state, LTMState.SENDING.getValue());

        List<LTMessage> list = builder.build().find();

        for (LTMessage message : list) {

            message.setState(LTMState.SEND_FAILED);

            msgBox.put(message);

            notifyMessageStateChange(message);

        }

        Box<LTMAttachment> attBox = BoxStoreHolder.getBoxStore().boxFor(LTMAttachment.class);

        QueryBuilder<LTMAttachment> attBuilder = attBox.query();

        // A transfer that was interrupted cannot resume, so its attachment becomes FAILED and can
        // be retried through resend.
        attBuilder.equal(LTMAttachment_.transferState, LTMTransferState.PROGRESS.getValue());

        attBuilder.or();

        attBuilder.equal(LTMAttachment_.transferState, LTMTransferState.START.getValue());

        List<LTMAttachment> listAtt = attBuilder.build().find();

        if (!LTCheckUtils.isEmpty(listAtt)) {

            for (LTMAttachment attachment : listAtt) {

                attachment.setTransferState(LTMTransferState.FAILED);

                attBox.put(attachment);

                // The messages that point at each failed attachment are found through attachmentId
                // and re-announced.
                QueryBuilder<LTMessage> msgBuilder = msgBox.query();

                msgBuilder.equal(LTMessage_.attachmentId, attachment.getId());

                List<LTMessage> messages = msgBuilder.build().find();
                if (!LTCheckUtils.isEmpty(messages)) {
                    for (LTMessage message : messages) {
                        notifyMessageStateChange(message);
                    }
                }
            }
        }
    }


    /**
     * 检查消息对应的文件是否存在
     */
    private void checkMessageAttachments() {
        // Marks successful attachments whose file has vanished as FILE_LOSE, which
        // notifyAttachmentStatusChanged reports as "99".
        Box<LTMAttachment> attBox = BoxStoreHolder.getBoxStore().boxFor(LTMAttachment.class);

        QueryBuilder<LTMAttachment> attBuilder = attBox.query();

        attBuilder.equal(LTMAttachment_.transferState, LTMTransferState.SUCCESS.getValue());

        List<LTMAttachment> listAtt = attBuilder.build().find();

        if (LTCheckUtils.isEmpty(listAtt)) { return; }

        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

        // Only a missing file is marked; a file present with another length is left for
        // downloadAttachment to judge.
        for (LTMAttachment attachment : listAtt) {

            File outFile = new File(attachment.getSavePath());

            if (outFile.exists()) {
                continue;
            }

            attachment.setTransferState(LTMTransferState.FILE_LOSE);

            attBox.put(attachment);

            QueryBuilder<LTMessage> msgBuilder = msgBox.query();

            msgBuilder.equal(LTMessage_.attachmentId, attachment.getId());

            List<LTMessage> messages = msgBuilder.build().find();
            if (!LTCheckUtils.isEmpty(messages)) {
                for (LTMessage message : messages) {
                    notifyMessageStateChange(message);
                }
            }
        }
    }

    /**
     * Requests one history page per offline item and stores it through saveMessages; the part of
     * an item beyond a page is recorded as a gap.
     */
    private void loadOffLineMessageDetail(final LTNewMsgType type, final String startTs, List<LTMessageOfflineResponse.LTMsgOfflineItem> items) {

        LTSocketManager manager = LTSocketManager.getManager();

        for (LTMessageOfflineResponse.LTMsgOfflineItem item : items) {

            // An item of 47 messages requests 20 and leaves 27 unloaded; an item of 12 requests
            // all 12 and leaves none.
            final int count = Math.min(item.count, DEFAULT_MSG_COUNT);

            final int unLoadCount = item.count - count;

            // Each request pages backward from startTs, so it returns the newest messages of that
            // conversation.
            LTMessageHistoryRequest request = new LTMessageHistoryRequest(item.type, item.from, startTs, "backward", count);

            manager.send(request, new LTIMPacketListener.LTIMSimplePacketListener(){
                @Override
                public void onResponse(LTRequestPacket requestPacket, LTResponsePacket responsePacket) {
                    super.onResponse(requestPacket, responsePacket);

                    LTMessageHistoryResponse response = (LTMessageHistoryResponse) responsePacket;

                    if (!LTCheckUtils.isEmpty(response.getMessages())) {

                        List<LTMessage> messages = response.getMessages();

                        //设置目标消息
                        if (unLoadCount > 0) {

                            LTMessage head = messages.get(0); //第一个消息由新至旧

                            LTMessage tail = messages.get(messages.size() - 1);

                            long headTs = LTNumberUtils.convertTolong(head.getTs(), 0);

                            long tailTs = LTNumberUtils.convertTolong(tail.getTs(), 0);

                            //设置目标消息
                            if (tailTs > headTs) {
                                head.setUnloadCount(unLoadCount);
                            } else {
                                tail.setUnloadCount(unLoadCount);
                            }
                        }

                        // An empty page stores nothing and sends no notification.
                        saveMessages(type, messages);
                    }
                }
            });
        }
    }

    /**
     * Handles the offline summary on MESSAGEPOOL: it loads each item's newest page, syncs from the
     * local ts if there is one, and records and reports the server's tsnow.
     */
    private void processOfflineMsgResponse(final String localTs, final LTMessageOfflineResponse res) {

        Observable.just(res).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<LTMessageOfflineResponse>(){
            @Override
            public void onNext(LTMessageOfflineResponse offlineResponse) {
                super.onNext(offlineResponse);
                //保存消息
                if (!LTCheckUtils.isEmpty(offlineResponse.getItems())) {

                    // tsnow is the start for the detail pages, so they cover messages up to the
                    // server's current time.
                    loadOffLineMessageDetail(LTNewMsgType.OFFLINE, offlineResponse.getTsnow(), offlineResponse.getItems());
                }

                //更新离线消息后的时间戳
                if (!StringUtils2.isEmpty(offlineResponse.getTs())) {
                    //同步本地时间戳之后的消息
                    if (!StringUtils2.isEmpty(localTs)) {
                        // localTs is null when readMessageTs found nothing stored; the empty check decides
                        // whether a sync runs.
                        syncMessages(localTs, offlineResponse.getTs());
                    }

                    //记录首次时间戳
                    updateFirstTs(res.getTsnow());
                }

                // Raised only if larger than the stored ts, then reported back to the server.
                if (!StringUtils2.isEmpty(res.getTsnow())) {
                    //只更新较大的服务器时间
                    updateMessageTs(res.getTsnow());

                    //同步新的时间戳
                    LTSocketManager.getManager().send(new LTReportMsgTsRequest(res.getTsnow()));
                }
            }
        });
    }

    /**
     * Requests the summary of messages between localTs and the server ts, and loads each item's
     * newest page tagged SYNC.
     */
    public void syncMessages(final String localTs, String tsNow) {
        // One past the server ts with a ten-zero prefix and no further padding: "100" gives
        // "0000000000101".
        String startTs = "0000000000" + (LTNumberUtils.convertTolong(tsNow, 0) + 1);

        LTMessageOfflineRequest request = new LTMessageOfflineRequest(localTs, startTs);

        LTSocketManager.getManager().send(request, new LTIMPacketListener.LTIMSimplePacketListener() {
            @Override
            public void onResponse(LTRequestPacket requestPacket, LTResponsePacket responsePacket) {
                super.onResponse(requestPacket, responsePacket);

                LTMessageOfflineResponse res = (LTMessageOfflineResponse) responsePacket;

                //保存消息
                if (!LTCheckUtils.isEmpty(res.getItems())) {
                    // The next page starts one past the response's ts2, in the same ten-zero form.
                    String nextTs = "0000000000" + (LTNumberUtils.convertTolong(res.getTs2(), 0) + 1);

                    loadOffLineMessageDetail(LTNewMsgType.SYNC, nextTs, res.getItems());
                }
            }
        });
    }

    public void loadOfflineMessage() {
        LTSocketManager manager = LTSocketManager.getManager();
        // One past the last stored ts, or null when none has been stored yet;
        // processOfflineMsgResponse runs a sync only when this is non-empty.
        final String ts = readMessageTs(true);
        manager.send(new LTMessageOfflineRequest(ts), new LTIMPacketListener.LTIMSimplePacketListener() {
            @Override
            public void onResponse(LTRequestPacket requestPacket, LTResponsePacket responsePacket) {
                super.onResponse(requestPacket, responsePacket);
                processOfflineMsgResponse(ts, (LTMessageOfflineResponse) responsePacket);
            }
        });
    }

    /**
     * Returns the stored server ts padded to 29 characters, optionally plus one, or null when
     * nothing is stored. A stored 123 with plus1 gives "0000000000124", then zeros on the left up
     * to 29.
     */
    private String readMessageTs(boolean plus1) {
        synchronized (tsLock) {
            SharedPreferences sp = BoxStoreHolder.getContext().getSharedPreferences(SP_MSG, Context.MODE_PRIVATE);

            String lastTs = sp.getString(SP_KEY_MSG_TS+BoxStoreHolder.getDbName(), null);

            if (lastTs == null) {
                return null;
            }

            String ts = "0000000000";

            if (plus1) {
                ts = ts + (LTNumberUtils.convertTolong(lastTs, 0) + 1);
            } else {
                ts = ts + LTNumberUtils.convertTolong(lastTs, 0);
            }

            if (ts.length() < 29) {
                StringBuilder sb = new StringBuilder(ts);
                for (int i = 0; i < 29 - ts.length(); i++) {
                    sb.insert(0, "0");
                }
                ts = sb.toString();
            }
            return ts;
        }
    }

    /**
     * Null until processOfflineMsgResponse has recorded a first ts for this account.
     */
    public String readFirstTs() {
        synchronized (tsLock) {
            SharedPreferences sp = BoxStoreHolder.getContext().getSharedPreferences(SP_MSG, Context.MODE_PRIVATE);

            return sp.getString(SP_KEY_FIRST_TS+BoxStoreHolder.getDbName(), null);
        }
    }

    @Override
    public void onHeartBeat() {
        // Reports the stored ts itself, without adding one.
        String localTs = readMessageTs(false);

        //通知离线消息最新时间戳
        LTSocketManager manager = LTSocketManager.getManager();

        //当前处于连接状态才发送
        if (LTIMClient.isIMConnected() && LTIMClient.isUserLogin()) {
            if (!StringUtils2.isEmpty(localTs)) {
                manager.send(new LTReportMsgTsRequest(localTs));
            }

            //同时通知服务器身份验证
            if (!StringUtils2.isEmpty(BoxStoreHolder.getDbName())) {
                manager.send(new LTReportOnlineRequest(LTUtil.convertToIMId(BoxStoreHolder.getDbName())));
            }
        }
    }

    @Override
    public void onBecameForeground(Activity activity) {
        // On each return to the foreground, stored attachments are checked for missing files on
        // MESSAGEPOOL.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                checkMessageAttachments();
                return Boolean.TRUE;
            }
        }).compose(LTLifecycle.bindToLifecycle()).subscribeOn(Schedulers.from(MESSAGEPOOL)).subscribe(new LTSimpleObserver<Boolean>(){});
    }

    @Override
    public void onBecameBackground() {

    }

    public void setReceiptMessageRead(LTMessage message) {
        // Sends status 2, the same value that queryReceiptMsgStatus and onMessageReceiptStatus
        // treat as read.
        LTReceiptStatusSetRequest request = new LTReceiptStatusSetRequest(LTUtil.convertToIMId(BoxStoreHolder.getDbName()),
                LTUtil.convertToIMId(message.getFrom()),
                message.getChatType().toString(),
                message.getUuid(),
                2,
                message.getPeerUid());

        LTSocketManager.getManager().send(request);
    }

    /**
     * Fetches receipt states over HTTP for the given uuids, joined by commas, and replaces each
     * matching message's receipt users.
     */
    private void queryReceiptMsgStatus(final List<String> ids) {
        // The path depends on isPmCore and is appended to the configured web URL.
        LTHttpManager.getApi().queryReceiptStatus(BoxStoreHolder.getSettings().getWebUrl()+( BoxStoreHolder.getSettings().isPmCore() ? "api/message/receipt/status" : "app/api/message/receipt/status"), TextUtils.join(",", ids))
                .compose(LTApiTransformer.handleResult())
                .subscribeOn(Schedulers.from(MESSAGEPOOL))
                .compose(LTLifecycle.bindToLifecycle())
                .subscribe(new LTSimpleObserver<LTOptinal<List<LTReceipt>>>(){
                    @Override
                    public void onNext(LTOptinal<List<LTReceipt>> listQns) {
                        super.onNext(listQns);
                        List<LTReceipt> receipts = listQns.getIncludeNull();
                        Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
                        // Two answers for one message (two rows bound at once both asked) replace its users one after the other.
                        synchronized (LTReceiptUser.class) {
                        for (LTReceipt status : receipts) {

                            QueryBuilder<LTMessage> msgBuilder = msgBox.query();
                            msgBuilder.equal(LTMessage_.uuid, status.getMessageId(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                            LTMessage message = msgBuilder.build().findFirst();
                            //不存在，丢弃
                            if (message == null || !message.isReceipt()) {
                                continue;
                            }

                            //更新消息
                            message.setReceiptQuery(true);

                            // Stays true only if every reported user has read the message; an
                            // empty status set also ends the lifecycle, so
                            // queryMessageReceiptStatus stops asking.
                            boolean endReceiver = true; //如果所有的接收者都已读，不再查询状态
                            LTReceiptUser receiptUser = null;
                            List<LTReceiptUser> users = new ArrayList<>();
                            for (LTReceipt.StatusSetBean set : status.getStatusSet()) {
                                receiptUser = new LTReceiptUser();
                                receiptUser.setRead(set.getStatus() == 2);
                                receiptUser.getMessage().setTarget(message);
                                receiptUser.setImId(set.getUserId());
                                receiptUser.setUuid(status.getMessageId());
                                receiptUser.setUserId(LTUtil.convertToExtraId(set.getUserId()));

                                users.add(receiptUser);

                                //还有人未读，继续拉取
                                if (!receiptUser.isRead()) {
                                    endReceiver = false;
                                }
                            }

                            message.setReceiptLifecycleEnd(endReceiver);

                            // The old users are removed and the new ones added on the relation,
                            // and applyChangesToDb writes both before the message row is stored.
                            message.getReceiptUsers().clear();

                            message.getReceiptUsers().addAll(users);
                            message.getReceiptUsers().applyChangesToDb();

                            msgBox.put(message); //级联更新消息

                            //通知UI消息状态已更新
                            notifyMessageStateChange(message);
                        }
                        }
                    }
                });
    }

    /**
     * 更新消息送达状态
     * @param userId
     * @param messageId
     * @param status
     */
    private void onMessageReceiptStatus(final String userId, final String messageId, final int status) {
        // Applies one pushed receipt on MESSAGEPOOL to the message found by uuid.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                QueryBuilder<LTMessage> msgBuilder = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query();

                msgBuilder.equal(LTMessage_.uuid, messageId, QueryBuilder.StringOrder.CASE_SENSITIVE);

                LTMessage message = msgBuilder.build().findFirst();
                //不存在，丢弃
                if (message == null) { return Boolean.FALSE; }

                ToMany<LTReceiptUser> receiptUsers = message.getReceiptUsers();

                // With no users recorded yet, the reporting user becomes the first entry.
                if (receiptUsers.isEmpty()) {

                    LTReceiptUser receiptUser = new LTReceiptUser();
                    receiptUser.setImId(userId);
                    receiptUser.setUserId(LTUtil.convertToExtraId(userId));
                    receiptUser.setRead(status == 2);
                    receiptUser.setUuid(messageId);
                    receiptUser.getMessage().setTarget(message);
                    message.getReceiptUsers().add(receiptUser);
                    message.getReceiptUsers().applyChangesToDb();

                    //更新了用户状态
                    notifyMessageStateChange(message);

                } else {

                    Box<LTReceiptUser> receiptBox = BoxStoreHolder.getBoxStore().boxFor(LTReceiptUser.class);

                    // Only an already listed user is updated; when users exist, a user not among
                    // them is ignored and nothing is announced.
                    for (int i = 0; i < receiptUsers.size(); i++) {
                        LTReceiptUser receiptUser = receiptUsers.get(i);

                        if (TextUtils.equals(receiptUser.getImId(), userId)) {

                            receiptUser.setRead(status == 2);

                            receiptBox.put(receiptUser);

                            //更新了用户状态
                            notifyMessageStateChange(message);

                            break;
                        }
                    }
                }

                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).compose(LTLifecycle.bindToLifecycle()).subscribe(new LTSimpleObserver<Boolean>(){});
    }


    /**
     * Marks the session's unread messages as read on MESSAGEPOOL; listeners hear about it only
     * when at least one message changed.
     */
    public void updateMessagesRead(final String fromId, final LTChatType chatType) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Box<LTMessage> msgBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);

                final QueryBuilder<LTMessage> msgBuilder = msgBox.query();

                msgBuilder.equal(LTMessage_.sessionKey, generateSessionKey(fromId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);

                msgBuilder.and();

                msgBuilder.equal(LTMessage_.read, false);

                List<LTMessage> messages = msgBuilder.build().find();

                if (!LTCheckUtils.isEmpty(messages)) {

                    for (LTMessage message : messages) {
                        message.setRead(true);
                    }

                    msgBox.put(messages);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }).subscribeOn(Schedulers.from(MESSAGEPOOL)).observeOn(AndroidSchedulers.mainThread()).subscribe(new LTSimpleObserver<Boolean>(){
            @Override
            public void onNext(Boolean ltMessages) {
                super.onNext(ltMessages);
                if (ltMessages) {
                    notifyMessagesRead(fromId, chatType);
                }
            }
        });
    }


    /**
     * False for non-receipt messages and when no receipt users are stored. userId is compared with
     * each user's converted id, not with the IM id.
     */
    public boolean isReceiptRead(@NonNull LTMessage message, String userId) {
        if (!message.isReceipt()) { //不是回执消息
            return false;
        }
        ToMany<LTReceiptUser> receiptUsers = message.getReceiptUsers();
        if (receiptUsers.isEmpty()) { //没有回执记录
            return false;
        }

        for (LTReceiptUser user : receiptUsers) {
            if (TextUtils.equals(user.getUserId(), userId)) {
                return user.isRead();
            }
        }

        return false;
    }

    /************************************ notification & request & response ***********************************************/

    public static String generateSessionKey(String fromId, LTChatType chatType) {
        // The session key is the chat type's string form, a colon and the peer id; every session
        // query in this class uses it.
        return chatType.toString()
                + ":"
                + fromId;
    }

    /**
     * Returns null for chat types other than USER, GROUP and DISCUSS.
     */
    private String convertToMsgHistoryType(LTChatType chatType) {
        String type = null;

        if (chatType == LTChatType.USER) {
            type = "user";
        }

        else if (chatType == LTChatType.GROUP) {
            type = "group";
        }

        else if (chatType == LTChatType.DISCUSS) {
            type = "discuss";
        }

        return type;
    }

    /********************************** 通知服务器更新代理消息 ******************************/

    /**
     * 更新消息推送代理设置
     * @param type 会话类型
     * @param id 好友为用户ID，其他是来源ID
     * @param silence
     */
    public void setPushSilence(LTChatType type, final String id, final boolean silence, final LTIMPacketListener listener) {
        // Maps the chat type to the same config keys as isChatSilence; other types return without
        // sending anything or calling the listener.
        String key = null;
        if (type == LTChatType.USER) {
            key = "chat";
        } else if (type == LTChatType.GROUP) {
            key = "group";
        } else if (type == LTChatType.DISCUSS) {
            key = "discuss";
        }
        if (key == null) {
            return;
        }
        // Only user ids are converted to IM ids; the local config is keyed by the same converted
        // value.
        final String rows = type == LTChatType.USER ? LTUtil.convertToIMId(id) : id;
        final String finalKey = key;
        LTSocketManager.getManager().send(new LTPushSilenceSetRequest(finalKey, rows, LTUtil.convertToIMId(BoxStoreHolder.getDbName()), silence?1:0), new LTIMPacketListener() {
            // The local silence setting changes only after the server confirms, so a failed
            // request leaves it as it was.
            @Override
            public void onResponse(LTRequestPacket requestPacket, LTResponsePacket responsePacket) {
                //服务器更新成功后，更新本地配置
                LTUserConfigManager.getManager().configSilence(finalKey, rows, silence);
                if (listener != null) {
                    listener.onResponse(requestPacket, responsePacket);
                }
            }

            @Override
            public void onResponseError(LTRequestPacket requestPacket, String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onResponseError(requestPacket, errorCode, errorMessage);
                }
            }

            @Override
            public void onSendPacketBegin(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketBegin(socketPacket);
                }
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketTimeout(socketPacket);
                }
            }

            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketCancel(socketPacket);
                }
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketFailed(socketPacket);
                }
            }

            @Override
            public void onSendPacketSuccess(@NonNull LTSocketPacket socketPacket) {
                if (listener != null) {
                    listener.onSendPacketSuccess(socketPacket);
                }
            }

            @Override
            public void onSendingPacketInProgress(@NonNull LTSocketPacket socketPacket, float progress, int total) {
                if (listener != null) {
                    listener.onSendingPacketInProgress(socketPacket, progress, total);
                }
            }
        });
    }
}
