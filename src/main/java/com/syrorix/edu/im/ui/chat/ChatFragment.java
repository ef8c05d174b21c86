/*
 * Shows a single user or group conversation as a scrolling message list with an input bar, and
 * keeps the list in step with the IM session's message callbacks. Setup reads the chat id, type
 * and search target from the host activity's intent, then loads either the newest page with an
 * unread bubble or a window around a searched message. Older pages load when the top placeholder
 * comes into view, and newer pages load when the bottom placeholder does in search mode. The
 * per-direction loading flags decide whether new incoming messages may be inserted. Drafts, read
 * state and the current chat id are saved or cleared in the lifecycle callbacks.
 */
package com.syrorix.edu.im.ui.chat;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.objectbox.Box;

import com.syrorix.im.logic.LTChatManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.ViewPagerAdapter;
import com.syrorix.edu.base.ui.FileSelectorFragment;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.DiscussInfoActivity;
import com.syrorix.edu.im.ui.FriendRequestActivity;
import com.syrorix.edu.im.ui.ImBaseFragment;
import com.syrorix.edu.im.ui.UserChatInfoActivity;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.edu.im.ui.chat.helper.ChatExtraFunctionsHelper;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.entity.LTMessage;

import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.BoxStoreHolder;
import unnamed.ChatInputController;
import unnamed.ChatInputHolder;
import unnamed.ChatInputPanels;
import unnamed.ChatSdkManager;
import unnamed.ChatSettings;
import unnamed.DiscussRepository;
import unnamed.EmptyUtils;
import unnamed.ExecutorHolder;
import unnamed.ImSession;
import com.syrorix.im.entity.LTMessage_;
import com.syrorix.edu.im.model.LocationResult;
import unnamed.Logger3;
import unnamed.RepositoryResource;
import unnamed.NetworkStatus;
import unnamed.SimpleObserver;
import unnamed.StringUtils2;
import unnamed.SyncManager;
import unnamed.UnreadBubbleController;
import unnamed.UserProfileRepository;
import unnamed.ValueHolder;
import unnamed.WebViewCallback;

/**
 * Registered as a message listener in onCreateContentView and removed in onDestroy, so every
 * callback below can assume the adapter and view holder exist.
 */
