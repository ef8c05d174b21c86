/*
 * Shows the user's friends in an alphabetically grouped list hosted by a child LetterFragment1,
 * and reuses that list in four modes chosen by the arguments: browsing, picking a recipient to
 * send to, picking members for a new discussion group, or adding members to an existing one.
 * onCreate reads the mode and ids, onAttachFragment wires the child's view model and observes the
 * user repository, and each emission rebuilds the rows as header entries followed by friends
 * sorted by name and tagged with group letters. In browse mode the new-friend header carries the
 * unread request count, which is refreshed on add-friend notifications and when the fragment
 * becomes visible. In the two discussion modes an options menu confirms the checked friends and
 * submits them to the discussion repositories, finishing the host activity on success.
 */
package com.syrorix.edu.im.ui;

import com.syrorix.commontools.CallbackIntentManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.share.ShareActivity;
import com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel;
import com.syrorix.im.chat.LTChatType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChatSdkManager;
import unnamed.DiscussMemberRepository;
import unnamed.DiscussRepository;
import unnamed.ImageRequestOptions;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.AppManager;
import unnamed.NetworkStatus;
import unnamed.RepositoryResource;
import unnamed.NotifyInfo;
import unnamed.NotifyManager;
import unnamed.ChatUtils;
import unnamed.PinyinUtils;
import unnamed.SearchItem;
import unnamed.UserListRepository;
import com.syrorix.databindingtools.BR;

public class FriendsFragment extends ImBaseFragment implements OnItemClickListener {
    /**
     * Name input whose parent is shown only in DISCUSS_CREATE mode, where a non-empty name is
     * required before the confirm action submits anything.
     */
    public EditText discussNameEdit;
    /**
     * Set in onAttachFragment, together with letterViewModel; getItems and the refresh paths read
     * through letterViewModel, so they rely on the child having been attached first.
     */
    public LetterFragment1 letterFragment;
    public FragmentLetterViewModel letterViewModel;

    /**
     * Stays DEFAULT when the arguments carry no type.
     */
    public Mode mode = Mode.DEFAULT;
    /**
     * Id of the existing discussion in DISCUSS_ADD_MEMBER mode, passed to addMembers.
     */
    public String secondId;
    /**
     * Ids that start out checked in the list; in DISCUSS_CREATE they are also appended to the
     * member list on confirm.
     */
    public String[] selectedIds;
    /**
     * Count last written into the new-friend header; refreshNewFriendCount compares against it so
     * the list is only rewritten when the count has changed.
     */
    public int newFriendCount;
    /**
     * Lets the first visible event skip a repository refresh, because onAttachFragment has just
     * started loading users.
     */
    public boolean firstLoad = true;

    public enum Mode {
        DEFAULT,
        SEND_TO,
        DISCUSS_CREATE,
        DISCUSS_ADD_MEMBER
    }

    /**
     * @param type Mode
     */
    public static Bundle createArguments(String parentId, Mode type, String... selectedIds) {
        Bundle args = new Bundle();
        args.putSerializable("extra_type", type);
        args.putStringArray("extra_selected_id", selectedIds);
        args.putString("extra_id_second", parentId);
        return args;
    }

    @Override
    public void onNotify(NotifyType type, boolean sticky, NotifyInfo info) {
        super.onNotify(type, sticky, info);
        // Only browse mode has a new-friend header to update.
        if (NotifyType.TYPE_ADD_FRIEND == type && mode == Mode.DEFAULT) {
            refreshNewFriendCount();
        }
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_friends, container, false);
        discussNameEdit = root.findViewById(R.id.et_friends_discuss_name);
        if (mode == Mode.DISCUSS_CREATE) {
            ((View) discussNameEdit.getParent()).setVisibility(View.VISIBLE);
        }

