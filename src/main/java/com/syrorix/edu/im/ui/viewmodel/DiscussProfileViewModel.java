/*
 * Backs a discussion-group settings screen: load binds the discuss profile and its member list
 * from repositories, and the data-binding getters derive names, counts, visibilities and a grid of
 * member slots from those two LiveData values. load must run before any getter or click handler,
 * because both LiveData fields stay null until then. Click handlers open dialogs or other screens
 * through the current activity and call repository actions. Delete and exit close the chat only
 * after the returned result reports success. Switch changes write into the chatSetting instance
 * loaded for this discuss id.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.DiscussMembersFragment;
import com.syrorix.edu.im.ui.FriendsFragment;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.search.GlobalSearchModuleListFragment;
import com.syrorix.edu.im.ui.search.viewmodel.ChatMessageListViewModel;
import com.syrorix.im.chat.LTChatType;

import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ChatSettings;
import unnamed.ChatUtils;
import unnamed.DialogUtils;
import unnamed.DiscussActions;
import unnamed.DiscussMemberRepository;
import unnamed.DiscussRepository;
import unnamed.DiscussRepository;
import unnamed.ImageRequestOptions;

public class DiscussProfileViewModel extends ViewModelObservable {

    /**
     * Set by load and passed to each repository call and screen launched from here.
     */
    public String discussId;
    /**
     * Loaded for this discuss id in load; the switches change and save this same instance.
     */
    public ChatSettings chatSetting;

    /**
     * Both are bound with BR._all in load, so any emission makes the view re-read every bound
     * getter.
     */
    public LiveData<List<DiscussMemberProfile>> members;
    public LiveData<DiscussProfile> discussProfile;

    // type: 1 = add button, -1 = remove button, 0 = member
    public static class MemberSlot {
        /**
         * Null for add and remove slots, which carry no member.
         */
        public final DiscussMemberProfile member;
        public final int type;

        public MemberSlot(DiscussMemberProfile member, int type) {
            this.member = member;
            this.type = type;
        }
    }

    public DiscussProfileViewModel(@NonNull Application application) {
        super(application);
    }

    public void onClick(View view) {
        // With no activity attached, the click is ignored.
        FragmentActivity act = (FragmentActivity) getActivity2();
        if (act == null) {
            return;
        }
        if (view.getId() == R.id.tv_discuss_info_change_name_layout) {

            // Renaming needs the current profile; before it loads, the tap does nothing.
            DiscussProfile profile = discussProfile.getValue();
            if (profile != null) {
                DialogUtils.showInputDialog(act, R.string.change_discuss_name, -1, profile.getName(), (dialog, input) -> {
                    AppManager.INSTANCE.getService(DiscussRepository.class)
                            .editDiscuss(profile, input, getActivity2());
                });
            }
        } else if (view.getId() == R.id.tv_discuss_info_my_remark_layout) {
            DiscussProfile profile = discussProfile.getValue();
            if (profile != null) {
                DialogUtils.showInputDialog(act, R.string.my_discuss_nick, R.string.discuss_nick_set_msg,
                        getMyNickInDiscuss(), (dialog, input) -> {

                    // Re-reads the activity when the dialog confirms, and skips the update if none
                    // is attached by then.
                    FragmentActivity currentActivity = (FragmentActivity) getActivity2();
                    if (currentActivity != null) {
                        AppManager.INSTANCE.getService(DiscussMemberRepository.class)
                                .updateNickInDiscuss(discussId, input, currentActivity);
                    }
                });
            }
        } else if (view.getId() == R.id.view_discuss_info_members) {
            DiscussProfile profile = discussProfile.getValue();
            if (profile != null) {
                // Passes the owner id along with the discuss id and default list mode.
                PlaceholderActivity.start(act, act.getString(R.string.discuss_members), DiscussMembersFragment.class,
                        DiscussMembersFragment.newArguments(DiscussMembersFragment.ListMode.DEFAULT, discussId,
                                profile.getOwner()));
            }
        } else if (view.getId() == R.id.btn_discuss_info_delete) {

            DialogUtils.showConfirm(act, act.getString(R.string.im_title_delete_discuss),
                    act.getString(R.string.im_msg_delete_discuss), "删除", (dialog, which) -> {
                        FragmentActivity currentActivity = (FragmentActivity) getActivity2();
                        if (currentActivity != null) {
                            AppManager.INSTANCE.getService(DiscussRepository.class)
                                    .deleteDiscuss(discussProfile.getValue(), currentActivity).observe(currentActivity, it -> {
                                if (it != null && it.isSuccess()) {
                                    DiscussActions.closeChat(discussId, getActivity2());
                                }
                            });
                        }
                    });

        } else if (view.getId() == R.id.btn_discuss_info_exit) {
            DialogUtils.showConfirm(act, act.getString(R.string.im_title_exit_discuss),
                    act.getString(R.string.im_msg_exit_discuss), "退出", (dialog, which) -> {
                        FragmentActivity currentActivity = (FragmentActivity) getActivity2();
                        if (currentActivity != null) {
                            AppManager.INSTANCE.getService(DiscussMemberRepository.class)
                                    .exitDiscuss(discussId, null, currentActivity).observe(currentActivity, it -> {
                                if (it != null && it.isSuccess()) {
                                    DiscussActions.closeChat(discussId, getActivity2());
                                }
                            });
                        }
                    });
        } else if (view.getId() == R.id.tv_discuss_info_records) {
            // Builds search arguments for the chat message list and narrows them to this discuss
            // chat by id and chat type.
            Bundle bundle = GlobalSearchModuleListFragment
                    .createArguments(null, ChatMessageListViewModel.class);
            bundle.putString("extra_search_chat_id", discussId);
            bundle.putSerializable("extra_search_chat_type", LTChatType.DISCUSS);
            PlaceholderActivity.startWithFade(act,
                    act.getString(R.string.im_query),
                    GlobalSearchModuleListFragment.class, bundle);
        }
    }

    public ChatSettings getChatSetting() {
        return chatSetting;
    }

    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (view.getId() == R.id.switch_discuss_info_to_top) {
            // Pinning is written straight into the settings and saved; muting goes through
            // setMuted, which also takes the activity.
            chatSetting.top = isChecked;
            ChatSettings.saveSettings(getApplication(), chatSetting);
        } else if (view.getId() == R.id.switch_discuss_info_no_disturb) {
            ChatSettings.setMuted((FragmentActivity) getActivity2(), chatSetting, LTChatType.DISCUSS, isChecked);
        }
    }

    public void load(@NonNull String discussId) {
        this.discussId = discussId;
        this.chatSetting = ChatSettings.loadSettings(getApplication(), discussId, LTChatType.DISCUSS);
        // Each repository returns a holder whose liveData is kept, so later getters read the
        // latest loaded value.
        discussProfile = AppManager.INSTANCE.getService(DiscussRepository.class)
                .loadDiscuss(discussId, null).liveData;
        members = AppManager.INSTANCE.getService(DiscussMemberRepository.class)
                .loadMembers(discussId, null).liveData;
        bindLiveData(discussProfile, BR._all);
        bindLiveData(members, BR._all);
    }

    public String getDiscussName() {
        // Returns an empty string rather than null while the profile has not loaded.
        DiscussProfile profile = discussProfile.getValue();
        String name = "";
        if (profile != null)
            name = profile.getName();
        return name;
    }

    public DiscussProfile getDiscussProfile() {
        return discussProfile.getValue();
    }

    public final boolean isOwner() {
        boolean isOwner = false;
        DiscussProfile profile = discussProfile.getValue();
        if (profile != null) {
            // Compares the signed-in user's id with the profile owner; false until the profile
            // loads.
            isOwner = TextUtils.equals(AppManager.INSTANCE.getProfileOrDefault().getUserId(),
                    profile.getOwner());
        }
        return isOwner;
    }

    public final boolean isTemporary() {
        DiscussProfile profile = discussProfile.getValue();
        return profile != null && profile.getDiscussType() == DiscussType.temporary;
    }

    public final boolean isEmergency() {
        DiscussProfile profile = discussProfile.getValue();
        return profile != null && profile.getDiscussType() == DiscussType.emergency;
    }

    public String getMemberCountText() {
        String text = "";
        // Empty until the member list loads, then the size, for example "5".
        List<DiscussMemberProfile> data = members.getValue();
        if (data != null) {
            text = String.valueOf(data.size());
        }
        return text;
    }

    /**
     * Owner controls show only for a temporary discuss whose owner is the current user; an
     * emergency discuss never shows them.
     */
    public int getMemberEditVisibility() {
        return isTemporary() && isOwner() ? View.VISIBLE : View.GONE;
    }

    /**
     * The complement among temporary discusses: non-owners see this, and a non-temporary discuss
     * hides it too.
     */
    public int getNonOwnerVisibility() {
        return isTemporary() && !isOwner() ? View.VISIBLE : View.GONE;
    }

    public int getMemberMenuVisibility() {
        return isTemporary() && isOwner() ? View.VISIBLE : View.GONE;
    }

    /**
     * Maps a grid position to a member, an add slot or a remove slot. Temporary and emergency
     * discusses reserve action slots near the front: for an owner, remove sits at min(3, n) and
     * add at min(4, n + 1); for others only add sits at min(4, n). With n = 2, an owner gets
     * members at 0 and 1, remove at 2 and add at 3; with n = 10, remove is at 3 and add at 4.
     * Returns null when the profile is missing or the position is past the list.
     */
    public final MemberSlot getMemberSlot(int position) {
        DiscussProfile profile = discussProfile.getValue();
        List<DiscussMemberProfile> data = members.getValue();
        if (profile != null) {
            if (isTemporary() || isEmergency()) {
                int dataSize = data != null ? data.size() : 0;

                if (isOwner()) {
                    int removeSlotIndex = Math.min(3, dataSize);
                    int addSlotIndex = Math.min(4, dataSize + 1);
                    if (position == removeSlotIndex) {
                        return new MemberSlot(null, -1);
                    } else if (position == addSlotIndex) {
                        return new MemberSlot(null, 1);
                    }
                } else {
                    int addSlotIndex = Math.min(4, dataSize);
                    if (position == addSlotIndex) {
                        return new MemberSlot(null, 1);
                    }
                }
            }
            // Action slots are checked first, so a member whose index equals a slot index is not
            // returned there; other positions read data at that same index.
            if (data != null && data.size() > position) {
                return new MemberSlot(data.get(position), 0);
            }
        }
        return null;
    }

    public String getMemberName(int position) {
        MemberSlot slot = getMemberSlot(position);
        if (slot != null && slot.member != null) {
            return slot.member.getDisplayName();
        }
        return "";
    }

    public String getMemberAvatarUrl(int position) {
        MemberSlot slot = getMemberSlot(position);
        if (slot != null) {
            if (slot.type == 1) {
                // Action slots show a bundled icon given as a resource URI.
                return ImageRequestOptions.toResourceUri(R.drawable.ic_add_black_29dp);
            } else if (slot.type == -1) {
                return ImageRequestOptions.toResourceUri(R.drawable.ic_rm_black_29dp);
            }
            if (slot.member != null) {
                return ChatUtils.getDisplayName(slot.member.userProfile.getTarget());
            }
        }
        return "";
    }

    public Drawable getMemberBackground(int position) {
        MemberSlot slot = getMemberSlot(position);
        if (slot != null) {
            // Action slots get a gray stroke background; members and empty positions get a
            // transparent one.
            if (slot.type == 1 || slot.type == -1)
                return ContextCompat.getDrawable(getActivity2(), R.drawable.bg_stroke_gray);
        }
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public String getMyNickInDiscuss() {
        List<DiscussMemberProfile> list = members.getValue();
        if (list != null) {
            // Matches the signed-in user's id against each member's profile id; returns null when
            // the list has not loaded or the user is not in it.
            for (DiscussMemberProfile it : list) {
                if (TextUtils.equals(AppManager.INSTANCE.getProfileOrDefault().getUserId(),
                        it.getUserProfile().getId())) {
                    return it.nickInDiscuss;
                }
            }
        }
        return null;
    }

    public void onMemberClick(View view, int position) {
        FragmentActivity act = (FragmentActivity) getActivity2();
        DiscussProfile profile = discussProfile.getValue();
        MemberSlot slot = getMemberSlot(position);
        // Ignores taps when there is no activity, no profile, or no slot at that position.
        if (act == null || slot == null || profile == null) {
            return;
        }
        List<DiscussMemberProfile> list = members.getValue();
        int memberSize = list != null ? list.size() : 0;
        if (slot.type == 1) {
            // add
            String[] exclude = new String[memberSize];

            for (int i = 0; i < memberSize; i++) {
                exclude[i] = list.get(i).userProfile.getTarget().getId();
            }
            PlaceholderActivity.start(act, act.getString(R.string.discuss_member_add),
                    FriendsFragment.class, FriendsFragment.createArguments(discussId,
                            FriendsFragment.Mode.DISCUSS_ADD_MEMBER, exclude));
        } else if (slot.type == -1) {
            //rm
            PlaceholderActivity.start(act, act.getString(R.string.discuss_member_remove),
                    DiscussMembersFragment.class,
                    DiscussMembersFragment.newArguments(DiscussMembersFragment.ListMode.RM_MEMBERS,
                            discussId, profile.getOwner()));
        } else {
            if (slot.member != null) {
                // Opens the tapped member's user info, passing this discuss id as well.
                UserInfoActivity.start(act, slot.member.userProfile.getTarget().getId(), profile.getId());
            }
        }
    }
}
