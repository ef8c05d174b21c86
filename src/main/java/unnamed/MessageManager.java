package unnamed;

import io.objectbox.Box;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMAt;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTReceiptUser;
import com.syrorix.im.net.LTSocketClientAddress;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.dom4j.Element;

/*
消息管理：消息的发送、接收、存储、附件上传下载，以及对监听者的通知
 */
public class MessageManager implements ImSocketClient.ImListener, ConnectionEventHub.ConnectionListener, PushServiceClient.PushListener {
    /**
     * Static so that the static generateTimestamp and the instance timestamp methods lock the same
     * monitor around their read-modify-write of the per-account keys in "sp_msg".
     */
    public static final Object spLock = new Object();
    //发送自定义设置的扩展属性
    public ExtraProvider extraProvider;

    //事件通知，消息更新
    public List<MessageListener> messageListeners = new ArrayList<>();

    //收到消息时的回调
    public List<MessageCallback> messageCallbacks = new ArrayList<>();

    //消息入库前的过滤
    public MessageFilter messageFilter;

    //维护所有的附件传输任务，按消息ID索引
    public SparseArray<FileTransferTask> transfers = new SparseArray<>();
    /**
     * Receives onAttachmentStatusChanged from notifyAttachmentStatus on an io thread; duplicates
     * are rejected by addAttachmentListener.
     */
    public List<AttachmentStatusListener> attachmentListeners = new ArrayList<>();
    /**
     * Guards iteration and changes of messageListeners, messageCallbacks and attachmentListeners;
     * the transfers array is guarded by locking on itself instead.
     */
    public final Object listenerLock = new Object();
    /**
     * handle dispatches on exactly the three module names registered here, so a new module name
     * needs both a registration and a branch there. The push listener is added only when a push
     * client instance already exists at construction time.
     */
    public MessageManager() {
        //注册处理器
        ImSocketClient.getInstance().registerModuleHandler("message", this);
        ImSocketClient.getInstance().registerModuleHandler("withdraw", this);
        ImSocketClient.getInstance().registerModuleHandler("msgstatus", this);
        ConnectionEventHub.getInstance().addListener(this);
        if(PushServiceClient.getInstance() != null){
            PushServiceClient.getInstance().addListener(this);
        }
    }
    /**
     * With an unbounded LinkedBlockingQueue a ThreadPoolExecutor only starts threads beyond its
     * core size when the queue rejects a task, which never happens here, so at most two executor
     * tasks run at once and the rest wait in order.
     */
    public static ExecutorService executor = new ThreadPoolExecutor(2,30,0,TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
    public static volatile MessageManager instance;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully constructed
     * instance, and the second null check inside the lock stops two threads that both saw null
     * from building two managers.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }


    /**
     * Runs only while online and logged in. It reports the stored sync timestamp, without the +1
     * that syncLatestMessages adds, using the same ReportMessage packet that handleOfflineMessages
     * sends as an acknowledgement, and then registers the device with the encoded account id; each
     * step is skipped when its value is empty.
     */
    @Override
    public void syncMessagesIfNeeded() {
        String ts = getMsgTimestamp(false);
        ImSocketClient client = ImSocketClient.getInstance();
        if (ImSession.isOnline() && ImSession.isLoggedIn()) {
            if(!TextUtil.isEmpty(ts)) {
                ReportMessage request = new ReportMessage(ts);
                client.sendPacket(request);
            }
            if(!TextUtil.isEmpty(AppContext.getDbName())){
                DeviceRegisterRequest deviceRegisterRequest = new DeviceRegisterRequest(IdEncoder.encode(AppContext.getDbName()));
                client.sendPacket(deviceRegisterRequest);
            }
        }
    }
    public void addMessageListener(MessageListener listener) {
        synchronized (listenerLock) {
            if(!messageListeners.contains(listener)) {
                messageListeners.add(listener);
            }
        }
    }

    /**
     * Caches the message, then sends it and maps each transfer callback to a message state that is
     * written by saveMessageAsync. The caller's listener, if any, is always called first, so it
     * sees the state from before this callback's update.
     */
    public final void sendMessageWithCallback(final LTMessage message, final SendListener listener) {
        ImSocketClient client = ImSocketClient.getInstance();
        //缓存数据到内存
        MessageCacheHolder.getInstance().cache(message);
        client.sendPacketWithCallback(new SendMessageRequest(message), new SendListener() {
            // The response is cast to FileTransferResult to read the server timestamp; storing it
            // as the message ts matters because isMessageStored and the history dedupe match
            // messages by ts.
            @Override
            public void onRequest(BaseMessage request, ResponseBase response) {
                if (listener != null) {
                    listener.onRequest(request, response);
                }
                FileTransferResult result = (FileTransferResult) response;
                message.setState(LTMState.SEND_SUCCESS);
                message.setTs(result.getTimestamp());
                saveMessageAsync(message);
            }

            @Override
            public void onOpen(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onOpen(task);
                }
            }

            // A closed request marks the message SEND_CANCEL.
            @Override
            public void onClose(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onClose(task);
                }
                message.setState(LTMState.SEND_CANCEL);
                saveMessageAsync(message);
            }

            // A finished-without-response request marks the message SEND_FAILED.
            @Override
            public void onFinish(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onFinish(task);
                }
                message.setState(LTMState.SEND_FAILED);
                saveMessageAsync(message);
            }