        // The confirm menu itself is inflated only for the two discussion modes in
        // onCreateOptionsMenu; SEND_TO enables the options menu but this class adds no item to it.
        if (mode != Mode.DEFAULT) {
            setHasOptionsMenu(true);
        }
        return root;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // The first visible event only clears the flag; later ones ask the repository to
            // refresh, and the new data arrives through the observer set up in onAttachFragment.
            if (firstLoad) {
                firstLoad = false;
            } else {
                AppManager.INSTANCE.getService(UserListRepository.class).refresh(null, null);
            }
            letterFragment.resetView();
            if (mode == Mode.DEFAULT) {
                refreshNewFriendCount();
            }
        }

        // Runs on both showing and hiding, so the pending add-friend notification is cleared
        // whenever browse mode changes visibility.
        if (mode == Mode.DEFAULT) {
            NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_ADD_FRIEND);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Only the letter list child is wired; other child fragments pass through untouched.
        if (childFragment instanceof LetterFragment1) {
            letterFragment = (LetterFragment1) childFragment;
            letterViewModel = letterFragment.getViewModel();
            letterViewModel.asListViewModel();
            letterViewModel.setItemClickListener(this);
            letterViewModel.moveLetter(BR.letterItem, R.layout.list_item_letter);
            // addDefaultItems(null) returns null outside browse mode, so header rows are shown
            // before any user data only in browse mode.
            List<SearchItem> defaultList = addDefaultItems(null);
            if (defaultList != null) {
                letterViewModel.setPageState(defaultList, NetworkStatus.getDefault());
            }

            RepositoryResource<List<UserProfile>> lp = AppManager.INSTANCE.getService(UserListRepository.class).loadUsers(null, null);
            // Each emission builds a fresh list rather than reusing the current one, because
            // addDefaultItems inserts at index 0 and would otherwise stack duplicate headers; null
            // emissions are ignored.
            lp.liveData.observe(this, (users) -> {
                if (users != null) {
                    List<SearchItem> list = new ArrayList<>();
                    addDefaultItems(list);
                    buildFriendItems(list, users);
                    letterViewModel.setLetterSource(list, lp.status);
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changes the soft input mode of the host activity's whole window, and assumes the
        // fragment is already attached here.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        Bundle args = getArguments();
        if (args != null) {
            Mode type = (Mode) args.getSerializable("extra_type");
            if (type != null) {
                mode = type;
            }
            secondId = args.getString("extra_id_second");
            selectedIds = args.getStringArray("extra_selected_id");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mode == Mode.DISCUSS_CREATE || mode == Mode.DISCUSS_ADD_MEMBER) {
            inflater.inflate(R.menu.menu_discuss_create, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemClick(View v, int pos) {
        List<SearchItem> list = getItems();

        // Guards against a position from a list that has since been replaced by a shorter one.
        if (list != null && pos < list.size()) {
            SearchItem item = list.get(pos);
            if (mode == Mode.DEFAULT) {
                // Header rows are built with the title-only constructor and have a null id, so
                // they are told apart by comparing their title with the string resources.
                if (item.id == null) {
                    // 头部点击
                    String title = item.getTitle();
                    if (getString(R.string.new_friend).equals(title)) {
                        startActivity(new Intent(getContext(), FriendRequestListActivity.class));
                    } else if (getString(R.string.discuss).equals(title)) {
                        PlaceholderActivity.start(getActivity(), getString(R.string.discuss), DiscussFragment.class);
                    } else if (getString(R.string.contacts).equals(title)) {
                        ChatSdkManager.INSTANCE.getNotificationHelper().launch(getActivity(), CallbackIntentManager.LaunchType.DEPT_TREE, null);
                    }
                } else {
                    UserInfoActivity.start(getContext(), item.id, null);
                }
            } else if (mode == Mode.SEND_TO) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // In SEND_TO mode any tapped row's id is sent as a user chat target; taps in
                    // the discussion modes do nothing here.
                    ShareActivity.sendTo(activity, item.id, LTChatType.USER);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int pos) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_discuss_create_ok) {
            // Read before the mode check, but only DISCUSS_CREATE requires it to be non-empty;
            // DISCUSS_ADD_MEMBER ignores the name.
            String discussName = discussNameEdit.getText().toString();
            if (mode == Mode.DISCUSS_CREATE && TextUtils.isEmpty(discussName)) {
                discussNameEdit.setError(getString(R.string.discuss_name_empty_hint));
            } else {
                List<SearchItem> list = getItems();
                if (list != null) {
                    List<String> members = new ArrayList<>();
                    for (SearchItem t : list) {
                        // buildFriendItems marks ordinary rows as not selectable and preselected
                        // rows as selectable, so this collects the rows the user checked while
                        // skipping the preselected ones, which are added from selectedIds instead.
                        if (!t.isSelectable() && t.isChecked()) {
                            members.add(t.id);
                        }
                    }

                    if (mode == Mode.DISCUSS_CREATE) {
                        // The creator and the preselected ids are added on top of the checked
                        // rows; for example checked A and B with selectedIds {C} gives members A,
                        // B, the current user, C.
                        members.add(AppManager.INSTANCE.getProfileOrDefault().getUserId());
                        if (selectedIds != null) {
                            Collections.addAll(members, selectedIds);
                        }

                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // Observed against the activity's lifecycle; on success the host is
                            // finished and, if the result carries a profile, a discussion chat is
                            // opened with its id.
                            AppManager.INSTANCE.getService(DiscussRepository.class).createDiscuss(discussName, members,
                                    activity).observe(activity, (result) -> {
                                if (result != null && result.isSuccess()) {
                                    Activity currentActivity = getActivity();
                                    DiscussProfile profile = result.getData();
                                    if (currentActivity != null && result.isSuccess()) {
                                        currentActivity.finish();
                                        if (profile != null) {
                                            ChatActivity.startChat(currentActivity, profile.getId(), LTChatType.DISCUSS);
                                        }
                                    }
                                }
                            });
                        }

                    } else if (mode == Mode.DISCUSS_ADD_MEMBER) {
                        FragmentActivity activity = getActivity();
                        // An empty selection sends no request and leaves the screen open.
                        if (activity != null && members.size() > 0) {
                            AppManager.INSTANCE.getService(DiscussMemberRepository.class).addMembers(secondId, members, activity).observe(activity, (result) -> {
                                if (result != null && result.isSuccess()) {
                                    Activity currentActivity = getActivity();
                                    if (currentActivity != null) {
                                        currentActivity.finish();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } else if (id == R.id.menu_friend_add) {
            startActivity(new Intent(getContext(), FriendSearchActivity.class));
        }

        // Always falls through to the superclass, including after handling one of the ids above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (mode == Mode.DEFAULT) {
            NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_ADD_FRIEND);
        }
        super.onPause();

    }

    /**
     * Outside browse mode returns the argument unchanged, possibly null. Each header is inserted
     * at index 0, so the final order is the reverse of insertion: a teacher gets contacts, new
     * friend, discuss; others get new friend, discuss. refreshNewFriendCount depends on this order
     * to find the new-friend row.
     */
    public final List<SearchItem> addDefaultItems(List<SearchItem> list) {
        if (mode == Mode.DEFAULT) {
            if (list == null) {
                list = new ArrayList<>();
            }

            // 讨论组
            list.add(0, new SearchItem(getString(R.string.discuss), ImageRequestOptions.create(R.drawable.chat_group), 0));

            // 新朋友
            newFriendCount = countUnreadFriendRequests();
            list.add(0, new SearchItem(getString(R.string.new_friend), ImageRequestOptions.create(R.drawable.chat_new_friend), newFriendCount));

            // 通讯录
            boolean showCommunicate = AppManager.INSTANCE.getProfileOrDefault().isTeacher();
            if (showCommunicate) {
                list.add(0, new SearchItem(getString(R.string.contacts), ImageRequestOptions.create(R.drawable.chat_contacts), 0));
            }
        }
        return list;
    }

    public final void buildFriendItems(List<SearchItem> result, List<UserProfile> list) {
        // Rows are created multi-select only when the user is choosing discussion members.
        boolean multiSelect = mode == Mode.DISCUSS_CREATE || mode == Mode.DISCUSS_ADD_MEMBER;

        List<SearchItem> friends = new ArrayList<>();
        for (UserProfile profile : list) {
            if (profile.isMyFriend()) {
                // Browse mode lists every own friend; the picking modes also require that the
                // other side has this user as a friend and that the account is not deleted.
                if (mode == Mode.DEFAULT || (profile.isOthersFriend() && !profile.isAccountDeleted())) {
                    String displayName = ChatUtils.getDisplayName(profile);
                    SearchItem item = new SearchItem(profile.getId(), profile.getDisplayName(), "",
                            displayName, profile, multiSelect);
                    friends.add(item);
                    item.setSelectable(false);
                    if (selectedIds != null) {
                        for (String selectedId : selectedIds) {
                            // Matching rows start checked and flagged selectable, which the
                            // confirm handler uses to leave them out of the checked set.
                            if (selectedId.equals(item.id)) {
                                item.setChecked(true);
                                item.setSelectable(true);
                                break;
                            }
                        }

                    }
                }
            }
        }

        // Sorts by the profile's display name through ChatUtils.compareNames; rows without profile
        // data compare as equal and keep their relative order.
        Collections.sort(friends, (o1, o2) -> {
            if (o1.data != null && o2.data != null) {
                return ChatUtils.compareNames(((UserProfile) o1.data).getDisplayName(), ((UserProfile) o2.data).getDisplayName());
            }

            return 0;
        });

        // Holds the letter of the previous row so that only the first row of each run gets a group
        // letter and sort key; for sorted names Amy, Ann, Bob, Amy gets A, Ann gets none and Bob
        // gets B.
        String lettersCache = null;
        for (int i = 0, size = friends.size(); i < size; i++) {
            SearchItem t = friends.get(i);
            if (t.data != null) {
                String qPinyin;
                if (TextUtils.isEmpty(((UserProfile) t.data).getDisplayName())) {
                    // Empty names are grouped under "#".
                    qPinyin = "#";
                } else {
                    char c = ((UserProfile) t.data).getDisplayName().charAt(0);
                    if (PinyinUtils.isChinese(c)) {
                        // A Chinese first character is grouped by the first letter of its pinyin.
                        qPinyin = PinyinUtils.toPinyin(c).substring(0, 1);
                    } else {
                        int letter = ChatUtils.toUpperLetter(c);
                        // toUpperLetter returns -1 for characters it cannot map to a letter, and
                        // those rows fall into the "#" group.
                        if (letter == -1) {
                            qPinyin = "#";
                        } else {
                            qPinyin = String.valueOf((char) letter);
                        }
                    }
                }

                if (!qPinyin.equals(lettersCache)) {
                    lettersCache = qPinyin;
                    t.setGroupLetter(lettersCache);
                    t.setSortKey(lettersCache);
                }

            }
        }

        result.addAll(friends);
    }

    /**
     * Loads every FriendRequest in the current user's box store and counts the ones whose hasRead
     * flag is false.
     */
    public final int countUnreadFriendRequests() {
        int newFriendCount = 0;
        List<FriendRequest> newFriendRequests = AppManager.INSTANCE.getUserBoxStore().boxFor(FriendRequest.class).query().build().find();
        for (FriendRequest request : newFriendRequests) {
            if (!request.hasRead) {
                newFriendCount++;
            }
        }
        return newFriendCount;
    }

    public final void refreshNewFriendCount() {
        int curNewCount = countUnreadFriendRequests();
        // Skips the rewrite when the count is unchanged, and always outside browse mode.
        if (newFriendCount != curNewCount && mode == Mode.DEFAULT) {
            List<SearchItem> items = getItems();
            if (items != null && items.size() > 0) {
                newFriendCount = curNewCount;
                // Replaces the new-friend header in place: index 1 for teachers, whose contacts
                // row sits in front of it, otherwise index 0, matching the order addDefaultItems
                // produces.
                items.set(AppManager.INSTANCE.getProfileOrDefault().isTeacher() ? 1 : 0,
                        new SearchItem(getString(R.string.new_friend), ImageRequestOptions.create(R.drawable.chat_new_friend), newFriendCount));
                letterViewModel.setLetters(items);
            }
        }
    }

    /**
     * Reads the rows held by the child's view model; callers treat a null result as no data.
     */
    public final List<SearchItem> getItems() {
        return letterViewModel.getLetters();
    }
}
