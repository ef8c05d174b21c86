/*
 * Supplies the friends section of a global search. It loads the user list once when built; each
 * search from the base class then calls filterItems, which keeps only friends whose display name
 * contains the keyword, highlights the match and adds entries until the base class cap is hit.
 * Tapping an entry opens the profile screen for that user id.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.UserInfoActivity;

import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ChatUtils;
import unnamed.ContextUtils;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.RepositoryResource;
import unnamed.PlaybackCallback;
import unnamed.SearchItem;
import unnamed.UserListRepository;

public class FriendsModuleItemViewModel extends GlobalSearchModuleItemViewModel<SearchItem> {
    public RepositoryResource<List<UserProfile>> friends;
    /**
     * The no-argument form gives an empty group name and no callback.
     */
    public FriendsModuleItemViewModel(@NonNull Application application) {
        this(application, "", null);
    }

    public FriendsModuleItemViewModel(@NonNull Application application, String groupName, PlaybackCallback callback) {
        super(application, groupName, callback);
        // Rows use the letter item layout and are fed by the base class results list, which search
        // republishes after each filter pass.
        bindData(BR.letterItem, R.layout.list_item_letter, resultsLiveData, null);
        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FragmentActivity activity = (FragmentActivity) getActivity();
                List<SearchItem> items = resultsLiveData.getValue();
                if(activity != null && items != null){
                    // The position indexes the last published results list, so it matches the row
                    // order shown; nothing opens when there is no activity or no list yet.
                    UserInfoActivity.start(activity , items.get(position).id, null);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Loaded only once, here; filterItems reads just the current value, so a search made
        // before this data arrives finds nothing.
        friends = AppManager.INSTANCE.getService(UserListRepository.class).load(null, null);
    }

    @Override
    public void filterItems(String keyword) {
        List<UserProfile> allFriends = friends.data.getValue();
        if(allFriends != null){
            for (UserProfile friend : allFriends) {
                if (friend.isMyFriend()) {
                    String displayName = friend.getDisplayName();
                    // String.contains is case-sensitive: keyword "An" matches "Anna" but not
                    // "anna".
                    if (displayName != null && displayName.contains(keyword)) {
                        CharSequence text = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, displayName, keyword);
                        String pinyin = ChatUtils.getDisplayName(friend);
                        // addItem returns true only when the list is already full, so with the
                        // default cap of 3 the fourth match sets limitReached, is not kept, and
                        // ends the scan.
                        if (addItem(new SearchItem<>(friend.getId(), text, "", pinyin, friend, false))){
                            break;
                        }
                    }
                }
            }
        }
    }
}
