/*
 * Lists every message in a single chat that contains the search keyword, loading them from the
 * local ObjectBox store 20 at a time, newest first. chatId and chatType come from restoreState and
 * must be set before the first query, since each query filters by the session key built from them.
 * filterItems starts the first page, and dispatchLoadMore asks for the next one using the given
 * item's message as a cursor. Each page is queried on the shared executor, turned into item view
 * models on the main thread, appended to items and published through resultsLiveData, while
 * footerState tells the footer whether more can follow.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import com.syrorix.databindingtools.BR;
import unnamed.BoxStoreHolder;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ExecutorHolder;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.im.entity.LTMessage_;
import com.syrorix.im.logic.LTChatManager;
import unnamed.NetworkStatus;
import unnamed.PlaybackCallback;

public class ChatMessageListViewModel extends GlobalSearchModuleItemViewModel<ChatMessageItemViewModel> {
    public String chatId;
    public LTChatType chatType;

    public MediatorLiveData<NetworkStatus> footerState;
    public String queryKeyword;
    /**
     * Created lazily by addDisposable and cleared in onCleared, which stops pending queries from
     * delivering to a cleared view model.
     */
    public CompositeDisposable disposables = null;

    public ChatMessageListViewModel(@NonNull Application application) {
        this(application, "", null);
    }

    public ChatMessageListViewModel(@NonNull Application application, String keyword, PlaybackCallback callback) {
        super(application, keyword, callback);
        footerState = new MediatorLiveData<>();
        // footerState drives the footer and is kept apart from the base loading flag.
        bindData(BR.messageItem, R.layout.list_item_chat_search_message, resultsLiveData, footerState);
        enableFooter();

        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                FragmentActivity activity = (FragmentActivity) getActivity2();
                List<ChatMessageItemViewModel> results = resultsLiveData.getValue();
                if (activity != null && results != null) {
                    ChatMessageItemViewModel item = results.get(position);
                    ChatActivity.startChat(getActivity2(), chatId, chatType, item.message.getTs(), item.searchKeyword);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        setEmptyText(application.getString(R.string.im_empty_search_messages));
        setLoading(true);
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // Reads the same keys that ChatConversationItemViewModel.openConversation writes.
        this.chatId = savedState.getString("extra_search_chat_id");
        this.chatType = (LTChatType) savedState.getSerializable("extra_search_chat_type");
    }

    @Override
    public boolean shouldUpdateLive() {
        return false;
    }

    @Override
    public void onEmptyKeyword() {
        setLoading(true);
        resultsLiveData.setValue(null);
    }

    @Override
    public void filterItems(String keyword) {
        setLoading(false);
        // The footer shows loading while the first page is fetched. The keyword is stored for
        // later pages and for highlighting each item.
        footerState.setValue(NetworkStatus.loading());
        this.queryKeyword = keyword;
        loadMessages(null);
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void loadMessages(LTMessage fromMessage) {
        Observable.<List<LTMessage>>create(emitter -> {
            // A match needs the exact session key and a case-sensitive substring of content, and
            // results are ordered by ts descending.
            QueryBuilder builder = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query()
                    .equal(LTMessage_.sessionKey, LTChatManager.generateSessionKey(chatId, chatType), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .orderDesc(LTMessage_.ts)
                    .contains(LTMessage_.content, queryKeyword, QueryBuilder.StringOrder.CASE_SENSITIVE);

            // Later pages return only messages whose tsDigital is smaller than the cursor's, so a
            // page starts after the last item shown.
            if (fromMessage != null) {
                builder.less(LTMessage_.tsDigital, fromMessage.getTsDigital());
            }
            long end = 20;
            // find(0, end) skips nothing and returns at most 20 rows; the cursor, not an offset,
            // does the paging.
            emitter.onNext(builder.build().find(0, end));
            emitter.onComplete();
        }).subscribeOn(Schedulers.from(ExecutorHolder.executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LTMessage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<LTMessage> ltMessages) {
                        for (LTMessage message : ltMessages) {
                            addItem(new ChatMessageItemViewModel(message, queryKeyword));
                        }
                        // A short page means nothing is left. With 45 matches the pages hold 20,
                        // 20 and 5, and only the third sets end. With exactly 40, the second page
                        // is full, the footer goes idle, and a third request returns 0 and ends.
                        if (ltMessages.size() < 20) {
                            footerState.setValue(NetworkStatus.end());
                        } else {
                            footerState.setValue(NetworkStatus.idle());
                        }
                        // items keeps growing across pages, so each page republishes the whole
                        // accumulated list.
                        resultsLiveData.setValue(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The footer shows the error and leaves the loading state, so the page can
                        // be requested again.
                        footerState.setValue(NetworkStatus.error(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void dispatchLoadMore(Object item) {
        super.dispatchLoadMore(item);
        // The item must be a ChatMessageItemViewModel, and its message supplies the tsDigital
        // cursor.
        ChatMessageItemViewModel messageItem = (ChatMessageItemViewModel) item;
        loadMessages(messageItem.message);
    }

    @Override
    public void onCleared() {
        if (disposables != null) {
            disposables.clear();
        }
        super.onCleared();
    }
}
