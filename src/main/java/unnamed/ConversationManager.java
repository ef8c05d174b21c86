/*
 * Keeps a persisted table of chat conversations in step with message events and pushes sorted
 * conversation lists to listeners. Some message callbacks upsert the row for the message's peer
 * and chat type; the others just call reloadConversations. A reload reads every row on a
 * background executor, refreshes each row from its latest message through RefreshFilter, and
 * deletes rows whose time ends up 0. It then feeds each kept row's extra to the observers, sorts
 * the rows newest first and dispatches the list to listeners. loadConversations does the same read
 * with an optional predicate and returns a stream instead. Upserts, loads, reloads and dispatch
 * share one lock.
 */
package unnamed;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.entity.LTConversation;
import com.syrorix.im.entity.LTMessage;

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

/**
 * 会话管理器
 */
public class ConversationManager implements MessageManager.MessageListener {
    /**
     * Lazily created by getInstance; volatile so the double-checked locking there publishes a
     * fully constructed manager to other threads.
     */
    private static volatile ConversationManager instance;

    /**
     * Runs the database work. Because the LinkedBlockingQueue is unbounded, the pool stays at its
     * 2 core threads: ThreadPoolExecutor adds threads beyond the core only when the queue refuses
     * a task.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(2, 30, 0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue());

    /**
     * Shared by upsertConversation, both load paths and dispatchConversations so their passes over
     * the conversation table don't interleave.
     */
    private final Object lock = new Object();

    /**
     * A HashSet, so a given listener object appears at most once and is notified once per
     * dispatch.
     */
    private Set<ConversationListener> listeners = new HashSet<>();

    /**
     * 会话刷新时接收各会话扩展信息的观察者
     */
    private List<ConversationExtraObserver> observers;

    public ConversationManager() {
        observers = new ArrayList<>();
    }

    /**
     * The unsynchronized first check skips the lock once the manager exists. The second check,
     * inside the lock, stops two threads that both saw null from creating two managers.
     */
    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the complete newest-first list after each reload; the list may be empty.
     */
    public interface ConversationListener {
        void onConversationsChanged(List<LTConversation> conversations);
    }

    /**
     * Sending does not upsert; the row picks up the sent message's content and time during the
     * reload, through RefreshFilter.
     */
    @Override
    public void onMessageSent(LTMessage message) {
        reloadConversations();
    }

    @Override
    public void onMessageAdded(LTMessage message) {
        // Moves the upsert onto the executor. The row is keyed by the message's uid and chat type
        // name, its extra is replaced by the message's extra, and then all rows are reloaded.
        sh2.z(message)
                .K(an2.b(executor))
                .a(new SimpleObserver<LTMessage>() {
                    @Override
                    public void onNext(LTMessage ltMessage) {
                        super.onNext(ltMessage);
                        upsertConversation(ltMessage.getUid(), ltMessage.getName(), ltMessage.getChatType().toString(), ltMessage.getExtra());
                        reloadConversations();
                    }
                });

    }

    /**
     * 持久化该会话
     *
     * @param uid  聊天的对方的ID
     * @param name 聊天的对方名称
     * @param type 类型
     */
    private void upsertConversation(String uid, String name, String type,
                                    LTMExtra info) {
        synchronized (lock) {
            wf2<LTConversation> box = BoxStoreHolder.getBoxStore().u(LTConversation.class);
            QueryBuilder<LTConversation> queryBuilder = box.q();
            // Looks the row up by uid and by type, the same two values a newly created row stores,
            // so one peer in two chat types gets two rows.
            queryBuilder.B(LTConversationProperties.uid, uid);
            queryBuilder.h();
            queryBuilder.B(LTConversationProperties.type, type);
            LTConversation conversation = queryBuilder.m().J();
            // A new row whose extra is null gets an empty LTMExtra. For an existing row, the extra
            // is overwritten with info exactly as given.
            if (conversation == null) {
                /*
                 * current uid does not exist in conversation table. create it.
                 */
                conversation = new LTConversation();
                conversation.setUid(uid);
                conversation.setName(name);
                conversation.setType(type);
                conversation.setExtra(info != null ? info : new LTMExtra());
                box.n(conversation);
            } else {
                // An empty or null name keeps the stored name, so a message without a name doesn't
                // blank the conversation title.
                if (!StringUtils.isEmpty(name)) {
                    conversation.setName(name);
                }
                conversation.setExtra(info);
                box.n(conversation);
            }
        }
    }

