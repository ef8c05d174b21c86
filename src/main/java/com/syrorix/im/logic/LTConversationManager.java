/*
 * Keeps the stored conversation list in step with chat message events and pushes sorted snapshots
 * to registered listeners. Message callbacks upsert a conversation row keyed by peer id and chat
 * type, then call refreshConversation. On the conversation pool it reloads every row, lets the
 * type interceptor fill in last-message data, deletes rows whose time ends up 0, runs the extra
 * interceptors, sorts newest first and hands the list to listeners on the main thread.
 * findConversations runs the same scan for one caller with an optional extra filter. One lock
 * object serialises the listener set, the interceptors, the scans and the upserts.
 */
package com.syrorix.im.logic;

import io.objectbox.Box;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.BoxStoreHolder;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.entity.LTConversation;
import com.syrorix.im.entity.LTConversation_;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.interceptor.LTConversationExtraInterceptor;
import com.syrorix.im.interceptor.LTConversationTypeProcessInterceptor;
import com.syrorix.im.observer.LTSimpleObserver;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTLogUtil;
import com.syrorix.im.util.LTStringUtils;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public class LTConversationManager implements LTChatManager.LTMessageListener {

    public static final String TAG = "LTConversationManager";
    /**
     * Core size 2, maximum 30, no keep-alive. Because the LinkedBlockingQueue is unbounded it
     * never reports full, so the pool does not grow past the two core threads and further scans
     * and upserts wait in the queue.
     */
    public static ExecutorService CONVERSATIONPOOL = new ThreadPoolExecutor(2, 30,
            0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Monitor shared by listener and interceptor changes, the scans in findConversations and
     * refreshConversation, and addConversation, so an upsert and a scan never interleave.
     */
    public final Object lock = new Object();
    /**
     * A set, so adding the same listener twice keeps one entry, and delivery order is not defined.
     */
    public Set<LTConversationListener> conversationListeners = new HashSet<>();
    public LTConversationTypeProcessInterceptor typeProcessInterceptor;
    /**
     * These run in insertion order on the extra of every conversation a scan keeps.
     */
    public List<LTConversationExtraInterceptor> extraProcessInterceptors;

    public static volatile LTConversationManager manager;

    /**
     * Double-checked lazy singleton: the volatile field lets a thread that skips the synchronized
     * block see a fully built instance.
     */
    public static LTConversationManager getManager() {
        if (manager == null) {
            synchronized (LTConversationManager.class) {
                if (manager == null)
                    manager = new LTConversationManager();
            }
        }
        return manager;
    }

    public LTConversationManager() {
        this.typeProcessInterceptor = new LTDefaultConversationTypeProcessInterceptor();
        this.extraProcessInterceptors = new ArrayList<>();
    }

    public static interface LTConversationListener {
        public void onLTConversations(List<LTConversation> conversations);
    }

    /**
     * Null restores the built-in interceptor. The refresh only schedules a task on the pool, and
     * that task takes the lock once this method releases it, so calling it while holding the lock
     * cannot deadlock.
     */
    public void setConversationTypeProcessInterceptor(LTConversationTypeProcessInterceptor interceptor) {
        synchronized (lock) {
            if (interceptor != null)
                this.typeProcessInterceptor = interceptor;
            else
                this.typeProcessInterceptor = new LTDefaultConversationTypeProcessInterceptor();
            refreshConversation();
        }
    }

    /**
     * contains uses equals, so an equal interceptor is not added twice.
     */
    public void addConversationExtrasProcessInterceptor(LTConversationExtraInterceptor interceptor) {
        synchronized (lock) {
            if (!this.extraProcessInterceptors.contains(interceptor))
                this.extraProcessInterceptors.add(interceptor);
        }
    }

    public void removeConversationExtraProcessInterceptor(LTConversationExtraInterceptor interceptor) {
        synchronized (lock) {
            this.extraProcessInterceptors.remove(interceptor);
        }
    }

    /**
     * Triggers a full refresh so the new listener soon gets a snapshot; every other registered
     * listener receives that same snapshot too.
     */
    public void addConversationListener(LTConversationListener conversationListener) {
        synchronized (lock) {
            this.conversationListeners.add(conversationListener);
        }
        refreshConversation();
    }

    public void removeConversationListener(LTConversationListener conversationListener) {
        synchronized (lock) {
            this.conversationListeners.remove(conversationListener);
        }
    }

    /**
     * The listener set is copied under the lock, so adds or removes during delivery do not affect
     * this pass. subscribeOn the main thread makes fromIterable emit there, so each
     * onLTConversations call runs later on the Android main thread, after the lock has been
     * released.
     */
    private void notifyConversationDataChange(final List<LTConversation> conversations) {
        synchronized (lock) {
            Observable.fromIterable(new ArrayList<LTConversationListener>(conversationListeners))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LTSimpleObserver<LTConversationListener>() {
                        @Override
                        public void onNext(LTConversationListener listener) {
                            super.onNext(listener);
                            // An empty list is still delivered, so listeners can clear their view;
                            // only the log line differs.
                            if (LTCheckUtils.isEmpty(conversations))
                                LTLogUtil.i(TAG, "notifyConversationDataChange Conversations is empty");
                            else
                                LTLogUtil.i(TAG, "notifyConversationDataChange Conversations: " + String.valueOf(conversations));
                            listener.onLTConversations(conversations);
                        }
                    });
        }
    }

    /**
     * With no caller filter, this returns every row the type interceptor accepts.
     */
    public Observable<List<LTConversation>> findAllConversations() {
        return findConversations(null);
    }

    /**
     * Cold Observable: nothing is read until subscription, and each subscription rescans the box
     * on the conversation pool and emits one sorted list on the main thread.
     */
    public Observable<List<LTConversation>> findConversations(final LTConversationTypeProcessInterceptor interceptor) {
        return Observable.fromCallable(new Callable<List<LTConversation>>() {
            @Override
            public List<LTConversation> call() throws Exception {
                synchronized (lock) {

                    Box box = BoxStoreHolder.getBoxStore().boxFor(LTConversation.class);
                    List<LTConversation> conversations = box.query().build().find();
                    List<LTConversation> res = new ArrayList<>();
                    for (LTConversation conversation : conversations) {
                        // The type interceptor runs first and may change the row. The built-in one
                        // refreshes its time, summary and counts, or sets time to 0 and stores it
                        // when the peer has no last message. A false result skips the row without
                        // deleting it.
                        boolean isOk = typeProcessInterceptor.process(conversation);
                        if (isOk) {
                            // Time 0 marks a conversation with no messages left, so it is deleted
                            // from the box as well as left out of the result.
                            if (conversation.getTime() == 0) {
                                box.remove(conversation);
                            } else {
                                // The caller's filter sees only rows that passed the type check
                                // and still have a time; a null filter keeps them all.
                                if (interceptor != null)
                                    isOk = interceptor.process(conversation);
                                if (isOk) {
                                    for (LTConversationExtraInterceptor extraInterceptor : extraProcessInterceptors) {
                                        extraInterceptor.onProcessExtra(conversation.getExtra());
                                    }
                                    res.add(conversation);
                                }
                            }
                        }
                    }

                    if (!LTCheckUtils.isEmpty(res)) {
                        // Newest first by time: for times 100, 300 and 200 the result is 300, 200,
                        // 100. Collections.sort is stable, so rows with equal times keep the box
                        // order.
                        Collections.sort(res, new Comparator<LTConversation>() {
                            @Override
                            public int compare(LTConversation c1, LTConversation c2) {
                                if (c1.getTime() > c2.getTime())
                                    return -1;
                                else if (c1.getTime() < c2.getTime())
                                    return 1;
                                else
                                    return 0;
                            }
                        });
                    }
                    return res;
                }
            }
        })
                .subscribeOn(Schedulers.from(CONVERSATIONPOOL))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * A message state change, withdrawal, deletion or read each triggers a full rescan rather than
     * an update of one row.
     */
    @Override
    public void onMessageSateChange(LTMessage ltMessage) {
        refreshConversation();
    }

    @Override
    public void onMessageWithDraw(LTMessage ltMessage) {
        refreshConversation();
    }

    @Override
    public void onMessageDelete(LTMessage ltMessage) {
        refreshConversation();
    }

    @Override
    public void onMessagesRead(String targetId, LTChatType chatType) {
        refreshConversation();
    }

    /**
     * Same scan as findConversations with no caller filter, except that the row is added before
     * its extras run. The result goes to the listeners, not to a caller. Without observeOn, onNext
     * runs on the pool thread, and notifyConversationDataChange moves delivery to the main thread.
     */
    private void refreshConversation() {

        Observable
                .fromCallable(new Callable<List<LTConversation>>() {
                    @Override
                    public List<LTConversation> call() throws Exception {
                        synchronized (lock) {

                            Box box = BoxStoreHolder.getBoxStore().boxFor(LTConversation.class);
                            List<LTConversation> conversations = box.query().build().find();
                            List<LTConversation> res = new ArrayList<>();
                            for (LTConversation conversation : conversations) {
                                boolean isOk = typeProcessInterceptor.process(conversation);
                                if (isOk) {
                                    if (conversation.getTime() == 0) {
                                        box.remove(conversation);
                                    } else {
                                        res.add(conversation);
                                        for (LTConversationExtraInterceptor extraInterceptor : extraProcessInterceptors) {
                                            extraInterceptor.onProcessExtra(conversation.getExtra());
                                        }
                                    }
                                }
                            }

                            if (!LTCheckUtils.isEmpty(res)) {
                                Collections.sort(res, new Comparator<LTConversation>() {
                                    @Override
                                    public int compare(LTConversation c1, LTConversation c2) {
                                        if (c1.getTime() > c2.getTime())
                                            return -1;
                                        else if (c1.getTime() < c2.getTime())
                                            return 1;
                                        else
                                            return 0;
                                    }
                                });
                            }
                            return res;
                        }
                    }
                })
                .subscribeOn(Schedulers.from(CONVERSATIONPOOL))
                .subscribe(new LTSimpleObserver<List<LTConversation>>() {
                    @Override
                    public void onNext(List<LTConversation> conversations) {
                        super.onNext(conversations);
                        notifyConversationDataChange(conversations);
                    }
                });
    }

    @Override
    public void onNewMessage(LTMessage ltMessage) {

        // The upsert finishes on the pool before the refresh is queued, so the next scan sees the
        // new or updated row.
        Observable
                .just(ltMessage)
                .subscribeOn(Schedulers.from(CONVERSATIONPOOL))
                .subscribe(new LTSimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage ltMessage) {
                        super.onNext(ltMessage);
                        // The chat type is stored in its toString form, the same form
                        // removeConversation queries with.
                        addConversation(ltMessage.getPeerUid(), ltMessage.getPeerName(), ltMessage.getChatType().toString(), ltMessage.getExtra());
                        refreshConversation();
                    }
                });
    }

    @Override
    public void onNewMessages(LTChatManager.LTNewMsgType type, final LTChatType chatType, final String targetId, final String targetName, final List<LTMessage> messages) {

        Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // Only the first message supplies the extra. An empty list makes get(0)
                        // throw inside the callable, so neither the upsert nor the refresh runs
                        // and the error goes to the observer.
                        LTMessage ltMessage = messages.get(0);
                        addConversation(targetId, targetName, chatType.toString(), ltMessage.getExtra());
                        refreshConversation();
                        return true;
                    }
                })
                .subscribeOn(Schedulers.from(CONVERSATIONPOOL))
                .subscribe(new LTSimpleObserver<Boolean>());
    }

    /**
     * Upsert keyed by exact, case-sensitive uid and type. A new row gets id, name and type, while
     * an existing row keeps its name when the new one is blank. Time, summary and counts are not
     * set here; the next scan fills them in.
     */
    private void addConversation(String targetId, String targetName, String chatType, LTMExtra extras) {
        synchronized (lock) {
            Box box = BoxStoreHolder.getBoxStore().boxFor(LTConversation.class);
            QueryBuilder<LTConversation> builder = box.query();
            builder.equal(LTConversation_.uid, targetId, QueryBuilder.StringOrder.CASE_SENSITIVE);
            builder.and();
            builder.equal(LTConversation_.type, chatType, QueryBuilder.StringOrder.CASE_SENSITIVE);
            LTConversation conversation = builder.build().findFirst();

            if (conversation == null) {
                conversation = new LTConversation();
                conversation.setUid(targetId);
                conversation.setName(targetName);
                conversation.setType(chatType);
            } else {
                if (!LTStringUtils.isBlank(targetName))
                    conversation.setName(targetName);
            }
            // The extra is always replaced, so the stored extra follows the latest call, and a
            // null extra becomes an empty LTMExtra.
            conversation.setExtra(extras == null ? new LTMExtra() : extras);
            box.put(conversation);
        }
    }

    /**
     * Deletes without taking the lock, then refreshes listeners.
     */
    public void removeConversation(final LTConversation conversation) {
        Box box = BoxStoreHolder.getBoxStore().boxFor(LTConversation.class);
        box.remove(conversation);
        refreshConversation();
    }

    /**
     * Looks the row up by the same uid and type-string key as addConversation; when none matches,
     * nothing is deleted and no refresh is sent.
     */
    public void removeConversation(String targetId, LTChatType chatType) {
        Box box = BoxStoreHolder.getBoxStore().boxFor(LTConversation.class);
        QueryBuilder<LTConversation> builder = box.query();
        builder.equal(LTConversation_.uid, targetId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.and();
        builder.equal(LTConversation_.type, chatType.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        LTConversation conversation = builder.build().findFirst();
        if (conversation != null) {
            box.remove(conversation);
            refreshConversation();
        }
    }

    /**
     * Built-in type check: a type string that LTChatType cannot parse rejects the row, and any
     * known type is accepted. Its private constructor means only code inside this manager creates
     * it.
     */
    public class LTDefaultConversationTypeProcessInterceptor implements LTConversationTypeProcessInterceptor {
        private LTDefaultConversationTypeProcessInterceptor() {
        }

        @Override
        public boolean process(LTConversation conversation) {
            LTChatType chatType = LTChatType.fromString(conversation.getType());
            if (chatType == null) return false;
            LTMessage lastMsg = LTChatManager.getManager().getLastLTMessage(conversation.getUid(), chatType);
            // With no last message, time is set to 0 and saved, which makes the calling scan
            // delete the row.
            if (lastMsg == null) {
                Box box = BoxStoreHolder.getBoxStore().boxFor(LTConversation.class);
                conversation.setTime(0);
                box.put(conversation);
            } else {
                // Summary, time, unread count, mention flag and sending flag are all recomputed
                // from the chat manager on every scan; the mention check passes the current
                // database name.
                conversation.setContent(BoxStoreHolder.getSettings().getLtMsgSummaryGenerator().getSummary(lastMsg));
                conversation.setTime(lastMsg.getTime());
                conversation.setUnReadCount(LTChatManager.getManager().countUnRead(conversation.getUid(), chatType));
                conversation.setAtMe(LTChatManager.getManager().isAtSomeOne(conversation.getUid(), chatType, BoxStoreHolder.getDbName()));
                conversation.setSending(LTChatManager.getManager().isHasSendingMsg(conversation.getUid(), chatType));
            }
            return true;
        }
    }
}