public class ChatFragment extends ImBaseFragment implements LTChatManager.LTMessageListener,
        View.OnClickListener, WebViewCallback {

    /**
     * Counted once at view creation; later arrivals do not change it, and the layout manager
     * compares it against the visible row count.
     */
    public int unreadCount;
    /**
     * Newest message already read in this session, found by queryMessage(null); messages newer
     * than it are the unread ones the bubble leads to.
     */
    public LTMessage anchorMessage;
    /**
     * True only when the intent carries a search message id; it switches between newest-page
     * loading and loading around a message, and enables tail paging.
     */
    public boolean isSearching;
    public String searchMessageId;
    public String searchText;
    public ChatSetAdapter adapter;
    public LinearLayoutManager layoutManager;
    public boolean startFromPush;
    /**
     * Starts true so the options menu is inflated before the profile or group data arrives; the
     * repository observers then set it and refresh the menu.
     */
    public boolean isAvailable = true;

    public ChatSettings draft;
    public ChatExtraFunctionsHelper inputHelper;
    public ChatInputController inputController;
    public UnreadBubbleController scrollController;
    public String chatId;
    public LTChatType chatType;
    public ChatInputHolder viewHolder;
    public Handler handler = new Handler();

    /**
     * Not read or written anywhere in this class other than through its getter.
     */
    public SparseIntArray scrollPositions = new SparseIntArray();

    // 0-head is loading, 1-tail is loading
    public Boolean[] loadingStates = new Boolean[2];
    /**
     * Shared marker rows reused for the whole fragment lifetime. The same instances are inserted
     * at the head or tail and removed again, and their state is set to NONE while loading or
     * SEND_FAILED after an error.
     */
    public LTMessage headPlaceholder, tailPlaceholder;

    /**
     * Each loadingStates slot has three values: null means idle with more to load, true means a
     * page request is running, and false means that end has been reached. Loads start only from
     * null, and only when scrolling stops.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                int lastPos = layoutManager.findLastVisibleItemPosition();
                int adapterSize = adapter.getItemCount();

                // Position 0 being visible means the head placeholder is on screen, since it is
                // only present while older pages remain.
                if (firstPos == 0 && adapterSize > 0 && loadingStates[0] == null) {
                    recyclerView.setTag(0);
                    headPlaceholder.setState(LTMState.NONE);
                    loadingStates[0] = true;
                    // Item 1 is the oldest real message, because item 0 is the placeholder; its
                    // timestamp bounds the older-page query.
                    ImSession.getInstance().queryOldMessage(chatId, chatType,
                            adapter.getItem(1).getTs())
                            .subscribe(new SimpleObserver<List<LTMessage>>() {

                                @Override
                                public void onNext(@NonNull List<LTMessage> messages) {
                                    super.onNext(messages);
                                    // A page shorter than 20 means the store has no more older
                                    // messages, so the head is marked as ended.
                                    int pageSize = 20;

                                    int size = messages.size();
                                    if (size < pageSize) {
                                        loadingStates[0] = false;
                                    }

                                    // The placeholder is removed before inserting so the new page
                                    // lands directly above the previous oldest message.
                                    adapter.removeItemAt(0);

                                    if (size > 0) {
                                        adapter.insertAllItems(messages, 0);
                                        // The previous first message now sits at index
                                        // messages.size(); for example, after 20 rows are inserted
                                        // it moves from 0 to 20 and is redrawn there.
                                        adapter.notifyItemChanged(messages.size());
                                    }

                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // A null flag here means onError already reset it, so nothing
                                    // is left to do.
                                    if (loadingStates[0] == null) {
                                        return;
                                    }
                                    boolean isEndLoading;
                                    // True means the page was full, so the flag returns to idle;
                                    // false means onNext saw a short page and the head stays
                                    // ended.
                                    if (loadingStates[0]) {
                                        loadingStates[0] = null;
                                        isEndLoading = false;
                                    } else {
                                        isEndLoading = true;
                                    }
                                    if (!isEndLoading && adapter.getItemCount() > 0) {// 加载过且列表不为空
                                        // A non-null toUid marks a real message at the top, so the
                                        // placeholder is re-added above it; otherwise the top row
                                        // is taken to be the placeholder and only redrawn.
                                        if (adapter.getItem(0).getToUid() != null) {
                                            adapter.getItems().add(0, headPlaceholder);
                                            adapter.notifyItemInserted(0);
                                        } else {
                                            adapter.notifyItemChanged(0);
                                        }
                                    }

                                    // While the bubble has started a jump to the anchor, each
                                    // completed page either scrolls to the anchor once it is in
                                    // the list or keeps scrolling to the top so the next page
                                    // loads.
                                    if (scrollController.isScrollingToAnchor()) {
                                        int position = scrollController.findPosition(anchorMessage, adapter.getItems());
                                        if (position >= 0) {
                                            recyclerView.smoothScrollToPosition(position);
                                        } else {
                                            // Once the head has ended without the anchor
                                            // appearing, the jump stops after this last scroll to
                                            // the top.
                                            if (isEndLoading) {
                                                scrollController.setScrollingToAnchor(false);
                                            }
                                            recyclerView.smoothScrollToPosition(0);
                                        }
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    // The placeholder is shown in its failed state at the top,
                                    // re-inserted if the real messages were already at index 0.
                                    headPlaceholder.setState(LTMState.SEND_FAILED);
                                    if (adapter.getItemCount() > 0) {
                                        if (adapter.getItem(0).getToUid() != null) {
                                            adapter.getItems().add(0, headPlaceholder);
                                            adapter.notifyItemInserted(0);
                                        } else {
                                            adapter.notifyItemChanged(0);
                                        }
                                    }
                                    // Resetting to null lets the next idle scroll at the top retry
                                    // the same page.
                                    loadingStates[0] = null;

                                    if (scrollController.isScrollingToAnchor()) { // 加载错误时认为已经加载完成
                                        scrollController.setScrollingToAnchor(false);
                                    }
                                }

                            });
                }

                // Tail paging runs only in search mode, because the newest-page mode already holds
                // the latest messages.
                if (isSearching && lastPos == adapterSize - 1
                        && loadingStates[1] == null) {
                    // Load search around
                    tailPlaceholder.setState(LTMState.NONE);
                    loadingStates[1] = true;


                    // The last row is the tail placeholder, so the row before it gives the
                    // timestamp to page forward from.
                    LTMessage item = adapter.getItem(adapterSize - 2);
                    ImSession.getInstance().queryForwardMessage(chatId, chatType, item.getTs())
                            .subscribe(new SimpleObserver<List<LTMessage>>() {

                                @Override
                                public void onNext(@NonNull List<LTMessage> messages) {
                                    super.onNext(messages);
                                    // When the page is full, the tail placeholder sits at index
                                    // size-1. For example, with 41 rows and the placeholder at 40,
                                    // 20 new rows go in at 40 and the placeholder moves to 60.
                                    int indexOfTail = adapter.size();
                                    int pageSize = 20;
                                    // On a short page the tail ends, the placeholder is dropped,
                                    // and the rows are appended at the true end of the list.
                                    if (messages.size() < pageSize) {
                                        loadingStates[1] = false;
                                        if (indexOfTail > 0) {
                                            adapter.removeItemAt(indexOfTail - 1);// 移除placeholder
                                        }
                                    } else {
                                        if (indexOfTail > 0) {
                                            adapter.insertAllItems(messages, indexOfTail - 1);
                                            return;
                                        }
                                    }
                                    adapter.addAllItems(messages);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // Only a running load returns to idle; a tail already marked
                                    // ended stays false.
                                    if (loadingStates[1] != null && loadingStates[1]) { // 完成时才设为null
                                        loadingStates[1] = null;
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    // The placeholder switches to its failed state and is
                                    // re-appended only when the last row is a real message and the
                                    // tail is marked ended; otherwise the last row is redrawn.
                                    tailPlaceholder.setState(LTMState.SEND_FAILED);
                                    int adapterSize = adapter.getItemCount();
                                    if (adapterSize > 0) {
                                        if (adapter.getItem(adapterSize - 1).getToUid() != null) {
                                            if (loadingStates[1] != null && !loadingStates[1]) {// 更新占位符
                                                adapter.appendItem(tailPlaceholder);
                                            }
                                        } else {
                                            adapter.notifyItemChanged(adapterSize - 1);
                                        }
                                    }
                                    // Back to idle, so the next idle scroll at the bottom retries.
                                    loadingStates[1] = null;// 加载错误恢复为未加载
                                }

                            });
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Runs on every scroll step so the unread bubble hides as soon as the anchor comes
            // into view.
            checkAnchorVisibility();
        }

    };

    /**
     * Carries the zipped older, found and newer rows together with the index to scroll to, so the
     * list and its scroll position are applied together on the main thread.
     */
    public static class LoadResult {

        public List<LTMessage> messages;
        public int anchorPosition;

        public LoadResult(List<LTMessage> messages, int anchorPosition) {
            this.messages = messages;
            this.anchorPosition = anchorPosition;
        }

    }

    /**
     * Both placeholders are built with only a chat type, unlike real messages; the paging code
     * tells them apart from real rows by checking the first or last row's toUid.
     */
    public ChatFragment() {
        LTMessage.MessageBuilder messageBuilder = new LTMessage.MessageBuilder();
        messageBuilder.withChatType(LTChatType.USER);
        this.headPlaceholder = messageBuilder.build();
        LTMessage.MessageBuilder tailBuilder = new LTMessage.MessageBuilder();
        tailBuilder.withChatType(LTChatType.USER);
        this.tailPlaceholder = tailBuilder.build();
    }

    @Override
    public boolean onBackPressed() {
        // When the input holder consumes the back press, nothing else happens.
        if (viewHolder.handleBack()) {
            return true;
        }

        // When opened from a notification, the main screen is started with CLEAR_TOP. False is
        // still returned so the host goes on with its normal back handling.
        if (isStartFromPush()) {
            Intent intent = ChatSdkManager.INSTANCE.getNotificationHelper().getMainIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return false;
    }

    @Override
    public void onMessageSateChange(LTMessage message) {
        // Receives state changes for sent or received messages and passes them to the adapter to
        // update that row.
        Logger3.debug("", "onMessageSateChange: id[%d], state[%d]", message.getId(), message.getState().getValue());
        adapter.updateMessageState(message);
    }

    @Override
    public void onMessageDelete(LTMessage message) {
        adapter.removeItem(message);
    }

    public ChatSetAdapter getAdapter() {
        return adapter;
    }

    public String getChatId() {
        return chatId;
    }

    public LTChatType getChatType() {
        return chatType;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The query runs on the shared executor and is delivered on the main thread. findFirst gives
     * null when nothing matches, and RxJava 2 does not accept null items, so the result is wrapped
     * in a ValueHolder.
     */
    public final Observable<ValueHolder<LTMessage>> queryMessage(String searchMessageId) {
        return Observable.<ValueHolder<LTMessage>>create(e -> {
            Box<LTMessage> box = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
            LTMessage message;
            // With no search id, the session's newest read message is taken: rows whose session
            // key matches are sorted by timestamp descending and filtered to read == true.
            if (searchMessageId == null) {
                QueryBuilder<LTMessage> builder = box.query();
                builder.contains(LTMessage_.sessionKey, LTChatManager.generateSessionKey(chatId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);
                builder.orderDesc(LTMessage_.ts);
                builder.equal(LTMessage_.read, true);
                message = builder.build().findFirst();
            } else {
                QueryBuilder<LTMessage> builder = box.query();
                builder.contains(LTMessage_.sessionKey, LTChatManager.generateSessionKey(chatId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE);
                builder.and();
                // With a search id, the first message in this session whose ts field contains that
                // id string is returned.
                builder.contains(LTMessage_.ts, searchMessageId, QueryBuilder.StringOrder.CASE_SENSITIVE);
                message = builder.build().findFirst();
            }
            e.onNext(new ValueHolder<>(message));
            e.onComplete();
        }).subscribeOn(Schedulers.from(ExecutorHolder.executor)).observeOn(AndroidSchedulers.mainThread());

    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public String getSearchMessageId() {
        return searchMessageId;
    }

    public String getSearchText() {
        return searchText;
    }

    public SparseIntArray getScrollPositions() {
        return scrollPositions;
    }

    public boolean isReceiptEnabled() {
        // Reads the stored per-chat settings on every call, so a change saved elsewhere takes
        // effect on the next send without a reload.
        return ChatSettings.loadSettings(getContext(), chatId, chatType).receiptEnabled;
    }

    public final boolean isLoadingBlocked() {
        // New messages are held back while searching until the tail has been fully paged, so a
        // live message is not appended after a gap of unloaded ones.
        return isSearching && (loadingStates[1] == null || loadingStates[1]);// 最新消息未加载或加载没结束时对消息插入进行阻塞
    }

    public boolean isStartFromPush() {
        return startFromPush;
    }

    /**
     * Replaces the whole list with the newest page; it is also used as the refresh when several
     * new messages arrive at once.
     */
    public void loadLatestMessages() {
        ImSession.getInstance().queryMessages(chatId, chatType)
                .subscribe(new SimpleObserver<List<LTMessage>>() {

                    @Override
                    public void onNext(@NonNull List<LTMessage> messages) {
                        super.onNext(messages);

                        // The newest page has no later messages, so the tail is ended at once,
                        // which also lifts isLoadingBlocked.
                        loadingStates[1] = false;
                        int pageSize = 20;

                        // With 20 or more rows the placeholder is prepended. For example, 20
                        // messages become 21 rows with the placeholder at 0; 7 messages mark the
                        // head as ended and no placeholder is added.
                        if (messages.size() < pageSize) {
                            loadingStates[0] = false;
                        } else {
                            messages.add(0, headPlaceholder);
                        }

                        // An empty chat has nothing unread to jump to, so the bubble is hidden
                        // without animation.
                        if (messages.size() <= 0) { // 无消息时隐藏气泡
                            scrollController.hide(false);
                        }

                        adapter.setItems(messages);

                        if (!EmptyUtils.isEmptyOrNull(messages)) {
                            // Scrolls to the newest row at the bottom with zero offset.
                            layoutManager.scrollToPositionWithOffset(
                                    adapter.getItemCount() - 1, 0);
                        }
                    }
                });
    }

    /**
     * When a message is given, it is shown alone at once so something is visible while both
     * directions load; with null, the session's first timestamp is used as the centre.
     */
    public final void loadAroundMessage(LTMessage message) {// 异步
        String seq;
        if (message != null) {
            adapter.clear();
            adapter.addItem(message);
            seq = message.getTs();
        } else {
            seq = ImSession.getInstance().readFirstTs();
        }

        // An empty timestamp falls back to "0" so both queries still get a bound.
        if (TextUtils.isEmpty(seq)) {
            seq = "0";
        }

        Observable<List<LTMessage>> backward = ImSession.getInstance().queryOldMessage(chatId, chatType, seq);
        Observable<List<LTMessage>> forward = ImSession.getInstance().queryForwardMessage(chatId, chatType, seq);

        // zip waits for both the older and newer queries and emits one merged result; if either
        // query errors, no list is shown.
        Observable
                .zip(backward, forward, (olderMessages, newerMessages) -> {
                    List<LTMessage> mergedData = new ArrayList<>(olderMessages);
                    if (message != null) {// 搜索结果
                        mergedData.add(message);
                    }
                    mergedData.addAll(newerMessages);

                    // The anchor index counts the older messages, plus the head placeholder when one
                    // is added. With 5 older messages, the found message sits at index 5.
                    int anchorPos = olderMessages.size();// 锚点位置

                    int pageSize = 20;
                    // With 20 older messages, the head placeholder goes in front and the anchor
                    // shifts by one: 20 older, one placeholder and the found message at index 21.
                    if (olderMessages.size() < pageSize) {
                        loadingStates[0] = false;// 到头
                    } else {
                        mergedData.add(0, headPlaceholder);
                        anchorPos++;
                    }

                    // The tail placeholder is appended only on a full newer page; otherwise the
                    // tail is marked ended, which also allows live messages to be inserted.
                    if (newerMessages.size() < pageSize) {
                        loadingStates[1] = false;// 到尾
                    } else {
                        mergedData.add(tailPlaceholder);
                    }

                    return new LoadResult(mergedData, anchorPos);// 合并返回
                })
                .subscribe(new SimpleObserver<LoadResult>() {

                    @Override
                    public void onNext(@NonNull LoadResult data) {
                        adapter.setItems(data.messages);
                        // Puts the found message at the top of the viewport.
                        layoutManager.scrollToPositionWithOffset(data.anchorPosition, 0);
                    }

                });
    }

    /**
     * Empty text is ignored; mentions collected by the input controller and the per-chat receipt
     * setting are passed with the send.
     */
    public void sendText(String text, LTMExtra extra) {
        if (StringUtils2.isEmpty(text)) {
            return;
        }
        ImSession.getInstance().sendText(chatId, "", "", text, chatType, inputController.getMentions(), extra, null, isReceiptEnabled());
    }

    public void sendPendingText(String text, LTMExtra extra) {
        if (StringUtils2.isEmpty(text)) {
            return;
        }
        ImSession.getInstance().sendVideo(chatId, "", "", text, chatType, inputController.getMentions(), extra, null, isReceiptEnabled());
    }

    @Override
    public void onNewMessage(LTMessage message) {
        Logger3.debug("", "onNewMessage: id[%d], state[%d]", message.getId(), message.getState().getValue());
        // Only messages whose peer uid matches this chat are appended; the listener receives
        // messages for every conversation.
        if (message.getPeerUid().equals(chatId)) {// 当前页面只接收该条会话的消息
            if (!isLoadingBlocked()) {// 搜索时首尾未加载要阻塞消息插入
                adapter.appendItem(message);
                // Auto-scrolls only when the user is already at the bottom or sent the message, so
                // reading older history is not interrupted.
                if (viewHolder.isAtBottom(true) || message.getDirection() == LTMDirection.OUT) {// 到达底部或主动发送消息
                    viewHolder.scrollToBottom();
                }
            }
        }
    }

    /**
     * Hint text appears only when receipts are enabled; otherwise it is cleared to an empty
     * string.
     */
    public final void updateInputHint() {
        viewHolder.inputEdit.setHint(isReceiptEnabled() ? getString(R.string.im_hint_receipt_msg) : "");
    }

    /**
     * Bulk arrivals reload the newest page instead of appending, and do so without checking which
     * chat they belong to.
     */
    @Override
    public void onNewMessages(LTChatManager.LTNewMsgType scene, LTChatType chatType, String chatId, String peerUid, List<LTMessage> messages) {
        Logger3.debug("", "onNewMessages: size[%d]", messages.size());
        if (!isLoadingBlocked()) {// 搜索时首尾未加载要阻塞消息插入
            loadLatestMessages();
        }

    }

    @Override
    public void onMessagesRead(String peerUid, LTChatType chatType) {

    }

    @Override
    public void onMessageWithDraw(LTMessage message) {
        // Swaps the withdrawn message into its existing row.
        adapter.replaceItem(message);
    }

    public void setSearchMessageId(String searchMessageId) {
        this.searchMessageId = searchMessageId;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Tags the image view, or else the video view, of a visible row with a transition name; rows
     * that are off screen have no view and are skipped.
     */
    public void setItemTransitionName(int pos, String name) {
        View view = layoutManager.findViewByPosition(pos);
        if (view != null) {
            View viewImage = view.findViewById(R.id.view_image);
            View viewVideo = view.findViewById(R.id.view_video);
            if (viewImage != null) {
                ViewCompat.setTransitionName(viewImage, name);
            } else if (viewVideo != null) {
                ViewCompat.setTransitionName(viewVideo, name);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Declares a menu so onCreateOptionsMenu runs; the menu is shown only while isAvailable
        // holds.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_cha, container, false);

        // Without a host activity, no intent is available to read the chat id from, so no view is
        // returned.
        Activity hostActivity = getActivity();
        if (hostActivity == null) {
            return null;
        }
        Intent intent = hostActivity.getIntent();
        // Chat id, type, push origin and search target all come from the host activity's intent,
        // so the fragment depends on the activity being started with these extras.
        chatId = intent.getStringExtra("extra_id");
        chatType = (LTChatType) intent.getSerializableExtra("extra_type");
        startFromPush = intent.getBooleanExtra("extra_start_from_push", false);
        searchMessageId = intent.getStringExtra("extra_search_message_id");
        searchText = intent.getStringExtra("extra_search_text");

        isSearching = searchMessageId != null;

        // The stored draft text and settings are kept here and compared against the input in
        // onPause.
        draft = ChatSettings.loadSettings(getContext(), chatId, chatType);

        unreadCount = ImSession.getInstance().countUnRead(chatId, chatType);

        inputHelper = new ChatExtraFunctionsHelper(this, chatId, chatType);

        // Registered before the list exists; the callbacks touch the adapter, which is assigned
        // further down in this method.
        ImSession.getInstance().addMessageListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.rv_chat_list);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off so frequent notifyItemChanged calls for state updates
        // redraw rows in place without cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // After each layout, the bubble is shown only while fewer rows are visible than
                // there are unread messages. For example, rows 12 to 19 give 8 visible; with 15
                // unread, 8 < 15 keeps it shown.
                if (!isSearching && !scrollController.isHidden()) { // 搜索模式不更新未读气泡
                    int first = findFirstVisibleItemPosition();
                    int last = findLastVisibleItemPosition();

                    // Before any rows are laid out, both positions are NO_POSITION and the check
                    // is skipped.
                    if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                        return;
                    }
                    boolean marginUpdated = (last - first + 1) < unreadCount;
                    scrollController.setVisible(marginUpdated);
                }
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        if (chatType == LTChatType.USER) {
            // One-to-one chats watch the peer's profile, and group chats watch the group's data;
            // both decide availability, the tip bar and the title.
            RepositoryResource userProfile = AppManager.INSTANCE.getService(UserProfileRepository.class)
                    .load(chatId, null);

            userProfile.data.observe(this, (Observer<UserProfile>) data -> {
                NetworkStatus liveStatus = (NetworkStatus) userProfile.status.getValue();
                // Updates are ignored while the data is null and the load has not finished
                // successfully; null after a successful finish is treated as a deleted account.
                if (data == null && (liveStatus == null || !liveStatus.isFinished() || !liveStatus.isSuccess())) {
                    return;
                }

                // Messaging needs a live account and friendship in both directions.
                isAvailable = (data != null && !data.isAccountDeleted() && data.isMyFriend() && data.isOthersFriend());
                String others = null;
                boolean show = false;
                // Tip bar cases: a deleted or missing account shows the logoff text without the
                // tip button; a peer not on my list or not adding me back shows the button; mutual
                // friends show nothing.
                if (data == null || data.isAccountDeleted()) {
                    others = getString(R.string.im_chat_others_has_logoff);
                } else {
                    show = true;
                    if (!data.isMyFriend()) {
                        others = getString(R.string.im_chat_not_add_others);
                    } else if (!data.isOthersFriend()) {
                        others = getString(R.string.im_chat_others_not_add);
                    } else {
                        show = false;
                    }
                }
                viewHolder.showAvailability(getActivity(), isAvailable, others, show);

                Activity activity = getActivity();
                if (activity != null) {
                    // Rebuilds the menu so onCreateOptionsMenu sees the new isAvailable.
                    activity.invalidateOptionsMenu();
                    if (data != null) {
                        activity.setTitle(data.getDisplayName());
                    }
                }
            });
        } else {
            RepositoryResource discuss = AppManager.INSTANCE.getService(DiscussRepository.class)
                    .loadDiscuss(chatId, null);

            discuss.data.observe(this, (Observer<DiscussProfile>) data -> {
                NetworkStatus liveStatus = (NetworkStatus) discuss.status.getValue();
                if (data == null && (liveStatus == null || !liveStatus.isFinished() || !liveStatus.isSuccess())) {
                    return;
                }

                // A group is available only when the data exists and isMine is true; the exit text
                // is passed each time, with the tip button off.
                isAvailable = data != null && data.isMine();
                viewHolder.showAvailability(getActivity(), isAvailable, getString(R.string.im_group_has_exit), false);

                Activity activity = getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                    if (data != null) {
                        activity.setTitle(data.getName());
                    }
                }
            });
        }

        adapter = new ChatSetAdapter(hostActivity, new ArrayList<>());
        // Adapter row events: type 1 adds the sender of an incoming group message as a mention,
        // and type 2 reruns the idle-scroll check so a head or tail load can start without a real
        // scroll.
        adapter.getStatusLiveData().observe(this, status -> {
            if (status != null) {
                if (status.type == 1) {
                    // Mentions are added only in group chats and only for incoming messages.
                    if (chatType != LTChatType.USER && status.message.getDirection() == LTMDirection.IN) {
                        inputController.addMention(
                                status.message.getFrom(),
                                status.message.getSenderName(),
                                false
                        );
                    }
                } else if (status.type == 2) {
                    // Passing SCROLL_STATE_IDLE runs the same edge checks as a finished scroll,
                    // starting a page load only if that direction is idle.
                    scrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);// 滑动监听
                }
            }
        });
        recyclerView.setAdapter(adapter);

        viewHolder = new ChatInputHolder(view, getActivity().getWindow());
        // The bubble controller shares the holder's bubble view; the layout manager and scroll
        // listener read it, so it must exist before the first layout.
        scrollController = new UnreadBubbleController(viewHolder.bubbleView);

        // The input starts with the saved draft text, and onPause compares against that same
        // draft.
        inputController = new ChatInputController(viewHolder.inputEdit, draft.draftText);
        viewHolder.inputEdit.setHintTextColor(ContextCompat.getColor(hostActivity, R.color.colorGray));
        updateInputHint();
        // The tip bar's second child opens the friend request screen for this chat id.
        viewHolder.tipBar.getChildAt(1).setOnClickListener(v -> {// add
            Context context = v.getContext();
            Intent intentAdd = new Intent(context, FriendRequestActivity.class);
            intentAdd.putExtra("extra_id", chatId);
            context.startActivity(intentAdd);
        });
        viewHolder.sendButton.setOnClickListener(this);

        // The send button starts visible when a non-empty draft was restored.
        if (!TextUtils.isEmpty(draft.draftText)) {
            viewHolder.sendButton.setVisibility(View.VISIBLE);
        }

        // Mention binding is set up only for group chats.
        if (chatType != LTChatType.USER) {
            inputController.bindMention(this, chatId);
        }

        ChatInputPanels.setupEmojiPanel(viewHolder);
        ChatInputPanels.setupVoiceButton(recyclerView, viewHolder, (uri, duration) -> {
            File file = new File(uri.getPath());
            // Sends the recording only if the file at the returned uri's path exists.
            if (file.exists()) {
                ImSession.getInstance().sendVoiceMsg(chatId, "", "", file.getAbsolutePath(), chatType, null, null, null, isReceiptEnabled());
            }
        });
        ChatInputPanels.setupExtraPanel(viewHolder, inputHelper.functionList);

        // Start init layout
        recyclerView.addOnScrollListener(scrollListener);
        // Normal mode finds the anchor first and loads the newest page after it, so
        // checkAnchorVisibility compares against a known anchor. Search mode loads around the
        // found message and keeps the bubble hidden.
        if (!isSearching) {
            scrollController.show(unreadCount, v -> {// 在新消息气泡添加滚到最新的监听
                // Tapping the bubble scrolls to the anchor if it is loaded; otherwise it scrolls
                // to the top, where the head loader pages older messages and keeps moving toward
                // the anchor.
                int position = scrollController.findPosition(anchorMessage, adapter.getItems());
                if (position >= 0) {
                    recyclerView.smoothScrollToPosition(position);
                } else {
                    recyclerView.smoothScrollToPosition(0);
                }
            });

            queryMessage(null) // searchMessageId为null时返回数据库中最新的消息
                    .subscribe(new SimpleObserver<ValueHolder<LTMessage>>() {

                        @Override
                        public void onNext(ValueHolder<LTMessage> data) {
                            super.onNext(data);
                            anchorMessage = data.value;
                            // The list is loaded only after anchorMessage is set, so the first
                            // layout and scroll checks see the anchor.
                            loadLatestMessages();
                        }

                    });
        } else {
            scrollController.hide(false);// 搜索页不显示气泡
            queryMessage(searchMessageId)
                    .subscribe(new SimpleObserver<ValueHolder<LTMessage>>() {

                        @Override
                        public void onNext(ValueHolder<LTMessage> searchMessage) {
                            // A null result still works: loadAroundMessage then centres on the
                            // session's first timestamp.
                            loadAroundMessage(searchMessage.value);
                        }

                    });
        }
        return view;
    }

    /**
     * Called after settings change; it refreshes the extra-panel grid and the receipt hint.
     */
    public void refreshAdapterAndHint() {
        ViewPagerAdapter adapter = (ViewPagerAdapter) viewHolder.panelPager.getAdapter();
        if (adapter != null) {
            adapter.refreshGrids();
        }

        updateInputHint();
    }

    @Override
    public void onPhotosPicked(ArrayList<String> filePaths) {
        super.onPhotosPicked(filePaths);
        // Picked photos are passed on to the extra-functions helper after the base class handles
        // them.
        inputHelper.onPhotoPicked(filePaths);
    }

    // 滚动时检查锚点消息是否可见，可见时隐藏气泡
    public final void checkAnchorVisibility() {
        // Runs only while the bubble is showing, since scroll events keep calling it.
        if (!scrollController.isShowing()) {
            return;
        }

        int firstPos = layoutManager.findFirstVisibleItemPosition();
        // With no read message as anchor, everything counts as unread, so the bubble hides only
        // once the top is reached and the head is marked ended.
        if (anchorMessage == null) { // 初始锚点为null时一直显示气泡，直到加载完头部节点
            if (firstPos == 0 && loadingStates[0] != null && !loadingStates[0]) {
                scrollController.hide(true);
            }

        } else {
            LTMessage firstMessage = adapter.getItem(firstPos);// 第一个可见项
            // The bubble hides when the first visible row is no newer than the anchor. For
            // example, with an anchor ts of 1000 and a top row ts of 990, it hides.
            if (firstMessage.getTsDigital() <= anchorMessage.getTsDigital()) {// 出现锚点位置消息隐藏气泡
                scrollController.hide(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each request code below builds and sends its own message
        // or mention.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FileSelectorFragment.REQUEST_CODE) {
                String filePath = data.getStringExtra("extra_selected_file");
                ImSession.getInstance().sendFile(chatId,"","", filePath, chatType, null, null, null, isReceiptEnabled());

            } else if (requestCode == 11) {
                // A mention picked from another screen is added with the true flag, and the
                // keyboard panel is reopened so typing can continue.
                inputController.addMention(
                        data.getStringExtra("extra_id"),
                        data.getStringExtra("extra_name"),
                        true);
                viewHolder.showPanel(ChatInputHolder.PANEL_KEYBOARD, null);
            } else if (requestCode == 4) {
                // Coordinates are converted to strings for the location content, and the picture
                // path is sent as the message file.
                LocationResult location =
                        (LocationResult) data.getSerializableExtra("extra_data");
                LTMLocation locationContent = new LTMLocation();
                locationContent.setLon(String.valueOf(location.longitude));
                locationContent.setLat(String.valueOf(location.latitude));
                locationContent.setDesc(location.locationName);
                locationContent.setAddress(location.locationAddress);

                ImSession.getInstance().sendLocation(chatId, "", "", location.pictureFilePath, chatType, locationContent, null, null, null, isReceiptEnabled());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The send button sends the input controller's current text with no extra data; empty text
        // is dropped in sendText.
        if (id == R.id.btn_chat_send) {
            sendText(inputController.getSendText(), null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The chat info menu is offered only while the chat is available.
        if (isAvailable) {
            inflater.inflate(R.menu.menu_chat, menu);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreateContentView, and clears every attachment listener
        // on the session.
        ImSession.getInstance().removeMessageListener(this);
        ImSession.getInstance().removeAllLTAttachmentListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to the view lifecycle, because the adapter is created with each new view.
        adapter.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_friend_info) {
            Activity activity = getActivity();
            if (activity != null) {
                // The activity's own intent object is re-targeted, so the chat id and type extras
                // reach the info screen unchanged.
                Intent intent = activity.getIntent();
                if (chatType == LTChatType.USER) {
                    intent.setClass(activity, UserChatInfoActivity.class);
                } else {
                    intent.setClass(activity, DiscussInfoActivity.class);
                }
                startActivityForResult(intent, 0);
            }
        }
        // Falls through to super even after starting the info screen.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen marks this conversation's messages as read.
        ImSession.getInstance().updateMessagesRead(chatId, chatType);

        // Save draft input
        String inputText = inputController.getText();
        // A draft is saved only when the text changed and is not empty on both sides. For example,
        // a null draft with empty input is skipped, while a "hi" draft with empty input saves "".
        if (!TextUtils.equals(inputText, draft.draftText)
                && (!TextUtils.isEmpty(inputText) || draft.draftText != null)) {
            draft.draftText = inputText;
            // The receipt flag is re-read from the stored settings so saving the draft does not
            // overwrite it with a stale value.
            draft.receiptEnabled = isReceiptEnabled();
            ChatSettings.saveSettings(getContext(), draft);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted permission replays the action that asked for it; a denial or an empty result
        // does nothing.
        switch (requestCode) {
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    inputHelper.locationClicked();
                }
                break;
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    inputHelper.videoClicked();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks this chat as the open one in the client while visible; onStop clears it back to
        // null.
        ChatSdkManager.INSTANCE.getImClient().setCurrentChatId(chatId);
        // Asks the sync manager to sync messages each time the screen becomes visible.
        SyncManager.INSTANCE.sync();// 同步消息
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared in onStop so the client no longer treats this chat as open once it is hidden.
        ChatSdkManager.INSTANCE.getImClient().setCurrentChatId(null);
    }
}
