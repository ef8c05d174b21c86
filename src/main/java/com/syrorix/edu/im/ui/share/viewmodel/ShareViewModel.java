/*
 * Backs the share chooser screen. The main list shows one row per conversation found by
 * LTConversationManager, filled asynchronously, alongside two fixed entries for picking a contact
 * or a group. Setting a keyword filters the cached user and group lists into two child lists,
 * whose empty-view visibility follows whether matches exist. Every row is a ShareItemViewModel
 * bound with the list_item_share layout.
 */
package com.syrorix.edu.im.ui.share.viewmodel;

import io.reactivex.Observer;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTConversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ContextUtils;
import com.syrorix.im.logic.LTConversationManager;
import unnamed.DiscussRepository;
import unnamed.UserListRepository;
import io.reactivex.disposables.Disposable;

public class ShareViewModel extends LiveListViewModel {
    /**
     * Child lists of keyword matches, kept apart from the conversation list.
     */
    public final LiveListViewModel friendsModule;
    public final LiveListViewModel discussModule;
    public final ShareItemViewModel contactItem;
    public final ShareItemViewModel discussItem;
    public MutableLiveData<List<ShareItemViewModel>> friendLiveItems = new MutableLiveData<>();
    public MutableLiveData<List<ShareItemViewModel>> discussLiveItems = new MutableLiveData<>();
    public MutableLiveData<List<ShareItemViewModel>> allLiveItems = new MutableLiveData<>();
    /**
     * Reused on every emission, so allLiveItems receives the same list reference each time.
     */
    public List<ShareItemViewModel> conversationItems = new ArrayList<>();
    public String keyword;

    public ShareViewModel(@NonNull Application application) {
        super(application);
        friendsModule = new LiveListViewModel(application);
        discussModule = new LiveListViewModel(application);
        // Both child lists start with View.GONE as their empty-view override, until refreshSearch
        // passes a value.
        friendsModule.setEmptyVisibilityOverride(View.GONE);
        discussModule.setEmptyVisibilityOverride(View.GONE);
        friendsModule.bindData(BR.shareItem, R.layout.list_item_share, friendLiveItems, null);
        discussModule.bindData(BR.shareItem, R.layout.list_item_share, discussLiveItems, null);
        contactItem = new ShareItemViewModel(null, application.getString(R.string.contact));
        contactItem.setIconRes(R.drawable.chat_contacts);
        discussItem = new ShareItemViewModel(null, application.getString(R.string.discuss));
        discussItem.setIconRes(R.drawable.chat_group);
        bindData(BR.shareItem, R.layout.list_item_share, allLiveItems, null);
        setLoading(true);
        LTConversationManager.getManager().findAllConversations().subscribe(new Observer<List<LTConversation>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LTConversation> conversations) {
                // Each emission replaces all conversation rows; a row's id is the conversation
                // type name and its name stays null until setLifecycleOwner loads it.
                conversationItems.clear();
                for (LTConversation conversation : conversations) {
                    ShareItemViewModel item = new ShareItemViewModel(conversation.getType(), null);
                    item.setConversation(conversation);
                    conversationItems.add(item);
                }
                allLiveItems.setValue(conversationItems);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is still published, holding whatever the last emission
                // built, or nothing.
                setLoading(false);
                allLiveItems.setValue(conversationItems);
            }

            @Override
            public void onComplete() {

            }
        });
        attachChildren(contactItem, discussItem, friendsModule, discussModule);
    }

    /**
     * Filters the current cached values of the user and group repositories synchronously; a
     * repository that has not loaded yet gives an empty list. Matching is a case-sensitive
     * substring test, so "Li" matches "Lisa" but not "lisa". With no keyword both result lists are
     * left as they were.
     */
    public final void refreshSearch() {
        if (hasKeyword()) {
            List<UserProfile> allUsers = AppManager.INSTANCE.getService(UserListRepository.class)
                    .load(null, null).data.getValue();
            List<ShareItemViewModel> friends = new ArrayList<>();
            if (allUsers != null) {
                for (UserProfile user : allUsers) {
                    String displayName = user.getDisplayName();
                    if (displayName != null && displayName.contains(keyword)) {
                        CharSequence text = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, displayName, keyword);
                        ShareItemViewModel item = new ShareItemViewModel(LTChatType.USER.toString(), text);
                        item.setUser(user);
                        friends.add(item);
                    }
                }
            }
            friendLiveItems.setValue(friends);
            List<DiscussProfile> allDiscusses = AppManager.INSTANCE.getService(DiscussRepository.class)
                    .load(null, null).data.getValue();
            List<ShareItemViewModel> discusses = new ArrayList<>();
            if (allDiscusses != null) {
                for (DiscussProfile discuss : allDiscusses) {
                    String displayName = discuss.getName();
                    if (displayName != null && displayName.contains(keyword)) {
                        CharSequence text = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, displayName, keyword);
                        ShareItemViewModel item = new ShareItemViewModel(LTChatType.DISCUSS.toString(), text);
                        item.setDiscuss(discuss);
                        discusses.add(item);
                    }
                }
            }
            discussLiveItems.setValue(discusses);
        }
        // Without a keyword both checks are false, so both modules get View.GONE whatever their
        // lists still hold.
        friendsModule.updateEmptyVisibility(hasFriendResults() ? View.VISIBLE : View.GONE);
        discussModule.updateEmptyVisibility(hasDiscussResults() ? View.VISIBLE : View.GONE);
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean hasKeyword() {
        // Trimmed, so a keyword of only spaces counts as none.
        return keyword != null && keyword.trim().length() > 0;
    }

    public boolean hasFriendResults() {
        return hasKeyword() && friendLiveItems.getValue() != null && friendLiveItems.getValue().size() > 0;
    }

    public boolean hasDiscussResults() {
        return hasKeyword() && discussLiveItems.getValue() != null && discussLiveItems.getValue().size() > 0;
    }

    /**
     * The search runs synchronously before BR.all is notified, so bindings see the new results.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        refreshSearch();
        notifyPropertyChanged(BR.all);
    }
}
