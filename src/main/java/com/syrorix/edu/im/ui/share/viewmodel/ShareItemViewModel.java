/*
 * One row in the share chooser. It can stand for a recent conversation, a user, a group, or one of
 * the fixed contact and group entries that carry only a name and an icon. valueLiveData holds
 * whatever the row shows as its picture, and sendOrChoose either sends to the row's target through
 * ShareActivity or opens a picker for the fixed entries.
 */
package com.syrorix.edu.im.ui.share.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.DiscussFragment;
import com.syrorix.edu.im.ui.FriendsFragment;
import com.syrorix.edu.im.ui.share.ShareActivity;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTConversation;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.DiscussRepository;
import unnamed.UserProfileRepository;

public class ShareItemViewModel extends ViewModelObservable {
    public UserProfile user;
    public DiscussProfile discuss;
    public LTConversation conversation;
    /**
     * Holds an icon resource id, a UserProfile or a DiscussProfile, exposed to binding as
     * valueItem.
     */
    public MutableLiveData<Object> valueLiveData = new MutableLiveData<>();
    public CharSequence name;
    /**
     * ShareViewModel passes a chat type name here for conversation and search rows, and null for
     * the fixed entries.
     */
    public String id;

    public ShareItemViewModel(String id, CharSequence name) {
        super(AppManager.INSTANCE.getApplication());
        this.id = id;
        this.name = name;
        bindLiveData(valueLiveData, BR.valueItem);
    }

    /**
     * Only conversation rows start observing here, so setConversation must run before the
     * lifecycle owner is set. Groups load from DiscussRepository and every other type from
     * UserProfileRepository; each change updates the name, falling back to the conversation's own
     * name when the profile is null, and pushes the profile as the row value.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (conversation != null) {
            String uid = conversation.getUid();
            if (LTChatType.fromName(conversation.getType()) == LTChatType.DISCUSS) {
                AppManager.INSTANCE.getService(DiscussRepository.class).loadDiscuss(uid, null).data.observe(lifecycleOwner, new Observer<DiscussProfile>() {
                    @Override
                    public void onChanged(@Nullable DiscussProfile discuss) {
                        if (discuss != null) {
                            updateName(discuss.getName());
                        } else {
                            updateName(conversation.getName());
                        }
                        valueLiveData.setValue(discuss);
                    }
                });
            } else {
                AppManager.INSTANCE.getService(UserProfileRepository.class).load(uid, null).data.observe(lifecycleOwner, new Observer<UserProfile>() {
                    @Override
                    public void onChanged(@Nullable UserProfile user) {
                        if (user != null) {
                            updateName(user.getDisplayName());
                        } else {
                            updateName(conversation.getName());
                        }
                        valueLiveData.setValue(user);
                    }
                });
            }
        }
    }

    @Bindable
    public Object getValueItem() {
        return valueLiveData.getValue();
    }

    @Bindable
    public CharSequence getNameText() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void sendOrChoose() {
        // Rows with no target are the fixed entries; their shown name picks FriendsFragment or
        // DiscussFragment in send-to mode, started with request code 22 so
        // ShareActivity.onActivityResult receives the choice.
        if (conversation == null && discuss == null && user == null) {
            Application application = getApplication();
            String title = application.getString(R.string.message_send_to);
            if (application.getString(R.string.contact).contentEquals(name)) {
                Bundle bundle = FriendsFragment.createArguments(null, FriendsFragment.Mode.SEND_TO);
                PlaceholderActivity.start(getActivity(), title, FriendsFragment.class, bundle, 22);
            } else if (application.getString(R.string.discuss).contentEquals(name)) {
                Bundle bundle = DiscussFragment.createArguments(DiscussFragment.ListMode.SEND_TO);
                PlaceholderActivity.start(getActivity(), title, DiscussFragment.class, bundle, 22);
            }
        } else {
            ShareActivity activity = (ShareActivity) getActivity();
            if (activity != null) {
                // A conversation wins over a group or user, and its chat type is taken from the
                // conversation's type name.
                if (conversation != null) {
                    activity.sendTo(conversation.getUid(), LTChatType.fromName(conversation.getType()));
                } else if (discuss != null) {
                    activity.sendTo(discuss.getId(), LTChatType.DISCUSS);
                } else if (user != null) {
                    activity.sendTo(user.getId(), LTChatType.USER);
                }
            }
        }
    }

    public void setConversation(LTConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Replaces any profile value; used for the fixed entries.
     */
    public void setIconRes(int iconRes) {
        valueLiveData.setValue(iconRes);
    }

    public void setUser(UserProfile user) {
        this.user = user;
        valueLiveData.setValue(user);
    }

    public void setDiscuss(DiscussProfile discuss) {
        this.discuss = discuss;
        valueLiveData.setValue(discuss);
    }

    /**
     * Notifying nameText lets bound labels refresh after a repository load.
     */
    public final void updateName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.nameText);
    }
}