    @Override
    public void onMessageChanged(LTMessage message) {
        reloadConversations();
    }


    /**
     * just load all the conversations from DB.
     */
    public sh2<List<LTConversation>> loadAllConversations() {
        // A null predicate keeps every row that survives the refresh.
        return loadConversations(null);
    }

    /**
     * Nothing runs until the returned stream is subscribed; the Callable is then scheduled through
     * an2.b(executor), and each subscription performs its own full read.
     */
    public sh2<List<LTConversation>> loadConversations(ConversationFilter predicate) {
        return sh2.t(new Callable<List<LTConversation>>() {

            @Override
            public List<LTConversation> call() throws Exception {
                synchronized (lock) {
                    wf2<LTConversation> box = BoxStoreHolder.getBoxStore().u(LTConversation.class);

                    List<LTConversation> conversations = box.q().m().D();
                    List<LTConversation> filterdConversations = new ArrayList<>();

                    for (LTConversation conversation:conversations) {
                        // RefreshFilter runs on every row before the caller's predicate. A row
                        // with no messages gets time 0 and is deleted here even if the predicate
                        // would have rejected it. A row with an unknown type name is skipped but
                        // stays in the table.
                        if (filter.accept(conversation)) {
                            if (conversation.getTime() == 0) {
                                //remove this invalid conversation, it will NEVER be showed!
                                box.w(conversation);
                            } else {
                                if (predicate == null || predicate.accept(conversation)) {
                                    // Here observers see only rows the predicate accepts, in table
                                    // order and before sorting; reloadConversations instead
                                    // notifies for every kept row.
                                    for (ConversationExtraObserver observer : observers) {
                                        observer.onExtra(conversation.getExtra());
                                    }
                                    filterdConversations.add(conversation);
                                }
                            }
                        }

                    }
                    if (!EmptyUtils.isEmptyOrNull(filterdConversations)) {
                        // Newest first: times 300, 100, 200 come out as 300, 200, 100. Equal times
                        // keep their table order because Collections.sort is stable. Comparing
                        // explicitly instead of subtracting avoids long overflow flipping the
                        // sign.
                        Collections.sort(filterdConversations, new Comparator<LTConversation>() {
                            @Override
                            public int compare(LTConversation o1, LTConversation o2) {
                                if (o1.getTime() > o2.getTime()) {
                                    return -1;
                                } else if (o1.getTime() < o2.getTime()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                    return filterdConversations;
                }
            }
        }).K(an2.b(executor))
                .C(di2.a());
    }

    /**
     * Each listener receives the same list instance, so a listener that modifies the list affects
     * the ones called after it.
     */
    private void dispatchConversations(final List<LTConversation> conversations) {
        synchronized (lock) {
            sh2.u(listeners)
                    .K(di2.a())
                    .a(new SimpleObserver<ConversationManager.ConversationListener>() {
                        @Override
                        public void onNext(ConversationManager.ConversationListener conversationListener) {
                            super.onNext(conversationListener);
                            // Only the log text differs for an empty or null list; the listener is
                            // called either way.
                            if (EmptyUtils.isEmptyOrNull(conversations)) {
                                Logger3.log("LTConversationManager", "notifyConversationDataChange Conversations is empty");
                            } else {
                                Logger3.log("LTConversationManager", "notifyConversationDataChange Conversations: " + String.valueOf(conversations));
                            }
                            conversationListener.onConversationsChanged(conversations);
                        }
                    });
        }
    }

    /**
     * 根据会话的最新消息刷新会话内容
     */
    private class RefreshFilter implements ConversationFilter {
        /**
         * Refreshes content, time, unread count, the @-me flag and the sending flag from the
         * peer's latest message. These changes are made on the entity in memory only. The row is
         * written back just in the no-message case, where time 0 makes the caller delete it.
         */
        @Override
        public boolean accept(LTConversation conversation) {

            LTChatType chatType = LTChatType.fromName(conversation.getType());
            // An unknown type name rejects the row, so it is neither listed nor deleted.
            if (chatType == null) {
                return false;
            }

            LTMessage lastmsg = MessageManager.getInstance().getLatestMessage(conversation.getUid(), chatType);
            if (lastmsg == null) {
                // 没有消息时把时间置0，之后该会话会被删除
                wf2<LTConversation> box = BoxStoreHolder.getBoxStore().u(LTConversation.class);
                conversation.setTime(0);
                box.n(conversation);
                return true;
            }
            conversation.setContent(BoxStoreHolder.getSettings().getMessageFormatter().format(lastmsg));
            conversation.setTime(lastmsg.getTime());
            conversation.setUnReadCount(MessageManager.getInstance().getUnreadCount(conversation.getUid(),
                    chatType));

            // 修改@信息
            conversation.setAtMe(MessageManager.getInstance().hasNewMessages(conversation.getUid(), chatType,
                    BoxStoreHolder.getDbName()));

            // 是否在发送消息
            conversation.setSending(MessageManager.getInstance().hasPendingMessages(conversation.getUid(), chatType));

            return true;
        }
    }

    /**
     * Although declared after the methods, this field is initialized with the other instance
     * fields during construction, so it is ready before any callback arrives.
     */
    private RefreshFilter filter = new ConversationManager.RefreshFilter();

    /**
     * Unlike loadConversations, it takes no predicate, notifies observers for every kept row, and
     * hands the result to listeners itself instead of returning a stream. Each call schedules its
     * own full pass over the table.
     */
    private void reloadConversations() {
        sh2.t(new Callable<List<LTConversation>>() {
            @Override
            public List<LTConversation> call() throws Exception {
                synchronized (lock) {
                    wf2<LTConversation> box = BoxStoreHolder.getBoxStore().u(LTConversation.class);

                    // 获得所有的会话列表
                    List<LTConversation> conversations = box.q().m().D();

                    List<LTConversation> filterdConversations = new ArrayList<>();
                    for (LTConversation conversation:conversations) {
                        if (filter.accept(conversation)) {
                            if (conversation.getTime() == 0) {
                                //remove this invalid conversation. it will NEVER be showed!
                                box.w(conversation);
                            } else {
                                filterdConversations.add(conversation);

                                for (ConversationExtraObserver observer : observers) {
                                    observer.onExtra(conversation.getExtra());
                                }
                            }
                        }
                    }
                    if (!EmptyUtils.isEmptyOrNull(filterdConversations)) {
                        // Same newest-first ordering as in loadConversations.
                        Collections.sort(filterdConversations, new Comparator<LTConversation>() {
                            @Override
                            public int compare(LTConversation o1, LTConversation o2) {
                                if (o1.getTime() > o2.getTime()) {
                                    return -1;
                                } else if (o1.getTime() < o2.getTime()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                    return filterdConversations;
                }
            }
        }).K(an2.b(executor))
                .a(new SimpleObserver<List<LTConversation>>() {

                    @Override
                    public void onNext(List<LTConversation> conversations) {
                        super.onNext(conversations);
                        dispatchConversations(conversations);
                    }
                });
    }

    /**
     * Removes the row directly, then reloads so listeners receive a list without it.
     */
    public void deleteConversation(LTConversation conversation) {
        wf2<LTConversation> box = BoxStoreHolder.getBoxStore().u(LTConversation.class);
        box.w(conversation);
        reloadConversations();
    }

    @Override
    public void onHistoryLoaded(MessageManager.SyncType syncType, final LTChatType chatType, final String uid,
                                final String name, final List<LTMessage> messages) {
        // The first message of the batch supplies the extra. An empty list makes get(0) throw
        // inside the Callable, before any upsert or reload. The reload started here schedules a
        // further pass on the executor.
        sh2.t(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                LTMessage first = messages.get(0);
                upsertConversation(uid, name, chatType.toString(), first.getExtra());
                reloadConversations();
                return true;
            }
        }).K(an2.b(executor))
                .a(new SimpleObserver<Boolean>());
    }

    @Override
    public void onConversationCleared(String uid, LTChatType chatType) {
        reloadConversations();
    }

    @Override
    public void onMessageStatusChanged(LTMessage targetMessage) {
        reloadConversations();
    }
}
