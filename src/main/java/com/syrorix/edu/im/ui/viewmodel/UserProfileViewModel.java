/*
 * Backs a user profile screen. init loads the user's profile and, when a discussion id is given,
 * that discussion and the user's membership in it, and registers them as sources for the bindable
 * getters. Once a profile arrives and the profile section is visible, profileObserver fetches the
 * user's classes for the current school and puts them in classItems, which the classList child
 * list shows. onClick, callPhone and onDeleteFriendClick turn view events into navigation, dialogs
 * and repository calls. init must run before the getters or click handlers, because they all read
 * userProfile.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.FriendRequestActivity;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.im.chat.LTChatType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ClassInfo;
import unnamed.DialogUtils;
import unnamed.DiscussMemberResource;
import unnamed.DiscussRepository;
import unnamed.FriendHelper;
import unnamed.NamedValue;
import unnamed.ServiceLocator;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.UserListRepository;
import unnamed.UserProfileRepository;

public class UserProfileViewModel extends ViewModelObservable {

    /**
     * Null until init. discussMember and discussProfile stay null unless init receives a
     * discussion id.
     */
    public LiveData<UserProfile> userProfile;
    public LiveData<DiscussMemberProfile> discussMember;
    public boolean isReadOnly;
    public LiveData<DiscussProfile> discussProfile;
    /**
     * The rows for classList, wrapped in an ApiResult so the list can show success or error.
     */
    public MutableLiveData<ApiResult<List<UserClassItemViewModel>>> classItems =
            new MutableLiveData<>();
    /**
     * Field initializers run after the super(application) call, so getApplication() already has a
     * value here.
     */
    public final LiveListViewModel classList = new LiveListViewModel(getApplication());

    public UserProfileViewModel(Application application) {
        super(application);
        // The list shows as loading until loadClasses posts a result.
        classList.setLoading(true);
        classList.bindPagedData(BR.classItem, R.layout.list_item_user_class, classItems);
        attachChildren(classList);
    }

    public Observer<UserProfile> profileObserver = new Observer<UserProfile>() {
        @Override
        public void onChanged(UserProfile profile) {
            // Because of the visibility check, classes are fetched only on a read-only view or for
            // an active user who is a friend in both directions.
            if (profile != null && getVisibility() == View.VISIBLE) {
                loadClasses(profile.getId());
            }
        }
    };

    public final void loadClasses(String userId) {
        // Sends one asynchronous request for the user's classes at the current school. The
        // callback builds one row per class.
        AppManager.INSTANCE.getApiService()
                .getUserClasses(userId, AppManager.INSTANCE.getCurrentSchoolId())
                .enqueue(new ICallback<List<ClassInfo>>() {
                    @Override
                    public void onCallback(ApiResult<List<ClassInfo>> response) {
                        // A null response changes nothing, so the list stays in its loading state.
                        if (response != null) {
                            if (response.isSuccess() && response.getData() != null) {
                                List<UserClassItemViewModel> list = new ArrayList<>();
                                for (ClassInfo i : response.getData()) {
                                    String name = i.name;
                                    ArrayList<String> subjects = i.subjects;
                                    String detail = "";
                                    if (subjects != null && subjects.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String s : i.subjects) {
                                            // Each item gets a leading separator, and the first
                                            // one is removed afterwards. For example,
                                            // ["Math","Art"] becomes "、Math、Art" and then
                                            // "Math、Art".
                                            sb.append('、');
                                            sb.append(s);
                                        }
                                        sb.deleteCharAt(0);
                                        detail = sb.toString();
                                    }
                                    ArrayList<ClassInfo.Student> students = i.students;
                                    // When the class has students, their "name relationship" text
                                    // replaces the subject text as the detail.
                                    if (students != null && students.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (ClassInfo.Student s : i.students) {
                                            sb.append('、');
                                            sb.append(s.name);
                                            sb.append(' ');
                                            sb.append(s.relationship);
                                        }
                                        sb.deleteCharAt(0);
                                        detail = sb.toString();
                                    }
                                    list.add(new UserClassItemViewModel(getApplication(), name, detail));
                                }
                                getClassItems(UserProfileViewModel.this).setValue(ApiResult.success(list));
                            } else {
                                // A failed response is stored as an error derived from that
                                // response, so the list can show the failure.
                                getClassItems(UserProfileViewModel.this).setValue(ApiResult.errorFrom(response, null));
                            }
                        }
                    }
                });
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Covers the case where init ran before there was a lifecycle owner. Before init,
        // userProfile is null and nothing is observed.
        if (userProfile != null) {
            userProfile.observe(lifecycleOwner, profileObserver);
        }
    }

    public void onClick(View v) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        // The profile is read before the activity check. The remark and chat branches return early
        // when it is still null.
        UserProfile profile = userProfile.getValue();
        if (activity == null) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.iv_user_info_photo) {
            UserProfile currentProfile = userProfile.getValue();
            if (currentProfile != null && !TextUtils.isEmpty(currentProfile.getPhotoUrl()))
                DisplayPagerViewActivity.start(activity, Uri.parse(currentProfile.getPhotoUrl()), null);
        } else if (vid == R.id.tv_user_info_remark_label) {
            if (profile == null) return;
            View contentView = View.inflate(activity, R.layout.dialog_user_remark, null);
            EditText editText = contentView.findViewById(R.id.et_user_remark);
            // The dialog opens with the current remark already filled in.
            editText.setText(profile.getRemark());

            DialogUtils.showViewDialog(activity, R.string.remark_set, contentView, R.string.ok, R.string.cancel,
                    (dialog, which) -> {
                        // The text is read when OK is pressed, so it holds the user's edits.
                        String remark = editText.getText().toString();
                        AppManager.INSTANCE.getService(UserListRepository.class)
                                .updateRemark(profile, remark, getActivity2());
                    }, null);

        } else if (vid == R.id.btn_user_info_add) {
            // The launching intent is reused, with only its target changed, so its extras go to
            // FriendRequestActivity.
            Intent intent = activity.getIntent();
            intent.setClass(activity, FriendRequestActivity.class);
            activity.startActivity(intent);
        } else if (vid == R.id.btn_user_info_chat) {
            if (profile == null) return;
            ChatActivity.startChat(activity, profile.getId(), LTChatType.USER);
        } else if (vid == R.id.tv_user_info_moments) {
            UserProfile currentProfile = getUserProfile();
            if (currentProfile != null) {
                NamedValue userIdValue = new NamedValue("target_user_id", currentProfile.getId());
                NamedValue userNameValue = new NamedValue("target_user_name", currentProfile.getDisplayName());
                NamedValue photoUrlValue = new NamedValue("target_user_photoUrl", currentProfile.getPhotoUrl());

                // The current user's role chooses whether the school service or the parent service
                // opens the class circle.
                if (AppManager.INSTANCE.getProfileOrDefault().isTeacher()) {
                    ServiceLocator.instance.schoolService.launchClassCircle(getActivity2(), userIdValue, userNameValue, photoUrlValue);
                } else {
                    ServiceLocator.instance.parentService.launchClassCircle(getActivity2(), userIdValue, userNameValue, photoUrlValue);
                }
            }
        }
    }

    public void onDeleteFriendClick() {
        final UserProfile p = userProfile.getValue();
        final FragmentActivity activity = (FragmentActivity) getActivity2();
        // The confirmation appears only when both a profile and an activity exist. The deletion
        // result is observed on the activity's lifecycle, and onFriendDeleted runs only on
        // success.
        if (p != null && activity != null) {
            DialogUtils.showConfirm(activity,
                    activity.getString(R.string.delete_friend_title),
                    activity.getString(R.string.delete_friend_message),
                    (dialog, which) -> AppManager.INSTANCE.getService(UserListRepository.class)
                            .deleteFriend(p, activity)
                            .observe(
                                    activity,
                                    response -> {
                                        if (response != null && response.isSuccess()) {
                                            FriendHelper.onFriendDeleted(p.getId(), UserProfileViewModel.this.getActivity2());
                                        }
                                    }
                            ));
        }
    }

    @Bindable
    public int getVisibility() {
        // A read-only view is always visible. Otherwise the user must be active and a friend in
        // both directions.
        if (isReadOnly) return View.VISIBLE;

        if (isActive() && isContactable()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public String getAccount() {
        UserProfile p = userProfile.getValue();
        if (p != null) {
            return p.getShownPhoneNo();
        }
        return "";
    }

    @Bindable
    public @Nullable String getUsername() {
        UserProfile p = userProfile.getValue();
        if (p != null) {
            // Each time this getter is evaluated for a deleted account, it shows a toast as a side
            // effect.
            if (p.isAccountDeleted()) {
                ToastUtils.show(getActivity2(), getApplication().getString(R.string.im_user_has_logoff));
            }
            return p.getSexLabel();
        }
        return null;
    }

    public LiveData<UserProfile> getUserProfileLiveData() {
        return userProfile;
    }

    @Bindable
    public @Nullable String getDisplayName() {
        String discussNick = null;
        if (discussMember != null) {
            DiscussMemberProfile m = discussMember.getValue();
            if (m != null) {
                discussNick = m.nickInDiscuss;
            }
        }
        // The nickname in the discussion wins. Otherwise the shown name is used, and the result is
        // null when neither exists.
        if (TextUtils.isEmpty(discussNick)) {
            UserProfile p = userProfile.getValue();
            if (p != null) {
                return p.getShownName();
            }
            return null;
        }
        return discussNick;
    }

    public void callPhone(View v) {
        final String tel = getAccount();
        final FragmentActivity activity = (FragmentActivity) getActivity2();
        // The do/while(false) lets each break jump straight past the dial code.
        do {
            if (TextUtils.isEmpty(tel)) break;
            if (activity == null) break;
            UserProfile profile = userProfile.getValue();
            // Dialing requires a friend link in both directions. If only isMyFriend is true,
            // nothing happens.
            if (profile != null && profile.isMyFriend() && profile.isOthersFriend()) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + getAccount()));
                activity.startActivity(intent);
            }
        } while (false);
    }

    @Bindable
    public @Nullable UserProfile getUserProfile() {
        return userProfile.getValue();
    }

    @Bindable
    public @Nullable String getRemark() {
        UserProfile p = userProfile.getValue();
        if (p != null) {
            return p.getRemark();
        }
        // Gives an empty string when there is no profile, although the getter is marked @Nullable.
        return "";
    }

    @Bindable
    public String getProfileDetail() {
        StringBuilder r = new StringBuilder();
        UserProfile p = userProfile.getValue();
        String discussNick = null;
        if (discussMember != null) {
            DiscussMemberProfile m = discussMember.getValue();
            if (m != null) {
                discussNick = m.nickInDiscuss;
            }
        }
        if (p != null) {
            String realName = p.getShownRealName();
            p.getPhoneNo();
            boolean validDiscuss = false;
            if (discussProfile != null) {
                DiscussProfile discuss = discussProfile.getValue();
                // Only a loaded discussion whose type is not temporary counts as valid.
                if (discuss != null && discuss.getDiscussType() != DiscussType.temporary) {
                    validDiscuss = true;
                }
            }

            // The real name is shown when it is not empty and the user is a friend, the discussion
            // is valid, or there is no discussion nickname. For example, a non-friend in a
            // temporary discussion with the nickname "Bob" gets only the nickname line.
            if (!TextUtils.isEmpty(realName) && (p.isMyFriend() || validDiscuss || TextUtils.isEmpty(discussNick))) {
                // Adds a newline only when text is already present, so the separator falls between
                // lines and never leads.
                if (r.length() > 0) {
                    r.append('\n');
                }
                r.append(getApplication().getString(R.string.im_prefix_name)).append(realName);
            }

            if (!TextUtils.isEmpty(discussNick)) {
                if (r.length() > 0) {
                    r.append('\n');
                }
                r.append(getApplication().getString(R.string.im_prefix_discuss_nick)).append(discussNick);
            }
        }
        // Gives an empty string when the profile has not loaded.
        return r.toString();
    }

    @Bindable
    public boolean isActive() {
        UserProfile profile = userProfile.getValue();
        return profile != null && !profile.isAccountDeleted();
    }

    @Bindable
    public boolean isFriend() {
        UserProfile profile = userProfile.getValue();
        return profile != null && profile.isMyFriend();
    }

    @Bindable
    public boolean isContactable() {
        UserProfile profile = userProfile.getValue();
        // Both friend flags must be true. isFriend checks only one direction.
        return profile != null && profile.isMyFriend() && profile.isOthersFriend();
    }

    public void init(String userId, String discussId, boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
        UserProfileRepository userProfileRepository = AppManager.INSTANCE.getService(UserProfileRepository.class);
        // .data is the LiveData that every getter and the observer read.
        userProfile = userProfileRepository.loadFresh(userId, null).data;
        if (discussId != null) {
            DiscussRepository discussRepository = AppManager.INSTANCE.getService(DiscussRepository.class);
            discussProfile = discussRepository.loadDiscuss(discussId, null).data;
            bindSources(discussProfile, BR.profileDetail);
            // The key combines the discussion id and the user id, and its string form is used to
            // look up the member.
            DiscussMemberResource.DiscussMemberKey key = new DiscussMemberResource.DiscussMemberKey(discussId, userId);
            DiscussMemberResource discussMemberResource = AppManager.INSTANCE.getService(DiscussMemberResource.class);
            discussMember = discussMemberResource.load(key.toString(), null).data;
            bindSources(discussMember, BR.profileDetail, BR.displayName);
        }
        // Every bindable property that depends on the profile is listed here, so a change in the
        // profile refreshes all of them.
        bindSources(userProfile,
                BR.userProfile, BR.username, BR.displayName, BR.remark,
                BR.visibility, BR.account, BR.contactable, BR.active,
                BR.profileDetail, BR.friend);
        // The observer is attached here only if an owner already exists. Otherwise
        // setLifecycleOwner attaches it later.
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) {
            userProfile.observe(owner, profileObserver);
        }
    }

    /**
     * A static accessor used by the anonymous callback in loadClasses to reach classItems.
     */
    public static MutableLiveData<ApiResult<List<UserClassItemViewModel>>> getClassItems(UserProfileViewModel vm) {
        return vm.classItems;
    }
}