            // A paused request keeps the message in SENDING, which resendFailedMessages later
            // turns into SEND_FAILED if it stays there.
            @Override
            public void onPause(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onPause(task);
                }
                message.setState(LTMState.SENDING);
                saveMessageAsync(message);
            }

            // onResume is mapped to SEND_TIMEOUT; fetchMessagesFromServer also reads this callback
            // as a timeout.
            @Override
            public void onResume(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onResume(task);
                }
                message.setState(LTMState.SEND_TIMEOUT);
                saveMessageAsync(message);
            }

            // Progress is only forwarded; it changes no state and writes nothing.
            @Override
            public void onProgress(@NonNull TransferTask task, float progress, int totalSize) {
                if (listener != null) {
                    listener.onProgress(task, progress, totalSize);
                }
            }

            // A header reply is treated as an error response and marks the message SEND_FAILED.
            @Override
            public void onHeader(BaseMessage request, String header, String content) {
                if (listener != null) {
                    listener.onHeader(request, header, content);
                }
                message.setState(LTMState.SEND_FAILED);
                saveMessageAsync(message);
            }
        });
    }

    //写库并通知消息变更
    public final void saveMessageAsync(LTMessage message) {
        // The put and notifyMessageChanged both run inside the map step, so listeners only hear
        // about the message after the write to the box has completed.
        ReactiveObservable.just(message)
                .subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .map(new MappingFunction<LTMessage, LTMessage>() {
                    @Override
                    public LTMessage apply(LTMessage lTMessage) throws Exception {
                        AppContext.getBoxStore().boxFor(LTMessage.class).put(lTMessage);
                        notifyMessageChanged(lTMessage);
                        return lTMessage;
                    }
                })
                .observeOn(ThreadScheduler.io())
                .subscribe(new SimpleObserver<>());
    }

    //会话标识：聊天类型:会话ID
    public static String conversationKey(String peerId, LTChatType chatType) {
        // Builds the session key that every per-conversation query here compares with
        // sessionKeyProperty, so the format must match the key stored on messages; for example a
        // chat type whose toString is "USER" and peer "42" gives "USER:42".
        return chatType.toString() + ":" + peerId;
    }

    /**
     * 重置回执查询标记，并通知消息变更
     */
    public void resetPendingMessages() {
        // Clears the receipt-query flag on receipt messages whose receipt lifecycle has not ended,
        // so that markMessageRead will ask the server for their status again.
        ReactiveObservable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
                QueryBuilder<LTMessage> queryBuilder = box.query();
                // Selects messages that asked for a receipt, were already queried, and still have
                // unread recipients.
                queryBuilder.equal(MessageProperties.receiptProperty,true).and().equal(MessageProperties.receiptQueryProperty, true).and().equal(MessageProperties.receiptLifecycleEndProperty,false);
                List<LTMessage> records = queryBuilder.build().find();
                if (!ListUtils.isEmptyOrNull(records)) {
                    for (LTMessage message : records) {
                        message.setReceiptQuery(false);
                        // Listeners are notified before the batch put below, so a listener that
                        // reloads from the box at once may still read the old flag.
                        notifyMessageChanged(message);
                    }
                    box.put(records);
                }
                return true;
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<>());
    }

    //保存历史消息
    public final void saveHistoryMessages(final SyncType syncType, List<LTMessage> records) {
        // Stores a page of synced history. Every record is cached and handed to each
        // MessageCallback before the duplicate check and the filter, so callbacks also see
        // messages that are not stored.
        ReactiveObservable.just(records)
                .subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<List<LTMessage>>() {
                    @Override
                    public void onNext(List<LTMessage> messages) {
                        super.onNext(messages);
                        List<LTMessage> messageList = new ArrayList<>();
                        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
                        for (LTMessage lTMessage : messages) {
                            //缓存数据
                            MessageCacheHolder.getInstance().cache(lTMessage);
                            synchronized (listenerLock) {
                                for (MessageCallback messageCallback : messageCallbacks) {
                                    messageCallback.onMessage(lTMessage);
                                }

                            }
                            // A message with the same ts already stored counts as a duplicate;
                            // only a positive unload count from the new copy is carried over, so
                            // gap markers set by fetchPagedHistory survive on rows that already
                            // exist.
                            QueryBuilder<LTMessage> queryBuilder = box.query();
                            //如果本地已经同步过相同的消息，丢弃
                            queryBuilder.equal(MessageProperties.tsProperty, lTMessage.getTs());
                            LTMessage existMessage = queryBuilder.build().findFirst();
                            if (existMessage != null) {
                                //判断数据库中该条消息是否携带有未拉取的信息
                                if (lTMessage.getUnloadCount() > 0) {
                                    existMessage.setUnloadCount(lTMessage.getUnloadCount());
                                    box.put(existMessage);
                                }
                                continue;
                            }
                            //自己发出的消息标记为已读
                            lTMessage.setRead(lTMessage.isRead() || lTMessage.getDirection() == LTMDirection.OUT);
                            // Outgoing messages are forced to read while an incoming message keeps
                            // its read flag; the filter then decides whether the record is stored
                            // at all.
                            if (messageFilter == null || messageFilter.accept(lTMessage)) {
                                messageList.add(lTMessage);
                            }
                        }
                        // notifyHistoryLoaded reads element 0 of the list, so it is only called
                        // when at least one new record was stored.
                        if (!ListUtils.isEmptyOrNull(messageList)) {
                            box.put(messageList);
                            notifyHistoryLoaded(syncType, messageList);
                        }
                    }
                });
    }

    /**
     * Returns early for messages without a receipt request or whose status was already queried or
     * is final, so each receipt message triggers at most one server query until
     * resetPendingMessages clears the flag.
     */
    public void markMessageRead(LTMessage message) {
        if (!message.isReceipt()) {
            return;
        }
        if (message.isReceiptQuery() || message.isReceiptLifecycleEnd()) {
            return;
        }
        // The stored copy is looked up by uuid, because the flags on the passed object may be
        // stale.
        ReactiveObservable.just(message.getUuid())
                .subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .map(new MappingFunction<String, LTMessage>() {
                    @Override
                    public LTMessage apply(String s) throws Exception {
                        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
                        QueryBuilder<LTMessage> queryBuilder = box.query();
                        queryBuilder.equal(MessageProperties.uuidProperty, s);
                        LTMessage existMessage = queryBuilder.build().findFirst();
                        if (existMessage != null) {
                            // Already queried or final: the flag is set only on this loaded object
                            // and shown to listeners, not written back to the box.
                            if (existMessage.isReceiptQuery() || existMessage.isReceiptLifecycleEnd()) {
                                //已经标记过已读,直接更新列表ITEM
                                existMessage.setReceiptQuery(true);
                                notifyMessageChanged(existMessage);
                            } else {
                                // The flag is not put here either; fetchReceiptStatus sets it
                                // again and saves the message when the server answers.
                                existMessage.setReceiptQuery(true);
                                notifyMessageChanged(existMessage);
                                List<String> uuids = new ArrayList<>();
                                uuids.add(s);
                                fetchReceiptStatus(uuids);
                            }
                        }
                        return existMessage;
                    }
                })
                .subscribe(new SimpleObserver<>()
        );
    }

    /**
     * Starts an upload for the message's attachment and returns silently when there is none. The
     * remote file name is the encoded own account id, the format and the attachment name joined by
     * dots; for example id "u1", format "jpg" and name "a.jpg" give "u1.jpg.a.jpg".
     */
    public final void startAttachmentUpload(final LTMessage message, final SendListener listener) {
        LTMAttachment attachment = message.getAttachment().getTarget();
        if(attachment == null)
            return ;
        FileTransferTask.TransferParams transParams = new FileTransferTask.TransferParams();
        transParams.setFormat(attachment.getFormat());
        transParams.setSavePath(attachment.getSavePath());
        transParams.setUrl(IdEncoder.encode(AppContext.getDbName()));
        transParams.setFileName(IdEncoder.encode(AppContext.getDbName()) + "." + attachment.getFormat() + "." + attachment.getName());
        transParams.setTotalSize(attachment.getSize());
        transParams.setType(FileTransferTask.TransferDirection.UPLOAD);
        //配置信息
        if(AppContext.getSettings() == null || AppContext.getSettings().getFileServerAddress() == null){
            // Thrown before any task is built or registered, so no entry for this message is left
            // in transfers.
            throw new RuntimeException("Please config file transfer address");
        }
        LTSocketClientAddress address = AppContext.getSettings().getFileServerAddress();
        // The port string is parsed with -1 passed as the default; the callback is bound to this
        // message and listener and, after a successful upload, sends the message itself.
        FileTransferTask transferTask = new FileTransferTask(address.getRemoteIP(), NumberParser.parseInt(address.getRemotePort(), -1), transParams, new TransferCallback(message, listener));
        // The task is registered before start so a callback that removes it always finds it; the
        // key is the message id narrowed to int, and removals use the same cast.
        synchronized (transfers) {
            transfers.put((int) message.getId(), transferTask);
        }
        transferTask.start();
    }
    /**
     * Adding the same listener twice has no effect.
     */
    public void addAttachmentListener(AttachmentStatusListener listener) {
        synchronized (listenerLock) {
            if(attachmentListeners.contains(listener))
                return ;
            attachmentListeners.add(listener);
        }
    }

    /**
     * Builds and stores a FILE message on the executor, then starts its upload; compression is
     * always off for files.
     */
    public void sendFileMessage(@NonNull final String toUid, @NonNull final String toName, @NonNull final String fromName, @NonNull final String filePath, @NonNull final LTChatType ltChatType, final LTMAt ltmAt, final LTMExtra LTMExtra, final SendListener sendListener, final boolean isReceipt) {
        ReactiveObservable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildMessage(toUid, toName, fromName, filePath, ltChatType, false, ltmAt, LTMExtra, LTMType.FILE, null, isReceipt);
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage message) {
                        super.onNext(message);
                        startAttachmentUpload(message, sendListener);
                    }
                });
    }

    /**
     * Same flow as sendFileMessage with LOCATION type and the given location; unlike the other
     * attachment senders this chain has no main-thread transformer, so onNext runs wherever the
     * executor delivers it.
     */
    public void sendLocationMessage(@NonNull final String toUid, @NonNull final String toName, @NonNull final String fromName, @NonNull final String filePath, @NonNull final LTChatType ltChatType, final LTMLocation location, final LTMAt ltmAt, final LTMExtra LTMExtra, final SendListener sendListener, final boolean isReceipt) {
        ReactiveObservable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildMessage(toUid, toName, fromName, filePath, ltChatType, false, ltmAt, LTMExtra, LTMType.LOCATION, location, isReceipt);
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage message) {
                        super.onNext(message);
                        startAttachmentUpload(message, sendListener);
                    }
                });
    }

    /**
     * Runs synchronously on the caller's thread and does disk work, which is why every sender
     * calls it inside fromCallable on the executor. It copies or compresses the source file into
     * app storage, fills the attachment, saves the message as SENDING and returns it with the id
     * assigned by the box.
     */
    public final LTMessage buildMessage(@NonNull String toUid, @NonNull String toName, @NonNull String fromName, @NonNull String filePath, @NonNull LTChatType ltChatType, boolean compress, LTMAt ltmAt, LTMExtra LTMExtra, LTMType messageType, LTMLocation location, boolean isReceiption) {
        LTMessage.MessageBuilder builder = new LTMessage.MessageBuilder();
        builder.withChatType(ltChatType)
                .withToUid(toUid)
                .withToName(toName)
                .withSenderName(fromName)
                .withLtmAt(ltmAt)
                .withRead(true)
                .withExtra(LTMExtra)
                .withLocation(location)
                .withMessageType(messageType)
                .withFrom(AppContext.getDbName())
                .withDirection(LTMDirection.OUT)
                .withReceipt(isReceiption);
        // The attachment gets a fresh random guid, and the local copy path is built from that
        // guid, so sending the same source file twice yields two separate copies.
        File sourceFile = new File(filePath);
        LTMAttachment attachment = new LTMAttachment();
        attachment.setGuid(UUID.randomUUID().toString());
        attachment.setName(sourceFile.getName());
        attachment.setFormat(AttachmentPathHelper.getMimeType(filePath));
        attachment.setSize(sourceFile.length());
        String localPath = "";
        // Picks the target path by message type; any type not listed, such as FILE, falls back to
        // filePath.
        if (messageType == LTMType.PICTURE) {
            localPath = AttachmentPathHelper.picturePath(attachment.getFormat(), attachment.getGuid());
        } else if (messageType == LTMType.VOICE) {
            localPath = AttachmentPathHelper.voicePath(attachment.getFormat(), attachment.getGuid());
        } else if (messageType == LTMType.VIDEO) {
            localPath = AttachmentPathHelper.videoPath(attachment.getFormat(), attachment.getGuid());
        } else if (messageType == LTMType.LOCATION) {
            localPath = AttachmentPathHelper.locationPath(attachment.getFormat(), attachment.getGuid());
        } else {
            localPath = AttachmentPathHelper.filePath(attachment.getFormat(), attachment.getGuid());
        }
        // For pictures the path chosen above is replaced by buildPath with "picture".
        if (messageType == LTMType.PICTURE) {
            localPath = AttachmentPathHelper.buildPath("picture", attachment.getFormat(), attachment.getGuid());
            try {
                // Compression is skipped for GIFs, matched case-insensitively on the source path,
                // so an animated file keeps its frames; otherwise the file is copied as is.
                if (compress && !filePath.toLowerCase().endsWith(".gif")) {
                    ImageCompressor.Builder builderCompress = ImageCompressor.createBuilder(AppContext.getContext());
                    builderCompress.setOutputDir(localPath);
                    builderCompress.compressFile(filePath);
                } else {
                    FileUtils.copy(filePath, localPath);
                }
            } catch (IOException e) {
                // The IOException is rethrown unchecked so the callable fails and no message row
                // is written for a file that could not be copied.
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            // Dimensions are read from the local copy, so for a compressed picture they are those
            // of the compressed output.
            int[] imgSize = AttachmentPathHelper.getImageSize(localPath);
            attachment.setPicWidth(imgSize[0]);
            attachment.setPicHeight(imgSize[1]);
        } else {
            try {
                FileUtils.copy(filePath, localPath);
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            if (messageType == LTMType.LOCATION) {
                int[] imgSize = AttachmentPathHelper.getImageSize(localPath);
                attachment.setPicWidth(imgSize[0]);
                attachment.setPicHeight(imgSize[1]);
            }
        }
        //修改语音的时长
        if (messageType == LTMType.VOICE) {
            // MediaPlayer reports milliseconds and the stored duration is whole seconds from
            // integer division; for example 4500 ms is stored as 4. The player is released right
            // after reading.
            MediaPlayer mediaPlayer = MediaPlayer.create(AppContext.getContext(), Uri.fromFile(new File(localPath)));
            //长度单位毫秒
            int duration = mediaPlayer.getDuration();
            attachment.setDuration(duration / 1000);
            mediaPlayer.release();
        }
        attachment.setSavePath(localPath);
        builder.withAttachment(attachment);
        LTMessage message = builder.build();

        // The state is set to SENDING before the put, so the first stored row already shows the
        // message as in progress.
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        message.setState(LTMState.SENDING);
        long id = box.put(message);
        // put returns the assigned id; listeners hear onMessageSent only when a positive id came
        // back.
        if (id > 0) {
            notifyMessageSent(message);
        }
        return message;
    }

    public void setExtraProvider(ExtraProvider extraProvider) {
        this.extraProvider = extraProvider;
    }

    public void sendPictureMessage(@NonNull final String toUid, @NonNull final String toName, @NonNull final String fromName, @NonNull final String filePath, @NonNull final LTChatType ltChatType, final boolean compress, final LTMAt ltmAt, final LTMExtra LTMExtra, final SendListener sendListener, final boolean isReceipt) {
        ReactiveObservable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildMessage(toUid, toName, fromName, filePath, ltChatType, compress, ltmAt, LTMExtra, LTMType.PICTURE, null, isReceipt);
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage message) {
                        super.onNext(message);
                        startAttachmentUpload(message, sendListener);
                    }
                });
    }

    /**
     * Maps USER, GROUP and DISCUSS to "user", "group" and "discuss" and returns null for any other
     * type; sendConversationRead and isConversationInitialized instead use "chat" for USER.
     */
    public final String chatTypeToString(LTChatType chatType) {
        String destType = null;
        if (chatType == LTChatType.USER) {
            destType = "user";
        } else if (chatType == LTChatType.GROUP) {
            destType = "group";
        } else if (chatType == LTChatType.DISCUSS) {
            destType = "discuss";
        }
        return destType;
    }

    /**
     * Builds the text message on the caller's thread; storing and sending happen later in the
     * subscriber.
     */
    public void sendTextMessage(@NonNull final String toUid, @NonNull final String toName, @NonNull final String fromName, @NonNull final String content, @NonNull final LTChatType ltChatType, final LTMAt ltmAt, final LTMExtra LTMExtra, final SendListener listener, final boolean isReceipt) {
        LTMessage.MessageBuilder messageBuilder = new LTMessage.MessageBuilder();
        messageBuilder.withChatType(ltChatType)
                .withToUid(toUid)
                .withToName(toName)
                .withSenderName(fromName)
                .withContent(content)
                .withLtmAt(ltmAt)
                .withRead(true)
                .withExtra(LTMExtra)
                .withMessageType(LTMType.TEXT)
                .withFrom(AppContext.getDbName())
                .withDirection(LTMDirection.OUT)
                .withReceipt(isReceipt);

        // Within the chain the message is first saved as SENDING and announced, and only then
        // sent, so sendMessageWithCallback's later saves update that same row through the id the
        // put set.
        ReactiveObservable.just(messageBuilder.build())
                .subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage message) {
                        super.onNext(message);
                        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
                        message.setState(LTMState.SENDING);
                        long id = box.put(message);
                        if(id > 0) {
                            notifyMessageSent(message);
                        }
                        sendMessageWithCallback(message, listener);
                    }
                });
    }

    /**
     * One withdraw id is kept per account, keyed by the account's database name; commit writes
     * synchronously and a newer id overwrites the old one.
     */
    public final void saveWithdrawId(String id) {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_msg", 0);
        String preKey = "sp_key_withdraw_id_";
        String dbName = AppContext.getDbName();
        sharedPreferences.edit().putString(preKey + dbName, id).commit();
    }

    /**
     * Counts each unread message once plus its unload count, so gaps not yet fetched also count as
     * unread; for example two unread rows, one with an unload count of 5, give 7. It queries
     * synchronously on the caller's thread.
     */
    public int getUnreadCount(String chatId, LTChatType chatType) {
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        QueryBuilder<LTMessage> queryBuilder = box.query();
        queryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(chatId, chatType)).and().equal(MessageProperties.readProperty, false);
        List<LTMessage> unreadMessages = queryBuilder.build().find();
        if (ListUtils.isEmptyOrNull(unreadMessages)) {
            return 0;
        }
        int count = 0;
        for (LTMessage message : unreadMessages) {
            //本条消息加上其未拉取的消息数
            count += 1;
            count += message.getUnloadCount();
        }
        return count;
    }

    /**
     * 发送视频消息
     *
     * @param filePath 视频文件路径
     */
    public void sendVideoMessage(@NonNull final String toUid, @NonNull final String toName, @NonNull final String fromName, @NonNull final String filePath, @NonNull final LTChatType ltChatType, final LTMAt ltmAt, final LTMExtra LTMExtra, final SendListener sendListener, final boolean isReceipt) {
        ReactiveObservable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildMessage(toUid, toName, fromName, filePath, ltChatType, false, ltmAt, LTMExtra, LTMType.VIDEO, null, isReceipt);
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage message) {
                        super.onNext(message);
                        startAttachmentUpload(message, sendListener);

                    }
                });
    }

    /**
     * A received message carrying an unload count first starts a backward fetch from its own ts;
     * the no-op subscriber means the fetched pages are only stored, not returned here.
     */
    public void saveReceivedMessage(LTMessage message) {
        /*
        检查未加载的消息，有则调用拉取消息
         */
        if (message.getUnloadCount() > 0) {
            queryMessagesBeforeId(message.getPeerUid(), message.getChatType(), message.getTs()).subscribe(new SimpleObserver<>());
        }

        ReactiveObservable.just(message)
                .subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage lTMessage) {
                        super.onNext(lTMessage);
                        // The duplicate check here looks for the same id, unlike the ts-based
                        // checks used for socket and history messages; only a new message is
                        // stored and reported with onMessageAdded.
                        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
                        box.detach(lTMessage);
                        QueryBuilder<LTMessage> queryBuilder = box.query();
                        queryBuilder.equal(MessageProperties.idProperty,lTMessage.getId());
                        LTMessage existMessage = queryBuilder.build().findFirst();
                        if (existMessage == null) {
                            box.put(lTMessage);
                            notifyMessageAdded(lTMessage);
                        }
                    }
                });
    }


    public void sendVoiceMessage(@NonNull final String toUid, @NonNull final String toName, @NonNull final String fromName, @NonNull final String filePath, @NonNull final LTChatType ltChatType, final LTMAt ltmAt, final LTMExtra LTMExtra, final SendListener sendListener, final boolean isReceipt) {
        ReactiveObservable.fromCallable(new Callable<LTMessage>() {
            @Override
            public LTMessage call() throws Exception {
                return buildMessage(toUid, toName, fromName, filePath, ltChatType, false, ltmAt, LTMExtra, LTMType.VOICE, null, isReceipt);
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage message) {
                        super.onNext(message);
                        startAttachmentUpload(message, sendListener);
                    }
                });
    }
    //从给定时间查询之前的消息
    public final void loadMessagesBackward(String chatId, LTChatType chatType, String timestamp, int size, ListEmitter<List<LTMessage>> listEmitter) {
        // Emits up to size messages older than timestamp, oldest first, filling gaps from the
        // server before emitting. A server fetch calls this method again with the same arguments
        // once it has stored the page, and each fetch lowers the gap's unload count, which is how
        // the repetition ends.
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        if (TextUtil.isEmpty(timestamp)) {
            QueryBuilder<LTMessage> queryBuilder = box.query();
            queryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(chatId, chatType));
            queryBuilder.orderDesc(MessageProperties.tsProperty);
            List<LTMessage> recentMessages = queryBuilder.build().find(0, size);
            // Without a timestamp the newest size messages are read; when online, the first of
            // them, newest first, that still has an unload count triggers a fetch and the local
            // list is not emitted.
            if (!ListUtils.isEmptyOrNull(recentMessages) && ImSession.isOnline()) {
                //有网络时，最近消息存在未拉取的，拉取还未拉取的记录
                for (LTMessage remoteMessage : recentMessages) {
                    if(remoteMessage.getUnloadCount() <= 0) {
                        continue;
                    }
                    fetchMessagesFromServer(remoteMessage, remoteMessage.getTs(), chatId, chatType, timestamp, size, "backward", listEmitter);
                    return;
                }
            }
            //返回本地已有的记录
            if (listEmitter != null) {
                // The query is newest first, so the list is reversed to put the oldest message
                // first before emitting.
                Collections.reverse(recentMessages);
                listEmitter.onNext(recentMessages);
                listEmitter.onComplete();
            }
        } else {
            // With a timestamp, the message carrying exactly that ts is checked first; its gap is
            // fetched without any online check.
            QueryBuilder<LTMessage> queryBuilder = box.query();
            queryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(chatId, chatType));
            queryBuilder.and().equal(MessageProperties.tsProperty, timestamp);
            LTMessage message = queryBuilder.build().findFirst();
            //起始消息存在未拉取的消息，先请求接口
            if (message != null && message.getUnloadCount() != 0) {
                fetchMessagesFromServer(message, message.getTs(), chatId, chatType, timestamp, size, "backward", listEmitter);
                return;
            }
            // Then up to size messages with a numeric ts below the start are read newest first.
            queryBuilder = box.query();
            queryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(chatId, chatType));
            queryBuilder.and().less(MessageProperties.tsDigitalProperty, NumberParser.parseLong(timestamp, 0));
            queryBuilder.orderDesc(MessageProperties.tsProperty);
            List<LTMessage> queryMessages = queryBuilder.build().find(0, size);
            if (!ListUtils.isEmptyOrNull(queryMessages)) {
                // Walking from newest to oldest, the first message with an unload count decides
                // the outcome: online it is fetched, offline the list stops there.
                for (int p = 0; p < queryMessages.size(); p++) {
                    LTMessage queryMessage = queryMessages.get(p);
                    if(queryMessage.getUnloadCount() > 0) {
                        //有网络，可以拉取，执行拉取，没有网络，返回已有内容
                        if(ImSession.isOnline()) {
                            fetchMessagesFromServer(queryMessage, queryMessage.getTs(), chatId, chatType, timestamp, size, "backward", listEmitter);
                            return;
                        }else{
                            if(listEmitter != null) {
                                // Offline, the messages up to and including the gap message are
                                // emitted oldest first, then a NetworkError; for example a gap at
                                // the third newest message (p = 2) emits those three messages.
                                // onComplete is not called on this path.
                                List<LTMessage> existList = queryMessages.subList(0, p + 1);
                                Collections.reverse(existList);
                                listEmitter.onNext(existList);
                                listEmitter.onError(new NetworkError("Network error"));
                            }
                            return;
                        }
                    }
                }
            }
            // No gap found: the whole page is emitted oldest first and completed; an empty page is
            // emitted as an empty list.
            if (listEmitter != null) {
                Collections.reverse(queryMessages);
                listEmitter.onNext(queryMessages);
                listEmitter.onComplete();
            }
        }
    }
    /**
     * Returns true when the conversation has at least one unread message that also matches the
     * ltmAtProperty conditions built with lastReadId and "all"; the query runs synchronously.
     */
    public boolean hasNewMessages(String chatId, LTChatType chatType, String lastReadId) {
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        QueryBuilder<LTMessage> queryBuilder = box.query();
        queryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(chatId, chatType));
        queryBuilder.equal(MessageProperties.readProperty, false);
        queryBuilder.w(MessageProperties.ltmAtProperty, lastReadId);
        queryBuilder.or();
        queryBuilder.w(MessageProperties.ltmAtProperty, "all");
        List<LTMessage> allUnreadMessages = queryBuilder.build().find();
        return !ListUtils.isEmptyOrNull(allUnreadMessages);
    }
    //从给定时间查询之后的消息
    public final void loadMessagesForward(String chatId, LTChatType chatType, String timestamp, int size, ListEmitter<List<LTMessage>> listEmitter) {
        // Emits up to size messages newer than timestamp, oldest first; an empty timestamp is read
        // as "0", which starts from the oldest stored message.
        final Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        if (TextUtil.isEmpty(timestamp)) {
            timestamp = "0";
        }
        QueryBuilder<LTMessage> queryBuilder = box.query();
        queryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(chatId, chatType))
                .and().greater(MessageProperties.tsDigitalProperty, NumberParser.parseLong(timestamp, 0));
        queryBuilder.order(MessageProperties.tsProperty);
        List<LTMessage> records = queryBuilder.build().find(0, size);
        // front tracks the message before the current one, so a gap fetch starts from the newest
        // message known to be complete below the gap.
        if (!ListUtils.isEmptyOrNull(records)) {
            LTMessage front = null;
            for (int p = 0; p < records.size(); p++) {
                LTMessage receive = records.get(p);
                //有未拉取的信息,拉取该条前所有消息
                if (receive.getUnloadCount() > 0) {
                    if(ImSession.isOnline()) {
                        // When the gap is on the first message there is no earlier message, so the
                        // start timestamp itself is used as the fetch boundary.
                        fetchMessagesFromServer(receive, front == null ? timestamp : front.getTs(), chatId, chatType, timestamp, size, "forward", listEmitter);
                        return;
                    }else{
                        //没网络，返回本地存在的内容
                        if(listEmitter != null) {
                            // Offline, only the messages before the gap message are emitted,
                            // excluding it, then a NetworkError; with the gap at p = 0 that is an
                            // empty list.
                            listEmitter.onNext(records.subList(0, p));
                            listEmitter.onError(new NetworkError("Network error"));
                        }
                        return;
                    }
                }
                front = receive;
            }
        }
        if (listEmitter != null) {
            listEmitter.onNext(records);
            listEmitter.onComplete();
        }
    }

    /**
     * Sends the device status value for the encoded own account id without waiting for a reply.
     */
    public void sendDeviceStatus(int status) {
        DeviceInfoRequest deviceStatusRequest = new DeviceInfoRequest(IdEncoder.encode(AppContext.getDbName()), status);
        ImSocketClient client = ImSocketClient.getInstance();
        client.sendPacket(deviceStatusRequest);
    }

    /**
     * Fetches one page of up to 20 messages for the gap on message, stores it, moves the remaining
     * count onto the page, then reruns the matching load method with the original prevTs and size.
     * User ids are encoded for the request while group and discuss ids are sent unchanged.
     */
    public final void fetchMessagesFromServer(final LTMessage message, String beforeTimestamp, final String chatId, final LTChatType chatType, final String prevTs, final int size, final String direction, final ListEmitter<List<LTMessage>> listEmitter) {
        MessagePageRequest messagePageRequest = new MessagePageRequest(chatTypeToString(chatType), chatType == LTChatType.USER ? IdEncoder.encode(chatId) : chatId, beforeTimestamp, direction, Math.min(20, message.getUnloadCount()));
        ImSocketClient.getInstance().sendPacketWithCallback(messagePageRequest, new SendListener.SendListenerAdapter() {
            @Override
            public void onRequest(BaseMessage request, ResponseBase response) {
                super.onRequest(request, response);
                Box<LTMessage> writeBox = AppContext.getBoxStore().boxFor(LTMessage.class);
                MessagePageResponse pageResponse = (MessagePageResponse) response;
                // An empty page means the server has nothing more for this gap: the count is
                // cleared and saved so the reload cannot fetch the same gap again.
                if (ListUtils.isEmptyOrNull(pageResponse.getMessages())) {
                    message.setUnloadCount(0);
                    writeBox.put(message);
                    if(TextUtils.equals("backward", direction)) {
                        MessageManager.this.loadMessagesBackward(chatId, chatType, prevTs, size, listEmitter);
                    }else{
                        MessageManager.this.loadMessagesForward(chatId, chatType, prevTs, size, listEmitter);
                    }
                    return ;
                }
                List<LTMessage> messages = pageResponse.getMessages();
                LTMessage first = messages.get(0);
                LTMessage last = messages.get(messages.size() - 1);
                long firstTs = NumberParser.parseLong(first.getTs(), 0);
                long lastTs = NumberParser.parseLong(last.getTs(), 0);
                // Backward: the remaining count, the old count minus the page size and never below
                // 0, moves to whichever end of the page has the smaller ts, and the original
                // message's count drops to 0. For example a count of 50 with a 20-message page
                // leaves 30 on the oldest message of the page.
                if (TextUtils.equals("backward", direction)) {
                    if (lastTs > firstTs) {
                        first.setUnloadCount(Math.max(message.getUnloadCount() - messages.size(), 0));
                    } else {
                        last.setUnloadCount(Math.max(message.getUnloadCount() - messages.size(), 0));
                    }
                    message.setUnloadCount(0);
                    writeBox.put(message);
                } else {
                    // Forward: the count stays on the original message and shrinks by the page
                    // size, so the next forward load asks for the rest.
                    message.setUnloadCount(Math.max(message.getUnloadCount() - messages.size(), 0));
                    writeBox.put(message);
                }
                List<LTMessage> messageList = new ArrayList<>();
                // Page messages are cached and matched against stored rows by ts; for an existing
                // row only a positive unload count is copied, which is how a count set above on a
                // stored message is kept.
                for (LTMessage lTMessage : messages) {
                    //写入缓存
                    MessageCacheHolder.getInstance().cache(lTMessage);
                    QueryBuilder<LTMessage> queryBuilder = writeBox.query();
                    queryBuilder.equal(MessageProperties.tsProperty, lTMessage.getTs());
                    LTMessage exist = queryBuilder.build().findFirst();
                    if (exist != null) {
                        if (lTMessage.getUnloadCount() > 0) {
                            exist.setUnloadCount(lTMessage.getUnloadCount());
                            writeBox.put(exist);
                        }
                        continue;
                    }
                    // Here the read flag is set from the direction alone, so incoming fetched
                    // messages are stored unread even if the server marked them read.
                    lTMessage.setRead(lTMessage.getDirection() == LTMDirection.OUT);
                    if (messageFilter == null || messageFilter.accept(lTMessage)) {
                        messageList.add(lTMessage);
                    }
                }
                if (!ListUtils.isEmptyOrNull(messageList)) {
                    writeBox.put(messageList);
                }
                // The reload runs on the thread that delivers this socket callback.
                if(TextUtils.equals("backward", direction)) {
                    MessageManager.this.loadMessagesBackward(chatId, chatType, prevTs, size, listEmitter);
                }else{
                    MessageManager.this.loadMessagesForward(chatId, chatType, prevTs, size, listEmitter);
                }
            }
            // A header reply ends the emitter with a NetworkError carrying the server content,
            // followed by onComplete.
            @Override
            public void onHeader(BaseMessage request, String header, String content) {
                super.onHeader(request, header, content);
                if(listEmitter != null) {
                    listEmitter.onError(new NetworkError("请求失败，响应错误：" + content));
                    listEmitter.onComplete();
                }
            }

            // A cancelled request ends the emitter with an error.
            @Override
            public void onClose(@NonNull TransferTask task) {
                super.onClose(task);
                if(listEmitter != null) {
                    listEmitter.onError(new NetworkError("取消请求"));
                    listEmitter.onComplete();
                }
            }
            // onResume is read as a request timeout, matching the SEND_TIMEOUT mapping in
            // sendMessageWithCallback.
            @Override
            public void onResume(@NonNull TransferTask task) {
                super.onResume(task);
                if(listEmitter != null) {
                    //timeout
                    listEmitter.onError(new NetworkError("请求超时" ));
                    listEmitter.onComplete();
                }
            }
            // A failed send ends the emitter with an error.
            @Override
            public void onFinish(@NonNull TransferTask task) {
                super.onFinish(task);
                if(listEmitter != null) {
                    listEmitter.onError(new NetworkError("发送请求失败"));
                    listEmitter.onComplete();
                }
            }
        });
    }

    //发送会话已读状态
    public void sendConversationRead(LTChatType chatType, String chatId, final boolean isRead, final SendListener listener) {
        // Sends the read state of a whole conversation; a chat type outside USER, GROUP and
        // DISCUSS returns without sending anything or calling the listener.
        final String destType;
        if (chatType == LTChatType.USER) {
            destType = "chat";
        } else if (chatType == LTChatType.GROUP) {
            destType = "group";
        } else if (chatType == LTChatType.DISCUSS) {
            destType = "discuss";
        } else {
            destType = null;
        }
        if (destType == null) {
            return;
        }
        // User ids are encoded and other ids are sent as given; the same dest is used to update
        // ConversationStore when the server replies.
        final String dest = chatType == LTChatType.USER ? IdEncoder.encode(chatId) : chatId;
        final String from = IdEncoder.encode(AppContext.getDbName());

        ConversationReadRequest crr = new ConversationReadRequest(destType, dest, from, isRead ? 1 : 0);
        ImSocketClient.getInstance().sendPacketWithCallback(crr, new SendListener() {
            @Override
            public void onRequest(BaseMessage request, ResponseBase response) {
                // The local conversation store is updated only after a successful reply, before
                // the caller's listener runs; every other callback is only forwarded.
                ConversationStore.getInstance().markRead(destType, dest, isRead);
                if (listener != null) {
                    listener.onRequest(request, response);
                }
            }

            @Override
            public void onOpen(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onOpen(task);
                }
            }

            @Override
            public void onClose(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onClose(task);
                }
            }

            @Override
            public void onFinish(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onFinish(task);
                }
            }

            @Override
            public void onPause(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onPause(task);
                }
            }

            @Override
            public void onResume(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onResume(task);
                }
            }

            @Override
            public void onProgress(@NonNull TransferTask task, float progress, int totalSize) {
                if (listener != null) {
                    listener.onProgress(task, progress, totalSize);
                }
            }

            @Override
            public void onHeader(BaseMessage request, String header, String content) {
                if (listener != null) {
                    listener.onHeader(request, header, content);
                }
            }
        });
    }

    //下载消息附件
    public void startAttachmentDownload(final LTMessage message) {
        // On the executor, either marks an already complete local file as downloaded or starts a
        // download task for the attachment; the callable returns false when no task was started.
        ReactiveObservable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                LTMAttachment attachment = message.getAttachment().getTarget();
                if(attachment == null) {
                    return false;
                }
                //再次下载，检测文件的完整性
                File file = new File(attachment.getSavePath());
                // A file that exists and whose length equals the recorded size counts as complete:
                // the attachment is set to SUCCESS at 100 percent and listeners are told, without
                // any network access.
                if(file.exists() && file.length() == attachment.getSize()) {
                    attachment.setTransSize(attachment.getSize());
                    attachment.setPercent(100);
                    attachment.setTransferState(LTMTransferState.SUCCESS);
                    Box<LTMAttachment> box = AppContext.getBoxStore().boxFor(LTMAttachment.class);
                    box.put(attachment);
                    notifyAttachmentStatus(message);
                    return false;
                }
                FileTransferTask.TransferParams transParams = new FileTransferTask.TransferParams();
                transParams.setFormat(attachment.getFormat());
                transParams.setSavePath(attachment.getSavePath());
                transParams.setUrl(IdEncoder.encode(AppContext.getDbName()));
                // The remote name is built from the sender's encoded id rather than our own,
                // matching the name the sender used when uploading.
                transParams.setFileName(IdEncoder.encode(message.getFrom()) + "." + attachment.getFormat() + "." + attachment.getName());
                transParams.setTotalSize(attachment.getSize());
                transParams.setType(FileTransferTask.TransferDirection.DOWNLOAD);
                //配置信息
                if(AppContext.getSettings() == null || AppContext.getSettings().getFileServerAddress() == null){
                    throw new RuntimeException("Please config file transfer address");
                }
                LTSocketClientAddress address = AppContext.getSettings().getFileServerAddress();
                // Download callbacks get no SendListener; the transfers entry is registered before
                // start, as in startAttachmentUpload.
                FileTransferTask transferTask = new FileTransferTask(address.getRemoteIP(), NumberParser.parseInt(address.getRemotePort(), -1), transParams, new TransferCallback(message, null));
                synchronized (transfers) {
                    transfers.put((int) message.getId(), transferTask);
                }
                transferTask.start();
                return true;
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .subscribe(new SimpleObserver<>());
    }

    //发送消息已读回执
    public void sendReadReceipt(LTMessage message) {
        // Sends the value 2, the same value that updateReceiptStatus and fetchReceiptStatus treat
        // as read, along with own and sender ids, chat type, uuid and peer.
        ReadReceiptRequest request = new ReadReceiptRequest(IdEncoder.encode(AppContext.getDbName()), IdEncoder.encode(message.getFrom()), message.getChatType().toString(), message.getUuid(), 2, message.getPeerUid());
        ImSocketClient.getInstance().sendPacket(request);
    }

    //附件传输回调，同步更新附件与消息状态
    public class TransferCallback implements FileTransferTask.FileTransferListener {
        /**
         * Keeps the message and its attachment object as they were at construction; each callback
         * changes that one attachment object, so all updates for a transfer build on one another.
         */
        public LTMessage message;
        public LTMAttachment attachment;
        public SendListener callback;
        public Box<LTMAttachment> attachmentBox;
        public Box<LTMessage> messageBox;
        /**
         * The attachment must be present; every upload and download caller checks this before
         * constructing the callback.
         */
        public TransferCallback(LTMessage message, SendListener callback) {
            this.message = message;
            this.attachment = message.getAttachment().getTarget();
            this.callback = callback;
            this.attachmentBox = AppContext.getBoxStore().boxFor(LTMAttachment.class);
            this.messageBox = AppContext.getBoxStore().boxFor(LTMessage.class);
        }

        /**
         * onConnect is handled as a connection failure: the attachment becomes CONNECT_FAILED, an
         * upload's message becomes SEND_FAILED, and the task is removed from transfers.
         */
        @Override
        public void onConnect(FileTransferTask.TransferParams params) {
            attachment.setTransferState(LTMTransferState.CONNECT_FAILED);
            attachmentBox.put(attachment);
            if(params.getType() == FileTransferTask.TransferDirection.UPLOAD) {
                message.setState(LTMState.SEND_FAILED);
                messageBox.put(message);
                notifyMessageChanged(message);
            }
            // The relation is pointed at the updated attachment so notifyAttachmentStatus reads
            // the new state from the message.
            message.getAttachment().setTarget(attachment);
            notifyAttachmentStatus(message);
            //注销任务
            synchronized (transfers) {
                transfers.remove((int)message.getId());
            }
        }

        /**
         * Marks the attachment CANCEL, an upload's message SEND_CANCEL, and removes the task.
         */
        @Override
        public void onRetry(FileTransferTask.TransferParams params) {
            attachment.setTransferState(LTMTransferState.CANCEL);
            attachmentBox.put(attachment);
            if(params.getType() == FileTransferTask.TransferDirection.UPLOAD) {
                message.setState(LTMState.SEND_CANCEL);
                messageBox.put(message);
                notifyMessageChanged(message);
            }
            message.getAttachment().setTarget(attachment);
            notifyAttachmentStatus(message);
            synchronized (transfers) {
                transfers.remove((int)message.getId());
            }
        }

        /**
         * Stores the completed size and percent on every report, writing the attachment to the box
         * each time; the task stays registered.
         */
        @Override
        public void onProgress(FileTransferTask.TransferParams params, long completedSize, int progress, long lastTimeStampSize) {
            attachment.setTransferState(LTMTransferState.PROGRESS);
            attachment.setTransSize(completedSize);
            attachment.setPercent(progress);
            attachmentBox.put(attachment);
            message.getAttachment().setTarget(attachment);
            notifyAttachmentStatus(message);
        }

        /**
         * A starting transfer marks the attachment START and an upload's message SENDING; the task
         * stays registered.
         */
        @Override
        public void onBegin(FileTransferTask.TransferParams params) {
            attachment.setTransferState(LTMTransferState.START);
            attachmentBox.put(attachment);
            if(params.getType() == FileTransferTask.TransferDirection.UPLOAD) {
                message.setState(LTMState.SENDING);
                messageBox.put(message);
                notifyMessageChanged(message);
            }
            message.getAttachment().setTarget(attachment);
            notifyAttachmentStatus(message);
        }

        /**
         * Success stores the attachment as complete; for an upload it then sends the message
         * packet, so the message leaves SENDING only through sendMessageWithCallback's callbacks.
         */
        @Override
        public void onSuccess(final FileTransferTask.TransferParams params) {
            attachment.setTransferState(LTMTransferState.SUCCESS);
            attachment.setTransSize(attachment.getSize());
            attachment.setPercent(100);
            attachmentBox.put(attachment);
            if(params.getType() == FileTransferTask.TransferDirection.UPLOAD) {
                // The SendListener given to startAttachmentUpload only hears about the message
                // send from this point on.
                sendMessageWithCallback(message, callback);
            }
            message.getAttachment().setTarget(attachment);
            notifyAttachmentStatus(message);
            synchronized (transfers) {
                transfers.remove((int)message.getId());
            }
        }

        /**
         * Marks the attachment FAILED, an upload's message SEND_FAILED, and removes the task.
         */
        @Override
        public void onFailure(FileTransferTask.TransferParams params) {
            attachment.setTransferState(LTMTransferState.FAILED);
            attachmentBox.put(attachment);
            if(params.getType() == FileTransferTask.TransferDirection.UPLOAD) {
                message.setState(LTMState.SEND_FAILED);
                messageBox.put(message);
                notifyMessageChanged(message);
            }
            message.getAttachment().setTarget(attachment);
            notifyAttachmentStatus(message);
            synchronized (transfers) {
                transfers.remove((int)message.getId());
            }
        }
    }

    //重新发送消息，有附件时复制为新文件后重新上传
    public void uploadAttachment(@NonNull final LTMessage message) {
        // Resends a message: without an attachment it takes the current login seq and sends
        // directly; with one it copies the file to a new path and uploads again.
        final LTMAttachment attachment = message.getAttachment().getTarget();
        if(attachment == null) {
            message.setSeq(AppContext.getSettings().getLoginData().getSeq());
            sendMessageWithCallback(message, null);
            return ;
        }
        ReactiveObservable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String guid = UUID.randomUUID().toString();
                // String.replace swaps every occurrence of the format text in the saved path for
                // the new guid, so the copy gets a path different from the original file.
                String localPath = attachment.getSavePath().replace(attachment.getFormat(), guid);
                try {
                    File localFile = new File(localPath);
                    // The parent directory is created first because the new path may point to a
                    // directory that does not exist yet.
                    if(!localFile.exists()){
                       localFile.getParentFile().mkdirs();
                    }
                    FileUtils.copy(attachment.getSavePath(), localPath);
                    attachment.setGuid(guid);
                    attachment.setSavePath(localPath);
                    Box<LTMAttachment> box = AppContext.getBoxStore().boxFor(LTMAttachment.class);
                    box.put(attachment);
                    message.setSeq(AppContext.getSettings().getLoginData().getSeq());
                    message.getAttachment().setTarget(attachment);
                    // The attachment is saved with its new guid and path before the upload starts,
                    // so the TransferCallback built inside picks up the new path.
                    startAttachmentUpload(message, null);
                    notifyMessageChanged(message);
                } catch (IOException e) {
                    // On a copy failure nothing is uploaded and no state is changed; the callable
                    // still returns true.
                    e.printStackTrace();
                }
                return true;
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<>());
    }

    /**
     * Clears only the attachment listeners; message listeners and callbacks stay registered.
     */
    public void clearPendingListeners() {
        synchronized (listenerLock) {
            attachmentListeners.clear();
        }
    }

    /**
     * Writes the first sync timestamp only when the account has none yet, so later syncs never
     * move it; apply writes asynchronously.
     */
    public final void saveFirstTimestamp(String ts) {
        synchronized (spLock) {
            SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_msg", 0);
            String preKey = "sp_key_first_ts_";
            String dbName = AppContext.getDbName();
            if (!sharedPreferences.contains(preKey + dbName)) {
                sharedPreferences.edit().putString(preKey + dbName, ts).apply();
            }
        }
    }
    public ExtraProvider getExtraProvider() {
        return extraProvider;
    }

    /**
     * Turns the attachment's transfer state into a status string, broadcasts it inside the app,
     * then notifies attachment listeners on an io thread. The message must have an attachment,
     * since its state is read without a null check.
     */
    public final void notifyAttachmentStatus(final LTMessage message) {
        LTMAttachment attachment = message.getAttachment().getTarget();
        String status = "-1";
        // NONE and FILE_LOSE map to "99", START and PROGRESS to "0", SUCCESS to "1", and every
        // other state, such as FAILED or CANCEL, to "-1".
        if(attachment.getTransferState() == LTMTransferState.NONE || attachment.getTransferState() == LTMTransferState.FILE_LOSE) {
            //未下载，可进行手动下载
            status = "99";
        }else if(attachment.getTransferState() == LTMTransferState.PROGRESS || attachment.getTransferState() == LTMTransferState.START){
            //下载进行中
            status = "0";
        }else if(attachment.getTransferState() == LTMTransferState.SUCCESS){
            //下载成功
            status = "1";
        }else{
            status = "-1";
        }
        // Setting the package limits delivery to receivers in this app; the broadcast carries the
        // message id, status, local path and percent.
        Intent intent = new Intent();
        intent.setAction(AppContext.getContext().getPackageName() + ".file.DOWNLOAD");
        //必须添加包名
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("extra_id", String.valueOf(message.getId()));
        intent.putExtra("extra_status", status);
        intent.putExtra("extra_path", attachment.getSavePath());
        intent.putExtra("extra_progress", attachment.getPercent());
        AppContext.getContext().sendBroadcast(intent);

        ReactiveObservable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (listenerLock) {
                    for (AttachmentStatusListener statusListener : attachmentListeners) {
                        statusListener.onAttachmentStatusChanged(message);
                    }
                }
                return true;
            }
        }).subscribeOn(ThreadScheduler.io())
                .subscribe(new SimpleObserver<>());
    }

    /**
     * Reports the first record's chat type, peer id and peer name for the whole list, so a list
     * passed here is expected to hold a single conversation and must not be empty.
     */
    public final void notifyHistoryLoaded(final SyncType syncType ,final List<LTMessage> records) {
        ReactiveObservable.just(records)
                .observeOn(ThreadScheduler.io())
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<List<LTMessage>>() {
                    @Override
                    public void onNext(List<LTMessage> messages) {
                        super.onNext(messages);
                        synchronized (listenerLock) {
                            LTMessage first = messages.get(0);
                            for (MessageListener listener : messageListeners) {
                                listener.onHistoryLoaded(syncType, first.getChatType(), first.getPeerUid(), first.getPeerName(), messages);
                            }
                        }
                    }
                });
    }
    /**
     * Each notify method below hands one event to every MessageListener while holding
     * listenerLock, so a listener must not block for long or add and remove listeners from another
     * thread while it runs.
     */
    public final void notifyMessageChanged(final LTMessage record) {
        ReactiveObservable.just(record)
                .observeOn(ThreadScheduler.io())
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage lTMessage) {
                        super.onNext(lTMessage);
                        synchronized (listenerLock) {
                            for (MessageListener listener : messageListeners) {
                                listener.onMessageChanged(lTMessage);
                            }
                        }
                    }
                });
    }
    /**
     * Used only by saveReceivedMessage, after a message with a new id was stored.
     */
    public final void notifyMessageAdded(final LTMessage record) {
        ReactiveObservable.just(record)
                .observeOn(ThreadScheduler.io())
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage lTMessage) {
                        super.onNext(lTMessage);
                        synchronized (listenerLock) {
                            for (MessageListener listener : messageListeners) {
                                listener.onMessageAdded(lTMessage);
                            }
                        }
                    }
                });
    }

    /**
     * Used only by handleWithdrawNotice, after a message was turned into a withdraw notice.
     */
    public final void notifyMessageStatusChanged(final LTMessage record) {
        ReactiveObservable.just(record)
                .observeOn(ThreadScheduler.io())
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage lTMessage) {
                        super.onNext(lTMessage);
                        synchronized (listenerLock) {
                            for (MessageListener listener : messageListeners) {
                                listener.onMessageStatusChanged(lTMessage);
                            }
                        }
                    }
                });

    }

    /**
     * Sent by clearUnread when at least one message was marked read.
     */
    public final void notifyConversationCleared(final String peerId, final LTChatType chatType) {
        ReactiveObservable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (listenerLock) {
                    for (MessageListener listener : messageListeners) {
                        listener.onConversationCleared(peerId, chatType);
                    }
                }
                return true;
            }
        }).compose(MainThreadScheduler.mainThread())
                .subscribeOn(ThreadScheduler.io())
                .observeOn(ThreadScheduler.io())
                .subscribe(new SimpleObserver<>());
    }

    /**
     * Sent for messages built locally by buildMessage and sendTextMessage and also for incoming
     * socket messages stored by handle.
     */
    public final void notifyMessageSent(final LTMessage record) {
        ReactiveObservable.just(record)
                .observeOn(ThreadScheduler.io())
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage lTMessage) {
                        super.onNext(lTMessage);
                        synchronized (listenerLock) {
                            for (MessageListener listener : messageListeners) {
                                listener.onMessageSent(lTMessage);
                            }
                        }
                    }
                });
    }

    /**
     * Applies one pushed receipt status: the message is found by uuid using the ts argument, and
     * status 2 is stored as read.
     */
    public final void updateReceiptStatus(final String from, final String ts, final int status) {
        ReactiveObservable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                QueryBuilder<LTMessage> queryBuilder = AppContext.getBoxStore().boxFor(LTMessage.class).query();
                queryBuilder.equal(MessageProperties.uuidProperty, ts);
                LTMessage message = queryBuilder.build().findFirst();
                if(message == null) {
                    return false;
                }
                ToMany<LTReceiptUser> receiptUsers = message.getReceiptUsers();
                // With no recipient rows yet, a single row for from is created and saved through
                // the relation, and the method returns.
                if(receiptUsers.isEmpty()) {
                    LTReceiptUser receiptUser = new LTReceiptUser();
                    receiptUser.setImId(from);
                    receiptUser.setUserId(IdEncoder.decode(from));
                    receiptUser.setRead(status == 2);
                    receiptUser.setUuid(ts);
                    receiptUser.getMessage().setTarget(message);
                    message.getReceiptUsers().add(receiptUser);
                    message.getReceiptUsers().e();
                    notifyMessageChanged(message);
                    return true;
                }
                Box<LTReceiptUser> receiptUserEntityBox = AppContext.getBoxStore().boxFor(LTReceiptUser.class);
                // Otherwise only an existing row whose IM id equals from is updated; a sender
                // without a row is ignored.
                for(int i = 0; i < receiptUsers.size(); ++i) {
                    LTReceiptUser receiptUser = receiptUsers.get(i);
                    if(TextUtils.equals(receiptUser.getImId(), from)) {
                        receiptUser.setRead(status == 2);
                        receiptUserEntityBox.put(receiptUser);
                        notifyMessageChanged(message);
                        break;
                    }
                }
                return true;
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<>());
    }
    /**
     * Returns the stored sync timestamp, plus one when isPlus, as a zero-padded string of at least
     * 29 characters, or null when none is stored. For example a stored "1700" becomes
     * "00000000001700" after the ten-zero prefix and is then padded on the left to 29 characters.
     */
    public final String getMsgTimestamp(boolean isPlus) {
        synchronized (spLock) {
            SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_msg", 0);
            String preKey = "sp_key_msg_ts_";
            String dbName = AppContext.getDbName();
            String ts = sharedPreferences.getString(preKey + dbName, null);
            if (ts == null) {
                return null;
            }
            String syncKey = "0000000000" + (isPlus ? (NumberParser.parseLong(ts, 0) + 1) : NumberParser.parseLong(ts, 0));
            if (syncKey.length() < 29) {
                StringBuilder stringBuilder = new StringBuilder(syncKey);
                for (int p = 0; p < 29 - syncKey.length(); ++p) {
                    stringBuilder.insert(0, "0");
                }
                syncKey = stringBuilder.toString();
            }
            return syncKey;
        }
    }
    /**
     * Handles pushes for the three modules registered in the constructor; other module names are
     * ignored.
     */
    @Override
    public void handle(String module, String command, Element data) throws IOException {
        if (TextUtils.equals(module, "message")) {
            MessageElementParser parser = new MessageElementParser(data);
            LTMessage message = parser.getMessage();
            // The timestamp is advanced before the duplicate and self-message checks, so even
            // messages skipped below move the sync point forward.
            saveMsgTimestampIfNewer(message.getTs());
            //缓存数据
            MessageCacheHolder.getInstance().cache(message);
            //忽略没有来源客户端的自己发出的消息
            if (!TextUtils.isEmpty(message.getFromClient()) || !TextUtils.equals(message.getFrom(), AppContext.getDbName())) {
                //忽略手机端发出的自己的消息
                if(TextUtils.equals("phone", message.getFromClient()) && TextUtils.equals(message.getFrom(), AppContext.getDbName())) {
                    // Together with the outer test, an own message is stored only when it names a
                    // source client other than "phone"; own messages with no source client or from
                    // "phone" are dropped, while messages from other senders always pass.
                    return;
                }
                // A message whose ts is already stored is skipped before callbacks run, so
                // callbacks here see each ts once.
                if(isMessageStored(message)) {
                    return;
                }
                synchronized (listenerLock) {
                    for(MessageCallback messageCallback : messageCallbacks) {
                        messageCallback.onMessage(parser.getMessage());
                    }
                }
                Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
                // parser.getMessage() is called again for the callbacks, the filter and the store;
                // stored messages are announced with onMessageSent.
                if(messageFilter == null || messageFilter.accept(parser.getMessage())) {
                    box.put(parser.getMessage());
                    notifyMessageSent(parser.getMessage());
                }
            }
        } else if (TextUtils.equals(module, "withdraw")) {
            // The withdraw notice is applied synchronously on the thread that called handle.
            WithdrawPushParser parser = new WithdrawPushParser(data);
            WithdrawNotice notice = parser.parse();
            handleWithdrawNotice(notice);
        } else if (TextUtils.equals(module, "msgstatus")) {
            StatusPushParser parser = new StatusPushParser(data);
            // The message id from the status push is passed in the ts parameter, which
            // updateReceiptStatus matches against message uuids.
            updateReceiptStatus(parser.getFrom(), parser.getMessageId(), parser.getStatus());
        }
    }

    @Override
    public void onLogout() {
    }

    /**
     * Uses the same chat type mapping as sendConversationRead and returns false for any other chat
     * type.
     */
    public boolean isConversationInitialized(LTChatType chatType, String chatId){
        String destType = null;
        if(chatType == LTChatType.USER) {
            destType = "chat";
        }else if(chatType == LTChatType.GROUP) {
            destType = "group";
        }else if(chatType == LTChatType.DISCUSS) {
            destType = "discuss";
        }
        if(destType == null) {
            return false;
        }
        String dest = chatType == LTChatType.USER ? IdEncoder.encode(chatId) : chatId;
        return ConversationStore.getInstance().isInitialized(destType, dest);
    }
    /**
     * Each time the app comes to the foreground, stored attachments marked as downloaded are
     * checked for missing files on the executor.
     */
    @Override
    public void onForeground(Activity activity) {
        //检查本地附件文件是否丢失
        ReactiveObservable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                markLostAttachments();
                return true;
            }
        })
                .compose(MainThreadScheduler.mainThread())
                .subscribeOn(ExecutorScheduler.of(executor))
                .subscribe(new SimpleObserver<>());
    }

    public void removeMessageListener(MessageListener listener) {
        synchronized (listenerLock) {
            messageListeners.remove(listener);
        }
    }

    /**
     * Sends without a listener; state changes are still saved by sendMessageWithCallback.
     */
    public void sendMessage(@NonNull LTMessage message) {
        sendMessageWithCallback(message, null);
    }

    /**
     * Reads one message by its box id synchronously on the caller's thread.
     */
    public LTMessage getMessageById(long id) {
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        return box.get(id);
    }
    /*
    异步查询本地消息，存在未拉取的消息时先向服务器拉取
     */
    public ReactiveObservable<List<LTMessage>> queryLatestObservable(final String peerId, final LTChatType chatType, final int limit) {
         // Wraps loadMessagesBackward with no timestamp, so the newest messages are loaded; work
         // starts on the executor and results are observed on an io thread.
         return ReactiveObservable.create(new EmitterSource<List<LTMessage>>() {
            @Override
            public void subscribe(ListEmitter<List<LTMessage>> th) throws Exception {
                MessageManager.this.loadMessagesBackward(peerId, chatType, null, limit, th);
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .observeOn(ThreadScheduler.io());
    }
    /**
     * Loads up to 20 of the newest messages.
     */
    public ReactiveObservable<List<LTMessage>> queryLatestMessages(final String peerId, final LTChatType chatType) {
        return queryLatestObservable(peerId, chatType, 20);
    }

    /**
     * Wraps loadMessagesBackward from the given timestamp with the given page size.
     */
    public ReactiveObservable<List<LTMessage>> queryMessagesBeforeIdObservable(final String peerId, final LTChatType chatType, final String timestamp, final int limit) {
        return ReactiveObservable.create(new EmitterSource<List<LTMessage>>() {
            @Override
            public void subscribe(ListEmitter<List<LTMessage>> th) throws Exception {
                MessageManager.this.loadMessagesBackward(peerId, chatType, timestamp, limit, th);
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .observeOn(ThreadScheduler.io());
    }

    /**
     * Loads up to 20 messages older than timestamp.
     */
    public ReactiveObservable<List<LTMessage>> queryMessagesBeforeId(final String peerId, final LTChatType chatType, String timestamp) {
        return queryMessagesBeforeIdObservable(peerId, chatType, timestamp, 20);
    }

    /**
     * Wraps loadMessagesForward from the given timestamp with the given page size.
     */
    public ReactiveObservable<List<LTMessage>> queryMessagesFromIdObservable(final String peerId, final LTChatType chatType, final String timestamp, final int limit) {
        return ReactiveObservable.create(new EmitterSource<List<LTMessage>>() {
            @Override
            public void subscribe(ListEmitter<List<LTMessage>> th) throws Exception {
                MessageManager.this.loadMessagesForward(peerId, chatType, timestamp, limit, th);
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .observeOn(ThreadScheduler.io());
    }

    /**
     * Loads up to 20 messages newer than timestamp.
     */
    public ReactiveObservable<List<LTMessage>> queryMessagesFromId(final String peerId, final LTChatType chatType, String timestamp) {
        return queryMessagesFromIdObservable(peerId, chatType, timestamp, 20);
    }
    /*
    获取会话最新一条消息
     */
    public LTMessage getLatestMessage( String peerId, LTChatType chatType) {
        // Returns the newest message of the conversation by ts, or null when it has none.
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        QueryBuilder<LTMessage> queryBuilder = box.query();
        queryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(peerId, chatType));
        queryBuilder.orderDesc(MessageProperties.tsProperty);
        List<LTMessage> records = queryBuilder.build().find(0, 1);
        if (ListUtils.isEmptyOrNull(records)) {
            return null;
        }
        return records.get(0);
    }
    /**
     * Sends a recall request for the message, identified by chat type, ts, sender and peer, and
     * applies the returned withdraw notice locally.
     */
    public void sendMessageWithListener(@NonNull final LTMessage message, final SendListener listener) {
        RecallMessageRequest request = new RecallMessageRequest(message.getChatType(), message.getTs(), message.getFrom(), message.getPeerUid());
        ImSocketClient.getInstance().sendPacketWithCallback(request, new SendListener() {

            @Override
            public void onRequest(BaseMessage request, ResponseBase response) {
                // The notice is applied on the executor while the caller's listener is called
                // right away, so the listener may run before the local message has been changed.
                ReactiveObservable.just(((ForwardResponse)response).getNotices())
                        .subscribeOn(ExecutorScheduler.of(executor))
                        .subscribe(new SimpleObserver<WithdrawNotice>() {
                            @Override
                            public void onNext(WithdrawNotice withdrawNotice) {
                                super.onNext(withdrawNotice);
                                handleWithdrawNotice(withdrawNotice);
                            }
                        });
                if (listener != null) {
                    listener.onRequest(request, response);
                }
            }
            @Override
            public void onOpen(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onOpen(task);
                }
            }
            @Override
            public void onClose(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onClose(task);
                }
            }
            @Override
            public void onFinish(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onFinish(task);
                }
            }

            @Override
            public void onPause(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onPause(task);
                }
            }

            @Override
            public void onResume(@NonNull TransferTask task) {
                if (listener != null) {
                    listener.onResume(task);
                }
            }

            @Override
            public void onProgress(@NonNull TransferTask task, float progress, int totalSize) {
                if (listener != null) {
                    listener.onProgress(task, progress, totalSize);
                }
            }

            @Override
            public void onHeader(BaseMessage request, String header, String content) {
                if (listener != null) {
                    listener.onHeader(request, header, content);
                }
            }
        });
    }
    /**
     * Marks every unread message of the conversation as read in one batch and notifies listeners
     * only when something changed.
     */
    public void clearUnread(final String peerId, final LTChatType chatType) {
        ReactiveObservable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
                QueryBuilder<LTMessage> queryBuilder = box.query();
                queryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(peerId, chatType));
                queryBuilder.and().equal(MessageProperties.readProperty, false);
                List<LTMessage> records = queryBuilder.build().find();
                if (!ListUtils.isEmptyOrNull(records)) {
                    for (LTMessage message : records) {
                        message.setRead(true);
                    }
                    box.put(records);
                    return true;
                }
                return false;
            }
        }).subscribeOn(ExecutorScheduler.of(executor))
                .observeOn(ThreadScheduler.io())
                .subscribe(new SimpleObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    notifyConversationCleared(peerId, chatType);
                }
            }
        });
    }
    /**
     * Runs synchronously: each attachment stored as SUCCESS whose file is gone becomes FILE_LOSE,
     * and the messages that point to it are reported to listeners.
     */
    public final void markLostAttachments() {
        Box<LTMAttachment> box = AppContext.getBoxStore().boxFor(LTMAttachment.class);
        QueryBuilder<LTMAttachment> queryBuilder = box.query();
        queryBuilder.equal(AttachmentProperties.transferStateProperty, LTMTransferState.SUCCESS.getValue());
        List<LTMAttachment> attachmentList = queryBuilder.build().find();
        if (ListUtils.isEmptyOrNull(attachmentList)) {
            return;
        }
        Box<LTMessage> messageBox = AppContext.getBoxStore().boxFor(LTMessage.class);
        for (LTMAttachment attachment : attachmentList) {
            File file = new File(attachment.getSavePath());
            if (file.exists()) {
                continue;
            }
            //本地文件已不存在，标记丢失
            attachment.setTransferState(LTMTransferState.FILE_LOSE);
            box.put(attachment);
            //通知相关消息变更
            QueryBuilder<LTMessage> messageQueryBuilder = messageBox.query();
            // Messages are matched by attachment id so each message that points to the lost file
            // is refreshed.
            messageQueryBuilder.equal(MessageProperties.attachmentIdProperty, attachment.getId());
            List<LTMessage> messages = messageQueryBuilder.build().find();
            if (ListUtils.isEmptyOrNull(messages)) {
                continue;
            }
            for (LTMessage message : messages) {
                notifyMessageChanged(message);
            }
        }
    }
    //将发送中的消息和传输中的附件标记为失败
    public void resendFailedMessages() {
        // Runs synchronously over the whole box: messages stuck in SENDING become SEND_FAILED, and
        // attachments in START or PROGRESS become FAILED.
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        QueryBuilder<LTMessage> queryBuilder = box.query();
        queryBuilder.equal(MessageProperties.stateProperty, LTMState.SENDING.getValue());
        List<LTMessage> failedMessages = queryBuilder.build().find();
        for (LTMessage message : failedMessages) {
            message.setState(LTMState.SEND_FAILED);
            box.put(message);
            //更新UI界面
            notifyMessageChanged(message);
        }
        //文件传输
        Box<LTMAttachment> attachmentEntityBox = AppContext.getBoxStore().boxFor(LTMAttachment.class);
        QueryBuilder<LTMAttachment> attachmentQueryBuilder = attachmentEntityBox.query();
        attachmentQueryBuilder.equal(AttachmentProperties.transferStateProperty, LTMTransferState.PROGRESS.getValue()).or().
                equal(AttachmentProperties.transferStateProperty, LTMTransferState.START.getValue());
        List<LTMAttachment> attachmentList = attachmentQueryBuilder.build().find();
        if(ListUtils.isEmptyOrNull(attachmentList)) {
            return ;
        }
        // Here only the attachment rows change; their messages are reported to listeners but keep
        // their own state, which the first pass already handled for messages in SENDING.
        for(LTMAttachment attachment: attachmentList) {
            //这样的附件可能是发送的消息，和收到的消息
            attachment.setTransferState(LTMTransferState.FAILED);
            attachmentEntityBox.put(attachment);
            QueryBuilder<LTMessage> attachmentMessage = box.query();
            attachmentMessage.equal(MessageProperties.attachmentIdProperty, attachment.getId());
            List<LTMessage> messages = attachmentMessage.build().find();
            if(ListUtils.isEmptyOrNull(messages)) {
                continue;
            }
            for(LTMessage message: messages) {
                notifyMessageChanged(message);
            }
        }
    }
    /**
     * Asks the receipt API for the status of the given uuids, joined with commas, and replaces
     * each matching message's recipient rows with the answer; the request goes through the retry
     * transformer.
     */
    public final void fetchReceiptStatus(List<String> uuids) {
        String baseUrl = AppContext.getSettings().getServerUrl();
        // The endpoint path depends on isNewApi and is appended to the configured server URL,
        // which must end with a separator for the result to be a valid URL.
        ReceiptApiClient.getApiService().getReceiptStatus((baseUrl + (AppContext.getSettings().isNewApi() ? "api/message/receipt/status" : "app/api/message/receipt/status")), TextUtils.join(",", uuids))
                .compose(RetryScheduler.retry())
                .subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<ApiResponse<List<ReceiptStatusItem>>>(){
            @Override
            public void onNext(ApiResponse<List<ReceiptStatusItem>> listApiResponse) {
                super.onNext(listApiResponse);
                List<ReceiptStatusItem> statusItems = listApiResponse.getIncludeNull();
                Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
                for(ReceiptStatusItem statusItem: statusItems) {
                    QueryBuilder<LTMessage> queryBuilder = box.query();
                    queryBuilder.equal(MessageProperties.uuidProperty, statusItem.getMessageId());
                    LTMessage message = queryBuilder.build().findFirst();
                    // Unknown uuids and messages without a receipt request are skipped.
                    if(message == null || !message.isReceipt()) {
                        continue;
                    }
                    message.setReceiptQuery(true);
                    List<LTReceiptUser> receiptUsers = new ArrayList<>();
                    boolean hasUnread = false;
                    // Each status becomes a new recipient row, with 2 read and any other value
                    // unread.
                    for (ReceiptStatusItem.ReceiptUserStatus status : statusItem.getStatusSet()) {
                        LTReceiptUser receiptUser = new LTReceiptUser();
                        receiptUser.setRead(status.getStatus() == 2);
                        receiptUser.getMessage().setTarget(message);
                        receiptUser.setImId(status.getUserId());
                        receiptUser.setUuid(statusItem.getMessageId());
                        receiptUser.setUserId(IdEncoder.decode(status.getUserId()));
                        receiptUsers.add(receiptUser);
                        if(!receiptUser.isRead()) {
                            //存在未读用户
                            hasUnread = true;
                        }
                    }
                    //全部已读时回执结束
                    message.setReceiptLifecycleEnd(!hasUnread);
                    // The lifecycle ends when no recipient is unread, which includes an empty
                    // status set; the old rows are cleared before the new ones are added and the
                    // message is saved.
                    message.getReceiptUsers().clear();
                    message.getReceiptUsers().addAll(receiptUsers);
                    message.getReceiptUsers().e();
                    box.put(message);
                    notifyMessageChanged(message);

                }

            }
        });
    }

    /**
     * 处理撤回消息
     *
     * @param notice 撤回消息实体
     */

    public final void handleWithdrawNotice(WithdrawNotice notice) {
        // Turns the stored message with the notice's ts into a withdraw notice message, keeping
        // its row and id.
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        QueryBuilder<LTMessage> queryBuilder = box.query();
        queryBuilder.equal(MessageProperties.tsProperty, notice.getTs());
        LTMessage recordMessage = queryBuilder.build().findFirst();
        // The withdraw id is saved even when no local message matches the notice.
        saveWithdrawId(notice.getId());
        if (recordMessage != null) {
            // The message type, extras, @ info, content and summary are all replaced; the notice
            // itself is kept as JSON under the "withdraw" extra key.
            recordMessage.setMessageType(LTMType.NOTICE);
            recordMessage.getExtra().clear();
            Gson gson = new Gson();
            recordMessage.getExtra().put("withdraw", gson.toJson(notice, WithdrawNotice.class));
            String message = null;
            if (TextUtils.equals(notice.getFrom(), AppContext.getDbName())) {
                message = "你撤回了一条消息";
            } else {
                // For another sender the cached name is used, or the raw sender id when the cache
                // has no name.
                String senderName = MessageCacheHolder.getInstance().getName(notice.getFrom());
                message = String.format("%s撤回了一条消息", TextUtils.isEmpty(senderName) ? notice.getFrom() : senderName);
            }
            recordMessage.setLtmAt(null);
            recordMessage.setContent(message);
            recordMessage.setSummary(message);
            box.put(recordMessage);
           LTMAttachment attachment = recordMessage.getAttachment().getTarget();
            // For a message with an attachment, the app is asked by broadcast to delete the local
            // file; the row still points to the attachment.
            if(attachment != null) {
                //通知删除本地附件文件
                Intent intent = new Intent();
                intent.setPackage(AppContext.getContext().getPackageName());
                intent.setAction(AppContext.getContext().getPackageName() + ".file.DELETE");
                intent.putExtra("extra_path", attachment.getSavePath());
                intent.putExtra("extra_uri", String.format("ltfile://%s/browser?id=%s", AppContext.getContext().getPackageName(), String.valueOf(recordMessage.getId())));
                intent.putExtra("extra_message", message);
                AppContext.getContext().sendBroadcast(intent);
            }
            // Listeners hear onMessageStatusChanged rather than onMessageChanged for this update.
            notifyMessageStatusChanged(recordMessage);
        }
    }
    /**
     * Starts incremental sync from the stored timestamp plus one; when none is stored the key is
     * null and the request is still sent.
     */
    public void syncLatestMessages() {
        final String syncKey = getMsgTimestamp(true);
        ImSocketClient client = ImSocketClient.getInstance();
        IncrementalSyncRequest syncRequest = new IncrementalSyncRequest(syncKey);
        client.sendPacketWithCallback(syncRequest, new SendListener.SendListenerAdapter(){
            @Override
            public void onRequest(BaseMessage request, ResponseBase response) {
                super.onRequest(request, response);
                IncrementalSyncResponse syncResponse = (IncrementalSyncResponse) response;
                MessageManager.this.handleOfflineMessages(syncKey, syncResponse);
            }
        } );
    }
    /**
     * On the executor: requests the pending ranges, runs the server timestamp sync, records the
     * first timestamp, then saves and acknowledges the new sync key. The page requests are only
     * sent here, and their replies are stored later.
     */
    public final void handleOfflineMessages(final String syncKey, final IncrementalSyncResponse syncResponse) {
        ReactiveObservable.just(syncResponse)
                .subscribeOn(ExecutorScheduler.of(executor))
                .compose(MainThreadScheduler.mainThread())
                .subscribe(new SimpleObserver<IncrementalSyncResponse>() {
                    @Override
                    public void onNext(IncrementalSyncResponse syncResponse) {
                        super.onNext(syncResponse);
                        //拉取离线消息并保存
                        if(!ListUtils.isEmptyOrNull(syncResponse.getMessages())){
                            fetchPagedHistory(SyncType.OFFLINE, syncResponse.getSyncKey(), syncResponse.getMessages());
                        }
                        // A server timestamp triggers syncServerTimestamp only when a sync key
                        // existed, so the very first sync skips it; saveFirstTimestamp keeps only
                        // the first key it sees.
                        if (!TextUtil.isEmpty(syncResponse.getServerTimestamp())) {
                            if(!TextUtil.isEmpty(syncKey)) {
                                syncServerTimestamp(syncKey, syncResponse.getServerTimestamp());
                            }
                            //记录首次同步的时间戳
                            saveFirstTimestamp(syncResponse.getSyncKey());
                        }
                        // The new key is stored only if numerically newer, and the ReportMessage
                        // acknowledgement is sent whenever the response carries a key.
                        if (!TextUtil.isEmpty(syncResponse.getSyncKey())) {
                            saveMsgTimestampIfNewer(syncResponse.getSyncKey());
                            //拉取完消息后需要进行应答
                            ReportMessage story = new ReportMessage(syncResponse.getSyncKey());
                            ImSocketClient.getInstance().sendPacket(story);
                        }
                    }
                });
    }
    //分页拉取历史消息
    public final void fetchPagedHistory(final SyncType syncType, final String syncKey, final List<IncrementalSyncResponse.SyncRange> ranges) {
        // Sends one backward page request per range, each for at most 20 messages from syncKey.
        final ImSocketClient client = ImSocketClient.getInstance();
        for(IncrementalSyncResponse.SyncRange range: ranges) {
            // For example a range with 45 messages asks for 20 and leaves 25 to be fetched later
            // when the conversation is scrolled.
            int pendingCount = Math.min(range.count, 20);
            final int remaining = range.count - pendingCount;
            MessagePageRequest messagePageRequest = new MessagePageRequest(range.fileType, range.fromAccount, syncKey, "backward", pendingCount);
            client.sendPacketWithCallback(messagePageRequest, new SendListener.SendListenerAdapter(){
                @Override
                public void onRequest(BaseMessage request, ResponseBase response) {
                    super.onRequest(request, response);
                    MessagePageResponse pageResponse = (MessagePageResponse) response;
                    if(ListUtils.isEmptyOrNull(pageResponse.getMessages())) {
                        return ;
                    }
                    List<LTMessage> messages = pageResponse.getMessages();
                    // The leftover count goes onto the oldest message of the page, by numeric ts,
                    // so loadMessagesBackward later finds the gap there.
                    if(remaining > 0) {
                        LTMessage first = messages.get(0);
                        LTMessage last = messages.get(messages.size() - 1);
                        long firstTs = NumberParser.parseLong(first.getTs(), 0);
                        long lastTs = NumberParser.parseLong(last.getTs(), 0);
                        if(lastTs > firstTs) {
                            first.setUnloadCount(remaining);
                        }else{
                            last.setUnloadCount(remaining);
                        }
                    }
                    // Each page is stored with the sync type of this call, which listeners receive
                    // in onHistoryLoaded.
                    MessageManager.this.saveHistoryMessages(syncType, messages);
                }
            });
        }
    }

    /**
     * A null filter stores every message; the filter is applied by handle, saveHistoryMessages and
     * fetchMessagesFromServer.
     */
    public void setMessageFilter(MessageFilter messageFilter) {
        this.messageFilter = messageFilter;
    }

    /**
     * True when the conversation has at least one message still in SENDING; the query runs
     * synchronously.
     */
    public boolean hasPendingMessages(String peer, LTChatType chatType) {
        Box<LTMessage> box = AppContext.getBoxStore().boxFor(LTMessage.class);
        QueryBuilder<LTMessage> messageQueryBuilder = box.query();
        messageQueryBuilder.equal(MessageProperties.sessionKeyProperty, conversationKey(peer, chatType));
        messageQueryBuilder.and().equal(MessageProperties.stateProperty, LTMState.SENDING.getValue());
        List<LTMessage> messagePendingList = messageQueryBuilder.build().find();
        return !ListUtils.isEmptyOrNull(messagePendingList);
    }

    /**
     * Compares against the decoded user id stored on each recipient row, not the IM id; returns
     * false for messages without a receipt request, without rows, or without a row for that user.
     */
    public boolean isReadByUser(@NonNull LTMessage message, String userId) {
        if(!message.isReceipt()) {
            return false;
        }
        ToMany<LTReceiptUser> receiptRecords = message.getReceiptUsers();
        if(receiptRecords.isEmpty()) {
            return false;
        }
        for(LTReceiptUser receiptUser : receiptRecords) {
            if(TextUtils.equals(receiptUser.getUserId(), userId)) {
                return receiptUser.isRead();
            }
        }
        return false;
    }

    /**
     * Returns the timestamp saved by saveFirstTimestamp for this account, or null before the first
     * sync.
     */
    public String getFirstTimestamp() {
        synchronized (spLock) {
            SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_msg", 0);
            String preKey = "sp_key_first_ts_";
            String dbName = AppContext.getDbName();
            return sharedPreferences.getString(preKey + dbName, null);
        }
    }

    public void removeAttachmentListener(AttachmentStatusListener listener) {
        synchronized (listenerLock) {
            attachmentListeners.remove(listener);
        }
    }

    /**
     * Any stored message with the same ts counts, whatever its conversation, so ts serves as the
     * global duplicate key.
     */
    public final boolean isMessageStored(LTMessage message){
        Box<LTMessage> entityBox = AppContext.getBoxStore().boxFor(LTMessage.class);
        QueryBuilder<LTMessage> queryBuilder = entityBox.query();
        queryBuilder.equal(MessageProperties.tsProperty, message.getTs());
        return queryBuilder.build().findFirst() != null;
    }

    public interface ExtraProvider {
        Map<String , String> provideExtras(LTMessage message);
        boolean isExtraEnabled();
    }

    /**
     * Each callback matches one notify method here and runs while listenerLock is held, so an
     * implementation must not block for long.
     */
    public interface MessageListener {
        void onMessageChanged(LTMessage record);
        void onMessageSent(LTMessage record);
        void onMessageStatusChanged(LTMessage record);
        void onHistoryLoaded(SyncType syncType, LTChatType chatType, String peerId, String peerName, List<LTMessage> records);
        void onConversationCleared(String peerId, LTChatType chatType);
        void onMessageAdded(LTMessage record);
    }

    /**
     * Called on an io thread while listenerLock is held.
     */
    public interface AttachmentStatusListener {
        void onAttachmentStatusChanged(LTMessage record);
    }

    /**
     * Called from handle and saveHistoryMessages before the filter decides on storage.
     */
    public interface MessageCallback {
        void onMessage(LTMessage message);
    }



    /**
     * OFFLINE is used for pages from handleOfflineMessages and SYNC for pages from
     * syncServerTimestamp; the value is passed through to onHistoryLoaded.
     */
    public enum SyncType {
        SYNC,
        OFFLINE,
        ROAMING
    }

    /**
     * Returning false keeps a message out of the box and out of listener events on the paths that
     * consult it.
     */
    public interface MessageFilter {
        boolean accept(LTMessage message);
    }

    /**
     * Sends a second sync request bounded by the remote timestamp plus one, prefixed with ten
     * zeros but not padded to 29 characters. The ranges it returns are paged from the response's
     * last timestamp plus one as SYNC history.
     */
    public void syncServerTimestamp(String syncKey, String remoteTs) {
        String localTs = "0000000000" + (NumberParser.parseLong(remoteTs, 0) + 1);
        IncrementalSyncRequest syncRequest = new IncrementalSyncRequest(syncKey, localTs);
        ImSocketClient client = ImSocketClient.getInstance();
        client.sendPacketWithCallback(syncRequest, new SendListener.SendListenerAdapter(){
            @Override
            public void onRequest(BaseMessage request, ResponseBase response) {
                super.onRequest(request, response);
                IncrementalSyncResponse syncResponse = (IncrementalSyncResponse)response;
                if(!ListUtils.isEmptyOrNull(syncResponse.getMessages())){
                    String syncKey = "0000000000" + (NumberParser.parseLong(syncResponse.getLastTimestamp(), 0) + 1);
                    fetchPagedHistory(SyncType.SYNC, syncKey,syncResponse.getMessages());
                }
            }
        });
    }
    /**
     * Stores ts only when it is numerically greater than the stored value, keeping the string
     * exactly as given; for example with 100 stored, an incoming "0000000000099" is ignored.
     */
    public final void saveMsgTimestampIfNewer(String ts) {
        synchronized (spLock) {
            SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_msg", 0);
            String preKey = "sp_key_msg_ts_";
            String dbName = AppContext.getDbName();
            String localTs = sharedPreferences.getString(preKey + dbName, null);
            long savedTs = NumberParser.parseLong(localTs, 0);
            long currentTs = NumberParser.parseLong(ts, 0);
            if (currentTs > savedTs) {
                sharedPreferences.edit().putString(preKey + dbName, ts).commit();
                // The same value also moves the counter that generateTimestamp continues from, so
                // local timestamps follow the newest server timestamp.
                sharedPreferences.edit().putString("sp_key_laster_ts_" + AppContext.getDbName(), ts).commit();
            }
        }
    }
    //生成下一个本地时间戳，补零至29位
    public static String generateTimestamp() {
        // Reads the counter, adds one, pads to at least 29 characters and stores the result, all
        // under spLock so two callers never get the same value; for example a stored value of 1701
        // yields a padded 1702, and the next call yields 1703.
        synchronized (spLock) {
            SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_msg", 0);
            String ts = sharedPreferences.getString("sp_key_laster_ts_" + AppContext.getDbName(), null);
            ts = "0000000000" + (NumberParser.parseLong(ts, 0) + 1);
            if (ts.length() < 29) {
                StringBuilder stringBuilder = new StringBuilder(ts);
                for (int p = 0; p < 29 - ts.length(); ++p) {
                    stringBuilder.insert(0, "0");
                }
                ts = stringBuilder.toString();
            }
            sharedPreferences.edit().putString("sp_key_laster_ts_" + AppContext.getDbName(), ts).commit();
            return ts;
        }
    }
}
